/*
 * Serializable holder for seven answer-sheet request values, read and written only through plain
 * getters and setters with no validation, so unset String fields stay null and sourceType stays 0.
 */
package com.edu.subject.model.http.bean;

import java.io.Serializable;

//答题卡所需要字段
public class ReqAnswerSheet implements Serializable {

    /**
     * Kept as a String, while the activities hold taskType as an int, so filling it from them
     * needs a conversion.
     */
    private String taskType;

    private String courseId;

    /**
     * A primitive, so an unset value reads as 0 rather than null.
     */
    private int sourceType;

    private String hwId;

    private String studentId;

    private String sendId;

    private String id;

    public String getCourseId() {
        return courseId;
    }

    public String getHwId() {
        return hwId;
    }

    public String getId() {
        return id;
    }

    public String getSendId() {
        return sendId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
