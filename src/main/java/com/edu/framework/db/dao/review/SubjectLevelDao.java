package com.edu.framework.db.dao.review;

import com.edu.framework.db.entity.review.SubjectLevelEntity;

import java.util.List;

/**
 * Abstract data access for SubjectLevelEntity rows. Concrete subclasses supply the SQL behind each
 * method.
 */
public abstract class SubjectLevelDao {
    public abstract void deleteAll();

    public abstract void deleteById(String serverId);

    public abstract void deleteChildren(String parentId, List<String> serverIds);

    public abstract List<SubjectLevelEntity> getLevels(int level, int sourceType);

    public abstract int countByRecord(String parentId, boolean isRecord);

    public abstract SubjectLevelEntity getById(String serverId);

    public abstract int countByParentAndLevel(String parentId, int level);

    public abstract SubjectLevelEntity getFirstChild(String parentId);

    public abstract List<SubjectLevelEntity> getByParentId(String parentId);

    public abstract int getProgress(String serverId);

    public abstract boolean isRecord(String serverId);

    public abstract int getFineCount(String serverId);

    public abstract float getTotalRate(String serverId);

    public abstract float getTotalScore(String serverId);

    public abstract int countByLevel(int level);

    public abstract void insertAll(List<SubjectLevelEntity> list);

    /**
     * Writes one record from separate column values instead of an entity.
     */
    public abstract void insertRecord(String name, String pType, int level, int sortNo,
                                      boolean isRecord, int progress, int fine);

    public abstract void updateAll(List<SubjectLevelEntity> list);

    /**
     * Stores several aggregate figures for one serverId in a single call.
     */
    public abstract void updateStatistics(String serverId, float totalRate, float totalScore,
                                          int fineCount, float fineRate, int count);

    public abstract void deleteByParentId(String parentId);
}
