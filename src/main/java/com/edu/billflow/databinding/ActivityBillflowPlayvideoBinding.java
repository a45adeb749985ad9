/*
 * Abstract data-binding base for the play-video layout; its only view reference is the root
 * ConstraintLayout, which the subclass supplies from the mapped bindings.
 */
package com.edu.billflow.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBillflowPlayvideoBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    protected ActivityBillflowPlayvideoBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
