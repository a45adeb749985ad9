/*
 * Serializable holder for a send id, a student id and a list of exercise ids, exposed through
 * plain getters and setters.
 */
package com.edu.subject.model.http.bean;

import java.io.Serializable;
import java.util.List;

public class ReqExerciseAnswer implements Serializable {

    private List<String> exerciseId;

    private String sendId;

    private String studentId;

    public List<String> getExerciseId() {
        return exerciseId;
    }

    public String getSendId() {
        return sendId;
    }

    public String getStudentId() {
        return studentId;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up here.
     */
    public void setExerciseId(List<String> exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
