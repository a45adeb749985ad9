/*
 * Middle level of the expandable list: a name and url pair whose children are TargetItems,
 * reported to the adapter as item type 1.
 */
package com.edu.jijiankuke.items;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LinkItem extends AbstractExpandableItem<TargetItem> implements MultiItemEntity {
    private String name;
    private String url;

    public LinkItem(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
