/*
 * Room-backed implementation of TextBookDao over tb_textbook, a table whose rows refer to a parent
 * row through parentId holding that parent's serverId. The constructor builds the insert and
 * update adapters and the delete-all statement and keeps them in fields. deleteByServerIds instead
 * compiles fresh SQL sized to its list and removes the listed rows together with descendants down
 * to three levels below them. Both query methods filtered on remark is null ignore rows that have
 * a remark. Every method asserts it is off the main thread before touching the database.
 */
package com.edu.framework.course.dao;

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

import com.edu.framework.db.entity.course.TextBookEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TextBookDaoImpl extends TextBookDao {
  private final RoomDatabase __db;

  // Reused by each insert call. It binds the six columns in table order.
  private final EntityInsertionAdapter<TextBookEntity> __insertionAdapterOfTextBookEntity;

  // Reused by each update call. The WHERE clause matches the row on the entity's serverId.
  private final EntityDeletionOrUpdateAdapter<TextBookEntity> __updateAdapterOfTextBookEntity;

  // Shared compiled statement for deleteAll. Each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TextBookDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, an entity whose key already exists overwrites the stored row, so insert
    // also works as an upsert.
    this.__insertionAdapterOfTextBookEntity = new EntityInsertionAdapter<TextBookEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_textbook` (`remark`,`serverId`,`level`,`content`,`parentId`,`fileUrl`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TextBookEntity value) {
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
        stmt.bindLong(3, value.level);
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        if (value.parentId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.parentId);
        }
        if (value.fileUrl == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fileUrl);
        }
      }
    };
    this.__updateAdapterOfTextBookEntity = new EntityDeletionOrUpdateAdapter<TextBookEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `tb_textbook` SET `remark` = ?,`serverId` = ?,`level` = ?,`content` = ?,`parentId` = ?,`fileUrl` = ? WHERE `serverId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TextBookEntity value) {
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
        stmt.bindLong(3, value.level);
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        if (value.parentId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.parentId);
        }
        if (value.fileUrl == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fileUrl);
        }
        if (value.serverId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.serverId);
        }
      }
    };
    // Built but not kept.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If one parent id P is bound at all three placeholders, this removes P's children,
        // grandchildren and great-grandchildren but not P itself.
        final String _query = "delete from tb_textbook  where parentId=? or parentId in(select serverId from tb_textbook where parentId=?) or parentId in(select serverId from tb_textbook where parentId in  (select serverId from tb_textbook where parentId=?))";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_textbook";
        return _query;
      }
    };
  }

  @Override
  public long insert(final TextBookEntity entity) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTextBookEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TextBookEntity entity) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __updateAdapterOfTextBookEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByServerIds(final List<String> serverIds) {
    __db.assertNotMainThread();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from tb_textbook  where serverId in(");
    final int _inputSize = serverIds.size();
    // appendPlaceholders writes n comma-separated question marks, for example ?,? for two ids.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or parentId in(");
    final int _inputSize_1 = serverIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") or parentId in(select serverId from tb_textbook where parentId in(");
    final int _inputSize_2 = serverIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(")) or parentId in(select serverId from tb_textbook where parentId in  (select serverId from tb_textbook where parentId in(");
    final int _inputSize_3 = serverIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(")))");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the number of placeholders depends on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : serverIds) {
      // Null ids are bound as NULL. NULL never equals anything in an IN test, so such ids match no
      // row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Each list starts right after the previous one. For ids [a, b], the four passes bind
    // positions 1-2, 3-4, 5-6 and 7-8, each with a and then b.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : serverIds) {
      if (_item_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    _argIndex = 1 + _inputSize + _inputSize_1;
    for (String _item_2 : serverIds) {
      if (_item_2 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item_2);
      }
      _argIndex++;
    }
    _argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2;
    for (String _item_3 : serverIds) {
      if (_item_3 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item_3);
      }
      _argIndex++;
    }
    // The DELETE commits only if setTransactionSuccessful is reached before endTransaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TextBookEntity findByServerId(final String serverId) {
    final String _sql = "SELECT * FROM tb_textbook where serverId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a different column order does not break the mapping, and a
      // missing column throws.
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final TextBookEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new TextBookEntity();
        _result.remark = _cursor.getString(_cursorIndexOfRemark);
        _result.serverId = _cursor.getString(_cursorIndexOfServerId);
        _result.level = _cursor.getInt(_cursorIndexOfLevel);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.parentId = _cursor.getString(_cursorIndexOfParentId);
        _result.fileUrl = _cursor.getString(_cursorIndexOfFileUrl);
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
  public List<TextBookEntity> findByLevel(final int level) {
    final String _sql = "select * from tb_textbook where level=? and remark is null order by serverId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, level);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      // getCount sets the initial capacity. The cursor starts before the first row, so moveToNext
      // reads each row once.
      final List<TextBookEntity> _result = new ArrayList<TextBookEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TextBookEntity _item;
        _item = new TextBookEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.serverId = _cursor.getString(_cursorIndexOfServerId);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.parentId = _cursor.getString(_cursorIndexOfParentId);
        _item.fileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> findServerIdsNotIn(final List<String> fileIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select serverId from tb_textbook  where remark is null and level=0 and serverId not in(");
    final int _inputSize = fileIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, so the pooled query gets exactly one slot per id.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : fileIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        // Column 0 is serverId. A NULL value is kept as a null entry in the result rather than
        // skipped.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
