/*
 * Top level of a three-level expandable list for BaseRecyclerViewAdapterHelper. It holds a label
 * and value pair with LinkItem children.
 */
package com.edu.jijiankuke.items;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LabelItem extends AbstractExpandableItem<LinkItem> implements MultiItemEntity {
    private String label;
    private String value;


    public LabelItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int getItemType() {
        // Type 0 differs from LinkItem's 1 and TargetItem's 2, so the adapter can tell the levels
        // apart.
        return 0;
    }
}
