/*
 * Serializable holder for one exercise's ids and two float scores; its getters and setters add no
 * logic over the fields.
 */
package com.edu.subject.model.http.bean;

import java.io.Serializable;

public class ReqFreeExerciseAnswer implements Serializable {

    /**
     * Every field is public, so code can read or write it directly and skip the setters; both
     * routes reach the same value.
     */
    public String exerciseId;

    public String studentId;

    /**
     * questionScore and score are separate floats with no enforced relation between them, and both
     * read as 0.0 when never set.
     */
    public float questionScore;

    public String kpId;

    public String reviewCourseId;

    public float score;

    public String getExerciseId() {
        return exerciseId;
    }

    public String getKpId() {
        return kpId;
    }

    public float getQuestionScore() {
        return questionScore;
    }

    public String getReviewCourseId() {
        return reviewCourseId;
    }

    public float getScore() {
        return score;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setKpId(String kpId) {
        this.kpId = kpId;
    }

    public void setQuestionScore(float questionScore) {
        this.questionScore = questionScore;
    }

    public void setReviewCourseId(String reviewCourseId) {
        this.reviewCourseId = reviewCourseId;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
