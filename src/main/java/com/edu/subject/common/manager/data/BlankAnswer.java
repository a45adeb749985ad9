/*
 * Serializable wrapper around one untyped list. The setter keeps the given reference as it is,
 * without copying it.
 */
package com.edu.subject.common.manager.data;

import java.io.Serializable;
import java.util.List;

public class BlankAnswer implements Serializable {
    public List<Object> getSubFillList() {
        return subFillList;
    }

    public void setSubFillList(List<Object> subFillList) {
        this.subFillList = subFillList;
    }

    private List<Object> subFillList;
}
