/*
 * Stores and loads TaskClassEntity objects in the tb_task_class table by mapping each of the
 * entity's twenty fields to a column of the same name. Writes go through two adapters: insert
 * upserts a whole row, and update rewrites the row whose id matches. Three shared statements
 * delete by id, by taskId, or everything. Five read methods each take a pooled query, bind its
 * arguments, look up every column by name, copy each row into a fresh entity, and free the cursor
 * and query in finally. All members share the one database handle passed to the constructor, and
 * every adapter and statement is built there before any method can run.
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

import com.edu.framework.db.entity.task.TaskClassEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed implementation of TaskClassDao over the tb_task_class table. Every method runs
 * synchronously on the calling thread, and each write opens its own transaction, so a call blocks
 * until SQLite has finished.
 */
public final class TaskClassDaoImpl extends com.edu.framework.task.dao.TaskClassDao {
    /**
     * The insert and update adapters each bind all twenty columns in the same order as their SQL.
     * Keep the two bind methods in step with each other and with the cursor reads below.
     */
    private final EntityInsertionAdapter<com.edu.framework.db.entity.task.TaskClassEntity> __insertionAdapterOfTaskClassEntity;
    /**
     * Used only by update. It binds twenty-one parameters: the twenty column values, then the id
     * again for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<com.edu.framework.db.entity.task.TaskClassEntity> __updateAdapterOfTaskClassEntity;
    /**
     * The database handle given to the constructor. Every transaction, query and shared statement
     * in this class runs against it.
     */
    private final androidx.room.RoomDatabase __db;
    /**
     * Statement with no parameters that empties the table. It is acquired and released by
     * deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Despite its name, this statement matches rows on the id column, so it removes at most the
     * rows carrying that one id.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByCourse;
    /**
     * This statement matches rows on taskId, so one call can remove many rows that share a taskId.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByTextbook;

    /**
     * Only builds the adapters and statements and stores the handle. No SQL runs until a method
     * that uses them is called.
     */
    public TaskClassDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // The insertion adapter pairs the SQL from createQuery with the bind method below, and
        // insert calls it once per entity.
        this.__insertionAdapterOfTaskClassEntity = new EntityInsertionAdapter<TaskClassEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes insert an upsert. When the key already exists, SQLite
                // removes the old row and writes the new one, so every column takes the entity's
                // value and nothing from the old row survives. The column order here is the bind
                // order used in bind below. Adding or moving a column means changing this list,
                // the twenty placeholders and every index in bind together.
                return "INSERT OR REPLACE INTO `tb_task_class` (`remark`,`id`,`taskId`,`hwId`,`hwName`,`taskType`,`timestamp`,`sendTime`,`doneCount`,`totalCount`,`taskState`,`exerciseCount`,`resourceCount`,`answerState`,`endTime`,`startTime`,`passCorrectPercent`,`delFlag`,`answerTime`,`answerTimeFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TaskClassEntity value) {
                // Each nullable string is checked before binding, so a missing value is stored as
                // SQL NULL and the string binding call only ever receives non-null values.
                if (value.remark == null) {
                    // With remark null, parameter 1 is bound as NULL, and a later read gets null
                    // back from getString for that column.
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.remark);
                }
                if (value.id == null) {
                    stmt.bindNull(2);
                } else {
                    // Parameter 2 is the id. It is the column that update and the id-based delete
                    // and reads match on, so a row stored with a null id is not reachable through
                    // them.
                    stmt.bindString(2, value.id);
                }
                if (value.taskId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.taskId);
                }
                if (value.hwId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.hwId);
                }
                if (value.hwName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.hwName);
                }
                // Primitive fields cannot be null, so they are bound directly. Int fields widen to
                // long without loss.
                stmt.bindLong(6, value.taskType);
                // timestamp and sendTime are read back with getLong, so their full long values
                // survive the round trip.
                stmt.bindLong(7, value.timestamp);
                stmt.bindLong(8, value.sendTime);
                stmt.bindLong(9, value.doneCount);
                stmt.bindLong(10, value.totalCount);
                stmt.bindLong(11, value.taskState);
                stmt.bindLong(12, value.exerciseCount);
                stmt.bindLong(13, value.resourceCount);
                stmt.bindLong(14, value.answerState);
                stmt.bindLong(15, value.endTime);
                stmt.bindLong(16, value.startTime);
                stmt.bindLong(17, value.passCorrectPercent);
                // Booleans are stored as 1 or 0, and the readers turn any nonzero value back into
                // true.
                stmt.bindLong(18, value.delFlag ? 1 : 0);
                // Parameter 19 sits between delFlag and answerTimeFlag, matching the position of
                // answerTime in the column list of createQuery.
                stmt.bindLong(19, value.answerTime);
                // answerTimeFlag is the last column in the SQL, so it takes the last placeholder,
                // 20.
                if (value.answerTimeFlag == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.answerTimeFlag);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<TaskClassEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `tb_task_class` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TaskClassEntity value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
            }
        };
        // Updates the row whose id equals the entity's id and writes every column. The id is bound
        // twice, once as a SET value and once for the WHERE clause, so the key itself never
        // changes. A null id matches no row, because id = NULL is never true in SQL, and the call
        // then changes nothing and raises no error. Under OR REPLACE, if the new values collide
        // with a unique constraint held by another row, SQLite deletes that other row instead of
        // failing.
        this.__updateAdapterOfTaskClassEntity = new EntityDeletionOrUpdateAdapter<TaskClassEntity>(__db) {
            // Built once and reused by each update call. The SQL and the binder must stay matched
            // by position.
            @Override
            public String createQuery() {
                // The SET list names the columns in the same order as the insert column list, so
                // parameters 1 to 20 mean the same column in both adapters.
                return "UPDATE OR REPLACE `tb_task_class` SET `remark` = ?,`id` = ?,`taskId` = ?,`hwId` = ?,`hwName` = ?,`taskType` = ?,`timestamp` = ?,`sendTime` = ?,`doneCount` = ?,`totalCount` = ?,`taskState` = ?,`exerciseCount` = ?,`resourceCount` = ?,`answerState` = ?,`endTime` = ?,`startTime` = ?,`passCorrectPercent` = ?,`delFlag` = ?,`answerTime` = ?,`answerTimeFlag` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TaskClassEntity value) {
                // Parameters 1 to 20 are bound exactly as in the insertion adapter. Moving a
                // column in either SQL string means changing both bind methods.
                if (value.remark == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.remark);
                }
                if (value.id == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.id);
                }
                if (value.taskId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.taskId);
                }
                if (value.hwId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.hwId);
                }
                if (value.hwName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.hwName);
                }
                // Primitive columns are bound without null checks, as on insert. A default int of
                // 0 is stored as 0, not NULL.
                stmt.bindLong(6, value.taskType);
                stmt.bindLong(7, value.timestamp);
                stmt.bindLong(8, value.sendTime);
                stmt.bindLong(9, value.doneCount);
                stmt.bindLong(10, value.totalCount);
                stmt.bindLong(11, value.taskState);
                stmt.bindLong(12, value.exerciseCount);
                stmt.bindLong(13, value.resourceCount);
                stmt.bindLong(14, value.answerState);
                stmt.bindLong(15, value.endTime);
                stmt.bindLong(16, value.startTime);
                stmt.bindLong(17, value.passCorrectPercent);
                // For example, delFlag true is stored as 1, and reading 1 gives true again.
                stmt.bindLong(18, value.delFlag ? 1 : 0);
                stmt.bindLong(19, value.answerTime);
                if (value.answerTimeFlag == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.answerTimeFlag);
                }
                // The twenty-first parameter feeds WHERE `id` = ?, so it must stay last and carry
                // the same id as parameter 2.
                if (value.id == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.id);
                }
            }
        };
        // Each SharedSQLiteStatement compiles its SQL once and hands the same statement out again.
        // Every acquire must be paired with a release, which the delete methods do in finally.
        this.__preparedStmtOfDeleteByCourse = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from tb_task_class where id=?";
            }
        };
        // Filters on taskId. For example, three rows with taskId t1 are all removed by one
        // execution.
        this.__preparedStmtOfDeleteByTextbook = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from tb_task_class where taskId=?";
            }
        };
        // Has no WHERE clause, so it deletes every row but leaves the table and its schema in
        // place.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from tb_task_class";
            }
        };
    }

    /**
     * Writes one entity. Because the SQL is INSERT OR REPLACE, a second insert with the same key
     * replaces the earlier row in full instead of failing.
     */
    @Override
    public void insert(com.edu.framework.db.entity.task.TaskClassEntity entity) {
        // Fails fast when a suspending transaction is active, so this blocking call is not mixed
        // into it.
        this.__db.assertNotSuspendingTransaction();
        // The single statement still runs inside a transaction. If it throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back.
        this.__db.beginTransaction();
        try {
            // Binds the entity through the adapter's bind method and executes the compiled INSERT.
            this.__insertionAdapterOfTaskClassEntity.insert(entity);
            // Reached only when the insert returned without throwing, so only a completed write is
            // committed.
            this.__db.setTransactionSuccessful();
        } finally {
            // Commits if the transaction was marked successful, and otherwise rolls back, then
            // lets any exception from insert continue to the caller.
            this.__db.endTransaction();
        }
    }

    /**
     * Rewrites the stored row whose id equals entity.id, using every field of the entity. For
     * example, an entity with id a and no row a changes nothing and adds nothing.
     */
    @Override
    public void update(com.edu.framework.db.entity.task.TaskClassEntity entity) {
        // Same guard as insert. It runs before any transaction is opened.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The count of changed rows is discarded. A missing row is neither reported nor
            // inserted.
            this.__updateAdapterOfTaskClassEntity.handle(entity);
            // Marks the transaction successful even when zero rows matched, so a no-op update
            // still commits.
            this.__db.setTransactionSuccessful();
        } finally {
            // Ends the transaction whether or not handle threw, committing only when the line
            // above ran.
            this.__db.endTransaction();
        }
    }

    /**
     * Removes rows whose id equals the argument. A null argument is bound as NULL, and id = NULL
     * matches no row, so nothing is deleted.
     */
    @Override
    public void deleteByCourse(String id) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction, so it returns for reuse even when the delete throws. The parameter is
        // bound again on every call, replacing any value left by an earlier caller.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByCourse.acquire();
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        // Binding only sets the parameter, so the transaction can open after it. The write itself
        // happens inside the transaction.
        this.__db.beginTransaction();
        try {
            // The number of removed rows is ignored, so deleting nothing is not an error.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after endTransaction and inside finally, so the statement is handed back
            // even if the delete or the commit throws.
            this.__preparedStmtOfDeleteByCourse.release(_stmt);
        }
    }

    /**
     * Removes every row whose taskId equals the argument, in one statement inside one transaction,
     * so either all matching rows go or none do.
     */
    @Override
    public void deleteByTextbook(String textbookId) {
        // Checked before the shared statement is acquired, so a failing check leaves nothing to
        // release.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByTextbook.acquire();
        if (textbookId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, textbookId);
        }
        // The parameter is already bound, so only the execution runs inside the transaction.
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // Commits or rolls back first, then the statement is released for the next caller.
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByTextbook.release(_stmt);
        }
    }

    /**
     * Empties tb_task_class in one statement. After it returns successfully, every read method
     * here finds no rows until something is inserted.
     */
    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // This statement has no placeholders, so nothing is bound between acquire and execute.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Deleting from an empty table removes zero rows and is not an error.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Looks up the row whose id equals the argument and returns it as a new entity, or null when
     * none matches. The returned object is a copy, so changing it does not affect the table until
     * insert or update is called.
     */
    @Override
    public com.edu.framework.db.entity.task.TaskClassEntity getByCourse(String id) {
        // Query objects come from a pool. The argument count 1 must equal the number of
        // placeholders, and release in finally returns the object even when reading fails.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from tb_task_class where id=?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // The check comes after binding but before the cursor is opened, so a failing check means
        // no query runs.
        this.__db.assertNotSuspendingTransaction();
        TaskClassEntity _result = null;
        // Runs on the calling thread with no cancellation signal. The cursor is closed in finally,
        // so an exception while reading does not leak it.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up once, before any row is read. A missing column raises
            // an exception here rather than yielding misplaced values later.
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwId");
            int _cursorIndexOfHwName = CursorUtil.getColumnIndexOrThrow(_cursor, "hwName");
            int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
            int _cursorIndexOfDoneCount = CursorUtil.getColumnIndexOrThrow(_cursor, "doneCount");
            int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
            int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
            int _cursorIndexOfExerciseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseCount");
            int _cursorIndexOfResourceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceCount");
            int _cursorIndexOfAnswerState = CursorUtil.getColumnIndexOrThrow(_cursor, "answerState");
            int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            int _cursorIndexOfPassCorrectPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "passCorrectPercent");
            int _cursorIndexOfDelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delFlag");
            int _cursorIndexOfAnswerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "answerTime");
            int _cursorIndexOfAnswerTimeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "answerTimeFlag");
            // Only the first row is read, and an empty result leaves _result null.
            if (_cursor.moveToFirst()) {
                TaskClassEntity _tmpTaskClassEntity = new TaskClassEntity();
                // Text columns read as SQL NULL come back as null here, matching the NULLs the
                // write adapters bind.
                _tmpTaskClassEntity.remark = _cursor.getString(_cursorIndexOfRemark);
                _tmpTaskClassEntity.id = _cursor.getString(_cursorIndexOfId);
                _tmpTaskClassEntity.taskId = _cursor.getString(_cursorIndexOfTaskId);
                _tmpTaskClassEntity.hwId = _cursor.getString(_cursorIndexOfHwId);
                _tmpTaskClassEntity.hwName = _cursor.getString(_cursorIndexOfHwName);
                // Integer columns such as taskType and the counts are read with getInt into int
                // fields.
                _tmpTaskClassEntity.taskType = _cursor.getInt(_cursorIndexOfTaskType);
                // Time-like columns such as timestamp, sendTime, endTime and startTime are read
                // with getLong.
                _tmpTaskClassEntity.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _tmpTaskClassEntity.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
                _tmpTaskClassEntity.doneCount = _cursor.getInt(_cursorIndexOfDoneCount);
                _tmpTaskClassEntity.totalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                _tmpTaskClassEntity.taskState = _cursor.getInt(_cursorIndexOfTaskState);
                _tmpTaskClassEntity.exerciseCount = _cursor.getInt(_cursorIndexOfExerciseCount);
                _tmpTaskClassEntity.resourceCount = _cursor.getInt(_cursorIndexOfResourceCount);
                _tmpTaskClassEntity.answerState = _cursor.getInt(_cursorIndexOfAnswerState);
                _tmpTaskClassEntity.endTime = _cursor.getLong(_cursorIndexOfEndTime);
                _tmpTaskClassEntity.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                _tmpTaskClassEntity.passCorrectPercent = _cursor.getInt(_cursorIndexOfPassCorrectPercent);
                _tmpTaskClassEntity.delFlag = _cursor.getInt(_cursorIndexOfDelFlag) != 0;
                // answerTime is read with getInt, while the adapters bind it with bindLong.
                _tmpTaskClassEntity.answerTime = _cursor.getInt(_cursorIndexOfAnswerTime);
                _tmpTaskClassEntity.answerTimeFlag = _cursor.getString(_cursorIndexOfAnswerTimeFlag);
                _result = _tmpTaskClassEntity;
            }
            // Returns null when the cursor had no rows, so callers must handle a missing row.
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to the pool, since the cursor
            // was created from that query.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the same SQL with the same binding as getByCourse, so for the same argument both return
     * equal results.
     */
    @Override
    public com.edu.framework.db.entity.task.TaskClassEntity getByServerId(java.lang.String id) {
        // One placeholder, so the pooled query is acquired with a count of 1.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from tb_task_class where id=?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        this.__db.assertNotSuspendingTransaction();
        TaskClassEntity _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwId");
            int _cursorIndexOfHwName = CursorUtil.getColumnIndexOrThrow(_cursor, "hwName");
            int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
            int _cursorIndexOfDoneCount = CursorUtil.getColumnIndexOrThrow(_cursor, "doneCount");
            int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
            int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
            int _cursorIndexOfExerciseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseCount");
            int _cursorIndexOfResourceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceCount");
            int _cursorIndexOfAnswerState = CursorUtil.getColumnIndexOrThrow(_cursor, "answerState");
            int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            int _cursorIndexOfPassCorrectPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "passCorrectPercent");
            int _cursorIndexOfDelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delFlag");
            int _cursorIndexOfAnswerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "answerTime");
            int _cursorIndexOfAnswerTimeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "answerTimeFlag");
            // Only the first matching row is turned into an entity. Any further rows are ignored.
            if (_cursor.moveToFirst()) {
                TaskClassEntity _tmpTaskClassEntity = new TaskClassEntity();
                _tmpTaskClassEntity.remark = _cursor.getString(_cursorIndexOfRemark);
                _tmpTaskClassEntity.id = _cursor.getString(_cursorIndexOfId);
                _tmpTaskClassEntity.taskId = _cursor.getString(_cursorIndexOfTaskId);
                _tmpTaskClassEntity.hwId = _cursor.getString(_cursorIndexOfHwId);
                _tmpTaskClassEntity.hwName = _cursor.getString(_cursorIndexOfHwName);
                _tmpTaskClassEntity.taskType = _cursor.getInt(_cursorIndexOfTaskType);
                _tmpTaskClassEntity.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _tmpTaskClassEntity.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
                _tmpTaskClassEntity.doneCount = _cursor.getInt(_cursorIndexOfDoneCount);
                _tmpTaskClassEntity.totalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                _tmpTaskClassEntity.taskState = _cursor.getInt(_cursorIndexOfTaskState);
                _tmpTaskClassEntity.exerciseCount = _cursor.getInt(_cursorIndexOfExerciseCount);
                _tmpTaskClassEntity.resourceCount = _cursor.getInt(_cursorIndexOfResourceCount);
                _tmpTaskClassEntity.answerState = _cursor.getInt(_cursorIndexOfAnswerState);
                _tmpTaskClassEntity.endTime = _cursor.getLong(_cursorIndexOfEndTime);
                _tmpTaskClassEntity.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                _tmpTaskClassEntity.passCorrectPercent = _cursor.getInt(_cursorIndexOfPassCorrectPercent);
                _tmpTaskClassEntity.delFlag = _cursor.getInt(_cursorIndexOfDelFlag) != 0;
                _tmpTaskClassEntity.answerTime = _cursor.getInt(_cursorIndexOfAnswerTime);
                _tmpTaskClassEntity.answerTimeFlag = _cursor.getString(_cursorIndexOfAnswerTimeFlag);
                _result = _tmpTaskClassEntity;
            }
            // Null when no row has the given id.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Matches rows on both taskId and taskType. The SQL has no ORDER BY, so when several rows
     * match, which one comes first and is returned is left to SQLite.
     */
    @Override
    public com.edu.framework.db.entity.task.TaskClassEntity getByStatus(java.lang.String taskId, int taskType) {
        // Two placeholders, so the pooled query is acquired with a count of 2. The count must
        // change together with the SQL.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from tb_task_class where taskId=? and taskType=?", 2);
        if (taskId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, taskId);
        }
        // For example, taskId t1 and taskType 2 bind t1 at 1 and 2 at 2. The int is widened to
        // long, and being primitive it needs no null check.
        _statement.bindLong(2, taskType);
        this.__db.assertNotSuspendingTransaction();
        TaskClassEntity _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwId");
            int _cursorIndexOfHwName = CursorUtil.getColumnIndexOrThrow(_cursor, "hwName");
            int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
            int _cursorIndexOfDoneCount = CursorUtil.getColumnIndexOrThrow(_cursor, "doneCount");
            int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
            int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
            int _cursorIndexOfExerciseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseCount");
            int _cursorIndexOfResourceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceCount");
            int _cursorIndexOfAnswerState = CursorUtil.getColumnIndexOrThrow(_cursor, "answerState");
            int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            int _cursorIndexOfPassCorrectPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "passCorrectPercent");
            int _cursorIndexOfDelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delFlag");
            int _cursorIndexOfAnswerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "answerTime");
            int _cursorIndexOfAnswerTimeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "answerTimeFlag");
            // Reads only the first row, just as the single-row lookups above do.
            if (_cursor.moveToFirst()) {
                TaskClassEntity _tmpTaskClassEntity = new TaskClassEntity();
                _tmpTaskClassEntity.remark = _cursor.getString(_cursorIndexOfRemark);
                _tmpTaskClassEntity.id = _cursor.getString(_cursorIndexOfId);
                _tmpTaskClassEntity.taskId = _cursor.getString(_cursorIndexOfTaskId);
                _tmpTaskClassEntity.hwId = _cursor.getString(_cursorIndexOfHwId);
                _tmpTaskClassEntity.hwName = _cursor.getString(_cursorIndexOfHwName);
                _tmpTaskClassEntity.taskType = _cursor.getInt(_cursorIndexOfTaskType);
                _tmpTaskClassEntity.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _tmpTaskClassEntity.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
                _tmpTaskClassEntity.doneCount = _cursor.getInt(_cursorIndexOfDoneCount);
                _tmpTaskClassEntity.totalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                _tmpTaskClassEntity.taskState = _cursor.getInt(_cursorIndexOfTaskState);
                _tmpTaskClassEntity.exerciseCount = _cursor.getInt(_cursorIndexOfExerciseCount);
                _tmpTaskClassEntity.resourceCount = _cursor.getInt(_cursorIndexOfResourceCount);
                _tmpTaskClassEntity.answerState = _cursor.getInt(_cursorIndexOfAnswerState);
                _tmpTaskClassEntity.endTime = _cursor.getLong(_cursorIndexOfEndTime);
                _tmpTaskClassEntity.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                _tmpTaskClassEntity.passCorrectPercent = _cursor.getInt(_cursorIndexOfPassCorrectPercent);
                _tmpTaskClassEntity.delFlag = _cursor.getInt(_cursorIndexOfDelFlag) != 0;
                _tmpTaskClassEntity.answerTime = _cursor.getInt(_cursorIndexOfAnswerTime);
                _tmpTaskClassEntity.answerTimeFlag = _cursor.getString(_cursorIndexOfAnswerTimeFlag);
                _result = _tmpTaskClassEntity;
            }
            // Null when no row has both the given taskId and taskType.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row with the given taskId as new entities. The list is empty, not null, when
     * nothing matches, including when taskId is null.
     */
    @Override
    public List<com.edu.framework.db.entity.task.TaskClassEntity> getAllByCourse(java.lang.String taskId) {
        // No ORDER BY, so the order of the returned list is whatever SQLite produces.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from tb_task_class where taskId=?", 1);
        if (taskId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, taskId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwId");
            int _cursorIndexOfHwName = CursorUtil.getColumnIndexOrThrow(_cursor, "hwName");
            int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
            int _cursorIndexOfDoneCount = CursorUtil.getColumnIndexOrThrow(_cursor, "doneCount");
            int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
            int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
            int _cursorIndexOfExerciseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseCount");
            int _cursorIndexOfResourceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceCount");
            int _cursorIndexOfAnswerState = CursorUtil.getColumnIndexOrThrow(_cursor, "answerState");
            int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            int _cursorIndexOfPassCorrectPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "passCorrectPercent");
            int _cursorIndexOfDelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delFlag");
            int _cursorIndexOfAnswerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "answerTime");
            int _cursorIndexOfAnswerTimeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "answerTimeFlag");
            // The list is sized from the cursor's row count, so it does not grow while filling.
            List<TaskClassEntity> _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and stops at the end. An empty cursor skips the loop.
            while (_cursor.moveToNext()) {
                TaskClassEntity _item = new TaskClassEntity();
                _item.remark = _cursor.getString(_cursorIndexOfRemark);
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
                _item.hwId = _cursor.getString(_cursorIndexOfHwId);
                _item.hwName = _cursor.getString(_cursorIndexOfHwName);
                _item.taskType = _cursor.getInt(_cursorIndexOfTaskType);
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
                _item.doneCount = _cursor.getInt(_cursorIndexOfDoneCount);
                _item.totalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                _item.taskState = _cursor.getInt(_cursorIndexOfTaskState);
                _item.exerciseCount = _cursor.getInt(_cursorIndexOfExerciseCount);
                _item.resourceCount = _cursor.getInt(_cursorIndexOfResourceCount);
                _item.answerState = _cursor.getInt(_cursorIndexOfAnswerState);
                _item.endTime = _cursor.getLong(_cursorIndexOfEndTime);
                _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                _item.passCorrectPercent = _cursor.getInt(_cursorIndexOfPassCorrectPercent);
                _item.delFlag = _cursor.getInt(_cursorIndexOfDelFlag) != 0;
                _item.answerTime = _cursor.getInt(_cursorIndexOfAnswerTime);
                _item.answerTimeFlag = _cursor.getString(_cursorIndexOfAnswerTimeFlag);
                // Each row gets its own entity, so list elements never share state.
                _result.add(_item);
            }
            // The caller owns the returned list. The cursor is closed once it is returned.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same filter as getAllByCourse but sorted by sendTime from largest to smallest. For example,
     * sendTime values 100, 300 and 200 come back as 300, 200, 100. Rows with equal sendTime have
     * no fixed order.
     */
    @Override
    public List<com.edu.framework.db.entity.task.TaskClassEntity> getAllByTextbook(java.lang.String taskId) {
        // The ORDER BY applies inside SQLite, so the loop below only keeps the cursor's order.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from tb_task_class where taskId=? order by sendTime DESC", 1);
        if (taskId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, taskId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwId");
            int _cursorIndexOfHwName = CursorUtil.getColumnIndexOrThrow(_cursor, "hwName");
            int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
            int _cursorIndexOfDoneCount = CursorUtil.getColumnIndexOrThrow(_cursor, "doneCount");
            int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
            int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
            int _cursorIndexOfExerciseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseCount");
            int _cursorIndexOfResourceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceCount");
            int _cursorIndexOfAnswerState = CursorUtil.getColumnIndexOrThrow(_cursor, "answerState");
            int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            int _cursorIndexOfPassCorrectPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "passCorrectPercent");
            int _cursorIndexOfDelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delFlag");
            int _cursorIndexOfAnswerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "answerTime");
            int _cursorIndexOfAnswerTimeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "answerTimeFlag");
            List<TaskClassEntity> _result = new ArrayList<>(_cursor.getCount());
            // Rows are appended in cursor order, which keeps the descending sendTime order in the
            // list.
            while (_cursor.moveToNext()) {
                TaskClassEntity _item = new TaskClassEntity();
                _item.remark = _cursor.getString(_cursorIndexOfRemark);
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
                _item.hwId = _cursor.getString(_cursorIndexOfHwId);
                _item.hwName = _cursor.getString(_cursorIndexOfHwName);
                _item.taskType = _cursor.getInt(_cursorIndexOfTaskType);
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
                _item.doneCount = _cursor.getInt(_cursorIndexOfDoneCount);
                _item.totalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                _item.taskState = _cursor.getInt(_cursorIndexOfTaskState);
                _item.exerciseCount = _cursor.getInt(_cursorIndexOfExerciseCount);
                _item.resourceCount = _cursor.getInt(_cursorIndexOfResourceCount);
                _item.answerState = _cursor.getInt(_cursorIndexOfAnswerState);
                _item.endTime = _cursor.getLong(_cursorIndexOfEndTime);
                _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                _item.passCorrectPercent = _cursor.getInt(_cursorIndexOfPassCorrectPercent);
                _item.delFlag = _cursor.getInt(_cursorIndexOfDelFlag) != 0;
                _item.answerTime = _cursor.getInt(_cursorIndexOfAnswerTime);
                _item.answerTimeFlag = _cursor.getString(_cursorIndexOfAnswerTimeFlag);
                _result.add(_item);
            }
            // Empty when no row has the given taskId.
            return _result;
        } finally {
            // Closing the cursor frees its window before the pooled query is released on the next
            // line.
            _cursor.close();
            _statement.release();
        }
    }
}
