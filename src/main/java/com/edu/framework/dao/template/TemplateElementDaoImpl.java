/*
 * Moves template element rows between TemplateElementEntity objects and tb_template_element
 * through the RoomDatabase given to the constructor. insert writes one entity in its own
 * transaction through an insertion adapter built once in the constructor. getByTemplateId runs a
 * one-parameter select and turns each matching row into a new entity. Neither method may run
 * inside a suspending Room transaction.
 */
package com.edu.framework.dao.template;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.subject.bill.TemplateElementEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of TemplateElementDao. The template row must be stored first: templateId is
 * a foreign key to tb_bill_template.
 */
public final class TemplateElementDaoImpl extends TemplateElementDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TemplateElementEntity> __insertionAdapterOfTemplateElementEntity;

  public TemplateElementDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemplateElementEntity = new EntityInsertionAdapter<TemplateElementEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique or primary key is replaced instead of
        // the insert failing.
        return "INSERT OR REPLACE INTO `tb_template_element` (`remark`,`serverId`,`templateId`,`type`,`align`,`x`,`y`,`width`,`height`,`property`,`fontHeight`,`roleId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemplateElementEntity value) {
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
        if (value.templateId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.templateId);
        }
        // The numeric fields are bound with no null check, unlike the three strings above.
        stmt.bindLong(4, value.type);
        stmt.bindLong(5, value.align);
        // Geometry is bound as double here and read back with getFloat in getByTemplateId.
        stmt.bindDouble(6, value.x);
        stmt.bindDouble(7, value.y);
        stmt.bindDouble(8, value.width);
        stmt.bindDouble(9, value.height);
        stmt.bindLong(10, value.property);
        stmt.bindLong(11, value.fontHeight);
        stmt.bindLong(12, value.roleId);
      }
    };
  }

  @Override
  public void insert(TemplateElementEntity entity) {
    // Fails fast when called inside a suspending Room transaction, where this blocking write is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTemplateElementEntity.insert(entity);
      // If the insert throws, this is skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TemplateElementEntity> getByTemplateId(final String templateId) {
    final String _sql = "select * from tb_template_element where templateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null templateId binds NULL, and templateId = NULL is never true, so the result is an empty
    // list.
    if (templateId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, templateId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, so the column order of select * does not matter, and a
      // missing column throws.
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "align");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfProperty = CursorUtil.getColumnIndexOrThrow(_cursor, "property");
      final int _cursorIndexOfFontHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "fontHeight");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      // The list is sized from the cursor's row count. It is empty, not null, when no row matches.
      final List<TemplateElementEntity> _result = new ArrayList<TemplateElementEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TemplateElementEntity _item;
        _item = new TemplateElementEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.serverId = _cursor.getString(_cursorIndexOfServerId);
        _item.templateId = _cursor.getString(_cursorIndexOfTemplateId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.align = _cursor.getInt(_cursorIndexOfAlign);
        _item.x = _cursor.getFloat(_cursorIndexOfX);
        _item.y = _cursor.getFloat(_cursorIndexOfY);
        _item.width = _cursor.getFloat(_cursorIndexOfWidth);
        _item.height = _cursor.getFloat(_cursorIndexOfHeight);
        _item.property = _cursor.getInt(_cursorIndexOfProperty);
        _item.fontHeight = _cursor.getInt(_cursorIndexOfFontHeight);
        _item.roleId = _cursor.getInt(_cursorIndexOfRoleId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws, so the next
      // query can reuse it.
      _cursor.close();
      _statement.release();
    }
  }
}
