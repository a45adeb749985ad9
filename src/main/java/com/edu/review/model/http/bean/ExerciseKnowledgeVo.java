/*
 * Serializable holder that pairs an exercise id with a kpId string and a long time value, each
 * read and written through a plain getter and setter, with no checks and with Java's default null
 * and zero until set.
 */
package com.edu.review.model.http.bean;

import java.io.Serializable;

public class ExerciseKnowledgeVo implements Serializable {
    private String exerciseId;

    private String kpId;

    private long time;

    public String getExerciseId() {
        return exerciseId;
    }

    public String getKpId() {
        return kpId;
    }

    public long getTime() {
        return time;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setKpId(String kpId) {
        this.kpId = kpId;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
