/*
 * Holds one task as sent to a class, on top of BaseRoomEntity, with fastjson keys renamed where
 * @JSONField is given. On output the JSON "id" key carries taskId, and the local id field is not
 * written, so only one "id" appears in serialized JSON.
 */
package com.edu.framework.db.entity.task;

import com.alibaba.fastjson.annotation.JSONField;
import com.edu.framework.db.entity.base.BaseRoomEntity;

public class TaskClassEntity extends BaseRoomEntity {

    public int taskType;
    public int taskState;
    public long sendTime;
    public int answerState;
    public int answerTime;
    public String answerTimeFlag;
    /**
     * "sendCount" fills totalCount and "sendViewedCount" fills doneCount.
     */
    @JSONField(name = "sendCount")
    public int totalCount;
    @JSONField(name = "sendViewedCount")
    public int doneCount;
    public int resourceCount;
    public int exerciseCount;
    public int passCorrectPercent;
    public long startTime;
    public long endTime;
    public boolean delFlag;
    @JSONField(name = "name")
    public String hwName;
    public String hwId;
    @JSONField(name = "id")
    public String taskId;

    @JSONField(serialize = false)
    public String id;
    /**
     * The JSON "updateTime" value is kept here as timestamp.
     */
    @JSONField(name = "updateTime")
    public long timestamp;
}
