/*
 * Answer for one blank of a bill. It holds the entered answer text, a basicElemId, int codes for
 * area, blankType and type, and a right flag with a score.
 */
package com.edu.libsubject.core.answer.data.bill;

import java.io.Serializable;

public class BlankAnswer implements Serializable {
    private String answer;
    private int area;
    private String basicElemId;
    private int blankType;
    /**
     * Stays false until set. Nothing here checks it against score.
     */
    private boolean right;
    private float score;
    private int type;

    public String getAnswer() {
        return answer;
    }

    public int getArea() {
        return area;
    }

    public String getBasicElemId() {
        return basicElemId;
    }

    public int getBlankType() {
        return blankType;
    }

    public float getScore() {
        return score;
    }

    public int getType() {
        return type;
    }

    public boolean isRight() {
        return right;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setBasicElemId(String basicElemId) {
        this.basicElemId = basicElemId;
    }

    public void setBlankType(int blankType) {
        this.blankType = blankType;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints the id, answer and score only. For example, basicElemId "e1", answer "100" and
        // score 2.5f give "e1,answer:100,score:2.5". Area, the two type codes and right are left
        // out.
        return String.format("%s,answer:%s,score:%s", basicElemId, answer, score);
    }
}
