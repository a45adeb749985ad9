/*
 * Holds six course counters, each a total and a current-period value for course selections,
 * browses and interactions, in a serializable bean of plain accessors.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

/**
 * "totalSelectionCount": 选课总量,
 * "currentSelectionCount":本期选课量,
 * "totalBrowseCount": 浏览总量,
 * "currentBrowseCount": 本期浏览量,
 * "totalInteractCount":互动总量,
 * "currentInteractCount": 本期互动量
 */
public class JCourseStatisticsDto implements Serializable {
    /**
     * The serialization id is fixed at 1, so compatibility of stored instances is judged by this
     * value rather than by the field layout.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All counters are int, so each is limited to 2147483647, and any counter left unset reads as
     * 0. Nothing here checks that a current value does not exceed its total.
     */
    private int totalSelectionCount; //选课总量
    private int currentSelectionCount;//本期选课量
    private int totalBrowseCount;//浏览总量
    private int currentBrowseCount;//本期浏览量
    private int totalInteractCount;//互动总量
    private int currentInteractCount;//本期互动量


    public int getCurrentBrowseCount() {
        return currentBrowseCount;
    }

    public int getCurrentInteractCount() {
        return currentInteractCount;
    }

    public int getCurrentSelectionCount() {
        return currentSelectionCount;
    }

    public int getTotalBrowseCount() {
        return totalBrowseCount;
    }

    public int getTotalInteractCount() {
        return totalInteractCount;
    }

    public int getTotalSelectionCount() {
        return totalSelectionCount;
    }

    public void setCurrentBrowseCount(int currentBrowseCount) {
        this.currentBrowseCount = currentBrowseCount;
    }

    public void setCurrentInteractCount(int currentInteractCount) {
        this.currentInteractCount = currentInteractCount;
    }

    public void setCurrentSelectionCount(int currentSelectionCount) {
        this.currentSelectionCount = currentSelectionCount;
    }

    public void setTotalBrowseCount(int totalBrowseCount) {
        this.totalBrowseCount = totalBrowseCount;
    }

    public void setTotalInteractCount(int totalInteractCount) {
        this.totalInteractCount = totalInteractCount;
    }

    public void setTotalSelectionCount(int totalSelectionCount) {
        this.totalSelectionCount = totalSelectionCount;
    }
}
