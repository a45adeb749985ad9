/*
 * Binds a task list layout that holds only a refresh layout and a list inside its root; there are
 * no includes and no binding expressions. mapBindings fills a three-slot array, with the root at
 * 0, srlTask at 1 and rc_course at 2. The private constructor hands the two views to
 * TaskListBindingBase. Its variable is typed as PaymentCenterVM. The dirty flag is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.vm.PaymentCenterVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentTaskListBinding extends TaskListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // srlTask maps to slot 1 and rc_course to slot 2, matching the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.srlTask, 1);
        sViewsWithIds.put(R.id.rc_course, 2);
    }

    private final ConstraintLayout rootLayout;
    /**
     * -1 reports pending work before the first pass; the flag is guarded by the instance lock.
     */
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    public FragmentTaskListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 != variableId) {
            return false;
        }

        setVm((PaymentCenterVM) variable);

        return true;
    }

    private FragmentTaskListBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]  // rc_course
                , (SmartRefreshLayout) bindings[1]  // srlTask
        );

        rootLayout = (ConstraintLayout) bindings[0];  // rootLayout

        // The plain mapping tag is cleared, and setRootTag then attaches this binding to the root.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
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

    /**
     * Nothing is stored, so a call has no effect on the views or the dirty flag.
     */
    public void setVm(PaymentCenterVM vm) {
        // The layout binds no expressions to the view model.
    }
}
