package com.edu.libsubject.core.answer.data;


/**
 * The answer to one blank: its position among the blanks and the score it earned.
 */
public class BlankItemAnswerData extends BaseItemAnswer {
    private int index;
    private float score;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
