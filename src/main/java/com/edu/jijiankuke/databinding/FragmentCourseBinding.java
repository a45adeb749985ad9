/*
 * Binds a course list layout with a header, a search box and a refreshable list; the layout has no
 * includes and no binding expressions. The public constructor asks mapBindings for a 15-slot
 * array, with slot 0 as the root and slots 1 to 14 as the views listed in sViewsWithIds. The
 * private constructor passes those views to AbstractSearchListBinding. invalidateAll sets a dirty
 * flag and requests a rebind. executeBindings only clears the flag, so hasPendingBindings returns
 * false until invalidateAll runs again.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.view.clickable.EduImageButton;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentCourseBinding extends AbstractSearchListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a view id to its slot in the bindings array. For example,
        // R.id.btn_search goes to slot 9, which the private constructor casts to Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewTop, 1);
        sViewsWithIds.put(R.id.headerBg, 2);
        sViewsWithIds.put(R.id.imgHeader, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvMyCourse, 5);
        sViewsWithIds.put(R.id.viewBg, 6);
        sViewsWithIds.put(R.id.bgContent, 7);
        sViewsWithIds.put(R.id.et_search, 8);
        sViewsWithIds.put(R.id.btn_search, 9);
        sViewsWithIds.put(R.id.ic_search, 10);
        sViewsWithIds.put(R.id.tvTitleName, 11);
        sViewsWithIds.put(R.id.tvCourseStatus, 12);
        sViewsWithIds.put(R.id.srlTask, 13);
        sViewsWithIds.put(R.id.rc_course, 14);
    }

    private final ConstraintLayout rootLayout;
    /**
     * -1 makes the binding pending from construction. The flag is accessed only under this
     * instance's lock.
     */
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks pending work for hasPendingBindings.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole binding pass, because the layout has no expressions
            // to evaluate.
            dirtyFlags = 0;
        }
    }

    public FragmentCourseBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 != variableId) {
            return false;
        }

        setVm((CourseVM) variable);

        return true;
    }

    private FragmentCourseBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 7
        // (bgContent) comes first and slot 1 (viewTop) last. A localFieldCount of 0 means no
        // observed fields.
        super(bindingComponent, root, 0
                , (View) bindings[7]  // bgContent
                , (Button) bindings[9]  // btn_search
                , (EditText) bindings[8]  // et_search
                , (View) bindings[2]  // headerBg
                , (EduImageButton) bindings[10]  // ic_search
                , (ImageView) bindings[3]  // imgHeader
                , (RecyclerView) bindings[14]  // rc_course
                , (SmartRefreshLayout) bindings[13]  // srlTask
                , (TextView) bindings[12]  // tvCourseStatus
                , (TextView) bindings[5]  // tvMyCourse
                , (TextView) bindings[4]  // tvName
                , (TextView) bindings[11]  // tvTitleName
                , (View) bindings[6]  // viewBg
                , (View) bindings[1]  // viewTop
        );

        rootLayout = (ConstraintLayout) bindings[0];  // rootLayout

        // This clears the root's plain tag from view mapping, and setRootTag then ties this
        // binding to the root view.
        rootLayout.setTag(null);

        setRootTag(root);
        // Marking everything dirty ensures the first scheduled pass runs.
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
     * Nothing is kept, so a call leaves every view and the dirty flag unchanged.
     */
    public void setVm(CourseVM vm) {
        // The layout binds no expressions to the view model.
    }
}
