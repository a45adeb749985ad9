/*
 * Reads screen metrics and the pixel heights of the system bars for the given context.
 */
package com.edu.framework.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's own dimension resource; getIdentifier returns 0 if the name is
        // missing, and getDimensionPixelSize then throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static float getDensity(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics gives the size available to the app, which can be smaller than the real
        // display size that DeviceUtil stores.
        wm.getDefaultDisplay().getMetrics(dm);
        // Density is pixels per dp; at 2.0, 1 dp is 2 px.
        return dm.density;
    }

    /**
     * 获得屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获得屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Found in the same way as the navigation bar height, and it throws in the same way if the
     * resource is missing.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

}
