/*
 * Serializable request carrying student, course and section ids together with answer totals,
 * percentages, a star number and an unlock flag. Boxed types that may be null sit beside
 * primitives that default to 0, and the accessors pass values through with no range checks.
 */
package com.edu.framework.model.http.bean;

import java.io.Serializable;

public class ReqSubjectLevel implements Serializable  {
   /**
    * Boxed Integer, unlike the int fields, so null can mean not set while 0 stays a real value;
    * unboxing a null from getAccuracy into an int throws NullPointerException.
    */
   private Integer accuracy;
   private int answerCount;
   /**
    * Also boxed, so answerTotalScore may be null, whereas answerTotalTime below is an int that
    * defaults to 0.
    */
   private Float answerTotalScore;
   private int answerTotalTime;
   /**
    * Boxed like accuracy, so correctPercent is null until set.
    */
   private Integer correctPercent;
   private String courseId;
   /**
    * A plain int, and the setter accepts any value, including ones below 0 or above 100.
    */
   private int progressPercent;
   private String sectionId;
   private int starNumber;
   private String studentId;
   /**
    * unlockFlag is an int, not a boolean, so any int is accepted; it is 0 until set.
    */
   private int unlockFlag;

    public Integer getAccuracy() {
        return accuracy;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public Float getAnswerTotalScore() {
        return answerTotalScore;
    }

    public int getAnswerTotalTime() {
        return answerTotalTime;
    }

    public Integer getCorrectPercent() {
        return correctPercent;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public String getSectionId() {
        return sectionId;
    }

    public int getStarNumber() {
        return starNumber;
    }

    public String getStudentId() {
        return studentId;
    }

    public int getUnlockFlag() {
        return unlockFlag;
    }

    public void setAccuracy(Integer accuracy) {
        this.accuracy = accuracy;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setAnswerTotalScore(Float answerTotalScore) {
        this.answerTotalScore = answerTotalScore;
    }

    public void setAnswerTotalTime(int answerTotalTime) {
        this.answerTotalTime = answerTotalTime;
    }

    public void setCorrectPercent(Integer correctPercent) {
        this.correctPercent = correctPercent;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setProgressPercent(int progressPercent) {
        this.progressPercent = progressPercent;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setStarNumber(int starNumber) {
        this.starNumber = starNumber;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setUnlockFlag(int unlockFlag) {
        this.unlockFlag = unlockFlag;
    }
}
