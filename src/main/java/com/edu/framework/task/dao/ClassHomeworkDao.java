/*
 * Declares the operations on stored class homework rows: one insert, one update, one delete by
 * class and server id, and lookups by send id, by class and server id, or by class.
 */
package com.edu.framework.task.dao;

import com.edu.framework.db.entity.task.ClassHomeworkEntity;

import java.util.List;

public abstract class ClassHomeworkDao {
    public abstract void insert(ClassHomeworkEntity ClassHomeworkEntity);

    public abstract void update(ClassHomeworkEntity ClassHomeworkEntity);

    public abstract void deleteByClassIdAndServerId(String classId, String serverId);

    public abstract ClassHomeworkEntity getBySendId(String sendId);

    public abstract ClassHomeworkEntity getByClassIdAndServerId(String classId, String serverId);

    public abstract List<ClassHomeworkEntity> getByClassId(String classId);
}
