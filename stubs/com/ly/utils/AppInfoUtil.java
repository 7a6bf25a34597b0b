// Stand-in for the host framework's app info helper (not served here).
package com.ly.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class AppInfoUtil {
    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApplication() {
        return sApp;
    }

    public static int getTargetSdkVersion() {
        return sApp.getApplicationInfo().targetSdkVersion;
    }

    public static boolean isDebug() {
        return (sApp.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getProperty(String name) {
        try {
            Bundle meta = sApp.getPackageManager()
                    .getApplicationInfo(sApp.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = meta == null ? null : meta.get(name);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppName() {
        return sApp.getApplicationInfo().loadLabel(sApp.getPackageManager()).toString();
    }

    public static String getVersionName() {
        try {
            return sApp.getPackageManager().getPackageInfo(sApp.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getPackageName() {
        return sApp.getPackageName();
    }

    public static boolean checkAppInstalled(String pkg) {
        try {
            sApp.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
