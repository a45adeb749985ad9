/*
 * Serializable pair of a blank's ID and its text, with getters and setters, a no-argument
 * constructor, and a two-argument constructor that sets both fields at once.
 */
package com.edu.billflow.data.rule;

import java.io.Serializable;

public class BlankItemData implements Serializable {

    /**
     * 空格ID
     */
    private String blankId;

    /**
     * 空格文字内容
     */
    private String blankText;

    public String getBlankId() {
        return blankId;
    }

    public String getBlankText() {
        return blankText;
    }

    public void setBlankId(String blankId) {
        this.blankId = blankId;
    }

    public void setBlankText(String blankText) {
        this.blankText = blankText;
    }

    /**
     * For blankId "b1" and blankText "x", this returns "{blankId:b1,blankText:x".
     */
    @Override
    public String toString() {
        return "{blankId:" + blankId + ",blankText:" + blankText;
    }

    public BlankItemData(String blankId, String blankText) {
        this.blankId = blankId;
        this.blankText = blankText;
    }

    public BlankItemData() {
    }
}
