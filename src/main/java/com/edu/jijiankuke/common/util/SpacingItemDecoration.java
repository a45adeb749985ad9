/*
 * Gives each RecyclerView item a fixed left and bottom offset in pixels, except that items at even
 * layout positions get no left offset, so positions 1, 3, 5 are indented and 0, 2, 4 are not.
 */
package com.edu.jijiankuke.common.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int left;
    private int bottom;

    public SpacingItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.bottom = bottom;
    }

    public SpacingItemDecoration(int left, int bottom) {
        this.left = left;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = this.left;
        outRect.bottom = this.bottom;
        // An item with no layout position yields -1, and -1 % 2 is -1, so it keeps the left
        // offset.
        int itemPosition = parent.getChildLayoutPosition(view);
        // items at even positions get no left spacing
        if (itemPosition % 2 == 0) {
            outRect.left = 0;
        }
    }
}
