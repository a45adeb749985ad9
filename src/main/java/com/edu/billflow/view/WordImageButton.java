package com.edu.billflow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * An image button of the bill-flow dialog that shows its word, its content description, over its
 * background, so that the buttons that the dialog holds as ImageButtons can be told apart.
 */
public class WordImageButton extends AppCompatImageButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence word = getContentDescription();
        if (word != null) {
            Paint.FontMetrics metrics = paint.getFontMetrics();
            int width = Math.round(paint.measureText(word.toString())) + getPaddingLeft() + getPaddingRight();
            int height = Math.round(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(resolveSize(Math.max(width, getMeasuredWidth()), widthMeasureSpec),
                    resolveSize(Math.max(height, getMeasuredHeight()), heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word != null) {
            // white on the pressed (dark) background, dark on the plain one
            paint.setColor(isPressed() ? Color.WHITE : Color.rgb(0x26, 0x32, 0x38));
            float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(word.toString(), getWidth() / 2f, baseline, paint);
        }
    }
}
