/*
 * Pager title view that forwards selection changes to an optional TitleSelectListener: onEnter
 * when the title becomes selected and onLeave when it is deselected, each with the index and total
 * count.
 */
package com.edu.jijiankuke.common.util;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CategoryTitleView extends SimplePagerTitleView {
    private TitleSelectListener selectListener;

    public CategoryTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The base class handling runs before the listener is told, in both selection directions.
        super.onSelected(index, totalCount);
        if (selectListener != null) {
            selectListener.onEnter(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (selectListener != null) {
            selectListener.onLeave(index, totalCount);
        }
    }


    public void setSelectListener(TitleSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface TitleSelectListener {
        void onEnter(int index, int totalCount);

        void onLeave(int index, int totalCount);
    }
}
