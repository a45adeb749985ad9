/*
 * The four states a Netty connection can be in: disconnected, connecting, connected or failed.
 */
package com.edu.framework.netty.pub.netty;

public enum ConnectStatus {

    /**
     * 连接断开
     */
    DISCONNECTED,

    /**
     * 连接中
     */
    CONNECTING,

    /**
     * 已连接
     */
    CONNECTED,

    /**
     * 连接错误
     */
    CONNECTION_ERROR
}
