package com.edu.subject.common.manager.data;

import java.io.Serializable;

/**
 * One blank of a fill-in question's body, stored as JSON {"text","score"}: its answer and score.
 */
public class BlankBodyData implements Serializable {

    private final String text;

    private final float score;

    public BlankBodyData(String text, float score) {
        this.text = text;
        this.score = score;
    }

    public String getText() {
        return text;
    }

    public float getScore() {
        return score;
    }
}
