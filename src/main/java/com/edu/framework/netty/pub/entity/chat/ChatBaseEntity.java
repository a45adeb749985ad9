/*
 * Carries one chat message as a plain bean: text, an optional byte payload, a file name, a file
 * path and a thumbnail path, an audio length, a sender, a class, a creation time and a type code.
 * Every getter returns its stored field unchanged, and every setter overwrites it. Subclasses add
 * scope-specific fields. Serializable comes from BaseEntity, and no serialVersionUID is declared,
 * so Java derives one from the class shape and adding or renaming a field changes it.
 */
package com.edu.framework.netty.pub.entity.chat;

import com.edu.framework.netty.pub.entity.BaseEntity;

public class ChatBaseEntity extends BaseEntity {

    private String id;
    /**
     * This is a primitive int, so it reads 0 when never set, while wrapper fields such as type
     * read null.
     */
    private int audioSecond;
    private String chatContent;
    private String classId;
    private byte[] content;
    /**
     * This is a boxed Long, so it is null until set; unboxing it into a long at that point throws
     * NullPointerException.
     */
    private Long createDate;
    private String fileName;
    private String filePath;
    private String glId;
    private String thumbPath;//图片缩略图
    private Integer type;
    private String userId;

    public int getAudioSecond() {
        return audioSecond;
    }

    public String getChatContent() {
        return chatContent;
    }

    public String getClassId() {
        return classId;
    }

    /**
     * Returns the stored array itself, not a copy, so changes the caller makes to it show up in
     * this entity.
     */
    public byte[] getContent() {
        return content;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getGlId() {
        return glId;
    }

    public String getId() {
        return id;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public Integer getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setAudioSecond(int audioSecond) {
        this.audioSecond = audioSecond;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * Keeps the caller's array itself, so later writes to that array change this entity's content.
     */
    public void setContent(byte[] content) {
        this.content = content;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setGlId(String glId) {
        this.glId = glId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
