package com.edu.framework.decoration;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Pages fade as they slide out of the middle.
 */
public class PageTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
