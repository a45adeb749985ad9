/*
 * Subject extending CommonSubjectData with the bill id, task flow id, bill type and label that
 * BillSubjectBuilder fills in for each bill.
 */
package com.edu.billflow.provider.servlet.task;

import com.edu.billflow.data.base.CommonSubjectData;

/**
 * 任务中的单个填单题目，标记其所属的任务流程
 */

public class TaskCommonSubjectData extends CommonSubjectData {

    private static final long serialVersionUID = 1L;
    private String billId;   //填单ID
    private String taskFlowId;        //任务流程ID
    /**
     * An int copied from FlowTable.getType.
     */
    private int billType;    //票单类型

    private String label;    //名称

    public String getBillId() {
        return billId;
    }

    public int getBillType() {
        return billType;
    }

    public String getLabel() {
        return label;
    }

    public String getTaskFlowId() {
        return taskFlowId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTaskFlowId(String taskFlowId) {
        this.taskFlowId = taskFlowId;
    }

    @Override
    public String toString() {
        // Shows the id and at most the first 50 characters of the question text; for example, a
        // 120-character text is cut to 50 and a 10-character text is shown whole. A null question,
        // or a null text, would throw.
        return String.format("id:%s,question:%s", id, question.getText().substring(0, Math.min(question.getText().length(), 50)));
    }

}
