/*
 * Holds one message string, which the HTTP observers post on EventBus2 for responses with code
 * 20001.
 */
package com.edu.framework.net.http.message;

public class MessageEvent {

    private String message;

    public MessageEvent(String message) {
        this.setMessage(message);
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
}
