/*
 * Holds a required connection status and an optional text message describing a server connection
 * change; msg stays null until it is set.
 */
package com.edu.framework.netty.client.event;

import com.edu.framework.netty.pub.netty.ConnectStatus;

public class ServerConnectEvent {
    private String msg;
    private ConnectStatus status;

    public ServerConnectEvent(ConnectStatus status) {
        setStatus(status);
    }

    public String getMsg() {
        return msg;
    }

    public ConnectStatus getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(ConnectStatus status) {
        this.status = status;
    }
    @Override
    public String toString() {
        return "type:16843169,msg:" + msg;
    }
}
