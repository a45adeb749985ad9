/*
 * Carries the same class, teaching design and course ids as the class chat request, plus
 * studentId, so one request names both a lesson and a student. Unset fields stay null.
 */
package com.edu.message.model.http.bean;

import java.io.Serializable;

/**
 * Body of /chat/teamChatRecord: the group discussion of one lesson for one student.
 */
public class ReqTeamChatRecord implements Serializable {

    private String classId;
    private String teachingDesignId;
    private String courseId;
    /**
     * studentId is the only field this request has beyond the class chat request.
     */
    private String studentId;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getTeachingDesignId() {
        return teachingDesignId;
    }

    public void setTeachingDesignId(String teachingDesignId) {
        this.teachingDesignId = teachingDesignId;
    }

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
}
