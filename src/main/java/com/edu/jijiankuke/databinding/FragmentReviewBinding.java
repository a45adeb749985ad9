/*
 * Binds a review screen layout with a header, an average and count summary, three text tabs and a
 * refreshable examination list; there are no includes and no binding expressions. The public
 * constructor asks mapBindings for a 22-slot array, with the root at 0 and the 21 id views at 1 to
 * 21. The private constructor casts each slot to the type ReviewBindingBase expects and passes
 * them in that class's parameter order. A single dirty flag tracks pending work: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.view.SpannableTextView;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgreview.vm.ReviewVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentReviewBinding extends ReviewBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow layout order, from viewTop in slot 1 to rvExaminationList in slot 21. The
        // constructor below relies on these exact numbers for its casts.
        sViewsWithIds.put(R.id.viewTop, 1);
        sViewsWithIds.put(R.id.headerBg, 2);
        sViewsWithIds.put(R.id.imgHeader, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvReport, 5);
        sViewsWithIds.put(R.id.center, 6);
        sViewsWithIds.put(R.id.viewRight, 7);
        sViewsWithIds.put(R.id.lyAverage, 8);
        sViewsWithIds.put(R.id.tvAverage, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.lyCount, 11);
        sViewsWithIds.put(R.id.tvCount, 12);
        sViewsWithIds.put(R.id.lineCenter, 13);
        sViewsWithIds.put(R.id.viewBottom, 14);
        sViewsWithIds.put(R.id.viewCenter, 15);
        sViewsWithIds.put(R.id.tvEmigrated, 16);
        sViewsWithIds.put(R.id.tvIntelligentPush, 17);
        sViewsWithIds.put(R.id.tvPastPapers, 18);
        sViewsWithIds.put(R.id.viewRv, 19);
        sViewsWithIds.put(R.id.srlExamination, 20);
        sViewsWithIds.put(R.id.rvExaminationList, 21);
    }

    private final ConstraintLayout rootLayout;
    /**
     * -1 makes a new binding pending until its first pass. Reads and writes happen under the
     * instance lock.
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

    public FragmentReviewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 != variableId) {
            return false;
        }

        setVm((ReviewVM) variable);

        return true;
    }

    private FragmentReviewBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Traced against the table: slot 21 becomes rvExaminationList, slot 20 srlExamination,
        // slots 9 and 12 the SpannableTextViews tvAverage and tvCount, and slot 15 (viewCenter) is
        // cast to ConstraintLayout. Changing any id's slot above without updating its cast here
        // would pass the wrong view or throw ClassCastException.
        super(bindingComponent, root, 0
                , (View) bindings[6]  // center
                , (View) bindings[2]  // headerBg
                , (ImageView) bindings[3]  // imgHeader
                , (View) bindings[10]  // line
                , (View) bindings[13]  // lineCenter
                , (LinearLayout) bindings[8]  // lyAverage
                , (LinearLayout) bindings[11]  // lyCount
                , (RecyclerView) bindings[21]
                , (SmartRefreshLayout) bindings[20]
                , (SpannableTextView) bindings[9]
                , (SpannableTextView) bindings[12]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[4]
                , (TextView) bindings[18]
                , (TextView) bindings[5]  // tvReport
                , (View) bindings[14]
                , (ConstraintLayout) bindings[15]
                , (ConstraintLayout) bindings[7]  // viewRight
                , (View) bindings[19]
                , (View) bindings[1]  // viewTop
        );

        this.rootLayout = (ConstraintLayout) bindings[0];  // rootLayout

        // This clears the root's plain mapping tag before setRootTag attaches this binding to the
        // root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marking everything dirty ensures the first rebind is scheduled.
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
     * Nothing is kept, so a call changes neither the flag nor any view.
     */
    public void setVm(ReviewVM vm) {
        // The layout binds no expressions to the view model.
    }
}
