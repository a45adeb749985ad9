/*
 * Holds the page number, page size and student id of one request as a mutable serializable bean.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

/**
 * Page request for the online papers.
 */
public class OnLineDto implements Serializable {

    /**
     * Both paging ints default to 0 when not set, so an unset page number or size goes out as 0.
     */
    private int pageNum;
    private int pageSize;
    private String studentId;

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

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
