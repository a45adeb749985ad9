/*
 * Implements voucher practice storage on a Room database against table tb_voucher_practice. The
 * constructor prepares one insert adapter and two shared update statements once. Each write method
 * binds its arguments in the column order of its SQL, runs the statement inside a database
 * transaction and commits only if it completes. Reads bind into a pooled RoomSQLiteQuery, then map
 * cursor rows field by field into VoucherPracticeEntity objects, closing the cursor and releasing
 * the query afterwards. The entity's uScore is bound as a double and read back as a float.
 */
package com.edu.framework.db.voucher;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.voucher.VoucherPracticeEntity;

import java.util.ArrayList;
import java.util.List;

public final class VoucherPracticeDaoImpl extends VoucherPracticeDao {
    /**
     * Shared by every method, and each one calls assertNotSuspendingTransaction on it before
     * touching the database.
     */
    private final RoomDatabase database;

    /**
     * Compiles the INSERT OR REPLACE once and binds a VoucherPracticeEntity into it; only insert
     * uses it.
     */
    private final EntityInsertionAdapter<VoucherPracticeEntity> insertionAdapter;

    /**
     * Reusable compiled statement for updateAnswer, narrowed to one subjectId and id pair; it is
     * handed out with acquire and must be given back with release.
     */
    private final SharedSQLiteStatement updateAnswerStatement;

    private final SharedSQLiteStatement updateAllStatement;

