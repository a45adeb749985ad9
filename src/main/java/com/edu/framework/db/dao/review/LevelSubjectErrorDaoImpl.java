/*
 * Stores and reads subject-error rows in tb_level_subject_error_list through the RoomDatabase
 * passed to the constructor. The constructor prepares an insert adapter, a delete-by-id adapter
 * and a reusable delete-all statement, and each write method runs its single statement inside a
 * transaction. The two reads bind arguments to a pooled RoomSQLiteQuery, walk the cursor, then
 * close and release both in finally. Every public method first asserts that it is not running
 * inside a suspending transaction.
 */
package com.edu.framework.db.dao.review;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.review.LevelSubjectErrorEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LevelSubjectErrorDaoImpl extends LevelSubjectErrorDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LevelSubjectErrorEntity> __insertionAdapterOfLevelSubjectErrorEntity;

  private final EntityDeletionOrUpdateAdapter<LevelSubjectErrorEntity> __deletionAdapterOfLevelSubjectErrorEntity;

  // Compiled once and shared; each acquire is paired with a release in finally so the next caller
  // can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LevelSubjectErrorDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLevelSubjectErrorEntity = new EntityInsertionAdapter<LevelSubjectErrorEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity with id 0 is written with a NULL id
        // rather than 0; OR REPLACE overwrites any row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `tb_level_subject_error_list` (`remark`,`id`,`subjectId`,`courseId`) VALUES (?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LevelSubjectErrorEntity value) {
        // Placeholder positions follow the column list: remark 1, id 2, subjectId 3, courseId 4;
        // null strings bind as SQL NULL.
        if (value.remark == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.remark);
        }
        stmt.bindLong(2, value.id);
        if (value.subjectId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.subjectId);
        }
        if (value.courseId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.courseId);
        }
      }
    };
    this.__deletionAdapterOfLevelSubjectErrorEntity = new EntityDeletionOrUpdateAdapter<LevelSubjectErrorEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_level_subject_error_list` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LevelSubjectErrorEntity value) {
        // Only the id is bound, so the entity's other fields play no part in choosing the row; an
        // id with no row deletes nothing.
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_level_subject_error_list";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // Marking success before endTransaction commits the delete; if executeUpdateDelete throws, the
    // transaction ends unmarked and rolls back, and the statement is still released.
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
  public void delete(LevelSubjectErrorEntity subjectErrorEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLevelSubjectErrorEntity.handle(subjectErrorEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LevelSubjectErrorEntity> getLimited(int limit) {
    // There is no ORDER BY, so SQLite decides which rows fill the limit. A limit of 0 returns an
    // empty list, and a negative limit such as -1 sets no upper bound in SQLite, so every row is
    // returned.
    final String _sql = "select * from tb_level_subject_error_list limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, and the lookup throws if the result lacks one; NULL text
      // columns come back as null strings.
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final List<LevelSubjectErrorEntity> _result = new ArrayList<LevelSubjectErrorEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LevelSubjectErrorEntity _item;
        _item = new LevelSubjectErrorEntity();
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.remark = _tmpRemark;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpSubjectId;
        _tmpSubjectId = _cursor.getString(_cursorIndexOfSubjectId);
        _item.subjectId = _tmpSubjectId;
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        _item.courseId = _tmpCourseId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query to Room's shared pool after the cursor is closed, so it must not be
      // touched afterwards.
      _statement.release();
    }
  }

  @Override
  public int count() {
    final String _sql = "select count(*) from tb_level_subject_error_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row, so the 0 branch only covers an empty cursor.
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

  @Override
  public void insert(LevelSubjectErrorEntity subjectErrorEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLevelSubjectErrorEntity.insert(subjectErrorEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
