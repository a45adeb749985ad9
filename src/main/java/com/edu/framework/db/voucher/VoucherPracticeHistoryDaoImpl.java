package com.edu.framework.db.voucher;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.l;
import androidx.room.o;

import b.r.a.f;

import com.edu.framework.db.entity.voucher.VoucherPracticeHistoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * All statements here work on tb_voucher_practice_history; each write pairs a SQL string with a
 * binder that fills its placeholders.
 */
public final class VoucherPracticeHistoryDaoImpl extends VoucherPracticeHistoryDao {
  private final RoomDatabase __db;

  private final androidx.room.c_2<VoucherPracticeHistoryEntity> __insertionAdapterOfVoucherPracticeHistoryEntity;

  private final androidx.room.b_2<VoucherPracticeHistoryEntity> __deletionAdapterOfVoucherPracticeHistoryEntity;

  private final o __preparedStmtOfDeleteAll;

  public VoucherPracticeHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoucherPracticeHistoryEntity = new androidx.room.c_2<VoucherPracticeHistoryEntity>(__db) {
      @Override
      public String d() {
        // OR REPLACE makes a row whose key conflicts overwrite the stored one instead of failing.
        // nullif(?, 0) stores NULL in place of an id of 0. The column order fixes the bind
        // positions below: remark is 1, id is 2, and so on up to courseId at 11.
        return "INSERT OR REPLACE INTO `tb_voucher_practice_history` (`remark`,`id`,`voucherPracticeId`,`subjectId`,`createDate`,`totalScore`,`uScore`,`state`,`exerciseBankId`,`useTime`,`courseId`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f stmt, VoucherPracticeHistoryEntity value) {
        if (value.remark == null) {
          stmt.g(1);
        } else {
          stmt.a(1, value.remark);
        }
        stmt.e(2, value.id);
        if (value.voucherPracticeId == null) {
          stmt.g(3);
        } else {
          stmt.a(3, value.voucherPracticeId);
        }
        if (value.subjectId == null) {
          stmt.g(4);
        } else {
          stmt.a(4, value.subjectId);
        }
        stmt.e(5, value.createDate);
        stmt.d(6, value.totalScore);
        stmt.d(7, value.uScore);
        // The boolean is stored as 1 or 0. The reader treats any non-zero value as true.
        final int _tmp;
        _tmp = value.state ? 1 : 0;
        stmt.e(8, _tmp);
        if (value.exerciseBankId == null) {
          stmt.g(9);
        } else {
          stmt.a(9, value.exerciseBankId);
        }
        stmt.e(10, value.useTime);
        if (value.courseId == null) {
          stmt.g(11);
        } else {
          stmt.a(11, value.courseId);
        }
      }
    };
    this.__deletionAdapterOfVoucherPracticeHistoryEntity = new androidx.room.b_2<VoucherPracticeHistoryEntity>(__db) {
      @Override
      public String d() {
        // Only id selects the row and every other field is ignored. An id with no matching row
        // deletes nothing.
        return "DELETE FROM `tb_voucher_practice_history` WHERE `id` = ?";
      }

      @Override
      public void g(f stmt, VoucherPracticeHistoryEntity value) {
        stmt.e(1, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new o(__db) {
      @Override
      public String d() {
        final String _query = "delete from tb_voucher_practice_history";
        return _query;
      }
    };
  }

  @Override
  public void insert(final VoucherPracticeHistoryEntity contactInfoEntity) {
    __db.b();
    __db.c();
    // r() is reached only if the adapter call returns without throwing. g() in finally runs in
    // both cases.
    try {
      __insertionAdapterOfVoucherPracticeHistoryEntity.i(contactInfoEntity);
      __db.r();
    } finally {
      __db.g();
    }
  }

  @Override
  public void delete(final VoucherPracticeHistoryEntity contactInfoEntity) {
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfVoucherPracticeHistoryEntity.h(contactInfoEntity);
      __db.r();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteAll() {
    __db.b();
    final f _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.n();
      __db.r();
    } finally {
      __db.g();
      // The statement is passed back to its holder even when execution throws.
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  @Override
  public List<VoucherPracticeHistoryEntity> getHistory(final int page) {
    // The argument is bound as LIMIT, so it caps the row count and skips nothing: page 3 yields at
    // most the first three rows. 0 gives an empty list, and a negative value lifts the cap in
    // SQLite. With no ORDER BY, the row order is not fixed.
    final String _sql = "select * from tb_voucher_practice_history limit ?";
    final l _statement = l.T(_sql, 1);
    int _argIndex = 1;
    _statement.e(_argIndex, page);
    __db.b();
    final Cursor _cursor = androidx.room.r.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = androidx.room.r.b_2.b(_cursor, "remark");
      final int _cursorIndexOfId = androidx.room.r.b_2.b(_cursor, "id");
      final int _cursorIndexOfVoucherPracticeId = androidx.room.r.b_2.b(_cursor, "voucherPracticeId");
      final int _cursorIndexOfSubjectId = androidx.room.r.b_2.b(_cursor, "subjectId");
      final int _cursorIndexOfCreateDate = androidx.room.r.b_2.b(_cursor, "createDate");
      final int _cursorIndexOfTotalScore = androidx.room.r.b_2.b(_cursor, "totalScore");
      final int _cursorIndexOfUScore = androidx.room.r.b_2.b(_cursor, "uScore");
      final int _cursorIndexOfState = androidx.room.r.b_2.b(_cursor, "state");
      final int _cursorIndexOfExerciseBankId = androidx.room.r.b_2.b(_cursor, "exerciseBankId");
      final int _cursorIndexOfUseTime = androidx.room.r.b_2.b(_cursor, "useTime");
      final int _cursorIndexOfCourseId = androidx.room.r.b_2.b(_cursor, "courseId");
      // The list is sized from the cursor's row count, so it does not need to grow while rows are
      // added.
      final List<VoucherPracticeHistoryEntity> _result = new ArrayList<VoucherPracticeHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VoucherPracticeHistoryEntity _item;
        _item = new VoucherPracticeHistoryEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.voucherPracticeId = _cursor.getString(_cursorIndexOfVoucherPracticeId);
        _item.subjectId = _cursor.getString(_cursorIndexOfSubjectId);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.totalScore = _cursor.getFloat(_cursorIndexOfTotalScore);
        _item.uScore = _cursor.getFloat(_cursorIndexOfUScore);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfState);
        _item.state = _tmp != 0;
        _item.exerciseBankId = _cursor.getString(_cursorIndexOfExerciseBankId);
        _item.useTime = _cursor.getLong(_cursorIndexOfUseTime);
        _item.courseId = _cursor.getString(_cursorIndexOfCourseId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed in finally, so it is released even if reading a row throws.
      _cursor.close();
      _statement.W();
    }
  }

  @Override
  public int count6() {
    // count(*) always yields exactly one row, so the 0 fallback below applies only if the cursor
    // comes back empty.
    final String _sql = "select count(*) from tb_voucher_practice_history";
    final l _statement = l.T(_sql, 0);
    __db.b();
    final Cursor _cursor = androidx.room.r.c_2.b(__db, _statement, false, null);
    try {
      int _result = 0;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.W();
    }
  }
}
