/*
 * Serializable bean for one class chat record as returned by the remote class chat call;
 * MessageRepository passes a list of these straight to localCache.saveClassChats. Every accessor
 * is a plain field read or write with no checks, so values arrive exactly as the server set them.
 */
package com.edu.message.model.http.bean;

import java.io.Serializable;

public class RespClassChatRecord implements Serializable {
    /**
     * Kept as text, so numeric use needs parsing first, unlike the int audioSecond of
     * RespMessageDetail.
     */
    private String audioSecond;
    private String chatContent;
    private String classId;
    private String courseId;
    /**
     * A long, held as received with no conversion in this class.
     */
    private long createDate;
    private String filePath;
    /**
     * The record's own id, separate from the targetId that MessageRepository uses as the cache key
     * when saving a list of these.
     */
    private String id;
    private String lessonId;
    private String teachingDesignId;
    private String thumbPath;
    /**
     * A plain int with no constants or range check here; any value the server sends is kept.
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

    public String getLessonId() {
        return lessonId;
    }

    public String getTeachingDesignId() {
        return teachingDesignId;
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

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setTeachingDesignId(String teachingDesignId) {
        this.teachingDesignId = teachingDesignId;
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
