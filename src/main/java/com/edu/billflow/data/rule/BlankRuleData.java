/*
 * Serializable holder that ties a blank ID to a nested list of BlankItemData, where the outer list
 * holds groups and each group is an inner list of items.
 */
package com.edu.billflow.data.rule;

import java.io.Serializable;
import java.util.List;

public class BlankRuleData implements Serializable {

    /**
     * 空格ID
     */
    private String blankId;

    /**
     * Stays null until setBlanks is called, and the list reference is kept exactly as it was
     * passed in.
     */
    private List<List<BlankItemData>> blanks;

    public String getBlankId() {
        return blankId;
    }

    public List<List<BlankItemData>> getBlanks() {
        return blanks;
    }

    public void setBlankId(String blankId) {
        this.blankId = blankId;
    }

    public void setBlanks(List<List<BlankItemData>> blanks) {
        this.blanks = blanks;
    }
}
