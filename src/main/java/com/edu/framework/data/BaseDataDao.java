package com.edu.framework.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the DAOs over one table of the legacy SQLite database: the subclass names its table in
 * setTableName and turns a row into its data class in parseCursor.
 */
public abstract class BaseDataDao<T> {
    public static final String ID = DbConstants.ID;
    private static final Map<String, SQLiteDatabase> DATABASES = new HashMap<>();

    protected Context mContext;
    protected SQLiteDatabase mDb;
    protected String TABLE_NAME;

    protected BaseDataDao(Context context, String dbName) {
        mContext = context;
        setTableName();
        mDb = openDatabase(context, dbName);
    }

    /** One open database per file name, shared by all DAOs of that file. */
    public static synchronized SQLiteDatabase openDatabase(Context context, String dbName) {
        SQLiteDatabase db = DATABASES.get(dbName);
        if (db == null || !db.isOpen()) {
            db = new DbOpenHelper(context, dbName, null).getWritableDatabase();
            DATABASES.put(dbName, db);
        }
        return db;
    }

    public abstract void setTableName();

    public abstract T parseCursor(Cursor cursor);

    public void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public long insertData(ContentValues values) {
        return mDb.insert(TABLE_NAME, null, values);
    }

    public int updateData(long id, ContentValues values) {
        return mDb.update(TABLE_NAME, values, ID + "=?", new String[]{String.valueOf(id)});
    }

    public T getDataById(int id) {
        Cursor cursor = null;
        try {
            cursor = mDb.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + ID + "=?", new String[]{String.valueOf(id)});
            return cursor.moveToFirst() ? parseCursor(cursor) : null;
        } finally {
            closeCursor(cursor);
        }
    }

    /** The first row of the query, or null. */
    public T query(String sql) {
        Cursor cursor = null;
        try {
            cursor = mDb.rawQuery(sql, null);
            return cursor.moveToFirst() ? parseCursor(cursor) : null;
        } finally {
            closeCursor(cursor);
        }
    }

    public void execSQL(String sql) {
        mDb.execSQL(sql);
    }
}
