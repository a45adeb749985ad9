/*
 * Copies PracticeEntity objects to and from tb_practice through Room's low-level statement and
 * cursor API. The constructor prepares the cached insert and delete statements once. Each public
 * method first checks that no suspending transaction is open. Writes run inside a begin,
 * set-successful, end transaction. Reads bind their parameters into a pooled RoomSQLiteQuery, walk
 * the cursor, and copy all 22 columns into new entities. The column list in bind() and the mapping
 * loops in both readers must all be kept in step with each other.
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

import com.edu.framework.db.entity.task.PracticeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the tb_practice table: a bulk replace-on-conflict insert, two paged and sorted
 * reads, and a single-parameter delete.
 */
public final class PracticeDaoImpl extends PracticeDao {
  /**
   * The Room database passed to the constructor; every statement, query and transaction in this
   * class runs against it.
   */
  private final RoomDatabase database;

  /**
   * Holds the cached INSERT OR REPLACE statement; only insertAll uses it, and it always does so
   * inside its own transaction.
   */
  private final EntityInsertionAdapter<PracticeEntity> insertionAdapter;

  /**
   * One compiled delete statement reused across calls; every acquire must be followed by a release
   * so that the cached statement can be handed out again.
   */
  private final SharedSQLiteStatement deleteStatement;

