/*
 * Serializable holder for one text answer and a list of image strings; both stay null until set,
 * and nothing is validated.
 */
package com.edu.libsubject.core.answer.data;

import java.io.Serializable;
import java.util.List;

/**
 * 主观题答案需要提交的信息
 */
public class SubjectiveAnswerBody implements Serializable{
    //文本内容
    private String textAnswer;
    //图片列表
    private List<String> imgAnswerList;

    public List<String> getImgAnswerList() {
        return imgAnswerList;
    }

    public String getTextAnswer() {
        return textAnswer;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show here.
     */
    public void setImgAnswerList(List<String> imgAnswerList) {
        this.imgAnswerList = imgAnswerList;
    }

    public void setTextAnswer(String textAnswer) {
        this.textAnswer = textAnswer;
    }
}
