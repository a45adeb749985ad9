package com.edu.framework.net.http.response;

import java.io.Serializable;

/**
 * The envelope of every server answer: code 1 means success, msg explains any other code, data
 * holds the payload and timestamp the server's time of the answer.
 */
public class KukeResponseModel<T> implements Serializable {
    private int code;
    private String msg;
    private T data;
    private long timestamp;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
