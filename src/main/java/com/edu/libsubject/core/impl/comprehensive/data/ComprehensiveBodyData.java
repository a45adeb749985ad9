/*
 * Data holder for a composite subject body that adds a list of nested subject records to the
 * shared body base type; toString prints only that list.
 */
package com.edu.libsubject.core.impl.comprehensive.data;

import com.edu.framework.db.data.subject.BaseBodyData;
import com.edu.framework.db.data.subject.SubjectData;

import java.util.List;

public class ComprehensiveBodyData extends BaseBodyData {

    private List<SubjectData> subSubjectList;

    public List<SubjectData> getSubSubjectList() {
        return subSubjectList;
    }

    public void setSubSubjectList(List<SubjectData> subSubjectList) {
        this.subSubjectList = subSubjectList;
    }

    @Override
    public String toString() {
        return String.format("subSubjectList:%s", subSubjectList);
    }
}
