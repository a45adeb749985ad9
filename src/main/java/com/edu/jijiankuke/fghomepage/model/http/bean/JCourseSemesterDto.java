/*
 * Holds a semester's id, courseSemesterId and name as a mutable serializable bean.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

/**
 * One semester (run) of a course.
 */
public class JCourseSemesterDto implements Serializable {

    private String id;
    /**
     * Kept apart from id; the two are set independently and nothing here keeps them equal.
     */
    private String courseSemesterId;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseSemesterId() {
        return courseSemesterId;
    }

    public void setCourseSemesterId(String courseSemesterId) {
        this.courseSemesterId = courseSemesterId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
