/*
 * Question-side data for one blank of a bill, parallel in shape to BlankAnswer. It holds an id,
 * text and tag, an attached TemplateElementEntity, a score, and int codes for area, bg, blankType,
 * edit and show.
 */
package com.edu.libsubject.core.impl.bill.data;

import com.edu.framework.db.entity.subject.bill.TemplateElementEntity;

import java.io.Serializable;

public class BlankData implements Serializable {
    /**
     * All the int codes default to 0 and are stored without range checks.
     */
    private int area;
    private int bg;
    private int blankType;
    private int edit;
    private String id;
    private float score;
    private int show;
    private String tag;
    /**
     * Held as given. This class does not look it up from id or tag.
     */
    private TemplateElementEntity templateEntity;
    private String text;

    public int getArea() {
        return area;
    }

    public int getBg() {
        return bg;
    }

    public int getBlankType() {
        return blankType;
    }

    public int getEdit() {
        return edit;
    }

    public String getId() {
        return id;
    }

    public float getScore() {
        return score;
    }

    public int getShow() {
        return show;
    }

    public String getTag() {
        return tag;
    }

    public TemplateElementEntity getTemplateEntity() {
        return templateEntity;
    }

    public String getText() {
        return text;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public void setBlankType(int blankType) {
        this.blankType = blankType;
    }

    public void setEdit(int edit) {
        this.edit = edit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTemplateEntity(TemplateElementEntity templateEntity) {
        this.templateEntity = templateEntity;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // Prints only id, text and show. For example, id "b1", text "Total" and show 1 give
        // "b1,Total,1". A null text prints as "null".
        return String.format("%s,%s,%s", id, text, show);
    }
}
