/*
 * Abstract ViewDataBinding base whose protected constructor forwards only the binding component,
 * root and local field count. It declares no view fields, so callers reach child views through the
 * root.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CourseInfoBinding extends ViewDataBinding {

    protected CourseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ConstraintLayout constraintLayout, View view1, TextView textView,
                                TextView textView1, TextView textView2, TextView textView3, TextView textView4,
                                View view2) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
