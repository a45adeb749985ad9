/*
 * Serializable update payload holding a list of KnowledgeListVo entries, an int pass rate, an int
 * source type and an update time, each with a plain getter and setter.
 */
package com.edu.review.model.http.bean;

import java.io.Serializable;
import java.util.List;

public class UpdateZipVo implements Serializable {

    private List<KnowledgeListVo> knowledgeList;

    private int passRate;

    private int sourceType;

    /**
     * A boxed Long, so it stays null until set, and unboxing it into a long without a null check
     * throws NullPointerException.
     */
    private Long updateTime;

    public List<KnowledgeListVo> getKnowledgeList() {
        return knowledgeList;
    }

    public int getPassRate() {
        return passRate;
    }

    public int getSourceType() {
        return sourceType;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setKnowledgeList(List<KnowledgeListVo> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }

    public void setPassRate(int passRate) {
        this.passRate = passRate;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
