/*
 * Concrete data binding for the chat screen. The static table maps each layout view id to a slot
 * in the array that mapBindings fills, and the private constructor casts those slots into the
 * base-class parameters. A long of dirty flags tracks pending work: it starts with every bit set,
 * invalidateAll sets 0x2 and asks for a rebind, and executeBindings clears it. A view model can be
 * set, but setVm keeps nothing, so a rebind only resets the flags.
 */
package com.edu.message.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.message.IdRes;
import com.edu.message.common.utils.ChildClickRelativeLayout;
import com.edu.message.common.view.AudioRecorderButton;

public class ChatBinding extends ChatBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must match the indices read in the private constructor, e.g. btnRecorder is
        // slot 12 and is read as bindings[12]; slot 0 is taken by the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.inTitle, 1);
        sViewsWithIds.put(IdRes.rootLayout, 2);
        sViewsWithIds.put(IdRes.tvShutUp, 3);
        sViewsWithIds.put(IdRes.rvChat, 4);
        sViewsWithIds.put(IdRes.rlBottom, 5);
        sViewsWithIds.put(IdRes.cbVoice, 6);
        sViewsWithIds.put(IdRes.imageAlbum, 7);
        sViewsWithIds.put(IdRes.imagePhoto, 8);
        sViewsWithIds.put(IdRes.rlInput, 9);
        sViewsWithIds.put(IdRes.etInput, 10);
        sViewsWithIds.put(IdRes.sendMsg, 11);
        sViewsWithIds.put(IdRes.btnRecorder, 12);
    }

    private long mDirtyFlags = -1L;

    public ChatBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots hold the root plus the twelve views with ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AudioRecorderButton) bindings[12], (CheckBox) bindings[6], (EditText) bindings[10], (ImageView) bindings[7], (ImageView) bindings[8], (View) bindings[1], (ChildClickRelativeLayout) bindings[5], (RelativeLayout) bindings[9], (LinearLayout) bindings[2], (RecyclerView) bindings[4], (TextView) bindings[11], (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared so that setRootTag can store this binding on the root view.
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
            // True both before the first invalidateAll (flags are -1) and after it (0x2), until
            // executeBindings runs.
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
        // Only the DEFAULT_VALUE variable id is accepted, and the value is cast to MessageVM; any
        // other id returns false.
        if (com.edu.message.DefaultConstants.DEFAULT_VALUE == variableId) {
            setVm((com.edu.message.vm.MessageVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private final LinearLayout rootLayout;

    public void setVm(com.edu.message.vm.MessageVM vm) {
    }
}
