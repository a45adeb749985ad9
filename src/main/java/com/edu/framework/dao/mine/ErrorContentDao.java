/*
 * Declares storage operations for error content: insert, load and delete by course id, load by
 * type, delete one, and count either for a list of course ids or in total.
 */
package com.edu.framework.dao.mine;

import com.edu.framework.db.entity.mine.ErrorContentEntity;

import java.util.List;

public abstract class ErrorContentDao {
    public abstract void insert(ErrorContentEntity errorEntity);

    public abstract List<ErrorContentEntity> loadByKey(String courseId);

    public abstract void deleteByKey(String courseId);

    public abstract List<ErrorContentEntity> loadByType(int type);

    public abstract void delete(ErrorContentEntity errorEntity);

    public abstract int countByKeys(List<String> courseIds);

    public abstract int count();

}
