/*
 * Given a Room database, the constructor sets up SQL for the tb_recent_study table. It prepares an
 * insert-or-replace of a RecentStudyEntity across eight columns and a delete of every row.
 */
package com.edu.framework.course.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.course.RecentStudyEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentStudyDaoImpl extends RecentStudyDaoBase {
  public RecentStudyDaoImpl(RoomDatabase __db) {
    // The adapter and statement are built but not kept.
    new EntityInsertionAdapter<RecentStudyEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is 0 is written with a
        // NULL id rather than 0. OR REPLACE overwrites any row that clashes on a key.
        return "INSERT OR REPLACE INTO `tb_recent_study` (`remark`,`id`,`courseId`,`courseName`,`firstKpName`,`secondKpName`,`secondKpId`,`lastStudyDate`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentStudyEntity value) {
        if (value.remark == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.remark);
        }
        stmt.bindLong(2, value.id);
        if (value.courseId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.courseId);
        }
        if (value.courseName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.courseName);
        }
        if (value.firstKpName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.firstKpName);
        }
        if (value.secondKpName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.secondKpName);
        }
        if (value.secondKpId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.secondKpId);
        }
        stmt.bindLong(8, value.lastStudyDate);
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table.
        final String _query = "delete from tb_recent_study";
        return _query;
      }
    };
  }
}
