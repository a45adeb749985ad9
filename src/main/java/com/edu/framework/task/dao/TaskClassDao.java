/*
 * Declares abstract persistence operations for task class entities: inserting and updating one
 * entity, looking entities up by server id, course, course plus integer status, or textbook, and
 * deleting them. Every method is abstract, so implementations supply all storage behavior.
 */
package com.edu.framework.task.dao;

import com.edu.framework.db.entity.task.TaskClassEntity;

import java.util.List;

public abstract class TaskClassDao {

    public abstract void insert(TaskClassEntity cls);

    public abstract void update(TaskClassEntity classEntity);

    public abstract TaskClassEntity getByServerId(String serverId);

    public abstract TaskClassEntity getByCourse(String courseId);

    /**
     * Filters by both course id and status but returns a single entity rather than a list.
     */
    public abstract TaskClassEntity getByStatus(String courseId, int status);

    public abstract List<TaskClassEntity> getAllByCourse(String courseId);

    public abstract List<TaskClassEntity> getAllByTextbook(String textbookId);

    public abstract void deleteAll();

    public abstract void deleteByCourse(String courseId);

    public abstract void deleteByTextbook(String textbookId);
}
