// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served): an ImageView that shows its picture
// fitted to the view and zoomed around the centre by setScale or a double tap.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MAXIMUM_SCALE = 3.0f;

    private final GestureDetector gestureDetector;
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The library's double tap steps through minimum, medium and maximum scale and
                // zooms at the tapped point; here it toggles between 1 and 3 around the centre.
                setScale(scale < MAXIMUM_SCALE ? MAXIMUM_SCALE : 1f, true);
                return true;
            }
        });
    }

    public float getMaximumScale() {
        return MAXIMUM_SCALE;
    }

    public void setScale(float scale, boolean animate) {
        // The library throws IllegalArgumentException for a scale outside its range; here the
        // scale is clamped and animate is ignored.
        this.scale = Math.max(1f, Math.min(MAXIMUM_SCALE, scale));
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void updateMatrix() {
        Drawable d = getDrawable();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d == null || w <= 0 || h <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        float fit = Math.min(w / (float) d.getIntrinsicWidth(), h / (float) d.getIntrinsicHeight()) * scale;
        matrix.setScale(fit, fit);
        matrix.postTranslate((w - d.getIntrinsicWidth() * fit) / 2f + getPaddingLeft(),
                (h - d.getIntrinsicHeight() * fit) / 2f + getPaddingTop());
        setImageMatrix(matrix);
    }
}
