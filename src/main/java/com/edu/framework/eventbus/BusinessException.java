/*
 * Plain holder of a message string and an integer code in mutable fields; both constructors go
 * through the setters, so the setters are the single place where values are stored.
 */
package com.edu.framework.eventbus;

/**
 * 业务相关的异常
 */
public class BusinessException {

    private String message;

    private int code;

    public BusinessException(String message) {
        // Defaults the code to 0, so a message-only instance reports getCode() as 0.
        this(message,0);
    }

    public BusinessException(String message, int code) {
        setMessage(message);
        setCode(code);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
