package com.edu.framework.db.dao;

import androidx.room.RoomDatabase;

import com.edu.framework.db.entity.subject.UserAnswerEntity;

/**
 * Builds an insert adapter for tb_user_answer but exposes no method that uses it.
 */
public final class UserAnswerDaoImpl extends UserAnswerDao {
  public UserAnswerDaoImpl(RoomDatabase __db) {
    // The insertion adapter is created but not retained.
    new androidx.room.c_2<UserAnswerEntity>(__db) {
      @Override
      public String d() {
        // An id of 0 is written as NULL rather than 0, and a key collision replaces the row. The
        // ten placeholders follow the column list order.
        return "INSERT OR REPLACE INTO `tb_user_answer` (`remark`,`id`,`recordId`,`subjectId`,`uAnswer`,`uScore`,`state`,`doneSubCount`,`totalSubCount`,`useTime`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(b.r.a.f stmt, UserAnswerEntity value) {
        if (value.remark == null) {
          stmt.g(1);
        } else {
          stmt.a(1, value.remark);
        }
        stmt.e(2, value.id);
        if (value.recordId == null) {
          stmt.g(3);
        } else {
          stmt.a(3, value.recordId);
        }
        if (value.subjectId == null) {
          stmt.g(4);
        } else {
          stmt.a(4, value.subjectId);
        }
        if (value.uAnswer == null) {
          stmt.g(5);
        } else {
          stmt.a(5, value.uAnswer);
        }
        stmt.d(6, value.uScore);
        stmt.e(7, value.state);
        stmt.e(8, value.doneSubCount);
        stmt.e(9, value.totalSubCount);
        stmt.e(10, value.useTime);
      }
    };
  }
}
