/*
 * Carries the three ids (class, teaching design and course) that select a class chat history. It
 * is a serializable bean with no checks, so any id left unset stays null.
 */
package com.edu.message.model.http.bean;

import java.io.Serializable;

/**
 * Body of /chat/classChatRecord: the class discussion of one lesson.
 */
public class ReqClassChatRecord implements Serializable {

    /**
     * All three ids are Strings, and this class requires none of them.
     */
    private String classId;
    private String teachingDesignId;
    private String courseId;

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
}
