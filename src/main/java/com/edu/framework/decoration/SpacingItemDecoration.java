/*
 * Gives every RecyclerView item the same margin on all four sides. For a linear list, it then
 * zeroes the leading edge of the first item and the trailing edge of the last, unless the
 * constructor asked to keep them. Only the adapter position and the layout manager's item count
 * decide which item is first or last.
 */
package com.edu.framework.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 间距修饰类
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int rightSpacing;
    private int leftSpacing;
    private int bottomSpacing;
    private int topSpacing;
    private boolean includeStart;
    private boolean includeEnd;

    /**
     * spacingH fills both left and right, and spacingV fills both top and bottom; no single side
     * can be set on its own.
     */
    public SpacingItemDecoration(int spacingH, int spacingV, boolean includeStart, boolean includeEnd){
        this.rightSpacing = spacingH;
        this.leftSpacing = spacingH;

        this.bottomSpacing = spacingV;
        this.topSpacing = spacingV;

        this.includeStart = includeStart;
        this.includeEnd = includeEnd;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = leftSpacing;
        outRect.top = topSpacing;
        outRect.right = rightSpacing;
        outRect.bottom = bottomSpacing;

        // Precondition: the parent must use a LinearLayoutManager or a subclass of it, since this
        // cast throws ClassCastException for any other layout manager.
        LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();
        if(lm.getOrientation() == RecyclerView.HORIZONTAL){//横向RecyclerView
            if(parent.getChildAdapterPosition(view) == 0 && !includeStart){//是否包含头间距,false为不包含
                outRect.left = 0;
            }
            // Example: with 5 items the last has position 4, so only that item loses its right
            // offset when includeEnd is false; a single item is both first and last and loses both
            // edges.
            if(parent.getChildAdapterPosition(view) == lm.getItemCount() - 1 && !includeEnd){//是否包含尾间距
                outRect.right = 0;
            }
        }else if(lm.getOrientation() == RecyclerView.VERTICAL){//竖向RecyclerView
            if(parent.getChildAdapterPosition(view) == 0 && !includeStart){//是否包含头间距,false为不包含
                outRect.top = 0;
            }
            if(parent.getChildAdapterPosition(view) == lm.getItemCount() - 1 && !includeEnd){//是否包含尾间距
                outRect.bottom = 0;
            }
        }

    }
}
