/*
 * Reads and writes rows of the tb_subject_level table, whose eighteen columns map one-to-one onto
 * same-named SubjectLevelEntity fields. Write statements and adapters are built once in the
 * constructor and reused. Whole entities are inserted or updated in bulk, while single-purpose
 * statements change progress, scores or state, or delete rows, binding only the values they need.
 * Every write first passes Room's suspending-transaction guard and then runs in its own
 * transaction, which commits only if the statement completes. Every read takes a pooled query,
 * maps cursor columns into entities or a single number, and closes the cursor and releases the
 * query in a finally block; when no row matches it returns an empty list, 0, false or null.
 */
package com.edu.framework.db.dao.review;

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

import com.edu.framework.db.entity.review.SubjectLevelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one RoomDatabase and the reusable write statements compiled against it; every method here
 * runs its SQL on that same database.
 */
public final class SubjectLevelDaoImpl extends SubjectLevelDao {
    /**
     * All statements, queries and transactions in this class belong to this database, so the
     * transactions opened by the write methods cover only work done on it.
     */
    private final RoomDatabase __db;
    /**
     * Writes whole entities with INSERT OR REPLACE: an entity that clashes with an existing row on
     * a unique or primary key replaces that row rather than failing the insert.
     */
    private final EntityInsertionAdapter<SubjectLevelEntity> __insertionAdapterOfSubjectLevelEntity;
    /**
     * Writes whole entities with an UPDATE keyed on the entity's own nodeId; only updateAll uses
     * it.
     */
    private final EntityDeletionOrUpdateAdapter<SubjectLevelEntity> __updateAdapterOfSubjectLevelEntity;
    /**
     * Each shared statement below is handed out by acquire and reused between calls. The caller
     * must give it back with release, which every method here does in a finally block after ending
     * its transaction.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Changes progress, stars, lock, flag, courseId and accuracy of one level, and leaves its
     * scores and state as they are.
     */
    private final SharedSQLiteStatement updateProgressStatement;
    /**
     * Stores an attempt's scores and sets state to 1 in the same statement.
     */
    private final SharedSQLiteStatement updateScoreStatement;
    /**
     * Sets state back to 0, undoing the state = 1 that the score update writes; scores are left in
     * place.
     */
    private final SharedSQLiteStatement resetStateStatement;
    private final SharedSQLiteStatement deleteByCourseStatement;

