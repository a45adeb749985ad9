/*
 * Bundles the course, student, paging and sort values of one request in a mutable serializable
 * bean; nothing here validates them.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

/**
 * Page request for tasks and practices; sort is the sort order as text.
 */
public class ReqTask implements Serializable {

    private String courseId;
    private String studentId;
    /**
     * pageNum and pageSize are primitives and read as 0 unless set, while the id fields and sort
     * read as null.
     */
    private int pageNum;
    private int pageSize;
    /**
     * The sort order is plain text, so any ordering rule lives with whoever reads it.
     */
    private String sort;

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

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
