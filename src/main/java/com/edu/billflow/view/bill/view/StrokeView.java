/*
 * Draws a straight red line for a StrokeInfo inside a view whose layout box is the line's bounding
 * box scaled to screen pixels. bindData must run before drawing, because onDraw reads the bound
 * element and scale. checkAnswer turns the current visibility into the element's verdict.
 */
package com.edu.billflow.view.bill.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.edu.billflow.view.bill.element.info.StrokeInfo;
import com.edu.billflow.view.layout.ItemLayoutParams;

/**
 * A hand-drawn stroke over a bill, shown or hidden as a whole. Its element is "right" while the
 * stroke is shown.
 */
public class StrokeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private StrokeInfo data;
    private float scale = 1f;

    public StrokeView(Context context, int testMode, int state) {
        super(context);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(4f);
    }

    public void bindData(StrokeInfo info, float scale) {
        this.data = info;
        this.scale = scale;
        int left = Math.min(info.getX(), info.getEndX());
        int top = Math.min(info.getY(), info.getEndY());
        // Width and height are at least 1, so a flat line still gets a box: (10,20) to (50,20)
        // gives width 40 and height 1.
        int width = Math.max(1, Math.abs(info.getEndX() - info.getX()));
        int height = Math.max(1, Math.abs(info.getEndY() - info.getY()));
        setLayoutParams(new ItemLayoutParams(0, Math.round(left * scale), Math.round(top * scale),
                Math.round(width * scale), Math.round(height * scale)));
        setVisibility(info.isRight() ? VISIBLE : INVISIBLE);
    }

    public StrokeInfo getData() {
        return data;
    }

    public void showStroke() {
        setVisibility(VISIBLE);
    }

    public void hideStroke() {
        setVisibility(INVISIBLE);
    }

    public void checkAnswer(boolean isScore) {
        // The verdict comes only from visibility, so earlier showStroke and hideStroke calls
        // decide it.
        data.setRight(getVisibility() == VISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = Math.min(data.getX(), data.getEndX());
        int top = Math.min(data.getY(), data.getEndY());
        // Endpoints are shifted by the box's top-left corner before scaling: from (50,30) to
        // (10,20) at scale 2, this draws from (80,20) to (0,0).
        canvas.drawLine((data.getX() - left) * scale, (data.getY() - top) * scale,
                (data.getEndX() - left) * scale, (data.getEndY() - top) * scale, paint);
    }
}
