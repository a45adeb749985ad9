/*
 * Serializable pair of int counters, nowLevel and totalLevel, set and read on their own; nothing
 * links them, so any values are stored as given.
 */
package com.edu.review.model.http.bean;

import java.io.Serializable;

public class LevelInfoVo implements Serializable {

    private int nowLevel;

    private int totalLevel;

    public int getNowLevel() {
        return nowLevel;
    }

    public int getTotalLevel() {
        return totalLevel;
    }

    public void setNowLevel(int nowLevel) {
        this.nowLevel = nowLevel;
    }

    public void setTotalLevel(int totalLevel) {
        this.totalLevel = totalLevel;
    }
}
