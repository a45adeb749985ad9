/*
 * Implements the favorite DAO on a RoomDatabase with positional SQLite bindings. insert and the
 * textbook-and-type delete reuse statements built once in the constructor. The two reads bind into
 * a pooled query and copy each cursor row into a new FavoriteEntity. deleteByContents builds its
 * SQL on each call, because the number of placeholders depends on the list size. Writes run inside
 * a transaction that commits only if setTransactionSuccessful is reached.
 */
package com.edu.framework.dao.mine;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.mine.FavoriteEntity;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteDaoImpl extends FavoriteDao {
  private final RoomDatabase database;

  /**
   * Writes all nine columns with INSERT OR REPLACE, and its bind order fixes placeholder positions
   * 1 to 9.
   */
  private final EntityInsertionAdapter<FavoriteEntity> insertionAdapter;

  /**
   * Shared statement held for deleteByTextbookAndType, so its compiled SQL is reused between
   * calls.
   */
  private final SharedSQLiteStatement deleteByTextbookAndTypeStatement;

  public FavoriteDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        // This column order must match the bind positions below. A row that clashes on a unique
        // key is replaced instead of failing.
        return "INSERT OR REPLACE INTO `tb_favorite` (`remark`,`serverId`,`textbookId`,`type`,`subjectType`,`content`,`favFlag`,`syncFlag`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteEntity value) {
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
        if (value.textbookId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.textbookId);
        }
        // The numeric columns type, subjectType, favFlag, syncFlag and timestamp are bound with
        // bindLong and have no null branch, unlike the string columns.
        stmt.bindLong(4, value.type);
        stmt.bindLong(5, value.subjectType);
        if (value.content == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.content);
        }
        stmt.bindLong(7, value.favFlag);
        stmt.bindLong(8, value.syncFlag);
        stmt.bindLong(9, value.timestamp);
      }
    };
    // Statement for deleting by a single content; created but never kept or used
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_favorite where content = ?";
        return _query;
      }
    };
    this.deleteByTextbookAndTypeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_favorite where textbookId = ? and type=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FavoriteEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Commits only after setTransactionSuccessful. An exception leaves endTransaction to roll
      // the insert back.
      insertionAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<FavoriteEntity> getFavoritesByTextbookAndType(final String textbookId, final int type) {
    final String _sql = "SELECT * FROM tb_favorite where textbookId = ? and type = ?";
    // The pooled query is acquired for two arguments to match the two placeholders: textbookId
    // goes to position 1 and type to position 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (textbookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, textbookId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    database.assertNotSuspendingTransaction();
    // Runs without copying the cursor and without a cancellation signal. A null textbookId never
    // equals any stored value, so it gives an empty list.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectType");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFavFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "favFlag");
      final int _cursorIndexOfSyncFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFlag");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // Sized from the row count, and each matching row becomes a new entity. timestamp is the one
      // column read as a long.
      final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteEntity _item;
        _item = new FavoriteEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.serverId = _cursor.getString(_cursorIndexOfServerId);
        _item.textbookId = _cursor.getString(_cursorIndexOfTextbookId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.subjectType = _cursor.getInt(_cursorIndexOfSubjectType);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.favFlag = _cursor.getInt(_cursorIndexOfFavFlag);
        _item.syncFlag = _cursor.getInt(_cursorIndexOfSyncFlag);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query in finally, even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavoriteEntity> getFavoritesByTextbookAndTypes(final String textbookId, final int type1,
      final int type2) {
    // Matches either type: type1 = 1 and type2 = 2 return rows of both types, while two equal
    // values behave like getFavoritesByTextbookAndType.
    final String _sql = "SELECT * FROM tb_favorite where textbookId = ? and (type = ? or type = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (textbookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, textbookId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type1);
    _argIndex = 3;
    _statement.bindLong(_argIndex, type2);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectType");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFavFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "favFlag");
      final int _cursorIndexOfSyncFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFlag");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteEntity _item;
        _item = new FavoriteEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.serverId = _cursor.getString(_cursorIndexOfServerId);
        _item.textbookId = _cursor.getString(_cursorIndexOfTextbookId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.subjectType = _cursor.getInt(_cursorIndexOfSubjectType);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.favFlag = _cursor.getInt(_cursorIndexOfFavFlag);
        _item.syncFlag = _cursor.getInt(_cursorIndexOfSyncFlag);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByTextbookAndType(final String textbookId, final int type) {
    database.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens. The statement is released in finally,
    // after endTransaction, so it can be reused.
    final SupportSQLiteStatement _stmt = deleteByTextbookAndTypeStatement.acquire();
    int _argIndex = 1;
    if (textbookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, textbookId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, type);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByTextbookAndTypeStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByContents(final List<String> contents) {
    database.assertNotSuspendingTransaction();
    // Sizes the IN list to contents: three items give "in (?,?,?)" and bind to positions 1, 2 and
    // 3 in iteration order. A null list throws at size() before anything is compiled.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from tb_favorite where  content in (");
    final int _inputSize = contents.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : contents) {
      // A null element binds NULL, which an IN comparison never matches, so that element deletes
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      // Deletes every row whose content equals any bound value, across all textbooks and types.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
