/*
 * Checks RepairPhoneActivity's scan screen. It covers the start toast and animated waiting status,
 * one result line per installed package, three bars that end full with their check marks shown,
 * and the finish button that appears and then closes the screen. The scan fills in while the test
 * sleeps in real time and idles the main looper, so assertions come only after the polling loop.
 */
package com.GarteDor.repairsystemphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RepairPhoneActivityTest {

    /**
     * The app's toasts use a custom view, so their text is read from the txtvw TextView inside it.
     */
    private static String toastText(Toast toast) {
        return ((TextView) toast.getView().findViewById(R.id.txtvw)).getText().toString();
    }

    @Test
    public void scanListsEveryPackageFillsTheBarsAndFinishes() throws Exception {
        // The app's own label plus three installed ones make four packages, so four result lines
        // are awaited.
        Set<String> labels = new HashSet<>();
        labels.add("Repair System Phone");
        for (String label : new String[] {"Notes", "Camera", "Clock"}) {
            PackageInfo info = new PackageInfo();
            // The package name comes from the lowercased label, e.g. com.example.notes.
            info.packageName = "com.example." + label.toLowerCase();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = label;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            labels.add(label);
        }

        RepairPhoneActivity activity = Robolectric.buildActivity(RepairPhoneActivity.class).setup().get();
        assertEquals(activity.getString(R.string.start_repairing), toastText(ShadowToast.getLatestToast()));
        TextView status = activity.findViewById(R.id.text_statuandroid);
        assertEquals(activity.getString(R.string.pleasewait), status.getText().toString());
        // The waiting status must be animated and drawn in a non-default typeface.
        assertNotNull(status.getAnimation());
        assertNotEquals(Typeface.DEFAULT, status.getTypeface());
        View finish = activity.findViewById(R.id.finish_btn);
        assertEquals(View.GONE, finish.getVisibility());

        LinearLayout results = activity.findViewById(R.id.scanner_result);
        // Polls for up to 300 × 50 ms, 15 s, until the finish button shows and at least four lines
        // exist.
        for (int i = 0; i < 300 && (finish.getVisibility() != View.VISIBLE || results.getChildCount() < 4); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, finish.getVisibility());
        Set<String> lines = new HashSet<>();
        for (int i = 0; i < results.getChildCount(); i++) {
            lines.add(((TextView) results.getChildAt(i)).getText().toString());
        }
        Set<String> expected = new HashSet<>();
        for (String label : labels) {
            // Every line reads "<repair_ing text> : <label>". Comparing sets ignores the order in
            // which lines were added.
            expected.add(activity.getString(R.string.repair_ing) + " : " + label);
        }
        assertEquals(expected, lines);
        TextView latest = activity.findViewById(R.id.tv_showScannerInfo);
        // The info line must match the first child of the result list.
        assertEquals(((TextView) results.getChildAt(0)).getText(), latest.getText().toString());
        for (int[] bar : new int[][] {{R.id.progressBar, R.id.action_check},
                {R.id.progressBar1, R.id.action_check1}, {R.id.progressBar2, R.id.action_check2}}) {
            ProgressBar progressBar = activity.findViewById(bar[0]);
            // Each bar ends with maximum and progress both 3, and its check mark becomes visible.
            assertEquals(3, progressBar.getMax());
            assertEquals(3, progressBar.getProgress());
            assertEquals(View.VISIBLE, activity.findViewById(bar[1]).getVisibility());
        }
        assertEquals(activity.getString(R.string.textstatutandroid), status.getText().toString());
        // The final status text is shown in green.
        assertEquals(Color.parseColor("#26e70c"), status.getCurrentTextColor());

        finish.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsTheRepairingToastAndStays() {
        RepairPhoneActivity activity = Robolectric.buildActivity(RepairPhoneActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.under_repairing), toastText(ShadowToast.getLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
