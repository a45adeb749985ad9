package com.edu.framework.task.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import b.r.a.f;

import com.edu.framework.db.entity.task.ExamEntity;

/**
 * The constructor only creates objects tied to __db. It stores none of them and adds no methods.
 */
public final class ExamDaoImpl extends ExamDaoBase {
  public ExamDaoImpl(RoomDatabase __db) {
    // The adapter and statements are built but not kept; this DAO exposes no queries.
    new EntityInsertionAdapter<ExamEntity>(__db) {
      @Override
      public String d() {
        // 21 columns and 21 placeholders. A conflicting key row is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `tb_exam` (`remark`,`serverId`,`sendId`,`courseId`,`courseName`,`examName`,`sendTime`,`startTime`,`endTime`,`useTime`,`totalScore`,`uScore`,`taskState`,`answerState`,`passCorrectPercent`,`totalCount`,`type`,`randomOptionsState`,`teacherName`,`answerTime`,`answerTimeFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f stmt, ExamEntity value) {
        if (value.remark == null) {
          stmt.g(1);
        } else {
          stmt.a(1, value.remark);
        }
        if (value.serverId == null) {
          stmt.g(2);
        } else {
          stmt.a(2, value.serverId);
        }
        if (value.sendId == null) {
          stmt.g(3);
        } else {
          stmt.a(3, value.sendId);
        }
        if (value.courseId == null) {
          stmt.g(4);
        } else {
          stmt.a(4, value.courseId);
        }
        if (value.courseName == null) {
          stmt.g(5);
        } else {
          stmt.a(5, value.courseName);
        }
        if (value.examName == null) {
          stmt.g(6);
        } else {
          stmt.a(6, value.examName);
        }
        stmt.e(7, value.sendTime);
        stmt.e(8, value.startTime);
        stmt.e(9, value.endTime);
        stmt.e(10, value.useTime);
        stmt.d(11, value.totalScore);
        stmt.d(12, value.uScore);
        stmt.e(13, value.taskState);
        stmt.e(14, value.answerState);
        stmt.e(15, value.passCorrectPercent);
        stmt.e(16, value.totalCount);
        if (value.type == null) {
          stmt.g(17);
        } else {
          stmt.a(17, value.type);
        }
        stmt.e(18, value.randomOptionsState);
        if (value.teacherName == null) {
          stmt.g(19);
        } else {
          stmt.a(19, value.teacherName);
        }
        stmt.e(20, value.answerTime);
        if (value.answerTimeFlag == null) {
          stmt.g(21);
        } else {
          stmt.a(21, value.answerTimeFlag);
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String d() {
        final String _query = "delete from tb_exam where serverId=?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String d() {
        // Has no WHERE clause, so running it would clear every row of tb_exam.
        final String _query = "delete from tb_exam";
        return _query;
      }
    };
  }
}
