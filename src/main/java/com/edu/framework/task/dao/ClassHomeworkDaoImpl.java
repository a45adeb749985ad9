/*
 * Runs the class homework operations on the tb_class_homework table through a Room database. The
 * constructor builds an insert adapter, an update adapter and a shared delete statement once, and
 * the write methods reuse them. Each write runs inside a transaction that endTransaction closes in
 * finally. Each read binds its arguments to a pooled query, maps the cursor columns by name onto
 * ClassHomeworkEntity fields, and releases both cursor and query in finally. The single-row
 * lookups return the first matching row or null, and the class lookup returns a list ordered by
 * sendTime.
 */
package com.edu.framework.task.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.task.ClassHomeworkEntity;

import java.util.ArrayList;
import java.util.List;

public final class ClassHomeworkDaoImpl extends ClassHomeworkDao {
  /**
   * Every method asserts it is not inside a suspending transaction before it touches this
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Writes all six columns with INSERT OR REPLACE, so inserting an entity whose key already exists
   * replaces the stored row rather than failing.
   */
  private final EntityInsertionAdapter<ClassHomeworkEntity> __insertionAdapterOfClassHomeworkEntity;

  /**
   * Rewrites every column of the row whose sendId equals the entity's own sendId.
   */
  private final EntityDeletionOrUpdateAdapter<ClassHomeworkEntity> __updateAdapterOfClassHomeworkEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByClassIdAndServerId;

  public ClassHomeworkDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassHomeworkEntity = new EntityInsertionAdapter<ClassHomeworkEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 6 used below, so both must change
        // together.
        return "INSERT OR REPLACE INTO `tb_class_homework` (`remark`,`sendId`,`serverId`,`classId`,`timestamp`,`sendTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassHomeworkEntity value) {
        // Null strings are bound as SQL NULL because bindString takes no null value.
        if (value.remark == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.remark);
        }
        if (value.sendId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sendId);
        }
        if (value.serverId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.serverId);
        }
        if (value.classId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.classId);
        }
        // timestamp and sendTime are bound as longs with no null case.
        stmt.bindLong(5, value.timestamp);
        stmt.bindLong(6, value.sendTime);
      }
    };
    this.__updateAdapterOfClassHomeworkEntity = new EntityDeletionOrUpdateAdapter<ClassHomeworkEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new value that clashes with another row on a unique constraint
        // deletes that other row instead of aborting the update.
        return "UPDATE OR REPLACE `tb_class_homework` SET `remark` = ?,`sendId` = ?,`serverId` = ?,`classId` = ?,`timestamp` = ?,`sendTime` = ? WHERE `sendId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassHomeworkEntity value) {
        if (value.remark == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.remark);
        }
        if (value.sendId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sendId);
        }
        if (value.serverId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.serverId);
        }
        if (value.classId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.classId);
        }
        stmt.bindLong(5, value.timestamp);
        stmt.bindLong(6, value.sendTime);
        // Index 7 binds sendId a second time for the WHERE clause. With a null sendId the test
        // becomes sendId = NULL, which is never true in SQL, so no row changes.
        if (value.sendId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.sendId);
        }
      }
    };
    // Built once and reused by every deleteByClassIdAndServerId call, so each call must hand it
    // back through release.
    this.__preparedStmtOfDeleteByClassIdAndServerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_class_homework where classId=? and serverId=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(ClassHomeworkEntity ClassHomeworkEntity) {
    // The same pattern holds for every write: begin the transaction, run the statement, mark
    // success, and end in finally. An exception before setTransactionSuccessful therefore rolls
    // the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClassHomeworkEntity.insert(ClassHomeworkEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ClassHomeworkEntity ClassHomeworkEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE once, matching the stored row by sendId.
      __updateAdapterOfClassHomeworkEntity.handle(ClassHomeworkEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the class's rows with this serverId, the rows getByClassIdAndServerId finds.
   */
  @Override
  public void deleteByClassIdAndServerId(String classId, String serverId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins. A null classId or
    // serverId is bound as NULL, which matches no row, so nothing is deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByClassIdAndServerId.acquire();
    if (classId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, classId);
    }
    if (serverId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, serverId);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded, so callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, inside finally, so the shared statement is handed back
      // even when the delete throws.
      __preparedStmtOfDeleteByClassIdAndServerId.release(_stmt);
    }
  }

  @Override
  public ClassHomeworkEntity getBySendId(String sendId) {
    final String _sql = "select * from tb_class_homework where sendId=?";
    // acquire takes a query from Room's pool sized for one argument, and the finally block returns
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sendId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sendId);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for no copied cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, because select * does not fix their order. A renamed column
      // makes this throw instead of returning wrong data.
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfSendId = CursorUtil.getColumnIndexOrThrow(_cursor, "sendId");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final ClassHomeworkEntity _result;
      // If several rows share the sendId, only the first one the cursor yields is returned. If
      // none match, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new ClassHomeworkEntity();
        _result.remark = _cursor.getString(_cursorIndexOfRemark);
        _result.sendId = _cursor.getString(_cursorIndexOfSendId);
        _result.serverId = _cursor.getString(_cursorIndexOfServerId);
        _result.classId = _cursor.getString(_cursorIndexOfClassId);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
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
  public ClassHomeworkEntity getByClassIdAndServerId(String classId, String serverId) {
    final String _sql = "select * from tb_class_homework where classId=? and serverId=?";
    // Two arguments are bound in SQL order: classId at index 1 and serverId at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    _argIndex = 2;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfSendId = CursorUtil.getColumnIndexOrThrow(_cursor, "sendId");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final ClassHomeworkEntity _result;
      // The query has no ORDER BY, so when several rows share a class and server id, which one is
      // returned is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new ClassHomeworkEntity();
        _result.remark = _cursor.getString(_cursorIndexOfRemark);
        _result.sendId = _cursor.getString(_cursorIndexOfSendId);
        _result.serverId = _cursor.getString(_cursorIndexOfServerId);
        _result.classId = _cursor.getString(_cursorIndexOfClassId);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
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
  public List<ClassHomeworkEntity> getByClassId(String classId) {
    // Rows come back in ascending sendTime order. Rows with equal sendTime have no fixed order
    // among themselves.
    final String _sql = "select * from tb_class_homework where classId=? order by sendTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfSendId = CursorUtil.getColumnIndexOrThrow(_cursor, "sendId");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      // The list is presized to the row count. It is empty, never null, when the class has no
      // rows, including when classId is null.
      final List<ClassHomeworkEntity> _result = new ArrayList<ClassHomeworkEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClassHomeworkEntity _item;
        _item = new ClassHomeworkEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.sendId = _cursor.getString(_cursorIndexOfSendId);
        _item.serverId = _cursor.getString(_cursorIndexOfServerId);
        _item.classId = _cursor.getString(_cursorIndexOfClassId);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
