/*
 * Holds five server address strings: a file server address, a netty address, a netty port, a
 * server IP and a server address with port. Each field has a plain getter and setter that store
 * and return the value as given, with no parsing or checks. Every field starts null until it is
 * set. It implements Serializable, so an instance can be passed between components, for example as
 * an Intent extra.
 */
package com.edu.jijiankuke.main.model.bean;

import java.io.Serializable;

public class RespServerPath implements Serializable {

    private String fileServerIpPort;
    private String nettyIpPort;
    /**
     * The port is kept as a String, not a number, so callers must parse it themselves before using
     * it numerically.
     */
    private String nettyPort;
    private String serverIp;
    private String serverIpPort;

    public String getFileServerIpPort() {
        return fileServerIpPort;
    }

    public String getNettyIpPort() {
        return nettyIpPort;
    }

    public String getNettyPort() {
        return nettyPort;
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getServerIpPort() {
        return serverIpPort;
    }

    public void setFileServerIpPort(String fileServerIpPort) {
        this.fileServerIpPort = fileServerIpPort;
    }

    public void setNettyIpPort(String nettyIpPort) {
        this.nettyIpPort = nettyIpPort;
    }

    public void setNettyPort(String nettyPort) {
        this.nettyPort = nettyPort;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setServerIpPort(String serverIpPort) {
        this.serverIpPort = serverIpPort;
    }
}
