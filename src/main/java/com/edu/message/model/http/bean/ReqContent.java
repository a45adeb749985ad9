/*
 * Carries one outgoing text message: its content, the sender's id, the teacher's and student's
 * ids, and an int type. It is a plain serializable bean with no checks.
 */
package com.edu.message.model.http.bean;

import java.io.Serializable;

/**
 * Body of /message/sendContent: a text message from the student to a teacher.
 */
public class ReqContent implements Serializable {

    private String content;
    /**
     * sendId is stored apart from studentId and teacherId, so the sender is named explicitly
     * rather than worked out from the pair.
     */
    private String sendId;
    private String teacherId;
    private String studentId;
    /**
     * type is an int that starts at 0; the values it takes are set by callers.
     */
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
