package com.edu.framework.netty.pub.event;

/**
 * The sender of a NettyEventDto: the user's id (a Jackson bean on the wire).
 */
public class NettySendUser {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "NettySendUser{id='" + id + "'}";
    }
}
