/*
 * Turns an inflated layout into the typed views of AbstractChangePwdBinding. The public
 * constructor has mapBindings walk the view tree into an array indexed by sViewsWithIds; the
 * private constructor casts each slot into the parent's parameters, tags the root and requests a
 * first bind. No binding expressions read views or variables, so the only state is mDirtyFlags,
 * set by invalidateAll and cleared by executeBindings under the instance lock.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.edu.jijiankuke.R;

public class ChangePwdBindingImpl extends AbstractChangePwdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each layout id maps to a slot in the bindings array. Slot 0 is reserved for the root, so
        // the ids take slots 1 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inTitle, 1);
        sViewsWithIds.put(R.id.view2, 2);
        sViewsWithIds.put(R.id.etUserName, 3);
        sViewsWithIds.put(R.id.etCode, 4);
        sViewsWithIds.put(R.id.divider2, 5);
        sViewsWithIds.put(R.id.btnCode, 6);
        sViewsWithIds.put(R.id.tvPwdInfo, 7);
        sViewsWithIds.put(R.id.etNewPwd, 8);
        sViewsWithIds.put(R.id.cbShowNewPwd, 9);
        sViewsWithIds.put(R.id.etAgainNewPwd, 10);
        sViewsWithIds.put(R.id.cbShowAgainNewPwd, 11);
        sViewsWithIds.put(R.id.tvEnter, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout mBoundView0;

    public ChangePwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the highest slot in sViewsWithIds: twelve ids plus the root at 0.
        // Registering an id at slot 13 would require raising this to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ChangePwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[9]
            , (android.view.View) bindings[5]
            , (android.widget.EditText) bindings[10]
            , (com.edu.framework.view.LoginInputView) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (com.edu.framework.view.LoginInputView) bindings[3]
            , (android.view.View) bindings[1]
            , (com.edu.framework.view.NormalTextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[2]
            );
        // The root's tag is cleared once mapping is done, and setRootTag then records this binding
        // on the root. invalidateAll then replaces the all-ones start value with 0x2 and schedules
        // the first bind.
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
