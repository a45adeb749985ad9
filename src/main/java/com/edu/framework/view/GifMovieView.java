package com.edu.framework.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a picture resource, and runs it when it is an animation and play is asked for.
 */
public class GifMovieView extends ImageView {

    public GifMovieView(Context context) {
        super(context);
    }

    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovieResource(int resId, boolean play) {
        setImageResource(resId);
        Drawable drawable = getDrawable();
        if (play && drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
