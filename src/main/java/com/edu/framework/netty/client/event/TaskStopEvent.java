/*
 * Immutable event carrying one int flag, set at construction and only readable.
 */
package com.edu.framework.netty.client.event;

public class TaskStopEvent {
    private int stopFlag;

    public TaskStopEvent(int stopFlag) {
        this.stopFlag = stopFlag;
    }

    public int getStopFlag() {
        return stopFlag;
    }
}
