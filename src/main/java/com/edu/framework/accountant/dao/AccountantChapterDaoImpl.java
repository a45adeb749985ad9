/*
 * Reads and writes chapter rows of tb_accountant_chapter on a Room database. Rows are looked up
 * and updated by serverId, grouped by bookId, and linked by parentId, where the literal '-1' marks
 * a top-level chapter. Each read acquires a pooled RoomSQLiteQuery, runs it through DBUtil, and
 * closes the cursor and releases the query in finally. Each write runs in its own transaction, and
 * the three partial-update statements are shared objects acquired and released around every call.
 * Every public query and write method first asserts that it is not on the main thread.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.accountant.AccountantChapterEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class AccountantChapterDaoImpl extends AccountantDao {
  /**
   * Database that every statement here is compiled against and every transaction is opened on; the
   * adapter and the shared statements built in the constructor hold it too.
   */
  private final RoomDatabase database;

  /**
   * Adapter that writes with INSERT OR REPLACE, so a row that conflicts on a unique constraint is
   * replaced rather than raising an error; both the single insert and the list insert go through
   * it.
   */
  private final EntityInsertionAdapter<AccountantChapterEntity> chapterInsertionAdapter;

  /**
   * Rewrites content, finished and sort of the row(s) with a given serverId; countByFilter runs
   * it.
   */
  private final SharedSQLiteStatement updateContentStatement;

  /**
   * Rewrites only finished for a given serverId; getCountByType runs it.
   */
  private final SharedSQLiteStatement updateFinishedStatement;

  /**
   * Rewrites userScore and totalScore for a given serverId; compareScores runs it.
   */
  private final SharedSQLiteStatement updateScoreStatement;

  public AccountantChapterDaoImpl(RoomDatabase database) {
    this.database = database;
    this.chapterInsertionAdapter = new EntityInsertionAdapter<AccountantChapterEntity>(database) {
      @Override
      public String createQuery() {
        // The ten column names and the ten ? placeholders are positional, so bind must fill index
        // 1 with remark through index 10 with totalScore in exactly this order. Adding or
        // reordering a column means changing both places.
        return "INSERT OR REPLACE INTO `tb_accountant_chapter` (`remark`,`serverId`,`bookId`,`level`,`finished`,`sort`,`content`,`parentId`,`userScore`,`totalScore`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountantChapterEntity value) {
        // Nullable String fields bind SQL NULL explicitly, while the int and float fields below
        // have no null case and are always bound.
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
        if (value.bookId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.bookId);
        }
        stmt.bindLong(4, value.level);
        stmt.bindLong(5, value.finished);
        stmt.bindLong(6, value.sort);
        if (value.content == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.content);
        }
        if (value.parentId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.parentId);
        }
        // Float scores are bound as double because that is the only real-number bind; reads narrow
        // them back with getFloat, so values round-trip at float precision.
        stmt.bindDouble(9, value.userScore);
        stmt.bindDouble(10, value.totalScore);
      }
    };
    new EntityDeletionOrUpdateAdapter<AccountantChapterEntity>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `tb_accountant_chapter` SET `remark` = ?,`serverId` = ?,`bookId` = ?,`level` = ?,`finished` = ?,`sort` = ?,`content` = ?,`parentId` = ?,`userScore` = ?,`totalScore` = ? WHERE `serverId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountantChapterEntity value) {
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
        if (value.bookId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.bookId);
        }
        stmt.bindLong(4, value.level);
        stmt.bindLong(5, value.finished);
        stmt.bindLong(6, value.sort);
        if (value.content == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.content);
        }
        if (value.parentId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.parentId);
        }
        stmt.bindDouble(9, value.userScore);
        stmt.bindDouble(10, value.totalScore);
        if (value.serverId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.serverId);
        }
      }
    };
    this.updateContentStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "update tb_accountant_chapter set content =?, finished =?, sort =? where serverId = ?";
        return _query;
      }
    };
    this.updateFinishedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "update tb_accountant_chapter set finished =? where serverId = ?";
        return _query;
      }
    };
    this.updateScoreStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "update tb_accountant_chapter set userScore =?, totalScore =? where serverId = ?";
        return _query;
      }
    };
  }

  /**
   * Deletes every row of the given book whose serverId is not in ids, so only the listed chapters
   * survive. The filter is not limited to parentId '-1', so child rows whose ids are absent are
   * removed too. The SQL is rebuilt per call because the placeholder count depends on ids. For ids
   * [a, b] it becomes "delete ... where serverId not in(?,?) and bookId = ?", with a and b at
   * indexes 1 and 2 and bookId at 3.
   */
  @Override
  public void saveChapterIds(final String bookId, final List<String> ids) {
    // Room throws IllegalStateException here on the main thread unless main-thread queries were
    // allowed on the database.
    this.database.assertNotMainThread();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from tb_accountant_chapter where serverId not in(");
    final int _inputSize = ids.size();
    // An empty ids list yields not in(), which SQLite accepts and treats as true for every row, so
    // every row of the book is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and bookId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null id binds NULL. Under SQL rules, NOT IN with a NULL member is never true for a row
      // that does not match, so a list containing null deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // bookId always takes the slot right after the last id. A null bookId makes the test bookId =
    // NULL, which matches no row.
    _argIndex = 1 + _inputSize;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back.
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Returns the bookId column of the row with this serverId. It returns null when no row matches
   * or when id is null, since serverId = NULL is never true. With several matches, the first row
   * the cursor yields wins.
   */
  @Override
  public String getChapterTitle(final String id) {
    final String _sql = "select bookId from tb_accountant_chapter where serverId =?";
    // acquire takes a pooled query with one argument slot; the release in finally hands it back to
    // the pool, so it must not be touched after the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    this.database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Counts all rows with this bookId at every tree level. count(*) always yields exactly one row,
   * so a null bookId or an unknown book gives 0 through that row, not through the fallback.
   */
  @Override
  public int getChapterCount(final String bookId) {
    final String _sql = "select count(*) from tb_accountant_chapter where bookId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    this.database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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
   * Returns the content column of the row with this serverId. The result is null when no row
   * matches, when id is null, or when the stored content is NULL.
   */
  @Override
  public String getChapterCover(final String id) {
    final String _sql = "select content from tb_accountant_chapter where serverId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    this.database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Lists the rows whose parentId equals the argument, ascending by sort; rows with equal sort
   * have no defined order. It returns an empty list, not null, when nothing matches.
   */
  @Override
  public List<AccountantChapterEntity> getChaptersByBook(final String parentId) {
    final String _sql = "select * from tb_accountant_chapter where parentId =? order by sort asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    this.database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, because select * fixes no
      // positions in this code. getColumnIndexOrThrow throws if the table lacks any of these
      // columns.
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfUserScore = CursorUtil.getColumnIndexOrThrow(_cursor, "userScore");
      final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
      // The list is sized to the row count up front, so it does not grow while filling.
      final List<AccountantChapterEntity> _result = new ArrayList<AccountantChapterEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountantChapterEntity _item;
        _item = new AccountantChapterEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.serverId = _cursor.getString(_cursorIndexOfServerId);
        _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        _item.finished = _cursor.getInt(_cursorIndexOfFinished);
        _item.sort = _cursor.getInt(_cursorIndexOfSort);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.parentId = _cursor.getString(_cursorIndexOfParentId);
        _item.userScore = _cursor.getFloat(_cursorIndexOfUserScore);
        _item.totalScore = _cursor.getFloat(_cursorIndexOfTotalScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts every row whose parentId matches, whatever its finished value. For a parent with 5
   * children, 2 of them with finished = 1, it returns 5.
   */
  @Override
  public int getCompletedCount(final String parentId) {
    final String _sql = "select count(*) from tb_accountant_chapter where parentId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    this.database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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
   * Counts only rows under this parent with finished = 0. For the same 5 children with 2 finished
   * it returns 3, so subtracting this from getCompletedCount (5 - 3 = 2) gives the rows with a
   * non-zero finished.
   */
  @Override
  public int getTotalCount(final String parentId) {
    final String _sql = "select count(*) from tb_accountant_chapter where finished = 0 and parentId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    this.database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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
   * Lists a book's top-level rows, those whose parentId is the literal '-1', ascending by sort. A
   * null bookId matches nothing and gives an empty list.
   */
  @Override
  public List<AccountantChapterEntity> getChaptersByCourse(final String bookId) {
    final String _sql = "select * from tb_accountant_chapter where parentId = '-1' and bookId =? order by sort asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    this.database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfUserScore = CursorUtil.getColumnIndexOrThrow(_cursor, "userScore");
      final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
      final List<AccountantChapterEntity> _result = new ArrayList<AccountantChapterEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountantChapterEntity _item;
        _item = new AccountantChapterEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.serverId = _cursor.getString(_cursorIndexOfServerId);
        _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        _item.finished = _cursor.getInt(_cursorIndexOfFinished);
        _item.sort = _cursor.getInt(_cursorIndexOfSort);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.parentId = _cursor.getString(_cursorIndexOfParentId);
        _item.userScore = _cursor.getFloat(_cursorIndexOfUserScore);
        _item.totalScore = _cursor.getFloat(_cursorIndexOfTotalScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the serverIds of a book's top-level rows (parentId '-1'). With no ORDER BY, the order
   * is whatever SQLite yields. saveChapterIds prunes by bookId across all levels, not only the
   * rows listed here.
   */
  @Override
  public List<String> getChapterIds(final String bookId) {
    final String _sql = "select serverId from tb_accountant_chapter where bookId =? and parentId = '-1'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    this.database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
   * Returns the stored totalScore of the row with this serverId, or 0f when no row matches, so a
   * missing chapter and a zero total look the same to callers.
   */
  @Override
  public float getProgress(final String id) {
    final String _sql = "select totalScore from tb_accountant_chapter where serverId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    this.database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final float _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0);
      } else {
        _result = 0f;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the stored userScore for this serverId, with the same 0f fallback when no row matches.
   */
  @Override
  public float getScore(final String id) {
    final String _sql = "select userScore from tb_accountant_chapter where serverId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    this.database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final float _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0);
      } else {
        _result = 0f;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts or replaces one chapter row inside a transaction and returns the SQLite row id that
   * insertAndReturnId reports for it. No time column is read or written.
   */
  @Override
  public long getChapterTime(final AccountantChapterEntity entity) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      long _result = this.chapterInsertionAdapter.insertAndReturnId(entity);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Writes the whole list in one transaction through the same INSERT OR REPLACE. If any insert
   * throws, nothing from the list is kept. An empty list commits with no change.
   */
  @Override
  public void insertChapters(final List<AccountantChapterEntity> entity) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      this.chapterInsertionAdapter.insert(entity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Counts rows with this serverId: 0 when the chapter is not stored, 1 or more otherwise.
   */
  @Override
  public int getCountByCourse(final String serverId) {
    final String _sql = "select count(*) from tb_accountant_chapter where serverId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    this.database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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
   * Sets finished on the row(s) with this serverId and returns how many rows changed; that is 0
   * when none match or when serverId is null.
   */
  @Override
  public int getCountByType(final int finished, final String serverId) {
    this.database.assertNotMainThread();
    // The shared statement is released in finally so the cached compiled statement can be handed
    // out again even after a failure; each call rebinds every argument before running.
    final SupportSQLiteStatement _stmt = this.updateFinishedStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, finished);
    _argIndex = 2;
    if (serverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverId);
    }
    this.database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.updateFinishedStatement.release(_stmt);
    }
  }

  /**
   * Overwrites content, finished and sort of the row(s) with this serverId and returns the
   * changed-row count. Arguments bind in SQL order, not signature order: content 1, finished 2,
   * sort 3, serverId 4. So serverId, third in the signature, goes last.
   */
  @Override
  public int countByFilter(final String content, final int finished, final String serverId,
      final int sort) {
    this.database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = this.updateContentStatement.acquire();
    int _argIndex = 1;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, finished);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, sort);
    _argIndex = 4;
    if (serverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverId);
    }
    this.database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.updateContentStatement.release(_stmt);
    }
  }

  /**
   * Writes userScore and totalScore for this serverId and returns the changed-row count. The two
   * values are stored as given, with no comparison made in SQL, and both floats are bound as
   * doubles.
   */
  @Override
  public int compareScores(final float userScore, final float totalScore, final String serverId) {
    this.database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = this.updateScoreStatement.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, userScore);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, totalScore);
    _argIndex = 3;
    if (serverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverId);
    }
    this.database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.updateScoreStatement.release(_stmt);
    }
  }
}