    public VoucherPracticeDaoImpl(RoomDatabase _db) {
        this.database = _db;
        this.insertionAdapter = new EntityInsertionAdapter<VoucherPracticeEntity>(_db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE deletes a row that conflicts on a unique or primary key before
                // inserting, so re-inserting an entity with an existing key overwrites it instead
                // of failing. nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is
                // written with a NULL id, while any other id is stored as given.
                return "INSERT OR REPLACE INTO `tb_voucher_practice` (`remark`,`id`,`voucherGroupId`,`subjectId`,`uAnswer`,`uScore`,`state`) VALUES (?,nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VoucherPracticeEntity value) {
                if (value.remark == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.remark);
                }
                stmt.bindLong(2, value.id);
                if (value.voucherGroupId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.voucherGroupId);
                }
                if (value.subjectId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.subjectId);
                }
                if (value.uAnswer == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.uAnswer);
                }
                // The float score is widened to double for binding; the read methods narrow it
                // back with getFloat.
                stmt.bindDouble(6, value.uScore);
                stmt.bindLong(7, value.state);
            }
        };
        this.updateAnswerStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                // Parameter order is answer, score, state, then the subjectId and id of the WHERE
                // clause; updateAnswer binds them in exactly that order.
                return "update tb_voucher_practice set uAnswer=?,uScore=?,state=? where subjectId=? and id=?";
            }
        };
        this.updateAllStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                return "update tb_voucher_practice set uAnswer=?,uScore=?,state=?";
            }
        };
    }

    /**
     * Returns the first row matching both voucherGroupId and subjectId, or null when none does. A
     * null argument is bound as SQL NULL, and because NULL = NULL is never true in SQL, such a
     * lookup finds nothing and returns null.
     */
    @Override
    public VoucherPracticeEntity getByGroupAndSubject(String voucherGroupId, String subjectId) {
        VoucherPracticeEntity _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from tb_voucher_practice where voucherGroupId =? and subjectId=?", 2);
        if (voucherGroupId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, voucherGroupId);
        }
        if (subjectId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, subjectId);
        }
        this.database.assertNotSuspendingTransaction();
        // Runs outside any transaction and without a cancellation signal; the cursor stays open
        // until the finally block below.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indexes are resolved by name once, before any row is read; a column missing
            // from the result throws rather than reading the wrong slot.
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfVoucherGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "voucherGroupId");
            int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
            int _cursorIndexOfUAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "uAnswer");
            int _cursorIndexOfUScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uScore");
            int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            // moveToFirst is false on an empty result, which yields null; when several rows match,
            // only the first one the cursor returns is mapped.
            if (_cursor.moveToFirst()) {
                VoucherPracticeEntity _result2 = new VoucherPracticeEntity();
                _result2.remark = _cursor.getString(_cursorIndexOfRemark);
                _result2.id = _cursor.getLong(_cursorIndexOfId);
                _result2.voucherGroupId = _cursor.getString(_cursorIndexOfVoucherGroupId);
                _result2.subjectId = _cursor.getString(_cursorIndexOfSubjectId);
                _result2.uAnswer = _cursor.getString(_cursorIndexOfUAnswer);
                _result2.uScore = _cursor.getFloat(_cursorIndexOfUScore);
                _result2.state = _cursor.getInt(_cursorIndexOfState);
                _result = _result2;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fetches every row in group groupId whose subjectId is in subjects, with one placeholder per
     * subject. For three subjects the SQL ends in subjectId in (?,?,?) and four arguments are
     * acquired: the group id at index 1 and the subjects at 2, 3 and 4 in list order. A null
     * subjects list throws at size(), and the SQL sets no order for the returned rows.
     */
    @Override
    public List<VoucherPracticeEntity> getBySubjects(String groupId, List<String> subjects) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM tb_voucher_practice WHERE voucherGroupId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" and subjectId in (");
        // Both the placeholder count and the acquired argument count derive from this size, so the
        // loop below must bind exactly this many values after the group id.
        int _inputSize = subjects.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 1);
        if (groupId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, groupId);
        }
        // subject ids follow the group id parameter
        int _argIndex = 2;
        for (String _item : subjects) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.assertNotSuspendingTransaction();
        // Unlike the single-row reads, this query runs inside a transaction, which is committed
        // only once all rows are mapped.
        this.database.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfVoucherGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "voucherGroupId");
                int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
                int _cursorIndexOfUAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "uAnswer");
                int _cursorIndexOfUScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uScore");
                int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                // Presized to the cursor's row count; a query with no matches yields an empty
                // list, not null.
                List<VoucherPracticeEntity> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    VoucherPracticeEntity _item2 = new VoucherPracticeEntity();
                    _item2.remark = _cursor.getString(_cursorIndexOfRemark);
                    _item2.id = _cursor.getLong(_cursorIndexOfId);
                    _item2.voucherGroupId = _cursor.getString(_cursorIndexOfVoucherGroupId);
                    _item2.subjectId = _cursor.getString(_cursorIndexOfSubjectId);
                    _item2.uAnswer = _cursor.getString(_cursorIndexOfUAnswer);
                    _item2.uScore = _cursor.getFloat(_cursorIndexOfUScore);
                    _item2.state = _cursor.getInt(_cursorIndexOfState);
                    _result.add(_item2);
                }
                // Marked successful only after the loop finishes, so an exception while mapping
                // ends the transaction without success.
                this.database.setTransactionSuccessful();
                _cursor.close();
                _statement.release();
                return _result;
            } catch (Throwable th) {
                _cursor.close();
                _statement.release();
                throw th;
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Looks up a single row by id, binding the given string as the id argument; a null id binds
     * SQL NULL, matches nothing and returns null. Mapping follows getByGroupAndSubject and keeps
     * only the first row.
     */
    @Override
    public VoucherPracticeEntity getById(String id) {
        VoucherPracticeEntity _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_voucher_practice WHERE id=?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfVoucherGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "voucherGroupId");
            int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
            int _cursorIndexOfUAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "uAnswer");
            int _cursorIndexOfUScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uScore");
            int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            if (_cursor.moveToFirst()) {
                VoucherPracticeEntity _result2 = new VoucherPracticeEntity();
                _result2.remark = _cursor.getString(_cursorIndexOfRemark);
                _result2.id = _cursor.getLong(_cursorIndexOfId);
                _result2.voucherGroupId = _cursor.getString(_cursorIndexOfVoucherGroupId);
                _result2.subjectId = _cursor.getString(_cursorIndexOfSubjectId);
                _result2.uAnswer = _cursor.getString(_cursorIndexOfUAnswer);
                _result2.uScore = _cursor.getFloat(_cursorIndexOfUScore);
                _result2.state = _cursor.getInt(_cursorIndexOfState);
                _result = _result2;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Writes one entity through the INSERT OR REPLACE adapter inside a transaction; if the insert
     * throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
     */
    @Override
    public void insert(VoucherPracticeEntity practice) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(practice);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Sets answer, score and state on rows matching both subjectId and id. The affected-row count
     * from executeUpdateDelete is discarded, so when no row matches nothing changes and no error
     * is raised; a null subjectId or id binds SQL NULL and likewise matches nothing.
     */
    @Override
    public void updateAnswer(String subjectId, String id, String answer, float score, int state) {
        this.database.assertNotSuspendingTransaction();
        // The shared compiled statement must be returned with release, which the finally block
        // does even when the update throws.
        SupportSQLiteStatement _stmt = this.updateAnswerStatement.acquire();
        if (answer == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, answer);
        }
        _stmt.bindDouble(2, score);
        _stmt.bindLong(3, state);
        if (subjectId == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, subjectId);
        }
        if (id == null) {
            _stmt.bindNull(5);
        } else {
            _stmt.bindString(5, id);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateAnswerStatement.release(_stmt);
        }
    }

    /**
     * Applies the same answer, score and state to every row of tb_voucher_practice, because the
     * SQL for this statement has no WHERE clause; on an empty table nothing changes. The write
     * runs in a transaction and the shared statement is released in the finally block.
     */
    @Override
    public void updateScore(String answer, float score, int state) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateAllStatement.acquire();
        if (answer == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, answer);
        }
        _stmt.bindDouble(2, score);
        _stmt.bindLong(3, state);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateAllStatement.release(_stmt);
        }
    }
}
