/*
 * Checks, on Robolectric's simulated Android application, that BatteryPreference stores its
 * settings and reads them back. The first test covers the check periods. Defaults are compared
 * with NotificationValue constants or literal millisecond values, then the periods are set in
 * hours and read back in milliseconds, with a ten-hour minimum applied. The second test records
 * the default of each switch, text, counter and timestamp. It then writes a non-default value to
 * every one and reads them all back through a new BatteryPreference, so the values must have been
 * stored rather than held in the first object.
 */
package com.GarteDor.repairsystemphone.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.GarteDor.repairsystemphone.util.NotificationValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Robolectric runner supplies the application context and the default shared preferences that
 * BatteryPreference needs, so the test runs on the JVM without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryPreferenceTest {

    @Test
    public void periodsAreKeptInMillisecondsWithATenHourFloor() {
        // No setter has run yet in this test, so each getter below should return its default.
        BatteryPreference preference = new BatteryPreference(RuntimeEnvironment.getApplication());
        assertEquals(NotificationValue.PERIOD_BATTERY, preference.getBatteryPeriod());
        assertEquals(NotificationValue.PERIOD_RAM, preference.getRAMPeriod());
        // Three of the defaults have no NotificationValue constant to compare with, so they are
        // pinned as literal millisecond values.
        assertEquals(313200000L, preference.getTempPeriod());
        assertEquals(NotificationValue.PERIOD_STORAGE, preference.getStoragePeriod());
        assertEquals(NotificationValue.PERIOD_CACHE, preference.getCachePeriod());
        assertEquals(766800000L, preference.getJunkPeriod());
        assertEquals(853200000L, preference.getImageDupPeriod());

        // Setters take hours and getters return milliseconds, so 12 reads back as 12 × 3,600,000 =
        // 43,200,000.
        preference.setBatteryPeriod(12);
        // Any value below ten hours reads back as the ten-hour floor of 36,000,000 ms. That covers
        // 3 here, 0 for the cache period and -5 for the image-duplicate period. Exactly 10 for the
        // temperature period also gives 36,000,000.
        preference.setRAMPeriod(3);
        preference.setTempPeriod(10);
        preference.setStoragePeriod(24);
        preference.setCachePeriod(0);
        preference.setJunkPeriod(48);
        preference.setImageDupPeriod(-5);
        assertEquals(43200000L, preference.getBatteryPeriod());
        assertEquals(36000000L, preference.getRAMPeriod());
        assertEquals(36000000L, preference.getTempPeriod());
        // 24 is above the floor, so it converts directly: 24 × 3,600,000 = 86,400,000.
        assertEquals(86400000L, preference.getStoragePeriod());
        assertEquals(36000000L, preference.getCachePeriod());
        assertEquals(172800000L, preference.getJunkPeriod());
        assertEquals(36000000L, preference.getImageDupPeriod());
        // Read back from the app's default preferences, as any other reader sees them.
        assertEquals(43200000L, PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication()).getLong("_battery", 0));
    }

    @Test
    public void switchesAndValuesReadBackWithTheirDefaults() {
        BatteryPreference preference = new BatteryPreference(RuntimeEnvironment.getApplication());
        // All twelve switches are expected to default to true, so a single false default fails
        // this conjunction.
        assertTrue(preference.getenableService() && preference.getCreateShort()
                && preference.getDNDService() && preference.getLowPowerSwitch()
                && preference.getBatteryChargeSwitch() && preference.getBatteryDrainSwitch()
                && preference.getHighJunkSwitch() && preference.getHighMemSwitch()
                && preference.getHighCacheSwitch() && preference.getImageDupSwitch()
                && preference.getNewAppSwitch() && preference.getTestingMode());
        // These two are the only switches expected to start false.
        assertFalse(preference.getsplashScreen() || preference.getFacebookImage());
        assertEquals("English", preference.loadLocale());
        assertEquals("More", preference.getFacebookName());
        assertEquals("22:00", preference.getStartTime());
        assertEquals("08:00", preference.getEndTime());
        // The two counters are checked only as one sum, which is expected to be zero.
        assertEquals(0, preference.getPosition() + preference.getLaunchCounter());
        assertEquals(0, preference.getLastExitTime() + preference.getLastRamExitTime()
                + preference.getLastCPUExitTime() + preference.getLastBatteryTime()
                + preference.getLastRAMTime() + preference.getLastStorageTime()
                + preference.getLastCacheTime() + preference.getLastJunkTime()
                + preference.getLastTempTime() + preference.getLastImageDupTime()
                + preference.getLastFloatTime());

        // Every value is set to the opposite of its default, so a setter that writes nothing would
        // fail the reads below.
        preference.setenableService(false);
        preference.setCreateShort(false);
        preference.setDNDService(false);
        preference.setLowPowerSwitch(false);
        preference.setBatteryChargeSwitch(false);
        preference.setBatteryDrainSwitch(false);
        preference.setHighJunkSwitch(false);
        preference.setHighMemSwitch(false);
        preference.setHighCacheSwitch(false);
        preference.setImageDupSwitch(false);
        preference.setNewAppSwitch(false);
        preference.setTestingMode(false);
        preference.setsplashScreen(true);
        preference.setFacebookImage(true);
        // A locale name with a non-ASCII character checks that the text survives storage
        // unchanged.
        preference.saveLocal("Français");
        preference.setFacebookName("Ann");
        preference.setStartTime("23:30");
        preference.setEndTime("07:15");
        preference.setPosition(2);
        preference.setLaunchCounter(5);
        // Each timestamp is different, running from 1000 to 1010. A getter reading another
        // timestamp's key would therefore return the wrong number and fail the array comparison.
        long[] times = new long[11];
        for (int i = 0; i < times.length; i++) {
            times[i] = 1000L + i;
        }
        preference.setLastTimeStamp(times[0]);
        preference.setLastRamTimeStamp(times[1]);
        preference.setLastCPUTimeStamp(times[2]);
        preference.setLastBatteryTime(times[3]);
        preference.setLastRAMTime(times[4]);
        preference.setLastStorageTime(times[5]);
        preference.setLastCacheTime(times[6]);
        preference.setLastJunkTime(times[7]);
        preference.setLastTempTime(times[8]);
        preference.setLastImageDupTime(times[9]);
        preference.setLastFloatTime(times[10]);

        // A new instance holds none of the values set above, so every assertion that follows reads
        // them from stored preferences.
        preference = new BatteryPreference(RuntimeEnvironment.getApplication());
        assertFalse(preference.getenableService() || preference.getCreateShort()
                || preference.getDNDService() || preference.getLowPowerSwitch()
                || preference.getBatteryChargeSwitch() || preference.getBatteryDrainSwitch()
                || preference.getHighJunkSwitch() || preference.getHighMemSwitch()
                || preference.getHighCacheSwitch() || preference.getImageDupSwitch()
                || preference.getNewAppSwitch() || preference.getTestingMode());
        assertTrue(preference.getsplashScreen() && preference.getFacebookImage());
        assertEquals("Français", preference.loadLocale());
        assertEquals("Ann", preference.getFacebookName());
        assertEquals("23:30", preference.getStartTime());
        assertEquals("07:15", preference.getEndTime());
        assertEquals(2, preference.getPosition());
        assertEquals(5, preference.getLaunchCounter());
        // This array lists the getters in the same order as the setters above. getLastExitTime
        // pairs with setLastTimeStamp, getLastRamExitTime with setLastRamTimeStamp, and
        // getLastCPUExitTime with setLastCPUTimeStamp.
        long[] read = {preference.getLastExitTime(), preference.getLastRamExitTime(),
                preference.getLastCPUExitTime(), preference.getLastBatteryTime(),
                preference.getLastRAMTime(), preference.getLastStorageTime(),
                preference.getLastCacheTime(), preference.getLastJunkTime(),
                preference.getLastTempTime(), preference.getLastImageDupTime(),
                preference.getLastFloatTime()};
        // The arrays are compared element by element, so a swapped pair of keys fails here even
        // though the same numbers are present.
        org.junit.Assert.assertArrayEquals(times, read);
    }
}
