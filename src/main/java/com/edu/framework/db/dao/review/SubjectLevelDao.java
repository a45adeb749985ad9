/*
 * Lists the operations on SubjectLevelEntity rows as abstract methods: bulk insert, update and
 * delete, per-node progress and score updates, and lookups by node, course, flag and sort number.
 * Callers depend only on these signatures, so every implementation must keep the same parameter
 * order, for example nodeId before courseId in updateProgress, followed by percent, stars, lock,
 * flag and accuracy.
 */
package com.edu.framework.db.dao.review;

import com.edu.framework.db.entity.review.SubjectLevelEntity;

import java.util.List;

/**
 * Abstract data access for tb_subject_level rows, keyed by nodeId within a courseId. Concrete
 * subclasses supply the SQL behind each method.
 */
public abstract class SubjectLevelDao {
    public abstract void insertAll(List<SubjectLevelEntity> list);

    public abstract void updateAll(List<SubjectLevelEntity> list);

    public abstract void deleteAll();

    public abstract void updateProgress(String nodeId, String courseId, int progressPercent, int starNumber, boolean lock, int flag, int accuracy);

    /**
     * Score values are floats, while spendTime and uTotalCount are ints, so implementations must
     * keep these types when binding them.
     */
    public abstract void updateScore(String nodeId, float uScore, float totalScore, int spendTime, float uTotalScore, int uTotalCount);

    public abstract void resetState(String nodeId);

    public abstract void deleteByCourseId(String courseId);

    /**
     * Takes the course to clear together with a list of nodeIds, which the signature pairs with
     * the delete.
     */
    public abstract void deleteByCourseIdExcept(String courseId, List<String> nodeIds);

    public abstract int countByFlag(int flag);

    public abstract List<SubjectLevelEntity> getByFlag(int flag, int count);

    public abstract List<SubjectLevelEntity> getSortedByCourseId(String courseId);

    public abstract float getUScore(String nodeId);

    public abstract float getTotalScore(String nodeId);

    public abstract int getState(String nodeId);

    public abstract int countByCourseId(String courseId);

    public abstract SubjectLevelEntity findByNodeId(String nodeId);

    public abstract int countUpToSortNum(String courseId, int sortNum);

    public abstract int getMaxSortNum(String courseId, boolean lock);

    public abstract int getCountByFlag(String courseId, boolean lock);

    public abstract SubjectLevelEntity getByNodeId(String nodeId);

    public abstract boolean isLocked(String nodeId);
}
