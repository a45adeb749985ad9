/*
 * Body of a bill question: extends BaseBodyData with the list of BillSubData sub-questions, which
 * stays null until setSubSubjectList is called.
 */
package com.edu.libsubject.core.impl.bill.data;

import com.edu.framework.db.data.subject.BaseBodyData;

import java.util.List;

public class BillBodyData extends BaseBodyData {
    private List<BillSubData> subSubjectList;

    public List<BillSubData> getSubSubjectList() {
        return subSubjectList;
    }

    public void setSubSubjectList(List<BillSubData> subSubjectList) {
        this.subSubjectList = subSubjectList;
    }
}
