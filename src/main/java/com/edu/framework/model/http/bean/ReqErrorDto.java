/*
 * Pairs one exercise id with one student id as plain strings, null until set; ReqErrorList sends a
 * list of these entries.
 */
package com.edu.framework.model.http.bean;

import java.io.Serializable;

public class ReqErrorDto implements Serializable {
    private String exerciseId;
    private String studentId;

    public String getExerciseId() {
        return exerciseId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
