// Stand-in for MMKV (com.tencent:mmkv, served but native, so it can't load here): a key-value store over the
// app's SharedPreferences, with the members the app calls.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Set;

/**
 * Each store is a private SharedPreferences file named by its ID. A decode gives the stored value
 * only when its kind matches, any number serving int and long, and otherwise the default.
 */
public class MMKV {
    private static Context appContext;
    private static MMKV defaultInstance;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Remembers the app's context; returns the store's root folder, as MMKV does. */
    public static synchronized String initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != appContext) {
            defaultInstance = null; // a new process (or test) starts with its own store
        }
        appContext = app;
        return new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (defaultInstance == null) {
            defaultInstance = mmkvWithID("mmkv.default");
        }
        return defaultInstance;
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, boolean value) {
        // Every encode returns true and writes to disk later through apply, whereas MMKV reports
        // whether its write succeeded.
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean containsKey(String key) {
        return prefs.contains(key);
    }

    public String[] allKeys() {
        Set<String> keys = prefs.getAll().keySet();
        return keys.toArray(new String[0]);
    }

    public MMKV remove(String key) {
        prefs.edit().remove(key).apply();
        return this;
    }

    public void removeValueForKey(String key) {
        remove(key);
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }
}
