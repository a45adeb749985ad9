package com.edu.framework.db.entity.base;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 基于服务端数据主键设计
 * 主键信息使用文本信息
 */
public class ServerEntity extends BaseRoomEntity {
    /**
     * 主键id
     */
    @JSONField(name = "id")
    public String serverId;
}
