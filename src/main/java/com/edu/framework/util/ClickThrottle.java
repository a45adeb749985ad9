package com.edu.framework.util;

import android.os.SystemClock;

/**
 * Lets through one click per interval, so a double tap does not open a screen twice.
 */
public class ClickThrottle {

    private static long lastClickTime;

    public static synchronized boolean isIntervalElapsed(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        // a clock behind the last click (a new process's clock) lets the click through
        if (lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < intervalMillis) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