  /**
   * Here Room receives only the query strings; a statement is compiled when it is first acquired,
   * not in this constructor.
   */
  public PracticeDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // For each entity passed to insert, the adapter calls bind() on the same compiled statement
    // and then runs it, so the binding below runs once per row.
    this.insertionAdapter = new EntityInsertionAdapter<PracticeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with a uniqueness constraint of tb_practice
        // overwrite the stored row instead of failing. The column order here fixes bind indexes 1
        // to 22 in bind().
        return "INSERT OR REPLACE INTO `tb_practice` (`remark`,`serverId`,`courseId`,`textbookId`,`practiceName`,`teacherId`,`teacherName`,`teacherProfile`,`sendTime`,`taskState`,`endTime`,`answerState`,`doneCount`,`totalCount`,`startTime`,`passCorrectPercent`,`totalScore`,`uScore`,`useTime`,`courseName`,`khzyAnswerTime`,`answerTimeFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PracticeEntity value) {
        // Bind indexes are 1-based and must follow the column list above. Nullable String fields
        // bind SQL NULL; primitive fields are bound as they are.
        if (value.remark == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.remark);
        }
        if (value.serverId == null) {
          // serverId is also the only key the delete matches on, so a row stored with a NULL
          // serverId can never be removed by deleteByHomeworkId.
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.serverId);
        }
        if (value.courseId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.courseId);
        }
        if (value.textbookId == null) {
          // textbookId is what getPracticesByClassId filters on, so a row stored with a NULL
          // textbookId is never returned by that read.
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.textbookId);
        }
        if (value.practiceName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.practiceName);
        }
        if (value.teacherId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.teacherId);
        }
        if (value.teacherName == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.teacherName);
        }
        if (value.teacherProfile == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.teacherProfile);
        }
        // Columns 9 to 16 all go in through bindLong whatever their Java width. The readers take
        // sendTime, endTime and startTime back with getLong and the other five with getInt.
        statement.bindLong(9, value.sendTime);
        statement.bindLong(10, value.taskState);
        statement.bindLong(11, value.endTime);
        statement.bindLong(12, value.answerState);
        statement.bindLong(13, value.doneCount);
        statement.bindLong(14, value.totalCount);
        statement.bindLong(15, value.startTime);
        statement.bindLong(16, value.passCorrectPercent);
        // Both scores are bound as double but read back with getFloat, so they round-trip through
        // float precision.
        statement.bindDouble(17, value.totalScore);
        statement.bindDouble(18, value.uScore);
        // useTime is written and read as a long, while khzyAnswerTime at index 21 is read back
        // with getInt.
        statement.bindLong(19, value.useTime);
        if (value.courseName == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.courseName);
        }
        statement.bindLong(21, value.khzyAnswerTime);
        if (value.answerTimeFlag == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.answerTimeFlag);
        }
      }
    };
    // The update adapter is built but never kept
    new EntityDeletionOrUpdateAdapter<PracticeEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `tb_practice` SET `remark` = ?,`serverId` = ?,`courseId` = ?,`textbookId` = ?,`practiceName` = ?,`teacherId` = ?,`teacherName` = ?,`teacherProfile` = ?,`sendTime` = ?,`taskState` = ?,`endTime` = ?,`answerState` = ?,`doneCount` = ?,`totalCount` = ?,`startTime` = ?,`passCorrectPercent` = ?,`totalScore` = ?,`uScore` = ?,`useTime` = ?,`courseName` = ?,`khzyAnswerTime` = ?,`answerTimeFlag` = ? WHERE `serverId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PracticeEntity value) {
        if (value.remark == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.remark);
        }
        if (value.serverId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.serverId);
        }
        if (value.courseId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.courseId);
        }
        if (value.textbookId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.textbookId);
        }
        if (value.practiceName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.practiceName);
        }
        if (value.teacherId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.teacherId);
        }
        if (value.teacherName == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.teacherName);
        }
        if (value.teacherProfile == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.teacherProfile);
        }
        statement.bindLong(9, value.sendTime);
        statement.bindLong(10, value.taskState);
        statement.bindLong(11, value.endTime);
        statement.bindLong(12, value.answerState);
        statement.bindLong(13, value.doneCount);
        statement.bindLong(14, value.totalCount);
        statement.bindLong(15, value.startTime);
        statement.bindLong(16, value.passCorrectPercent);
        statement.bindDouble(17, value.totalScore);
        statement.bindDouble(18, value.uScore);
        statement.bindLong(19, value.useTime);
        if (value.courseName == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.courseName);
        }
        statement.bindLong(21, value.khzyAnswerTime);
        if (value.answerTimeFlag == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.answerTimeFlag);
        }
        // Parameter 23 repeats serverId for the WHERE clause, so a changed serverId would match no
        // stored row.
        if (value.serverId == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.serverId);
        }
      }
    };
    // The SQL text never changes between calls, so one shared statement serves every delete; only
    // the bound serverId differs.
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from tb_practice where serverId=?";
        return _query;
      }
    };
  }

  /**
   * Deletes every row whose serverId equals the argument, in a transaction of its own. The row
   * count that executeUpdateDelete returns is not passed back to the caller.
   */
  @Override
  public void deleteByHomeworkId(String class_SerId) {
    // Room throws here if a suspending transaction is open, because this blocking call could not
    // take part in it.
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = deleteStatement.acquire();
    // A null id binds NULL, and `serverId=NULL` is never true in SQL, so nothing is deleted.
    if (class_SerId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, class_SerId);
    }
    // The parameter is bound before the transaction begins. Binding only sets a value on the
    // acquired statement and needs no transaction.
    database.beginTransaction();
    // The finally block hands the shared statement back through release even when execution
    // throws.
    try {
      _stmt.executeUpdateDelete();
      // Marking the transaction successful is what lets endTransaction commit. If
      // executeUpdateDelete throws, this step is skipped and endTransaction rolls the delete back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement is released only after the transaction has ended, so no other caller can
      // reuse it while the delete is still in progress.
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<PracticeEntity> getPractices(int desc, int type, int begin) {
    // Each CASE yields sendTime only when its parameter matches and NULL otherwise. With 1 rows
    // sort by sendTime ascending, with 0 descending, and with any other value only taskState desc
    // applies. taskState desc also breaks ties. In SQLite, `limit a,b` skips a rows and returns at
    // most b.
    final String _sql = "select * from tb_practice order by case when ? = 1 then sendTime end asc, case when ? = 0 then sendTime end desc, taskState desc limit ?,?";
    // The 4 is the number of ? placeholders in the SQL. The query object comes from Room's pool
    // and goes back to it through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // desc fills both CASE switches, type becomes the row offset and begin the row count. For
    // example, (1, 20, 10) returns rows 21 to 30 in ascending sendTime order.
    _statement.bindLong(1, desc);
    _statement.bindLong(2, desc);
    _statement.bindLong(3, type);
    _statement.bindLong(4, begin);
    database.assertNotSuspendingTransaction();
    // With maybeCopy set to false the cursor is used as Room opens it. No CancellationSignal is
    // passed, so the read cannot be cancelled part-way through.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each column index is looked up once by name before the loop, so the column order of select
      // * does not matter. A column missing from the result makes the lookup throw before any row
      // is read.
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
      final int _cursorIndexOfPracticeName = CursorUtil.getColumnIndexOrThrow(_cursor, "practiceName");
      final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
      final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
      final int _cursorIndexOfTeacherProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherProfile");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfAnswerState = CursorUtil.getColumnIndexOrThrow(_cursor, "answerState");
      final int _cursorIndexOfDoneCount = CursorUtil.getColumnIndexOrThrow(_cursor, "doneCount");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfPassCorrectPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "passCorrectPercent");
      final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
      final int _cursorIndexOfUScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uScore");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseName");
      final int _cursorIndexOfKhzyAnswerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "khzyAnswerTime");
      final int _cursorIndexOfAnswerTimeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "answerTimeFlag");
      // The list is pre-sized to the cursor's row count. No matching rows gives an empty list,
      // never null.
      final List<PracticeEntity> _result = new ArrayList<PracticeEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once and
      // returns false when the rows run out.
      while (_cursor.moveToNext()) {
        final PracticeEntity _item;
        _item = new PracticeEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.serverId = _cursor.getString(_cursorIndexOfServerId);
        _item.courseId = _cursor.getString(_cursorIndexOfCourseId);
        _item.textbookId = _cursor.getString(_cursorIndexOfTextbookId);
        _item.practiceName = _cursor.getString(_cursorIndexOfPracticeName);
        _item.teacherId = _cursor.getString(_cursorIndexOfTeacherId);
        _item.teacherName = _cursor.getString(_cursorIndexOfTeacherName);
        _item.teacherProfile = _cursor.getString(_cursorIndexOfTeacherProfile);
        // Numeric columns are read straight into primitives with no isNull check, so a SQL NULL
        // cannot stay null there; only the String fields can come back null.
        _item.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.taskState = _cursor.getInt(_cursorIndexOfTaskState);
        _item.endTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.answerState = _cursor.getInt(_cursorIndexOfAnswerState);
        _item.doneCount = _cursor.getInt(_cursorIndexOfDoneCount);
        _item.totalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.passCorrectPercent = _cursor.getInt(_cursorIndexOfPassCorrectPercent);
        _item.totalScore = _cursor.getFloat(_cursorIndexOfTotalScore);
        _item.uScore = _cursor.getFloat(_cursorIndexOfUScore);
        _item.useTime = _cursor.getLong(_cursorIndexOfUseTime);
        _item.courseName = _cursor.getString(_cursorIndexOfCourseName);
        _item.khzyAnswerTime = _cursor.getInt(_cursorIndexOfKhzyAnswerTime);
        _item.answerTimeFlag = _cursor.getString(_cursorIndexOfAnswerTimeFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released after the list has been built, and
      // also when a column lookup or a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PracticeEntity> getPracticesByClassId(String desc, int type, int begin, int count) {
    // Same ordering and `limit offset,count` rules as getPractices, narrowed to a single
    // textbookId.
    final String _sql = "select * from tb_practice where textbookId=? order by case when ? = 1 then sendTime end asc, case when ? = 0 then sendTime end desc, taskState desc limit ?,?";
    // The five placeholders are, in order: the textbookId filter, the two sort switches, the row
    // offset and the row count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // The argument named desc is the textbookId filter. Null binds NULL, and `textbookId=NULL`
    // matches no row, so the result is empty.
    if (desc == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, desc);
    }
    // type drives both ordering switches: 1 sorts ascending by sendTime, 0 descending, and
    // anything else sorts only by taskState desc.
    _statement.bindLong(2, type);
    _statement.bindLong(3, type);
    // begin is the number of rows skipped and count the maximum returned. For example, begin 40
    // and count 20 gives rows 41 to 60.
    _statement.bindLong(4, begin);
    _statement.bindLong(5, count);
    // The same suspending-transaction check as in getPractices, made before the cursor is opened.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
      final int _cursorIndexOfPracticeName = CursorUtil.getColumnIndexOrThrow(_cursor, "practiceName");
      final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
      final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
      final int _cursorIndexOfTeacherProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherProfile");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfAnswerState = CursorUtil.getColumnIndexOrThrow(_cursor, "answerState");
      final int _cursorIndexOfDoneCount = CursorUtil.getColumnIndexOrThrow(_cursor, "doneCount");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfPassCorrectPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "passCorrectPercent");
      final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
      final int _cursorIndexOfUScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uScore");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseName");
      final int _cursorIndexOfKhzyAnswerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "khzyAnswerTime");
      final int _cursorIndexOfAnswerTimeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "answerTimeFlag");
      // The list is sized to the number of matching rows and is empty, never null, when the
      // textbookId matches nothing.
      final List<PracticeEntity> _result = new ArrayList<PracticeEntity>(_cursor.getCount());
      // This mapping repeats the one in getPractices column for column. A column added to
      // tb_practice must be added to both loops and to bind().
      while (_cursor.moveToNext()) {
        final PracticeEntity _item;
        _item = new PracticeEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.serverId = _cursor.getString(_cursorIndexOfServerId);
        _item.courseId = _cursor.getString(_cursorIndexOfCourseId);
        _item.textbookId = _cursor.getString(_cursorIndexOfTextbookId);
        _item.practiceName = _cursor.getString(_cursorIndexOfPracticeName);
        _item.teacherId = _cursor.getString(_cursorIndexOfTeacherId);
        _item.teacherName = _cursor.getString(_cursorIndexOfTeacherName);
        _item.teacherProfile = _cursor.getString(_cursorIndexOfTeacherProfile);
        _item.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.taskState = _cursor.getInt(_cursorIndexOfTaskState);
        _item.endTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.answerState = _cursor.getInt(_cursorIndexOfAnswerState);
        _item.doneCount = _cursor.getInt(_cursorIndexOfDoneCount);
        _item.totalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.passCorrectPercent = _cursor.getInt(_cursorIndexOfPassCorrectPercent);
        _item.totalScore = _cursor.getFloat(_cursorIndexOfTotalScore);
        _item.uScore = _cursor.getFloat(_cursorIndexOfUScore);
        _item.useTime = _cursor.getLong(_cursorIndexOfUseTime);
        _item.courseName = _cursor.getString(_cursorIndexOfCourseName);
        _item.khzyAnswerTime = _cursor.getInt(_cursorIndexOfKhzyAnswerTime);
        _item.answerTimeFlag = _cursor.getString(_cursorIndexOfAnswerTimeFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes the whole list in one transaction. If any row throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back every row inserted so far. An empty list commits an
   * empty transaction.
   */
  @Override
  public void insertAll(List<PracticeEntity> entities) {
    // The same suspending-transaction check made by every other method here, done before the
    // transaction begins.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each entity is inserted in list order. Because of OR REPLACE, a later entity that clashes
      // with an earlier row on a unique constraint replaces it instead of failing the batch.
      insertionAdapter.insert(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
