/*
 * Serializable holder of an exercise count and a score rate, the rate kept as a string, with
 * public fields as well as getters and setters.
 */
package com.edu.jijiankuke.fgreview.model.http.bean;

import java.io.Serializable;

public class ReviewStatisticsVo implements Serializable {

    public int countExer;
    public String scoreRate;

    public int getCountExer() {
        return countExer;
    }

    public String getScoreRate() {
        return scoreRate;
    }

    public void setCountExer(int countExer) {
        this.countExer = countExer;
    }

    public void setScoreRate(String scoreRate) {
        this.scoreRate = scoreRate;
    }
}
