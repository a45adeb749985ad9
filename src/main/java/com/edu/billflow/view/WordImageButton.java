package com.edu.billflow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * An image button of the bill-flow dialog that shows its word, its content description, over its
 * background, so that the buttons that the dialog holds as ImageButtons can be told apart. Where
 * the code sets a placeholder art as its background, the word is that art's (see {@link #wordOfArt}).
 */
public class WordImageButton extends AppCompatImageButton {
    private final Paint paint = wordPaint(this);

    public WordImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int[] size = measureWord(this, paint, widthMeasureSpec, heightMeasureSpec);
        if (size != null) {
            setMeasuredDimension(size[0], size[1]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWord(this, canvas, paint);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        CharSequence word = wordOfArt(this, resid);
        if (word != null) {
            setContentDescription(word);
            requestLayout();
        }
    }

    /**
     * The word of a placeholder art that stands for one with a word in it: the string
     * billflow_word_NAME of the drawable NAME, or null.
     */
    static CharSequence wordOfArt(View view, int resid) {
        if (resid == 0) {
            return null;
        }
        int word = view.getResources().getIdentifier("billflow_word_" + view.getResources().getResourceEntryName(resid),
                "string", view.getContext().getPackageName());
        return word == 0 ? null : view.getResources().getText(word);
    }

    static Paint wordPaint(View view) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, view.getResources().getDisplayMetrics()));
        return paint;
    }

    /** The view's size with room for its word and padding, or null when it has no word. */
    static int[] measureWord(View view, Paint paint, int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence word = view.getContentDescription();
        if (word == null) {
            return null;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = Math.round(paint.measureText(word.toString())) + view.getPaddingLeft() + view.getPaddingRight();
        int height = Math.round(metrics.descent - metrics.ascent) + view.getPaddingTop() + view.getPaddingBottom();
        return new int[]{resolveSize(Math.max(width, view.getMeasuredWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, view.getMeasuredHeight()), heightMeasureSpec)};
    }

    static void drawWord(View view, Canvas canvas, Paint paint) {
        CharSequence word = view.getContentDescription();
        if (word != null) {
            // white on the pressed (dark) background, dark on the plain one
            paint.setColor(view.isPressed() ? Color.WHITE : Color.rgb(0x26, 0x32, 0x38));
            float baseline = view.getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(word.toString(), view.getWidth() / 2f, baseline, paint);
        }
    }
}
