/*
 * Serializable flat record with four string ids (id, paperId, sendId, studentId) and three ints
 * (count, exerciseType, type), each behind a plain getter and setter. Unlike SubjectGroupVo it has
 * no nesting, and until set the ints default to zero and the strings to null.
 */
package com.edu.review.model.http.bean;

import java.io.Serializable;

public class SubjectGroupDto implements Serializable {

    private int count;

    private int exerciseType;

    private String id;

    private String paperId;

    private String sendId;

    private String studentId;

    /**
     * Kept separate from exerciseType; no code here limits or relates the two, so any pair of
     * values is stored as given.
     */
    private int type;

    public int getCount() {
        return count;
    }

    public int getExerciseType() {
        return exerciseType;
    }

    public String getId() {
        return id;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getSendId() {
        return sendId;
    }

    public String getStudentId() {
        return studentId;
    }

    public int getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
