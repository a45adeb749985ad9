/*
 * Declares the operations on homework content rows: inserting a row, listing rows by homework, and
 * reading or setting the read and favourite flags. It also declares counting and listing names or
 * contents for a class through the class homework rows.
 */
package com.edu.framework.task.dao;

import com.edu.framework.db.entity.task.HomeworkContentEntity;

import java.util.List;

public abstract class HomeworkContentDao {
    public abstract void insert(HomeworkContentEntity HomeworkContentEntity);

    public abstract List<HomeworkContentEntity> getByHomeworkId(String homeworkId);

    public abstract String getFirstContentIdByClassId(String classId);

    public abstract int getReadFlagByClassId(String classId);

    public abstract int updateReadFlagById(String homeworkId, int readFlag);

    public abstract int countByClassIdTypeAndReadFlag(String classId, int type, int readFlag);

    public abstract List<String> getNamesByClassIdTypeAndReadFlag(String classId, int type, int readFlag);

    public abstract List<String> getContentsByClassIdTypeAndReadFlag(String classId, int type, int readFlag);

    public abstract void updateFavFlagByContent(String content,int favFlag);
}
