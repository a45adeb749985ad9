package com.edu.libsubject.core.impl.bill.data;

import java.io.Serializable;

/**
 * A stamp on a bill: the key position (x, y) in template pixels, its picture and score; width and
 * height come from the loaded picture, error marks a misplaced stamp when results show.
 */
public class SignData implements Serializable {
    private String id;
    private String url;
    private float x;
    private float y;
    private int width;
    private int height;
    private float score;
    private boolean error;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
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
