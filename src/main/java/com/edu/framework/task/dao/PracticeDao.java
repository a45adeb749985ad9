/*
 * Declares practice operations: bulk insert, listing filtered by type, taskState and needCorrect
 * (optionally within one class), and deletion by homework id.
 */
package com.edu.framework.task.dao;

import com.edu.framework.db.entity.task.PracticeEntity;

import java.util.List;

public abstract class PracticeDao {
    public abstract void insertAll(List<PracticeEntity> entities);

    public abstract List<PracticeEntity> getPractices(int type, int taskState, int needCorrect);

    public abstract List<PracticeEntity> getPracticesByClassId(String classId, int type, int taskState, int needCorrect);

    public abstract void deleteByHomeworkId(String homeworkId);

}
