/*
 * Carries chat records to the UI with a success flag that MessageRepository sets true only after a
 * fresh server load; offline and failed loads give false.
 */
package com.edu.message.model.data;

import com.edu.framework.db.entity.group.ChatEntity;

import java.util.List;

public class ChatResult {
    private boolean success;
    private List<ChatEntity> chats;

    public ChatResult(boolean success, List<ChatEntity> chats) {
        this.success = success;
        this.chats = chats;
    }

    public List<ChatEntity> getChats() {
        return chats;
    }

    public boolean isSuccess() {
        return success;
    }
}
