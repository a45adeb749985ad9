/*
 * Draws outlined text by pairing the view with a hidden second TextView built from the same
 * attributes, whose paint strokes glyph outlines in the stroke colour and width. Each draw paints
 * the outline first and then the normal fill on top. Measure, layout, layout params and text are
 * copied to the second view on every pass so the two line up.
 */
package com.edu.review.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.review.R;

/**
 * 带描边的文本
 */
public class StrokeTextView extends TextView {
    private TextView strokeView = null; // Draws the stroke behind the text

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Built from the same attributes and style, so font and size match the fill.
        strokeView = new TextView(context, attrs, defStyle);
        applyStrokeAttributes(attrs);
    }

    // Apply the stroke attributes of this view to the stroke view
    private void applyStrokeAttributes(AttributeSet attrs) {
        TypedArray sta = getContext().obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // Defaults are opaque white and a width of 2 pixels.
        int strokeColor = sta.getColor(R.styleable.StrokeTextView_stroke_color, 0xffffffff); // Get the stroke color
        float strokeWidth = sta.getDimension(R.styleable.StrokeTextView_stroke_width, 2.0f);
        TextPaint strokePaint = strokeView.getPaint();
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokeView.setTextColor(strokeColor);
        // Gravity is copied once here; later gravity changes are not mirrored.
        strokeView.setGravity(getGravity());
        sta.recycle();
    }

     // Draw the stroke view first, then super.onDraw(canvas) fills the interior of the text
    @Override
    protected void onDraw(Canvas canvas) {
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence strokeViewText = strokeView.getText();
        // Text is copied during measure, and a redraw is requested when it differs.
        if (strokeViewText == null || !strokeViewText.equals(getText())) {
            strokeView.setText(getText());
            postInvalidate();
        }
        // Measured with the same specs, so both views get the same size.
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }
}
