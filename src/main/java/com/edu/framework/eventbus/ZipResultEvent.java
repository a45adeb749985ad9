/*
 * Immutable event carrying one success flag, fixed at construction and read through isSuccess().
 */
package com.edu.framework.eventbus;

/**
 * zip是否成功
 */
public class ZipResultEvent {
    private boolean success;

    public ZipResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
