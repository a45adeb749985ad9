/*
 * Builds a MyCourseTestBinding. mapBindings fills a 4-entry array from viewIds. The private
 * constructor casts slots 2, 1 and 3 for the superclass and keeps slot 0 as rootLayout.
 * invalidateAll flags the binding and requests a rebind, and executeBindings clears the flag.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyCourseTestBindingImpl extends MyCourseTestBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.srlMyCourseTest, 1);
        viewIds.put(R.id.rvMyCourseTestList, 2);
        viewIds.put(R.id.tvNoneData, 3);
    }

    /**
     * -1 until invalidateAll sets 0x2 in the constructor; executeBindings clears it.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public MyCourseTestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: index 0 plus the three ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private MyCourseTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (SmartRefreshLayout) bindings[1], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag is cleared before setRootTag stores this binding on root. invalidateAll runs
        // after all fields are set.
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
            // Only id 1 with a CourseVM is accepted. Another type throws ClassCastException, and
            // any other id returns false.
            setVm((CourseVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Keeps nothing and does not touch dirtyFlags, so a new vm causes no rebind.
     */
    public void setVm(CourseVM Vm) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
