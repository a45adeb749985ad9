package com.edu.review.model.http.bean;

import java.io.Serializable;

/**
 * One course the student may practise in the rush levels (v430/paper/getOrderCourse).
 */
public class CourseVo implements Serializable {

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
