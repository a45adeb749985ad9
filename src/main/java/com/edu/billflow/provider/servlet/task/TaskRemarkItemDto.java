/*
 * Serializable single remark entry with an id, its text content and an int flag.
 */
package com.edu.billflow.provider.servlet.task;

import java.io.Serializable;

/**
 * 一个备注条目
 */
public class TaskRemarkItemDto implements Serializable {

    private static final long serialVersionUID = 1L;
    private String itemId; //条目ID
    private String content;//内容
    /**
     * Primitive int, so an unset flag reads as 0; this class does not define which values it
     * takes.
     */
    private int correctFlag; //一致性标记

    public String getContent() {
        return content;
    }

    public int getCorrectFlag() {
        return correctFlag;
    }

    public String getItemId() {
        return itemId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCorrectFlag(int correctFlag) {
        this.correctFlag = correctFlag;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

}
