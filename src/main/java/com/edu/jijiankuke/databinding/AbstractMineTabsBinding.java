/*
 * Abstract data-binding base for a tabbed layout. It holds an included title bar binding, a
 * MagicIndicator tab strip and a NoScrollViewPager; the tvNoneData argument is not stored.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.edu.framework.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class AbstractMineTabsBinding extends ViewDataBinding {


    /**
     * MineTabsBinding passes rebinds, invalidation and the lifecycle owner on to this included
     * binding, so it must not be null.
     */
    public final TitleBarBinding titleStyle;

    public final MagicIndicator magicIndicator;

    public final NoScrollViewPager resViewPager;

    protected AbstractMineTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TitleBarBinding titleStyle, MagicIndicator magicIndicator, NoScrollViewPager resViewPager
            , TextView tvNoneData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleStyle = titleStyle;
        this.magicIndicator = magicIndicator;
        this.resViewPager = resViewPager;
    }

}
