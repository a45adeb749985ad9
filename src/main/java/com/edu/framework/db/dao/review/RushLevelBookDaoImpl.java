/*
 * Gives Room-style access to table tb_rush_level_textbook, whose rows form a tree in which
 * parentId holds another row's serverId. The constructor builds an insert adapter, an update
 * adapter and reusable single-statement writers. Every write method runs its statement inside a
 * transaction that commits only if setTransactionSuccessful was reached. Every read binds a pooled
 * RoomSQLiteQuery, maps the cursor and releases both in finally. Several queries walk the tree
 * with nested subqueries, so they reach no deeper than their nesting, and a null key binds SQL
 * NULL, which matches no row under '=' or IN.
 */
package com.edu.framework.db.dao.review;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.review.RushLevelBookEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one compiled-statement wrapper per fixed-SQL write so that repeated calls reuse it instead
 * of compiling the SQL again, while statements whose size depends on the arguments are built per
 * call.
 */
public final class RushLevelBookDaoImpl extends RushLevelBookDao {
    /**
     * Every adapter and statement below is created from this same RoomDatabase, and every method
     * asserts, opens transactions and runs queries through it, so they all share one connection
     * and transaction state.
     */
    private final RoomDatabase database;

    /**
     * Writes whole entities with INSERT OR REPLACE, so a row that collides with an existing one on
     * a unique constraint replaces it instead of raising an error.
     */
    private final EntityInsertionAdapter<RushLevelBookEntity> insertionAdapter;

    /**
     * Rewrites all ten columns of the row whose serverId equals the entity's serverId.
     */
    private final EntityDeletionOrUpdateAdapter<RushLevelBookEntity> updateAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Removes the children and grandchildren of a given parentId, but not the row whose serverId
     * is that parentId.
     */
    private final SharedSQLiteStatement deleteByParentIdStatement;

    /**
     * Sets only updateResTime for one serverId, which avoids binding all ten columns through the
     * full update adapter when only this value changes.
     */
    private final SharedSQLiteStatement updateResTimeStatement;

    /**
     * Sets only passingRate for one serverId and is used by updateCount.
     */
    private final SharedSQLiteStatement updatePassingRateStatement;

