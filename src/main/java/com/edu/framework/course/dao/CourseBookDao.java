/*
 * Sets up, for a given Room database, the SQL and column bindings for the tb_course_textbook
 * table. These are an insert-or-replace of a CourseBookEntity, an update matched on serverId, a
 * delete of a node's descendants three levels deep, and a delete of every row. The constructor is
 * the class's only member.
 */
package com.edu.framework.course.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.course.CourseBookEntity;

public final class CourseBookDao extends CourseBookDaoBase {
    public CourseBookDao(RoomDatabase __db) {
        // The adapters and statements are built but not kept.
        new EntityInsertionAdapter<CourseBookEntity>(__db) {
            // Binds the six columns in the order of the INSERT column list. Each String field goes
            // in as SQL NULL when it is null, and level is always bound as a long.
            @Override
            public void bind(SupportSQLiteStatement stmt, CourseBookEntity value) {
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
                stmt.bindLong(3, value.level);
                if (value.content == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.content);
                }
                if (value.parentId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.parentId);
                }
                if (value.fileUrl == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.fileUrl);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes on a primary or unique key is deleted, and
                // this row is written in its place.
                return "INSERT OR REPLACE INTO `tb_course_textbook` (`remark`,`serverId`,`level`,`content`,`parentId`,`fileUrl`) VALUES (?,?,?,?,?,?)";
            }
        };
        new EntityDeletionOrUpdateAdapter<CourseBookEntity>(__db) {
            // Positions 1 to 6 mirror the SET list and position 7 is the WHERE key. Because
            // serverId is bound twice, the row is found by the entity's own serverId, and a null
            // serverId matches no row since NULL = NULL is not true in SQL.
            @Override
            public void bind(SupportSQLiteStatement stmt, CourseBookEntity value) {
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
                stmt.bindLong(3, value.level);
                if (value.content == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.content);
                }
                if (value.parentId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.parentId);
                }
                if (value.fileUrl == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.fileUrl);
                }
                if (value.serverId == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.serverId);
                }
            }

            @Override
            public String createQuery() {
                // With UPDATE OR REPLACE, if the new values clash with another row's unique key,
                // that other row is removed so the update can go through.
                return "UPDATE OR REPLACE `tb_course_textbook` SET `remark` = ?,`serverId` = ?,`level` = ?,`content` = ?,`parentId` = ?,`fileUrl` = ? WHERE `serverId` = ?";
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // If all three placeholders carry the same parent id P, the first test removes P's
                // children, the second removes its grandchildren and the third its
                // great-grandchildren, while P itself stays.
                return "delete from tb_course_textbook  where parentId=? or parentId in(select serverId from tb_course_textbook where parentId=?) or parentId in(select serverId from tb_course_textbook where parentId in  (select serverId from tb_course_textbook where parentId=?))";
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it clears the whole table.
                return "delete from tb_course_textbook";
            }
        };
    }
}
