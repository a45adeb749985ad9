// Stand-in for BaseRecyclerViewAdapterHelper 2.x's entity.MultiItemEntity (not served as 2.x).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
