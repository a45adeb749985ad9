/*
 * Holds one homework content item as public fields on top of BaseRoomEntity, which fastjson maps
 * under their own names.
 */
package com.edu.framework.db.entity.task;

import com.alibaba.fastjson.annotation.JSONField;
import com.edu.framework.db.entity.base.BaseRoomEntity;

public class HomeworkContentEntity extends BaseRoomEntity {

    /**
     * Skipped when fastjson writes this object out; the flag does not stop the field being read
     * while parsing.
     */
    @JSONField(serialize = false)
    public String id;
    public String name;
    public int readFlag;
    public int favFlag;
    public int syncFlag;
    public String content;
    public int type;
    public String homeworkId;
    public long sendTime;
}
