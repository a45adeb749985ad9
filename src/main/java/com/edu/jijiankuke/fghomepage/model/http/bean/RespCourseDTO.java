/*
 * Holds one sub-major's id and name as a mutable serializable bean. Both stay null until set, and
 * the getters return the stored strings unchanged.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

/**
 * A sub-major of the major filter.
 */
public class RespCourseDTO implements Serializable {

    private String majorId;
    private String majorName;

    public String getMajorId() {
        return majorId;
    }

    public void setMajorId(String majorId) {
        this.majorId = majorId;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }
}
