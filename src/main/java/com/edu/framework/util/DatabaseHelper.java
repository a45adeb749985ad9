package com.edu.framework.util;

import android.content.Context;

import com.edu.framework.data.DbOpenHelper;

/**
 * Sets up the legacy SQLite database file whose tables bill flow reads and writes: a new file gets its schema from
 * the asset script of the same name (DbOpenHelper).
 */
public class DatabaseHelper {
    private final Context context;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    public void setup(String name) {
        new DbOpenHelper(context, name, null).getWritableDatabase().close();
    }
}
