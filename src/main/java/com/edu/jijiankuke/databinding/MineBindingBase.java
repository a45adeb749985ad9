/*
 * Abstract base for the personal-area binding. It exposes four views as public final fields: a
 * layout, the included title binding, the tab indicator and the pager. Its constructor passes the
 * binding component, root and local field count to ViewDataBinding first, then assigns those
 * fields from its arguments.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.edu.framework.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MineBindingBase extends ViewDataBinding {

    /**
     * This field holds the view passed as clBottom, not the layout root. FragmentMineBinding fills
     * it from its cl_bottom slot.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TitleBarBinding titleBinding;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final NoScrollViewPager viewPager;

    /**
     * The delete buttons and tvTotalCount are used only inside this constructor and are not
     * stored.
     */
    protected MineBindingBase(Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull Button btnDelete
            , @NonNull Button btnDeleteAll
            , @NonNull ConstraintLayout clBottom
            , @NonNull TitleBarBinding titleBinding
            , @NonNull MagicIndicator magicIndicator
            , @NonNull NoScrollViewPager viewPager
            , @NonNull TextView tvTotalCount
    ) {

        super(bindingComponent, root, localFieldCount);
        this.rootLayout = clBottom;
        this.titleBinding = titleBinding;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }
}
