package com.edu.framework.util;

import android.os.SystemClock;

/**
 * Lets through one click per interval, so a double tap does not open a screen twice.
 */
public class ClickThrottle {

    private static long lastClickTime;

    public static synchronized boolean isIntervalElapsed(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMillis) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
