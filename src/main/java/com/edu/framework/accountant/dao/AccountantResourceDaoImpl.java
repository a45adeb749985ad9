/*
 * Stores and reads rows of tb_accountant_resource through Room and maps each row to an
 * AccountantResourceEntity field by field. The constructor builds one insert adapter and four
 * reusable write statements on the shared RoomDatabase. Each write method acquires its statement,
 * binds arguments by 1-based position, runs inside a transaction and releases the statement in
 * finally. Each read method takes a pooled RoomSQLiteQuery, binds its arguments, walks the cursor,
 * then closes the cursor and releases the query. Every query and update except the inserts filters
 * by levelId, and a null levelId is bound as SQL NULL, which no row equals.
 */
package com.edu.framework.accountant.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.accountant.AccountantResourceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete AccountantResourceDao that talks to SQLite directly through the one RoomDatabase given
 * to the constructor; instances keep compiled statements but no row data.
 */
@SuppressWarnings("unchecked")
public final class AccountantResourceDaoImpl extends AccountantResourceDao {
  /**
   * The database that every query and transaction in this class runs against; all adapters and
   * statements below are bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE; insert and insertAll wrap it in their own
   * transactions.
   */
  private final EntityInsertionAdapter<AccountantResourceEntity> __insertionAdapterOfAccountantResourceEntity;

