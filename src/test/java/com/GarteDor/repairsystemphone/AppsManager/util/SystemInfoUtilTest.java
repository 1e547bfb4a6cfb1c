/*
 * Exercises SystemInfoUtil on a plain Robolectric activity, with two extra launcher packages that
 * setUp installs beside the app's own. The tests cover launcher queries, the intents it starts,
 * install location, running-app filtering, and memory, storage and size figures. Two shadows
 * replace the library's process list and ActivityManager's per-process memory with the static
 * RUNNING and PSS fixtures. Only the test whose @Config names them uses them.
 */
package com.GarteDor.repairsystemphone.AppsManager.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Debug;
import android.os.Environment;
import android.provider.Settings;

import com.jaredrummler.android.processes.AndroidProcesses;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoUtilTest {

    /** The running processes and their PSS in KB, which a phone's /proc and ActivityManager give. */
    static final List<ActivityManager.RunningAppProcessInfo> RUNNING = new ArrayList<>();
    /**
     * Keyed by pid; only runningAppsWithTheirMemory fills this map and RUNNING.
     */
    static final Map<Integer, Integer> PSS = new HashMap<>();

    @Implements(AndroidProcesses.class)
    public static class ShadowAndroidProcesses {
        @Implementation
        protected static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcessInfo(Context context) {
            return RUNNING;
        }
    }

    /**
     * Extends the stock ActivityManager shadow so its other behaviour, such as setMemoryInfo,
     * keeps working. It answers only for the first pid asked about, putting that pid's PSS into
     * otherPss; the expected MB figures show this is read as the process's whole PSS.
     */
    @Implements(ActivityManager.class)
    public static class ShadowProcessMemory extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            // Unboxing a missing entry throws NullPointerException, so every pid in RUNNING needs
            // a PSS entry.
            info.otherPss = PSS.get(pids[0]);
            return new Debug.MemoryInfo[] {info};
        }
    }

    private Activity activity;
    private SystemInfoUtil util;

    /**
     * Installs a labelled package and gives each named activity a MAIN/LAUNCHER filter so launcher
     * queries return it. Passing two names gives one package two launcher entries.
     */
    private void installLauncherApp(String packageName, String label, String... activities) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(activity.getPackageManager()).installPackage(info);
        for (String name : activities) {
            // The activity class is the package plus the name, e.g. com.example.clock.Main, which
            // launchAnApp is expected to start.
            ComponentName component = new ComponentName(packageName, packageName + "." + name);
            shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
        }
    }

    @Before
    public void setUp() {
        // The activity's own package counts as a third installed launcher app in the list
        // assertions.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        util = new SystemInfoUtil(activity);
        // Notes gets two launcher activities so the tests can check it is still listed once.
        installLauncherApp("com.example.notes", "Notes", "Main", "Widget");
        installLauncherApp("com.example.clock", "Clock", "Main");
    }

    @Test
    public void launcherQueriesListEachPackageOnce() {
        String own = activity.getPackageName();
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(own, "com.example.notes",
                "com.example.clock")), util.getAllDownloadedPackags());
        List<String> apps = new ArrayList<>();
        for (ResolveInfo app : util.getAllDownloadedApps()) {
            apps.add(app.activityInfo.packageName);
        }
        // Three entries for three packages, although Notes resolves twice.
        assertEquals(3, apps.size());
        // With three list entries and three distinct set members, containsAll means each package
        // appears exactly once.
        assertTrue(apps.containsAll(util.getAllDownloadedPackags()));
    }

    @Test
    public void launchStoreAndSettingsIntents() {
        util.launchAnApp("com.example.clock");
        assertEquals(new ComponentName("com.example.clock", "com.example.clock.Main"),
                shadowOf(activity).getNextStartedActivity().getComponent());
        // Only the details?id= suffix of the store address is checked, not its host or scheme.
        util.appToDownload("com.example.clock");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=com.example.clock"));
        util.showAppInfo("com.example.clock", activity);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.clock", details.getDataString());

        // As on a phone, starting what nothing handles throws.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // An uninstalled package has no launch target. The util must catch the failure and show a
        // toast, or this call would throw out of the test.
        util.launchAnApp("com.example.none");
        assertEquals("Error launching app", ShadowToast.getTextOfLatestToast());
        // With checkActivities on, nothing handles the per-app details screen, so showAppInfo must
        // fall back to the app-management list. Registering a resolver for that list is what lets
        // the fallback start.
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new android.content.pm.ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "ManageApplications";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS), settings);
        util.showAppInfo("com.example.clock", activity);
        assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void installLocationIsMinusOneWithoutOne() {
        // Both the app's own package and a package that is not installed give -1.
        assertEquals(-1, util.chkInstallLocation(activity.getPackageName(), activity));
        assertEquals(-1, util.chkInstallLocation("com.example.none", activity));
    }

    /**
     * Both shadows and the library instrumentation apply to this test only.
     */
    @Test
    @Config(shadows = {ShadowAndroidProcesses.class, ShadowProcessMemory.class},
            instrumentedPackages = "com.jaredrummler.android.processes")
    public void runningAppsWithTheirMemory() {
        // com.android.phone is a real launcher package here, yet the expected result leaves it
        // out, along with the own package, "system" and the uninstalled com.example.service.
        installLauncherApp("com.android.phone", "Phone", "Dialer");
        String[] names = {activity.getPackageName(), "com.android.phone", "system",
                "com.example.service", "com.example.notes", "com.example.clock"};
        for (int i = 0; i < names.length; i++) {
            // Names at index i run as pid 100 + i, so Notes is 104 and Clock 105; no package list
            // is attached.
            RUNNING.add(new ActivityManager.RunningAppProcessInfo(names[i], 100 + i, null));
            PSS.put(100 + i, 51200);
        }
        // 51200 KB / 1024 is exactly 50.0 MB. 12345 KB / 1024 is 12.0557 MB, which the expected
        // output shows rounded to 12.06.
        PSS.put(105, 12345);

        List<String> found = new ArrayList<>();
        for (AppUsage usage : util.getFilterRunningApps()) {
            found.add(usage.getAppName() + " " + usage.getAppPackageName() + " "
                    + usage.getAppUid() + " " + usage.getAppUsage());
        }
        // The result keeps the order of RUNNING.
        assertEquals(java.util.Arrays.asList("Notes com.example.notes 104 50.0",
                "Clock com.example.clock 105 12.06"), found);
    }

    @Test
    public void memoryAndStorageFigures() throws Exception {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 3 << 30 is 3221225472 bytes, and getRamInfo must return it unchanged, so its unit is
        // bytes.
        memoryInfo.totalMem = 3L << 30;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        assertEquals(3L << 30, util.getRamInfo());
        // Arguments are block count, free blocks and available blocks. With Robolectric's
        // 4096-byte StatFs blocks, 2560 blocks make 10 MB and 512 make 2 MB, the two figures
        // expected next.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2560, 512, 256);
        assertEquals(10, util.getTotalExternalStorage());
        assertEquals(2, util.getAvailableExternalStorage());
        // 1536 bytes is 1.5 KB but prints "1 KB". 1047552 bytes, 1 KB short of 1 MB, stays in KB
        // as 1023. 3670016 bytes prints "3.5 MB". So KB values show whole numbers and MB values
        // one decimal.
        assertEquals("1 KB", util.getFormattedSize(1536));
        assertEquals("1023 KB", util.getFormattedSize(1047552));
        assertEquals("3.5 MB", util.getFormattedSize(3670016));
        assertTrue(util.isSmalldevice(activity));
        // A fresh ApplicationInfo has flags 0, so it is not a system package; setting FLAG_SYSTEM
        // flips the answer.
        ApplicationInfo system = new ApplicationInfo();
        assertFalse(util.isSystemPackage(system));
        system.flags = ApplicationInfo.FLAG_SYSTEM;
        assertTrue(util.isSystemPackage(system));
        assertEquals(Environment.getExternalStorageDirectory() + "/zzzzzzzzzzzzzzzzzzzzzzzzzzzzz/.icons/",
                util.getIconFolderPath());

        // The cache directory is writable in the test sandbox. saveBitmap is expected to add the
        // .png extension to the given name.
        File folder = activity.getCacheDir();
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        util.saveBitmap(bitmap, "icon", folder.getPath());
        Bitmap saved = BitmapFactory.decodeFile(new File(folder, "icon.png").getPath());
        assertEquals(3, saved.getWidth());
        // Reading the file back checks that size and colour survive the PNG round trip.
        assertEquals(Color.RED, saved.getPixel(1, 1));
    }
}
