/*
 * Concrete data-binding class for the study statistics layout. The public constructor maps the
 * inflated tree into a six-slot array, with the root at 0 and the five id'd views at 1 to 5, and
 * the private constructor casts those slots into the AbstractCourseInfoBinding fields. A long of
 * dirty flags drives the rebind cycle: invalidateAll makes it non-zero and requests a rebind,
 * hasPendingBindings reports any non-zero value, and executeBindings only clears it, writing
 * nothing to the views.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.edu.framework.view.SpannableTextView;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;

public class ActivityStudyStatisticsBindingImpl extends AbstractCourseInfoBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.inTitle, 1);
        sViewsWithIds.put(R.id.viewInfo, 2);
        sViewsWithIds.put(R.id.tvProgress, 3);
        sViewsWithIds.put(R.id.tvStudyTime, 4);
        sViewsWithIds.put(R.id.tvWatchCountInfo, 5);
    }

    // views
    private final ConstraintLayout mRootView;

    // status bit flags
    private long mDirtyFlags = -1;

    public ActivityStudyStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the array size: the root plus the five ids above. An id added to the map needs this
        // count raised too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags start at -1, with all bits set, so pending work is reported until this
            // first run.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((CourseVM) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private ActivityStudyStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1]
                , (SpannableTextView) bindings[3], (SpannableTextView) bindings[4]
                , (SpannableTextView) bindings[5], (ConstraintLayout) bindings[2]);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(CourseVM viewModel) {
    }

}