  /**
   * Reusable statement for updateMany; acquire and release are paired in that method's finally
   * block so the compiled statement can be reused on the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMany;

  /**
   * Reusable statement for updateScore, acquired and released the same way.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateScore;

  /**
   * Reusable statement for deleteByPair; its SQL marks rows finished rather than removing them.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPair;

  /**
   * Reusable statement for updateAccountant; its SQL removes rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAccountant;

  /**
   * Builds every adapter and statement up front from the given database; the createQuery text is
   * compiled when a statement is first acquired, not here.
   */
  public AccountantResourceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter owns its own compiled statement; insert calls insertAndReturnId and insertAll
    // calls insert over the list, and both reuse bind below for every entity.
    this.__insertionAdapterOfAccountantResourceEntity = new EntityInsertionAdapter<AccountantResourceEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing key is replaced instead of
        // rejected. nullif(?, 0) turns an id of 0 into NULL, so for an integer primary key an
        // entity whose id was never set gets a key chosen by SQLite, while a non-zero id
        // overwrites the row with that id. The column order here fixes the bind positions: remark
        // is 1 and id is 2.
        return "INSERT OR REPLACE INTO `tb_accountant_resource` (`remark`,`id`,`levelId`,`subjectId`,`content`,`resThumbnail`,`md5`,`finished`,`resPath`,`uAnswer`,`uScore`,`state`,`type`,`doneSubCount`,`totalSubCount`,`crosshead`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountantResourceEntity value) {
        if (value.remark == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.remark);
        }
        // Bound as a plain long; the nullif in the SQL, not this line, handles an id of 0.
        stmt.bindLong(2, value.id);
        if (value.levelId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.levelId);
        }
        if (value.subjectId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.subjectId);
        }
        if (value.content == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.content);
        }
        if (value.resThumbnail == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.resThumbnail);
        }
        if (value.md5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.md5);
        }
        stmt.bindLong(8, value.finished);
        if (value.resPath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.resPath);
        }
        if (value.uAnswer == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.uAnswer);
        }
        // The float score is widened to double for binding; the find methods read it back with
        // getFloat, and since widening a float is exact, the stored value round-trips unchanged.
        stmt.bindDouble(11, value.uScore);
        stmt.bindLong(12, value.state);
        stmt.bindLong(13, value.type);
        stmt.bindLong(14, value.doneSubCount);
        stmt.bindLong(15, value.totalSubCount);
        stmt.bindLong(16, value.crosshead);
      }
    };
    // The update adapter is built but never kept or used.
    new EntityDeletionOrUpdateAdapter<AccountantResourceEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `tb_accountant_resource` SET `remark` = ?,`id` = ?,`levelId` = ?,`subjectId` = ?,`content` = ?,`resThumbnail` = ?,`md5` = ?,`finished` = ?,`resPath` = ?,`uAnswer` = ?,`uScore` = ?,`state` = ?,`type` = ?,`doneSubCount` = ?,`totalSubCount` = ?,`crosshead` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountantResourceEntity value) {
        if (value.remark == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.remark);
        }
        stmt.bindLong(2, value.id);
        if (value.levelId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.levelId);
        }
        if (value.subjectId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.subjectId);
        }
        if (value.content == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.content);
        }
        if (value.resThumbnail == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.resThumbnail);
        }
        if (value.md5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.md5);
        }
        stmt.bindLong(8, value.finished);
        if (value.resPath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.resPath);
        }
        if (value.uAnswer == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.uAnswer);
        }
        stmt.bindDouble(11, value.uScore);
        stmt.bindLong(12, value.state);
        stmt.bindLong(13, value.type);
        stmt.bindLong(14, value.doneSubCount);
        stmt.bindLong(15, value.totalSubCount);
        stmt.bindLong(16, value.crosshead);
        stmt.bindLong(17, value.id);
      }
    };
    // Overwrites content, resThumbnail, resPath and finished on every row with the given levelId
    // and subjectId; positions 1 to 4 are the SET values and 5 to 6 are the WHERE keys.
    this.__preparedStmtOfUpdateMany = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update tb_accountant_resource set content =?, resThumbnail =?, resPath =? ,finished = ? where levelId = ? and subjectId =?";
        return _query;
      }
    };
    // SET values take positions 1 to 5 and the keys come last, subjectId at 6 before levelId at 7,
    // so updateScore binds in that order whatever its parameter order.
    this.__preparedStmtOfUpdateScore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update tb_accountant_resource set uAnswer=?,uScore=?,state=?,doneSubCount=?, totalSubCount=? where subjectId=? and levelId=?";
        return _query;
      }
    };
    // Removes nothing: it sets finished = 1 on every row of the pair, which drops those rows out
    // of the finished = 0 counts such as countByParent and countByStatus.
    this.__preparedStmtOfDeleteByPair = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update tb_accountant_resource set finished = 1 where levelId =? and subjectId =?";
        return _query;
      }
    };
    // Deletes every row of the levelId and subjectId pair; updateAccountant is the method that
    // runs it.
    this.__preparedStmtOfDeleteAccountant = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_accountant_resource where levelId =? and subjectId =?";
        return _query;
      }
    };
  }

  /**
   * Removes all rows of the pair through the delete statement. Arguments are bound before the
   * transaction starts. If executeUpdateDelete throws, setTransactionSuccessful is skipped,
   * endTransaction rolls back and the finally block still returns the statement. A null argument
   * binds NULL, which no row equals, so nothing is deleted.
   */
  @Override
  public void updateAccountant(String levelId, String subjectId) {
    // Room's guard that the call is not made from inside a suspending transaction; it runs first
    // so a bad call fails before a statement is taken.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccountant.acquire();
    if (levelId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, levelId);
    }
    if (subjectId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, subjectId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows were deleted, but the count is dropped, so
      // callers cannot tell whether anything matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the statement is released, so the statement stays held
      // until the write is committed or rolled back.
      __db.endTransaction();
      __preparedStmtOfDeleteAccountant.release(_stmt);
    }
  }

  /**
   * Counts type 7 rows of the level whose state is 0 and crosshead is 0. With countByType, which
   * takes state != 0, it splits the same set: for five such rows with states 0, 0, 2, 1 and 0,
   * this returns 3 and countByType returns 2.
   */
  @Override
  public int countByAccountant(String levelId) {
    final String _sql = "select count(*) from tb_accountant_resource where levelId =? and type = 7 and state = 0 and crosshead = 0";
    // Takes a pooled query with room for one argument; release in finally returns it to the pool
    // for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (levelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, levelId);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first and null means no cancellation
    // signal, so rows are read live and the cursor must be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) without GROUP BY always yields exactly one row, so the 0 branch only guards an
      // empty cursor.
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

  /**
   * Returns the subjectId of every row of the level, of any type, in no defined order because the
   * query has no ORDER BY. A subjectId shared by several rows appears once per row, and an unknown
   * or null levelId gives an empty list.
   */
  @Override
  public List<String> findIdsByAccountant(String levelId) {
    final String _sql = "select subjectId from tb_accountant_resource where levelId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (levelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, levelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the cursor's row count, so adding rows never makes it grow.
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

  /**
   * Returns the subjectIds of the type 7 rows with crosshead exactly 0, sorted by subjectId; these
   * are the same rows findByParent loads, in the same order.
   */
  @Override
  public List<String> findNamesByAccountant(String levelId) {
    final String _sql = "select subjectId from tb_accountant_resource where levelId =? and type = 7 and crosshead =0 order by subjectId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (levelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, levelId);
    }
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

  /**
   * Counts rows of the level with type 1 or 3 that still have finished = 0. Subtracting it from
   * countBySubject gives the finished ones: eight type 1 or 3 rows with three finished give
   * countBySubject 8 and this 5.
   */
  @Override
  public int countByParent(String levelId) {
    final String _sql = "select count(*) from tb_accountant_resource where finished = 0 and levelId =? and (type = 1 or type = 3)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (levelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, levelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  /**
   * Counts every type 1 or type 3 row of the level whatever finished holds. It uses the same
   * filter as findByAccountant, so it equals that list's size when no write happens between the
   * two calls.
   */
  @Override
  public int countBySubject(String levelId) {
    final String _sql = "select count(*) from tb_accountant_resource where levelId =? and (type = 3 or type = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (levelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, levelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  /**
   * Loads full entities of type 1 or 3 for the level. type desc puts type 3 rows before type 1.
   * Within a type, rows whose resPath ends in pdf come first, because SQLite LIKE ignores ASCII
   * case and so also matches PDF; the rest follow by ascending resPath. For example, type 1 b.mp4,
   * type 3 a.mp4 and type 3 c.pdf come back as c.pdf, a.mp4, b.mp4. A NULL resPath fails the LIKE
   * and falls into the second group.
   */
  @Override
  public List<AccountantResourceEntity> findByAccountant(String levelId) {
    final String _sql = "select  * from tb_accountant_resource where levelId =? and (type = 3 or type = 1) order by type desc, case when resPath like '%pdf' then 0 else 1 end,resPath";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (levelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, levelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the result lacks a column, so a table missing any of the sixteen entity columns fails
      // here rather than filling wrong fields.
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelId");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfResThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "resThumbnail");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
      final int _cursorIndexOfResPath = CursorUtil.getColumnIndexOrThrow(_cursor, "resPath");
      final int _cursorIndexOfUAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "uAnswer");
      final int _cursorIndexOfUScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uScore");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDoneSubCount = CursorUtil.getColumnIndexOrThrow(_cursor, "doneSubCount");
      final int _cursorIndexOfTotalSubCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSubCount");
      final int _cursorIndexOfCrosshead = CursorUtil.getColumnIndexOrThrow(_cursor, "crosshead");
      final List<AccountantResourceEntity> _result = new ArrayList<AccountantResourceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountantResourceEntity _item;
        // Each row gets its own new entity, so the returned list shares no objects between rows.
        _item = new AccountantResourceEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.levelId = _cursor.getString(_cursorIndexOfLevelId);
        _item.subjectId = _cursor.getString(_cursorIndexOfSubjectId);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.resThumbnail = _cursor.getString(_cursorIndexOfResThumbnail);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.finished = _cursor.getInt(_cursorIndexOfFinished);
        _item.resPath = _cursor.getString(_cursorIndexOfResPath);
        _item.uAnswer = _cursor.getString(_cursorIndexOfUAnswer);
        // Read as float to match the double bound on insert.
        _item.uScore = _cursor.getFloat(_cursorIndexOfUScore);
        _item.state = _cursor.getInt(_cursorIndexOfState);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.doneSubCount = _cursor.getInt(_cursorIndexOfDoneSubCount);
        _item.totalSubCount = _cursor.getInt(_cursorIndexOfTotalSubCount);
        _item.crosshead = _cursor.getInt(_cursorIndexOfCrosshead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts type 7 rows of the level with crosshead 0 whose state is anything but 0; see
   * countByAccountant for how the two counts add up.
   */
  @Override
  public int countByType(String levelId) {
    final String _sql = "select count(*) from tb_accountant_resource where levelId =? and type = 7 and state != 0 and crosshead = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (levelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, levelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  /**
   * Counts rows of the level with finished = 0 and any type except 7, so rows marked by
   * deleteByPair drop out of it. countDeleted has the same filter without finished, and the gap
   * between the two is the rows already finished.
   */
  @Override
  public int countByStatus(String levelId) {
    final String _sql = "select count(*) from tb_accountant_resource where finished = 0 and levelId =? and type != 7";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (levelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, levelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  /**
   * Like countByStatus, but for one chosen type bound as a long at position 2; with type 7 it
   * counts the unfinished type 7 rows that countByStatus leaves out.
   */
  @Override
  public int countByStatusAndLevel(String levelId, int type) {
    final String _sql = "select count(*) from tb_accountant_resource where finished = 0 and levelId =? and type =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (levelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, levelId);
    }
    // Positions follow the order of the ? marks in the SQL: levelId first, type second.
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  /**
   * Counts rows of the level with the given type whose crosshead is not 1, so crosshead 0, 2 or
   * any other value is counted; countByAccountant and countByType require crosshead = 0 and are
   * stricter. For the same arguments it matches the size of findByLevel.
   */
  @Override
  public int countByLevel(String levelId, int type) {
    final String _sql = "select count(*) from tb_accountant_resource where levelId =? and type =? and crosshead != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (levelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, levelId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  /**
   * Loads full entities for the level and type, skipping crosshead 1, sorted by ascending
   * subjectId; its filter is the same as countByLevel's.
   */
  @Override
  public List<AccountantResourceEntity> findByLevel(String levelId, int type) {
    final String _sql = "select * from tb_accountant_resource where levelId =? and type =? and crosshead != 1 order by subjectId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (levelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, levelId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelId");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfResThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "resThumbnail");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
      final int _cursorIndexOfResPath = CursorUtil.getColumnIndexOrThrow(_cursor, "resPath");
      final int _cursorIndexOfUAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "uAnswer");
      final int _cursorIndexOfUScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uScore");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDoneSubCount = CursorUtil.getColumnIndexOrThrow(_cursor, "doneSubCount");
      final int _cursorIndexOfTotalSubCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSubCount");
      final int _cursorIndexOfCrosshead = CursorUtil.getColumnIndexOrThrow(_cursor, "crosshead");
      final List<AccountantResourceEntity> _result = new ArrayList<AccountantResourceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountantResourceEntity _item;
        _item = new AccountantResourceEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.levelId = _cursor.getString(_cursorIndexOfLevelId);
        _item.subjectId = _cursor.getString(_cursorIndexOfSubjectId);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.resThumbnail = _cursor.getString(_cursorIndexOfResThumbnail);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.finished = _cursor.getInt(_cursorIndexOfFinished);
        _item.resPath = _cursor.getString(_cursorIndexOfResPath);
        _item.uAnswer = _cursor.getString(_cursorIndexOfUAnswer);
        _item.uScore = _cursor.getFloat(_cursorIndexOfUScore);
        _item.state = _cursor.getInt(_cursorIndexOfState);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.doneSubCount = _cursor.getInt(_cursorIndexOfDoneSubCount);
        _item.totalSubCount = _cursor.getInt(_cursorIndexOfTotalSubCount);
        _item.crosshead = _cursor.getInt(_cursorIndexOfCrosshead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads full type 7 entities with crosshead exactly 0, sorted by subjectId; their subjectIds are
   * the same strings, in the same order, that findNamesByAccountant returns.
   */
  @Override
  public List<AccountantResourceEntity> findByParent(String levelId) {
    final String _sql = "select * from tb_accountant_resource where levelId =? and type = 7 and crosshead =0 order by subjectId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (levelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, levelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelId");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfResThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "resThumbnail");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
      final int _cursorIndexOfResPath = CursorUtil.getColumnIndexOrThrow(_cursor, "resPath");
      final int _cursorIndexOfUAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "uAnswer");
      final int _cursorIndexOfUScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uScore");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDoneSubCount = CursorUtil.getColumnIndexOrThrow(_cursor, "doneSubCount");
      final int _cursorIndexOfTotalSubCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSubCount");
      final int _cursorIndexOfCrosshead = CursorUtil.getColumnIndexOrThrow(_cursor, "crosshead");
      final List<AccountantResourceEntity> _result = new ArrayList<AccountantResourceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountantResourceEntity _item;
        _item = new AccountantResourceEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.levelId = _cursor.getString(_cursorIndexOfLevelId);
        _item.subjectId = _cursor.getString(_cursorIndexOfSubjectId);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.resThumbnail = _cursor.getString(_cursorIndexOfResThumbnail);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.finished = _cursor.getInt(_cursorIndexOfFinished);
        _item.resPath = _cursor.getString(_cursorIndexOfResPath);
        _item.uAnswer = _cursor.getString(_cursorIndexOfUAnswer);
        _item.uScore = _cursor.getFloat(_cursorIndexOfUScore);
        _item.state = _cursor.getInt(_cursorIndexOfState);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.doneSubCount = _cursor.getInt(_cursorIndexOfDoneSubCount);
        _item.totalSubCount = _cursor.getInt(_cursorIndexOfTotalSubCount);
        _item.crosshead = _cursor.getInt(_cursorIndexOfCrosshead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row matching both levelId and subjectId, or null when none does. With no
   * ORDER BY, which row comes first is not defined when several share the pair;
   * countByNameAndParent tells how many there are.
   */
  @Override
  public AccountantResourceEntity findOne(String levelId, String subjectId) {
    final String _sql = "select * from tb_accountant_resource where levelId =? and subjectId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (levelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, levelId);
    }
    _argIndex = 2;
    if (subjectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subjectId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelId");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfResThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "resThumbnail");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
      final int _cursorIndexOfResPath = CursorUtil.getColumnIndexOrThrow(_cursor, "resPath");
      final int _cursorIndexOfUAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "uAnswer");
      final int _cursorIndexOfUScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uScore");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDoneSubCount = CursorUtil.getColumnIndexOrThrow(_cursor, "doneSubCount");
      final int _cursorIndexOfTotalSubCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSubCount");
      final int _cursorIndexOfCrosshead = CursorUtil.getColumnIndexOrThrow(_cursor, "crosshead");
      final AccountantResourceEntity _result;
      // Only moveToFirst is called, so any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new AccountantResourceEntity();
        _result.remark = _cursor.getString(_cursorIndexOfRemark);
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.levelId = _cursor.getString(_cursorIndexOfLevelId);
        _result.subjectId = _cursor.getString(_cursorIndexOfSubjectId);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.resThumbnail = _cursor.getString(_cursorIndexOfResThumbnail);
        _result.md5 = _cursor.getString(_cursorIndexOfMd5);
        _result.finished = _cursor.getInt(_cursorIndexOfFinished);
        _result.resPath = _cursor.getString(_cursorIndexOfResPath);
        _result.uAnswer = _cursor.getString(_cursorIndexOfUAnswer);
        _result.uScore = _cursor.getFloat(_cursorIndexOfUScore);
        _result.state = _cursor.getInt(_cursorIndexOfState);
        _result.type = _cursor.getInt(_cursorIndexOfType);
        _result.doneSubCount = _cursor.getInt(_cursorIndexOfDoneSubCount);
        _result.totalSubCount = _cursor.getInt(_cursorIndexOfTotalSubCount);
        _result.crosshead = _cursor.getInt(_cursorIndexOfCrosshead);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts every row of the level except type 7, finished or not.
   */
  @Override
  public int countDeleted(String levelId) {
    final String _sql = "select count(*) from tb_accountant_resource where levelId =? and type != 7";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (levelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, levelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  /**
   * Counts rows of the level of any type whose crosshead is not 1; this equals the sum of
   * countByLevel over every type value present.
   */
  @Override
  public int countPending(String levelId) {
    final String _sql = "select count(*) from tb_accountant_resource where levelId =? and crosshead != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (levelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, levelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  /**
   * Writes one entity inside its own transaction and returns the row id SQLite reports for it.
   * When id is 0, SQLite picks the key, and the caller learns it only from this return value,
   * because the entity's id field is not set here.
   */
  @Override
  public long insert(AccountantResourceEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAccountantResourceEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction. If any row throws, setTransactionSuccessful is
   * never reached and endTransaction rolls back every row of the call. A later entity with the
   * same key as an earlier one in the list replaces it.
   */
  @Override
  public void insertAll(List<AccountantResourceEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountantResourceEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Number of rows for the pair: 0 when the pair is absent and more than 1 when it is duplicated;
   * a null for either argument always gives 0.
   */
  @Override
  public int countByNameAndParent(String levelId, String subjectId) {
    final String _sql = "select count(*) from tb_accountant_resource where levelId =? and subjectId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (levelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, levelId);
    }
    _argIndex = 2;
    if (subjectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subjectId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  /**
   * Marks the pair's rows finished = 1 instead of removing them, so they stay visible to findOne,
   * findByAccountant and every count without a finished filter. It follows the same acquire, bind,
   * transaction and release order as updateAccountant.
   */
  @Override
  public void deleteByPair(String levelId, String subjectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPair.acquire();
    if (levelId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, levelId);
    }
    if (subjectId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, subjectId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPair.release(_stmt);
    }
  }

  /**
   * Returns the number of changed rows as reported by executeUpdateDelete. A result of 0 means no
   * row had this levelId and subjectId, and no row is inserted in that case. A null content,
   * resThumbnail or resPath is written as NULL and clears that column.
   */
  @Override
  public int updateMany(String content, String resThumbnail, String resPath, int finished,
      String levelId, String subjectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMany.acquire();
    int _argIndex = 1;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    _argIndex = 2;
    if (resThumbnail == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resThumbnail);
    }
    _argIndex = 3;
    if (resPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resPath);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, finished);
    _argIndex = 5;
    if (levelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, levelId);
    }
    _argIndex = 6;
    if (subjectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subjectId);
    }
    __db.beginTransaction();
    try {
      // The count is taken before commit so it can be returned from inside try while finally still
      // ends the transaction and releases the statement.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMany.release(_stmt);
    }
  }

  /**
   * Writes the answer, score, state and both sub counts for the rows of the pair. The caller
   * passes subjectId and levelId first, but they are bound last, at 6 and 7, because the WHERE
   * clause follows the SET list. Unlike updateMany, the changed row count is dropped.
   */
  @Override
  public void updateScore(String subjectId, String levelId, String uAnswer, float uScore, int state,
      int doneSubCount, int totalSubCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateScore.acquire();
    int _argIndex = 1;
    if (uAnswer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uAnswer);
    }
    _argIndex = 2;
    // The score is widened to double, the same way the insert adapter binds it.
    _stmt.bindDouble(_argIndex, uScore);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, doneSubCount);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, totalSubCount);
    _argIndex = 6;
    if (subjectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subjectId);
    }
    _argIndex = 7;
    if (levelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, levelId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateScore.release(_stmt);
    }
  }
}
