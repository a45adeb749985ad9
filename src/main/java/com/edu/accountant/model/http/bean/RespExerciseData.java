/*
 * Serializable holder for one exercise, with an id, a numeric type and an optional list of nested
 * exercises of the same class.
 */
package com.edu.accountant.model.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An exercise of a knowledge point; a type 7 exercise holds its sub-exercises in childIdList.
 */
public class RespExerciseData implements Serializable {

    private String id;
    private int type;
    /**
     * The list has the same type as this holder, so exercises nest with no depth limit. It stays
     * null until set, so readers must check for null before they iterate.
     */
    private List<RespExerciseData> childIdList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<RespExerciseData> getChildIdList() {
        return childIdList;
    }

    public void setChildIdList(List<RespExerciseData> childIdList) {
        this.childIdList = childIdList;
    }
}
