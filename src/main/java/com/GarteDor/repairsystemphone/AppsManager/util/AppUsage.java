/*
 * Value holder for one app's usage figures. The constructor fixes only the label, loaded through
 * the given PackageManager. The caller then fills the package, pid and memory through the setters,
 * so until then they read as null, 0 and 0.0.
 */
package com.GarteDor.repairsystemphone.AppsManager.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * One running app: its label, package, pid and memory use (PSS in MB).
 */
public class AppUsage {
    private final String appName;
    private String appPackageName;
    /**
     * Holds a process id: toString labels it pid, and the memory test expects 104 here for the
     * process started with pid 104.
     */
    private int appUid;
    private double appUsage;

    public AppUsage(PackageManager packageManager, ApplicationInfo applicationInfo) {
        appName = applicationInfo.loadLabel(packageManager).toString();
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public int getAppUid() {
        return appUid;
    }

    public void setAppUid(int appUid) {
        this.appUid = appUid;
    }

    public double getAppUsage() {
        return appUsage;
    }

    public void setAppUsage(double appUsage) {
        this.appUsage = appUsage;
    }

    @Override
    public String toString() {
        // For example "Notes (com.example.notes, pid 104): 50.0 MB".
        return appName + " (" + appPackageName + ", pid " + appUid + "): " + appUsage + " MB";
    }
}
