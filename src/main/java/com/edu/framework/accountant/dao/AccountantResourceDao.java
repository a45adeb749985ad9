/*
 * Abstract contract that a subclass fills in to store and query AccountantResourceEntity records.
 * It covers single and batch inserts, int counts under several filters, list and single-record
 * lookups, and an update and a delete keyed by a serverId and accountant string pair. No method
 * has a body here, so every behaviour, including null handling and how rows are matched, comes
 * from the subclass.
 */
package com.edu.framework.accountant.dao;

import com.edu.framework.db.entity.accountant.AccountantResourceEntity;

import java.util.List;

public abstract class AccountantResourceDao {

    /**
     * Returns a long, while insertAll returns nothing.
     */
    public abstract long insert(AccountantResourceEntity entity);

    public abstract void insertAll(List<AccountantResourceEntity> entities);

    public abstract int countByNameAndParent(String name, String parentId);

    public abstract List<AccountantResourceEntity> findByParent(String parentId);

    public abstract int countByLevel(String accountant, int level);

    public abstract List<AccountantResourceEntity> findByLevel(String accountant, int level);

    /**
     * Takes the accountant first and serverId second, the reverse of deleteByPair, updateScore and
     * updateAccountant, so check the argument order when calling it.
     */
    public abstract AccountantResourceEntity findOne(String accountant, String serverId);

    public abstract int countByType(String type);

    public abstract int countPending(String accountant);

    public abstract int countDeleted(String accountant);

    public abstract int countByStatus(String status);

    public abstract int countByStatusAndLevel(String status, int level);

    public abstract int countByParent(String levelId);

    public abstract int countByAccountant(String accountant);

    public abstract int countBySubject(String levelId);

    public abstract List<String> findIdsByAccountant(String accountant);

    public abstract List<String> findNamesByAccountant(String accountant);

    public abstract List<AccountantResourceEntity> findByAccountant(String accountantId);

    public abstract void deleteByPair(String serverId, String accountant);

    public abstract void updateScore(String serverId, String accountant, String score, float preference, int status, int type, int level);

    public abstract void updateAccountant(String serverId, String accountant);

    /**
     * The only update that returns an int. oldAccountant comes before the new accountant value.
     */
    public abstract int updateMany(String oldAccountant, String accountant, String subject, int level, String name, String type);
}
