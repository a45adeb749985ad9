/*
 * Concrete binding for the title bar layout. sViewsWithIds maps four view ids to slots 1 to 4 of
 * the 5-slot array from mapBindings, and slot 0 is the ConstraintLayout root. No variables are
 * bound to views, so executeBindings only clears the dirty flags, and hasPendingBindings reports
 * those flags under synchronized(this).
 */
package com.edu.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.edu.course.BuildConstants;
import com.edu.course.ViewIds;
import com.edu.course.vm.CourseVM;

public class LayoutTitleBindingImpl extends LayoutTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes, so null is passed on to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.imgBack, 1);
        sViewsWithIds.put(ViewIds.tvTitleName, 2);
        sViewsWithIds.put(ViewIds.img_netty_state, 3);
        sViewsWithIds.put(ViewIds.tvTitleInfo, 4);
    }
    private long mDirtyFlags;
    private final ConstraintLayout mRootView;

    public LayoutTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by table number, not table order: 1 is the back image, 3 the state image,
        // 4 the info text and 2 the name text. This matches LayoutTitleBinding's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // -1 marks all flag bits as pending until invalidateAll runs.
        this.mDirtyFlags = -1;
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Construction ends with the flag set to 2 and a rebind requested.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 绑定数据，重置标记位
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The same rule as the fragment binding applies: BuildConstants.VALUE takes a CourseVM,
        // and any other id returns false.
        if (BuildConstants.VALUE == variableId) {
            setViewModel((CourseVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CourseVM ViewModel) {
    }

}
