package com.edu.libsubject.core.view.sliding;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A vertical split whose divider the user moves: a fixed part on top, a slider bar, and a
 * slideable part below. The methods that place and move the parts are SlidingPanel's.
 */
public abstract class SlidingCallback extends LinearLayout {

    public SlidingCallback(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public abstract void setUnSlideableContent(android.view.View view);

    public abstract void setSliderContent(android.view.View view);

    public abstract void setSlideableContent(android.view.View view);

    /** Gives the slideable part more room. */
    public abstract void slideUp();

    /** Gives the fixed part more room. */
    public abstract void slideDown();

    public abstract void release();
}
