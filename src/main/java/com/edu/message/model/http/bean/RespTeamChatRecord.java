/*
 * Serializable bean for one team chat record from the remote team chat call, passed as a list to
 * localCache.saveTeamChats. It carries the same core fields as RespClassChatRecord, plus teamId,
 * studentId and three task ids, and has no lessonId. Accessors are plain field reads and writes
 * with no validation.
 */
package com.edu.message.model.http.bean;

import java.io.Serializable;

public class RespTeamChatRecord implements Serializable {
    /**
     * Kept as text, so numeric use needs parsing first, unlike the int audioSecond of
     * RespMessageDetail.
     */
    private String audioSecond;
    private String chatContent;
    private String classId;
    private String courseId;
    /**
     * A long, like the class record's createDate, held as received.
     */
    private long createDate;
    private String filePath;
    /**
     * The record's own id. The cache key used when saving is the caller's targetId, not this
     * value.
     */
    private String id;
    private String studentId;
    private String taskRoleId;
    private String taskSendId;
    private String taskTeamSendId;
    private String teachingDesignId;
    /**
     * Holds the team reported by the server for this record. The request also sends a teamId, and
     * nothing here checks that the two agree.
     */
    private String teamId;
    private String thumbPath;
    /**
     * A raw int with no named values here, stored alongside the fixed chat type 1 that
     * MessageRepository uses for team chats.
     */
    private int type;
    private String userId;

    public String getAudioSecond() {
        return audioSecond;
    }

    public String getChatContent() {
        return chatContent;
    }

    public String getClassId() {
        return classId;
    }

    public String getCourseId() {
        return courseId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getTaskRoleId() {
        return taskRoleId;
    }

    public String getTaskSendId() {
        return taskSendId;
    }

    public String getTaskTeamSendId() {
        return taskTeamSendId;
    }

    public String getTeachingDesignId() {
        return teachingDesignId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setAudioSecond(String audioSecond) {
        this.audioSecond = audioSecond;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setTaskRoleId(String taskRoleId) {
        this.taskRoleId = taskRoleId;
    }

    public void setTaskSendId(String taskSendId) {
        this.taskSendId = taskSendId;
    }

    public void setTaskTeamSendId(String taskTeamSendId) {
        this.taskTeamSendId = taskTeamSendId;
    }

    public void setTeachingDesignId(String teachingDesignId) {
        this.teachingDesignId = teachingDesignId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
