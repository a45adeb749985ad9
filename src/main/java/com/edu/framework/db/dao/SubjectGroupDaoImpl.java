package com.edu.framework.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.l;
import androidx.room.o;
import androidx.room.r.b_2;
import androidx.room.r.c_2;

import com.edu.framework.db.entity.subject.SubjectGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for tb_subject_group. Every lookup compares with "=", so a null nodeId or subjectId
 * matches no row: counts give 0, lists come back empty, single lookups give null, and updates and
 * deletes change nothing.
 */
public final class SubjectGroupDaoImpl extends SubjectGroupDao {
  private final RoomDatabase __db;

  private final androidx.room.c_2<SubjectGroupEntity> __insertionAdapterOfSubjectGroupEntity;

  private final o __preparedStmtOfUpdateSortByNodeId;

  private final o __preparedStmtOfUpdateTimeByNodeId;

  private final o __preparedStmtOfInsertGroupWithTime;

  private final o __preparedStmtOfInsertGroup;

  private final o __preparedStmtOfUpdateTime;

  private final o __preparedStmtOfDeleteAll;

  private final o __preparedStmtOfDeleteByNodeId;

  public SubjectGroupDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubjectGroupEntity = new androidx.room.c_2<SubjectGroupEntity>(__db) {
      @Override
      public String d() {
        // An id of 0 is written as NULL rather than 0, and a row colliding on a unique key is
        // replaced instead of rejected. The 17 placeholders must stay in the same order as the
        // column list.
        return "INSERT OR REPLACE INTO `tb_subject_group` (`remark`,`id`,`hwContentId`,`subjectId`,`uAnswer`,`uScore`,`state`,`favFlag`,`sort`,`textbookId`,`type`,`doneSubCount`,`totalSubCount`,`normalSort`,`useTime`,`crosshead`,`source`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(b.r.a.f stmt, SubjectGroupEntity value) {
        if (value.remark == null) {
          stmt.g(1);
        } else {
          stmt.a(1, value.remark);
        }
        // Slot 2 is the nullif(?, 0) placeholder, so an id of 0 bound here reaches the table as
        // NULL.
        stmt.e(2, value.id);
        if (value.hwContentId == null) {
          stmt.g(3);
        } else {
          stmt.a(3, value.hwContentId);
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
        stmt.e(8, value.favFlag);
        stmt.e(9, value.sort);
        if (value.textbookId == null) {
          stmt.g(10);
        } else {
          stmt.a(10, value.textbookId);
        }
        stmt.e(11, value.type);
        stmt.e(12, value.doneSubCount);
        stmt.e(13, value.totalSubCount);
        stmt.e(14, value.normalSort);
        stmt.e(15, value.useTime);
        stmt.e(16, value.crosshead);
        stmt.e(17, value.source);
      }
    };
    this.__preparedStmtOfUpdateSortByNodeId = new o(__db) {
      @Override
      public String d() {
        // Writes favFlag, not sort, and only on rows matching both subjectId and textbookId.
        final String _query = "update tb_subject_group set favFlag=? where subjectId=? and textbookId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTimeByNodeId = new o(__db) {
      @Override
      public String d() {
        // Writes uAnswer, not a time.
        final String _query = "update tb_subject_group set uAnswer=? where subjectId=? and hwContentId=?";
        return _query;
      }
    };
    this.__preparedStmtOfInsertGroupWithTime = new o(__db) {
      @Override
      public String d() {
        // This is an UPDATE, so a call with no matching subjectId and hwContentId pair inserts
        // nothing.
        final String _query = "update tb_subject_group set uAnswer=?,uScore=?,state=?,doneSubCount=?,totalSubCount=?,useTime=? where subjectId=? and hwContentId=?";
        return _query;
      }
    };
    this.__preparedStmtOfInsertGroup = new o(__db) {
      @Override
      public String d() {
        // Same as the statement above, but useTime is left unchanged.
        final String _query = "update tb_subject_group set uAnswer=?,uScore=?,state=?,doneSubCount=?,totalSubCount=? where subjectId=? and hwContentId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTime = new o(__db) {
      @Override
      public String d() {
        final String _query = "update tb_subject_group set useTime=? where subjectId=? and hwContentId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new o(__db) {
      @Override
      public String d() {
        final String _query = "delete from tb_subject_group";
        return _query;
      }
    };
    // Removes every row for the content id, crosshead rows included, unlike the crosshead = 0
    // reads.
    this.__preparedStmtOfDeleteByNodeId = new o(__db) {
      @Override
      public String d() {
        final String _query = "delete from tb_subject_group where hwContentId=?";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.b();
    final b.r.a.f _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.n();
      __db.r();
    } finally {
      __db.g();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  /**
   * Deletes every row whose hwContentId equals nodeId.
   */
  @Override
  public void deleteByNodeId(String nodeId) {
    __db.b();
    final b.r.a.f _stmt = __preparedStmtOfDeleteByNodeId.a();
    if (nodeId == null) {
      _stmt.g(1);
    } else {
      _stmt.a(1, nodeId);
    }
    __db.c();
    try {
      _stmt.n();
      __db.r();
    } finally {
      __db.g();
      __preparedStmtOfDeleteByNodeId.f(_stmt);
    }
  }

  /**
   * Uses the same filter as getByNodeId and getSubjectIdsByNodeId, so the count equals the size of
   * those lists.
   */
  @Override
  public int countByNodeId(String nodeId) {
    final String _sql = "select count(*) from tb_subject_group where hwContentId =? and crosshead = 0";
    final l _statement = l.T(_sql, 1);
    int _argIndex = 1;
    if (nodeId == null) {
      _statement.g(_argIndex);
    } else {
      _statement.a(_argIndex, nodeId);
    }
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always returns exactly one row. The 0 fallback only guards against an empty
      // cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.W();
    }
  }

  /**
   * Returns rows that are not crosshead rows, ordered by type and then normalSort. Ties on both
   * keys have no fixed order.
   */
  @Override
  public List<SubjectGroupEntity> getByNodeId(String nodeId) {
    final String _sql = "select * from tb_subject_group where hwContentId =? and crosshead = 0 order by type , normalSort";
    final l _statement = l.T(_sql, 1);
    int _argIndex = 1;
    if (nodeId == null) {
      _statement.g(_argIndex);
    } else {
      _statement.a(_argIndex, nodeId);
    }
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = b_2.b(_cursor, "remark");
      final int _cursorIndexOfId = b_2.b(_cursor, "id");
      final int _cursorIndexOfHwContentId = b_2.b(_cursor, "hwContentId");
      final int _cursorIndexOfSubjectId = b_2.b(_cursor, "subjectId");
      final int _cursorIndexOfUAnswer = b_2.b(_cursor, "uAnswer");
      final int _cursorIndexOfUScore = b_2.b(_cursor, "uScore");
      final int _cursorIndexOfState = b_2.b(_cursor, "state");
      final int _cursorIndexOfFavFlag = b_2.b(_cursor, "favFlag");
      final int _cursorIndexOfSort = b_2.b(_cursor, "sort");
      final int _cursorIndexOfTextbookId = b_2.b(_cursor, "textbookId");
      final int _cursorIndexOfType = b_2.b(_cursor, "type");
      final int _cursorIndexOfDoneSubCount = b_2.b(_cursor, "doneSubCount");
      final int _cursorIndexOfTotalSubCount = b_2.b(_cursor, "totalSubCount");
      final int _cursorIndexOfNormalSort = b_2.b(_cursor, "normalSort");
      final int _cursorIndexOfUseTime = b_2.b(_cursor, "useTime");
      final int _cursorIndexOfCrosshead = b_2.b(_cursor, "crosshead");
      final int _cursorIndexOfSource = b_2.b(_cursor, "source");
      // getCount only sizes the list up front. The loop still adds one item per row.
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
      _statement.W();
    }
  }

  /**
   * Returns the first matching row, or null when none match. Unlike the other lookups, crosshead
   * rows are included. There is no ORDER BY, so if several rows match, which one is returned is
   * not fixed.
   */
  @Override
  public SubjectGroupEntity getByNodeIdAndSubjectId(String nodeId, String subjectId) {
    final String _sql = "select * from tb_subject_group where hwContentId =? and subjectId=?";
    final l _statement = l.T(_sql, 2);
    int _argIndex = 1;
    if (nodeId == null) {
      _statement.g(_argIndex);
    } else {
      _statement.a(_argIndex, nodeId);
    }
    _argIndex = 2;
    if (subjectId == null) {
      _statement.g(_argIndex);
    } else {
      _statement.a(_argIndex, subjectId);
    }
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = b_2.b(_cursor, "remark");
      final int _cursorIndexOfId = b_2.b(_cursor, "id");
      final int _cursorIndexOfHwContentId = b_2.b(_cursor, "hwContentId");
      final int _cursorIndexOfSubjectId = b_2.b(_cursor, "subjectId");
      final int _cursorIndexOfUAnswer = b_2.b(_cursor, "uAnswer");
      final int _cursorIndexOfUScore = b_2.b(_cursor, "uScore");
      final int _cursorIndexOfState = b_2.b(_cursor, "state");
      final int _cursorIndexOfFavFlag = b_2.b(_cursor, "favFlag");
      final int _cursorIndexOfSort = b_2.b(_cursor, "sort");
      final int _cursorIndexOfTextbookId = b_2.b(_cursor, "textbookId");
      final int _cursorIndexOfType = b_2.b(_cursor, "type");
      final int _cursorIndexOfDoneSubCount = b_2.b(_cursor, "doneSubCount");
      final int _cursorIndexOfTotalSubCount = b_2.b(_cursor, "totalSubCount");
      final int _cursorIndexOfNormalSort = b_2.b(_cursor, "normalSort");
      final int _cursorIndexOfUseTime = b_2.b(_cursor, "useTime");
      final int _cursorIndexOfCrosshead = b_2.b(_cursor, "crosshead");
      final int _cursorIndexOfSource = b_2.b(_cursor, "source");
      final SubjectGroupEntity _result;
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
      _statement.W();
    }
  }

  /**
   * Returns subjectIds in whatever order the database yields, since there is no ORDER BY.
   */
  @Override
  public List<String> getSubjectIdsByNodeId(String nodeId) {
    final String _sql = "select subjectId from tb_subject_group where hwContentId =? and crosshead = 0";
    final l _statement = l.T(_sql, 1);
    int _argIndex = 1;
    if (nodeId == null) {
      _statement.g(_argIndex);
    } else {
      _statement.a(_argIndex, nodeId);
    }
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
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
      _statement.W();
    }
  }

  /**
   * Despite the name, this filters on state = 4, type != 7 and an answer containing "/storage". A
   * NULL uAnswer never matches the LIKE, so such rows are left out.
   */
  @Override
  public List<SubjectGroupEntity> getAllByNodeId(String nodeId) {
    final String _sql = "select * from tb_subject_group where hwContentId =? and state = 4 and type != 7 and uAnswer LIKE '%/storage%'";
    final l _statement = l.T(_sql, 1);
    int _argIndex = 1;
    if (nodeId == null) {
      _statement.g(_argIndex);
    } else {
      _statement.a(_argIndex, nodeId);
    }
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemark = b_2.b(_cursor, "remark");
      final int _cursorIndexOfId = b_2.b(_cursor, "id");
      final int _cursorIndexOfHwContentId = b_2.b(_cursor, "hwContentId");
      final int _cursorIndexOfSubjectId = b_2.b(_cursor, "subjectId");
      final int _cursorIndexOfUAnswer = b_2.b(_cursor, "uAnswer");
      final int _cursorIndexOfUScore = b_2.b(_cursor, "uScore");
      final int _cursorIndexOfState = b_2.b(_cursor, "state");
      final int _cursorIndexOfFavFlag = b_2.b(_cursor, "favFlag");
      final int _cursorIndexOfSort = b_2.b(_cursor, "sort");
      final int _cursorIndexOfTextbookId = b_2.b(_cursor, "textbookId");
      final int _cursorIndexOfType = b_2.b(_cursor, "type");
      final int _cursorIndexOfDoneSubCount = b_2.b(_cursor, "doneSubCount");
      final int _cursorIndexOfTotalSubCount = b_2.b(_cursor, "totalSubCount");
      final int _cursorIndexOfNormalSort = b_2.b(_cursor, "normalSort");
      final int _cursorIndexOfUseTime = b_2.b(_cursor, "useTime");
      final int _cursorIndexOfCrosshead = b_2.b(_cursor, "crosshead");
      final int _cursorIndexOfSource = b_2.b(_cursor, "source");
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
      _statement.W();
    }
  }

  /**
   * A group whose key already exists overwrites the stored row, per INSERT OR REPLACE.
   */
  @Override
  public void insert(SubjectGroupEntity group) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfSubjectGroupEntity.i(group);
      __db.r();
    } finally {
      __db.g();
    }
  }

  /**
   * Parameter order is (subjectId, sort, texbookId), but binding follows the SQL: sort goes to
   * slot 1 (favFlag), then subjectId, then textbookId.
   */
  @Override
  public void updateSortByNodeId(String subjectId, int sort, String texbookId) {
    __db.b();
    final b.r.a.f _stmt = __preparedStmtOfUpdateSortByNodeId.a();
    int _argIndex = 1;
    _stmt.e(_argIndex, sort);
    _argIndex = 2;
    if (subjectId == null) {
      _stmt.g(_argIndex);
    } else {
      _stmt.a(_argIndex, subjectId);
    }
    _argIndex = 3;
    if (texbookId == null) {
      _stmt.g(_argIndex);
    } else {
      _stmt.a(_argIndex, texbookId);
    }
    __db.c();
    try {
      _stmt.n();
      __db.r();
    } finally {
      __db.g();
      __preparedStmtOfUpdateSortByNodeId.f(_stmt);
    }
  }

  /**
   * Binding follows the SQL, not the parameter list: uAnswer goes to slot 1, then subjectId, then
   * nodeId as hwContentId.
   */
  @Override
  public void updateTimeByNodeId(String subjectId, String nodeId, String uAnswer) {
    __db.b();
    final b.r.a.f _stmt = __preparedStmtOfUpdateTimeByNodeId.a();
    int _argIndex = 1;
    if (uAnswer == null) {
      _stmt.g(_argIndex);
    } else {
      _stmt.a(_argIndex, uAnswer);
    }
    _argIndex = 2;
    if (subjectId == null) {
      _stmt.g(_argIndex);
    } else {
      _stmt.a(_argIndex, subjectId);
    }
    _argIndex = 3;
    if (nodeId == null) {
      _stmt.g(_argIndex);
    } else {
      _stmt.a(_argIndex, nodeId);
    }
    __db.c();
    try {
      _stmt.n();
      __db.r();
    } finally {
      __db.g();
      __preparedStmtOfUpdateTimeByNodeId.f(_stmt);
    }
  }

  /**
   * Only updates an existing row. The subjectId and nodeId parameters come first but are bound
   * last, to slots 7 and 8. userTime is written to the useTime column.
   */
  @Override
  public void insertGroupWithTime(String subjectId, String nodeId, String uAnswer, float uScore,
      int state, int doneSubCount, int totalSubCount, long userTime) {
    __db.b();
    final b.r.a.f _stmt = __preparedStmtOfInsertGroupWithTime.a();
    int _argIndex = 1;
    if (uAnswer == null) {
      _stmt.g(_argIndex);
    } else {
      _stmt.a(_argIndex, uAnswer);
    }
    _argIndex = 2;
    _stmt.d(_argIndex, uScore);
    _argIndex = 3;
    _stmt.e(_argIndex, state);
    _argIndex = 4;
    _stmt.e(_argIndex, doneSubCount);
    _argIndex = 5;
    _stmt.e(_argIndex, totalSubCount);
    _argIndex = 6;
    // A long is bound here, so useTime keeps its full range. Example: 1500000000000 is stored
    // unchanged.
    _stmt.e(_argIndex, userTime);
    _argIndex = 7;
    if (subjectId == null) {
      _stmt.g(_argIndex);
    } else {
      _stmt.a(_argIndex, subjectId);
    }
    _argIndex = 8;
    if (nodeId == null) {
      _stmt.g(_argIndex);
    } else {
      _stmt.a(_argIndex, nodeId);
    }
    __db.c();
    try {
      _stmt.n();
      __db.r();
    } finally {
      __db.g();
      __preparedStmtOfInsertGroupWithTime.f(_stmt);
    }
  }

  /**
   * Only updates an existing row. It matches insertGroupWithTime except that useTime is not
   * touched, so there are 7 slots instead of 8.
   */
  @Override
  public void insertGroup(String subjectId, String nodeId, String answer, float score, int state,
      int doneSubCount, int totalSubCount) {
    __db.b();
    final b.r.a.f _stmt = __preparedStmtOfInsertGroup.a();
    int _argIndex = 1;
    if (answer == null) {
      _stmt.g(_argIndex);
    } else {
      _stmt.a(_argIndex, answer);
    }
    _argIndex = 2;
    _stmt.d(_argIndex, score);
    _argIndex = 3;
    _stmt.e(_argIndex, state);
    _argIndex = 4;
    _stmt.e(_argIndex, doneSubCount);
    _argIndex = 5;
    _stmt.e(_argIndex, totalSubCount);
    _argIndex = 6;
    if (subjectId == null) {
      _stmt.g(_argIndex);
    } else {
      _stmt.a(_argIndex, subjectId);
    }
    _argIndex = 7;
    if (nodeId == null) {
      _stmt.g(_argIndex);
    } else {
      _stmt.a(_argIndex, nodeId);
    }
    __db.c();
    try {
      _stmt.n();
      __db.r();
    } finally {
      __db.g();
      __preparedStmtOfInsertGroup.f(_stmt);
    }
  }

  /**
   * Takes nodeId before subjectId, which is the reverse of updateTimeByNodeId. Callers must pass
   * the arguments in this order.
   */
  @Override
  public void updateTime(String nodeId, String subjectId, long time) {
    __db.b();
    final b.r.a.f _stmt = __preparedStmtOfUpdateTime.a();
    int _argIndex = 1;
    _stmt.e(_argIndex, time);
    _argIndex = 2;
    if (subjectId == null) {
      _stmt.g(_argIndex);
    } else {
      _stmt.a(_argIndex, subjectId);
    }
    _argIndex = 3;
    if (nodeId == null) {
      _stmt.g(_argIndex);
    } else {
      _stmt.a(_argIndex, nodeId);
    }
    __db.c();
    try {
      _stmt.n();
      __db.r();
    } finally {
      __db.g();
      __preparedStmtOfUpdateTime.f(_stmt);
    }
  }
}
