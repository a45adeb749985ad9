package com.edu.framework.db.entity.base;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 基类，作为本地数据使用
 */
public class LocalEntity extends BaseRoomEntity {
    /**
     * 主键id
     */
    @JSONField(serialize = false)
    public long id;
}
