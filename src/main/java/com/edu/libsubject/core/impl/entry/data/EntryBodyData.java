/*
 * Body data for an entry-type subject: the shared body base type plus an integer primaryType and a
 * list of EntrySubData records, each with its own scores and groups.
 */
package com.edu.libsubject.core.impl.entry.data;

import com.edu.framework.db.data.subject.BaseBodyData;

import java.util.List;

public class EntryBodyData extends BaseBodyData {

    private int primaryType;
    private List<EntrySubData> subSubjectList;

    public int getPrimaryType() {
        return primaryType;
    }

    public List<EntrySubData> getSubSubjectList() {
        return subSubjectList;
    }

    public void setPrimaryType(int primaryType) {
        this.primaryType = primaryType;
    }

    public void setSubSubjectList(List<EntrySubData> subSubjectList) {
        this.subSubjectList = subSubjectList;
    }

    @Override
    public String toString() {
        // primaryType is left out of the printed form.
        return String.format("subSubjectList:%s", subSubjectList);
    }
}
