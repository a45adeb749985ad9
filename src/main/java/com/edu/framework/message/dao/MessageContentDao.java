/*
 * Declares the storage operations for message content rows: single and batch insert, a one-row
 * lookup by server id and an all-rows lookup by message list id.
 */
package com.edu.framework.message.dao;

import com.edu.framework.db.entity.msg.MessageContentEntity;

import java.util.List;

public abstract class MessageContentDao {

    public abstract void insert(MessageContentEntity th);

    public abstract MessageContentEntity findByServerId(String msgId);

    public abstract void insertAll(List<MessageContentEntity> thList);

    public abstract List<MessageContentEntity> findByMsgListId(String teacherId);

}
