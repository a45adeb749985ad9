/*
 * Collection fragment that supplies a CollectionAdapter with the collection item layout and no
 * initial data. Subclasses still provide the collection type and the item click action.
 */
package com.edu.jijiankuke.fgmine.ui.base;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgmine.ui.records.CollectionAdapter;

/**
 * 收藏
 */
public abstract class CollectionFragment extends
        BaseCollectionFragment {

    @Override
    protected BaseCollectionAdapter createAdapter() {
        return new CollectionAdapter(R.layout.item_collection_layout, null);
    }

}
