/*
 * Nothing is asserted. Its worth is the printed label and text dump per screen, and any exception
 * thrown while an activity starts or settles fails the test. Activities are handled one after
 * another in the order the package manager returns them.
 */
package com.GarteDor.repairsystemphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start on Robolectric: starts each launcher activity of the manifest as the launcher
 * does, lets it run a few seconds and prints its label and the texts on its screen.
 * Run with: mvn -q test -Dtest=AppLaunch
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // setPackage limits the query to this app's own activities, so launchers of other
        // installed packages are not started.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            // Copying main keeps the MAIN action and LAUNCHER category on the start intent, as a
            // launcher's intent would carry them.
            Intent start = new Intent(main).setClassName(app, info.activityInfo.name);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            Activity activity = Robolectric.buildActivity(type, start).setup().get();
            // 40 rounds of 100 ms. The real sleeps give background threads time to run, while
            // idleFor runs main-looper tasks due within the advanced clock, about 4 s of simulated
            // time in all.
            for (int i = 0; i < 40; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            System.out.println("== " + info.loadLabel(pm));
            print(activity.getWindow().getDecorView());
        }
    }

    /**
     * Depth-first walk. An invisible or gone view hides its whole subtree, and TextViews with
     * empty text are skipped.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
