/*
 * Binds two layouts through one class. mapBindings fills a 15-slot array using the slot numbers in
 * sViewsWithIds, and the private constructor passes each slot, cast to its view type, to the
 * parent constructor in slot order. Slot 0 is the root ConstraintLayout. An id missing from the
 * inflated layout leaves its slot null, so with activity_study_achievement every field but the
 * root is null. No variables are read, so executeBindings has nothing to run.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.view.ExpandableTextView;
import com.edu.framework.view.SpannableTextView;
import com.edu.framework.view.clickable.EduButton;
import com.edu.jijiankuke.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of activity_theme_details (theme header, comment list, comment button) and of
 * activity_study_achievement, which has none of these views but its root.
 */
public class RefreshLayoutBindingImpl extends AbstractRefreshLayoutBinding {
    /**
     * Slots 1 to 14 belong to the views and slot 0 to the root. A new view needs an unused slot
     * number below the array size given to mapBindings, and a new argument at the same position in
     * the parent constructor call.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.viewTop, 2);
        sViewsWithIds.put(R.id.rvContent, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.btnSubmit, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvContent, 7);
        sViewsWithIds.put(R.id.tvDescription, 8);
        sViewsWithIds.put(R.id.tvTime, 9);
        sViewsWithIds.put(R.id.tvCountInfo, 10);
        sViewsWithIds.put(R.id.tvScoreInfo, 11);
        sViewsWithIds.put(R.id.tvName, 12);
        sViewsWithIds.put(R.id.viewDivider, 13);
        sViewsWithIds.put(R.id.viewBottom, 14);
    }

    public RefreshLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the 14 mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private RefreshLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order. Swapping two arguments
        // of the same type, such as two TextViews, compiles and assigns the wrong views with no
        // error.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (View) bindings[2],
                (RecyclerView) bindings[3], (SmartRefreshLayout) bindings[4], (EduButton) bindings[5],
                (TextView) bindings[6], (SpannableTextView) bindings[7], (ExpandableTextView) bindings[8],
                (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12],
                (View) bindings[13], (View) bindings[14]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts only variable id 1, ignoring the value, and returns false for any other id.
        return variableId == 1;
    }
}
