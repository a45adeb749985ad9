/*
 * Persists ErrorListEntity rows in tb_error_list, keyed by taskId, through a RoomDatabase. The
 * constructor prepares an insert-or-replace adapter, an update-by-taskId adapter, and two shared
 * statements that reset or subtract errorNumber. Each write runs in its own transaction, and reads
 * use pooled RoomSQLiteQuery objects released in finally. Both textbook queries return only rows
 * with errorNumber above 0 and split them by remark: NULL in one, the text '1' in the other. So
 * resetErrorNumber, or a large enough subtractErrorNumber, removes a task from both lists. Every
 * method asserts it is off the main thread.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.mine.ErrorListEntity;

import java.util.ArrayList;
import java.util.List;

public final class ErrorListDaoImpl extends ErrorListDao {
    /**
     * The database that every adapter and shared statement is bound to.
     */
    private final RoomDatabase __db;

    /**
     * Full-row writer; INSERT OR REPLACE means a second insert with the same key replaces the
     * first row.
     */
    private final EntityInsertionAdapter<ErrorListEntity> __insertionAdapterOfErrorListEntity;

    /**
     * Rewrites all six columns of the row found by the entity's current taskId.
     */
    private final EntityDeletionOrUpdateAdapter<ErrorListEntity> __updateAdapterOfErrorListEntity;

    /**
     * Shared statement reused by resetErrorNumber; it is acquired and released around each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfResetErrorNumber;

    /**
     * Shared statement reused by subtractErrorNumber; it is acquired and released around each
     * call.
     */
    private final SharedSQLiteStatement __preparedStmtOfSubtractErrorNumber;

    public ErrorListDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfErrorListEntity = new EntityInsertionAdapter<ErrorListEntity>(__db) {
            @Override
            public String createQuery() {
                // There is no key generation here: taskId is written exactly as the caller
                // supplies it.
                return "INSERT OR REPLACE INTO `tb_error_list` (`remark`,`taskId`,`textbookId`,`taskName`,`errorNumber`,`courseId`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ErrorListEntity value) {
                if (value.remark == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.remark);
                }
                if (value.taskId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.taskId);
                }
                if (value.textbookId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.textbookId);
                }
                if (value.taskName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.taskName);
                }
                stmt.bindLong(5, value.errorNumber);
                if (value.courseId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.courseId);
                }
            }
        };
        this.__updateAdapterOfErrorListEntity = new EntityDeletionOrUpdateAdapter<ErrorListEntity>(__db) {
            @Override
            public String createQuery() {
                // taskId is bound from the same field at index 2 and at index 7, so the key keeps
                // its value. A null taskId matches no row in WHERE, and nothing is updated.
                return "UPDATE OR REPLACE `tb_error_list` SET `remark` = ?,`taskId` = ?,`textbookId` = ?,`taskName` = ?,`errorNumber` = ?,`courseId` = ? WHERE `taskId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ErrorListEntity value) {
                if (value.remark == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.remark);
                }
                if (value.taskId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.taskId);
                }
                if (value.textbookId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.textbookId);
                }
                if (value.taskName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.taskName);
                }
                stmt.bindLong(5, value.errorNumber);
                if (value.courseId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.courseId);
                }
                // Index 7 feeds the WHERE clause.
                if (value.taskId == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.taskId);
                }
            }
        };
        this.__preparedStmtOfResetErrorNumber = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Setting errorNumber to 0 drops the task from both textbook queries, since each
                // requires errorNumber > 0.
                final String _query = "update tb_error_list set errorNumber = 0 where taskId=?";
                return _query;
            }
        };
        this.__preparedStmtOfSubtractErrorNumber = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Nothing bounds the result: errorNumber 2 minus subNumber 5 stores -3, and a
                // negative subNumber adds instead of subtracting. Placeholder order is subNumber
                // first, taskId second.
                final String _query = "update tb_error_list set errorNumber=errorNumber-? where taskId=?";
                return _query;
            }
        };
    }

    @Override
    public void resetErrorNumber(String taskId) {
        // Throws on the main thread unless the database allows main-thread queries.
        __db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetErrorNumber.acquire();
        int _argIndex = 1;
        if (taskId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, taskId);
        }
        // The transaction starts after binding; if the update throws, endTransaction rolls it
        // back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The release sits in finally so the shared statement is returned even after a
            // failure.
            __preparedStmtOfResetErrorNumber.release(_stmt);
        }
    }

    @Override
    public List<ErrorListEntity> getUnremarkedByTextbookId(String excsId) {
        // remark is null selects tasks with no remark. A null excsId matches nothing and gives an
        // empty list.
        final String _sql = "select * from tb_error_list where textbookId=? and errorNumber > 0 and remark is null";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (excsId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, excsId);
        }
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once; a missing column throws
            // IllegalArgumentException.
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
            final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
            final int _cursorIndexOfErrorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "errorNumber");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            // The list is sized to the row count, and no match gives an empty list rather than
            // null.
            final List<ErrorListEntity> _result = new ArrayList<ErrorListEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ErrorListEntity _item;
                _item = new ErrorListEntity();
                _item.remark = _cursor.getString(_cursorIndexOfRemark);
                _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
                _item.textbookId = _cursor.getString(_cursorIndexOfTextbookId);
                _item.taskName = _cursor.getString(_cursorIndexOfTaskName);
                _item.errorNumber = _cursor.getInt(_cursorIndexOfErrorNumber);
                _item.courseId = _cursor.getString(_cursorIndexOfCourseId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ErrorListEntity getByTaskId(String taskId) {
        // Only the first matching row is read, even if more than one shares the taskId.
        final String _sql = "select * from tb_error_list where taskId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (taskId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, taskId);
        }
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
            final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
            final int _cursorIndexOfErrorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "errorNumber");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final ErrorListEntity _result;
            // With no matching row the method returns null rather than an empty entity, so callers
            // must check for null.
            if(_cursor.moveToFirst()) {
                _result = new ErrorListEntity();
                _result.remark = _cursor.getString(_cursorIndexOfRemark);
                _result.taskId = _cursor.getString(_cursorIndexOfTaskId);
                _result.textbookId = _cursor.getString(_cursorIndexOfTextbookId);
                _result.taskName = _cursor.getString(_cursorIndexOfTaskName);
                _result.errorNumber = _cursor.getInt(_cursorIndexOfErrorNumber);
                _result.courseId = _cursor.getString(_cursorIndexOfCourseId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ErrorListEntity> getRemarkedByTextbookId(String excsId) {
        // Only the exact text '1' counts as remarked. A row with any other non-null remark appears
        // in neither textbook query.
        final String _sql = "select * from tb_error_list where textbookId=? and errorNumber > 0 and remark='1'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (excsId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, excsId);
        }
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
            final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
            final int _cursorIndexOfErrorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "errorNumber");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final List<ErrorListEntity> _result = new ArrayList<ErrorListEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ErrorListEntity _item;
                _item = new ErrorListEntity();
                _item.remark = _cursor.getString(_cursorIndexOfRemark);
                _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
                _item.textbookId = _cursor.getString(_cursorIndexOfTextbookId);
                _item.taskName = _cursor.getString(_cursorIndexOfTaskName);
                _item.errorNumber = _cursor.getInt(_cursorIndexOfErrorNumber);
                _item.courseId = _cursor.getString(_cursorIndexOfCourseId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(ErrorListEntity listEntity) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The adapter binds all six columns and runs INSERT OR REPLACE inside this
            // transaction.
            __insertionAdapterOfErrorListEntity.insert(listEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(ErrorListEntity listEntity) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // handle returns the number of changed rows, which is dropped here, so updating an
            // unknown taskId does nothing and reports nothing.
            __updateAdapterOfErrorListEntity.handle(listEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void subtractErrorNumber(String taskId, int subNumber) {
        __db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSubtractErrorNumber.acquire();
        int _argIndex = 1;
        // Index 1 is subNumber and index 2 is taskId, matching the order of the placeholders in
        // the SQL.
        _stmt.bindLong(_argIndex, subNumber);
        _argIndex = 2;
        if (taskId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, taskId);
        }
        __db.beginTransaction();
        try {
            // The number of changed rows is not passed back, so an unknown taskId goes unnoticed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSubtractErrorNumber.release(_stmt);
        }
    }
}
