/*
 * Serializable holder for one student's study record in a course: course name, month, student id,
 * study progress and study time. Every value is kept as a string behind plain getters and setters,
 * with no validation, parsing or defaults, so empty or malformed values pass through as they were
 * set.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

public class StudentStudyInfoDTO implements Serializable {

    private String courseName;
    private String month;
    private String studentId;
    /**
     * Progress and time are stored as text; any numeric reading or formatting is up to the code
     * that consumes them.
     */
    private String studyProgress;
    private String studyTime;

    public String getCourseName() {
        return courseName;
    }

    public String getMonth() {
        return month;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudyProgress() {
        return studyProgress;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudyProgress(String studyProgress) {
        this.studyProgress = studyProgress;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }
}
