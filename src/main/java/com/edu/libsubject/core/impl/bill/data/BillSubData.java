/*
 * Question-side data for one bill sub-question, parallel in shape to BillSubAnswer. It holds an
 * id, index and text, the list of BillItemData, three int mode and type codes, and four float
 * scores. The class has only accessors, so no score is computed from another.
 */
package com.edu.libsubject.core.impl.bill.data;

import java.io.Serializable;
import java.util.List;

public class BillSubData implements Serializable {
    /**
     * areaScore1, areaScore2, defaultScore and score are independent floats starting at 0.0. For
     * example, setting areaScore1 to 2 and areaScore2 to 3 leaves score at 0.0 until it is set
     * itself.
     */
    private float areaScore1;
    private float areaScore2;
    private List<BillItemData> billList;
    /**
     * billMode, exerType and judgeType are raw ints with no range check, defaulting to 0.
     */
    private int billMode;
    private float defaultScore;
    private int exerType;
    private String id;
    /**
     * Defaults to 0 and is never checked against billList or any other index.
     */
    private int index;
    private int judgeType;
    private float score;
    private String text;

    public float getAreaScore1() {
        return areaScore1;
    }

    public float getAreaScore2() {
        return areaScore2;
    }

    public List<BillItemData> getBillList() {
        return billList;
    }

    public int getBillMode() {
        return billMode;
    }

    public float getDefaultScore() {
        return defaultScore;
    }

    public int getExerType() {
        return exerType;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getJudgeType() {
        return judgeType;
    }

    public float getScore() {
        return score;
    }

    public String getText() {
        return text;
    }

    public void setAreaScore1(float areaScore1) {
        this.areaScore1 = areaScore1;
    }

    public void setAreaScore2(float areaScore2) {
        this.areaScore2 = areaScore2;
    }

    public void setBillList(List<BillItemData> billList) {
        this.billList = billList;
    }

    public void setBillMode(int billMode) {
        this.billMode = billMode;
    }

    public void setDefaultScore(float defaultScore) {
        this.defaultScore = defaultScore;
    }

    public void setExerType(int exerType) {
        this.exerType = exerType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setJudgeType(int judgeType) {
        this.judgeType = judgeType;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setText(String text) {
        this.text = text;
    }
}
