/*
 * One group of an entry answer, split into a borrows list and a loans list of EntryItemAnswer.
 */
package com.edu.libsubject.core.answer.data.entry;

import java.io.Serializable;
import java.util.List;

public class EntryGroupAnswer implements Serializable {
    private List<EntryItemAnswer> borrows;
    private List<EntryItemAnswer> loans;

    public List<EntryItemAnswer> getBorrows() {
        return borrows;
    }

    public List<EntryItemAnswer> getLoans() {
        return loans;
    }

    public void setBorrows(List<EntryItemAnswer> borrows) {
        this.borrows = borrows;
    }

    public void setLoans(List<EntryItemAnswer> loans) {
        this.loans = loans;
    }

    @Override
    public String toString() {
        // The trailing newline puts each group on its own line when a list of groups is printed.
        return String.format("borrows:%s,loans:%s\n", borrows, loans);
    }
}
