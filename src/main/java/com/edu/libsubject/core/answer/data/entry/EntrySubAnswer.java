/*
 * One sub-question of an entry answer, shaped like BillSubAnswer. It holds an id, an index, a
 * float uScore and its list of EntryGroupAnswer groups.
 */
package com.edu.libsubject.core.answer.data.entry;

import java.io.Serializable;
import java.util.List;

public class EntrySubAnswer implements Serializable {
    /**
     * Null until set, and returned as stored, so a caller who adds groups through the getter edits
     * this object directly.
     */
    private List<EntryGroupAnswer> entryGroupList;
    private String id;
    private int index;
    private float uScore;

    public List<EntryGroupAnswer> getEntryGroupList() {
        return entryGroupList;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public float getuScore() {
        return uScore;
    }

    public void setEntryGroupList(List<EntryGroupAnswer> entryGroupList) {
        this.entryGroupList = entryGroupList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setuScore(float uScore) {
        this.uScore = uScore;
    }
}
