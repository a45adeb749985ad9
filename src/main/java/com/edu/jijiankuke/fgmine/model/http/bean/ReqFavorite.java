/*
 * Holds the course, resource type, student and paging values of one favourites request as a
 * mutable serializable bean.
 */
package com.edu.jijiankuke.fgmine.model.http.bean;

import java.io.Serializable;

/**
 * Page request for favourites of one resource type.
 */
public class ReqFavorite implements Serializable {

    private String courseId;
    /**
     * resourceType is an int code whose values are not defined here; when unset it reads as 0, as
     * do pageNum and pageSize.
     */
    private int resourceType;
    /**
     * studentId and courseId read as null until set.
     */
    private String studentId;
    private int pageNum;
    private int pageSize;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
