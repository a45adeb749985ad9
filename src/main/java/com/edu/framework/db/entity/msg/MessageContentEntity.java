package com.edu.framework.db.entity.msg;

import com.edu.framework.db.entity.base.MessageBaseEntity;

/**
 * 消息内容
 */
public class MessageContentEntity extends MessageBaseEntity {
    /**
     * 关联消息列表
     */
    public String msgListId;

    /**
     * 内容
     */
    public String msgContent;

    /**
     * 消息类型   1 任务类型  2其他类型
     */
    public int msgType;

    /**
     * 任务名称
     */
    public String taskName;

    /**
     * 时间戳
     */
    public long timestamp;

    /**
     * 发送状态   1.成功    2.失败  3.正在发送
     */
    public int sendFlag;
}
