/*
 * Item offsets for a RecyclerView: every item gets topSpacing as its bottom gap and spacing as its
 * left gap, except items at even layout positions, which get no left gap.
 */
package com.edu.message.common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing ;
    private int topSpacing ;

    public ItemSpacingDecoration(int spacing, int topSpacing) {
        this.spacing = spacing;
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.bottom = topSpacing;

        int index = parent.getChildLayoutPosition(view);
        // With spacing 10, positions 0 and 2 get left 0 while positions 1 and 3 get left 10.
        if(index % 2 == 0){
            outRect.left = 0;
        }

    }
}
