/*
 * Wraps a weakly held Context to query and act on the device's installed apps and hardware. It
 * lists launcher-visible packages, reads another package's install location from its compiled
 * manifest, measures per-process RAM, reports memory and external storage sizes, and opens store,
 * launcher or settings screens. getFilterRunningApps builds on getAllDownloadedPackags: it matches
 * running process names against launcher package names before sampling each match's memory. Every
 * Context-based method reaches the context through the same WeakReference, and
 * getFilterRunningApps also writes the shared appRamUsage field as it loops.
 */
package com.GarteDor.repairsystemphone.AppsManager.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.widget.Toast;

import com.jaredrummler.android.processes.AndroidProcesses;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SystemInfoUtil {
    /**
     * Weak so that this helper does not keep an activity alive, but the methods call get() with no
     * null check, so they expect the context to still exist when they are called.
     */
    WeakReference<Context> context ;

    /**
     * Reassigned for each process that gets an AppUsage in getFilterRunningApps, so afterwards it
     * refers to the last one built. That one may be missing from the returned list if its memory
     * lookup then threw.
     */
    public AppUsage appRamUsage;

    /**
     * Same integers that the manifest installLocation attribute stores, so chkInstallLocation
     * returns the same code whether it parses a number or maps a keyword.
     */
    public static final int LOCATION_AUTO = 0;
    public static final int LOCATION_INTERNAL = 1;
    public static final int LOCATION_PREFEREX = 2;



    /**
     * Opens the store details page for the given package id through a plain VIEW intent; nothing
     * catches ActivityNotFoundException here, so a missing handler reaches the caller.
     */
    public void appToDownload(String appName){
        Intent viewIntent =
                new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id="+appName));
        context.get().startActivity(viewIntent);
    }

    public void launchAnApp(String app_package){
        PackageManager manager = context.get().getPackageManager();
        // Null when the package has no launcher entry or is not installed.
        Intent i = manager.getLaunchIntentForPackage(app_package);
        try {
            if (i != null) {
                context.get().startActivity(i);
            }
            else {
                // Fallback treats the given string as an intent action; if nothing resolves it,
                // the catch below shows a toast instead of crashing.
                Intent newIntent = new Intent(app_package);
                context.get().startActivity(newIntent);
            }
        }catch(ActivityNotFoundException e) {
            Toast.makeText(context.get(), "Error launching app", Toast.LENGTH_SHORT).show();
        }
    }



    public SystemInfoUtil(Context context) {
        this.context = new WeakReference<>(context);
    }


    /**
     * Collects the package of every activity that answers MAIN plus LAUNCHER, and a package with
     * several launcher activities appears once. Any exception is printed, and whatever was
     * gathered so far, possibly nothing, is returned.
     */
    public Set<String> getAllDownloadedPackags(){
        Set<String> packNames = new HashSet<>();
        try {
            PackageManager packageManager = context.get().getPackageManager();
            Intent main = new Intent(Intent.ACTION_MAIN, null);
            main.addCategory(Intent.CATEGORY_LAUNCHER);

            List<ResolveInfo> launchables = packageManager.queryIntentActivities(main,
                    PackageManager.GET_META_DATA);

            for (ResolveInfo app : launchables) {
                String currentLaunchable = app.activityInfo.packageName;
                if (packNames.contains(currentLaunchable))
                    continue;
                packNames.add(currentLaunchable);
            }
        }  catch (Exception e) {
            System.out.println("exception is here "+e);
        }

        return packNames;
    }




    /**
     * Opens the system details screen for packName; if that screen cannot be resolved it falls
     * back to the general app list, and a failure there is not caught.
     */
    public void showAppInfo(String packName, Activity act) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + packName));
            act.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            System.out.println("<<<::Exception_activitynot found " + e);
            act.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
    }





    /**
     * Reads the installLocation attribute from the root manifest tag of another installed
     * package's compiled AndroidManifest.xml. Returns -1 if the package is missing, the manifest
     * cannot be read or the attribute is absent.
     */
    public int chkInstallLocation(String packageName, Activity act) {

        int installLocation = -1;
        String manifest = "AndroidManifest.xml";
        String tempStr = "";
        XmlResourceParser xml = null;

        try {
            Context ctx = act.createPackageContext(packageName, 0);
            AssetManager am = ctx.getAssets();
            // Opened through that package's own context, so the manifest comes from that app and
            // not this one; finally closes the parser on every path.
            xml = am.openXmlResourceParser(manifest);
            int eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String xmlTag = xml.getName();
                    if (xmlTag.matches("manifest")) {
                        for (int i = 0; i < xml.getAttributeCount(); i++) {
                            String name = xml.getAttributeName(i);
                            if (name.matches("installLocation")) {
                                System.out.println("installLocation for " +
                                        packageName + " is " +  xml.getAttributeValue(i));
                                tempStr = xml.getAttributeValue(i);
                                // Usually a decimal string such as "2", which parses straight to
                                // LOCATION_PREFEREX; a keyword or a null value throws and is
                                // handled below.
                                installLocation = Integer.parseInt(tempStr);
                                System.out.println("installLocation on " + installLocation);
                                break;
                            }
                        }
                    } else {

                        // Any start tag other than manifest ends the whole while loop, because
                        // this break sits outside the attribute loop; the attribute lives on the
                        // root tag, so nothing later is needed.
                        break;
                    }
                }
                eventType = xml.nextToken();
            }
        } catch (NumberFormatException e) {
            // parseInt(null) also throws NumberFormatException, hence the null check before
            // matching keywords; for example, "preferExternal" maps to 2 and an unknown word to
            // -1.
            if(tempStr == null) {
                return -1;
            }
            else {
                if(tempStr.equals("auto")) {
                    return LOCATION_AUTO;
                }
                else if(tempStr.equals("internalOnly")) {
                    return LOCATION_INTERNAL;
                }
                else if(tempStr.equals("preferExternal")) {
                    return LOCATION_PREFEREX;
                }

                else {
                    return -1;
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (xml != null) {
                xml.close();
            }
        }
        return installLocation;
    }




    /**
     * Encodes to PNG in memory, then writes to folderToSave/imagename.png; PNG is lossless, so the
     * quality of 40 has no effect. The folder must already exist, or the open fails, the
     * IOException is printed and nothing is written.
     */
    public void saveBitmap(Bitmap bitmap, String imagename, String folderToSave) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 40, bytes);
        File f = new File(folderToSave,imagename+".png");
        FileOutputStream fo = null;
        try {
            fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fo != null) {
                    fo.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }




    /**
     * Same launcher query as getAllDownloadedPackags, but keeps the first ResolveInfo seen for
     * each package, in the order the package manager returned them, and lets exceptions propagate.
     */
    public List<ResolveInfo> getAllDownloadedApps(){
        List<ResolveInfo> appsList = new ArrayList<>();
        PackageManager packageManager = context.get().getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> launchables = packageManager.queryIntentActivities(main,
                PackageManager.GET_META_DATA);
        Set<String> alreadyAddedPackages = new HashSet<>();
        for (ResolveInfo app : launchables) {
            String currentLaunchable = app.activityInfo.packageName;
            if (alreadyAddedPackages.contains(currentLaunchable))
                continue;
            alreadyAddedPackages.add(currentLaunchable);
            appsList.add(app);
        }
        return appsList;
    }


    /**
     * Lists running processes through the AndroidProcesses library and keeps only those whose
     * process name equals a launcher package name, which matches an app's main process but not its
     * named sub-processes. Each kept process gets an AppUsage holding its total PSS in MB, rounded
     * to two decimals.
     */
    public ArrayList<AppUsage> getFilterRunningApps(){
        ArrayList<AppUsage> appRamUsages = new ArrayList<>();
        ActivityManager activityManager =
                (ActivityManager) context.get().getSystemService(Context.ACTIVITY_SERVICE);

        PackageManager packageManager = context.get().getPackageManager();
        List<ActivityManager.RunningAppProcessInfo> runningApps =
                AndroidProcesses.getRunningAppProcessInfo(context.get());
        System.out.println("checking this time "+runningApps.size());
        Set<String> downlodedPackaes = getAllDownloadedPackags();
        // One-element array reused for every getProcessMemoryInfo call, so memoryInfoArray[0]
        // always belongs to the current pid.
        int[] pids = new int[1];
        for (ActivityManager.RunningAppProcessInfo processInfo : runningApps) {
            System.out.println("136 process found is here "+processInfo.processName);
        if (downlodedPackaes.contains(processInfo.processName))
        {

            // Skips the system process, the phone app and this app itself, even when they have
            // launcher entries.
            if(processInfo.processName.equals("system")||processInfo.processName.equals("com.android.phone")
                    ||processInfo.processName.equals(context.get().getPackageName()))
                continue;
                try {
                appRamUsage = new AppUsage(packageManager,
                            packageManager.getApplicationInfo(processInfo.processName,
                            0));
                    appRamUsage.setAppUid(processInfo.pid);
                    pids[0] = processInfo.pid;
                    android.os.Debug.MemoryInfo[] memoryInfoArray = activityManager.getProcessMemoryInfo(pids);
                    appRamUsage.setAppPackageName(processInfo.processName);
                    System.out.println("got value "+memoryInfoArray[0].getTotalPss());
                    float totalPss = memoryInfoArray[0].getTotalPss();
                    // getTotalPss is in KB. For example, 12345 KB / 1024 = 12.0557; times 100 that
                    // is 1205.57, which rounds to 1206, giving 12.06 MB.
                    double usageInMB = totalPss / 1024;
                    int rounded = (int) Math.round(usageInMB * 100.0);
                    appRamUsage.setAppUsage(rounded / 100.0);
                    appRamUsages.add(appRamUsage);
                }catch (Exception e) {
                    System.out.println("exception is here info util "+e);
                }
        }
        }
        System.out.println("getting the total size "+appRamUsages);
        return appRamUsages;
    }



    public boolean isSmalldevice(Activity act){
        // Raw display width in pixels rather than dp, so the threshold depends on screen density.
        int width = act.getWindowManager().getDefaultDisplay().getWidth();
        return (width < 400);
    }


    public long getRamInfo(){
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager)
                context.get().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Total RAM in bytes, not the amount currently free.
        return  mi.totalMem;
    }



    public long getAvailableExternalStorage() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Casts to long before multiplying so that large volumes do not overflow int. For example,
        // 1,000,000 free blocks of 4096 bytes make 4,096,000,000 bytes, which / 1048576 gives 3906
        // MB, truncated.
        long bytesAvailable = (long) stat.getFreeBlocks()
                * (long) stat.getBlockSize();
        long megAvailable = bytesAvailable / 1048576;
        return megAvailable;
    }



    public long getTotalExternalStorage() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Same arithmetic as the free-space method but over every block, giving total capacity in
        // whole MB.
        long bytesAvailable = (long) stat.getBlockCount()
                * (long) stat.getBlockSize();
        long megAvailable = bytesAvailable / 1048576;
        return megAvailable;
    }




    public boolean isSystemPackage(ApplicationInfo applicationInfo) {
        // True when the FLAG_SYSTEM bit is set in the application's flags.
        return ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }



    public String getFormattedSize(long bytes) {
        DecimalFormat decimalFormat = new DecimalFormat("##.#");
        // Long division runs before the float conversion, so the KB figure is a whole number. For
        // example, 5,000,000 bytes gives 4882 KB, which is at least 1024, so 4882 / 1024 = 4.77
        // formats as "4.8 MB", while 2047 bytes gives "1 KB".
        float kbs = bytes/1024;
        if(kbs<1024){
            return  decimalFormat.format(kbs)+" KB";
        }
        else{
            return  decimalFormat.format(kbs/1024)+" MB";
        }
    }

    //this path is for a hidden folder to save the icons

    public String getIconFolderPath(){
        // Rebuilt on each call from the external storage root; the path ends with a separator, and
        // nothing here creates the folder.
        String iconFolder = Environment.getExternalStorageDirectory()
                +"/zzzzzzzzzzzzzzzzzzzzzzzzzzzzz/"+".icons/";
        return iconFolder;
    }
}
