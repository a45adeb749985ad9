/*
 * Serializable node for a subject-group tree: each instance carries an id, an int exercise type, a
 * favorite flag and two sort values, and may hold child nodes of the same class. Lists of these
 * are handed to the local store by TaskRepository's subject-group request.
 */
package com.edu.course.model.http.bean;

import java.io.Serializable;
import java.util.List;

public class RespSubjectGroup implements Serializable {
    /**
     * Children use this same class, so nesting can reach any depth; the field stays null until a
     * list is set.
     */
    private List<RespSubjectGroup> childIdList;
    private int                    exerciseType;
    private String                 id;
    private int                    isFavorite;
    /**
     * Two separate sort values are kept; this class applies neither ordering itself.
     */
    private int                    normalSort;
    private int                    sort;

    public List<RespSubjectGroup> getChildIdList() {
        return childIdList;
    }

    public int getExerciseType() {
        return exerciseType;
    }

    public String getId() {
        return id;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public int getNormalSort() {
        return normalSort;
    }

    public int getSort() {
        return sort;
    }

    public void setChildIdList(List<RespSubjectGroup> childIdList) {
        this.childIdList = childIdList;
    }

    public void setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setNormalSort(int normalSort) {
        this.normalSort = normalSort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
