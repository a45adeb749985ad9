/*
 * Serializable tree node: each node has an id, ints for favourite, sort, normalSort and type, and
 * a list of child nodes of the same class. Two sort values are stored side by side, and nothing
 * here chooses between them.
 */
package com.edu.review.model.http.bean;

import java.io.Serializable;
import java.util.List;

public class SubjectGroupVo implements Serializable {

    /**
     * Despite the name, this holds full child nodes rather than ids; a null list and an empty list
     * both leave the node without children, and serializing a node also serializes its whole
     * subtree.
     */
    private List<SubjectGroupVo> childIdList;

    private String id;

    private int isFavorite;

    private int normalSort;

    private int sort;

    private int type;

    public List<SubjectGroupVo> getChildIdList() {
        return childIdList;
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

    public int getType() {
        return type;
    }

    public void setChildIdList(List<SubjectGroupVo> childIdList) {
        this.childIdList = childIdList;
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

    public void setType(int type) {
        this.type = type;
    }
}
