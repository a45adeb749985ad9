/*
 * Binds a personal-area layout with an included title bar, a tab indicator, a non-scrolling pager
 * and a bottom bar holding delete buttons and a total count. mapBindings fills an eight-slot
 * array: the root at 0, the included title's binding at 1 and the six id views at 2 to 7. The
 * private constructor casts those into MineBindingBase. The title binding is registered as
 * contained. Invalidation, lifecycle owner, execution and the pending check are each forwarded to
 * it alongside this binding's own dirty flag.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.edu.framework.view.NoScrollViewPager;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgmine.vm.MineVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentMineBinding extends MineBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include item_title_style_mine_layout sits inside slot 0, and its binding is stored
        // in slot 1.
        sIncludes.setIncludes(0, new String[]{"item_title_style_mine_layout"}, new int[]{1}, new int[]{R.layout.item_title_style_mine_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.magicIndicator, 2);
        sViewsWithIds.put(R.id.resViewPager, 3);
        sViewsWithIds.put(R.id.cl_bottom, 4);
        sViewsWithIds.put(R.id.tvTotalCount, 5);
        sViewsWithIds.put(R.id.btnDeleteAll, 6);
        sViewsWithIds.put(R.id.btnDelete, 7);
    }

    private final ConstraintLayout rootLayout2;
    /**
     * -1 keeps the binding pending until its first executeBindings; all access happens under the
     * instance lock.
     */
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        // The title binding is marked dirty too, so executeBindingsOn refreshes it in the same
        // pass.
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding gives the included title the same lifecycle owner as this binding.
        titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // This runs the contained title binding's pending work as part of this pass.
        executeBindingsOn(titleBinding);
    }

    public FragmentMineBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 != variableId) {
            return false;
        }

        setVm((MineVM) variable);

        return true;
    }

    private FragmentMineBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 4 (cl_bottom) is passed as clBottom, which MineBindingBase stores in its rootLayout
        // field. The layout root in slot 0 is kept here as rootLayout2 instead. Slot 1 is cast to
        // TitleBarBinding.
        super(bindingComponent, root, 1
                , (Button) bindings[7]  // btnDelete
                , (Button) bindings[6]  // btnDeleteAll
                , (ConstraintLayout) bindings[4]  // cl_bottom
                , (TitleBarBinding) bindings[1]
                , (MagicIndicator) bindings[2]  // magicIndicator
                , (NoScrollViewPager) bindings[3]  // resViewPager
                , (TextView) bindings[5]  // tvTotalCount
        );

        // Registering the title as contained lets this binding drive its rebinds.
        setContainedBinding(this.titleBinding);
        this.rootLayout2 = (ConstraintLayout) bindings[0];  // rootLayout2

        // This clears the root's plain mapping tag before setRootTag attaches this binding to the
        // root.
        this.rootLayout2.setTag(null);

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
        // Pending work in the title binding counts as pending here.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    /**
     * Nothing is stored, so a call neither marks the binding dirty nor touches a view.
     */
    public void setVm(MineVM vm) {
        // The layout binds no expressions to the view model.
    }
}
