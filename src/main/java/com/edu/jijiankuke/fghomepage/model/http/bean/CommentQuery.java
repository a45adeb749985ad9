/*
 * Bundles the parameters of a paged comment lookup: the course semester, the theme, and the page
 * number and size.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so the default one is derived from the class shape and
 * changes when fields are added or removed.
 */
public class CommentQuery implements Serializable {

    private String courseSemesterId;

    /**
     * Page number and size are boxed, so they are null until set rather than 0, and unboxing an
     * unset value throws NullPointerException.
     */
    private Integer pageNum;

    private Integer pageSize;

    private String themeId;

    public String getCourseSemesterId() {
        return courseSemesterId;
    }

    public void setCourseSemesterId(String courseSemesterId) {
        this.courseSemesterId = courseSemesterId;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }
}
