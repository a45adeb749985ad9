/*
 * Declares an abstract data-access contract for task entities: insert, update, delete and lookup
 * by string id, plus paged list queries filtered by task status.
 */
package com.edu.framework.task.dao;

import com.edu.framework.db.entity.task.TaskEntity;

import java.util.List;

public abstract class TaskDao {

    public abstract void insert(TaskEntity entity);

    public abstract void update(TaskEntity entity);

    public abstract void deleteById(String id);

    public abstract TaskEntity getById(String id);

    public abstract List<TaskEntity> getTasksByFilter(String courseId, int taskStatus, int startIdx, int limitNum);

    /**
     * Takes taskStatus last, unlike getTasksByFilter, so the three int arguments are easily
     * swapped without a compile error.
     */
    public abstract List<TaskEntity> getTasksByRange(int startIdx, int limitNum, int taskStatus);

}
