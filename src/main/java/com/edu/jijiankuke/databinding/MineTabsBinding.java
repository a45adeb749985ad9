/*
 * Concrete data-binding class for a tabbed layout whose title bar is an included layout with its
 * own binding. sIncludes places that child binding in slot 1 of a five-slot array, with the root
 * at 0 and the indicator, pager and tvNoneData at 2 to 4. The parent passes each binding-cycle
 * call on to the child after handling it itself, so both rebind, invalidate and observe a
 * lifecycle together.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.edu.framework.view.NoScrollViewPager;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgmine.vm.MineVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineTabsBinding extends AbstractMineTabsBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);

    private static final SparseIntArray sViewsWithIds;

    static {
        // Under the root (index 0), the include tagged item_title_style_mine_layout takes slot 1,
        // where mapBindings stores its binding; hence the TitleBarBinding cast below.
        sIncludes.setIncludes(0, new String[]{"item_title_style_mine_layout"}, new int[]{1}, new int[]{R.layout.item_title_style_mine_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.magicIndicator, 2);
        sViewsWithIds.put(R.id.resViewPager, 3);
        sViewsWithIds.put(R.id.tvNoneData, 4);
    }

    // views
    private final ConstraintLayout mRootView;

    // status bit flags
    private long mDirtyFlags = -1;

    public MineTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the root, the include and the three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titleStyle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // A pending change in the title binding is reported as pending here too.
        if (titleStyle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        // Invalidating the child as well means the next rebind refreshes both.
        titleStyle.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleStyle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((MineVM) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private MineTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TitleBarBinding) bindings[1]
                , (MagicIndicator) bindings[2], (NoScrollViewPager) bindings[3], (TextView) bindings[4]);
        // Makes this binding the title binding's container, so its rebind requests route through
        // here. It needs titleStyle set by super first.
        setContainedBinding(titleStyle);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(MineVM viewModel) {
    }

}
