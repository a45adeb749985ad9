/*
 * Holds a course id, a student id and an id as a mutable serializable request bean.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

/**
 * Request for the task classes (types) of a course.
 */
public class ReqTaskClass implements Serializable {

    private String courseId;
    private String studentId;
    /**
     * id is a third value, set separately from courseId and studentId; all three read as null
     * until set.
     */
    private String id;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
