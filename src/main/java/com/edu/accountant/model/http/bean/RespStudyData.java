/*
 * Holds a student's study summary for one course: counters, time spent, a score and identifying
 * strings, each stored and returned unchanged by its getter and setter. AccountantActivity reads
 * countStudy, spanStudy, countExercise and rateScore to fill its summary header.
 */
package com.edu.accountant.model.http.bean;

import java.io.Serializable;

public class RespStudyData implements Serializable {
    private int countExercise;      // 完成的题目数量
    private int countStudy;         // 学习次数
    private String courseId;        // 课程ID
    private String exerciseBankId;  // 试题ID
    /**
     * Kept as a scaled int: the activity divides it by 100f for display, so 8550 shows as "85.5".
     */
    private int rateScore;          // 评分
    private String sourceType;      // 来源类型
    /**
     * The activity compares this with 60 * 60 (3600) to decide between an hours-and-minutes
     * display and a minutes-only display.
     */
    private int spanStudy;          // 学习时间
    private String studentId;       // 学生ID

    public int getCountExercise() {
        return this.countExercise;
    }

    public  int getCountStudy() {
        return this.countStudy;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public String getExerciseBankId() {
        return this.exerciseBankId;
    }

    public int getRateScore() {
        return this.rateScore;
    }

    public String getSourceType() {
        return this.sourceType;
    }

    public int getSpanStudy() {
        return this.spanStudy;
    }

    public String getStudentId() {
        return this.studentId;
    }

    public void setCountExercise(int countExercise) {
        this.countExercise = countExercise;
    }

    public void setCountStudy(int countStudy) {
        this.countStudy = countStudy;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setExerciseBankId(String exerciseBankId) {
        this.exerciseBankId = exerciseBankId;
    }

    public void setRateScore(int rateScore) {
        this.rateScore = rateScore;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSpanStudy(int spanStudy) {
        this.spanStudy = spanStudy;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
