/*
 * Root of the entity hierarchy; remark is read from the JSON key "question" but never written back
 * out.
 */
package com.edu.framework.db.entity.base;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BaseRoomEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 题干
     */
    @JSONField(name = "question", serialize = false)
    public String remark;
}
