/*
 * Abstract data-binding base for a check-item layout. Of the views its constructor receives, it
 * stores only the root ConstraintLayout, as a public final field.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCheckItemBinding extends ViewDataBinding {


    public final ConstraintLayout rootLayout;

    protected AbstractCheckItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ConstraintLayout rootLayout, CheckBox checkBox, TextView textView, View extraView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }


}
