// Stand-in for BaseRecyclerViewAdapterHelper 2.x's entity.IExpandable (not served as 2.x): an item whose sub
// items the adapter shows under it while it is expanded.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** The item's depth in the tree; items that don't say are at the top. */
    default int getLevel() {
        return 0;
    }
}
