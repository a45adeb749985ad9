/*
 * Serializable record for one sub-question of an entry subject, holding an id, an index, question
 * text, image sources, several float score fields, a judge type and a list of EntryGroupData
 * groups. Setters store values as given, with no range or null checks. Lists are kept by
 * reference, so a change made through a list returned by a getter shows up in this object.
 */
package com.edu.libsubject.core.impl.entry.data;

import java.io.Serializable;
import java.util.List;

public class EntrySubData implements Serializable {

    private float amountScore;
    private String id;
    private int index;
    private String text;
    private int judgeType;
    private float primaryScore;
    private float score;
    private float secondaryScore;
    private List<String> imgSrc;
    /**
     * Java serialization writes this list and its groups along with the record, so every type
     * reachable from here must itself be serializable, or writing fails.
     */
    private List<EntryGroupData> entryGroupList;

    public float getAmountScore() {
        return amountScore;
    }

    public List<EntryGroupData> getEntryGroupList() {
        return entryGroupList;
    }

    public String getId() {
        return id;
    }

    public List<String> getImgSrc() {
        return imgSrc;
    }

    public int getIndex() {
        return index;
    }

    public int getJudgeType() {
        return judgeType;
    }

    public float getPrimaryScore() {
        return primaryScore;
    }

    public float getScore() {
        return score;
    }

    public float getSecondaryScore() {
        return secondaryScore;
    }

    public String getText() {
        return text;
    }

    public void setAmountScore(float amountScore) {
        this.amountScore = amountScore;
    }

    public void setEntryGroupList(List<EntryGroupData> entryGroupList) {
        this.entryGroupList = entryGroupList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgSrc(List<String> imgSrc) {
        this.imgSrc = imgSrc;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setJudgeType(int judgeType) {
        this.judgeType = judgeType;
    }

    public void setPrimaryScore(float primaryScore) {
        this.primaryScore = primaryScore;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSecondaryScore(float secondaryScore) {
        this.secondaryScore = secondaryScore;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // Only the text and the group list are printed; ids and scores are left out.
        return String.format("question:%s,entryGroupList:%s", text, entryGroupList);
    }
}
