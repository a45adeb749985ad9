/*
 * Implements task storage on a Room database against table tb_task, where the update, the delete
 * and the single-row lookup all address a row by serverId. The constructor prepares an insert
 * adapter, an update adapter and a shared delete statement once. insert, update and deleteById
 * each run their statement inside a transaction that commits only if it completes. The three reads
 * bind arguments into a pooled RoomSQLiteQuery, map cursor rows field by field into TaskEntity
 * objects, and close the cursor and release the query in a finally block. The two paged reads
 * share one ORDER BY in which a numeric flag chooses ascending or descending send time.
 */
package com.edu.framework.task.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.task.TaskEntity;

import java.util.ArrayList;
import java.util.List;

public final class TaskDaoImpl extends TaskDao {
    /**
     * Shared by all methods, each of which calls assertNotSuspendingTransaction before using it.
     */
    private final RoomDatabase database;

    /**
     * Only insert uses this; it binds the eleven TaskEntity columns into an INSERT OR REPLACE.
     */
    private final EntityInsertionAdapter<TaskEntity> insertionAdapter;

    /**
     * Only update uses this; it binds the same eleven columns and then serverId once more as the
     * WHERE key.
     */
    private final EntityDeletionOrUpdateAdapter<TaskEntity> updateAdapter;

    /**
     * Compiled once and reused by deleteById through acquire and release.
     */
    private final SharedSQLiteStatement deleteStatement;

