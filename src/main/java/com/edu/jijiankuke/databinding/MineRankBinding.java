/*
 * Concrete data-binding class for the rank list layout. The public constructor maps the root and
 * ten id'd views into an eleven-slot array, and the private constructor casts the slots into
 * AbstractRankListBinding's arguments. Unlike its neighbours it keeps no root field: the root
 * arrives in slot 0 as the base class's rootLayout, and its tag is cleared through that field.
 * Dirty flags are set by invalidateAll and cleared by executeBindings.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgmine.common.view.ItemRankMineView;
import com.edu.jijiankuke.fgmine.common.view.ItemRankTopThreeView;
import com.edu.jijiankuke.fgmine.vm.MineVM;

public class MineRankBinding extends AbstractRankListBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_rank_top_area, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.tv_data_type, 3);
        sViewsWithIds.put(R.id.view_one, 4);
        sViewsWithIds.put(R.id.view_two, 5);
        sViewsWithIds.put(R.id.view_three, 6);
        sViewsWithIds.put(R.id.iv_rank, 7);
        sViewsWithIds.put(R.id.view_my_rank, 8);
        sViewsWithIds.put(R.id.rvRankList, 9);
        sViewsWithIds.put(R.id.tvNoneData, 10);
    }

    // status bit flags
    private long mDirtyFlags = -1;

    public MineRankBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the root plus the ten ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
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
            // Any non-zero value marks pending work until executeBindings sets it back to 0.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Only id 1 is recognised; other ids return false.
            setViewModel((MineVM) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private MineRankBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 holds the layout root, so rootLayout is that view, which is why the tag clearing
        // below goes through it.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]
                , (RelativeLayout) bindings[2], (ImageView) bindings[7], (ConstraintLayout) bindings[1]
                , (RecyclerView) bindings[9], (TextView) bindings[3], (TextView) bindings[10]
                , (ItemRankMineView) bindings[8], (ItemRankTopThreeView) bindings[4]
                , (ItemRankTopThreeView) bindings[6], (ItemRankTopThreeView) bindings[5]);
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Called last, after every field is assigned, to set the flags and schedule the first
        // rebind.
        invalidateAll();
    }

    public void setViewModel(MineVM viewModel) {
    }

}
