/*
 * Concrete data-binding class for the home list layout. The public constructor maps the root and
 * two id'd views into a three-slot array, and the private constructor hands slots 1 and 2 to
 * AbstractHomeListBinding. Dirty flags drive the rebind cycle: invalidateAll sets them,
 * executeBindings clears them, and no view values are written.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.vm.HomePageVM;

public class HomeListBinding extends AbstractHomeListBinding {


    /**
     * This is null because the layout has no include tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rvResList, 1);
        sViewsWithIds.put(R.id.tvNoneData, 2);
    }

    // views
    private final ConstraintLayout mRootView;

    // status bit flags
    private long mDirtyFlags = -1;

    public HomeListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the root at 0 plus rvResList at 1 and tvNoneData at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Only id 1 is recognised; other ids return false.
            setViewModel((HomePageVM) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private HomeListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]
                , (TextView) bindings[2]);
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the plain tag the root carried for view lookup before setRootTag stores this
        // binding on it.
        this.mRootView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(HomePageVM viewModel) {
    }

}
