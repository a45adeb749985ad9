/*
 * Pairs one message's stored contents with a success flag. MessageRepository sets the flag true
 * only after the server's details were saved, and false for results taken only from the cache.
 */
package com.edu.message.model.data;

import com.edu.framework.db.entity.msg.MessageContentEntity;

import java.util.List;

public class MessageDetailResult {
    private boolean success;
    private List<MessageContentEntity> messages;

    public MessageDetailResult(boolean success, List<MessageContentEntity> messages) {
        this.success = success;
        this.messages = messages;
    }

    public List<MessageContentEntity> getMessages() {
        return messages;
    }

    public boolean isSuccess() {
        return success;
    }
}
