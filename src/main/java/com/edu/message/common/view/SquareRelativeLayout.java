/*
 * A RelativeLayout that is always as tall as it is wide, laying out its children inside a square
 * sized by the width its parent gives it.
 */
package com.edu.message.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(RelativeLayout.getDefaultSize(0, widthMeasureSpec),
                RelativeLayout.getDefaultSize(0, heightMeasureSpec));

        // For example, width 300 gives an EXACTLY 300 spec that is used for both dimensions, so
        // the layout and its children fit a 300 x 300 square.
        int childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                getMeasuredWidth(), View.MeasureSpec.EXACTLY);

        super.onMeasure(childWidthMeasureSpec, childWidthMeasureSpec);
    }
}
