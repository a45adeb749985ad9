/*
 * Request body carrying a dispatch number and a student ID as plain strings, with getters and
 * setters, marked Serializable so it can be passed as a whole.
 */
package com.edu.billflow.model.http.bean;

import java.io.Serializable;

/**
 * Description : 小组任务派发请求
 */

public class ReqGroupTask implements Serializable {

    private String sendId; //派发编号
    private String studentId;  // 学生ID

    public String getSendId() {
        return sendId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
