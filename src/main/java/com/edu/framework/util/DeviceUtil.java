/*
 * Gathers device facts for display or reporting: a readable model name, the OS release, the screen
 * size, whether a physical keyboard is attached, and whether the screen is tablet-sized. The
 * screen size is read on demand from BaseCache, so saveScreenSize must run before
 * getScreenResolution returns real values.
 */
package com.edu.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.InputDevice;

import com.edu.framework.user2.BaseCache;

public class DeviceUtil {


    //首字大写
    public static String capitalize(String s) {
        // Null and empty input both give an empty string, never null.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * 获取手机型号
     */
    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker name when the model already includes it: maker "acme" with
        // model "X1" gives "Acme X1", while model "acme X1" gives "Acme X1". The check is
        // case-sensitive.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取屏幕分辨率
     */
    public static String getScreenResolution() {
        // Reads the values stored by saveScreenSize and joins them width first, for example
        // "1080X1920".
        int width = BaseCache.create().getInt("screen_width");
        int height = BaseCache.create().getInt("screen_height");
        return width + "X" + height;
    }

    /**
     * 保存 屏幕尺寸
     *
     * @param activity
     */
    public static void saveScreenSize(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics gives the full physical display size, including areas taken by system
        // bars.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        BaseCache.create().putInt("screen_width", width);
        BaseCache.create().putInt("screen_height", height);
    }

    /**
     * 判断外接的盖板键盘 是否存在
     *
     * @return 返回true 表示外接的键盘存在
     */
    public static boolean hasKeyboardDevice() {
        // Checks each input device id; a device can disappear between the two calls, which is why
        // the null check is needed.
        int[] ids = InputDevice.getDeviceIds();
        boolean result = false;
        for (int id : ids) {
            InputDevice device = InputDevice.getDevice(id);
            // 非虚拟设备
            if (device != null && !device.isVirtual()) {

                // A non-virtual device matches if its name contains "Keyboard" or "Receiver"
                // (case-sensitive); the loop stops at the first match.
                if (device.getName().contains("Keyboard") || device.getName().contains("Receiver")) {
                    LogUtils.logDebugWithTag("DeviceUtil", "device.getName()=" + device.getName() + " device.getId() " + device.getId() + " getDescriptor " + device.getDescriptor());
                    result = true;
                    break;
                }

            }
        }
        return result;
    }


    /**
     * Masks out the screen-size bits, so both large and xlarge screens count as tablets.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
