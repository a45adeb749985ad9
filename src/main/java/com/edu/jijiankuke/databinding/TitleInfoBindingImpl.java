/*
 * Builds the views passed to the NoDataBaseBinding constructor from an inflated layout.
 * mapBindings fills a three-slot array, and slots 1 and 2 are cast to a View and a TextView; then
 * the root's tag is cleared, the binding is registered on the root and a first bind is requested.
 * setVariable accepts a CourseVM under id 1, and the dirty value moves from 0x2 after
 * invalidateAll to zero after executeBindings.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.edu.jijiankuke.R;

public class TitleInfoBindingImpl extends NoDataBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // inTitle takes slot 1 and tvInfo slot 2; slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inTitle, 1);
        sViewsWithIds.put(R.id.tvInfo, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mBoundView0;

    public TitleInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root slot plus the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitleInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An object that is not a CourseVM under id 1 throws ClassCastException. Every other id
        // returns false and changes nothing.
        if (1 == variableId) {
            setCourseVM((com.edu.jijiankuke.fgcourse.vm.CourseVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCourseVM(@Nullable com.edu.jijiankuke.fgcourse.vm.CourseVM courseVM) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
