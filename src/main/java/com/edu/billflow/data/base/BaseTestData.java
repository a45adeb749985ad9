/*
 * Base of a test row in the generic subject path, holding the row's position, mode, state, flags,
 * score and the user's answer. Subclasses supply the subject itself, parse a stored answer into
 * the row and load a bill template.
 */
package com.edu.billflow.data.base;

import android.content.Context;

import com.edu.billflow.data.db.UserAnswerData;
import com.edu.billflow.data.template.BillTemplateData;
import com.edu.framework.data.BaseData;

/**
 * A test row (subject in a test) of the generic subject path: position, mode, state, score and
 * the user's answer; the subclass knows its subject kind.
 */
public abstract class BaseTestData extends BaseData {
    /**
     * Private with only a setter, like flag, subjectId and favFlag, so no method of this class
     * reads these values back.
     */
    private String subjectIndex;
    private int testMode;
    private int state;
    private String flag;
    private String subjectId;
    private int favFlag;
    /**
     * Defaults to 0 until setuScore is called.
     */
    private float uScore;
    /**
     * Protected, so subclasses can assign it directly, for example while parsing an answer,
     * without going through setUAnswer.
     */
    protected UserAnswerData uAnswer;

    public abstract CommonSubjectData getSubjectData();

    public abstract void parseUAnswerData(UserAnswerData answerData);

    /**
     * Each subclass defines what its boolean result means for the given template, context and
     * index.
     */
    public abstract boolean loadTemplate(BillTemplateData template, Context context, int index);

    public void setSubjectIndex(String subjectIndex) {
        this.subjectIndex = subjectIndex;
    }

    public int getTestMode() {
        return testMode;
    }

    public void setTestMode(int testMode) {
        this.testMode = testMode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setFavFlag(int favFlag) {
        this.favFlag = favFlag;
    }

    public float getuScore() {
        return uScore;
    }

    public void setuScore(float uScore) {
        this.uScore = uScore;
    }

    public UserAnswerData getUAnswer() {
        return uAnswer;
    }

    public void setUAnswer(UserAnswerData uAnswer) {
        this.uAnswer = uAnswer;
    }
}
