/*
 * Holds one entry for the question pages. It is either an image stem, where isPic is true and
 * content carries the image source, or a text stem with a sub-question text and its zero-based
 * index.
 */
package com.edu.libsubject.core.view.data;

import java.io.Serializable;

public class QuestionData implements Serializable {

    /**
     * 序号
     */
    private int index;

    /**
     * 主题干（图片）
     */
    private boolean isPic;

    /**
     * 主题干
     */
    private String content;

    /**
     * 子题题干
     */
    private String subContent;

    /**
     * Builds an image or stem-only entry; index stays 0 and subContent stays null.
     */
    public QuestionData(boolean isPic, String content) {
        this.isPic = isPic;
        this.content = content;
    }

    /**
     * Always builds a text entry. The adapter reads a null content here as a sub-question with no
     * main stem.
     */
    public QuestionData(int index, String content, String subContent) {
        this.isPic = false;
        this.index = index;
        this.content = content;
        this.subContent = subContent;
    }

    public String getContent() {
        return content;
    }

    public int getIndex() {
        return index;
    }

    public String getSubContent() {
        return subContent;
    }

    public boolean isPic() {
        return isPic;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPic(boolean pic) {
        isPic = pic;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }
}
