/*
 * Concrete data binding for the message list screen. mapBindings fills a five-slot array from the
 * root view and the four ids in the static table. The private constructor then passes the title,
 * list, refresh layout and empty text into the base class. Dirty flags start at -1, invalidateAll
 * sets them to 0x2 and requests a rebind, and executeBindings clears them. setVm accepts a
 * MessageVM but stores nothing.
 */
package com.edu.message.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.message.IdRes;
import com.edu.message.vm.MessageVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageListBinding extends MessageListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.inTitle, 1);
        sViewsWithIds.put(IdRes.srlMsg, 2);
        sViewsWithIds.put(IdRes.rvMessageList, 3);
        sViewsWithIds.put(IdRes.tvNoneData, 4);
    }

    private long mDirtyFlags = -1L;

    public MessageListBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots hold the root at index 0 plus the four id'd views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MessageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array order and parameter order differ: the list comes from bindings[3] and the refresh
        // layout from bindings[2], so changing the id table means updating these indices too.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (RecyclerView) bindings[3]
                , (SmartRefreshLayout) bindings[2]
                , (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Pending from construction until the first executeBindings, because both -1 and 0x2
            // are non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the DEFAULT_VALUE id is handled; any other variable id reports false.
        if (com.edu.message.DefaultConstants.DEFAULT_VALUE == variableId) {
            setVm((MessageVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private final ConstraintLayout rootLayout;

    public void setVm(MessageVM vm) {
    }
}
