/*
 * Holds one class homework record as public fields on top of BaseRoomEntity. Fastjson maps
 * serverId to the JSON key "id" and matches every other field by its own name.
 */
package com.edu.framework.db.entity.task;

import com.alibaba.fastjson.annotation.JSONField;
import com.edu.framework.db.entity.base.BaseRoomEntity;

public class ClassHomeworkEntity extends BaseRoomEntity {

    public String classId;
    public String sendId;
    public long timestamp;
    @JSONField(name = "id")
    public String serverId;
    public long sendTime;
}
