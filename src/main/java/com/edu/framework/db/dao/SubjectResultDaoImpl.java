package com.edu.framework.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.l;
import androidx.room.o;
import androidx.room.r.b_2;
import androidx.room.r.c_2;

import com.edu.framework.db.entity.subject.SubjectResultEntity;

/**
 * Data access for tb_subject_result. Rows are looked up by homeworkId.
 */
public final class SubjectResultDaoImpl extends SubjectResultDao {
  private final RoomDatabase __db;

  private final androidx.room.c_2<SubjectResultEntity> __insertionAdapterOfSubjectResultEntity;

  private final o __preparedStmtOfClearAll;

  public SubjectResultDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubjectResultEntity = new androidx.room.c_2<SubjectResultEntity>(__db) {
      @Override
      public String d() {
        // A result colliding on a unique key replaces the stored row. The four placeholders must
        // stay in the same order as the column list.
        return "INSERT OR REPLACE INTO `tb_subject_result` (`remark`,`homeworkId`,`countScore`,`score`) VALUES (?,?,?,?)";
      }

      @Override
      public void g(b.r.a.f stmt, SubjectResultEntity value) {
        if (value.remark == null) {
          stmt.g(1);
        } else {
          stmt.a(1, value.remark);
        }
        if (value.homeworkId == null) {
          stmt.g(2);
        } else {
          stmt.a(2, value.homeworkId);
        }
        stmt.d(3, value.countScore);
        stmt.d(4, value.score);
      }
    };
    // The update adapter is created but not retained.
    new androidx.room.b_2<SubjectResultEntity>(__db) {
      @Override
      public String d() {
        // homeworkId is bound twice, once as a new value in slot 2 and once in the WHERE clause in
        // slot 5, so both slots always carry the same value.
        return "UPDATE OR REPLACE `tb_subject_result` SET `remark` = ?,`homeworkId` = ?,`countScore` = ?,`score` = ? WHERE `homeworkId` = ?";
      }

      @Override
      public void g(b.r.a.f stmt, SubjectResultEntity value) {
        if (value.remark == null) {
          stmt.g(1);
        } else {
          stmt.a(1, value.remark);
        }
        if (value.homeworkId == null) {
          stmt.g(2);
        } else {
          stmt.a(2, value.homeworkId);
        }
        stmt.d(3, value.countScore);
        stmt.d(4, value.score);
        if (value.homeworkId == null) {
          stmt.g(5);
        } else {
          stmt.a(5, value.homeworkId);
        }
      }
    };
    this.__preparedStmtOfClearAll = new o(__db) {
      @Override
      public String d() {
        final String _query = "delete from tb_subject_result";
        return _query;
      }
    };
  }

  /**
   * Saving twice with the same key keeps only the last result.
   */
  @Override
  public void saveResult(SubjectResultEntity entity) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfSubjectResultEntity.i(entity);
      __db.r();
    } finally {
      __db.g();
    }
  }

  /**
   * Returns null when no row matches, and always when nodeId is null, because "=" never matches
   * NULL.
   */
  @Override
  public SubjectResultEntity getResult(String nodeId) {
    final String _sql = "select * from tb_subject_result where homeworkId=?";
    final l _statement = l.T(_sql, 1);
    int _argIndex = 1;
    if (nodeId == null) {
      _statement.g(_argIndex);
    } else {
      _statement.a(_argIndex, nodeId);
    }
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = b_2.b(_cursor, "remark");
      final int _cursorIndexOfHomeworkId = b_2.b(_cursor, "homeworkId");
      final int _cursorIndexOfCountScore = b_2.b(_cursor, "countScore");
      final int _cursorIndexOfScore = b_2.b(_cursor, "score");
      final SubjectResultEntity _result;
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
      _statement.W();
    }
  }

  /**
   * Removes all stored results, whatever their homeworkId.
   */
  @Override
  public void clearAll() {
    __db.b();
    final b.r.a.f _stmt = __preparedStmtOfClearAll.a();
    __db.c();
    try {
      _stmt.n();
      __db.r();
    } finally {
      __db.g();
      __preparedStmtOfClearAll.f(_stmt);
    }
  }
}
