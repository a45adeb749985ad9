/*
 * Holds one course announcement as a title, a content string and a creation time, with plain
 * accessors. It is Serializable so it can travel in a Bundle or Intent extra.
 */
package com.edu.jijiankuke.fgcourse.model.http.bean;

import java.io.Serializable;

/**
 * An announcement of a course.
 */
public class AnnouncementVo implements Serializable {

    private String title;
    private String content;
    /**
     * Reads 0 until it is set.
     */
    private long createDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
