/*
 * Declares record-table operations: insert one record returning its row id, delete by ids, clear,
 * count, and read a bounded batch.
 */
package com.edu.framework.accountant.dao;

import com.edu.framework.db.entity.accountant.AccountantRecordEntity;

import java.util.List;

public abstract class AccountantRecordDao {
  public abstract long insertRecord(final AccountantRecordEntity records);

  public abstract void deleteByIds(final List<Long> id);

  public abstract void clear();

  public abstract int count();

  public abstract List<AccountantRecordEntity> getFirstRecords(final int max);
}
