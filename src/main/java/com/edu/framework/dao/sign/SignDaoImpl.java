/*
 * Runs the tb_sign queries by hand on the shared Room database. Each method takes a pooled
 * RoomSQLiteQuery, binds its argument if it has one, queries through DBUtil and reads the cursor,
 * and then closes the cursor and releases the statement in a finally block. findByTypeName maps
 * whole rows into SignEntity objects, while findAllTypeNames and getSignPath each read only the
 * first column of their results.
 */
package com.edu.framework.dao.sign;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.edu.framework.db.entity.subject.sign.SignEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of SignDao.
 */
public final class SignDaoImpl extends SignDao {
  private final RoomDatabase __db;

  public SignDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<SignEntity> findByTypeName(final String typeName) {
    // There is no order by, so the query itself does not fix the order of the signs in the list.
    final String _sql = "select * from tb_sign where typeName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null typeName binds NULL, which no row matches with =, so the result is an empty list.
    if (typeName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, typeName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final List<SignEntity> _result = new ArrayList<SignEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SignEntity _item;
        _item = new SignEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.serverId = _cursor.getString(_cursorIndexOfServerId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> findAllTypeNames() {
    // group by gives one row per distinct typeName, and order by min(rowid) puts the groups in
    // order of each name's earliest stored row. For example, rows stored with typeNames A, B, A, C
    // give A, B, C. Rows whose typeName is NULL form one group of their own, which adds a null
    // entry.
    final String _sql = "select typeName from tb_sign group by typeName order by min(rowid)";
    // The query has no placeholders, so it is acquired with zero arguments and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getSignPath(final String serverId) {
    // Has no limit; when several rows share a serverId, moveToFirst takes whichever one SQLite
    // returns first.
    final String _sql = "select url from tb_sign where serverId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (serverId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, serverId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // An absent row and a row whose url is NULL both give null.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