    public TaskDaoImpl(RoomDatabase _db) {
        this.database = _db;
        this.insertionAdapter = new EntityInsertionAdapter<TaskEntity>(_db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE removes any row that conflicts on a unique or primary key
                // before inserting, so a task that collides with a stored one replaces the whole
                // stored row instead of failing.
                return "INSERT OR REPLACE INTO `tb_task` (`remark`,`serverId`,`courseId`,`textbookId`,`taskName`,`teacherId`,`teacherName`,`teacherProfile`,`sendTime`,`taskState`,`courseName`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TaskEntity value) {
                if (value.remark == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.remark);
                }
                if (value.serverId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.serverId);
                }
                if (value.courseId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.courseId);
                }
                if (value.textbookId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.textbookId);
                }
                if (value.taskName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.taskName);
                }
                if (value.teacherId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.teacherId);
                }
                if (value.teacherName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.teacherName);
                }
                if (value.teacherProfile == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.teacherProfile);
                }
                stmt.bindLong(9, value.sendTime);
                stmt.bindLong(10, value.taskState);
                if (value.courseName == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.courseName);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<TaskEntity>(_db) {
            @Override
            public String createQuery() {
                // Every column, serverId included, is overwritten for the row whose serverId
                // equals the entity's. OR REPLACE means a uniqueness conflict caused by the new
                // values deletes the conflicting row instead of aborting. When no row has that
                // serverId, nothing is updated.
                return "UPDATE OR REPLACE `tb_task` SET `remark` = ?,`serverId` = ?,`courseId` = ?,`textbookId` = ?,`taskName` = ?,`teacherId` = ?,`teacherName` = ?,`teacherProfile` = ?,`sendTime` = ?,`taskState` = ?,`courseName` = ? WHERE `serverId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TaskEntity value) {
                if (value.remark == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.remark);
                }
                if (value.serverId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.serverId);
                }
                if (value.courseId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.courseId);
                }
                if (value.textbookId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.textbookId);
                }
                if (value.taskName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.taskName);
                }
                if (value.teacherId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.teacherId);
                }
                if (value.teacherName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.teacherName);
                }
                if (value.teacherProfile == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.teacherProfile);
                }
                stmt.bindLong(9, value.sendTime);
                stmt.bindLong(10, value.taskState);
                if (value.courseName == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.courseName);
                }
                // key for the WHERE clause
                if (value.serverId == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.serverId);
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                return "delete from tb_task where serverId=?";
            }
        };
    }

    /**
     * Stores one task through the insert adapter inside a transaction; an exception skips
     * setTransactionSuccessful, so endTransaction rolls the write back.
     */
    @Override
    public void insert(TaskEntity task) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(task);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Rewrites the stored row that has the task's serverId. handle returns the affected-row count,
     * which is discarded here, so an update that matches no row passes silently.
     */
    @Override
    public void update(TaskEntity task) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(task);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes the task row with this serverId. A null id binds SQL NULL, which equals no row, so
     * nothing is deleted, and the affected-row count is not reported to the caller.
     */
    @Override
    public void deleteById(String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The shared statement is returned in the finally block after the transaction ends, so
            // it is freed on failure as well.
            this.deleteStatement.release(_stmt);
        }
    }

    /**
     * Returns the task whose serverId equals id, or null when there is none or id is null; if
     * several rows match, only the first row the cursor returns is mapped.
     */
    @Override
    public TaskEntity getById(String id) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from tb_task where serverId=?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Indexes are resolved by column name once before any row is read; a column missing
            // from the result throws.
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
            int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
            int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
            int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
            int _cursorIndexOfTeacherProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherProfile");
            int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
            int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
            int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseName");
            // Stays null unless moveToFirst finds a row, which is how a missing task is reported.
            TaskEntity _result = null;
            if (_cursor.moveToFirst()) {
                _result = new TaskEntity();
                _result.remark = _cursor.getString(_cursorIndexOfRemark);
                _result.serverId = _cursor.getString(_cursorIndexOfServerId);
                _result.courseId = _cursor.getString(_cursorIndexOfCourseId);
                _result.textbookId = _cursor.getString(_cursorIndexOfTextbookId);
                _result.taskName = _cursor.getString(_cursorIndexOfTaskName);
                _result.teacherId = _cursor.getString(_cursorIndexOfTeacherId);
                _result.teacherName = _cursor.getString(_cursorIndexOfTeacherName);
                _result.teacherProfile = _cursor.getString(_cursorIndexOfTeacherProfile);
                _result.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
                _result.taskState = _cursor.getInt(_cursorIndexOfTaskState);
                _result.courseName = _cursor.getString(_cursorIndexOfCourseName);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one page of all tasks. Any flag value other than 1 or 0 makes both CASE expressions
     * NULL on every row, leaving taskState descending as the only ordering. With 1 or 0, tasks
     * with equal sendTime are ordered by taskState descending.
     */
    @Override
    public List<TaskEntity> getTasksByRange(int sortByDateDesc, int offset, int limit) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from tb_task order by case when ? = 1 then sendTime end asc, case when ? = 0 then sendTime end desc, taskState desc limit ?,?", 4);
        // the sort flag is bound to both CASE expressions: 1 sorts by send time ascending, 0 descending
        long j = sortByDateDesc;
        _statement.bindLong(1, j);
        _statement.bindLong(2, j);
        // SQLite reads LIMIT a,b as offset a and then count b, so offset fills parameter 3 and
        // limit fills parameter 4. For example, offset 20 with limit 10 returns rows 21 to 30 of
        // the sorted order.
        _statement.bindLong(3, offset);
        _statement.bindLong(4, limit);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
            int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
            int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
            int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
            int _cursorIndexOfTeacherProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherProfile");
            int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
            int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
            int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseName");
            // Presized from the cursor's row count, so it holds at most limit tasks; an empty page
            // yields an empty list.
            List<TaskEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                TaskEntity _item = new TaskEntity();
                _item.remark = _cursor.getString(_cursorIndexOfRemark);
                _item.serverId = _cursor.getString(_cursorIndexOfServerId);
                _item.courseId = _cursor.getString(_cursorIndexOfCourseId);
                _item.textbookId = _cursor.getString(_cursorIndexOfTextbookId);
                _item.taskName = _cursor.getString(_cursorIndexOfTaskName);
                _item.teacherId = _cursor.getString(_cursorIndexOfTeacherId);
                _item.teacherName = _cursor.getString(_cursorIndexOfTeacherName);
                _item.teacherProfile = _cursor.getString(_cursorIndexOfTeacherProfile);
                _item.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
                _item.taskState = _cursor.getInt(_cursorIndexOfTaskState);
                _item.courseName = _cursor.getString(_cursorIndexOfCourseName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same paging and ordering as getTasksByRange, restricted to rows whose textbookId equals the
     * argument; each placeholder shifts by one because textbookId takes parameter 1. A null
     * textbookId binds SQL NULL, and textbookId = NULL is never true, so the result is then empty.
     */
    @Override
    public List<TaskEntity> getTasksByFilter(String textbookId, int sortByDateDesc, int offset, int limit) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from tb_task where textbookId=? order by case when ? = 1 then sendTime end asc, case when ? = 0 then sendTime end desc, taskState desc limit ?,?", 5);
        if (textbookId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, textbookId);
        }
        // The flag at parameters 2 and 3 feeds both CASE expressions, and offset at 4 and limit at
        // 5 fill LIMIT offset, count.
        long j = sortByDateDesc;
        _statement.bindLong(2, j);
        _statement.bindLong(3, j);
        _statement.bindLong(4, offset);
        _statement.bindLong(5, limit);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
            int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
            int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
            int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
            int _cursorIndexOfTeacherProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherProfile");
            int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
            int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
            int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseName");
            // One entity is mapped per row in sort order; when no row matches, an empty list is
            // returned.
            List<TaskEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                TaskEntity _item = new TaskEntity();
                _item.remark = _cursor.getString(_cursorIndexOfRemark);
                _item.serverId = _cursor.getString(_cursorIndexOfServerId);
                _item.courseId = _cursor.getString(_cursorIndexOfCourseId);
                _item.textbookId = _cursor.getString(_cursorIndexOfTextbookId);
                _item.taskName = _cursor.getString(_cursorIndexOfTaskName);
                _item.teacherId = _cursor.getString(_cursorIndexOfTeacherId);
                _item.teacherName = _cursor.getString(_cursorIndexOfTeacherName);
                _item.teacherProfile = _cursor.getString(_cursorIndexOfTeacherProfile);
                _item.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
                _item.taskState = _cursor.getInt(_cursorIndexOfTaskState);
                _item.courseName = _cursor.getString(_cursorIndexOfCourseName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
