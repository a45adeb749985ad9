/*
 * Stores and reads chat rows in the tb_chat SQLite table through Room, with one column per
 * ChatEntity field. The constructor builds one insertion adapter that both insert and insertAll
 * reuse, so both share the same INSERT OR REPLACE statement and the same field-to-placeholder
 * order. Each write runs in its own transaction on the shared RoomDatabase. loadChats runs a plain
 * query and copies every matching row into a new ChatEntity.
 */
package com.edu.framework.dao.group;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.group.ChatEntity;

import java.util.ArrayList;
import java.util.List;

public final class ChatDaoImpl extends ChatDao {
  /**
   * Database that owns every statement and transaction used here; it is set once in the
   * constructor.
   */
  private final RoomDatabase __db;
  /**
   * Reused by insert and insertAll; it compiles the statement from createQuery and calls bind once
   * per entity.
   */
  private final EntityInsertionAdapter<ChatEntity> __insertionAdapterOfChatEntity;

  public ChatDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatEntity = new EntityInsertionAdapter<ChatEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row breaking a unique or primary key constraint of tb_chat is
        // deleted and this one written in its place, instead of the insert failing. bind fills the
        // nine placeholders in exactly this column order.
        return "INSERT OR REPLACE INTO `tb_chat` (`remark`,`serverId`,`classId`,`chatType`,`groupId`,`userId`,`msgType`,`msgContent`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatEntity value) {
        // SQLite placeholders are numbered from 1. Each String field is bound as SQL NULL when it
        // is null, because passing null to bindString would throw. The int and long fields are
        // bound as integers and have no null case.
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
        if (value.classId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.classId);
        }
        stmt.bindLong(4, value.chatType);
        if (value.groupId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.groupId);
        }
        if (value.userId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.userId);
        }
        stmt.bindLong(7, value.msgType);
        if (value.msgContent == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.msgContent);
        }
        stmt.bindLong(9, value.timestamp);
      }
    };
  }

  /**
   * Returns every tb_chat row with the given chatType and classId as a new list, or an empty list
   * when none match. A null classId is bound as NULL, and classId = NULL is never true in SQL, so
   * that call also returns an empty list.
   */
  @Override
  public List<ChatEntity> loadChats(final int chatType, final String classId) {
    final String _sql = "select * from tb_chat where chatType = ? and classId=?";
    // Takes a pooled query object with two argument slots; it must be handed back with release,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatType);
    _argIndex = 2;
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    // Room check that throws if this blocking call is made within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // here.
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msgContent");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // getCount presizes the list to the number of matching rows.
      final List<ChatEntity> _result = new ArrayList<ChatEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatEntity _item;
        _item = new ChatEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.serverId = _cursor.getString(_cursorIndexOfServerId);
        _item.classId = _cursor.getString(_cursorIndexOfClassId);
        _item.chatType = _cursor.getInt(_cursorIndexOfChatType);
        _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.msgContent = _cursor.getString(_cursorIndexOfMsgContent);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping a row throws, so the cursor is closed and the query object goes back
      // to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes one entity in its own transaction. endTransaction commits only because
   * setTransactionSuccessful ran first; if the insert throws, that call is skipped and
   * endTransaction rolls the write back.
   */
  @Override
  public void insert(final ChatEntity chatEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatEntity.insert(chatEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All entities go in under one transaction, so every row is written, or none are if any insert
   * throws; an empty list writes nothing.
   */
  @Override
  public void insertAll(final List<ChatEntity> chatEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatEntity.insert(chatEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
