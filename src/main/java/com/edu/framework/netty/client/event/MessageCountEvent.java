package com.edu.framework.netty.client.event;

/**
 * Posted when the student opens a teacher's thread: the unread messages left in all threads.
 */
public class MessageCountEvent {

    private final int count;

    public MessageCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
