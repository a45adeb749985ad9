package com.edu.jijiankuke.fgreview.model.http.bean;

import java.io.Serializable;

/**
 * Page request for the past exams of the review tab.
 */
public class ReviewDto implements Serializable {

    private int pageNum;
    private int pageSize;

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
