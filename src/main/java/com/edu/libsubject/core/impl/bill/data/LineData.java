/*
 * Describes one line on a bill as an id, a start point, an end point, a score and an error flag.
 * It is a plain serializable bean with no logic of its own.
 */
package com.edu.libsubject.core.impl.bill.data;

import java.io.Serializable;

/**
 * A line drawn on a bill (id 1 and 3 are single lines, others double), in template pixels.
 */
public class LineData implements Serializable {
    private int id;
    /**
     * Start and end are four separate floats and nothing orders them, so a line may run in either
     * direction.
     */
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    /**
     * score and error hold only what a caller sets; they start at 0 and false.
     */
    private float score;
    private boolean error;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getStartX() {
        return startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public float getEndX() {
        return endX;
    }

    public void setEndX(float endX) {
        this.endX = endX;
    }

    public float getEndY() {
        return endY;
    }

    public void setEndY(float endY) {
        this.endY = endY;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
