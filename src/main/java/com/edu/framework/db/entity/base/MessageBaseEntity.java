package com.edu.framework.db.entity.base;

/**
 * 基于服务端数据主键设计
 * 消息接受，不单纯主键信息
 */
public class MessageBaseEntity extends ServerEntity {
}
