/*
 * Reads the app's own PackageInfo and returns its version name or code, falling back to "" and 0
 * when the lookup fails or the name is unset.
 */
package com.edu.framework.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's version name and code from its package info.
 */
public class AppCodeUtil {

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flag 0 asks only for the basic package info; a NameNotFoundException is logged and
            // turned into null, which both getters map to their defaults.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logException(e);
            return null;
        }
    }
}
