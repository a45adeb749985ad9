package com.edu.jijiankuke.fgcourse.model.http.bean;

import java.io.Serializable;

/**
 * A question group of a course exam paper, in paper order.
 */
public class CourseSubjectGroupVo implements Serializable {

    private String id;
    private int sort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
