/*
 * Serializable API bean holding an id, a name and the ids of its exercises, with plain getters and
 * setters and no checks.
 */
package com.edu.voucher.model.http.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 子考点
 */
public class SubKpVo implements Serializable {

    /**
     * Exercise ids are kept as strings; the list is null until set and is returned without
     * copying.
     */
    private List<String> exerciseIds;
    private String id;
    private String name;

    public List<String> getExerciseIds() {
        return exerciseIds;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setExerciseIds(List<String> exerciseIds) {
        this.exerciseIds = exerciseIds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
