/*
 * Declares operations on ErrorListEntity records: two textbook queries split by remark state, a
 * lookup by task id, insert, update, and two ways to change a task's error number.
 */
package com.edu.framework.dao.mine;

import com.edu.framework.db.entity.mine.ErrorListEntity;

import java.util.List;

public abstract class ErrorListDao {

    public abstract List<ErrorListEntity> getUnremarkedByTextbookId(String excsId);

    public abstract ErrorListEntity getByTaskId(String taskId);

    public abstract List<ErrorListEntity> getRemarkedByTextbookId(String excsId);

    public abstract void insert(ErrorListEntity listEntity);

    public abstract void update(ErrorListEntity listEntity);

    public abstract void resetErrorNumber(String taskId);

    public abstract void subtractErrorNumber(String taskId, int subNumber);
}
