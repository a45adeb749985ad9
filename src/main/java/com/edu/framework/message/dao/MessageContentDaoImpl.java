/*
 * Implements the message content operations on a Room database over table tb_message_content. Both
 * write methods go through one insertion adapter built in the constructor, and each runs in its
 * own transaction. The two read methods bind one argument, run the query through DBUtil.query and
 * map columns by name into new entities. They close the cursor and release the query in finally.
 */
package com.edu.framework.message.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.msg.MessageContentEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageContentDaoImpl extends MessageContentDao {
  private final RoomDatabase database;

  // Holds the compiled INSERT built from createQuery() and bind(); insert() and insertAll() both
  // write through it.
  private final EntityInsertionAdapter<MessageContentEntity> insertionAdapter;

  public MessageContentDaoImpl(RoomDatabase database) {
    this.database = database;
    // The SQL from createQuery() and bind() must agree. Placeholder n takes the nth listed column,
    // so reordering or adding a column means renumbering every bind call.
    this.insertionAdapter = new EntityInsertionAdapter<MessageContentEntity>(database) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes any stored row that would break a primary key or unique
        // constraint and inserts the new one, so writing the same key twice leaves one row with
        // the later values.
        return "INSERT OR REPLACE INTO `tb_message_content` (`remark`,`serverId`,`msgListId`,`msgType`,`taskName`,`msgContent`,`sendFlag`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageContentEntity value) {
        // A null string field is stored as SQL NULL; the numeric fields at positions 4, 7 and 8 go
        // straight to bindLong.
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
        if (value.msgListId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.msgListId);
        }
        stmt.bindLong(4, value.msgType);
        if (value.taskName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.taskName);
        }
        if (value.msgContent == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.msgContent);
        }
        stmt.bindLong(7, value.sendFlag);
        // timestamp is bound as a 64-bit long and read back with getLong, so values beyond the int
        // range are kept; msgType and sendFlag are read back with getInt.
        stmt.bindLong(8, value.timestamp);
      }
    };
  }

  @Override
  public void insert(MessageContentEntity th) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    // setTransactionSuccessful() is reached only if the insert did not throw, while
    // endTransaction() runs in every case.
    try {
      this.insertionAdapter.insert(th);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertAll(List<MessageContentEntity> thList) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The whole list runs in one try block, so an exception on any element skips
      // setTransactionSuccessful() for the entire batch.
      this.insertionAdapter.insert(thList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public MessageContentEntity findByServerId(String msgId) {
    final String _sql = "select * from tb_message_content where serverId = ? ";
    // The 1 is the number of placeholders in the SQL; the query object obtained here is handed
    // back with release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null msgId binds NULL, and serverId = NULL is never true in SQL, so the method then
    // returns null even if rows with a NULL serverId exist.
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column positions are resolved by name before any row is read, so the mapping does not rely
      // on the column order of select *.
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfMsgListId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgListId");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msgContent");
      final int _cursorIndexOfSendFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "sendFlag");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final MessageContentEntity _result;
      // moveToFirst() is false on an empty result, which is the only path to a null return.
      if(_cursor.moveToFirst()) {
        _result = new MessageContentEntity();
        _result.remark = _cursor.getString(_cursorIndexOfRemark);
        _result.serverId = _cursor.getString(_cursorIndexOfServerId);
        _result.msgListId = _cursor.getString(_cursorIndexOfMsgListId);
        _result.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _result.taskName = _cursor.getString(_cursorIndexOfTaskName);
        _result.msgContent = _cursor.getString(_cursorIndexOfMsgContent);
        _result.sendFlag = _cursor.getInt(_cursorIndexOfSendFlag);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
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
  public List<MessageContentEntity> findByMsgListId(String teacherId) {
    final String _sql = "select * from tb_message_content where msgListId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (teacherId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teacherId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfMsgListId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgListId");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msgContent");
      final int _cursorIndexOfSendFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "sendFlag");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // getCount() presizes the list, so 12 matching rows give a list of capacity 12 that never
      // grows while items are added.
      final List<MessageContentEntity> _result = new ArrayList<MessageContentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageContentEntity _item;
        _item = new MessageContentEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.serverId = _cursor.getString(_cursorIndexOfServerId);
        _item.msgListId = _cursor.getString(_cursorIndexOfMsgListId);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.taskName = _cursor.getString(_cursorIndexOfTaskName);
        _item.msgContent = _cursor.getString(_cursorIndexOfMsgContent);
        _item.sendFlag = _cursor.getInt(_cursorIndexOfSendFlag);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
