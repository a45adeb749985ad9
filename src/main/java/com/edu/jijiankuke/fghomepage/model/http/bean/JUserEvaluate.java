/*
 * Holds one evaluation, with juserCourseId, the author's user id, a score and the text, as a
 * mutable serializable bean.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

/**
 * A student's evaluation of a course run; score is the rating as text.
 */
public class JUserEvaluate implements Serializable {

    private String juserCourseId;
    private String userId;
    /**
     * Text, not a number, so a reader must parse it before comparing or averaging; it is null
     * until set.
     */
    private String score;
    private String content;

    public String getJuserCourseId() {
        return juserCourseId;
    }

    public void setJuserCourseId(String juserCourseId) {
        this.juserCourseId = juserCourseId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
