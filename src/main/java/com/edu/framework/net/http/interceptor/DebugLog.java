/*
 * Writes a debug-level Logcat line under the tag "FrameworkLog", but only while
 * AppContext.isEnabled() returns true.
 */
package com.edu.framework.net.http.interceptor;

import android.util.Log;

import com.edu.framework.app.AppContext;

public final class DebugLog {

    public static void logDebug(String content) {
        if (AppContext.isEnabled()) {
            Log.d("FrameworkLog", content);
        }
    }

}
