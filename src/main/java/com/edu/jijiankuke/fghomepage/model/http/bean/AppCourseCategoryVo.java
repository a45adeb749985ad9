/*
 * Carries the id and display name of one course-package category as a mutable serializable bean;
 * either field is null until set.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

/**
 * A category of course packages: one payment-centre tab each.
 */
public class AppCourseCategoryVo implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
