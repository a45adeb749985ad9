/*
 * Binds the favourites list layout: mapBindings walks the inflated root once and fills an array
 * indexed by the slot numbers in sViewsWithIds, and the constructor takes the RecyclerView and the
 * empty-data TextView from it. The layout has no variables or expressions, so executeBindings does
 * nothing and no binding is ever pending.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.jijiankuke.R;

/**
 * Binding of fragment_collection_common: the favourites list and its empty text.
 */
public class MineListBinding extends ViewDataBinding {
    /**
     * Gives each view id its slot in the bindings array, with slot 0 taken by the root. The size 3
     * passed to mapBindings must stay above the largest slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rvResList, 1);
        sViewsWithIds.put(R.id.tvNoneData, 2);
    }

    public final RecyclerView rvResList;
    public final TextView tvNoneData;

    public MineListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MineListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvResList = (RecyclerView) bindings[1];
        this.tvNoneData = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts only variable id 1 and returns false for any other. Nothing in the layout reads
        // the value.
        return variableId == 1;
    }
}
