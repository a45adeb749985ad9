/*
 * Expandable row whose children are ListItems, so rows can nest to any depth. Only key is set at
 * construction; the other fields stay null until their setters are called. getItemType returns
 * whatever setItemType stored, so one class can serve several layouts.
 */
package com.edu.jijiankuke.items;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ListItem extends AbstractExpandableItem<ListItem> implements MultiItemEntity {
    private String imageUrl;
    private String subtitle;
    private String summary;
    private int itemType;
    private String link;
    private String key;
    private String content;

    public ListItem(String t) {
        this.key = t;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public int getItemType() {
        // This is 0 if setItemType was never called, the same value LabelItem reports.
        return itemType;
    }

    public String getLink() {
        return link;
    }

    public String getKey() {
        return key;
    }

    public String getContent() {
        return content;
    }

    public void setSubtitle(String v) {
        this.subtitle = v;
    }

    public void setSummary(String v) {
        this.summary = v;
    }

    public void setItemType(int v) {
        this.itemType = v;
    }

    public void setLink(String v) {
        this.link = v;
    }

    public void setContent(String v) {
        this.content = v;
    }

    // The value is accepted but not stored.
    public void setTag(String v) {
    }

    // The value is accepted but not stored.
    public void setRemark(String v) {
    }

    // The value is accepted but not stored.
    public void setNote(String v) {
    }
}
