/*
 * Stores and reads per-homework result rows in tb_subject_result through a RoomDatabase.
 * saveResult writes a whole SubjectResultEntity with INSERT OR REPLACE inside a transaction.
 * getResult maps the first row whose homeworkId equals its argument into a new entity, or returns
 * null. clearAll empties the table, and the constructor builds the insert adapter and the delete
 * statement once so every call reuses them.
 */
package com.edu.framework.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.edu.framework.db.entity.subject.SubjectResultEntity;

public final class SubjectResultDaoImpl extends SubjectResultDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubjectResultEntity> __insertionAdapterOfSubjectResultEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public SubjectResultDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubjectResultEntity = new EntityInsertionAdapter<SubjectResultEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow the column list: remark 1, homeworkId 2, countScore 3, score 4. A
        // row that clashes on a key or unique column is replaced.
        return "INSERT OR REPLACE INTO `tb_subject_result` (`remark`,`homeworkId`,`countScore`,`score`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubjectResultEntity value) {
        if (value.remark == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.remark);
        }
        if (value.homeworkId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.homeworkId);
        }
        // Both float scores are widened to double for binding and are read back with getFloat.
        stmt.bindDouble(3, value.countScore);
        stmt.bindDouble(4, value.score);
      }
    };
    // The update adapter is created but not retained.
    new EntityDeletionOrUpdateAdapter<SubjectResultEntity>(__db) {
      @Override
      public String createQuery() {
        // homeworkId appears both in SET and as the WHERE key, so bind below fills position 5 with
        // the same value as position 2.
        return "UPDATE OR REPLACE `tb_subject_result` SET `remark` = ?,`homeworkId` = ?,`countScore` = ?,`score` = ? WHERE `homeworkId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubjectResultEntity value) {
        if (value.remark == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.remark);
        }
        if (value.homeworkId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.homeworkId);
        }
        stmt.bindDouble(3, value.countScore);
        stmt.bindDouble(4, value.score);
        if (value.homeworkId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.homeworkId);
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_subject_result";
        return _query;
      }
    };
  }

  @Override
  public void saveResult(SubjectResultEntity entity) {
    // Runs the insert in its own transaction; an exception skips setTransactionSuccessful, so
    // endTransaction rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubjectResultEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SubjectResultEntity getResult(String nodeId) {
    // The argument named nodeId is matched against homeworkId, and a null argument binds NULL,
    // which matches no row.
    final String _sql = "select * from tb_subject_result where homeworkId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (nodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nodeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfHomeworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeworkId");
      final int _cursorIndexOfCountScore = CursorUtil.getColumnIndexOrThrow(_cursor, "countScore");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final SubjectResultEntity _result;
      // Only the first matching row is read; when there is none, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new SubjectResultEntity();
        _result.remark = _cursor.getString(_cursorIndexOfRemark);
        _result.homeworkId = _cursor.getString(_cursorIndexOfHomeworkId);
        _result.countScore = _cursor.getFloat(_cursorIndexOfCountScore);
        _result.score = _cursor.getFloat(_cursorIndexOfScore);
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
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // Deletes every result row; the shared statement is released after the transaction ends, so
    // the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }
}
