/*
 * Builds a CourseThemeBinding. mapBindings fills a 7-entry array from the root view using viewIds.
 * The private constructor casts the slots in the superclass's argument order and keeps slot 0 as
 * rootLayout. invalidateAll flags the binding and requests a rebind, and executeBindings clears
 * the flag.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.view.clickable.EduButton;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CourseThemeBindingImpl extends CourseThemeBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots run from 1 to 6. For example, R.id.srlTheme is slot 3 and goes in as the
     * SmartRefreshLayout; R.id.tVThemeCreate is slot 5 and is cast to EduButton.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.etSearch, 1);
        viewIds.put(R.id.tvType, 2);
        viewIds.put(R.id.srlTheme, 3);
        viewIds.put(R.id.rvThemeList, 4);
        viewIds.put(R.id.tVThemeCreate, 5);
        viewIds.put(R.id.tvNoneData, 6);
    }

    /**
     * -1 until the constructor's invalidateAll sets 0x2; executeBindings brings it to 0.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public CourseThemeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: index 0 plus the six ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private CourseThemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (RecyclerView) bindings[4],
                (SmartRefreshLayout) bindings[3], (EduButton) bindings[5],
                (TextView) bindings[6], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag is cleared, then setRootTag stores this binding on root. invalidateAll comes
        // last.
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
     * Stores nothing and leaves dirtyFlags unchanged, so no rebind follows.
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
