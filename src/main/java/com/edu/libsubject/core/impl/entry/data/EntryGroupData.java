/*
 * Sortable group that holds two lists of EntryItemData, borrows and loans, as plain fields with no
 * checks, so either may be null until it is set.
 */
package com.edu.libsubject.core.impl.entry.data;

import com.edu.libsubject.core.impl.common.sortable.SortableData;

import java.util.List;

public class EntryGroupData extends SortableData {

    private List<EntryItemData> borrows;
    private List<EntryItemData> loans;

    public List<EntryItemData> getBorrows() {
        return borrows;
    }

    public List<EntryItemData> getLoans() {
        return loans;
    }

    public void setBorrows(List<EntryItemData> borrows) {
        this.borrows = borrows;
    }

    public void setLoans(List<EntryItemData> loans) {
        this.loans = loans;
    }

    @Override
    public String toString() {
        // The trailing newline puts each group on its own line when a list of groups is printed.
        return String.format("borrows:%s,loans:%s\n", borrows, loans);
    }
}
