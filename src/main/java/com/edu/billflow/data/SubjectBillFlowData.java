/*
 * Extends the common subject record with bill-flow fields: owner, viewer and auditor strings, a
 * strategy state, template and bill ids, a bill type, a label and the parsed bill body. The body
 * arrives as the inherited JSON string body; makeBody parses it with fastjson into
 * BillFlowBodyData, which TestBillFlowData.loadTemplate later reads through getBill.
 */
package com.edu.billflow.data;

import com.alibaba.fastjson.JSON;
import com.edu.billflow.data.base.CommonSubjectData;
import com.edu.billflow.data.body.BillFlowBodyData;

public class SubjectBillFlowData extends CommonSubjectData{

    /**
     * Fixed serialVersionUID for Java serialization; changing it makes instances serialized under
     * the old value fail to deserialize.
     */
    private static final long serialVersionUID = 12312432;

    private String owner;
    private String viewer;
    private String auditor;
    private int strategyState;
    private String taskTemplateId;
    private int billType;
    private String billId;
    private String label;
    /**
     * Stays null until makeBody or setBill runs; TestBillFlowData.loadTemplate passes it straight
     * into blank loading, which needs it non-null.
     */
    private BillFlowBodyData bill; // 单据body的json数据


    public String getAuditor() {
        return auditor;
    }

    public BillFlowBodyData getBill() {
        return bill;
    }

    public String getBillId() {
        return billId;
    }

    public int getBillType() {
        return billType;
    }

    public String getLabel() {
        return label;
    }

    public String getOwner() {
        return owner;
    }

    public int getStrategyState() {
        return strategyState;
    }

    public String getTaskTemplateId() {
        return taskTemplateId;
    }

    public String getViewer() {
        return viewer;
    }

    public void makeBody() {
        // Each call reparses the body string and replaces any bill set earlier, so changes made to
        // a previous BillFlowBodyData object are dropped.
        setBill(JSON.parseObject(body, BillFlowBodyData.class));
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public void setBill(BillFlowBodyData bill) {
        this.bill = bill;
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

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setStrategyState(int strategyState) {
        this.strategyState = strategyState;
    }

    public void setTaskTemplateId(String taskTemplateId) {
        this.taskTemplateId = taskTemplateId;
    }

    public void setViewer(String viewer) {
        this.viewer = viewer;
    }
}
