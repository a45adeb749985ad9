/*
 * Wraps a bill answer as a list of BillSubAnswer entries, kept as a Serializable object.
 */
package com.edu.libsubject.core.answer.data;

import com.edu.libsubject.core.answer.data.bill.BillSubAnswer;

import java.io.Serializable;
import java.util.List;

public class BillAnswerData implements Serializable {
    private List<BillSubAnswer> subBillList;

    public List<BillSubAnswer> getSubBillList() {
        return subBillList;
    }

    public void setSubBillList(List<BillSubAnswer> subBillList) {
        this.subBillList = subBillList;
    }

    @Override
    public String toString() {
        // A null list prints as "subBillList:null". BillSubAnswer has no toString of its own, so
        // each entry prints as its class name and hash.
        return String.format("subBillList:%s", subBillList);
    }
}
