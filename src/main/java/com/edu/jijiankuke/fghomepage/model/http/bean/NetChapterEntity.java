/*
 * Models one chapter node with its book, parent id, level and sort position, plus score and
 * completion values for the current user.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

public class NetChapterEntity implements Serializable {
    /**
     * The fields are public and also have getters and setters, so code may change state either
     * way. Both routes write the same field, and neither validates the value.
     */
    public String bookId;
    public String content;
    public int level;
    /**
     * The bean holds no child list; parentId is only a string, so relations between chapters exist
     * only through these values.
     */
    public String parentId;
    public String remark;
    public String serverId;//服务端id--
    public int sort;//排序--
    public float totalScore;//总得分--
    public float userScore;//用户得分--
    /**
     * finished is an int, not a boolean, and reads as 0 when never set.
     */
    public int finished;

    public String getBookId() {
        return bookId;
    }

    public String getContent() {
        return content;
    }

    public int getFinished() {
        return finished;
    }

    public int getLevel() {
        return level;
    }

    public String getParentId() {
        return parentId;
    }

    public String getRemark() {
        return remark;
    }

    public String getServerId() {
        return serverId;
    }

    public int getSort() {
        return sort;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public float getUserScore() {
        return userScore;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public void setUserScore(float userScore) {
        this.userScore = userScore;
    }
}
