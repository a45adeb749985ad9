/*
 * Serializable bean for one behavior record: string identifiers, timing values and int type codes.
 * Each field is reached through a getter and setter that store and return the value unchanged,
 * with no checks or conversion. ReqBehavior sends a list of these. Nothing is initialised, so
 * unset strings stay null and unset numbers stay 0.
 */
package com.edu.framework.model.http.bean;

import java.io.Serializable;

public class BehaviorDto implements Serializable {
    private String courseId;
    private String createBy;
    /**
     * An int, while endTime, sendTime and startTime are long; a caller holding a long must narrow
     * it before setCreateDate, and values above 2147483647 do not fit.
     */
    private int createDate;
    /**
     * The delete flag is kept as a String rather than a boolean and is passed through without any
     * check; it is null until set.
     */
    private String delFlag;
    /**
     * Duration is an int with no unit or range check, and nothing here derives it from endTime
     * minus startTime.
     */
    private int duration;
    private long endTime;
    private String id;
    private String kpId;
    private String lessonId;
    private String resourceId;
    private String sendId;
    private long sendTime;
    private long startTime;
    private String studentId;
    private String taskId;
    /**
     * taskType and type are plain int codes; 0 is both the default and a possible value, so an
     * unset code cannot be told apart from a real 0.
     */
    private int taskType;
    private int type;
    private String updateBy;
    /**
     * Same int range as createDate, unlike the long time fields.
     */
    private int updateDate;

    public String getCourseId() {
        return courseId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public int getCreateDate() {
        return createDate;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public int getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getKpId() {
        return kpId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getSendId() {
        return sendId;
    }

    public long getSendTime() {
        return sendTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public int getType() {
        return type;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public int getUpdateDate() {
        return updateDate;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(int createDate) {
        this.createDate = createDate;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKpId(String kpId) {
        this.kpId = kpId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateDate(int updateDate) {
        this.updateDate = updateDate;
    }
}
