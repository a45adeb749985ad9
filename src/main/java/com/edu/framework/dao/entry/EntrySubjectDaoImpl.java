/*
 * Runs the three chart-of-accounts queries against tb_entry_subject by hand on the shared Room
 * database. Each method takes a pooled RoomSQLiteQuery, binds its one argument, queries through
 * DBUtil, reads the cursor, and then closes the cursor and releases the statement in a finally
 * block. findParentIdByName returns one column of one row or null. findByParentId and
 * findBySubType map every row into an EntrySubjectEntity with the same column-by-column code.
 */
package com.edu.framework.dao.entry;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.edu.framework.db.entity.subject.entry.EntrySubjectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of EntrySubjectDao. The rows come from the seed script run at creation;
 * lists are ordered by subject number.
 */
public final class EntrySubjectDaoImpl extends EntrySubjectDao {
  private final RoomDatabase __db;

  public EntrySubjectDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public String findParentIdByName(final String name) {
    // Several subjects can share a name; limit 1 keeps only the first row SQLite returns, and with
    // no order by the query does not fix which one.
    final String _sql = "select parentId from tb_entry_subject where name = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null name binds SQL NULL, and name = NULL is never true in SQL, so a null name always
    // gives a null result.
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    // Room's guard against running this blocking query inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // No matching row gives null here, but so does a matching row whose parentId is NULL, so
      // callers cannot tell the two apart from the result.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when reading throws, so the cursor is always closed and the statement goes back
      // to Room's pool; neither may be used after this.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EntrySubjectEntity> findByParentId(final String parentId) {
    // no is a String field, which Room stores as TEXT, so the order is character by character:
    // "1002" sorts before "101" because the third characters compare '0' before '1'.
    final String _sql = "select * from tb_entry_subject where parentId = ? order by no";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // As with the name lookup, a null parentId binds NULL and matches no row, so rows whose
    // parentId is NULL are never returned here and the result is an empty list.
    if (parentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, parentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before the loop. A missing column throws here,
      // before any row is read, instead of giving a wrong position.
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfNo = CursorUtil.getColumnIndexOrThrow(_cursor, "no");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      // Sized from the row count; the result is an empty list, never null, when nothing matches.
      final List<EntrySubjectEntity> _result = new ArrayList<EntrySubjectEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EntrySubjectEntity _item;
        _item = new EntrySubjectEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.serverId = _cursor.getString(_cursorIndexOfServerId);
        _item.no = _cursor.getString(_cursorIndexOfNo);
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        _item.flag = _cursor.getString(_cursorIndexOfFlag);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.parentId = _cursor.getString(_cursorIndexOfParentId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EntrySubjectEntity> findBySubType(final int subType) {
    final String _sql = "select * from tb_entry_subject where subType = ? order by no";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The int subType is bound as a long.
    _statement.bindLong(1, subType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfNo = CursorUtil.getColumnIndexOrThrow(_cursor, "no");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final List<EntrySubjectEntity> _result = new ArrayList<EntrySubjectEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EntrySubjectEntity _item;
        _item = new EntrySubjectEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.serverId = _cursor.getString(_cursorIndexOfServerId);
        _item.no = _cursor.getString(_cursorIndexOfNo);
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        _item.flag = _cursor.getString(_cursorIndexOfFlag);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.parentId = _cursor.getString(_cursorIndexOfParentId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
