/*
 * Stores and reads tb_bill_template rows on the shared Room database. Inserts go through one
 * EntityInsertionAdapter built in the constructor, whose bind fills the statement's four
 * placeholders from the entity, and each insert runs in its own transaction. getById runs a
 * hand-written query and maps at most one row back into a BillTemplateEntity, returning null when
 * nothing matches.
 */
package com.edu.framework.dao.template;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.subject.bill.BillTemplateEntity;

/**
 * Room implementation of BillTemplateDao. An insert with a stored serverId replaces that row, and
 * through the cascade drops its elements.
 */
public final class BillTemplateDaoImpl extends BillTemplateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BillTemplateEntity> __insertionAdapterOfBillTemplateEntity;

  public BillTemplateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once and reused by every insert; it prepares the statement from
    // createQuery and calls bind for each entity.
    this.__insertionAdapterOfBillTemplateEntity = new EntityInsertionAdapter<BillTemplateEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any stored row that conflicts on a unique key and then inserts the
        // new one, so the insert does not fail on a duplicate.
        return "INSERT OR REPLACE INTO `tb_bill_template` (`remark`,`serverId`,`name`,`url`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BillTemplateEntity value) {
        // The bind positions 1 to 4 follow the order of the column list in createQuery; changing
        // one means changing the other. Null fields are bound as SQL NULL.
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
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.url == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.url);
        }
      }
    };
  }

  @Override
  public void insert(BillTemplateEntity entity) {
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached, so
    // if the insert throws, the replace and its effects are rolled back together.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBillTemplateEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BillTemplateEntity getById(final String serverId) {
    // Has no limit; if several rows matched, only the first would be mapped. A null serverId binds
    // NULL and matches nothing.
    final String _sql = "select * from tb_bill_template where serverId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (serverId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, serverId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column positions are resolved even when there is no row, so a missing column throws
      // before the empty case is reached.
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final BillTemplateEntity _item;
      if (_cursor.moveToFirst()) {
        _item = new BillTemplateEntity();
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.serverId = _cursor.getString(_cursorIndexOfServerId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
      } else {
        // No row gives null, which is what findById in the contract also passes on.
        _item = null;
      }
      final BillTemplateEntity _result = _item;
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
