/*
 * Builds the two typed views of AbstractResListBinding from an inflated layout. mapBindings fills
 * a three-slot array from sViewsWithIds; the private constructor casts slots 1 and 2 into the
 * parent's list and label parameters, then clears the root's tag, registers the binding on the
 * root and requests a first bind. setVariable accepts a MineVM under id 1, and executeBindings
 * only resets the dirty value.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.edu.jijiankuke.R;

public class ResListBindingImpl extends AbstractResListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only two ids are registered, rvResList at slot 1 and tvNoneData at slot 2. They become
        // the parent fields resList and noneDataView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvResList, 1);
        sViewsWithIds.put(R.id.tvNoneData, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mBoundView0;

    public ResListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 covers the root slot plus the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ResListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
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
                // 0x2 marks a bind as pending, so hasPendingBindings returns true. With no
                // expressions, executeBindings only resets the value to zero.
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
        if (1 == variableId) {
            setMineVM((com.edu.jijiankuke.fgmine.vm.MineVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMineVM(@Nullable com.edu.jijiankuke.fgmine.vm.MineVM mineVM) {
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
