/*
 * Room-backed implementation of CourseMaterialDao over the tb_course_material table. The
 * constructor builds one insert adapter, one update adapter and one reusable favFlag statement
 * against the given database and keeps them in final fields. Each write method runs its statement
 * inside its own transaction, and the lookup maps the first matching row into a new entity. Every
 * method first asserts it is off the main thread, so callers need a background thread unless the
 * database allows main-thread queries.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.course.CourseMaterialEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseMaterialDaoImpl extends CourseMaterialDao {
  // Supplies the transactions, compiled statements and cursors that every method uses.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CourseMaterialEntity> __insertionAdapterOfCourseMaterialEntity;

  private final EntityDeletionOrUpdateAdapter<CourseMaterialEntity> __updateAdapterOfCourseMaterialEntity;

  // Compiled once and shared between calls. Each acquire must be paired with a release so the
  // statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavFlag;

  public CourseMaterialDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, inserting a material whose key already exists replaces the stored
    // row instead of failing.
    this.__insertionAdapterOfCourseMaterialEntity = new EntityInsertionAdapter<CourseMaterialEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_course_material` (`remark`,`serverId`,`type`,`name`,`content`,`thumbnail`,`contentSize`,`favFlag`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseMaterialEntity value) {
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
        stmt.bindLong(3, value.type);
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.content == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.content);
        }
        if (value.thumbnail == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.thumbnail);
        }
        if (value.contentSize == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.contentSize);
        }
        stmt.bindLong(8, value.favFlag);
      }
    };
    this.__updateAdapterOfCourseMaterialEntity = new EntityDeletionOrUpdateAdapter<CourseMaterialEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `tb_course_material` SET `remark` = ?,`serverId` = ?,`type` = ?,`name` = ?,`content` = ?,`thumbnail` = ?,`contentSize` = ?,`favFlag` = ? WHERE `serverId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseMaterialEntity value) {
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
        stmt.bindLong(3, value.type);
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.content == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.content);
        }
        if (value.thumbnail == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.thumbnail);
        }
        if (value.contentSize == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.contentSize);
        }
        stmt.bindLong(8, value.favFlag);
        if (value.serverId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.serverId);
        }
      }
    };
    this.__preparedStmtOfUpdateFavFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // favFlag is placeholder 1 and serverId is placeholder 2, which is the binding order
        // updateFavFlag relies on.
        final String _query = "update tb_course_material set favFlag=? where serverId=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CourseMaterialEntity entity) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseMaterialEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CourseMaterialEntity courseEntity) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __updateAdapterOfCourseMaterialEntity.handle(courseEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFavFlag(final String serverId, final int favFlag) {
    __db.assertNotMainThread();
    // The statement is acquired before binding and released in finally, so the shared statement is
    // freed even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavFlag.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, favFlag);
    _argIndex = 2;
    // A null serverId is bound as NULL, which equals no row, so the call then changes nothing.
    if (serverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFavFlag.release(_stmt);
    }
  }

  @Override
  public CourseMaterialEntity findByServerId(final String serverId) {
    final String _sql = "select * from tb_course_material where serverId=?";
    // Takes a pooled query with one argument slot; it is returned to the pool in finally.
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
      // Columns are located by name, so select * maps correctly whatever the column order, and a
      // missing column throws.
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfContentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSize");
      final int _cursorIndexOfFavFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "favFlag");
      final CourseMaterialEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new CourseMaterialEntity();
        _result.remark = _cursor.getString(_cursorIndexOfRemark);
        _result.serverId = _cursor.getString(_cursorIndexOfServerId);
        _result.type = _cursor.getInt(_cursorIndexOfType);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _result.contentSize = _cursor.getString(_cursorIndexOfContentSize);
        _result.favFlag = _cursor.getInt(_cursorIndexOfFavFlag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
