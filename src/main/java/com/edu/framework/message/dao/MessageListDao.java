/*
 * Declares the storage operations for message list rows keyed by teacher id: insert returning an
 * id, full update, read all, single lookup, unread-count change and delete all.
 */
package com.edu.framework.message.dao;

import com.edu.framework.db.entity.msg.MessageListEntity;

import java.util.List;

public abstract class MessageListDao {

    public abstract long insert(MessageListEntity th);

    public abstract void update(MessageListEntity th);

    public abstract List<MessageListEntity> getAll();

    public abstract MessageListEntity findByTeacherId(String teacherId);

    public abstract int updateUnreadCount(String teacherId, int unreadCount);

    public abstract void clear();

}
