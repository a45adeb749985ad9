/*
 * Room data access for the tb_voucher_practice_history table: it saves rows, deletes one or all of
 * them, reads a limited batch and counts them. The constructor compiles three reusable statements
 * against the shared database: an insert-or-replace adapter, a delete-by-id adapter and a
 * delete-all statement. Each write asserts the caller is not in a suspending transaction, opens a
 * transaction, runs one statement and commits only when nothing throws. The two queries bind into
 * a pooled RoomSQLiteQuery, read the cursor, and close the cursor and release the query in
 * finally.
 */
package com.edu.framework.db.voucher;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.voucher.VoucherPracticeHistoryEntity;

import java.util.ArrayList;
import java.util.List;

public final class VoucherPracticeHistoryDaoImpl extends VoucherPracticeHistoryDao {
  /**
   * Shared database that compiles every statement here and owns the transactions each method
   * opens.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VoucherPracticeHistoryEntity> __insertionAdapterOfVoucherPracticeHistoryEntity;

  private final EntityDeletionOrUpdateAdapter<VoucherPracticeHistoryEntity> __deletionAdapterOfVoucherPracticeHistoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VoucherPracticeHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoucherPracticeHistoryEntity = new EntityInsertionAdapter<VoucherPracticeHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow the column list, so bind index 1 is remark, 2 is id and 11 is
        // courseId. nullif binds NULL for an id of 0, which lets SQLite choose the key when id is
        // the integer primary key. Any other id goes through OR REPLACE, so an existing row with
        // that id is overwritten rather than raising a conflict.
        return "INSERT OR REPLACE INTO `tb_voucher_practice_history` (`remark`,`id`,`voucherPracticeId`,`subjectId`,`createDate`,`totalScore`,`uScore`,`state`,`exerciseBankId`,`useTime`,`courseId`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoucherPracticeHistoryEntity value) {
        // Nullable strings need the explicit bindNull branch, because the Android bindString
        // rejects a null value.
        if (value.remark == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.remark);
        }
        stmt.bindLong(2, value.id);
        if (value.voucherPracticeId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.voucherPracticeId);
        }
        if (value.subjectId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.subjectId);
        }
        // Primitive fields are bound directly, so a never-set long or float goes in as 0.
        stmt.bindLong(5, value.createDate);
        // The float scores widen to double for binding and come back through getFloat in
        // getHistory.
        stmt.bindDouble(6, value.totalScore);
        stmt.bindDouble(7, value.uScore);
        final int _tmp;
        // SQLite has no boolean type, so state is stored as 1 or 0; getHistory maps any nonzero
        // value back to true.
        _tmp = value.state ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.exerciseBankId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.exerciseBankId);
        }
        stmt.bindLong(10, value.useTime);
        if (value.courseId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.courseId);
        }
      }
    };
    // Deletion matches on id alone, so every other field of the passed entity is ignored, and an
    // id with no row deletes nothing without an error.
    this.__deletionAdapterOfVoucherPracticeHistoryEntity = new EntityDeletionOrUpdateAdapter<VoucherPracticeHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_voucher_practice_history` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoucherPracticeHistoryEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    // One statement is reused across calls, so deleteAll must release what it acquires before the
    // next caller can reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_voucher_practice_history";
        return _query;
      }
    };
  }

  @Override
  public void insert(final VoucherPracticeHistoryEntity contactInfoEntity) {
    // Room throws here if the call comes from inside a coroutine-suspending transaction, since
    // this method blocks its thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful() is reached only if the adapter call returns without throwing.
    // endTransaction() in finally runs in both cases.
    try {
      __insertionAdapterOfVoucherPracticeHistoryEntity.insert(contactInfoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VoucherPracticeHistoryEntity contactInfoEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfVoucherPracticeHistoryEntity.handle(contactInfoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared statement even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count this returns is discarded, and an empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<VoucherPracticeHistoryEntity> getHistory(final int limit) {
    // The argument is bound as LIMIT, the row cap of one upload batch. 0 gives an empty list, and a
    // negative value lifts the cap in SQLite. With no ORDER BY, the row order is not fixed.
    final String _sql = "select * from tb_voucher_practice_history limit ?";
    // The 1 is the number of bind arguments; the query object comes from a pool and release() in
    // finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // false asks for no cursor copy and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong data.
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVoucherPracticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "voucherPracticeId");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
      final int _cursorIndexOfUScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uScore");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfExerciseBankId = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseBankId");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      // Presized to the row count; with limit 0 or an empty table the loop never runs and an empty
      // list is returned.
      final List<VoucherPracticeHistoryEntity> _result = new ArrayList<VoucherPracticeHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VoucherPracticeHistoryEntity _item;
        _item = new VoucherPracticeHistoryEntity();
        // A NULL column reads back as null through getString, and as 0 through getLong, getFloat
        // and getInt on the Android cursor.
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final String _sql = "select count(*) from tb_voucher_practice_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      int _result = 0;
      // count(*) yields one row even for an empty table, so the 0 default applies only if the
      // cursor has no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
