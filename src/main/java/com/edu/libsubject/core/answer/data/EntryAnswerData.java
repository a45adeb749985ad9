/*
 * Entry form of BillAnswerData: wraps a list of EntrySubAnswer, each holding groups of borrows and
 * loans items.
 */
package com.edu.libsubject.core.answer.data;

import com.edu.libsubject.core.answer.data.entry.EntrySubAnswer;

import java.io.Serializable;
import java.util.List;

public class EntryAnswerData implements Serializable {
    private List<EntrySubAnswer> subEntryList;

    public List<EntrySubAnswer> getSubEntryList() {
        return subEntryList;
    }

    public void setSubEntryList(List<EntrySubAnswer> subEntryList) {
        this.subEntryList = subEntryList;
    }

    @Override
    public String toString() {
        // A null list prints as "subEntryList:null". EntrySubAnswer overrides no toString, so its
        // entries print in Object's class-and-hash form.
        return String.format("subEntryList:%s", subEntryList);
    }
}
