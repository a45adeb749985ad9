/*
 * Serializable remark with an id, a title and a list of items; RespGroupTask holds a list of
 * these, and each TaskRemarkItemDto is one entry.
 */
package com.edu.billflow.provider.servlet.task;

import java.io.Serializable;
import java.util.List;

public class TaskRemarkDto implements Serializable { //备注

    private static final long serialVersionUID = 1L;
    private String remarkId;   //备注 ID
    private String title; //标题
    /**
     * Stays null until it is set; no empty list is created by default.
     */
    private List<TaskRemarkItemDto> itemList;    //条目列表

    public List<TaskRemarkItemDto> getItemList() {
        return itemList;
    }

    public String getRemarkId() {
        return remarkId;
    }

    public String getTitle() {
        return title;
    }

    public void setItemList(List<TaskRemarkItemDto> itemList) {
        this.itemList = itemList;
    }

    public void setRemarkId(String remarkId) {
        this.remarkId = remarkId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
