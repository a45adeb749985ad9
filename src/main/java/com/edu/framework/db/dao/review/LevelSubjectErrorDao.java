/*
 * Declares the delete, bounded read, count and insert operations on subject-error entities;
 * LevelSubjectErrorDaoImpl carries each out against tb_level_subject_error_list.
 */
package com.edu.framework.db.dao.review;

import com.edu.framework.db.entity.review.LevelSubjectErrorEntity;

import java.util.List;

public abstract class LevelSubjectErrorDao {

    public abstract void deleteAll();

    public abstract void delete(LevelSubjectErrorEntity subjectErrorEntity);

    public abstract List<LevelSubjectErrorEntity> getLimited(int limit);

    public abstract int count();

    public abstract void insert(LevelSubjectErrorEntity subjectErrorEntity);
}
