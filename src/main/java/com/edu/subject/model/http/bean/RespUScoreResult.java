/*
 * Serializable pair of float values, scorePoint and scoreTotal, with plain accessors; nothing
 * enforces that scorePoint stays within scoreTotal, and both default to 0.0.
 */
package com.edu.subject.model.http.bean;

import java.io.Serializable;

public class RespUScoreResult implements Serializable{

    private float scorePoint;

    private float scoreTotal;

    public float getScorePoint() {
        return scorePoint;
    }

    public float getScoreTotal() {
        return scoreTotal;
    }

    public void setScorePoint(float scorePoint) {
        this.scorePoint = scorePoint;
    }

    public void setScoreTotal(float scoreTotal) {
        this.scoreTotal = scoreTotal;
    }
}
