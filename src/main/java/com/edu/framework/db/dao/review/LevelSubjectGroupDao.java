/*
 * Declares the operations on level subject group entities, keyed by node, subject and textbook;
 * LevelSubjectGroupDaoImpl implements each against tb_level_subject_group.
 */
package com.edu.framework.db.dao.review;

import com.edu.framework.db.entity.review.LevelSubjectGroupEntity;

import java.util.List;

public abstract class LevelSubjectGroupDao {

    public abstract void deleteAll();

    public abstract void deleteByTextbook(String textbookId);

    public abstract void deleteBySubjects(List<String> subjectIds, String textbookId);

    public abstract int countByNode(String id);

    public abstract List<LevelSubjectGroupEntity> getByNode(String id);

    public abstract LevelSubjectGroupEntity getByNodeAndSubject(String nodeId, String subjectId);

    public abstract List<String> getSubjectIdsByTextbook(String id);

    public abstract List<String> getSubjectIdsByNode(String id);

    public abstract void insert(LevelSubjectGroupEntity subjectGroupEntity);

    /**
     * The implementation binds the answer fields first and subjectId and nodeId last, which
     * follows the SQL placeholder order rather than this parameter order.
     */
    public abstract void updateAnswer(String subjectId, String nodeId, String uAnswer, float uScore,
                                      int state, int doneSubCount, int totalSubCount);
}
