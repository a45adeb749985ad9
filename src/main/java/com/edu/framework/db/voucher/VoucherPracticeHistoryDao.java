package com.edu.framework.db.voucher;

import com.edu.framework.db.entity.voucher.VoucherPracticeHistoryEntity;

import java.util.List;

/**
 * Abstract DAO for practice history; getHistory returns at most the given number of rows.
 */
public abstract class VoucherPracticeHistoryDao {
    public abstract void insert(VoucherPracticeHistoryEntity entity);

    public abstract List<VoucherPracticeHistoryEntity> getHistory(int limit);

    public abstract void deleteAll();

    public abstract int count();

    public abstract void delete(VoucherPracticeHistoryEntity history);
}
