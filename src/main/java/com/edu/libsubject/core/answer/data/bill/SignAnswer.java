/*
 * Holds one placed stamp as a plain serializable bean: the chosen stamp's id and picture url, its
 * x and y position, and the judgement written back as right and score. It has no logic; each
 * getter returns what its setter last stored.
 */
package com.edu.libsubject.core.answer.data.bill;

import java.io.Serializable;

/**
 * A stamp the user placed: which stamp, where, and how it was judged.
 */
public class SignAnswer implements Serializable {
    private String signId;
    private String url;
    private float x;
    private float y;
    /**
     * right and score start as false and 0, so a stamp that was never judged reads as wrong with
     * no score.
     */
    private boolean right;
    private float score;

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
