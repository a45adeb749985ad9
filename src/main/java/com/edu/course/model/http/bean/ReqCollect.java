/*
 * Serializable value holder for four string identifiers and an int type, read and written only
 * through plain getters and setters. No setter validates input, so unset strings stay null and
 * type stays 0 until assigned.
 */
package com.edu.course.model.http.bean;

import java.io.Serializable;

public class ReqCollect implements Serializable {

    private String courseId;
    private String objectId;
    private String sendId;
    private String studentId;
    /**
     * Stored as given; no range is enforced here.
     */
    private int type;

    public String getCourseId() {
        return courseId;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getSendId() {
        return sendId;
    }

    public String getStudentId() {
        return studentId;
    }

    public int getType() {
        return type;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
