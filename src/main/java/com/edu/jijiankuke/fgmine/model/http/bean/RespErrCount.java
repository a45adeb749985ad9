/*
 * Holds the id, name and wrong-answer count of one task, practice or exam, with course ids, a task
 * type and exam fields, as a mutable serializable bean.
 */
package com.edu.jijiankuke.fgmine.model.http.bean;

import java.io.Serializable;

/**
 * The wrong-answer count of one task, practice or exam.
 */
public class RespErrCount implements Serializable {

    private String tdId;
    private String tdName;
    /**
     * errorCount is a primitive, so an absent value reads as 0.
     */
    private int errorCount;
    private String courseId;
    /**
     * courseId and appCourseId are separate strings; nothing here links them.
     */
    private String appCourseId;
    /**
     * taskType is an int code whose values are not defined in this class; when unset it reads as
     * 0.
     */
    private int taskType;
    private String khzyFsId;
    private String examName;

    public String getTdId() {
        return tdId;
    }

    public void setTdId(String tdId) {
        this.tdId = tdId;
    }

    public String getTdName() {
        return tdName;
    }

    public void setTdName(String tdName) {
        this.tdName = tdName;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getAppCourseId() {
        return appCourseId;
    }

    public void setAppCourseId(String appCourseId) {
        this.appCourseId = appCourseId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getKhzyFsId() {
        return khzyFsId;
    }

    public void setKhzyFsId(String khzyFsId) {
        this.khzyFsId = khzyFsId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }
}
