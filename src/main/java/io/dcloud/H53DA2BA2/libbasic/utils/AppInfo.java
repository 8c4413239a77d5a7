/*
 * Reads the app's version from the package manager using the caller's context. A missing package
 * gives 0 for the code and "" for the name.
 */
package io.dcloud.H53DA2BA2.libbasic.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version name and code of the installed app; init keeps the application context.
 */
public class AppInfo {

    private static Context appContext;

    public static void init(Context context) {
        // Keeps the application context rather than the given one, so no single screen is held for
        // the life of the process.
        appContext = context.getApplicationContext();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic package info, which includes both version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
