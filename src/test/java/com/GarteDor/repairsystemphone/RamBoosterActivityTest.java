/*
 * Tests RamBoosterActivity's memory figures, its clean button and its back-button exit rule.
 * Available memory is fed through the shadow ActivityManager before each step, and the total comes
 * from the activity's getTotalRAM. The clean test clicks, then waits in real time for
 * progressStatus to reach 100, which it does without the main looper being idled. It then steps
 * the looper clock to just before and just after the delayed refresh.
 */
package com.GarteDor.repairsystemphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RamBoosterActivityTest {

    private static String text(RamBoosterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Converts MB to bytes, e.g. 1536 MB is 1610612736 bytes.
     */
    private static void setAvailableMb(long megabytes) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.availMem = megabytes * 1048576L;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
    }

    @Test
    public void cleanCountsToHundredThenRefreshesTheFigures() throws Exception {
        setAvailableMb(1536);
        RamBoosterActivity activity = Robolectric.buildActivity(RamBoosterActivity.class).setup().get();
        // getTotalRAM returns text that is shown with " MB"; the used figure is that total minus
        // the available MB.
        double total = Double.valueOf(activity.getTotalRAM());
        assertEquals(activity.getTotalRAM() + " MB", text(activity, R.id.txt_totalram));
        assertEquals("1536 MB", text(activity, R.id.txt_availram));
        assertEquals((total - 1536) + " MB", text(activity, R.id.txt_usedram));
        ProgressBar colored = activity.findViewById(R.id.pb_colored);
        // The colored bar's maximum is the total and its progress the used amount, each rounded to
        // a whole MB.
        assertEquals(Math.round(total), colored.getMax());
        assertEquals(Math.round(total - 1536), colored.getProgress());

        // The first run refreshes 5 s after the click, later runs 2 s after it.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        ProgressBar circle = activity.findViewById(R.id.progressBar);
        ViewGroup content = (ViewGroup) colored.getParent();
        // Each run is {refresh delay in ms, available MB set before the click}.
        long[][] runs = {{5000, 1024}, {2000, 2048}};
        for (long[] run : runs) {
            // Remembers the shown figure to prove it does not change before the refresh is due.
            String before = text(activity, R.id.txt_availram);
            // Set before the click so the refresh reads the new value.
            setAvailableMb(run[1]);
            long clicked = SystemClock.uptimeMillis();
            // The clean control is the last child of the bars' parent, so this depends on the
            // layout order.
            content.getChildAt(content.getChildCount() - 1).performClick();
            // Waits at most 200 × 50 ms, 10 s of real time.
            for (int i = 0; i < 200 && activity.progressStatus < 100; i++) {
                Thread.sleep(50);
            }
            // Runs the posted UI updates so the counter text and circle show the final 100.
            looper.idle();
            assertEquals("100", text(activity, R.id.tv));
            assertEquals(100, circle.getProgress());
            // Advances to 100 ms before the refresh is due, measured from the click's uptime, so
            // the old figure must still be shown.
            looper.idleFor(Duration.ofMillis(clicked + run[0] - 100 - SystemClock.uptimeMillis()));
            assertEquals(before, text(activity, R.id.txt_availram));
            // Another 200 ms passes the due time, so the refresh has run.
            looper.idleFor(Duration.ofMillis(200));
            // After a clean the shown available memory is the set value plus 25 MB, e.g. 1024
            // gives "1049.0 MB". The used figure drops by the set value plus 125, e.g. total −
            // 1149 for the first run.
            assertEquals((run[1] + 25.0) + " MB", text(activity, R.id.txt_availram));
            assertEquals((total - (run[1] + 125)) + " MB", text(activity, R.id.txt_usedram));
            assertEquals(Math.round(total - (run[1] + 125)), colored.getProgress());
        }
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void figuresShowWhereTheLocaleWritesADecimalComma() {
        setAvailableMb(1536);
        RamBoosterActivity activity = Robolectric.buildActivity(RamBoosterActivity.class).setup().get();
        double total = Double.valueOf(activity.getTotalRAM());
        // The expected text uses Java's locale-independent double formatting, so even in German
        // the figure must keep a point rather than a comma.
        assertEquals((total - 1536) + " MB", text(activity, R.id.txt_usedram));
    }

    @Test
    public void backTwiceWithinFourSecondsLeavesWithTheFade() {
        assertBackTwiceLeavesWithTheFade(Robolectric.buildActivity(RamBoosterActivity.class).setup().get());
    }

    /** The exit rule that the RAM booster and the device-info screen share. */
    static void assertBackTwiceLeavesWithTheFade(Activity activity) {
        // The first press only shows the exit toast and leaves the activity running.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.alert_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The second press finishes the activity with the fade-in and fade-out transitions
        // pending.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
