/*
 * Serializable holder for five string fields, including a task type kept as text rather than a
 * number, accessed only through plain getters and setters.
 */
package com.edu.course.model.http.bean;

import java.io.Serializable;

public class ReqTaskContent implements Serializable {
    private String    courseId;
    private String    hwId;
    private String    id;
    private String    studentId;
    /**
     * All fields start null and are assigned only through the setters below; nothing checks for
     * empty or null values.
     */
    private String    taskType;

    public String getCourseId() {
        return courseId;
    }

    public String getHwId() {
        return hwId;
    }

    public String getId() {
        return id;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
