/*
 * Serializable holder for an object id, a student id and a course id, with plain getters and
 * setters and no checks, so any field never set reads as null.
 */
package com.edu.subject.model.http.bean;

import java.io.Serializable;

public class ReqFavExercise implements Serializable {

    private String objectId;

    private String studentId;

    private String  courseId;

    public String getCourseId() {
        return courseId;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