    public RushLevelBookDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RushLevelBookEntity>(database) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 10 follow this column list exactly, so bind must fill them in
                // the same order, and adding a column means changing both places together.
                return "INSERT OR REPLACE INTO `tb_rush_level_textbook` (`remark`,`serverId`,`level`,`content`,`parentId`,`errorCount`,`sortNum`,`passingRate`,`updateResTime`,`sourceType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RushLevelBookEntity value) {
                // Nullable String fields bind SQL NULL explicitly because Android's bindString
                // rejects null, while primitive fields such as level and errorCount always bind a
                // number.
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
                statement.bindLong(3, value.level);
                if (value.content == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.content);
                }
                if (value.parentId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.parentId);
                }
                statement.bindLong(6, value.errorCount);
                statement.bindLong(7, value.sortNum);
                statement.bindLong(8, value.passingRate);
                // updateResTime is the only column bound and read as a 64-bit long, while the
                // other numeric fields are read back with getInt.
                statement.bindLong(9, value.updateResTime);
                statement.bindLong(10, value.sourceType);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<RushLevelBookEntity>(database) {
            @Override
            public String createQuery() {
                // UPDATE OR REPLACE means that if the new values clash with another row on a
                // unique constraint, SQLite removes that other row instead of failing the update.
                return "UPDATE OR REPLACE `tb_rush_level_textbook` SET `remark` = ?,`serverId` = ?,`level` = ?,`content` = ?,`parentId` = ?,`errorCount` = ?,`sortNum` = ?,`passingRate` = ?,`updateResTime` = ?,`sourceType` = ? WHERE `serverId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RushLevelBookEntity value) {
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
                statement.bindLong(3, value.level);
                if (value.content == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.content);
                }
                if (value.parentId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.parentId);
                }
                statement.bindLong(6, value.errorCount);
                statement.bindLong(7, value.sortNum);
                statement.bindLong(8, value.passingRate);
                statement.bindLong(9, value.updateResTime);
                statement.bindLong(10, value.sourceType);
                // Position 11 is the WHERE key and reuses the entity's own serverId, so this
                // adapter cannot move a row to a new serverId, and a null serverId matches no row.
                if (value.serverId == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.serverId);
                }
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from tb_rush_level_textbook  where parentId=? or parentId in(select serverId from tb_rush_level_textbook where parentId=?) or parentId in(select serverId from tb_rush_level_textbook where parentId in  (select serverId from tb_rush_level_textbook where parentId=?))";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update tb_rush_level_textbook set errorCount =? where serverId = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from tb_rush_level_textbook";
            }
        };
        this.deleteByParentIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Both placeholders take the same key. For key A, rows whose parent is A go first,
                // then rows whose parent is one of those children, and row A itself stays.
                return "delete from tb_rush_level_textbook  where parentId=? or parentId in(select serverId from tb_rush_level_textbook where parentId=?) ";
            }
        };
        this.updateResTimeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update tb_rush_level_textbook set updateResTime =? where serverId = ?";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update tb_rush_level_textbook set sourceType =? where serverId = ?";
            }
        };
        this.updatePassingRateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update tb_rush_level_textbook set passingRate =? where serverId = ?";
            }
        };
    }

    @Override
    public void deleteAll() {
        // Room's check that this blocking call is not made inside a suspending transaction, done
        // before any statement is acquired.
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, and release in finally gives it back
        // even when execution throws, so later calls can reuse it.
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction rolls back unless setTransactionSuccessful ran, so an exception from
            // the delete leaves the table unchanged.
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }

    // Deletes the given entries together with three levels of their descendants.
    @Override
    public void deleteByIds(List<String> serverIds) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        // The SQL has four IN lists of equal length, so it needs 4 × size parameters. With ids [a,
        // b], placeholders 1–2 match the rows themselves, 3–4 their children, 5–6 their
        // grandchildren and 7–8 their great-grandchildren.
        stringBuilder.append("delete from tb_rush_level_textbook  where serverId in(");
        int size = serverIds.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        stringBuilder.append(") or parentId in(");
        StringUtil.appendPlaceholders(stringBuilder, serverIds.size());
        stringBuilder.append(") or parentId in(select serverId from tb_rush_level_textbook where parentId in(");
        StringUtil.appendPlaceholders(stringBuilder, serverIds.size());
        stringBuilder.append(")) or parentId in(select serverId from tb_rush_level_textbook where parentId in  (select serverId from tb_rush_level_textbook where parentId in(");
        StringUtil.appendPlaceholders(stringBuilder, serverIds.size());
        stringBuilder.append(")))");
        // Compiled for this call rather than taken from a shared statement, because the number of
        // placeholders depends on the list size.
        SupportSQLiteStatement acquire = this.database.compileStatement(stringBuilder.toString());
        // The same ids are bound four times, once for each IN list, always in the list's iteration
        // order, so each block lines up with its placeholders.
        int index = 1;
        for (String serverId : serverIds) {
            // A null id binds NULL, and 'x IN (NULL)' is never true, so a null entry removes
            // nothing by itself.
            if (serverId == null) {
                acquire.bindNull(index);
            } else {
                acquire.bindString(index, serverId);
            }
            index++;
        }
        // Start of the second block: size + 1. For size 2 this is 3, the third block then starts
        // at 5 and the fourth at 7, ending at placeholder 8.
        int secondStart = size + 1;
        index = secondStart;
        for (String serverId : serverIds) {
            if (serverId == null) {
                acquire.bindNull(index);
            } else {
                acquire.bindString(index, serverId);
            }
            index++;
        }
        int thirdStart = secondStart + size;
        index = thirdStart;
        for (String serverId : serverIds) {
            if (serverId == null) {
                acquire.bindNull(index);
            } else {
                acquire.bindString(index, serverId);
            }
            index++;
        }
        // The fourth block starts at thirdStart + size, which also equals 3 × size + 1.
        index = thirdStart + size;
        for (String serverId : serverIds) {
            if (serverId == null) {
                acquire.bindNull(index);
            } else {
                acquire.bindString(index, serverId);
            }
            index++;
        }
        // All four levels go in a single DELETE inside one transaction, so either every matching
        // row is removed or none is.
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByKey(String parentId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteByParentIdStatement.acquire();
        // The key is bound to both placeholders. The first matches direct children, and the second
        // feeds the subquery that finds grandchildren.
        if (parentId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, parentId);
        }
        if (parentId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, parentId);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByParentIdStatement.release(acquire);
        }
    }

    /**
     * Returns the serverId of the given row's parent, found by reading that row's parentId and
     * then looking for a row with that serverId. The result is null when the row is missing, when
     * its parentId is null, or when no row has that serverId.
     */
    @Override
    public String getValueByKey(String serverId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select serverId from tb_rush_level_textbook where serverId in (select parentId from tb_rush_level_textbook where serverId=?)", 1);
        if (serverId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, serverId);
        }
        this.database.assertNotSuspendingTransaction();
        String str = null;
        // false tells DBUtil not to copy the cursor into memory first, and null passes no
        // cancellation signal.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Only the first matching row is read. If several rows share the parent's serverId,
            // the others are ignored.
            if (query.moveToFirst()) {
                str = query.getString(0);
            }
            return str;
        } finally {
            // The cursor is closed before the query goes back to Room's pool, and the query must
            // not be used after release.
            query.close();
            acquire.release();
        }
    }

    /**
     * Uses the same parent lookup as getValueByKey, but returns the parent row's content column
     * instead of its serverId. It returns null under the same conditions.
     */
    @Override
    public String getNameByKey(String serverId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select content from tb_rush_level_textbook where serverId in (select parentId from tb_rush_level_textbook where serverId=?)", 1);
        if (serverId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, serverId);
        }
        this.database.assertNotSuspendingTransaction();
        String str = null;
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            if (query.moveToFirst()) {
                str = query.getString(0);
            }
            return str;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the row with this serverId as an entity, or null when there is none, including when
     * serverId is null.
     */
    @Override
    public RushLevelBookEntity getByKey(String serverId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM tb_rush_level_textbook where serverId = ?", 1);
        if (serverId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, serverId);
        }
        this.database.assertNotSuspendingTransaction();
        RushLevelBookEntity entity = null;
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Column positions are looked up by name once, before any row is read, so the mapping
            // does not depend on the column order that SELECT * returns. getColumnIndexOrThrow
            // fails at once if a column is missing.
            int remarkIndex = CursorUtil.getColumnIndexOrThrow(query, "remark");
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(query, "serverId");
            int levelIndex = CursorUtil.getColumnIndexOrThrow(query, "level");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(query, "content");
            int parentIdIndex = CursorUtil.getColumnIndexOrThrow(query, "parentId");
            int errorCountIndex = CursorUtil.getColumnIndexOrThrow(query, "errorCount");
            int sortNumIndex = CursorUtil.getColumnIndexOrThrow(query, "sortNum");
            int passingRateIndex = CursorUtil.getColumnIndexOrThrow(query, "passingRate");
            int updateResTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "updateResTime");
            int sourceTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "sourceType");
            // Only the first row is mapped. If several rows shared the serverId, the rest would be
            // ignored.
            if (query.moveToFirst()) {
                entity = new RushLevelBookEntity();
                entity.remark = query.getString(remarkIndex);
                entity.serverId = query.getString(serverIdIndex);
                entity.level = query.getInt(levelIndex);
                entity.content = query.getString(contentIndex);
                entity.parentId = query.getString(parentIdIndex);
                entity.errorCount = query.getInt(errorCountIndex);
                entity.sortNum = query.getInt(sortNumIndex);
                entity.passingRate = query.getInt(passingRateIndex);
                entity.updateResTime = query.getLong(updateResTimeIndex);
                entity.sourceType = query.getInt(sourceTypeIndex);
            }
            return entity;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the passingRate stored for serverId, or 0 when no row matches, so a missing row and
     * a stored rate of 0 look the same to the caller.
     */
    @Override
    public int countByCode(String serverId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select passingRate from tb_rush_level_textbook where serverId =? ", 1);
        if (serverId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, serverId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * AND binds tighter than OR, so level=2 filters only the direct children. The count is
     * children of parentId at level 2, plus every grandchild and great-grandchild at any level.
     * Example: for A with child B (level 2), child C (level 1) and D under C, B and D are counted,
     * giving 2.
     */
    @Override
    public int countByKey(String parentId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select count(*)  from tb_rush_level_textbook  where parentId=?  and level=2 or parentId in(select serverId from tb_rush_level_textbook where parentId=? ) or parentId in(select serverId from tb_rush_level_textbook where parentId in  (select serverId from tb_rush_level_textbook where parentId=?))", 3);
        // All three placeholders carry the same parentId, one for the direct-child test and one
        // for each subquery depth.
        if (parentId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, parentId);
        }
        if (parentId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, parentId);
        }
        if (parentId == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, parentId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the same set of rows that countByKey counts, as full entities. There is no ORDER BY,
     * so the order of the list is whatever SQLite produces.
     */
    @Override
    public List<RushLevelBookEntity> listByKey(String parentId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from tb_rush_level_textbook  where parentId=?  and level=2 or parentId in(select serverId from tb_rush_level_textbook where parentId=? ) or parentId in(select serverId from tb_rush_level_textbook where parentId in  (select serverId from tb_rush_level_textbook where parentId=?))", 3);
        if (parentId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, parentId);
        }
        if (parentId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, parentId);
        }
        if (parentId == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, parentId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int remarkIndex = CursorUtil.getColumnIndexOrThrow(query, "remark");
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(query, "serverId");
            int levelIndex = CursorUtil.getColumnIndexOrThrow(query, "level");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(query, "content");
            int parentIdIndex = CursorUtil.getColumnIndexOrThrow(query, "parentId");
            int errorCountIndex = CursorUtil.getColumnIndexOrThrow(query, "errorCount");
            int sortNumIndex = CursorUtil.getColumnIndexOrThrow(query, "sortNum");
            int passingRateIndex = CursorUtil.getColumnIndexOrThrow(query, "passingRate");
            int updateResTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "updateResTime");
            int sourceTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "sourceType");
            // getCount sizes the list in advance, and moveToNext starts before the first row, so
            // the loop visits every row exactly once.
            ArrayList<RushLevelBookEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                RushLevelBookEntity entity = new RushLevelBookEntity();
                entity.remark = query.getString(remarkIndex);
                entity.serverId = query.getString(serverIdIndex);
                entity.level = query.getInt(levelIndex);
                entity.content = query.getString(contentIndex);
                entity.parentId = query.getString(parentIdIndex);
                entity.errorCount = query.getInt(errorCountIndex);
                entity.sortNum = query.getInt(sortNumIndex);
                entity.passingRate = query.getInt(passingRateIndex);
                entity.updateResTime = query.getLong(updateResTimeIndex);
                entity.sourceType = query.getInt(sourceTypeIndex);
                arrayList.add(entity);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns every row whose level equals the argument, sorted by serverId, or an empty list when
     * there is none.
     */
    @Override
    public List<RushLevelBookEntity> listLimited(int level) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from tb_rush_level_textbook where level=? order by serverId", 1);
        acquire.bindLong(1, level);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int remarkIndex = CursorUtil.getColumnIndexOrThrow(query, "remark");
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(query, "serverId");
            int levelIndex = CursorUtil.getColumnIndexOrThrow(query, "level");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(query, "content");
            int parentIdIndex = CursorUtil.getColumnIndexOrThrow(query, "parentId");
            int errorCountIndex = CursorUtil.getColumnIndexOrThrow(query, "errorCount");
            int sortNumIndex = CursorUtil.getColumnIndexOrThrow(query, "sortNum");
            int passingRateIndex = CursorUtil.getColumnIndexOrThrow(query, "passingRate");
            int updateResTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "updateResTime");
            int sourceTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "sourceType");
            ArrayList<RushLevelBookEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                RushLevelBookEntity entity = new RushLevelBookEntity();
                entity.remark = query.getString(remarkIndex);
                entity.serverId = query.getString(serverIdIndex);
                entity.level = query.getInt(levelIndex);
                entity.content = query.getString(contentIndex);
                entity.parentId = query.getString(parentIdIndex);
                entity.errorCount = query.getInt(errorCountIndex);
                entity.sortNum = query.getInt(sortNumIndex);
                entity.passingRate = query.getInt(passingRateIndex);
                entity.updateResTime = query.getLong(updateResTimeIndex);
                entity.sourceType = query.getInt(sourceTypeIndex);
                arrayList.add(entity);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<String> findKeysByIds(List<String> serverIds) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        // Returns the serverIds of level-0 rows that are not in the given list. Because of how NOT
        // IN treats NULL, a null in the list makes the test unknown for every other row, so the
        // result is then empty.
        stringBuilder.append("select serverId from tb_rush_level_textbook  where level=0 and serverId not in(");
        int size = serverIds.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        stringBuilder.append(")");
        // The argument count given to acquire must equal the number of placeholders appended
        // above, here exactly size.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), size + 0);
        int index = 1;
        for (String serverId : serverIds) {
            if (serverId == null) {
                acquire.bindNull(index);
            } else {
                acquire.bindString(index, serverId);
            }
            index++;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            ArrayList<String> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the updateResTime stored for serverId, read as a long, or 0 when no row matches.
     */
    @Override
    public long getIdByKey(String serverId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select updateResTime from tb_rush_level_textbook where serverId =? ", 1);
        if (serverId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, serverId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            return query.moveToFirst() ? query.getLong(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * The whole list is written in one transaction, so a failure part way through rolls back the
     * rows already inserted by this call.
     */
    @Override
    public void insertAll(List<RushLevelBookEntity> entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * insertAndReturnId gives the SQLite rowid of the row that was written. The finally block
     * commits before the caller receives the value.
     */
    @Override
    public long insert(RushLevelBookEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long id = this.insertionAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Sets passingRate for serverId. The statement binds the rate at position 1 and the key at
     * position 2, the reverse of the parameter order. A null serverId updates nothing.
     */
    @Override
    public void updateCount(String serverId, int passingRate) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updatePassingRateStatement.acquire();
        acquire.bindLong(1, passingRate);
        if (serverId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, serverId);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updatePassingRateStatement.release(acquire);
        }
    }

    /**
     * Sets updateResTime for serverId, binding the time first and the key second, as updateCount
     * does. A null or unknown serverId changes no row.
     */
    @Override
    public void updateTime(String serverId, long updateResTime) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateResTimeStatement.acquire();
        acquire.bindLong(1, updateResTime);
        if (serverId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, serverId);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateResTimeStatement.release(acquire);
        }
    }

    /**
     * handle runs the update adapter for this entity and returns the number of affected rows. That
     * number is dropped here, so an entity whose serverId matches no row updates nothing without
     * any signal.
     */
    @Override
    public void update(RushLevelBookEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
