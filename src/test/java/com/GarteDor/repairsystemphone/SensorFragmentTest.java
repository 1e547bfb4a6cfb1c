/*
 * Follows a tap on the Sensors page through to SensorDataFragment. Two sensors are registered with
 * the shadow SensorManager, and the page lists them. A click on the Light row starts the data
 * screen with that row's sensor, and a sent event appears as text. After pause the screen no
 * longer listens.
 */
package com.GarteDor.repairsystemphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.GarteDor.repairsystemphone.DeviceInfos.DeviceInfosActivity;
import com.GarteDor.repairsystemphone.DeviceInfos.fragment.SensorDataFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class SensorFragmentTest {

    @Test
    public void tappedSensorOpensItsLiveValues() {
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        String[] names = {"Accelerometer", "Light"};
        int[] types = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_LIGHT};
        // After the loop this holds the last sensor added, the Light one.
        Sensor light = null;
        for (int i = 0; i < names.length; i++) {
            Sensor sensor = ShadowSensor.newInstance(types[i]);
            shadowOf(sensor).setName(names[i]);
            sensors.addSensor(sensor);
            light = sensor;
        }

        DeviceInfosActivity activity = Robolectric.buildActivity(DeviceInfosActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(4);
        // Page 4 is Sensors; idling lets the list lay out its rows.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.list_sensors);
        // Rows follow the order in which the sensors were added, so Light is row 1.
        assertEquals(2, list.getChildCount());
        assertEquals("Light", ((TextView) list.getChildAt(1).findViewById(R.id.text1)).getText());
        // Clicks position 1 with id 1, the Light row.
        list.performItemClick(list.getChildAt(1), 1, 1);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SensorDataFragment.class.getName(), started.getComponent().getClassName());
        // Built from the captured intent so the data screen receives the selected sensor type
        // extra.
        ActivityController<SensorDataFragment> data =
                Robolectric.buildActivity(SensorDataFragment.class, started).setup();
        assertEquals("Light", ((TextView) data.get().findViewById(R.id.sensor_name)).getText());
        // Setup resumed the data screen, which registered it, so it receives this event.
        sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(light, new float[] {42.5f}).build());
        // Arrays.toString formats the single value as "[42.5]".
        assertEquals("[42.5]", ((TextView) data.get().findViewById(R.id.sensor_values)).getText());
        data.pause();
        // Pausing must unregister the screen from the sensor manager.
        assertFalse(sensors.hasListener(data.get()));
    }
}
