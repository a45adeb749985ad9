/*
 * Answer for one bill inside a BillSubAnswer. It records two ids and a label, lists of blank and
 * sign answers, and the lines, lineRight and lineScore values. Every field is filled only through
 * setters, and the class computes nothing itself.
 */
package com.edu.libsubject.core.answer.data.bill;

import java.io.Serializable;
import java.util.List;

public class BillItemAnswer implements Serializable {
    private String basicTableId;
    private String billId;
    /**
     * Null until setBlanks is called. The getter returns the stored list itself, so changing that
     * list changes this answer.
     */
    private List<BlankAnswer> blanks;
    private String label;
    private boolean lineRight;
    /**
     * Stays 0.0, with lineRight false, until set. The class never derives one of these from the
     * other.
     */
    private float lineScore;
    private boolean lines;
    private List<SignAnswer> signs;

    public String getBasicTableId() {
        return basicTableId;
    }

    public String getBillId() {
        return billId;
    }

    public List<BlankAnswer> getBlanks() {
        return blanks;
    }

    public String getLabel() {
        return label;
    }

    public float getLineScore() {
        return lineScore;
    }

    public List<SignAnswer> getSigns() {
        return signs;
    }

    public boolean isLineRight() {
        return lineRight;
    }

    public boolean isLines() {
        return lines;
    }

    public void setBasicTableId(String basicTableId) {
        this.basicTableId = basicTableId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setBlanks(List<BlankAnswer> blanks) {
        this.blanks = blanks;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLineRight(boolean lineRight) {
        this.lineRight = lineRight;
    }

    public void setLineScore(float lineScore) {
        this.lineScore = lineScore;
    }

    public void setLines(boolean lines) {
        this.lines = lines;
    }

    public void setSigns(List<SignAnswer> signs) {
        this.signs = signs;
    }
}
