/*
 * Serializable bean holding four strings, courseKnowResourceId, courseSemesterId, studyProgressId
 * and totalTime, with pass-through accessors; each is null until set.
 */
package com.edu.framework.model.http.bean;

import java.io.Serializable;

public class CoursewareBehaviorDto implements Serializable {
    private String courseKnowResourceId;
    private String courseSemesterId;
    private String studyProgressId;
    /**
     * totalTime is text, not a number, so a caller must format it before setTotalTime and parse it
     * before any arithmetic.
     */
    private String totalTime;

    public String getCourseKnowResourceId() {
        return courseKnowResourceId;
    }

    public String getCourseSemesterId() {
        return courseSemesterId;
    }

    public String getStudyProgressId() {
        return studyProgressId;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setCourseKnowResourceId(String courseKnowResourceId) {
        this.courseKnowResourceId = courseKnowResourceId;
    }

    public void setCourseSemesterId(String courseSemesterId) {
        this.courseSemesterId = courseSemesterId;
    }

    public void setStudyProgressId(String studyProgressId) {
        this.studyProgressId = studyProgressId;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }
}
