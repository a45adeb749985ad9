/*
 * Abstract base for the home page binding. Its constructor passes the binding component, root view
 * and local field count to ViewDataBinding, and the five views it receives are not kept as fields.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class HomePageBindingBase extends ViewDataBinding {

    protected HomePageBindingBase(Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull ImageView imgBack
            , @NonNull MagicIndicator magicIndicator
            , @NonNull ViewPager resViewPager
            , @NonNull TextView tvTitleName
            , @NonNull View view3
    ) {

        super(bindingComponent, root, localFieldCount);
    }
}
