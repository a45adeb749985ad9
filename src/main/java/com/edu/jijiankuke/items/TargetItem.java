/*
 * Leaf of the expandable list: a title and target pair with no children, shown under LinkItem as
 * item type 2.
 */
package com.edu.jijiankuke.items;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TargetItem implements MultiItemEntity {
    private String title;
    private String target;

    public TargetItem(String title, String target) {
        this.title = title;
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public String getTarget() {
        return target;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
