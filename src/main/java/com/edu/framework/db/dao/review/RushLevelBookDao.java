/*
 * Declares abstract operations on RushLevelBookEntity rows: counts, lists, single-field lookups,
 * inserts, deletes and updates, most taking a string argument. The SQL behind each is left to a
 * concrete subclass.
 */
package com.edu.framework.db.dao.review;

import com.edu.framework.db.entity.review.RushLevelBookEntity;

import java.util.List;

public abstract class RushLevelBookDao {

    public abstract int countByKey(String key);

    public abstract int countByCode(String key);

    public abstract List<RushLevelBookEntity> listByKey(String key);

    public abstract List<RushLevelBookEntity> listLimited(int limit);

    public abstract String getValueByKey(String key);

    public abstract String getNameByKey(String key);

    /**
     * Returns a primitive long, so a lookup that finds no row cannot be reported as null.
     */
    public abstract long getIdByKey(String key);

    public abstract RushLevelBookEntity getByKey(String key);

    public abstract List<String> findKeysByIds(List<String> ids);

    public abstract void insertAll(List<RushLevelBookEntity> list);

    /**
     * Returns a long, while insertAll returns void, so batch callers get no per-row result back.
     */
    public abstract long insert(RushLevelBookEntity entity);

    public abstract void deleteAll();

    public abstract void deleteByKey(String keys);


    public abstract void deleteByIds(List<String> keys);


    public abstract void updateCount(String key, int count);

    public abstract void updateTime(String key, long time);

    public abstract void update(RushLevelBookEntity entity);

}
