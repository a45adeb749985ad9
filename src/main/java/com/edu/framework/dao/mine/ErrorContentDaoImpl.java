/*
 * Stores rows of tb_error_content through a RoomDatabase and reads them back as ErrorContentEntity
 * objects. The constructor builds an insert adapter, a delete-by-id adapter and a shared
 * delete-by-errorListId statement once, and the methods reuse them. Each write runs inside its own
 * transaction, and each read goes through a pooled RoomSQLiteQuery that is released together with
 * its cursor. errorFlag drives the reads: loadByKey returns flag 1 rows of one list, count and
 * loadByType look only at flag 2 rows, and countByKeys moves rows with the given subjectIds to
 * flag 2. Every method calls assertNotMainThread before it touches the database.
 */
package com.edu.framework.dao.mine;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.mine.ErrorContentEntity;

import java.util.ArrayList;
import java.util.List;

public final class ErrorContentDaoImpl extends ErrorContentDao {
    /**
     * The database that all adapters and shared statements are bound to; its transaction calls
     * wrap every write below.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole entity with INSERT OR REPLACE, so a row that clashes on a unique key such as
     * id is replaced instead of failing.
     */
    private final EntityInsertionAdapter<ErrorContentEntity> __insertionAdapterOfErrorContentEntity;

    /**
     * Deletes by the primary key id only; no other field of the passed entity is read.
     */
    private final EntityDeletionOrUpdateAdapter<ErrorContentEntity> __deletionAdapterOfErrorContentEntity;

