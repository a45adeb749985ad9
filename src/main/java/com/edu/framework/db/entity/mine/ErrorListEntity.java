/*
 * A wrong-question summary per course, textbook and task; the JSON keys tdId, tdName and
 * errorCount fill taskId, taskName and errorNumber.
 */
package com.edu.framework.db.entity.mine;

import com.alibaba.fastjson.annotation.JSONField;
import com.edu.framework.db.entity.base.BaseRoomEntity;

/**
 * 包括qb_userwrong_record  qb_userwrong_record_wa
 */
public class ErrorListEntity extends BaseRoomEntity {
    /**
     * 教材ID
     */
    public String courseId;

    /**
     * Has no annotation, so its JSON key is its own name.
     */
    public String textbookId;

    /**
     * 任务Id
     */
    @JSONField(name = "tdId")
    public String taskId;

    /**
     * 任务名称
     */
    @JSONField(name = "tdName")
    public String taskName;

    /**
     * 错误数量
     */
    @JSONField(name = "errorCount")
    public int errorNumber;

}
