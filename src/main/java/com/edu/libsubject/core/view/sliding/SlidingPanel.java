/*
 * Splits its height between two children using layout weights that always add up to 1: the fixed
 * part gets ratio and the slideable part gets 1 - ratio. Dragging the slider, slideUp and
 * slideDown all change ratio only through setRatio, which clamps the value and rewrites both
 * weights. Calling setUnSlideableContent, setSliderContent and setSlideableContent in that order
 * gives the layout top part, slider, bottom part.
 */
package com.edu.libsubject.core.view.sliding;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * The comprehensive question's split: the stem on top, the sub-question pager below, and a
 * slider between them that is dragged (or moved by shortcut) to share the height.
 */
public class SlidingPanel extends SlidingCallback {

    /**
     * STEP is both the shortcut step and the clamp margin, so ratio stays between 0.1 and 0.9.
     */
    private static final float STEP = 0.1f;
    private View fixedPart;
    private View slideablePart;
    // share of the height kept by the fixed part
    private float ratio = 0.4f;

    public SlidingPanel(Context context) {
        super(context);
    }

    @Override
    public void setUnSlideableContent(View view) {
        fixedPart = view;
        // A height of 0 with a weight lets LinearLayout share the height by weight alone.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0, ratio));
    }

    @Override
    public void setSliderContent(View view) {
        // The slider goes right after the fixed part when that part exists, and at index 0 when
        // the panel is empty.
        addView(view, Math.min(getChildCount(), 1), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view.setOnTouchListener(this::onSliderTouch);
    }

    @Override
    public void setSlideableContent(View view) {
        slideablePart = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1 - ratio));
    }

    private boolean onSliderTouch(View slider, MotionEvent event) {
        // Moves that arrive before layout, when the height is 0, are ignored so there is no
        // division by zero. Example: panel top at 200 on screen, height 1000, finger at 700 gives
        // ratio 0.5. Returning true keeps the drag events coming to this listener.
        if (event.getAction() == MotionEvent.ACTION_MOVE && getHeight() > 0) {
            setRatio((event.getRawY() - getLocationY()) / getHeight());
        }
        return true;
    }

    private float getLocationY() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return location[1];
    }

    @Override
    public void slideUp() {
        // Lowers the fixed share, for example from 0.4 to about 0.3.
        setRatio(ratio - STEP);
    }

    @Override
    public void slideDown() {
        setRatio(ratio + STEP);
    }

    private void setRatio(float value) {
        // Example: 0.95 clamps to 0.9 and -0.2 clamps to 0.1. The null checks allow a call before
        // either part is set or after release.
        ratio = Math.max(STEP, Math.min(1 - STEP, value));
        if (fixedPart != null) {
            ((LayoutParams) fixedPart.getLayoutParams()).weight = ratio;
        }
        if (slideablePart != null) {
            ((LayoutParams) slideablePart.getLayoutParams()).weight = 1 - ratio;
        }
        // Changing a weight does not trigger a new layout by itself.
        requestLayout();
    }

    @Override
    public void release() {
        // Only views and references are dropped; ratio keeps its last value for the next contents.
        removeAllViews();
        fixedPart = null;
        slideablePart = null;
    }
}
