/*
 * Vertical LinearLayoutManager whose smooth scroll first jumps to the target position and then
 * runs a slow custom scroller. The scroller picks its own final offset for the target view instead
 * of honouring the snap preference. That offset is stored in ReviewCache, where LevelRecyclerView
 * reads it to estimate its scroll offset.
 */
package com.edu.review.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.user2.ReviewCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ScreenUtil;
import com.edu.review.R;

/**
 * Layout manager with a custom smooth scroll speed
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    private Context context;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LogUtils.logDebugWithTag("handleOnScrollSpeed", "smoothScrollToPosition: " + position);
        // The jump lays out the target view, so the smooth scroller only has to make the final
        // adjustment.
        scrollToPosition(position);
        RecyclerView.SmoothScroller linearSmoothScroller =
                new SpeedSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    private class SpeedSmoothScroller extends LinearSmoothScroller {

        SpeedSmoothScroller(Context context) {
            super(context);
        }

        // Milliseconds needed to scroll one pixel at the given density
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Example: at 480 dpi this is about 0.021 ms per pixel, so 1000 pixels take about 21
            // ms.
            return 10f / displayMetrics.densityDpi;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }

        // Calculates the distance to scroll to the target view and stores it in the review cache
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart,
                                    int boxEnd, int snapPreference) {
            // length is the middle of the box, and viewBottom equals viewEnd. Example: box 0 to
            // 1600 and view 1000 to 1200 give 800 - (300 + 1200) plus the scroll_length resource,
            // i.e. -700 plus that value. At density 1.125 the quarter-height term and the resource
            // are dropped, and the view's end less 10 is aimed at the middle.
            int length = (boxEnd - boxStart) / 2 + boxStart;
            int viewBottom = (viewEnd - viewStart) + viewStart;
            int scrollY = length - (viewEnd / 4 + viewBottom) + context.getResources().getInteger(R.integer.scroll_length);
            if (ScreenUtil.getDensity(context) == 1.125) {
                viewBottom -= 10;
                scrollY = length - viewBottom;
            }
            // This keeps the stored length different from the 0 that LevelRecyclerView.init
            // stores.
            if (scrollY == 0) scrollY = 1;
            ReviewCache.getInstance().setScrollLength(scrollY);
            LogUtils.logDebugWithTag("handleOnScrollSpeed", "ScrollY: " + scrollY + "," + viewStart + "," + viewEnd + "," + boxStart + "," + boxEnd);
            return scrollY;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Scroll direction comes from the enclosing layout manager.
            return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
        }
    }
}
