/*
 * The constructor builds an insert-or-replace template and a binder that map each UserAnswerEntity
 * field to one of ten tb_user_answer columns. The instance keeps no fields and adds no methods.
 */
package com.edu.framework.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.edu.framework.db.entity.subject.UserAnswerEntity;

public final class UserAnswerDaoImpl extends UserAnswerDao {
  public UserAnswerDaoImpl(RoomDatabase __db) {
    // The insertion adapter is created but not retained.
    new EntityInsertionAdapter<UserAnswerEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is written as NULL through nullif, and any other id is written unchanged at
        // placeholder 2.
        return "INSERT OR REPLACE INTO `tb_user_answer` (`remark`,`id`,`recordId`,`subjectId`,`uAnswer`,`uScore`,`state`,`doneSubCount`,`totalSubCount`,`useTime`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAnswerEntity value) {
        // Null strings are bound as SQL NULL because bindString does not accept null; numbers are
        // bound directly, with the float score widened to double.
        if (value.remark == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.remark);
        }
        stmt.bindLong(2, value.id);
        if (value.recordId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.recordId);
        }
        if (value.subjectId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.subjectId);
        }
        if (value.uAnswer == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.uAnswer);
        }
        stmt.bindDouble(6, value.uScore);
        stmt.bindLong(7, value.state);
        stmt.bindLong(8, value.doneSubCount);
        stmt.bindLong(9, value.totalSubCount);
        stmt.bindLong(10, value.useTime);
      }
    };
  }
}
