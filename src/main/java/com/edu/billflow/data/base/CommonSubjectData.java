/*
 * Holds the fields that a subject row has in common: parent id, flag, type, three rich texts, a
 * raw body string and two score values. Each setter stores the value exactly as given, and each
 * getter returns it.
 */
package com.edu.billflow.data.base;

import com.edu.billflow.common.rich.RichTextData;
import com.edu.framework.data.BaseData;

/**
 * Common part of a subject row of TB_SUBJECT_BILLFLOW: its texts, body JSON and score.
 */
public class CommonSubjectData extends BaseData {
    /**
     * Int fields read as 0 until their setter is called, and object fields read as null.
     */
    protected int parentId;
    protected String flag;
    protected int subjectType;
    /**
     * The setters store whatever references they are given, including null.
     */
    protected RichTextData question;
    protected RichTextData answer;
    protected RichTextData analysis;
    /**
     * Kept as plain text here, since nothing in this class parses it.
     */
    protected String body;
    /**
     * Score and scoreType are separate ints, and this class never relates them.
     */
    protected int score;
    protected int scoreType;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public RichTextData getQuestion() {
        return question;
    }

    public void setQuestion(RichTextData question) {
        this.question = question;
    }

    public RichTextData getAnswer() {
        return answer;
    }

    public void setAnswer(RichTextData answer) {
        this.answer = answer;
    }

    public RichTextData getAnalysis() {
        return analysis;
    }

    public void setAnalysis(RichTextData analysis) {
        this.analysis = analysis;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScoreType() {
        return scoreType;
    }

    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }
}
