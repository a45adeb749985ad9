/*
 * Stores and drains rows of tb_accountant_record through Room. insertRecord adds one record and
 * returns its row id. count and getFirstRecords report how many records exist and read a batch of
 * at most max rows. deleteByIds removes rows by id, and clear empties the table. Reads use pooled
 * RoomSQLiteQuery objects released in finally, writes each run in their own transaction, and every
 * method first asserts it is off the main thread.
 */
package com.edu.framework.accountant.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.accountant.AccountantRecordEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class AccountantRecordDaoImpl extends AccountantRecordDao {
  private final RoomDatabase database;

  /**
   * INSERT OR REPLACE adapter for single records; its nine placeholders map to the nine listed
   * columns in order.
   */
  private final EntityInsertionAdapter<AccountantRecordEntity> recordInsertionAdapter;

  /**
   * Shared delete-all statement, compiled once and reused by clear.
   */
  private final SharedSQLiteStatement clearStatement;

  public AccountantRecordDaoImpl(RoomDatabase database) {
    this.database = database;
    this.recordInsertionAdapter = new EntityInsertionAdapter<AccountantRecordEntity>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is still 0 is not
        // stored under key 0. Any other id is written as given.
        return "INSERT OR REPLACE INTO `tb_accountant_record` (`remark`,`id`,`chapterId`,`bookId`,`doneCount`,`totalScore`,`selfScore`,`spendTime`,`submitTime`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountantRecordEntity value) {
        if (value.remark == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.remark);
        }
        // The id is always bound as a long, 0 included; the nullif in the SQL, not this code,
        // decides how 0 is treated.
        stmt.bindLong(2, value.id);
        if (value.chapterId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.chapterId);
        }
        if (value.bookId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.bookId);
        }
        stmt.bindLong(5, value.doneCount);
        stmt.bindDouble(6, value.totalScore);
        stmt.bindDouble(7, value.selfScore);
        stmt.bindLong(8, value.spendTime);
        stmt.bindLong(9, value.submitTime);
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_accountant_record";
        return _query;
      }
    };
  }

  @Override
  public void clear() {
    // Room throws IllegalStateException on the main thread unless main-thread queries were allowed
    // on the database.
    this.database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = this.clearStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.clearStatement.release(_stmt);
    }
  }

  /**
   * Builds the IN list per call. For ids [3, 7] the SQL is "delete from tb_accountant_record where
   * id in (?,?)", with 3 and 7 bound at indexes 1 and 2. An empty list gives in (), which SQLite
   * treats as false, so nothing is deleted. A null element binds NULL and matches no row.
   */
  @Override
  public void deleteByIds(final List<Long> id) {
    this.database.assertNotMainThread();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from tb_accountant_record where id in (");
    final int _inputSize = id.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : id) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls it back.
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Counts all records. count(*) always returns one row, so a result of 0 means the table is
   * empty.
   */
  @Override
  public int count() {
    final String _sql = "select count(*) from tb_accountant_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to max records. With no ORDER BY, which rows come first is up to SQLite, not
   * guaranteed insertion order. A max of 0 yields an empty list, and SQLite treats a negative max
   * as no limit.
   */
  @Override
  public List<AccountantRecordEntity> getFirstRecords(final int max) {
    final String _sql = "select * from tb_accountant_record limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, max);
    this.database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfDoneCount = CursorUtil.getColumnIndexOrThrow(_cursor, "doneCount");
      final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
      final int _cursorIndexOfSelfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "selfScore");
      final int _cursorIndexOfSpendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "spendTime");
      final int _cursorIndexOfSubmitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "submitTime");
      final List<AccountantRecordEntity> _result = new ArrayList<AccountantRecordEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountantRecordEntity _item;
        _item = new AccountantRecordEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        // The id read here is the value deleteByIds matches, so a batch read by this method can be
        // removed by passing these ids back.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.chapterId = _cursor.getString(_cursorIndexOfChapterId);
        _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        _item.doneCount = _cursor.getInt(_cursorIndexOfDoneCount);
        _item.totalScore = _cursor.getFloat(_cursorIndexOfTotalScore);
        _item.selfScore = _cursor.getFloat(_cursorIndexOfSelfScore);
        _item.spendTime = _cursor.getInt(_cursorIndexOfSpendTime);
        _item.submitTime = _cursor.getLong(_cursorIndexOfSubmitTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes one record in a transaction and returns the row id that insertAndReturnId reports. If
   * the insert throws, the transaction rolls back and nothing is kept.
   */
  @Override
  public long insertRecord(final AccountantRecordEntity records) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      long _result = this.recordInsertionAdapter.insertAndReturnId(records);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }
}
