/*
 * Saves and reads ErrorLogEntity rows in tb_error_log, where each row holds device and app details
 * plus error text, through a RoomDatabase. insert writes with INSERT OR REPLACE and turns an id of
 * 0 into NULL so SQLite can choose the key. delete removes by id, getLimited reads up to a given
 * number of rows, and count reports the total. Writes use the prepared adapters inside a
 * transaction, reads use pooled queries released in finally, and every method must run off the
 * main thread.
 */
package com.edu.framework.dao.mine;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.mine.ErrorLogEntity;

import java.util.ArrayList;
import java.util.List;

public final class ErrorLogDaoImpl extends ErrorLogDao {
    /**
     * The database both adapters are bound to, and whose transactions wrap insert and delete.
     */
    private final RoomDatabase __db;

    /**
     * Writes all twelve columns; a row with the same id is replaced rather than rejected.
     */
    private final EntityInsertionAdapter<ErrorLogEntity> __insertionAdapterOfErrorLogEntity;

    /**
     * Removes a row by id alone; no other field of the entity is read.
     */
    private final EntityDeletionOrUpdateAdapter<ErrorLogEntity> __deletionAdapterOfErrorLogEntity;

    public ErrorLogDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfErrorLogEntity = new EntityInsertionAdapter<ErrorLogEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL for an id of 0, letting SQLite assign a key when id is
                // an integer primary key, while e.g. id 7 overwrites row 7. Column order fixes
                // bind indices 1 to 12.
                return "INSERT OR REPLACE INTO `tb_error_log` (`remark`,`id`,`studentId`,`mac`,`deviceName`,`resolution`,`osVersion`,`appName`,`packageName`,`versionNo`,`versionCode`,`errorInfo`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ErrorLogEntity value) {
                // bindString rejects null, so each nullable string column is bound through
                // bindNull when empty.
                if (value.remark == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.remark);
                }
                // Index 2 feeds the nullif placeholder, so an entity created with id 0 gets a new
                // row.
                stmt.bindLong(2, value.id);
                if (value.studentId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.studentId);
                }
                if (value.mac == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.mac);
                }
                if (value.deviceName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.deviceName);
                }
                if (value.resolution == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.resolution);
                }
                if (value.osVersion == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.osVersion);
                }
                if (value.appName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.appName);
                }
                if (value.packageName == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.packageName);
                }
                if (value.versionNo == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.versionNo);
                }
                // versionCode is the only primitive besides id and is bound directly as a long.
                stmt.bindLong(11, value.versionCode);
                if (value.errorInfo == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.errorInfo);
                }
            }
        };
        this.__deletionAdapterOfErrorLogEntity = new EntityDeletionOrUpdateAdapter<ErrorLogEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `tb_error_log` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ErrorLogEntity value) {
                // Only the id is bound; an entity read back from getLimited carries the stored id,
                // so passing it here removes that row.
                stmt.bindLong(1, value.id);
            }
        };
    }

    @Override
    public void delete(ErrorLogEntity entity) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // handle runs the delete and returns the row count, which is dropped, so a missing id
            // is silent.
            __deletionAdapterOfErrorLogEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ErrorLogEntity> getLimited(int limit) {
        // limit 10 returns at most 10 rows, 0 returns none, and a negative value returns all rows
        // because SQLite treats a negative LIMIT as unlimited. Without ORDER BY, SQLite picks
        // which rows come back.
        final String _sql = "SELECT * FROM tb_error_log limit ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once; a missing column throws
            // IllegalArgumentException.
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfVersionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "versionNo");
            final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
            final int _cursorIndexOfErrorInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "errorInfo");
            // The list is sized to the row count, and an empty table gives an empty list rather
            // than null.
            final List<ErrorLogEntity> _result = new ArrayList<ErrorLogEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ErrorLogEntity _item;
                _item = new ErrorLogEntity();
                _item.remark = _cursor.getString(_cursorIndexOfRemark);
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.studentId = _cursor.getString(_cursorIndexOfStudentId);
                _item.mac = _cursor.getString(_cursorIndexOfMac);
                _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.resolution = _cursor.getString(_cursorIndexOfResolution);
                _item.osVersion = _cursor.getString(_cursorIndexOfOsVersion);
                _item.appName = _cursor.getString(_cursorIndexOfAppName);
                _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                _item.versionNo = _cursor.getString(_cursorIndexOfVersionNo);
                _item.versionCode = _cursor.getInt(_cursorIndexOfVersionCode);
                _item.errorInfo = _cursor.getString(_cursorIndexOfErrorInfo);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int count() {
        // Counts every row, with no filter. count(*) yields one row, so the fallback to 0 below
        // only covers a cursor with no first row.
        final String _sql = "select count(*) from tb_error_log";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        // false means the cursor is not copied first; null means there is no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(ErrorLogEntity entity) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The adapter binds the entity and runs INSERT OR REPLACE; if it throws, the
            // transaction is rolled back in finally.
            __insertionAdapterOfErrorLogEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
