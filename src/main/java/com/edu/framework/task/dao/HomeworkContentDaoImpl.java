/*
 * Runs homework content operations on tb_homework_content through Room. For the class-scoped reads
 * it joins that table with tb_class_homework, linking a content row's homeworkId to a class
 * homework row's sendId. The constructor prepares one insert adapter and two shared update
 * statements. Each write binds its values, runs inside a transaction, and releases its statement
 * in finally. Each read takes a pooled query, binds a null classId or homeworkId as NULL so that
 * nothing matches, walks the cursor, and releases both cursor and query in finally.
 */
package com.edu.framework.task.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.task.HomeworkContentEntity;

import java.util.ArrayList;
import java.util.List;

public final class HomeworkContentDaoImpl extends HomeworkContentDao {
  private final RoomDatabase __db;

  /**
   * Writes all ten columns with INSERT OR REPLACE, so a row with an existing key is overwritten
   * rather than rejected.
   */
  private final EntityInsertionAdapter<HomeworkContentEntity> __insertionAdapterOfHomeworkContentEntity;

  /**
   * Shared by every updateReadFlagById call, so each call must release it after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReadFlagById;

  /**
   * Shared by every updateFavFlagByContent call and released after each one.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavFlagByContent;

  public HomeworkContentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeworkContentEntity = new EntityInsertionAdapter<HomeworkContentEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 10 below.
        return "INSERT OR REPLACE INTO `tb_homework_content` (`remark`,`id`,`homeworkId`,`type`,`content`,`name`,`readFlag`,`syncFlag`,`favFlag`,`sendTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeworkContentEntity value) {
        if (value.remark == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.remark);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        if (value.homeworkId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.homeworkId);
        }
        // type, readFlag, syncFlag, favFlag and sendTime are bound as longs with no null case. The
        // string columns fall back to NULL.
        stmt.bindLong(4, value.type);
        if (value.content == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.content);
        }
        if (value.name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.name);
        }
        stmt.bindLong(7, value.readFlag);
        stmt.bindLong(8, value.syncFlag);
        stmt.bindLong(9, value.favFlag);
        stmt.bindLong(10, value.sendTime);
      }
    };
    this.__preparedStmtOfUpdateReadFlagById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // readFlag is parameter 1 and the row key is parameter 2. The homeworkId argument is
        // matched against the id column, not the homeworkId column.
        final String _query = "UPDATE tb_homework_content SET readFlag= ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavFlagByContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets favFlag on every row whose content text equals the argument, so rows with identical
        // content change together.
        final String _query = "update tb_homework_content set favFlag=? where content=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(HomeworkContentEntity HomeworkContentEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeworkContentEntity.insert(HomeworkContentEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateReadFlagById(String homeworkId, int readFlag) {
    // The statement is acquired and bound before the transaction begins. readFlag is bound first
    // to match the SQL.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadFlagById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, readFlag);
    _argIndex = 2;
    if (homeworkId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, homeworkId);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows changed. For example, it is 0 when no row has that id or the id
      // is null, and 1 when one row matches.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadFlagById.release(_stmt);
    }
  }

  @Override
  public void updateFavFlagByContent(String content, int favFlag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavFlagByContent.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, favFlag);
    _argIndex = 2;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    __db.beginTransaction();
    try {
      // The changed-row count is dropped here, unlike in updateReadFlagById.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFavFlagByContent.release(_stmt);
    }
  }

  @Override
  public List<HomeworkContentEntity> getByHomeworkId(String homeworkId) {
    // Rows come back in ascending sendTime order for the given homework.
    final String _sql = "select * from tb_homework_content where homeworkId=? order by sendTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (homeworkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeworkId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHomeworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeworkId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "readFlag");
      final int _cursorIndexOfSyncFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFlag");
      final int _cursorIndexOfFavFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "favFlag");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      // The list is presized to the row count and is empty, never null, when nothing matches.
      final List<HomeworkContentEntity> _result = new ArrayList<HomeworkContentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeworkContentEntity _item;
        _item = new HomeworkContentEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.homeworkId = _cursor.getString(_cursorIndexOfHomeworkId);
        // The int columns are read with getInt and sendTime with getLong, the same types the
        // insert bound.
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.readFlag = _cursor.getInt(_cursorIndexOfReadFlag);
        _item.syncFlag = _cursor.getInt(_cursorIndexOfSyncFlag);
        _item.favFlag = _cursor.getInt(_cursorIndexOfFavFlag);
        _item.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getFirstContentIdByClassId(String classId) {
    // The unqualified type resolves to H.type, the only type column in the two tables. Its filter
    // in WHERE drops class homework rows with no content, because NULL = 7 is never true. There is
    // no ORDER BY, so "first" is whichever matching row SQLite yields first.
    final String _sql = "select H.id from tb_class_homework as C left outer join tb_homework_content as H on C.sendId = H.homeworkId where C.classId=? and type=7";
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
      final String _result;
      // Returns null when the class has no type-7 content row.
      if(_cursor.moveToFirst()) {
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

  @Override
  public int getReadFlagByClassId(String classId) {
    // Uses the same join and type-7 filter as getFirstContentIdByClassId, but reads H.readFlag.
    final String _sql = "select H.readFlag from tb_class_homework as C left outer join tb_homework_content as H on C.sendId = H.homeworkId where C.classId=? and type=7";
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
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // 0 is returned when no row matches, which cannot be told apart from a stored readFlag of
        // 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByClassIdTypeAndReadFlag(String classId, int type, int readFlag) {
    // Unlike the two list queries, this counts rows whose type differs from the argument. For
    // example, type 7 with readFlag 0 counts the class's rows of every type except 7 that have
    // readFlag 0. The WHERE test on tb_class_homework.classId drops content rows with no class
    // homework row.
    final String _sql = "select count(*) FROM tb_homework_content LEFT JOIN tb_class_homework on tb_homework_content.homeworkId = tb_class_homework.sendId where tb_class_homework.classId =? and tb_homework_content.type !=? and tb_homework_content.readFlag =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, readFlag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row, so moveToFirst succeeds and the 0 branch is a fallback.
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
  public List<String> getNamesByClassIdTypeAndReadFlag(String classId, int type, int readFlag) {
    // Lists the name of each matching row. The type test is equality, and with no ORDER BY the
    // order is not fixed.
    final String _sql = "select name FROM tb_homework_content LEFT JOIN tb_class_homework on tb_homework_content.homeworkId = tb_class_homework.sendId where tb_class_homework.classId =? and tb_homework_content.type =? and tb_homework_content.readFlag =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, readFlag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Null names are added as null entries, and the list is empty when nothing matches.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getContentsByClassIdTypeAndReadFlag(String classId, int type, int readFlag) {
    // Same join and filters as getNamesByClassIdTypeAndReadFlag, but reads the content column.
    final String _sql = "select content FROM tb_homework_content LEFT JOIN tb_class_homework on tb_homework_content.homeworkId = tb_class_homework.sendId where tb_class_homework.classId =? and tb_homework_content.type =? and tb_homework_content.readFlag =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, readFlag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
