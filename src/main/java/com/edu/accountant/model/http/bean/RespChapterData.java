/*
 * Serializable holder for one record of a course tree, with only getters and setters and no
 * checks. Fields stay null or 0 until they are set.
 */
package com.edu.accountant.model.http.bean;

import java.io.Serializable;

/**
 * One knowledge point of a course (studies/getKnowledgePoints): upperId "0" for a chapter, isLeaf 0 for a section with children.
 */
public class RespChapterData implements Serializable {

    private String id;
    private String upperId;
    private String name;
    /**
     * A primitive int, so it reads 0 when the value was never set.
     */
    private int sort;
    /**
     * An int flag rather than a boolean. The existing description gives 0 as the value for a node
     * that has children.
     */
    private int isLeaf;
    /**
     * Like isLeaf, a primitive int that defaults to 0 when never set.
     */
    private int finished;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpperId() {
        return upperId;
    }

    public void setUpperId(String upperId) {
        this.upperId = upperId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(int isLeaf) {
        this.isLeaf = isLeaf;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }
}
