package com.edu.subject.model.http.bean;

/**
 * The outcome of an answer upload: code "success" or "failure", and the message to show.
 */
public class RespUploadResult {

    private final String code;

    private final String msg;

    public RespUploadResult(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
