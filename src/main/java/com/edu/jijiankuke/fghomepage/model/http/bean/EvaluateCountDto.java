/*
 * Pairs an evaluation count with a score as a serializable bean. Unset values read as 0 and 0.0
 * because both fields are primitives.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

public class EvaluateCountDto implements Serializable{
    /**
     * count : 1
     * score : 10
     */

    private int count;//评论数量
    private float score;//评分

    public int getCount() {
        return count;
    }

    public float getScore() {
        return score;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setScore(float score) {
        this.score = score;
    }

}
