/*
 * Holds one app-wide Context in a static field, null until setContext is called, and reads or
 * writes the developer debug flag through BaseCache, which defaults to false when unset.
 */
package com.edu.framework.app;

import android.content.Context;

import com.edu.framework.user2.BaseCache;

public class AppContext {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static boolean isEnabled() {
        return BaseCache.create().getDevDebug(false);
    }

    public static void setEnabled(boolean enabled) {
        BaseCache.create().setDevDebug(enabled);
    }
}
