package com.edu.message.model.http.bean;

import java.io.Serializable;

/**
 * Body of /message/page: the history between one student and one teacher.
 */
public class ReqMessageContent implements Serializable {

    private String studentId;
    private String teacherId;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }
}
