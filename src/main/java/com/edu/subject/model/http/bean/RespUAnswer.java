/*
 * Serializable result for one submitted answer, holding its exercise id, answer text, type, score
 * and two correctness values, plus a list of child results of this same class so answers can nest
 * to any depth.
 */
package com.edu.subject.model.http.bean;

import java.io.Serializable;
import java.util.List;

public class RespUAnswer implements Serializable{

    /**
     * correct and right are stored independently; nothing here keeps the int and the boolean in
     * agreement.
     */
    private int correct;

    private String exerId;

    private boolean right;

    private float score;

    private String answer;

    /**
     * Null until set, so code walking the nested results should check it before iterating.
     */
    private List<RespUAnswer> childSubmitAnswer;

    private int type;

    public String getAnswer() {
        return answer;
    }

    public List<RespUAnswer> getChildSubmitAnswer() {
        return childSubmitAnswer;
    }

    public int getCorrect() {
        return correct;
    }

    public String getExerId() {
        return exerId;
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

    public void setChildSubmitAnswer(List<RespUAnswer> childSubmitAnswer) {
        this.childSubmitAnswer = childSubmitAnswer;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public void setExerId(String exerId) {
        this.exerId = exerId;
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
}
