/*
 * Reads and writes rows of tb_subject_group through one RoomDatabase, each row mapped to a
 * SubjectGroupEntity and located by hwContentId (passed in as nodeId) and subjectId. The
 * constructor builds an insert-or-replace adapter and seven shared update or delete statements
 * once. Each statement-based write acquires its statement, binds arguments in SQL placeholder
 * order, runs it inside a transaction and releases it in a finally block. Reads acquire a pooled
 * RoomSQLiteQuery, query through DBUtil and map cursor columns by name, then close the cursor and
 * release the query. Four of the six reads skip rows whose crosshead is not 0, and one of those
 * joins homework and question tables to list question types for a class.
 */
package com.edu.framework.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.edu.framework.db.entity.subject.SubjectGroupEntity;

import java.util.ArrayList;
import java.util.List;

public final class SubjectGroupDaoImpl extends SubjectGroupDao {
  /**
   * Every transaction, statement and query below runs against this single database instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole SubjectGroupEntity with INSERT OR REPLACE: a row that clashes with an existing
   * key or unique column is replaced instead of making the insert fail.
   */
  private final EntityInsertionAdapter<SubjectGroupEntity> __insertionAdapterOfSubjectGroupEntity;

  /**
   * Each shared statement compiles its SQL once and is handed out again when free; a method that
   * did not release it would force later calls to compile a fresh copy each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSortByNodeId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTimeByNodeId;

  private final SharedSQLiteStatement __preparedStmtOfInsertGroupWithTime;

  private final SharedSQLiteStatement __preparedStmtOfInsertGroup;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByNodeId;

  public SubjectGroupDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubjectGroupEntity = new EntityInsertionAdapter<SubjectGroupEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used by bind below, from remark at 1
        // and id at 2 up to source at 17. An id of 0 is written as NULL through nullif, and any
        // other id is written as given.
        return "INSERT OR REPLACE INTO `tb_subject_group` (`remark`,`id`,`hwContentId`,`subjectId`,`uAnswer`,`uScore`,`state`,`favFlag`,`sort`,`textbookId`,`type`,`doneSubCount`,`totalSubCount`,`normalSort`,`useTime`,`crosshead`,`source`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubjectGroupEntity value) {
        // Each String field gets an explicit null check because bindString does not accept null,
        // while primitive fields are bound directly.
        if (value.remark == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.remark);
        }
        stmt.bindLong(2, value.id);
        if (value.hwContentId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.hwContentId);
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
        // The float score is widened to double for binding, and the reads use getFloat, so the
        // stored value comes back at float precision.
        stmt.bindDouble(6, value.uScore);
        stmt.bindLong(7, value.state);
        stmt.bindLong(8, value.favFlag);
        stmt.bindLong(9, value.sort);
        if (value.textbookId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.textbookId);
        }
        stmt.bindLong(11, value.type);
        stmt.bindLong(12, value.doneSubCount);
        stmt.bindLong(13, value.totalSubCount);
        stmt.bindLong(14, value.normalSort);
        stmt.bindLong(15, value.useTime);
        stmt.bindLong(16, value.crosshead);
        stmt.bindLong(17, value.source);
      }
    };
    this.__preparedStmtOfUpdateSortByNodeId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Stores the value passed as sort into the favFlag column of every row matching both
        // subjectId and textbookId.
        final String _query = "update tb_subject_group set favFlag=? where subjectId=? and textbookId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTimeByNodeId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the uAnswer column, on rows matching both subjectId and hwContentId.
        final String _query = "update tb_subject_group set uAnswer=? where subjectId=? and hwContentId=?";
        return _query;
      }
    };
    this.__preparedStmtOfInsertGroupWithTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets answer, score, state, both counts and useTime on rows that already exist; when no
        // row matches, nothing is written and no row is created.
        final String _query = "update tb_subject_group set uAnswer=?,uScore=?,state=?,doneSubCount=?,totalSubCount=?,useTime=? where subjectId=? and hwContentId=?";
        return _query;
      }
    };
    this.__preparedStmtOfInsertGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same as the statement above but without useTime, so this update leaves a row's stored
        // time unchanged.
        final String _query = "update tb_subject_group set uAnswer=?,uScore=?,state=?,doneSubCount=?,totalSubCount=? where subjectId=? and hwContentId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update tb_subject_group set useTime=? where subjectId=? and hwContentId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in the table.
        final String _query = "delete from tb_subject_group";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByNodeId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filters on hwContentId alone, so rows are deleted for every subjectId and every
        // crosshead value.
        final String _query = "delete from tb_subject_group where hwContentId=?";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Throws if a suspending transaction is open; the check runs before the statement is acquired,
    // so a failed check leaves nothing to release.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after endTransaction whether or not the delete succeeded, so the shared statement is
      // always available to the next call.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByNodeId(String nodeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNodeId.acquire();
    // A null nodeId is bound as NULL, and because hwContentId = NULL is never true in SQL, no row
    // is deleted.
    if (nodeId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, nodeId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByNodeId.release(_stmt);
    }
  }

  @Override
  public int countByNodeId(String nodeId) {
    // count(*) always yields exactly one row, so the fallback to 0 below only guards an empty
    // cursor; rows whose crosshead is not 0 are left out of the count.
    final String _sql = "select count(*) from tb_subject_group where hwContentId =? and crosshead = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (nodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nodeId);
    }
    __db.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied and the query takes no
    // cancellation signal.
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
      // Hands the query object back to Room's pool so a later acquire can reuse it, and only after
      // the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public List<SubjectGroupEntity> getByNodeId(String nodeId) {
    // Results are sorted by type and then by normalSort within a type. For example, rows (type 2,
    // normalSort 1) and (type 1, normalSort 5) come out with the type 1 row first. The filter
    // matches countByNodeId, so on unchanged data the list size equals that count.
    final String _sql = "select * from tb_subject_group where hwContentId =? and crosshead = 0 order by type , normalSort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (nodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nodeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading a wrong index.
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHwContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwContentId");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfUAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "uAnswer");
      final int _cursorIndexOfUScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uScore");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfFavFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "favFlag");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDoneSubCount = CursorUtil.getColumnIndexOrThrow(_cursor, "doneSubCount");
      final int _cursorIndexOfTotalSubCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSubCount");
      final int _cursorIndexOfNormalSort = CursorUtil.getColumnIndexOrThrow(_cursor, "normalSort");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfCrosshead = CursorUtil.getColumnIndexOrThrow(_cursor, "crosshead");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      // getCount only sets the list's starting capacity, and a cursor with no rows gives an empty
      // list, not null.
      final List<SubjectGroupEntity> _result = new ArrayList<SubjectGroupEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubjectGroupEntity _item;
        _item = new SubjectGroupEntity();
        // A NULL text column reads back as a null String, and NULL numeric columns read back as 0.
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.hwContentId = _cursor.getString(_cursorIndexOfHwContentId);
        _item.subjectId = _cursor.getString(_cursorIndexOfSubjectId);
        _item.uAnswer = _cursor.getString(_cursorIndexOfUAnswer);
        _item.uScore = _cursor.getFloat(_cursorIndexOfUScore);
        _item.state = _cursor.getInt(_cursorIndexOfState);
        _item.favFlag = _cursor.getInt(_cursorIndexOfFavFlag);
        _item.sort = _cursor.getInt(_cursorIndexOfSort);
        _item.textbookId = _cursor.getString(_cursorIndexOfTextbookId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.doneSubCount = _cursor.getInt(_cursorIndexOfDoneSubCount);
        _item.totalSubCount = _cursor.getInt(_cursorIndexOfTotalSubCount);
        _item.normalSort = _cursor.getInt(_cursorIndexOfNormalSort);
        _item.useTime = _cursor.getLong(_cursorIndexOfUseTime);
        _item.crosshead = _cursor.getInt(_cursorIndexOfCrosshead);
        _item.source = _cursor.getInt(_cursorIndexOfSource);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SubjectGroupEntity getByNodeIdAndSubjectId(String nodeId, String subjectId) {
    // Unlike the list reads, this lookup does not filter on crosshead, so it can also return a row
    // whose crosshead is non-zero.
    final String _sql = "select * from tb_subject_group where hwContentId =? and subjectId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (nodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nodeId);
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
      final int _cursorIndexOfHwContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwContentId");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfUAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "uAnswer");
      final int _cursorIndexOfUScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uScore");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfFavFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "favFlag");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDoneSubCount = CursorUtil.getColumnIndexOrThrow(_cursor, "doneSubCount");
      final int _cursorIndexOfTotalSubCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSubCount");
      final int _cursorIndexOfNormalSort = CursorUtil.getColumnIndexOrThrow(_cursor, "normalSort");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfCrosshead = CursorUtil.getColumnIndexOrThrow(_cursor, "crosshead");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final SubjectGroupEntity _result;
      // Only the first matching row is mapped and further matches are ignored; with no match the
      // method returns null.
      if(_cursor.moveToFirst()) {
        _result = new SubjectGroupEntity();
        _result.remark = _cursor.getString(_cursorIndexOfRemark);
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.hwContentId = _cursor.getString(_cursorIndexOfHwContentId);
        _result.subjectId = _cursor.getString(_cursorIndexOfSubjectId);
        _result.uAnswer = _cursor.getString(_cursorIndexOfUAnswer);
        _result.uScore = _cursor.getFloat(_cursorIndexOfUScore);
        _result.state = _cursor.getInt(_cursorIndexOfState);
        _result.favFlag = _cursor.getInt(_cursorIndexOfFavFlag);
        _result.sort = _cursor.getInt(_cursorIndexOfSort);
        _result.textbookId = _cursor.getString(_cursorIndexOfTextbookId);
        _result.type = _cursor.getInt(_cursorIndexOfType);
        _result.doneSubCount = _cursor.getInt(_cursorIndexOfDoneSubCount);
        _result.totalSubCount = _cursor.getInt(_cursorIndexOfTotalSubCount);
        _result.normalSort = _cursor.getInt(_cursorIndexOfNormalSort);
        _result.useTime = _cursor.getLong(_cursorIndexOfUseTime);
        _result.crosshead = _cursor.getInt(_cursorIndexOfCrosshead);
        _result.source = _cursor.getInt(_cursorIndexOfSource);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getSubjectIdsByNodeId(String nodeId) {
    // Returns one entry per row with crosshead 0, in no specified order, and keeps duplicates and
    // nulls as stored.
    final String _sql = "select subjectId from tb_subject_group where hwContentId =? and crosshead = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (nodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nodeId);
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
   * Joins the class's homework, its exercise entries (type 7), their groups and the stored
   * questions; a group whose question is not stored yet gives no row.
   */
  @Override
  public List<Integer> getSubjectTypesByClassId(String classId) {
    // The query has no DISTINCT, so each joined row adds one entry; for example, three groups
    // whose questions all have type 2 give [2, 2, 2].
    final String _sql = "select S.type from tb_class_homework as C inner join tb_homework_content as H on C.sendId = H.homeworkId inner join tb_subject_group as G on G.hwContentId = H.content inner join tb_subject as S on S.serverId = G.subjectId where C.classId=? and H.type=7 and G.crosshead = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(_cursor.getInt(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SubjectGroupEntity> getAllByNodeId(String nodeId) {
    // Keeps rows for this hwContentId where state is 4, type is anything but 7, and uAnswer
    // contains the text /storage anywhere. LIKE here ignores case for ASCII letters, a NULL
    // uAnswer never matches, and crosshead is not checked.
    final String _sql = "select * from tb_subject_group where hwContentId =? and state = 4 and type != 7 and uAnswer LIKE '%/storage%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (nodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nodeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHwContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwContentId");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfUAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "uAnswer");
      final int _cursorIndexOfUScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uScore");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfFavFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "favFlag");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDoneSubCount = CursorUtil.getColumnIndexOrThrow(_cursor, "doneSubCount");
      final int _cursorIndexOfTotalSubCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSubCount");
      final int _cursorIndexOfNormalSort = CursorUtil.getColumnIndexOrThrow(_cursor, "normalSort");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfCrosshead = CursorUtil.getColumnIndexOrThrow(_cursor, "crosshead");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final List<SubjectGroupEntity> _result = new ArrayList<SubjectGroupEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubjectGroupEntity _item;
        _item = new SubjectGroupEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.hwContentId = _cursor.getString(_cursorIndexOfHwContentId);
        _item.subjectId = _cursor.getString(_cursorIndexOfSubjectId);
        _item.uAnswer = _cursor.getString(_cursorIndexOfUAnswer);
        _item.uScore = _cursor.getFloat(_cursorIndexOfUScore);
        _item.state = _cursor.getInt(_cursorIndexOfState);
        _item.favFlag = _cursor.getInt(_cursorIndexOfFavFlag);
        _item.sort = _cursor.getInt(_cursorIndexOfSort);
        _item.textbookId = _cursor.getString(_cursorIndexOfTextbookId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.doneSubCount = _cursor.getInt(_cursorIndexOfDoneSubCount);
        _item.totalSubCount = _cursor.getInt(_cursorIndexOfTotalSubCount);
        _item.normalSort = _cursor.getInt(_cursorIndexOfNormalSort);
        _item.useTime = _cursor.getLong(_cursorIndexOfUseTime);
        _item.crosshead = _cursor.getInt(_cursorIndexOfCrosshead);
        _item.source = _cursor.getInt(_cursorIndexOfSource);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(SubjectGroupEntity group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the entity through bind above and runs INSERT OR REPLACE inside this
      // transaction, which is rolled back if it throws.
      __insertionAdapterOfSubjectGroupEntity.insert(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSortByNodeId(String subjectId, int sort, String texbookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSortByNodeId.acquire();
    // Placeholder 1 takes sort, 2 takes subjectId and 3 takes texbookId, so the bind order follows
    // the SQL, not the parameter list.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sort);
    _argIndex = 2;
    if (subjectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subjectId);
    }
    _argIndex = 3;
    if (texbookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, texbookId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSortByNodeId.release(_stmt);
    }
  }

  @Override
  public void updateTimeByNodeId(String subjectId, String nodeId, String uAnswer) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimeByNodeId.acquire();
    // The SQL sets uAnswer first, so uAnswer, the last parameter, is bound at position 1, followed
    // by subjectId at 2 and nodeId at 3.
    int _argIndex = 1;
    if (uAnswer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uAnswer);
    }
    _argIndex = 2;
    if (subjectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subjectId);
    }
    _argIndex = 3;
    if (nodeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nodeId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTimeByNodeId.release(_stmt);
    }
  }

  @Override
  public void insertGroupWithTime(String subjectId, String nodeId, String uAnswer, float uScore,
      int state, int doneSubCount, int totalSubCount, long userTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertGroupWithTime.acquire();
    // Bind positions follow the SET list and then the WHERE clause: uAnswer 1, uScore 2, state 3,
    // doneSubCount 4, totalSubCount 5, userTime 6 into useTime, subjectId 7, and nodeId 8 into
    // hwContentId.
    int _argIndex = 1;
    if (uAnswer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uAnswer);
    }
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, uScore);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, doneSubCount);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, totalSubCount);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, userTime);
    _argIndex = 7;
    if (subjectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subjectId);
    }
    _argIndex = 8;
    if (nodeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nodeId);
    }
    __db.beginTransaction();
    try {
      // The changed-row count that executeUpdateDelete returns is dropped here, so callers cannot
      // tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertGroupWithTime.release(_stmt);
    }
  }

  @Override
  public void insertGroup(String subjectId, String nodeId, String answer, float score, int state,
      int doneSubCount, int totalSubCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertGroup.acquire();
    // Bound the same way as insertGroupWithTime but without the time, so subjectId moves to
    // position 6 and nodeId to 7.
    int _argIndex = 1;
    if (answer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, answer);
    }
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, score);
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
    if (nodeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nodeId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertGroup.release(_stmt);
    }
  }

  @Override
  public void updateTime(String nodeId, String subjectId, long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTime.acquire();
    // The parameters arrive as (nodeId, subjectId, time) but are bound as time at 1, subjectId at
    // 2 and nodeId at 3 to match the SQL; swapping the two ids at a call site would silently
    // update nothing.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    if (subjectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subjectId);
    }
    _argIndex = 3;
    if (nodeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nodeId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTime.release(_stmt);
    }
  }
}
