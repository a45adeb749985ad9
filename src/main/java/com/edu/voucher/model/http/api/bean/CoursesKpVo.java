/*
 * Serializable API bean holding an id, a name and a list of SubKpVo children, with plain getters
 * and setters; the getter returns the stored list reference itself.
 */
package com.edu.voucher.model.http.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 考点
 */
public class CoursesKpVo implements Serializable {
    private String id;
    private String name;
    /**
     * Stays null until setSubKpList is called; no empty default is created.
     */
    private List<SubKpVo> subKpList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SubKpVo> getSubKpList() {
        return subKpList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubKpList(List<SubKpVo> subKpList) {
        this.subKpList = subKpList;
    }
}
