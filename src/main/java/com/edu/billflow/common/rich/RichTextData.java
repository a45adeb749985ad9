/*
 * Serializable holder for rich text: a text string plus a list of image sources. toJsonString
 * writes it with fastjson, whose getter-derived keys "text" and "imgSrc" are what RichTextParser
 * looks for when reading it back.
 */
package com.edu.billflow.common.rich;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class RichTextData implements Serializable{

    private String text;
    private List<String> imgSrc;

    public RichTextData() {
    }

    public RichTextData(String text) {
        this.text = text;
    }

    public List<String> getImgSrc() {
        return imgSrc;
    }

    public String getText() {
        return text;
    }

    public void setImgSrc(List<String> imgSrc) {
        this.imgSrc = imgSrc;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String toJsonString() {
        return JSON.toJSONString(this);
    }

    @Override
    public String toString() {
        // Returns only the text, which may be null; the images are not included.
        return text;
    }
}
