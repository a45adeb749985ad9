package com.edu.framework.dao.mine;

import com.edu.framework.db.entity.mine.ErrorLogEntity;

import java.util.List;

/**
 * Error reports: getLimited caps the rows returned, and count counts all rows.
 */
public abstract class ErrorLogDao {

    public abstract List<ErrorLogEntity> getLimited(int limit);

    public abstract int count();

    public abstract void insert(ErrorLogEntity entity);

    public abstract void delete(ErrorLogEntity entity);

}
