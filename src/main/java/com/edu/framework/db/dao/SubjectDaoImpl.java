/*
 * Maps SubjectEntity objects to and from the tb_subject table through a RoomDatabase. Writes go
 * through an insertion adapter and a shared delete statement. Each write runs in a transaction
 * that commits only when the statement finishes without throwing. Every read follows one pattern:
 * acquire a pooled RoomSQLiteQuery, bind its single argument (NULL when the argument is null), run
 * it with DBUtil.query, resolve the fourteen column indexes by name, copy each row into a new
 * SubjectEntity, then close the cursor and release the query in a finally block. The list reads
 * return only tb_subject columns, but they filter and order by a joined link table.
 */
package com.edu.framework.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.subject.SubjectEntity;

import java.util.ArrayList;
import java.util.List;

public final class SubjectDaoImpl extends SubjectDao {
    /**
     * Database that every statement, query and transaction in this class runs against; the
     * adapters built in the constructor use the same instance.
     */
    private final RoomDatabase __db;

    /**
     * Compiles the INSERT OR REPLACE statement once and binds each entity into it; only insertAll
     * uses it.
     */
    private final EntityInsertionAdapter<SubjectEntity> __insertionAdapterOfSubjectEntity;

    /**
     * One compiled delete statement reused across deleteAll calls; it is acquired before use and
     * released afterwards so the next call can take it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SubjectDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The column list order fixes the parameter indexes used in bind: remark is 1, serverId is
        // 2, and so on up to formula at 14. Adding or reordering a column means renumbering every
        // bind call below.
        this.__insertionAdapterOfSubjectEntity = new EntityInsertionAdapter<SubjectEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that a new row colliding with an existing row on a unique key
                // deletes that row and takes its place, so inserting a row whose key is already
                // stored overwrites it instead of throwing.
                return "INSERT OR REPLACE INTO `tb_subject` (`remark`,`serverId`,`parentId`,`type`,`question`,`body`,`answer`,`analysis`,`score`,`favFlag`,`level`,`scoreRule`,`keyWord`,`formula`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SubjectEntity value) {
                // Object fields are null-checked and bound with bindNull because bindString does
                // not accept null; the column then holds SQL NULL and reads back as a null String.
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
                if (value.parentId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.parentId);
                }
                // Primitive fields cannot be null, so type, score, favFlag, level, scoreRule and
                // formula are bound without a check; a zero field is stored as 0, not NULL.
                stmt.bindLong(4, value.type);
                if (value.question == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.question);
                }
                if (value.body == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.body);
                }
                if (value.answer == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.answer);
                }
                if (value.analysis == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.analysis);
                }
                // score is bound as a double here, but every query below reads it back with
                // getFloat, so any precision beyond a float is lost on the round trip.
                stmt.bindDouble(9, value.score);
                stmt.bindLong(10, value.favFlag);
                stmt.bindLong(11, value.level);
                stmt.bindLong(12, value.scoreRule);
                if (value.keyWord == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.keyWord);
                }
                stmt.bindLong(14, value.formula);
            }
        };
        new EntityDeletionOrUpdateAdapter<SubjectEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `tb_subject` SET `remark` = ?,`serverId` = ?,`parentId` = ?,`type` = ?,`question` = ?,`body` = ?,`answer` = ?,`analysis` = ?,`score` = ?,`favFlag` = ?,`level` = ?,`scoreRule` = ?,`keyWord` = ?,`formula` = ? WHERE `serverId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SubjectEntity value) {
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
                if (value.parentId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.parentId);
                }
                stmt.bindLong(4, value.type);
                if (value.question == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.question);
                }
                if (value.body == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.body);
                }
                if (value.answer == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.answer);
                }
                if (value.analysis == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.analysis);
                }
                stmt.bindDouble(9, value.score);
                stmt.bindLong(10, value.favFlag);
                stmt.bindLong(11, value.level);
                stmt.bindLong(12, value.scoreRule);
                if (value.keyWord == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.keyWord);
                }
                stmt.bindLong(14, value.formula);
                if (value.serverId == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.serverId);
                }
            }
        };
        // The statement has no parameters, so a single compiled instance can serve every deleteAll
        // call.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from tb_subject";
            }
        };
    }

    /**
     * Inserts the whole list in one transaction. If any row fails, setTransactionSuccessful is
     * never reached and endTransaction rolls back the rows already written, so the table never
     * holds part of a batch. An empty list opens and commits a transaction that changes nothing.
     */
    @Override
    public void insertAll(final List<SubjectEntity> subjectList) {
        // Throws when called while a suspending transaction is active; every method in this class
        // makes the same check before it touches the database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSubjectEntity.insert(subjectList);
            // Marks the transaction for commit; execution reaches this line only when insert
            // returns normally.
            __db.setTransactionSuccessful();
        } finally {
            // Runs in every case, committing if the transaction was marked successful and rolling
            // back otherwise, so an exception cannot leave the transaction open.
            __db.endTransaction();
        }
    }

    /**
     * Removes every row of tb_subject in one transaction; on an empty table the delete affects
     * zero rows and still commits.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Taken before the transaction begins and handed back in the finally block after the
        // transaction ends, so the shared statement is released even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction. Without it the shared statement would stay
            // marked in use, and each later acquire would compile a fresh statement instead of
            // reusing this one.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns the first row whose serverId equals the argument, or null when none matches. A null
     * argument is bound as NULL, and serverId = NULL is never true in SQL, so it always yields
     * null rather than a row with a null serverId.
     */
    @Override
    public SubjectEntity getByServerId(String serverId) {
        final String _sql = "select * from tb_subject where serverId=?";
        // Takes a pooled query object sized for one argument. It is released exactly once, in the
        // finally block, and must not be touched afterwards because the pool may hand it to
        // another caller.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (serverId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serverId);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the query without a cursor copy and without a cancellation signal; this method owns
        // the cursor and closes it in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws if a column is missing, so a schema without one of
            // these fourteen columns fails here instead of returning half-filled entities.
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
            final int _cursorIndexOfAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "analysis");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfFavFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "favFlag");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfScoreRule = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreRule");
            final int _cursorIndexOfKeyWord = CursorUtil.getColumnIndexOrThrow(_cursor, "keyWord");
            final int _cursorIndexOfFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "formula");
            final SubjectEntity _result;
            // Only the first row is read. If several rows share the serverId, the rest are
            // ignored, and the query has no ORDER BY, so which row comes first is not fixed.
            if(_cursor.moveToFirst()) {
                _result = new SubjectEntity();
                _result.remark = _cursor.getString(_cursorIndexOfRemark);
                _result.serverId = _cursor.getString(_cursorIndexOfServerId);
                _result.parentId = _cursor.getString(_cursorIndexOfParentId);
                _result.type = _cursor.getInt(_cursorIndexOfType);
                _result.question = _cursor.getString(_cursorIndexOfQuestion);
                _result.body = _cursor.getString(_cursorIndexOfBody);
                _result.answer = _cursor.getString(_cursorIndexOfAnswer);
                _result.analysis = _cursor.getString(_cursorIndexOfAnalysis);
                _result.score = _cursor.getFloat(_cursorIndexOfScore);
                _result.favFlag = _cursor.getInt(_cursorIndexOfFavFlag);
                _result.level = _cursor.getInt(_cursorIndexOfLevel);
                _result.scoreRule = _cursor.getInt(_cursorIndexOfScoreRule);
                _result.keyWord = _cursor.getString(_cursorIndexOfKeyWord);
                _result.formula = _cursor.getInt(_cursorIndexOfFormula);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, and both steps run whether
            // mapping succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists the subjects linked to a node through tb_level_subject_group, ordered by subject type
     * ascending and, within one type, by link time descending. For example, links (type 1, time
     * 5), (type 1, time 9) and (type 0, time 3) come back as type 0/time 3, type 1/time 9, type
     * 1/time 5.
     */
    @Override
    public List<SubjectEntity> getByNodeId(String nodeId) {
        // The WHERE condition on sg.nodeId drops rows where the left join found no link, so only
        // subjects linked to this node appear. A subject linked to the node by two rows appears
        // twice.
        final String _sql = "select s.* from tb_subject s left join tb_level_subject_group sg on s.serverId=sg.subjectId " +
                " where sg.nodeId=? order by s.type asc , sg.time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null nodeId is bound as NULL, which matches no row, so the result is an empty list.
        if (nodeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, nodeId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
            final int _cursorIndexOfAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "analysis");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfFavFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "favFlag");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfScoreRule = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreRule");
            final int _cursorIndexOfKeyWord = CursorUtil.getColumnIndexOrThrow(_cursor, "keyWord");
            final int _cursorIndexOfFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "formula");
            // Presized to the row count. The list is returned empty, not null, when nothing
            // matches.
            final List<SubjectEntity> _result = new ArrayList<SubjectEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row once, in
            // query order, and a separate entity is built for each.
            while(_cursor.moveToNext()) {
                final SubjectEntity _item;
                _item = new SubjectEntity();
                _item.remark = _cursor.getString(_cursorIndexOfRemark);
                _item.serverId = _cursor.getString(_cursorIndexOfServerId);
                _item.parentId = _cursor.getString(_cursorIndexOfParentId);
                _item.type = _cursor.getInt(_cursorIndexOfType);
                _item.question = _cursor.getString(_cursorIndexOfQuestion);
                _item.body = _cursor.getString(_cursorIndexOfBody);
                _item.answer = _cursor.getString(_cursorIndexOfAnswer);
                _item.analysis = _cursor.getString(_cursorIndexOfAnalysis);
                _item.score = _cursor.getFloat(_cursorIndexOfScore);
                _item.favFlag = _cursor.getInt(_cursorIndexOfFavFlag);
                _item.level = _cursor.getInt(_cursorIndexOfLevel);
                _item.scoreRule = _cursor.getInt(_cursorIndexOfScoreRule);
                _item.keyWord = _cursor.getString(_cursorIndexOfKeyWord);
                _item.formula = _cursor.getInt(_cursorIndexOfFormula);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists the subjects of one homework content from tb_subject_group, keeping only link rows
     * with crosshead = 0 and ordering by link type, then sort. For example, links (type 2, sort
     * 1), (type 1, sort 3) and (type 1, sort 2) give type 1/sort 2, type 1/sort 3, type 2/sort 1.
     * A null hwContentId matches nothing and yields an empty list.
     */
    @Override
    public List<SubjectEntity> getByHwContentIdSorted(String hwContentId) {
        // Filtering on sg columns in WHERE removes subjects that have no matching link. Duplicate
        // link rows for one subject produce duplicate entities.
        final String _sql = "select s.* from tb_subject s left join tb_subject_group sg on s.serverId=sg.subjectId " +
                " where sg.hwContentId=? and sg.crosshead = 0 order by sg.type , sg.sort";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (hwContentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, hwContentId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
            final int _cursorIndexOfAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "analysis");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfFavFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "favFlag");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfScoreRule = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreRule");
            final int _cursorIndexOfKeyWord = CursorUtil.getColumnIndexOrThrow(_cursor, "keyWord");
            final int _cursorIndexOfFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "formula");
            final List<SubjectEntity> _result = new ArrayList<SubjectEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SubjectEntity _item;
                _item = new SubjectEntity();
                _item.remark = _cursor.getString(_cursorIndexOfRemark);
                _item.serverId = _cursor.getString(_cursorIndexOfServerId);
                _item.parentId = _cursor.getString(_cursorIndexOfParentId);
                _item.type = _cursor.getInt(_cursorIndexOfType);
                _item.question = _cursor.getString(_cursorIndexOfQuestion);
                _item.body = _cursor.getString(_cursorIndexOfBody);
                _item.answer = _cursor.getString(_cursorIndexOfAnswer);
                _item.analysis = _cursor.getString(_cursorIndexOfAnalysis);
                _item.score = _cursor.getFloat(_cursorIndexOfScore);
                _item.favFlag = _cursor.getInt(_cursorIndexOfFavFlag);
                _item.level = _cursor.getInt(_cursorIndexOfLevel);
                _item.scoreRule = _cursor.getInt(_cursorIndexOfScoreRule);
                _item.keyWord = _cursor.getString(_cursorIndexOfKeyWord);
                _item.formula = _cursor.getInt(_cursorIndexOfFormula);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same filter as getByHwContentIdSorted. The only difference is that ties on sg.type
     * are broken by sg.normalSort instead of sg.sort, so the two methods can return the same
     * subjects in different orders.
     */
    @Override
    public List<SubjectEntity> getByHwContentIdNormalSorted(String hwContentId) {
        final String _sql = "select s.* from tb_subject s left join tb_subject_group sg on s.serverId=sg.subjectId " +
                " where sg.hwContentId=? and sg.crosshead = 0 order by sg.type , sg.normalSort";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (hwContentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, hwContentId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
            final int _cursorIndexOfAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "analysis");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfFavFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "favFlag");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfScoreRule = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreRule");
            final int _cursorIndexOfKeyWord = CursorUtil.getColumnIndexOrThrow(_cursor, "keyWord");
            final int _cursorIndexOfFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "formula");
            final List<SubjectEntity> _result = new ArrayList<SubjectEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SubjectEntity _item;
                _item = new SubjectEntity();
                _item.remark = _cursor.getString(_cursorIndexOfRemark);
                _item.serverId = _cursor.getString(_cursorIndexOfServerId);
                _item.parentId = _cursor.getString(_cursorIndexOfParentId);
                _item.type = _cursor.getInt(_cursorIndexOfType);
                _item.question = _cursor.getString(_cursorIndexOfQuestion);
                _item.body = _cursor.getString(_cursorIndexOfBody);
                _item.answer = _cursor.getString(_cursorIndexOfAnswer);
                _item.analysis = _cursor.getString(_cursorIndexOfAnalysis);
                _item.score = _cursor.getFloat(_cursorIndexOfScore);
                _item.favFlag = _cursor.getInt(_cursorIndexOfFavFlag);
                _item.level = _cursor.getInt(_cursorIndexOfLevel);
                _item.scoreRule = _cursor.getInt(_cursorIndexOfScoreRule);
                _item.keyWord = _cursor.getString(_cursorIndexOfKeyWord);
                _item.formula = _cursor.getInt(_cursorIndexOfFormula);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists the subjects linked to a level through tb_accountant_resource, keeping only link rows
     * with type 7 and crosshead 0. The rows are sorted by subjectId, which the join makes equal to
     * s.serverId, so the result comes in ascending serverId order.
     */
    @Override
    public List<SubjectEntity> getByLevelId(String levelId) {
        // The type = 7 and crosshead = 0 conditions test the link row, not the subject, so the
        // subject's own type column is not filtered here.
        final String _sql = "select s.* from tb_subject s left join tb_accountant_resource sg on s.serverId=sg.subjectId " +
                " where sg.levelId=?  and sg.type = 7  and sg.crosshead = 0  order by sg.subjectId";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (levelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, levelId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
            final int _cursorIndexOfAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "analysis");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfFavFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "favFlag");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfScoreRule = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreRule");
            final int _cursorIndexOfKeyWord = CursorUtil.getColumnIndexOrThrow(_cursor, "keyWord");
            final int _cursorIndexOfFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "formula");
            final List<SubjectEntity> _result = new ArrayList<SubjectEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SubjectEntity _item;
                _item = new SubjectEntity();
                _item.remark = _cursor.getString(_cursorIndexOfRemark);
                _item.serverId = _cursor.getString(_cursorIndexOfServerId);
                _item.parentId = _cursor.getString(_cursorIndexOfParentId);
                _item.type = _cursor.getInt(_cursorIndexOfType);
                _item.question = _cursor.getString(_cursorIndexOfQuestion);
                _item.body = _cursor.getString(_cursorIndexOfBody);
                _item.answer = _cursor.getString(_cursorIndexOfAnswer);
                _item.analysis = _cursor.getString(_cursorIndexOfAnalysis);
                _item.score = _cursor.getFloat(_cursorIndexOfScore);
                _item.favFlag = _cursor.getInt(_cursorIndexOfFavFlag);
                _item.level = _cursor.getInt(_cursorIndexOfLevel);
                _item.scoreRule = _cursor.getInt(_cursorIndexOfScoreRule);
                _item.keyWord = _cursor.getString(_cursorIndexOfKeyWord);
                _item.formula = _cursor.getInt(_cursorIndexOfFormula);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Uses the same cleanup as every read: close the cursor, then release the query, so
            // the pooled query goes back to the pool even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
