package com.edu.framework.net.http.interceptor;

import c.j.a.a_2;

import com.edu.framework.app.AppContext;

public final class DebugLog {

    /**
     * Logs under the tag "FrameworkLog" only while AppContext.isEnabled() returns true.
     */
    public static void logDebug(String content) {
        if (AppContext.isEnabled()) {
            a_2.a("FrameworkLog", content);
        }
    }

}
