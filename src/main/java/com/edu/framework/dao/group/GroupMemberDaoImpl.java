/*
 * Keeps group member rows in the tb_group_member SQLite table through Room, with one column per
 * GroupMemberEntity field. The constructor prepares two reusable statements on the shared
 * RoomDatabase: an INSERT OR REPLACE adapter used by insertAll and a delete-all statement used by
 * clearAll. Each write runs in its own transaction. The two lookups bind a single string argument,
 * run a plain query and copy rows into new entities. findByServerId keeps only the first matching
 * row, while getByGroupId returns all of them.
 */
package com.edu.framework.dao.group;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.group.GroupMemberEntity;

import java.util.ArrayList;
import java.util.List;

public final class GroupMemberDaoImpl extends GroupMemberDao {
  /**
   * Database that every statement is compiled against and every transaction runs on.
   */
  private final RoomDatabase __db;
  /**
   * Compiled insert statement plus its bind logic, reused across insertAll calls.
   */
  private final EntityInsertionAdapter<GroupMemberEntity> __insertionAdapterOfGroupMemberEntity;

  /**
   * Delete-all statement handed out by acquire; each acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public GroupMemberDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupMemberEntity = new EntityInsertionAdapter<GroupMemberEntity>(__db) {
      @Override
      public String createQuery() {
        // A member row that breaks a unique or primary key constraint is replaced instead of
        // making the insert fail. The placeholder order matches the bind calls below.
        return "INSERT OR REPLACE INTO `tb_group_member` (`remark`,`serverId`,`userName`,`sex`,`profile`,`groupId`,`groupName`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMemberEntity value) {
        // String fields are bound as SQL NULL when they are null; sex is bound as an integer, so 0
        // is stored as 0, never as NULL.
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
        if (value.userName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userName);
        }
        stmt.bindLong(4, value.sex);
        if (value.profile == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.profile);
        }
        if (value.groupId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.groupId);
        }
        if (value.groupName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.groupName);
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every member row of every group is removed.
        final String _query = "delete from tb_group_member";
        return _query;
      }
    };
  }

  /**
   * The statement is acquired before the transaction and released in finally after endTransaction,
   * so it is returned even when the delete throws. The delete commits only if
   * setTransactionSuccessful is reached.
   */
  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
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

  /**
   * Returns the first row whose serverId equals the argument, or null when there is none; with no
   * ORDER BY, SQLite decides which duplicate comes first. A null serverId never matches, because
   * serverId = NULL is not true in SQL, so it returns null.
   */
  @Override
  public GroupMemberEntity findByServerId(final String serverId) {
    final String _sql = "select * from tb_group_member where serverId = ? ";
    // Pooled query with one argument slot; it is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final GroupMemberEntity _result;
      // moveToFirst is false on an empty result, which gives the null return; any further matching
      // rows are ignored.
      if (_cursor.moveToFirst()) {
        _result = new GroupMemberEntity();
        _result.remark = _cursor.getString(_cursorIndexOfRemark);
        _result.serverId = _cursor.getString(_cursorIndexOfServerId);
        _result.userName = _cursor.getString(_cursorIndexOfUserName);
        _result.sex = _cursor.getInt(_cursorIndexOfSex);
        _result.profile = _cursor.getString(_cursorIndexOfProfile);
        _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
        _result.groupName = _cursor.getString(_cursorIndexOfGroupName);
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
   * Returns all rows with the given groupId in a new list, which is empty when none match or when
   * groupId is null.
   */
  @Override
  public List<GroupMemberEntity> getByGroupId(final String groupId) {
    final String _sql = "select * from tb_group_member where groupId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name once; a renamed or missing column throws here.
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      // Presized to the row count, so adding rows never regrows the list.
      final List<GroupMemberEntity> _result = new ArrayList<GroupMemberEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupMemberEntity _item;
        _item = new GroupMemberEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.serverId = _cursor.getString(_cursorIndexOfServerId);
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.sex = _cursor.getInt(_cursorIndexOfSex);
        _item.profile = _cursor.getString(_cursorIndexOfProfile);
        _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if reading a row throws, so the cursor is closed and the pooled query is
      // released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * One transaction covers the whole list: all rows commit together, or none do if any insert
   * throws. Rows replaced under OR REPLACE are replaced inside that same transaction.
   */
  @Override
  public void insertAll(final List<GroupMemberEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMemberEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
