package com.edu.billflow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.edu.framework.view.GifMovieView;

/**
 * A page button of the bill-flow dialog of flow 0002, a picture that the code sets, that shows its
 * word (its content description) over it, as {@link WordImageButton} does.
 */
public class WordGifMovieView extends GifMovieView {
    private final Paint paint = WordImageButton.wordPaint(this);

    public WordGifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int[] size = WordImageButton.measureWord(this, paint, widthMeasureSpec, heightMeasureSpec);
        if (size != null) {
            setMeasuredDimension(size[0], size[1]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        WordImageButton.drawWord(this, canvas, paint);
    }
}
