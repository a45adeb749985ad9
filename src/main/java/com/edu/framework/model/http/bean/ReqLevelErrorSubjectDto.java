/*
 * Names one exercise for one student in one course, plus a source type kept as a String rather
 * than a numeric code. All four fields are strings with pass-through accessors, so unset fields
 * stay null. ReqLevelErrorSubject sends a list of these.
 */
package com.edu.framework.model.http.bean;

import java.io.Serializable;

public class ReqLevelErrorSubjectDto implements Serializable {
    private String courseId;
    private String exerciseId;
    private String sourceType;
    private String studentId;
    public String getCourseId() {
        return courseId;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
