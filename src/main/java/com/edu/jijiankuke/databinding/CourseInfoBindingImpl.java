/*
 * Builds a CourseInfoBinding. mapBindings fills a 9-entry array from the root view using the
 * viewIds table. The private constructor casts the slots in the superclass's argument order and
 * keeps slot 0 as rootLayout. invalidateAll flags the binding and requests a rebind, and
 * executeBindings clears the flag. No observable fields are watched.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;

public class CourseInfoBindingImpl extends CourseInfoBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots run from 1 to 8. For example, R.id.cyView is slot 2, cast to the ConstraintLayout
     * argument, and R.id.viewInfo is slot 3, passed as the last View argument.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.inTitle, 1);
        viewIds.put(R.id.cyView, 2);
        viewIds.put(R.id.viewInfo, 3);
        viewIds.put(R.id.tvDear, 4);
        viewIds.put(R.id.tvTitle, 5);
        viewIds.put(R.id.tvStudent, 6);
        viewIds.put(R.id.tvInfo, 7);
        viewIds.put(R.id.tvStatus, 8);
    }

    /**
     * Starts at -1 (all bits set). The constructor's invalidateAll changes it to 0x2, and
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public CourseInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots: index 0 plus the eight ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    private CourseInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (View) bindings[1], (TextView) bindings[4], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[5], (View) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root tag is cleared before setRootTag stores this binding on root. invalidateAll
        // runs last, once all fields are set.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Only id 1 with a CourseVM is accepted. A value of the wrong type throws
            // ClassCastException, and any other id returns false.
            setVm((CourseVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(CourseVM Vm) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
