/*
 * Draws one light-grey dashed line straight down the horizontal middle of the view, 2 dp thick,
 * with 10 dp dashes and 5 dp gaps. The paint is built once at construction, and the size is
 * captured on each layout.
 */
package com.edu.jijiankuke.common.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class VerticalDashView extends View {
    private int lineColor = Color.LTGRAY;

    private Paint paint;

    private Rect bounds;

    public VerticalDashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Draws the view in software so the dash path effect set on the paint is applied.
            this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        // 1.1.1 Compute strokeWidth
        // 虚线宽度
        float strokeWidth = 2;

        // 虚线密封分布式，密度：第一个值为实线长度，第二个为空白长度
        float intervals[] = new float[]{10, 5,};

        // 线性转换，当前转换为 px
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts dp to pixels: at density 2 the stroke is 4 px and the dashes are 20 px on, 10
        // px off.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, metrics);
        intervals[0] = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, intervals[0], metrics);
        intervals[1] = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, intervals[1], metrics);

        // 1.1.2 Initialize paint
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        // Phase 0 starts the pattern with a dash at the top.
        PathEffect pathEffect = new DashPathEffect(intervals, 0);
        paint.setPathEffect(pathEffect);

        // 1.2 Initialize bounds
        bounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only differences of the stored edges are used, so their parent-relative position cancels
        // out: edges 40 and 60 give x 10.
        float startX = (bounds.right - bounds.left) / 2f;// 水平居中
        float startY = 0;
        float stopX = startX;
        float stopY = startY + bounds.bottom - bounds.top;
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Before the first layout all edges are 0, so onDraw draws a zero-length line.
        bounds.left = left;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;
    }
}
