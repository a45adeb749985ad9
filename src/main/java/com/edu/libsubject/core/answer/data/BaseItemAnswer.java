package com.edu.libsubject.core.answer.data;

import java.io.Serializable;

/**
 * One answered item: the text entered and whether it was judged right.
 */
public class BaseItemAnswer implements Serializable {
    private String answer;
    private boolean right;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }
}
