/*
 * Question data that adds a bill ID, a label and a list of BillBodyData to CommonSubjectData; the
 * list is filled by parsing the inherited body string.
 */
package com.edu.billflow.data.subject;

import com.alibaba.fastjson.JSON;
import com.edu.billflow.data.base.CommonSubjectData;
import com.edu.billflow.data.body.BillBodyData;

import java.util.List;

/**
 * 题目信息：单据流程先比题
 */

public class SubjectBillData extends CommonSubjectData {

    /**
     * Fixed value, so changing it stops older serialized instances from deserializing.
     */
    private static final long serialVersionUID = 123432L;

    /**
     * 单据ID
     */
    private String billId;

    /**
     * 单据列表
     */
    private List<BillBodyData> bills;

    /**
     * 单据名称
     */
    private String label;

    /**
     * Parses body as a JSON array of BillBodyData and replaces bills; it has to run after body is
     * set, and until then getBills returns whatever was last set, or null.
     */
    public void makeBody() {
        setBills(JSON.parseArray(body, BillBodyData.class));
    }

    public String getBillId() {
        return billId;
    }

    public List<BillBodyData> getBills() {
        return bills;
    }

    public String getLabel() {
        return label;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setBills(List<BillBodyData> bills) {
        this.bills = bills;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
