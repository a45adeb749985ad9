/*
 * Serializable record of one section's progress: a section id string plus three ints,
 * progressPercent, starNumber and unlockFlag. The setters store values without checks, so a
 * percentage outside 0 to 100 passes through unchanged.
 */
package com.edu.review.model.http.bean;

import java.io.Serializable;

public class LevelProgressVo implements Serializable {
    private int progressPercent;
    private String sectionId;
    private int starNumber;
    /**
     * Held as an int rather than a boolean, so any integer is kept; no code here gives meaning to
     * particular values.
     */
    private int unlockFlag;

    public int getProgressPercent() {
        return progressPercent;
    }

    public String getSectionId() {
        return sectionId;
    }

    public int getStarNumber() {
        return starNumber;
    }

    public int getUnlockFlag() {
        return unlockFlag;
    }

    public void setProgressPercent(int progressPercent) {
        this.progressPercent = progressPercent;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setStarNumber(int starNumber) {
        this.starNumber = starNumber;
    }

    public void setUnlockFlag(int unlockFlag) {
        this.unlockFlag = unlockFlag;
    }
}
