/*
 * Stores per-node, per-subject answer progress in tb_level_subject_group and reads it back through
 * the RoomDatabase handed to the constructor. The constructor builds an insert adapter and three
 * shared statements (answer update, delete all, delete by textbook). The write methods acquire one
 * of these, bind it, run it inside a transaction and release it in finally. deleteBySubjects
 * instead compiles a new statement on each call, because its placeholder count varies. Reads bind
 * to a pooled RoomSQLiteQuery, map cursor columns by name onto LevelSubjectGroupEntity fields or
 * plain subject ids, and close the cursor and release the query in finally.
 */
package com.edu.framework.db.dao.review;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.review.LevelSubjectGroupEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LevelSubjectGroupDaoImpl extends LevelSubjectGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LevelSubjectGroupEntity> __insertionAdapterOfLevelSubjectGroupEntity;

  // Compiled once and shared; each use acquires the statement and releases it in finally so later
  // calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAnswer;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTextbook;

  public LevelSubjectGroupDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLevelSubjectGroupEntity = new EntityInsertionAdapter<LevelSubjectGroupEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL. OR REPLACE overwrites any row that clashes on a
        // unique key, so re-inserting an entity whose nonzero id already exists replaces that row.
        return "INSERT OR REPLACE INTO `tb_level_subject_group` (`remark`,`id`,`nodeId`,`subjectId`,`uAnswer`,`uScore`,`state`,`time`,`textbookId`,`doneSubCount`,`totalSubCount`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LevelSubjectGroupEntity value) {
        // Binding order mirrors the column list: remark 1, id 2, nodeId 3, subjectId 4, uAnswer 5,
        // uScore 6, state 7, time 8, textbookId 9, doneSubCount 10, totalSubCount 11. A column
        // added to the query needs its bind here at the matching position.
        if (value.remark == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.remark);
        }
        stmt.bindLong(2, value.id);
        if (value.nodeId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.nodeId);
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
        // The float score is widened to double for binding; the reads narrow it back with
        // getFloat.
        stmt.bindDouble(6, value.uScore);
        stmt.bindLong(7, value.state);
        stmt.bindLong(8, value.time);
        if (value.textbookId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.textbookId);
        }
        stmt.bindLong(10, value.doneSubCount);
        stmt.bindLong(11, value.totalSubCount);
      }
    };
    this.__preparedStmtOfUpdateAnswer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The five SET placeholders come first and the WHERE keys last, so subjectId binds at 6
        // and nodeId at 7. Every row matching both keys is updated; if none matches, nothing is
        // written and no row is created.
        final String _query = "update tb_level_subject_group set uAnswer=?,uScore=?,state=?,doneSubCount=?,totalSubCount=? where subjectId=? and nodeId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_level_subject_group";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTextbook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_level_subject_group where textbookId=?";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByTextbook(String textbookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTextbook.acquire();
    // A null textbookId binds NULL, and textbookId=NULL is never true in SQL, so nothing is
    // deleted.
    if (textbookId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, textbookId);
    }
    // If executeUpdateDelete throws, the transaction ends unmarked and rolls back; the statement
    // is still released.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTextbook.release(_stmt);
    }
  }

  @Override
  public void deleteBySubjects(List<String> subjectIds, String textbookId) {
    __db.assertNotSuspendingTransaction();
    // The IN list gets one placeholder per subject id, and the textbook id takes the slot after
    // them. With three ids the SQL ends in (?,?,?) and textbookId=?, and the textbook binds at
    // index 4.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from tb_level_subject_group where subjectId in (");
    final int _inputSize = subjectIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and textbookId=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call rather than shared, because the SQL text changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids bind from index 1 upward in list order; a null entry binds NULL, which an IN test never
    // matches.
    for (String _item : subjectIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Recomputed from the list size, so the textbook slot sits right after the last id, where the
    // loop also stopped.
    _argIndex = 1 + _inputSize;
    if (textbookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, textbookId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countByNode(String id) {
    final String _sql = "select count(*) from tb_level_subject_group where nodeId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which never satisfies nodeId =?, so the count is 0.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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

  @Override
  public List<LevelSubjectGroupEntity> getByNode(String id) {
    // The left join keeps group rows that have no matching tb_subject row. Their s.type is NULL,
    // which SQLite sorts before every other value in ascending order, so those rows come first.
    // Within one type, larger time values come first. A subjectId that matches several tb_subject
    // rows repeats the group row once per match.
    final String _sql = "select lg.* from tb_level_subject_group lg left join tb_subject s on lg.subjectId=s.serverId where lg.nodeId=? order by s.type asc , lg.time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only lg.* is selected, so these names resolve to the group table's own columns; a missing
      // column throws.
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfUAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "uAnswer");
      final int _cursorIndexOfUScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uScore");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
      final int _cursorIndexOfDoneSubCount = CursorUtil.getColumnIndexOrThrow(_cursor, "doneSubCount");
      final int _cursorIndexOfTotalSubCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSubCount");
      final List<LevelSubjectGroupEntity> _result = new ArrayList<LevelSubjectGroupEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LevelSubjectGroupEntity _item;
        _item = new LevelSubjectGroupEntity();
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.remark = _tmpRemark;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpNodeId;
        _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
        _item.nodeId = _tmpNodeId;
        final String _tmpSubjectId;
        _tmpSubjectId = _cursor.getString(_cursorIndexOfSubjectId);
        _item.subjectId = _tmpSubjectId;
        final String _tmpUAnswer;
        _tmpUAnswer = _cursor.getString(_cursorIndexOfUAnswer);
        _item.uAnswer = _tmpUAnswer;
        final float _tmpUScore;
        _tmpUScore = _cursor.getFloat(_cursorIndexOfUScore);
        _item.uScore = _tmpUScore;
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.state = _tmpState;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.time = _tmpTime;
        final String _tmpTextbookId;
        _tmpTextbookId = _cursor.getString(_cursorIndexOfTextbookId);
        _item.textbookId = _tmpTextbookId;
        final int _tmpDoneSubCount;
        _tmpDoneSubCount = _cursor.getInt(_cursorIndexOfDoneSubCount);
        _item.doneSubCount = _tmpDoneSubCount;
        final int _tmpTotalSubCount;
        _tmpTotalSubCount = _cursor.getInt(_cursorIndexOfTotalSubCount);
        _item.totalSubCount = _tmpTotalSubCount;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LevelSubjectGroupEntity getByNodeAndSubject(String nodeId, String subjectId) {
    // There is no ORDER BY, so when several rows share the node and subject, the row returned is
    // whichever SQLite yields first.
    final String _sql = "select * from tb_level_subject_group where nodeId =? and subjectId=?";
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
      final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfUAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "uAnswer");
      final int _cursorIndexOfUScore = CursorUtil.getColumnIndexOrThrow(_cursor, "uScore");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
      final int _cursorIndexOfDoneSubCount = CursorUtil.getColumnIndexOrThrow(_cursor, "doneSubCount");
      final int _cursorIndexOfTotalSubCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSubCount");
      final LevelSubjectGroupEntity _result;
      // Only the first row is mapped; an empty cursor gives null.
      if(_cursor.moveToFirst()) {
        _result = new LevelSubjectGroupEntity();
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.remark = _tmpRemark;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpNodeId;
        _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
        _result.nodeId = _tmpNodeId;
        final String _tmpSubjectId;
        _tmpSubjectId = _cursor.getString(_cursorIndexOfSubjectId);
        _result.subjectId = _tmpSubjectId;
        final String _tmpUAnswer;
        _tmpUAnswer = _cursor.getString(_cursorIndexOfUAnswer);
        _result.uAnswer = _tmpUAnswer;
        final float _tmpUScore;
        _tmpUScore = _cursor.getFloat(_cursorIndexOfUScore);
        _result.uScore = _tmpUScore;
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result.state = _tmpState;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.time = _tmpTime;
        final String _tmpTextbookId;
        _tmpTextbookId = _cursor.getString(_cursorIndexOfTextbookId);
        _result.textbookId = _tmpTextbookId;
        final int _tmpDoneSubCount;
        _tmpDoneSubCount = _cursor.getInt(_cursorIndexOfDoneSubCount);
        _result.doneSubCount = _tmpDoneSubCount;
        final int _tmpTotalSubCount;
        _tmpTotalSubCount = _cursor.getInt(_cursorIndexOfTotalSubCount);
        _result.totalSubCount = _tmpTotalSubCount;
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
  public List<String> getSubjectIdsByTextbook(String id) {
    // Only subjectId is selected, so it sits at cursor index 0. The list can hold duplicates and
    // nulls and has no set order.
    final String _sql = "select subjectId from tb_level_subject_group where textbookId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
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

  @Override
  public List<String> getSubjectIdsByNode(String id) {
    // Same shape as getSubjectIdsByTextbook, filtered by nodeId instead; a null id returns an
    // empty list.
    final String _sql = "select subjectId from tb_level_subject_group where nodeId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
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

  @Override
  public void insert(LevelSubjectGroupEntity subjectGroupEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs in its own transaction; a failing insert rolls back and the exception propagates to
      // the caller.
      __insertionAdapterOfLevelSubjectGroupEntity.insert(subjectGroupEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAnswer(String subjectId, String nodeId, String uAnswer, float uScore, int state,
      int doneSubCount, int totalSubCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAnswer.acquire();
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
    // A null subjectId or nodeId binds NULL, which matches no row, so the update changes nothing.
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
      __preparedStmtOfUpdateAnswer.release(_stmt);
    }
  }
}
