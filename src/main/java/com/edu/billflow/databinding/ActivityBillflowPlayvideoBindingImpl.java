/*
 * Implements data binding for a layout that exposes only its root view and a vm variable. The
 * public constructor maps the views and hands the root to the base class. It then calls
 * invalidateAll, which marks work pending and requests a rebind. executeBindings only clears
 * mDirtyFlags and writes nothing to views. setVm stores nothing, so the bound model has no effect
 * on the layout.
 */
package com.edu.billflow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.edu.billflow.BR;
import com.edu.billflow.vm.BillFlowVM;

/**
 * 账单流程布局绑定实现
 */
public class ActivityBillflowPlayvideoBindingImpl extends ActivityBillflowPlayvideoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1 with all bits set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityBillflowPlayvideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps one binding with no included layouts and no id table, so bindings[0] is the root
        // layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the pending bit, then requestRebind schedules a later executeBindings that
            // clears it again.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = false;
        // Only BR.vm is accepted. Other ids return false so the caller knows the variable was
        // not taken. A value that is not a BillFlowVM throws ClassCastException.
        if (BR.vm == variableId) {
            setVm((BillFlowVM) variable);
            result = true;
        }
        return result;
    }

    public void setVm(BillFlowVM Vm) {
        // 如果需要可在此设置 Vm
    }

    private ActivityBillflowPlayvideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]);
        // Clears the root's tag left by mapping and tags the root with this binding. invalidateAll
        // comes last so rootLayout is already assigned when the rebind is scheduled.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