    /**
     * Only builds the adapters and statement holders; no SQL runs until one of the methods below
     * is called.
     */
    public SubjectLevelDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSubjectLevelEntity = new EntityInsertionAdapter<SubjectLevelEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, SubjectLevelEntity value) {
                // Bind positions follow the column list in createQuery: remark is 1, nodeId 2,
                // courseId 3 and so on up to accuracy at 18. Reordering either side without the
                // other stores values in the wrong columns. Null strings must go through bindNull
                // because bindString rejects null.
                if (value.remark == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.remark);
                }
                if (value.nodeId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.nodeId);
                }
                if (value.courseId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.courseId);
                }
                // lock is stored as an integer, 1 for true and 0 for false; the read methods turn
                // any nonzero value back into true.
                statement.bindLong(4, value.lock ? 1L : 0L);
                statement.bindLong(5, value.progressPercent);
                statement.bindLong(6, value.starNumber);
                statement.bindLong(7, value.flag);
                if (value.name == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.name);
                }
                statement.bindLong(9, value.state);
                statement.bindLong(10, value.totalCount);
                // Float fields are widened to double for binding. The widening is exact, so
                // reading the column back with getFloat returns the same float.
                statement.bindDouble(11, value.totalScore);
                statement.bindLong(12, value.rightCount);
                statement.bindDouble(13, value.uScore);
                statement.bindLong(14, value.spendTime);
                statement.bindDouble(15, value.uTotalScore);
                statement.bindLong(16, value.uTotalCount);
                statement.bindLong(17, value.sortNum);
                statement.bindLong(18, value.accuracy);
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Eighteen columns and eighteen placeholders; the count must match the highest
                // bind index used in bind above.
                return "INSERT OR REPLACE INTO `tb_subject_level` (`remark`,`nodeId`,`courseId`,`lock`,`progressPercent`,`starNumber`,`flag`,`name`,`state`,`totalCount`,`totalScore`,`rightCount`,`uScore`,`spendTime`,`uTotalScore`,`uTotalCount`,`sortNum`,`accuracy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__updateAdapterOfSubjectLevelEntity = new EntityDeletionOrUpdateAdapter<SubjectLevelEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, SubjectLevelEntity value) {
                if (value.remark == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.remark);
                }
                if (value.nodeId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.nodeId);
                }
                if (value.courseId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.courseId);
                }
                statement.bindLong(4, value.lock ? 1L : 0L);
                statement.bindLong(5, value.progressPercent);
                statement.bindLong(6, value.starNumber);
                statement.bindLong(7, value.flag);
                if (value.name == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.name);
                }
                statement.bindLong(9, value.state);
                statement.bindLong(10, value.totalCount);
                statement.bindDouble(11, value.totalScore);
                statement.bindLong(12, value.rightCount);
                statement.bindDouble(13, value.uScore);
                statement.bindLong(14, value.spendTime);
                statement.bindDouble(15, value.uTotalScore);
                statement.bindLong(16, value.uTotalCount);
                statement.bindLong(17, value.sortNum);
                statement.bindLong(18, value.accuracy);
                // nodeId is bound twice: as the new value at 2 and as the key at 19. The row is
                // therefore found by, and keeps, the entity's own nodeId. A null nodeId makes the
                // condition nodeId = NULL, which is never true, so that entity updates nothing.
                if (value.nodeId == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.nodeId);
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE means that if the new values break a unique constraint, the other
                // conflicting row is deleted and this update goes ahead instead of aborting.
                return "UPDATE OR REPLACE `tb_subject_level` SET `remark` = ?,`nodeId` = ?,`courseId` = ?,`lock` = ?,`progressPercent` = ?,`starNumber` = ?,`flag` = ?,`name` = ?,`state` = ?,`totalCount` = ?,`totalScore` = ?,`rightCount` = ?,`uScore` = ?,`spendTime` = ?,`uTotalScore` = ?,`uTotalCount` = ?,`sortNum` = ?,`accuracy` = ? WHERE `nodeId` = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // No WHERE clause: removes every row in the table, whatever its course.
                return "delete from tb_subject_level";
            }
        };
        this.updateProgressStatement = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Placeholder order is progressPercent, starNumber, lock, flag, courseId,
                // accuracy, then nodeId at 7. updateProgress binds in exactly this order, which is
                // not the order of its parameters.
                return "update tb_subject_level set progressPercent =? , starNumber =? , lock =? , flag =?  , courseId =? , accuracy=? where nodeId=? ";
            }
        };
        this.updateScoreStatement = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // state is written as the literal 1, so callers pass only the five score values
                // and the nodeId key.
                return "update tb_subject_level set state =1 ,uScore=?, totalScore=?, spendTime=?, uTotalScore=?, uTotalCount=? where nodeId=? ";
            }
        };
        this.resetStateStatement = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "update tb_subject_level set state =0 where nodeId=? ";
            }
        };
        this.deleteByCourseStatement = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // A null courseId binds NULL, and courseId = NULL is never true, so that call
                // deletes nothing.
                return "delete from tb_subject_level where courseId=?";
            }
        };
    }

    @Override // com.edu.framework.db.dao.review.SubjectLevelDao
    public void insertAll(List<SubjectLevelEntity> list) {
        // Room's guard against running this blocking call from inside a suspending transaction; it
        // throws instead of continuing.
        this.__db.assertNotSuspendingTransaction();
        // One transaction spans the whole list. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of this call, so a list is stored
        // entirely or not at all.
        this.__db.beginTransaction();
        try {
            // Binds and runs the insert once per entity; an empty list opens and commits a
            // transaction that writes nothing.
            this.__insertionAdapterOfSubjectLevelEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is closed on both the success and
            // the exception path; without it the database would stay inside an open transaction.
            this.__db.endTransaction();
        }
    }

    @Override // com.edu.framework.db.dao.review.SubjectLevelDao
    public void updateAll(List<SubjectLevelEntity> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per entity and sums the affected rows. That
            // total is discarded, so an entity whose nodeId has no row simply changes nothing and
            // raises no error.
            this.__updateAdapterOfSubjectLevelEntity.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.edu.framework.db.dao.review.SubjectLevelDao
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released only after endTransaction, so the compiled
        // statement is not handed to another caller while it is still in use.
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed; it is ignored here, so
            // callers cannot tell from this method whether anything was deleted.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }

    /**
     * Updates the single level whose nodeId matches; if none matches, the call changes nothing and
     * reports nothing.
     */
    @Override // com.edu.framework.db.dao.review.SubjectLevelDao
    public void updateProgress(String nodeId, String courseId, int progressPercent, int starNumber, boolean lock, int flag, int accuracy) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateProgressStatement.acquire();
        // Binds in the statement's placeholder order, not the parameter order: nodeId is the first
        // parameter but the last placeholder, at 7.
        acquire.bindLong(1, progressPercent);
        acquire.bindLong(2, starNumber);
        // Stored as 1 or 0, the same encoding the insert adapter uses, so getMaxSortNum,
        // getCountByFlag and isLocked compare against it consistently.
        acquire.bindLong(3, lock ? 1L : 0L);
        acquire.bindLong(4, flag);
        if (courseId == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, courseId);
        }
        acquire.bindLong(6, accuracy);
        // A null nodeId binds NULL at 7, which matches no row, so nothing is updated; a null
        // courseId at 5, by contrast, is stored as NULL on the matched row.
        if (nodeId == null) {
            acquire.bindNull(7);
        } else {
            acquire.bindString(7, nodeId);
        }
        // The update runs in its own transaction and commits only if executeUpdateDelete returns
        // without throwing.
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.updateProgressStatement.release(acquire);
        }
    }

    /**
     * Writes the five score values and state = 1 in one statement, so a stored score never exists
     * without its state change, or the reverse. Example: nodeId "n1" with uScore 8.5 leaves
     * getUScore("n1") at 8.5 and getState("n1") at 1.
     */
    @Override // com.edu.framework.db.dao.review.SubjectLevelDao
    public void updateScore(String nodeId, float uScore, float totalScore, int spendTime, float uTotalScore, int uTotalCount) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateScoreStatement.acquire();
        // float arguments are widened to double exactly; the int values go in as longs.
        acquire.bindDouble(1, uScore);
        acquire.bindDouble(2, totalScore);
        acquire.bindLong(3, spendTime);
        acquire.bindDouble(4, uTotalScore);
        acquire.bindLong(5, uTotalCount);
        if (nodeId == null) {
            acquire.bindNull(6);
        } else {
            acquire.bindString(6, nodeId);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.updateScoreStatement.release(acquire);
        }
    }

    /**
     * Only state changes. Scores written by updateScore remain, so after a reset getState returns
     * 0 while getUScore still returns the last stored score.
     */
    @Override // com.edu.framework.db.dao.review.SubjectLevelDao
    public void resetState(String nodeId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.resetStateStatement.acquire();
        if (nodeId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, nodeId);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.resetStateStatement.release(acquire);
        }
    }

    /**
     * Removes every level whose courseId equals the argument; rows of other courses are untouched.
     */
    @Override // com.edu.framework.db.dao.review.SubjectLevelDao
    public void deleteByCourseId(String courseId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteByCourseStatement.acquire();
        if (courseId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, courseId);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.deleteByCourseStatement.release(acquire);
        }
    }

    /**
     * Deletes a course's levels except the ones whose nodeId is listed. The SQL is assembled on
     * each call because the placeholder count follows the list size, so this statement is compiled
     * fresh rather than taken from a shared holder.
     */
    @Override // com.edu.framework.db.dao.review.SubjectLevelDao
    public void deleteByCourseIdExcept(String courseId, List<String> nodeIds) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("delete from tb_subject_level where courseId=");
        sb.append("?");
        sb.append(" and  nodeId not in(");
        // Writes one ? per id, comma-separated: for ids [a, b, c] the text ends in not in(?,?,?),
        // with courseId at index 1 and the ids at 2 to 4. A null list throws at size() before
        // anything is compiled. An empty list gives not in(), which SQLite accepts and treats as
        // true for every row, so all of the course's levels are deleted.
        StringUtil.appendPlaceholders(sb, nodeIds.size());
        sb.append(") ");
        SupportSQLiteStatement compiledStatement = this.__db.compileStatement(sb.toString());
        if (courseId == null) {
            compiledStatement.bindNull(1);
        } else {
            compiledStatement.bindString(1, courseId);
        }
        // Ids start at index 2 because index 1 holds courseId; each pass binds one id and
        // advances, so the last id lands at nodeIds.size() + 1.
        int _argIndex = 2;
        for (String _item : nodeIds) {
            // A null id is bound as NULL; under SQL three-valued logic, NOT IN a list that
            // contains NULL is never true, so such a call deletes no rows.
            if (_item == null) {
                compiledStatement.bindNull(_argIndex);
            } else {
                compiledStatement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Like the other writes, the delete commits only if it completes; on an exception
        // endTransaction rolls it back.
        this.__db.beginTransaction();
        try {
            compiledStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * count(*) always yields exactly one row, so a flag with no rows still returns 0 from the
     * count itself; the 0 after moveToFirst is only a fallback.
     */
    @Override // com.edu.framework.db.dao.review.SubjectLevelDao
    public int countByFlag(int flag) {
        // The query object comes from a shared pool sized for one argument and goes back through
        // release in the finally block, after the cursor is closed.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*) from tb_subject_level  where flag =?", 1);
        _statement.bindLong(1, flag);
        this.__db.assertNotSuspendingTransaction();
        // The false and null arguments request the live cursor with no cancellation signal, so
        // this thread waits for the result and must close the cursor, which the finally block
        // does.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns at most count rows with the given flag. With no ORDER BY, which rows are picked and
     * their order are whatever SQLite yields. Example: 7 rows with flag 2 and count 5 give 5
     * entities; SQLite treats a negative LIMIT as no limit, so count -1 gives all 7.
     */
    @Override // com.edu.framework.db.dao.review.SubjectLevelDao
    public List<SubjectLevelEntity> getByFlag(int flag, int count) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from tb_subject_level where flag =? limit ?", 2);
        _statement.bindLong(1, flag);
        _statement.bindLong(2, count);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are found by name, so their order in the table does not matter; a missing
            // column throws before any row is read.
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
            int _cursorIndexOfProgressPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "progressPercent");
            int _cursorIndexOfStarNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "starNumber");
            int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
            int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
            int _cursorIndexOfRightCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rightCount");
            int _cursorIndexOfUScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uScore");
            int _cursorIndexOfSpendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "spendTime");
            int _cursorIndexOfUTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uTotalScore");
            int _cursorIndexOfUTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "uTotalCount");
            int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNum");
            int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            // Pre-sized to the row count; when no row matches, the loop never runs and an empty
            // list is returned, never null.
            List<SubjectLevelEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                SubjectLevelEntity _item = new SubjectLevelEntity();
                _item.remark = _cursor.getString(_cursorIndexOfRemark);
                _item.nodeId = _cursor.getString(_cursorIndexOfNodeId);
                _item.courseId = _cursor.getString(_cursorIndexOfCourseId);
                // Any nonzero stored lock reads as true, matching the 1 or 0 written by the
                // adapters and updateProgress.
                _item.lock = _cursor.getInt(_cursorIndexOfLock) != 0;
                _item.progressPercent = _cursor.getInt(_cursorIndexOfProgressPercent);
                _item.starNumber = _cursor.getInt(_cursorIndexOfStarNumber);
                _item.flag = _cursor.getInt(_cursorIndexOfFlag);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.state = _cursor.getInt(_cursorIndexOfState);
                _item.totalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                // REAL columns are narrowed to float here, matching the float fields they were
                // widened from on write.
                _item.totalScore = _cursor.getFloat(_cursorIndexOfTotalScore);
                _item.rightCount = _cursor.getInt(_cursorIndexOfRightCount);
                _item.uScore = _cursor.getFloat(_cursorIndexOfUScore);
                _item.spendTime = _cursor.getInt(_cursorIndexOfSpendTime);
                _item.uTotalScore = _cursor.getFloat(_cursorIndexOfUTotalScore);
                _item.uTotalCount = _cursor.getInt(_cursorIndexOfUTotalCount);
                _item.sortNum = _cursor.getInt(_cursorIndexOfSortNum);
                _item.accuracy = _cursor.getInt(_cursorIndexOfAccuracy);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one course's levels whose matching textbook node has level 2, ordered by that node's
     * parent sortNum and then by the node's own sortNum.
     */
    @Override // com.edu.framework.db.dao.review.SubjectLevelDao
    public List<SubjectLevelEntity> getSortedByCourseId(String courseId) {
        // Only level.* is selected, so the cursor holds just this table's columns and the name
        // lookups below cannot pick up the joined table's sortNum. Because WHERE tests
        // child.level, a level with no matching textbook row sees NULL there and is dropped. A
        // missing parent only leaves parent.sortNum NULL, which SQLite sorts first. Example: A
        // (parent 2, own 1), B (parent 1, own 3) and C (parent 1, own 2) come back as C, B, A.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select level.* from tb_subject_level level left join tb_rush_level_textbook child on level.nodeId=child.serverId left join tb_rush_level_textbook parent on child.parentId=parent.serverId where child.level=2 and courseId=? order by parent.sortNum, child.sortNum", 1);
        // A null courseId binds NULL, which no row equals, so the list comes back empty.
        if (courseId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, courseId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
            int _cursorIndexOfProgressPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "progressPercent");
            int _cursorIndexOfStarNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "starNumber");
            int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
            int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
            int _cursorIndexOfRightCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rightCount");
            int _cursorIndexOfUScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uScore");
            int _cursorIndexOfSpendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "spendTime");
            int _cursorIndexOfUTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uTotalScore");
            int _cursorIndexOfUTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "uTotalCount");
            int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNum");
            int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            // Each row becomes a new entity; entities are not shared between rows or between
            // calls.
            List<SubjectLevelEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                SubjectLevelEntity _item = new SubjectLevelEntity();
                _item.remark = _cursor.getString(_cursorIndexOfRemark);
                _item.nodeId = _cursor.getString(_cursorIndexOfNodeId);
                _item.courseId = _cursor.getString(_cursorIndexOfCourseId);
                _item.lock = _cursor.getInt(_cursorIndexOfLock) != 0;
                _item.progressPercent = _cursor.getInt(_cursorIndexOfProgressPercent);
                _item.starNumber = _cursor.getInt(_cursorIndexOfStarNumber);
                _item.flag = _cursor.getInt(_cursorIndexOfFlag);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.state = _cursor.getInt(_cursorIndexOfState);
                _item.totalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                _item.totalScore = _cursor.getFloat(_cursorIndexOfTotalScore);
                _item.rightCount = _cursor.getInt(_cursorIndexOfRightCount);
                _item.uScore = _cursor.getFloat(_cursorIndexOfUScore);
                _item.spendTime = _cursor.getInt(_cursorIndexOfSpendTime);
                _item.uTotalScore = _cursor.getFloat(_cursorIndexOfUTotalScore);
                _item.uTotalCount = _cursor.getInt(_cursorIndexOfUTotalCount);
                _item.sortNum = _cursor.getInt(_cursorIndexOfSortNum);
                _item.accuracy = _cursor.getInt(_cursorIndexOfAccuracy);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads uScore for one node. A missing node yields 0.0f, the same as a stored zero, so callers
     * cannot tell the two apart from this value alone.
     */
    @Override // com.edu.framework.db.dao.review.SubjectLevelDao
    public float getUScore(String nodeId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select uScore from tb_subject_level where nodeId =? ", 1);
        if (nodeId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, nodeId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // moveToFirst is false only when no row has this nodeId; if several did, only the
            // first would be read.
            return _cursor.moveToFirst() ? _cursor.getFloat(0) : 0.0f;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same lookup as getUScore but for totalScore; a missing node also gives 0.0f.
     */
    @Override // com.edu.framework.db.dao.review.SubjectLevelDao
    public float getTotalScore(String nodeId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select totalScore from tb_subject_level  where nodeId =? ", 1);
        if (nodeId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, nodeId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getFloat(0) : 0.0f;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns 0 for a missing node as well as for one reset by resetState, and 1 after
     * updateScore.
     */
    @Override // com.edu.framework.db.dao.review.SubjectLevelDao
    public int getState(String nodeId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select state from tb_subject_level where nodeId =? ", 1);
        if (nodeId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, nodeId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * A null courseId matches no row, so the count is 0.
     */
    @Override // com.edu.framework.db.dao.review.SubjectLevelDao
    public int countByCourseId(String courseId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*) from tb_subject_level  where courseId =? ", 1);
        if (courseId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, courseId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row whose nodeId matches, with every column mapped, or null when none
     * matches; callers must handle the null.
     */
    @Override // com.edu.framework.db.dao.review.SubjectLevelDao
    public SubjectLevelEntity findByNodeId(String nodeId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from tb_subject_level  where nodeId =? ", 1);
        if (nodeId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, nodeId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
            int _cursorIndexOfProgressPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "progressPercent");
            int _cursorIndexOfStarNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "starNumber");
            int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
            int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
            int _cursorIndexOfRightCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rightCount");
            int _cursorIndexOfUScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uScore");
            int _cursorIndexOfSpendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "spendTime");
            int _cursorIndexOfUTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uTotalScore");
            int _cursorIndexOfUTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "uTotalCount");
            int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNum");
            int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            // Stays null unless moveToFirst finds a row; only that first row is mapped, and any
            // further ones are ignored.
            SubjectLevelEntity _result = null;
            if (_cursor.moveToFirst()) {
                _result = new SubjectLevelEntity();
                _result.remark = _cursor.getString(_cursorIndexOfRemark);
                _result.nodeId = _cursor.getString(_cursorIndexOfNodeId);
                _result.courseId = _cursor.getString(_cursorIndexOfCourseId);
                _result.lock = _cursor.getInt(_cursorIndexOfLock) != 0;
                _result.progressPercent = _cursor.getInt(_cursorIndexOfProgressPercent);
                _result.starNumber = _cursor.getInt(_cursorIndexOfStarNumber);
                _result.flag = _cursor.getInt(_cursorIndexOfFlag);
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.state = _cursor.getInt(_cursorIndexOfState);
                _result.totalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                _result.totalScore = _cursor.getFloat(_cursorIndexOfTotalScore);
                _result.rightCount = _cursor.getInt(_cursorIndexOfRightCount);
                _result.uScore = _cursor.getFloat(_cursorIndexOfUScore);
                _result.spendTime = _cursor.getInt(_cursorIndexOfSpendTime);
                _result.uTotalScore = _cursor.getFloat(_cursorIndexOfUTotalScore);
                _result.uTotalCount = _cursor.getInt(_cursorIndexOfUTotalCount);
                _result.sortNum = _cursor.getInt(_cursorIndexOfSortNum);
                _result.accuracy = _cursor.getInt(_cursorIndexOfAccuracy);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Example: a course whose rows have sortNum 1, 2, 3 and 5 gives 3 for sortNum 3, and also 3
     * for sortNum 4, since the test is <= and no row has 4.
     */
    @Override // com.edu.framework.db.dao.review.SubjectLevelDao
    public int countUpToSortNum(String courseId, int sortNum) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*) from tb_subject_level where courseId=? and sortNum<=?", 2);
        if (courseId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, courseId);
        }
        _statement.bindLong(2, sortNum);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest sortNum among the course's rows whose lock equals the argument, with true bound as
     * 1. When no row matches, max() still returns one row holding NULL, so moveToFirst succeeds
     * and the result is getInt of that NULL rather than the 0 fallback.
     */
    @Override // com.edu.framework.db.dao.review.SubjectLevelDao
    public int getMaxSortNum(String courseId, boolean lock) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select max(sortNum) from tb_subject_level where courseId=? and lock=?", 2);
        if (courseId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, courseId);
        }
        _statement.bindLong(2, lock ? 1L : 0L);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts a course's rows by their lock value; the flag column plays no part in this query.
     * Example: 4 rows with lock 1 and 6 with lock 0 give 4 for true and 6 for false.
     */
    @Override // com.edu.framework.db.dao.review.SubjectLevelDao
    public int getCountByFlag(String courseId, boolean lock) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*) from tb_subject_level where courseId=? and lock=?", 2);
        if (courseId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, courseId);
        }
        _statement.bindLong(2, lock ? 1L : 0L);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Performs the same lookup and mapping as findByNodeId: the first row whose nodeId matches, or
     * null when no row does.
     */
    @Override // com.edu.framework.db.dao.review.SubjectLevelDao
    public SubjectLevelEntity getByNodeId(String nodeId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_subject_level where nodeId = ?", 1);
        if (nodeId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, nodeId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
            int _cursorIndexOfProgressPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "progressPercent");
            int _cursorIndexOfStarNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "starNumber");
            int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
            int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
            int _cursorIndexOfRightCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rightCount");
            int _cursorIndexOfUScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uScore");
            int _cursorIndexOfSpendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "spendTime");
            int _cursorIndexOfUTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uTotalScore");
            int _cursorIndexOfUTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "uTotalCount");
            int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNum");
            int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            SubjectLevelEntity _result = null;
            if (_cursor.moveToFirst()) {
                _result = new SubjectLevelEntity();
                _result.remark = _cursor.getString(_cursorIndexOfRemark);
                _result.nodeId = _cursor.getString(_cursorIndexOfNodeId);
                _result.courseId = _cursor.getString(_cursorIndexOfCourseId);
                _result.lock = _cursor.getInt(_cursorIndexOfLock) != 0;
                _result.progressPercent = _cursor.getInt(_cursorIndexOfProgressPercent);
                _result.starNumber = _cursor.getInt(_cursorIndexOfStarNumber);
                _result.flag = _cursor.getInt(_cursorIndexOfFlag);
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.state = _cursor.getInt(_cursorIndexOfState);
                _result.totalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                _result.totalScore = _cursor.getFloat(_cursorIndexOfTotalScore);
                _result.rightCount = _cursor.getInt(_cursorIndexOfRightCount);
                _result.uScore = _cursor.getFloat(_cursorIndexOfUScore);
                _result.spendTime = _cursor.getInt(_cursorIndexOfSpendTime);
                _result.uTotalScore = _cursor.getFloat(_cursorIndexOfUTotalScore);
                _result.uTotalCount = _cursor.getInt(_cursorIndexOfUTotalCount);
                _result.sortNum = _cursor.getInt(_cursorIndexOfSortNum);
                _result.accuracy = _cursor.getInt(_cursorIndexOfAccuracy);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * locked starts false, so a node with no row reads as unlocked; otherwise any nonzero stored
     * lock gives true.
     */
    @Override // com.edu.framework.db.dao.review.SubjectLevelDao
    public boolean isLocked(String nodeId) {
        boolean locked = false;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select lock from tb_subject_level where nodeId=?", 1);
        if (nodeId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, nodeId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Only the first matching row is read, as in the other single-value lookups.
            if (_cursor.moveToFirst()) {
                locked = _cursor.getInt(0) != 0;
            }
            return locked;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
