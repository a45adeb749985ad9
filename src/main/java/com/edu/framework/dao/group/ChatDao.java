/*
 * Declares the chat row operations: load the chats of one type for a class id, insert one chat, or
 * insert many.
 */
package com.edu.framework.dao.group;

import com.edu.framework.db.entity.group.ChatEntity;

import java.util.List;

public abstract class ChatDao {

    public abstract List<ChatEntity> loadChats(int chatType, String classId);

    public abstract void insert(ChatEntity chatEntity);

    public abstract void insertAll(List<ChatEntity> chatEntities);
}
