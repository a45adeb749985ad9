/*
 * Builds the typed views of AbstractPayBinding from an inflated layout. mapBindings fills a
 * ten-slot array using sViewsWithIds; the private constructor casts the slots into the parent's
 * positional parameters, clears the root's tag, registers the binding on the root and requests a
 * first bind. There are no expressions, so the dirty value only moves from 0x2 after invalidateAll
 * to zero after executeBindings.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.edu.jijiankuke.R;

public class PayBindingImpl extends AbstractPayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine ids fill slots 1 to 9. Only srlPay and rvPayList reach fields of the parent, as
        // refreshLayout and payList.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inTitle, 1);
        sViewsWithIds.put(R.id.view2, 2);
        sViewsWithIds.put(R.id.clTitle, 3);
        sViewsWithIds.put(R.id.tvPayTime, 4);
        sViewsWithIds.put(R.id.tvPayFor, 5);
        sViewsWithIds.put(R.id.tvPayMoney, 6);
        sViewsWithIds.put(R.id.srlPay, 7);
        sViewsWithIds.put(R.id.rvPayList, 8);
        sViewsWithIds.put(R.id.tvNoneData, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mBoundView0;

    public PayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 counts the root slot plus the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives clTitle (slot 3) first and view2 (slot 2) last. Because positions
        // and slots do not line up, both must be kept in step when the layout changes.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            );
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // Id 1 here expects a MineVM, the same type MineBindingImpl accepts, and anything else
            // under that id throws ClassCastException. Any other id returns false.
            setMineVM((com.edu.jijiankuke.fgmine.vm.MineVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMineVM(@Nullable com.edu.jijiankuke.fgmine.vm.MineVM mineVM) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
