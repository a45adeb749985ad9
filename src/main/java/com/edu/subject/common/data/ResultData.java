/*
 * Serializable holder for one answering result: the counts of right and wrong answers plus a float
 * score. The constructor sets all three fields, and each can be changed later through its setter.
 */
package com.edu.subject.common.data;

import java.io.Serializable;

/**
 * 答题结果对象
 */
public class ResultData implements Serializable {
    private int rightNum;
    private int wrongNum;
    private float uscore;

    /**
     * The score argument is kept in uscore, and getUscore returns it unchanged.
     */
    public ResultData(int rightNum, int wrongNum, float score) {
        this.rightNum = rightNum;
        this.wrongNum = wrongNum;
        this.uscore = score;
    }

    public int getRightNum() {
        return rightNum;
    }

    public float getUscore() {
        return uscore;
    }

    public int getWrongNum() {
        return wrongNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public void setUscore(float uscore) {
        this.uscore = uscore;
    }

    public void setWrongNum(int wrongNum) {
        this.wrongNum = wrongNum;
    }
}
