/*
 * A RelativeLayout whose children can be cut off from touch input. While childClickEnabled is
 * false, the layout takes every gesture for itself; while it is true (the default), touches reach
 * children as usual.
 */
package com.edu.message.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ChildClickRelativeLayout extends RelativeLayout {


    private boolean childClickEnabled = true;

    public ChildClickRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the gesture to this layout's own onTouchEvent instead of down to
        // its children.
        return !childClickEnabled;
    }

    public void setChildClic(boolean enabled) {
        childClickEnabled = enabled;
    }

    public ChildClickRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildClickRelativeLayout(Context context) {
        super(context);
    }

}
