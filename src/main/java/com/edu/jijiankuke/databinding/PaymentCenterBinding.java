/*
 * Concrete data-binding class for the payment center layout. The public constructor maps the root
 * and seven id'd views into an eight-slot array, and the private constructor passes slots 1 to 7
 * positionally to ButtonPanelBinding's constructor. Dirty flags are set by invalidateAll and
 * cleared by executeBindings, and setVariable accepts only id 1.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.vm.PaymentCenterVM;

public class PaymentCenterBinding extends ButtonPanelBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.inTitle, 1);
        sViewsWithIds.put(R.id.bgView, 2);
        sViewsWithIds.put(R.id.tipBriefIntroduction, 3);
        sViewsWithIds.put(R.id.txtBriefIntroduction, 4);
        sViewsWithIds.put(R.id.btn_havebuy, 5);
        sViewsWithIds.put(R.id.btn_activation, 6);
        sViewsWithIds.put(R.id.btn_buy, 7);
    }

    // views
    private final ConstraintLayout mRootView;

    // status bit flags
    private long mDirtyFlags = -1;

    public PaymentCenterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the root at 0 plus the seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((PaymentCenterVM) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private PaymentCenterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken by index, not map order: the three buttons go in as btn_activation (6),
        // btn_buy (7) and btn_havebuy (5). Changing an index above means changing the cast that
        // reads it.
        super(bindingComponent, root, 0, (View) bindings[2]
                , (Button) bindings[6], (Button) bindings[7], (Button) bindings[5]
                , (View) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the plain tag the root carried for view lookup; setRootTag below then stores this
        // binding on the root view.
        this.mRootView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(PaymentCenterVM viewModel) {

    }

}
