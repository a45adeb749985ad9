package com.edu.jijiankuke.common.util;

import android.content.Context;

/**
 * Each override calls super first, then forwards the same index and count to the optional
 * listener.
 */
public class CategoryTitleView extends net.lucode.hackware.magicindicator.g.c.e.a_2 {
    private TitleSelectListener selectListener;

    public CategoryTitleView(Context context) {
        super(context);
    }

    @Override
    public void a(int index, int totalCount) {
        super.a(index, totalCount);
        if (selectListener != null) {
            selectListener.onEnter(index, totalCount);
        }
    }

    @Override
    public void c(int index, int totalCount) {
        super.c(index, totalCount);
        if (selectListener != null) {
            selectListener.onLeave(index, totalCount);
        }
    }


    public void setSelectListener(TitleSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Optional; when it is null, the overrides only run the base behaviour.
     */
    public interface TitleSelectListener {
        void onEnter(int index, int totalCount);

        void onLeave(int index, int totalCount);
    }
}
