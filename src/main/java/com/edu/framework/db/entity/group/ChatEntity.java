package com.edu.framework.db.entity.group;

import com.edu.framework.db.entity.base.MessageBaseEntity;

/**
 * 群聊
 */
public class ChatEntity extends MessageBaseEntity {
    /**
     * 聊天类型 老师1 学生2
     */
    public int chatType;
    /**
     * 群聊ID
     */
    public String groupId;
    /**
     * 发送者ID
     */
    public String userId;

    /**
     * 班级ID
     * 当chatType == 1 的时候，就为群Id
     */
    public String classId;

    /**
     * Serialized under its own name; the message id is the inherited serverId, JSON key "id".
     */
    public String msgContent;

    public int msgType;

    /**
     * 时间戳
     */
    public long timestamp;

}
