/*
 * Serializable bean for one message as the server returns it, both in detail lists and as the
 * reply to each send. MessageRepository saves it into localCache and then looks it up again by
 * getId(), so the posted result depends on id being set. For audio replies, filePath is appended
 * to the file server address to name the cached recording. Every accessor is a plain read or write
 * with no validation.
 */
package com.edu.message.model.http.bean;

import java.io.Serializable;

public class RespMessageDetail implements Serializable {
    /**
     * Held as an int, matching the int that uploadAudio sends, unlike the String audioSecond in
     * both chat record beans.
     */
    private int audioSecond;
    private String fileName;
    /**
     * uploadAudioFile concatenates this directly after BaseCache's file server address with no
     * separator, so any slash between the two must come from one of them.
     */
    private String filePath;
    private String fromUserId;
    private String fromUserName;
    private String fromUserPhoto;
    private int fromUserSex;
    private int fromUserType;
    /**
     * The key that localCache.queryContent uses after a send to fetch the stored message back; if
     * it is null, that lookup has nothing meaningful to match.
     */
    private String id;
    private String lessonName;
    /**
     * A raw int with no named values in this class; saving the reply stores it as given.
     */
    private int readStatus;
    private String textContent;
    private String thumbPath;
    private long time;
    private String toUserId;
    private int toUserType;
    /**
     * Distinguishes message kinds only through the raw int the server sends; nothing here maps it
     * to text, audio or file.
     */
    private int type;

    public int getAudioSecond() {
        return audioSecond;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getFromUserPhoto() {
        return fromUserPhoto;
    }

    public int getFromUserSex() {
        return fromUserSex;
    }

    public int getFromUserType() {
        return fromUserType;
    }

    public String getId() {
        return id;
    }

    public String getLessonName() {
        return lessonName;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public String getTextContent() {
        return textContent;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public long getTime() {
        return time;
    }

    public String getToUserId() {
        return toUserId;
    }

    public int getToUserType() {
        return toUserType;
    }

    public int getType() {
        return type;
    }

    public void setAudioSecond(int audioSecond) {
        this.audioSecond = audioSecond;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setFromUserPhoto(String fromUserPhoto) {
        this.fromUserPhoto = fromUserPhoto;
    }

    public void setFromUserSex(int fromUserSex) {
        this.fromUserSex = fromUserSex;
    }

    public void setFromUserType(int fromUserType) {
        this.fromUserType = fromUserType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserType(int toUserType) {
        this.toUserType = toUserType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
