/*
 * Drives DeviceInfosActivity under Robolectric. One test walks tabs and pages in both directions,
 * reads the first Device row and its click toast, and reuses the shared back-twice exit check. The
 * other feeds battery broadcasts and reads seven battery fields. The main looper is idled after
 * every page change or broadcast so the views have updated before they are read.
 */
package com.GarteDor.repairsystemphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.GarteDor.repairsystemphone.DeviceInfos.DeviceInfosActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfosActivityTest {

    @Test
    public void tabsPagesRowsAndBack() {
        DeviceInfosActivity activity = Robolectric.buildActivity(DeviceInfosActivity.class).setup().get();
        // The screen must show a support action bar titled "Device Info".
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals("Device Info", activity.getSupportActionBar().getTitle().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Tab titles in page order: SOC 0, Device 1, System 2, Battery 3, Sensors 4.
        String[] titles = {"SOC", "Device", "System", "Battery", "Sensors"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // Selecting a tab moves the pager, and moving the pager selects the tab, so the two are
        // linked both ways.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
        // Lets the Device page lay out its list rows before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();

        ListView device = activity.findViewById(R.id.deviceListView);
        assertEquals("Model", ((TextView) device.getChildAt(0).findViewById(R.id.nameTxt)).getText());
        assertEquals(Build.MODEL, ((TextView) device.getChildAt(0).findViewById(R.id.commandTxt)).getText());
        // A row click toasts "name: value", here the model name.
        device.getChildAt(0).performClick();
        assertEquals("Model: " + Build.MODEL, ShadowToast.getTextOfLatestToast());

        // Same exit rule as the RAM booster, checked by that test class's static helper.
        RamBoosterActivityTest.assertBackTwiceLeavesWithTheFade(activity);
    }

    /**
     * The scale is 50, so level 45 shows as 90 % and level 7 as 14 %. 4100 is shown in mV, and 283
     * tenths of a degree shows as 28.3 °C.
     */
    private static Intent battery(int level, int status, int plugged, int health) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 283);
    }

    /**
     * Field order is state, plug, level, voltage, temperature, technology, health.
     */
    private static String[] shown(DeviceInfosActivity activity) {
        int[] ids = {R.id.state, R.id.plug, R.id.level, R.id.voltage, R.id.temperature,
                R.id.technology, R.id.health};
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = ((TextView) activity.findViewById(ids[i])).getText().toString();
        }
        return texts;
    }

    @Test
    public void batteryTabShowsEachBatteryChange() {
        // Sent sticky before the activity starts, so the Battery page has a value to show on its
        // first display.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(45,
                BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC,
                BatteryManager.BATTERY_HEALTH_GOOD));
        DeviceInfosActivity activity = Robolectric.buildActivity(DeviceInfosActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Traced: charging, AC, 45 of 50 gives 90 %, 4100 mV, 283 / 10 gives 28.3 °C, Li-ion, good
        // health.
        assertEquals("Charging,AC,90 %,4100 mV,28.3 °C,Li-ion,Good", String.join(",", shown(activity)));

        // Each row holds status, plug and health codes, then the expected state, plug and health
        // texts. Wireless and unplugged both expect "Unknown", as does cold health, while an
        // unspecified failure expects "Failure".
        Object[][] changes = {
                {BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_PLUGGED_USB,
                        BatteryManager.BATTERY_HEALTH_OVERHEAT, "Discharging", "USB", "Over Heat"},
                {BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_WIRELESS,
                        BatteryManager.BATTERY_HEALTH_DEAD, "Full", "Unknown", "Dead"},
                {BatteryManager.BATTERY_STATUS_NOT_CHARGING, 0,
                        BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE, "Not Charging", "Unknown", "Over Voltage"},
                {BatteryManager.BATTERY_STATUS_UNKNOWN, 0,
                        BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE, "Unknown", "Unknown", "Failure"},
                {BatteryManager.BATTERY_STATUS_CHARGING, 0,
                        BatteryManager.BATTERY_HEALTH_COLD, "Charging", "Unknown", "Unknown"},
        };
        for (Object[] change : changes) {
            // A plain broadcast reaches the receiver the page already registered; level 7 of 50
            // gives 14 %.
            activity.sendBroadcast(battery(7, (int) change[0], (int) change[1], (int) change[2]));
            shadowOf(Looper.getMainLooper()).idle();
            String[] texts = shown(activity);
            // Only state, plug, level and health are compared, since the other extras stay the
            // same.
            assertEquals(change[3] + "," + change[4] + ",14 %," + change[5],
                    texts[0] + "," + texts[1] + "," + texts[2] + "," + texts[6]);
        }
    }
}
