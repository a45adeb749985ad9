/*
 * The exam form of ErrorListEntity: the same fields and JSON keys (tdId, tdName, errorCount), plus
 * khzyFsId, examName and taskType.
 */
package com.edu.framework.db.entity.mine;

import com.alibaba.fastjson.annotation.JSONField;
import com.edu.framework.db.entity.base.BaseRoomEntity;

public class ExamErrorListEntity extends BaseRoomEntity {
    /**
     * 教材ID
     */
    public String courseId;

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

    public String khzyFsId;

    public String examName;

    public int taskType;


}
