/*
 * Persists behavior rows in the tb_behavior SQLite table through Room, with one column per
 * BehaviorEntity field. The constructor builds two adapters: an INSERT OR REPLACE adapter for
 * insert and an id-keyed DELETE adapter for delete. Each of these calls runs in its own
 * transaction on the shared RoomDatabase. The reads come in pairs: loadByType and countByType
 * select rows whose type equals the argument, and loadExcludingType and countExcludingType select
 * rows whose type differs. The load methods cap their result with SQL LIMIT, while the count
 * methods apply the same filter with no cap.
 */
package com.edu.framework.dao.mine;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.mine.BehaviorEntity;

import java.util.ArrayList;
import java.util.List;

public final class BehaviorDaoImpl extends BehaviorDao {
  /**
   * Shared database used by every statement and transaction in this class.
   */
  private final RoomDatabase __db;
  /**
   * Reused by insert; bind fills its fourteen placeholders in column order.
   */
  private final EntityInsertionAdapter<BehaviorEntity> __insertionAdapterOfBehaviorEntity;

  /**
   * Reused by delete; it removes a row by id alone.
   */
  private final EntityDeletionOrUpdateAdapter<BehaviorEntity> __deletionAdapterOfBehaviorEntity;

  public BehaviorDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBehaviorEntity = new EntityInsertionAdapter<BehaviorEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL and leaves any other id as it is. For
        // example, id 7 is stored as 7, while id 0 goes in as NULL, so SQLite chooses the key
        // itself if id is the table's integer primary key. OR REPLACE then replaces any existing
        // row that has the same id or breaks another unique constraint.
        return "INSERT OR REPLACE INTO `tb_behavior` (`remark`,`id`,`studentId`,`homeworkSendId`,`materialId`,`startTime`,`endTime`,`duration`,`syncFlag`,`timestamp`,`sendTime`,`courseId`,`kpId`,`type`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BehaviorEntity value) {
        // String fields are bound as SQL NULL when they are null. The id and every numeric field
        // are always bound as integers, so only the nullif above can turn one of them into NULL.
        if (value.remark == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.remark);
        }
        stmt.bindLong(2, value.id);
        if (value.studentId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.studentId);
        }
        if (value.homeworkSendId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.homeworkSendId);
        }
        if (value.materialId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.materialId);
        }
        // bindLong stores each of these numeric fields as a SQLite integer.
        stmt.bindLong(6, value.startTime);
        stmt.bindLong(7, value.endTime);
        stmt.bindLong(8, value.duration);
        stmt.bindLong(9, value.syncFlag);
        stmt.bindLong(10, value.timestamp);
        stmt.bindLong(11, value.sendTime);
        if (value.courseId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.courseId);
        }
        if (value.kpId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.kpId);
        }
        stmt.bindLong(14, value.type);
      }
    };
    this.__deletionAdapterOfBehaviorEntity = new EntityDeletionOrUpdateAdapter<BehaviorEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row is removed; if no row has that id, nothing is deleted and
        // no error is raised.
        return "DELETE FROM `tb_behavior` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BehaviorEntity value) {
        // The entity's other fields are not read.
        stmt.bindLong(1, value.id);
      }
    };
  }

  /**
   * Adds or replaces one row in its own transaction. It commits only if the insert returns
   * normally; otherwise endTransaction rolls it back.
   */
  @Override
  public void insert(final BehaviorEntity behaviorEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBehaviorEntity.insert(behaviorEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns up to limit rows whose type equals the argument. For example, limit 20 with type 2 and
   * 35 such rows returns 20 of them, and with no ORDER BY, SQLite decides which 20. In SQLite a
   * negative limit removes the cap, and a limit of 0 returns an empty list.
   */
  @Override
  public List<BehaviorEntity> loadByType(final int limit, final int type) {
    final String _sql = "select * from tb_behavior where type =?  limit ?";
    // Pooled query with two slots: slot 1 takes type and slot 2 takes limit. This follows the
    // order of the ? marks in the SQL, not the order of the method's parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved once, before the loop; a missing column throws.
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
      final int _cursorIndexOfHomeworkSendId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeworkSendId");
      final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSyncFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFlag");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfKpId = CursorUtil.getColumnIndexOrThrow(_cursor, "kpId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // Presized to the number of rows the query returned, which is at most limit.
      final List<BehaviorEntity> _result = new ArrayList<BehaviorEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BehaviorEntity _item;
        _item = new BehaviorEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.studentId = _cursor.getString(_cursorIndexOfStudentId);
        _item.homeworkSendId = _cursor.getString(_cursorIndexOfHomeworkSendId);
        _item.materialId = _cursor.getString(_cursorIndexOfMaterialId);
        _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.endTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.syncFlag = _cursor.getInt(_cursorIndexOfSyncFlag);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.courseId = _cursor.getString(_cursorIndexOfCourseId);
        _item.kpId = _cursor.getString(_cursorIndexOfKpId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if reading a row throws, so the cursor is closed and the pooled query is
      // returned.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts all rows whose type equals the argument, with no cap, so the count can exceed what
   * loadByType returns for the same type.
   */
  @Override
  public int countByType(final int type) {
    final String _sql = "select count(*) from tb_behavior where type =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields exactly one row, so the 0 branch is only a fallback for an empty
      // cursor.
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
   * Works like loadByType with != in place of =, returning up to limit rows of any other type. For
   * example, type 2 with stored rows of types 1, 2 and 3 returns only the type 1 and type 3 rows,
   * capped at limit.
   */
  @Override
  public List<BehaviorEntity> loadExcludingType(final int limit, final int type) {
    final String _sql = "select * from tb_behavior where type !=?  limit ?";
    // Slot 1 takes type and slot 2 takes limit, the reverse of the parameter order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
      final int _cursorIndexOfHomeworkSendId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeworkSendId");
      final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSyncFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFlag");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfKpId = CursorUtil.getColumnIndexOrThrow(_cursor, "kpId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // Sized from the cursor's row count, which is at most limit.
      final List<BehaviorEntity> _result = new ArrayList<BehaviorEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BehaviorEntity _item;
        _item = new BehaviorEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.studentId = _cursor.getString(_cursorIndexOfStudentId);
        _item.homeworkSendId = _cursor.getString(_cursorIndexOfHomeworkSendId);
        _item.materialId = _cursor.getString(_cursorIndexOfMaterialId);
        _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.endTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.syncFlag = _cursor.getInt(_cursorIndexOfSyncFlag);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.courseId = _cursor.getString(_cursorIndexOfCourseId);
        _item.kpId = _cursor.getString(_cursorIndexOfKpId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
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
   * Counts every row whose type differs from the argument, with no limit applied.
   */
  @Override
  public int countExcludingType(final int type) {
    final String _sql = "select count(*) from tb_behavior where type !=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // getInt(0) reads the single column of the single row that count(*) returns.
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
   * Removes the row with the entity's id in its own transaction. handle runs the DELETE built in
   * the constructor, and the removal commits only if it returns normally.
   */
  @Override
  public void delete(final BehaviorEntity behaviorEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBehaviorEntity.handle(behaviorEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
