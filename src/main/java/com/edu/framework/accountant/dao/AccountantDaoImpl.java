/*
 * Implements ClearableDao for the tb_accountant table on a Room database. clearAll deletes every
 * row through a cached shared statement inside a transaction, after checking that it is not on the
 * main thread.
 */
package com.edu.framework.accountant.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.edu.framework.db.entity.accountant.AccountantEntity;

@SuppressWarnings("deprecation")
public final class AccountantDaoImpl extends ClearableDao {
  /**
   * Database that the delete statement compiles against and whose transaction wraps clearAll.
   */
  private final RoomDatabase database;

  /**
   * Shared delete-all statement. SharedSQLiteStatement compiles it on first acquire and hands the
   * same compiled statement back while no other call holds it.
   */
  private final SharedSQLiteStatement clearStatement;

  public AccountantDaoImpl(RoomDatabase database) {
    this.database = database;
    new EntityInsertionAdapter<AccountantEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_accountant` (`remark`,`serverId`,`courseName`,`bookName`,`totalTime`,`totalCount`,`scorePrecent`,`numberTime`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountantEntity value) {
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
        if (value.courseName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.courseName);
        }
        if (value.bookName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.bookName);
        }
        stmt.bindLong(5, value.totalTime);
        stmt.bindLong(6, value.totalCount);
        stmt.bindLong(7, value.scorePrecent);
        stmt.bindLong(8, value.numberTime);
      }
    };
    new EntityDeletionOrUpdateAdapter<AccountantEntity>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `tb_accountant` SET `remark` = ?,`serverId` = ?,`courseName` = ?,`bookName` = ?,`totalTime` = ?,`totalCount` = ?,`scorePrecent` = ?,`numberTime` = ? WHERE `serverId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountantEntity value) {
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
        if (value.courseName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.courseName);
        }
        if (value.bookName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.bookName);
        }
        stmt.bindLong(5, value.totalTime);
        stmt.bindLong(6, value.totalCount);
        stmt.bindLong(7, value.scorePrecent);
        stmt.bindLong(8, value.numberTime);
        if (value.serverId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.serverId);
        }
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "update tb_accountant set totalTime =?, totalCount =?, scorePrecent =? ,numberTime = ? where serverId = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_accountant where courseName =?";
        return _query;
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "update tb_accountant set bookName =? where serverId = ?";
        return _query;
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_accountant";
        return _query;
      }
    };
  }

  /**
   * Empties tb_accountant. setTransactionSuccessful is reached only if executeUpdateDelete
   * returns, so a failure rolls the delete back and leaves the rows intact. The statement is
   * released in finally whether or not the delete succeeded, which returns it to the shared cache.
   */
  @Override
  public void clearAll() {
    // Room throws IllegalStateException on the main thread unless main-thread queries were allowed
    // on the database.
    this.database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = this.clearStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.clearStatement.release(_stmt);
    }
  }
}
