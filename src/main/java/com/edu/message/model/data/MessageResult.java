/*
 * Holds the outcome of sending one message. On success, MessageRepository sets message to the
 * stored entity and errorMessage to an empty string; on failure, message is null and errorMessage
 * holds the offline text or the server error.
 */
package com.edu.message.model.data;

import com.edu.framework.db.entity.msg.MessageContentEntity;

public class MessageResult {
    private boolean success;
    private MessageContentEntity message;
    private String errorMessage;

    /**
     * The constructor takes errorMessage before message, the reverse of the field order.
     */
    public MessageResult(boolean success, String errorMessage, MessageContentEntity message) {
        this.success = success;
        this.message = message;
        this.errorMessage = errorMessage;
    }

    public MessageContentEntity getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }
}
