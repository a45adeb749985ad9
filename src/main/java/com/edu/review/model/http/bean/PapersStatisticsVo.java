/*
 * Serializable set of three int counters: total exercises, total papers and today's paper count.
 */
package com.edu.review.model.http.bean;

import java.io.Serializable;

public class PapersStatisticsVo implements Serializable{

	private static final long serialVersionUID = 1L;

    /**
     * The fields are public as well as having getters and setters, so other code can write them
     * directly without going through the setters.
     */
    public int exerciseCount;

    public int paperCount;

    public int todayPaperCount;

    public int getExerciseCount() {
        return exerciseCount;
    }

    public int getPaperCount() {
        return paperCount;
    }

    public int getTodayPaperCount() {
        return todayPaperCount;
    }

    public void setExerciseCount(int exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public void setPaperCount(int paperCount) {
        this.paperCount = paperCount;
    }

    public void setTodayPaperCount(int todayPaperCount) {
        this.todayPaperCount = todayPaperCount;
    }
}
