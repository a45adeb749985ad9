/*
 * Concrete data-binding class for the course result layout. The public constructor maps the
 * inflated view tree into a 22-slot array, with the root at index 0 and the twenty-one id'd views
 * at the indices set in the static block. The private constructor casts each slot into the
 * matching AbstractCourseResultBinding argument. Dirty flags follow the usual cycle: invalidateAll
 * sets them and schedules a rebind, executeBindings clears them, and no view values are written.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.view.SpannableTextView;
import com.edu.framework.view.clickable.EduButton;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;

public class CourseResultBinding extends AbstractCourseResultBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices start at 1 because slot 0 holds the root view.
        sViewsWithIds.put(R.id.inTitle, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.cyView, 3);
        sViewsWithIds.put(R.id.viewOne, 4);
        sViewsWithIds.put(R.id.tVTitle, 5);
        sViewsWithIds.put(R.id.tVInfo, 6);
        sViewsWithIds.put(R.id.tVSubjectType, 7);
        sViewsWithIds.put(R.id.viewLine, 8);
        sViewsWithIds.put(R.id.tVEndTime, 9);
        sViewsWithIds.put(R.id.tVEndTimeToast, 10);
        sViewsWithIds.put(R.id.tvScore, 11);
        sViewsWithIds.put(R.id.tVScoreToast, 12);
        sViewsWithIds.put(R.id.tvCount, 13);
        sViewsWithIds.put(R.id.viewTwo, 14);
        sViewsWithIds.put(R.id.tVScoreTitle, 15);
        sViewsWithIds.put(R.id.ly, 16);
        sViewsWithIds.put(R.id.tvCountTitle, 17);
        sViewsWithIds.put(R.id.tvTimeTitle, 18);
        sViewsWithIds.put(R.id.tvScoretitle, 19);
        sViewsWithIds.put(R.id.rvResultList, 20);
        sViewsWithIds.put(R.id.btnStart, 21);
    }

    // views
    private final ConstraintLayout mRootView;

    // status bit flags
    private long mDirtyFlags = -1;

    public CourseResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 is the root plus the 21 ids above. An id added to sViewsWithIds with a higher index
        // needs this count raised, or the array is too short for it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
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
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending: after this, hasPendingBindings returns true
            // until executeBindings resets the flags to 0.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only variable id 1 is recognised; any other id returns false.
        if (1 == variableId) {
            setViewModel((CourseVM) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private CourseResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by the index each id got in the static block, not in argument order.
        // For example, btnStart is index 21 and comes first, rvResultList is 20 and tVEndTime is
        // 9.
        super(bindingComponent, root, 0, (EduButton) bindings[21]
                , (ConstraintLayout) bindings[3], (View) bindings[1], (ConstraintLayout) bindings[16]
                , (RecyclerView) bindings[20], (ScrollView) bindings[2]
                , (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[6]
                , (TextView) bindings[15], (TextView) bindings[12], (TextView) bindings[7]
                , (TextView) bindings[5], (SpannableTextView) bindings[13]
                , (TextView) bindings[17], (SpannableTextView) bindings[11]
                , (TextView) bindings[19], (TextView) bindings[18], (View) bindings[8]
                , (View) bindings[4], (View) bindings[14]);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(CourseVM viewModel) {
    }

}
