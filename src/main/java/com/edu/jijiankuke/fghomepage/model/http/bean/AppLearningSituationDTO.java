/*
 * Holds three whole-number learning indicators for a student as a serializable bean with plain
 * field accessors.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

/**
 * 学习情况
 */
public class AppLearningSituationDTO implements Serializable{

    /**
     * countExercise : 练习次数
     * rateScore : 答题正确率,如80%,传80
     * spanStudy : 学习跨度,即参与几门课程
     */

    private static final long serialVersionUID = 7654410247922152293L;

    private int countExercise;
    /**
     * The rate is stored as an integer percentage, so any fraction of a percent is lost, and a
     * consumer must divide by 100 to get a ratio (80 becomes 0.8).
     */
    private int rateScore;
    private int spanStudy;

    public int getCountExercise() {
        return countExercise;
    }

    public int getRateScore() {
        return rateScore;
    }

    public int getSpanStudy() {
        return spanStudy;
    }

    public void setCountExercise(int countExercise) {
        this.countExercise = countExercise;
    }

    public void setRateScore(int rateScore) {
        this.rateScore = rateScore;
    }

    public void setSpanStudy(int spanStudy) {
        this.spanStudy = spanStudy;
    }
}
