/*
 * Implements the error-list DAO on a RoomDatabase by binding each argument into SQLite statements
 * by position. Whole-entity writes go through an insertion adapter and an update adapter that
 * share one column order. The single-column writes reuse shared statements, which are acquired,
 * bound, run inside a transaction and released. The reads bind into a pooled query, walk the
 * cursor and copy each column into a new entity. Every write commits only if
 * setTransactionSuccessful is reached before endTransaction, so an exception rolls it back.
 */
package com.edu.framework.dao.mine;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.mine.ExamErrorListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete DAO whose statement holders are built once per instance in the constructor and then
 * reused by every method below.
 */
public final class ExamErrorListDaoImpl extends ExamErrorListDao {
  private final RoomDatabase database;

  /**
   * Writes a whole entity with INSERT OR REPLACE, and its bind order fixes placeholder positions 1
   * to 9.
   */
  private final EntityInsertionAdapter<ExamErrorListEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ExamErrorListEntity> updateAdapter;

  /**
   * Shared statement for deleteByTextbookId, held so the compiled delete is reused across calls.
   */
  private final SharedSQLiteStatement deleteStatement;

  private final SharedSQLiteStatement resetErrorStatement;

  private final SharedSQLiteStatement decreaseErrorStatement;

  /**
   * Stores the database and builds the statement holders that the methods below acquire and
   * release.
   */
  public ExamErrorListDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ExamErrorListEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 9 follow this column order, which bind must match. With OR REPLACE, a
        // row that clashes on a unique key is removed and this one is written in its place.
        return "INSERT OR REPLACE INTO `tb_exam_error_list` (`remark`,`khzyFsId`,`taskType`,`taskId`,`textbookId`,`taskName`,`errorNumber`,`courseId`,`examName`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamErrorListEntity value) {
        if (value.remark == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.remark);
        }
        if (value.khzyFsId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.khzyFsId);
        }
        // taskType and, further down, errorNumber are bound as numbers with no null branch, while
        // each string column binds NULL when it is absent.
        stmt.bindLong(3, value.taskType);
        if (value.taskId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.taskId);
        }
        if (value.textbookId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.textbookId);
        }
        if (value.taskName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.taskName);
        }
        stmt.bindLong(7, value.errorNumber);
        if (value.courseId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.courseId);
        }
        if (value.examName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.examName);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ExamErrorListEntity>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders: 1 to 9 set every column and 10 picks the row by the entity's own
        // khzyFsId. This update therefore writes the same key back and cannot change a row's
        // khzyFsId.
        return "UPDATE OR REPLACE `tb_exam_error_list` SET `remark` = ?,`khzyFsId` = ?,`taskType` = ?,`taskId` = ?,`textbookId` = ?,`taskName` = ?,`errorNumber` = ?,`courseId` = ?,`examName` = ? WHERE `khzyFsId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamErrorListEntity value) {
        if (value.remark == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.remark);
        }
        if (value.khzyFsId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.khzyFsId);
        }
        stmt.bindLong(3, value.taskType);
        if (value.taskId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.taskId);
        }
        if (value.textbookId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.textbookId);
        }
        if (value.taskName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.taskName);
        }
        stmt.bindLong(7, value.errorNumber);
        if (value.courseId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.courseId);
        }
        if (value.examName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.examName);
        }
        // Binds khzyFsId a second time, as the WHERE argument. With a null id the comparison is
        // never true, so no row changes.
        if (value.khzyFsId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.khzyFsId);
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_exam_error_list where textbookId = ?";
        return _query;
      }
    };
    this.resetErrorStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update tb_exam_error_list set errorNumber = 0 where khzyFsId=?";
        return _query;
      }
    };
    this.decreaseErrorStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update tb_exam_error_list set errorNumber=errorNumber-? where khzyFsId=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ExamErrorListEntity errorListEntity) {
    // The adapter runs inside a transaction, so the row commits only after
    // setTransactionSuccessful. An exception skips that call, and endTransaction then rolls the
    // write back.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(errorListEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final ExamErrorListEntity errorListEntity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of rows changed, and that count is ignored here. An entity whose
      // khzyFsId has no row leaves the table as it was.
      updateAdapter.handle(errorListEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void resetErrorNumber(final String khzyFsId) {
    database.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens, and it is released in
    // finally so it goes back for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = resetErrorStatement.acquire();
    if (khzyFsId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, khzyFsId);
    }
    database.beginTransaction();
    try {
      // Sets errorNumber to 0 instead of deleting the row. The row can still be found by
      // findByKhzyFsId but drops out of getErrorsByTextbookId and countErrors.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      resetErrorStatement.release(_stmt);
    }
  }

  @Override
  public void decreaseErrorNumber(final String khzyFsId, final int result) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = decreaseErrorStatement.acquire();
    int _argIndex = 1;
    // result is placeholder 1 because it comes before khzyFsId in the SQL text, the reverse of the
    // parameter order. Decreasing a count of 4 by 1 binds 1, then the id, and stores 3.
    _stmt.bindLong(_argIndex, result);
    _argIndex = 2;
    if (khzyFsId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, khzyFsId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      decreaseErrorStatement.release(_stmt);
    }
  }

  @Override
  public ExamErrorListEntity findByKhzyFsId(final String khzyFsId) {
    // Returns only the first matching row, or null when no row matches, which includes a null
    // khzyFsId.
    final String _sql = "select * from tb_exam_error_list where khzyFsId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (khzyFsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, khzyFsId);
    }
    database.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor (false) and without a cancellation signal (null).
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indices are looked up by name once, before any row is read. A missing column throws
      // rather than filling the wrong field.
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfKhzyFsId = CursorUtil.getColumnIndexOrThrow(_cursor, "khzyFsId");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfErrorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "errorNumber");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfExamName = CursorUtil.getColumnIndexOrThrow(_cursor, "examName");
      final ExamErrorListEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new ExamErrorListEntity();
        _result.remark = _cursor.getString(_cursorIndexOfRemark);
        _result.khzyFsId = _cursor.getString(_cursorIndexOfKhzyFsId);
        _result.taskType = _cursor.getInt(_cursorIndexOfTaskType);
        _result.taskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.textbookId = _cursor.getString(_cursorIndexOfTextbookId);
        _result.taskName = _cursor.getString(_cursorIndexOfTaskName);
        _result.errorNumber = _cursor.getInt(_cursorIndexOfErrorNumber);
        _result.courseId = _cursor.getString(_cursorIndexOfCourseId);
        _result.examName = _cursor.getString(_cursorIndexOfExamName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query in finally, so both are returned even when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExamErrorListEntity> getErrorsByTextbookId(final String textbookId) {
    final String _sql = "select * from tb_exam_error_list where textbookId=? and errorNumber > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (textbookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, textbookId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfKhzyFsId = CursorUtil.getColumnIndexOrThrow(_cursor, "khzyFsId");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfErrorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "errorNumber");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfExamName = CursorUtil.getColumnIndexOrThrow(_cursor, "examName");
      // The list is sized from the cursor's row count. A textbookId with no rows above zero yields
      // an empty list, never null.
      final List<ExamErrorListEntity> _result = new ArrayList<ExamErrorListEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExamErrorListEntity _item;
        _item = new ExamErrorListEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.khzyFsId = _cursor.getString(_cursorIndexOfKhzyFsId);
        _item.taskType = _cursor.getInt(_cursorIndexOfTaskType);
        _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        _item.textbookId = _cursor.getString(_cursorIndexOfTextbookId);
        _item.taskName = _cursor.getString(_cursorIndexOfTaskName);
        _item.errorNumber = _cursor.getInt(_cursorIndexOfErrorNumber);
        _item.courseId = _cursor.getString(_cursorIndexOfCourseId);
        _item.examName = _cursor.getString(_cursorIndexOfExamName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countErrors(final String textbookId) {
    final String _sql = "select count(*) from tb_exam_error_list where textbookId=? and errorNumber > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (textbookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, textbookId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // count(*) returns one row, so the 0 fallback only covers a cursor with no rows. Rows that
      // were reset to 0 or decreased below 0 are not counted.
      if (_cursor.moveToFirst()) {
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
  public void deleteByTextbookId(final String textbookId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    if (textbookId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, textbookId);
    }
    database.beginTransaction();
    try {
      // Removes every row of the textbook whatever its errorNumber, unlike the reads, which see
      // only rows above zero.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }
}
