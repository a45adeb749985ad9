/*
 * Declares saving, lookup by a key string, and clearing of subject results; SubjectResultDaoImpl
 * supplies the SQL.
 */
package com.edu.framework.db.dao;

import com.edu.framework.db.entity.subject.SubjectResultEntity;

public abstract class SubjectResultDao {
    public abstract void saveResult(SubjectResultEntity entity);

    public abstract SubjectResultEntity getResult(String nodeId);

    public abstract void clearAll();
}
