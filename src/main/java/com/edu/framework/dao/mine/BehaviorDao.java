/*
 * Declares how behavior records are added and removed, and how they are paged and counted, either
 * for one type or for every type but one.
 */
package com.edu.framework.dao.mine;

import com.edu.framework.db.entity.mine.BehaviorEntity;

import java.util.List;

public abstract class BehaviorDao {

    public abstract void insert(BehaviorEntity behaviorEntity);

    public abstract List<BehaviorEntity> loadByType(int limit, int type);

    public abstract int countByType(int type);

    public abstract List<BehaviorEntity> loadExcludingType(int limit, int type);

    public abstract int countExcludingType(int type);

    public abstract void delete(BehaviorEntity behaviorEntity);
}
