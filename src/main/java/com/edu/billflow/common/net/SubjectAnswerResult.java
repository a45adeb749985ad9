/*
 * Carries the result for one answered exercise: its id, the submitted answer, whether it was
 * judged right, its score and a type code. Every accessor reads or assigns its field directly,
 * with no checks or conversion.
 */
package com.edu.billflow.common.net;

import com.edu.framework.data.BaseData;

public class SubjectAnswerResult extends BaseData{

    private String exerId;  // 题目id
    private String answer;  // 答案
    private boolean right;  // 是否正确
    private float score;    // 得分
    private int type;       // 题目类型

    public String getAnswer() {
        return answer;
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

    @Override
    public String toString() {
        // Prints only the id, under the label flag, and the answer; right, score and type are left
        // out.
        return String.format("flag:%s,answer:%s", exerId, answer);
    }
}
