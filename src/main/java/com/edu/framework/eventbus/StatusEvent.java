/*
 * Immutable event carrying an integer code and a boolean flag, both fixed in the constructor.
 */
package com.edu.framework.eventbus;

/**
 * 状态改变事件
 */
public class StatusEvent {

    /**
     * 消息类型
     */
    private int code;

    /**
     * 状态标志
     */
    private boolean flag;

    public StatusEvent(int code, Boolean flag) {
        this.code = code;
        // Unboxes the Boolean parameter, so passing null throws NullPointerException.
        this.flag = flag;
    }

    public int getCode() {
        return code;
    }

    public boolean isFlag() {
        return flag;
    }

}
