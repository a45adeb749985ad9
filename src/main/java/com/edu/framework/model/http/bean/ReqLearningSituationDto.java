/*
 * Serializable bean for one learning-situation record: counts and timing as ints or a long, two
 * scores as floats, and course, exercise bank, kpId and source type as strings. The accessors
 * store and return values unchanged, with no check that score stays within totalScore.
 */
package com.edu.framework.model.http.bean;

import java.io.Serializable;

public class ReqLearningSituationDto implements Serializable {
    private int countExercise;
    private String courseId;
    /**
     * createDate is a long here, while BehaviorDto keeps its createDate as an int.
     */
    private long createDate;
    private String exerciseBankId;
    private String kpId;
    /**
     * score and totalScore are floats, so they carry about seven significant digits; both are 0 if
     * never set.
     */
    private float score;
    /**
     * sourceType is a String, as in ReqLevelErrorSubjectDto.
     */
    private String sourceType;
    private int spanAnswer;
    private float totalScore;

    public int getCountExercise() {
        return countExercise;
    }

    public String getCourseId() {
        return courseId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getExerciseBankId() {
        return exerciseBankId;
    }

    public String getKpId() {
        return kpId;
    }

    public float getScore() {
        return score;
    }

    public String getSourceType() {
        return sourceType;
    }

    public int getSpanAnswer() {
        return spanAnswer;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setCountExercise(int countExercise) {
        this.countExercise = countExercise;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setExerciseBankId(String exerciseBankId) {
        this.exerciseBankId = exerciseBankId;
    }

    public void setKpId(String kpId) {
        this.kpId = kpId;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSpanAnswer(int spanAnswer) {
        this.spanAnswer = spanAnswer;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }
}
