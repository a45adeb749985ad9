/*
 * Sets up Room SQL objects for the tb_exam table on the given database. The first is an
 * insert-or-replace adapter that writes all twenty-one ExamEntity columns. The other two are
 * shared delete statements: one removes rows by serverId and one removes every row. Each object
 * only holds its SQL text and binding code, and runs only when a caller acquires it.
 */
package com.edu.framework.task.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.task.ExamEntity;

public final class ExamDaoImpl extends ExamDaoBase {
  public ExamDaoImpl(RoomDatabase __db) {
    // The adapter and statements are built but not kept; this DAO exposes no queries.
    new EntityInsertionAdapter<ExamEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 21 below. Adding or moving a column
        // means renumbering every bind after it.
        return "INSERT OR REPLACE INTO `tb_exam` (`remark`,`serverId`,`sendId`,`courseId`,`courseName`,`examName`,`sendTime`,`startTime`,`endTime`,`useTime`,`totalScore`,`uScore`,`taskState`,`answerState`,`passCorrectPercent`,`totalCount`,`type`,`randomOptionsState`,`teacherName`,`answerTime`,`answerTimeFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamEntity value) {
        // Each nullable string is bound as SQL NULL when absent, because bindString takes no null.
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
        if (value.sendId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sendId);
        }
        if (value.courseId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.courseId);
        }
        if (value.courseName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.courseName);
        }
        if (value.examName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.examName);
        }
        // The time fields sendTime, startTime, endTime and useTime are bound as longs with no null
        // case.
        stmt.bindLong(7, value.sendTime);
        stmt.bindLong(8, value.startTime);
        stmt.bindLong(9, value.endTime);
        stmt.bindLong(10, value.useTime);
        // totalScore and uScore go through bindDouble, so SQLite stores them as REAL. The other
        // numeric fields are stored as integers.
        stmt.bindDouble(11, value.totalScore);
        stmt.bindDouble(12, value.uScore);
        stmt.bindLong(13, value.taskState);
        stmt.bindLong(14, value.answerState);
        stmt.bindLong(15, value.passCorrectPercent);
        stmt.bindLong(16, value.totalCount);
        if (value.type == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.type);
        }
        // randomOptionsState and answerTime are bound as longs, while type, teacherName and
        // answerTimeFlag are nullable strings.
        stmt.bindLong(18, value.randomOptionsState);
        if (value.teacherName == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.teacherName);
        }
        stmt.bindLong(20, value.answerTime);
        if (value.answerTimeFlag == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.answerTimeFlag);
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose serverId equals the value bound at index 1. A NULL binding
        // matches nothing.
        final String _query = "delete from tb_exam where serverId=?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so running it empties tb_exam.
        final String _query = "delete from tb_exam";
        return _query;
      }
    };
  }
}
