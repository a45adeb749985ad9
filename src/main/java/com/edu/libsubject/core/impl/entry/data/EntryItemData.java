package com.edu.libsubject.core.impl.entry.data;

import java.io.Serializable;

/**
 * One debit or credit row of the key: primary account, secondary account and amount.
 */
public class EntryItemData implements Serializable {
    private String primary;
    private String secondary;
    private String amount;

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getSecondary() {
        return secondary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