    /**
     * One compiled statement reused across deleteByKey calls; every acquire must be paired with a
     * release so the next caller can get it back.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByListId;

    public ErrorContentDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfErrorContentEntity = new EntityInsertionAdapter<ErrorContentEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite choose the key when
                // id is an integer primary key. Any other id, e.g. 42, is stored as given and
                // replaces an existing row 42. The column order here fixes bind indices 1 to 10
                // below.
                return "INSERT OR REPLACE INTO `tb_error_content` (`remark`,`id`,`studentId`,`errorListId`,`subjectId`,`subjectType`,`errorFlag`,`syncFlag`,`errorCount`,`timestamp`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ErrorContentEntity value) {
                // A null string has to go through bindNull, because bindString rejects null; the
                // same test repeats for each nullable column.
                if (value.remark == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.remark);
                }
                // Index 2 feeds the nullif placeholder, so an id of 0 here means a new key is
                // assigned.
                stmt.bindLong(2, value.id);
                if (value.studentId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.studentId);
                }
                if (value.errorListId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.errorListId);
                }
                if (value.subjectId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.subjectId);
                }
                // Primitive fields are bound directly, with int values widened to long.
                stmt.bindLong(6, value.subjectType);
                stmt.bindLong(7, value.errorFlag);
                stmt.bindLong(8, value.syncFlag);
                stmt.bindLong(9, value.errorCount);
                stmt.bindLong(10, value.timestamp);
            }
        };
        this.__deletionAdapterOfErrorContentEntity = new EntityDeletionOrUpdateAdapter<ErrorContentEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `tb_error_content` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ErrorContentEntity value) {
                stmt.bindLong(1, value.id);
            }
        };
        // The update adapter is built but never kept or used.
        new EntityDeletionOrUpdateAdapter<ErrorContentEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `tb_error_content` SET `remark` = ?,`id` = ?,`studentId` = ?,`errorListId` = ?,`subjectId` = ?,`subjectType` = ?,`errorFlag` = ?,`syncFlag` = ?,`errorCount` = ?,`timestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ErrorContentEntity value) {
                if (value.remark == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.remark);
                }
                stmt.bindLong(2, value.id);
                if (value.studentId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.studentId);
                }
                if (value.errorListId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.errorListId);
                }
                if (value.subjectId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.subjectId);
                }
                stmt.bindLong(6, value.subjectType);
                stmt.bindLong(7, value.errorFlag);
                stmt.bindLong(8, value.syncFlag);
                stmt.bindLong(9, value.errorCount);
                stmt.bindLong(10, value.timestamp);
                stmt.bindLong(11, value.id);
            }
        };
        this.__preparedStmtOfDeleteByListId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A null errorListId binds NULL, and errorListId = NULL is never true in SQL, so
                // such a call deletes nothing.
                final String _query = "delete from tb_error_content where errorListId = ?";
                return _query;
            }
        };
    }

    @Override
    public void deleteByKey(String errorListId) {
        // Throws if called on the main thread (unless the database was built to allow main-thread
        // queries), so callers must use a background thread.
        __db.assertNotMainThread();
        // acquire returns the shared compiled statement if it is free, otherwise a new one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByListId.acquire();
        int _argIndex = 1;
        if (errorListId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, errorListId);
        }
        // The transaction starts after binding. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The release sits in finally so the shared statement is returned even after a
            // failure.
            __preparedStmtOfDeleteByListId.release(_stmt);
        }
    }

    @Override
    public void delete(ErrorContentEntity entity) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // handle binds the entity id and runs the delete. Its row count is dropped, so
            // deleting an id that is not stored gives no signal.
            __deletionAdapterOfErrorContentEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int count() {
        // Counts only flag 2 rows, the same set that loadByType reads from. count(*) yields one
        // row, so the fallback to 0 below only covers a cursor with no first row.
        final String _sql = "select count(*) from tb_error_content where errorFlag = 2";
        // Takes a statement from Room's pool sized for 0 arguments; release in finally gives it
        // back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        // false means the cursor is not copied into memory first; null means no cancellation
        // signal is passed.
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
    public List<ErrorContentEntity> loadByKey(String id) {
        // Returns only errorFlag 1 rows of the given list. A null id binds NULL, matches nothing,
        // and gives an empty list.
        final String _sql = "select * from tb_error_content where errorListId =? and errorFlag = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws IllegalArgumentException.
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
            final int _cursorIndexOfErrorListId = CursorUtil.getColumnIndexOrThrow(_cursor, "errorListId");
            final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
            final int _cursorIndexOfSubjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectType");
            final int _cursorIndexOfErrorFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "errorFlag");
            final int _cursorIndexOfSyncFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFlag");
            final int _cursorIndexOfErrorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCount");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            // The list is sized to the row count, and an empty result gives an empty list rather
            // than null.
            final List<ErrorContentEntity> _result = new ArrayList<ErrorContentEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ErrorContentEntity _item;
                _item = new ErrorContentEntity();
                _item.remark = _cursor.getString(_cursorIndexOfRemark);
                // id and timestamp are read as long; subjectType, errorFlag, syncFlag and
                // errorCount are read as int.
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.studentId = _cursor.getString(_cursorIndexOfStudentId);
                _item.errorListId = _cursor.getString(_cursorIndexOfErrorListId);
                _item.subjectId = _cursor.getString(_cursorIndexOfSubjectId);
                _item.subjectType = _cursor.getInt(_cursorIndexOfSubjectType);
                _item.errorFlag = _cursor.getInt(_cursorIndexOfErrorFlag);
                _item.syncFlag = _cursor.getInt(_cursorIndexOfSyncFlag);
                _item.errorCount = _cursor.getInt(_cursorIndexOfErrorCount);
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ErrorContentEntity> loadByType(int limitSize) {
        // Reads flag 2 rows whatever their subjectType. limitSize caps the list: 20 gives at most
        // 20 rows, 0 gives none, and a negative value removes the cap because SQLite treats a
        // negative LIMIT as unlimited. Without ORDER BY, SQLite decides which rows come first.
        final String _sql = "select * from tb_error_content where errorFlag = 2 limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limitSize);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
            final int _cursorIndexOfErrorListId = CursorUtil.getColumnIndexOrThrow(_cursor, "errorListId");
            final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
            final int _cursorIndexOfSubjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectType");
            final int _cursorIndexOfErrorFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "errorFlag");
            final int _cursorIndexOfSyncFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFlag");
            final int _cursorIndexOfErrorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCount");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final List<ErrorContentEntity> _result = new ArrayList<ErrorContentEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ErrorContentEntity _item;
                _item = new ErrorContentEntity();
                _item.remark = _cursor.getString(_cursorIndexOfRemark);
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.studentId = _cursor.getString(_cursorIndexOfStudentId);
                _item.errorListId = _cursor.getString(_cursorIndexOfErrorListId);
                _item.subjectId = _cursor.getString(_cursorIndexOfSubjectId);
                _item.subjectType = _cursor.getInt(_cursorIndexOfSubjectType);
                _item.errorFlag = _cursor.getInt(_cursorIndexOfErrorFlag);
                _item.syncFlag = _cursor.getInt(_cursorIndexOfSyncFlag);
                _item.errorCount = _cursor.getInt(_cursorIndexOfErrorCount);
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(ErrorContentEntity entity) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The adapter binds the entity and runs the insert; the new row id is not passed back
            // to the caller.
            __insertionAdapterOfErrorContentEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Although it returns an int, this method writes. It sets errorFlag to 2 on every row whose
     * subjectId is in the list and returns how many rows changed.
     */
    @Override
    public int countByKeys(List<String> subjectIds) {
        __db.assertNotMainThread();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SQL is built on each call because the IN list needs one placeholder per id.
        _stringBuilder.append("update tb_error_content set errorFlag = 2 where subjectId in (");
        // A null list throws NullPointerException here, before any database work.
        final int _inputSize = subjectIds.size();
        // For three ids the SQL becomes "... where subjectId in (?,?,?)", and the loop below binds
        // them at indices 1, 2 and 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : subjectIds) {
            // A null element binds NULL, which matches no subjectId inside IN.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.beginTransaction();
        try {
            // The count covers every matched row, including rows that already had errorFlag 2.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}
