/*
 * Serializable element of a filled bill: its role, scoring area, element template id and answer.
 * BillSubjectBuilder reads all four fields and may overwrite an empty answer with "null".
 */
package com.edu.billflow.provider.servlet.task;

import java.io.Serializable;

/**
 * 任务流程节点中填单的元素
 */
public class FlowElem implements Serializable {

    private static final long serialVersionUID = 1L;
    private int roleId;         //角色
    /**
     * BillSubjectBuilder handles only 0 and 1 here; any other value yields a null blank.
     */
    private int scoreArea;      //计分区域
    private String tableElemId; //元素模板编号
    private String answer;      //答案

    public String getAnswer() {
        return answer;
    }

    public int getRoleId() {
        return roleId;
    }

    public int getScoreArea() {
        return scoreArea;
    }

    public String getTableElemId() {
        return tableElemId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setScoreArea(int scoreArea) {
        this.scoreArea = scoreArea;
    }

    public void setTableElemId(String tableElemId) {
        this.tableElemId = tableElemId;
    }

}
