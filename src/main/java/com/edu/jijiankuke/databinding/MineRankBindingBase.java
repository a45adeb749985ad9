/*
 * Abstract base for the ranking binding. It exposes the pager and the first course radio button as
 * public final fields. Its constructor passes the binding component, root and local field count to
 * ViewDataBinding, and the header, back image, second radio button and radio group are not stored.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.edu.framework.view.NoScrollViewPager;

public abstract class MineRankBindingBase extends ViewDataBinding {

    @NonNull
    public final NoScrollViewPager viewPager;
    @NonNull
    public final RadioButton rbOnCourse;

    protected MineRankBindingBase(Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull RelativeLayout header
            , @NonNull ImageView imgBack
            , @NonNull NoScrollViewPager viewPager
            , @NonNull RadioButton rbOnCourse
            , @NonNull RadioButton rbUnderCourse
            , @NonNull RadioGroup rgRank
    ) {

        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
        this.rbOnCourse = rbOnCourse;
    }
}
