/*
 * Concrete data-binding class for the error list layout, whose title is an included layout with
 * its own binding. sIncludes tells mapBindings to place that child binding in slot 1 of an
 * eight-slot array; the root takes slot 0 and the other id'd views take slots 2 to 7.
 * executeBindings, hasPendingBindings, invalidateAll and setLifecycleOwner each act on this
 * binding and then on the child, so the two stay in step.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgmine.vm.MineVM;

public class ErrorListBinding extends AbstractErrorListBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);

    private static final SparseIntArray sViewsWithIds;

    static {
        // Under the root view (index 0), the include tagged item_title_style_two_layout gets slot
        // 1. mapBindings stores its binding there rather than a view, which is why slot 1 is cast
        // to TitleStyleTwoBinding.
        sIncludes.setIncludes(0, new String[]{"item_title_style_two_layout"}, new int[]{1}, new int[]{R.layout.item_title_style_two_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvErrorContentList, 2);
        sViewsWithIds.put(R.id.tvNoneData, 3);
        sViewsWithIds.put(R.id.cl_bottom, 4);
        sViewsWithIds.put(R.id.tvTotalCount, 5);
        sViewsWithIds.put(R.id.btnDeleteAll, 6);
        sViewsWithIds.put(R.id.btnDelete, 7);
    }

    // views
    private final ConstraintLayout mRootView;

    // status bit flags
    private long mDirtyFlags = -1;

    public ErrorListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titleStyleTwo);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Work pending in the included title counts as pending for this binding too.
        if (titleStyleTwo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This uses 4 where the include-free bindings use 2; any non-zero value marks pending
            // work.
            mDirtyFlags = 4;
        }
        titleStyleTwo.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleStyleTwo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((MineVM) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private ErrorListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[7]
                , (Button) bindings[6], (ConstraintLayout) bindings[4], (TitleStyleTwoBinding) bindings[1]
                , (RecyclerView) bindings[2], (TextView) bindings[3], (TextView) bindings[5]);
        // Makes this binding the title binding's container, so rebinds it requests go through this
        // parent. It needs titleStyleTwo already set by the super call.
        setContainedBinding(titleStyleTwo);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(MineVM viewModel) {
    }

}
