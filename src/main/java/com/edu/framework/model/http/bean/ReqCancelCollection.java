/*
 * Request naming a course, a student and a list of object ids. The setter keeps the caller's list
 * reference without copying, so later changes to that list show through getObjectIds; each field
 * is null until set.
 */
package com.edu.framework.model.http.bean;

import java.io.Serializable;
import java.util.List;

public class ReqCancelCollection implements Serializable {
    private String courseId;
    private List<String> objectIds;
    private String studentId;

    public String getCourseId() {
        return courseId;
    }

    public List<String> getObjectIds() {
        return objectIds;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setObjectIds(List<String> objectIds) {
        this.objectIds = objectIds;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
