/*
 * Holds one node of the knowledge tree. It is Serializable, so a whole chapter and its sections
 * can be passed as one object, but this works only if the list held in blist is itself
 * serializable.
 */
package com.edu.review.model.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A chapter of a level pack (rush/updateTime knowledgeList) with its sections in blist; a section names its chapter in upperId.
 */
public class KnowledgeListVo implements Serializable {

    private String id;
    private String upperId;
    private String name;
    /**
     * A sort that is never set reads as 0.
     */
    private int sort;
    /**
     * Null until it is set. Its element type is this class, so a section could in turn hold its
     * own sections.
     */
    private List<KnowledgeListVo> blist;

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

    public List<KnowledgeListVo> getBlist() {
        return blist;
    }

    public void setBlist(List<KnowledgeListVo> blist) {
        this.blist = blist;
    }
}
