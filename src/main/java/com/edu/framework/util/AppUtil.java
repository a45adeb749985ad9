/*
 * Static helpers for app-level actions on Android: shutting down the whole app, reading another
 * package's display label, and testing whether a package is installed. The two package lookups
 * both treat a missing package as a normal outcome, returning null or false instead of throwing.
 */
package com.edu.framework.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

public class AppUtil {
    public static void exitApp(Context context){
        // App tasks can only be listed through this API from Lollipop on, so older devices skip
        // straight to killing the process.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> tasks = am.getAppTasks();

            // Each task of this app is finished and taken off the recents list before the process
            // is killed.
            for(int i=0;i<tasks.size();i++)
            {
                ActivityManager.AppTask task = tasks.get(i);
                task.finishAndRemoveTask();
            }
        }
        // The process is killed after the tasks are removed, so no finished task is left behind to
        // be restored.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public  static String getAppName(Context context, String pkName){
        PackageManager packageManager=context.getPackageManager();
        String appName;
        try {
            // The installed application info is resolved first, and its label, which may be
            // localized, is then turned into a plain string.
            appName=packageManager.getApplicationLabel(packageManager.getApplicationInfo(pkName,PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appName=null;
        }
        return appName;
    }

    public static boolean isAppInstalled(Context context, String uri) {
        PackageInfo packageInfo;
        try {
            // The argument is looked up as a package name with no extra flags; only existence
            // matters here.
            packageInfo = context.getPackageManager().getPackageInfo(uri, 0 );
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        return packageInfo != null ;
    }
}
