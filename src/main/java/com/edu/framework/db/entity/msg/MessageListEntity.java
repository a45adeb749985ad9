package com.edu.framework.db.entity.msg;

import com.alibaba.fastjson.annotation.JSONField;
import com.edu.framework.db.entity.base.BaseRoomEntity;

/**
 * 消息存放内容
 */
public class MessageListEntity extends BaseRoomEntity {
    /**
     * 发送者ID
     */
    @JSONField(name = "fromUserId")
    public String teacherId;
    /**
     * 发送者名称
     */
    @JSONField(name = "fromUserName")
    public String teacherName;
    /**
     * 发送者头像
     */
    @JSONField(name = "fromUserPhoto")
    public String teacherProfile;
    /**
     * 消息内容
     */
    @JSONField(name = "textContent")
    public String content;
    /**
     * 创建时间
     */
    @JSONField(name = "createDate")
    public String timestamp;
    /**
     * 未读消息数
     */
    @JSONField(name = "unreadCount")
    public int unreadCount;


}
