/*
 * Builds the typed views of AbstractOnlineBinding from an inflated layout. mapBindings fills a
 * four-slot array using sViewsWithIds; the private constructor casts the slots into the parent's
 * parameters, tags the root and requests a first bind. The dirty value is set to 0x2 by
 * invalidateAll and cleared by executeBindings, which updates no views.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.edu.jijiankuke.R;

public class OnlineBindingImpl extends AbstractOnlineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Three ids fill slots 1 to 3. srlOnline is slot 2 and rvOnlineList is slot 3, while the
        // parent takes the list before the refresh layout, so the constructor passes slot 3 before
        // slot 2.
        sViewsWithIds.put(R.id.inTitle, 1);
        sViewsWithIds.put(R.id.srlOnline, 2);
        sViewsWithIds.put(R.id.rvOnlineList, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mBoundView0;

    public OnlineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root slot plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OnlineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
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
        // Id 1 is the only one claimed: its value is cast to OnlineVM and passed to setOnlineVM.
        // Any other id returns false, which tells the caller this layout does not use it.
        if (1 == variableId) {
            setOnlineVM((com.edu.jijiankuke.fghomepage.vm.OnlineVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnlineVM(@Nullable com.edu.jijiankuke.fghomepage.vm.OnlineVM onlineVM) {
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
