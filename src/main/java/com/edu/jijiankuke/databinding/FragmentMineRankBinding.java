/*
 * Binds a ranking layout with a header, a back button, a radio group of two course tabs and a
 * non-scrolling pager; there are no includes and no binding expressions. mapBindings fills a
 * seven-slot array, with the root at 0 and the six id views at 1 to 6. The private constructor
 * casts those into MineRankBindingBase. The dirty flag follows one cycle: set by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.edu.framework.view.NoScrollViewPager;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgmine.vm.MineVM;

public class FragmentMineRankBinding extends MineRankBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // rankViewPager takes slot 1, so bindings[1] is the pager that is cast to
        // NoScrollViewPager below.
        sViewsWithIds.put(R.id.rankViewPager, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.imgBack, 3);
        sViewsWithIds.put(R.id.rg_rank, 4);
        sViewsWithIds.put(R.id.rb_on_course, 5);
        sViewsWithIds.put(R.id.rb_under_course, 6);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starting at -1 reports pending work before the first pass. The flag is guarded by this
     * instance's lock.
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

    public FragmentMineRankBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 != variableId) {
            return false;
        }

        setVm((MineVM) variable);

        return true;
    }

    private FragmentMineRankBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Argument order follows the base constructor. For example, slot 4 (rg_rank) is passed
        // last as the RadioGroup.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[2]  // header
                , (ImageView) bindings[3]  // imgBack
                , (NoScrollViewPager) bindings[1]
                , (RadioButton) bindings[5]  // rbOnCourse
                , (RadioButton) bindings[6]  // rbUnderCourse
                , (RadioGroup) bindings[4]  // rgRank
        );

        rootLayout = (ConstraintLayout) bindings[0];  // rootLayout
        // The plain mapping tag is cleared before setRootTag attaches this binding to the root
        // view.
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
     * No state is kept, so a call has no visible effect.
     */
    public void setVm(MineVM vm) {
        // The layout binds no expressions to the view model.
    }
}
