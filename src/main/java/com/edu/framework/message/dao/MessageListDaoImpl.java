/*
 * Implements the message list operations on a Room database over table tb_message_list, where rows
 * are found by their teacherId column. The constructor builds four reusable statements: insertion
 * and update adapters that bind all seven entity fields, one statement that sets the unread count
 * and one that deletes every row. Each write runs in its own transaction, which is ended in
 * finally. The two shared statements are acquired before that transaction and released after it
 * ends.
 */
package com.edu.framework.message.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.msg.MessageListEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageListDaoImpl extends MessageListDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<MessageListEntity> insertionAdapter;

  // Used only by update(); its WHERE clause matches teacherId, so teacherId is what picks the row
  // to overwrite.
  private final EntityDeletionOrUpdateAdapter<MessageListEntity> updateAdapter;

  // Compiled once from createQuery() and reused; updateUnreadCount() and clear() bracket each use
  // of their statement with acquire() and release().
  private final SharedSQLiteStatement updateUnreadCountStatement;

  private final SharedSQLiteStatement clearStatement;

  public MessageListDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<MessageListEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert whose key or unique column clashes with a stored row delete
        // that row and take its place instead of failing.
        return "INSERT OR REPLACE INTO `tb_message_list` (`remark`,`teacherId`,`teacherName`,`teacherProfile`,`content`,`unreadCount`,`timestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageListEntity value) {
        if (value.remark == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.remark);
        }
        if (value.teacherId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.teacherId);
        }
        if (value.teacherName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.teacherName);
        }
        if (value.teacherProfile == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.teacherProfile);
        }
        if (value.content == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.content);
        }
        // unreadCount is bound as an integer, while timestamp in this table is text: it is bound
        // with bindString and read back with getString, unlike the long timestamp of message
        // content rows.
        stmt.bindLong(6, value.unreadCount);
        if (value.timestamp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.timestamp);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<MessageListEntity>(database) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 7 take the new values and 8 the teacherId of the WHERE clause; OR
        // REPLACE means a conflict on a unique column deletes the other row instead of failing the
        // update.
        return "UPDATE OR REPLACE `tb_message_list` SET `remark` = ?,`teacherId` = ?,`teacherName` = ?,`teacherProfile` = ?,`content` = ?,`unreadCount` = ?,`timestamp` = ? WHERE `teacherId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageListEntity value) {
        if (value.remark == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.remark);
        }
        if (value.teacherId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.teacherId);
        }
        if (value.teacherName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.teacherName);
        }
        if (value.teacherProfile == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.teacherProfile);
        }
        if (value.content == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.content);
        }
        stmt.bindLong(6, value.unreadCount);
        if (value.timestamp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.timestamp);
        }
        // Position 8 gets the same teacherId as position 2, so the row keeps its teacherId and
        // only the other six columns can change; a null teacherId binds NULL, which matches no
        // row.
        if (value.teacherId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.teacherId);
        }
      }
    };
    this.updateUnreadCountStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new count and 2 the teacherId, the order in which
        // updateUnreadCount() binds them.
        final String _query = "UPDATE tb_message_list SET unreadCount= ? WHERE teacherId = ?";
        return _query;
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_message_list";
        return _query;
      }
    };
  }

  @Override
  public long insert(MessageListEntity th) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The value from insertAndReturnId() is returned only after setTransactionSuccessful(). If
      // insertAndReturnId() throws, endTransaction() still runs and nothing is returned.
      final long _result = this.insertionAdapter.insertAndReturnId(th);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(MessageListEntity th) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.updateAdapter.handle(th);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int updateUnreadCount(String teacherId, int unreadCount) {
    this.database.assertNotSuspendingTransaction();
    // Parameters are bound before beginTransaction() is called. In finally, release(_stmt) runs
    // after endTransaction(), even when the update throws.
    final SupportSQLiteStatement _stmt = this.updateUnreadCountStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, unreadCount);
    _argIndex = 2;
    if (teacherId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, teacherId);
    }
    this.database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.updateUnreadCountStatement.release(_stmt);
    }
  }

  @Override
  public void clear() {
    this.database.assertNotSuspendingTransaction();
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

  @Override
  public List<MessageListEntity> getAll() {
    final String _sql = "select * from tb_message_list";
    // The argument count is 0 because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column indexes are resolved by name before the loop, so the mapping does not depend on the
      // column order of select *; a missing column throws.
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
      final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
      final int _cursorIndexOfTeacherProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherProfile");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // getCount() presizes the list to the row count, so adding the rows never makes it grow.
      final List<MessageListEntity> _result = new ArrayList<MessageListEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageListEntity _item;
        _item = new MessageListEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.teacherId = _cursor.getString(_cursorIndexOfTeacherId);
        _item.teacherName = _cursor.getString(_cursorIndexOfTeacherName);
        _item.teacherProfile = _cursor.getString(_cursorIndexOfTeacherProfile);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        // timestamp is read as a string, matching bindString in both adapters.
        _item.timestamp = _cursor.getString(_cursorIndexOfTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MessageListEntity findByTeacherId(String teacherId) {
    final String _sql = "SELECT * FROM tb_message_list where teacherId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null teacherId binds NULL, and teacherId = NULL is never true, so the result is then null.
    if (teacherId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teacherId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
      final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
      final int _cursorIndexOfTeacherProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherProfile");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final MessageListEntity _result;
      // moveToFirst() is false on an empty result, which is the only way this method returns null.
      if (_cursor.moveToFirst()) {
        _result = new MessageListEntity();
        _result.remark = _cursor.getString(_cursorIndexOfRemark);
        _result.teacherId = _cursor.getString(_cursorIndexOfTeacherId);
        _result.teacherName = _cursor.getString(_cursorIndexOfTeacherName);
        _result.teacherProfile = _cursor.getString(_cursorIndexOfTeacherProfile);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _result.timestamp = _cursor.getString(_cursorIndexOfTimestamp);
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
