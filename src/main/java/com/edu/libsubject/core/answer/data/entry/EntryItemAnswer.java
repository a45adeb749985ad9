/*
 * Stores one entered debit or credit row as three strings (primary account, secondary account,
 * amount) and gives each part its own right flag, so every cell of a row can be marked separately.
 */
package com.edu.libsubject.core.answer.data.entry;

import java.io.Serializable;

/**
 * One debit or credit row the user entered, with the judgement of each of its three parts.
 */
public class EntryItemAnswer implements Serializable {
    private String primary;
    private String secondary;
    /**
     * The amount is kept as text; nothing here parses or checks it, so an empty or malformed
     * amount is stored unchanged.
     */
    private String amount;
    /**
     * All three flags default to false, so every part reads as wrong until judged. They are
     * independent: a row may have right accounts and a wrong amount.
     */
    private boolean primaryRight;
    private boolean secondaryRight;
    private boolean amountRight;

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

    public boolean isPrimaryRight() {
        return primaryRight;
    }

    public void setPrimaryRight(boolean primaryRight) {
        this.primaryRight = primaryRight;
    }

    public boolean isSecondaryRight() {
        return secondaryRight;
    }

    public void setSecondaryRight(boolean secondaryRight) {
        this.secondaryRight = secondaryRight;
    }

    public boolean isAmountRight() {
        return amountRight;
    }

    public void setAmountRight(boolean amountRight) {
        this.amountRight = amountRight;
    }
}
