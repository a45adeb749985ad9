package com.edu.framework.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Colour filters on drawables (pressed/focused tints of the clickable views), and icons set
 * beside the text of a TextView.
 */
public class DrawableUtils {

    public static void setColorFilter(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static void clearColorFilter(Drawable drawable) {
        if (drawable != null) {
            drawable.clearColorFilter();
        }
    }

    /** The icon before the text (the kind of a course resource, a like). */
    public static void setIconDrawable(Context context, TextView textView, int drawableRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, drawableRes), null, null, null);
    }

    public static void setDrawable(Context context, TextView textView, int drawableRes) {
        setIconDrawable(context, textView, drawableRes);
    }

    /** The icon after the text (the open or closed arrow of a list or a filter). */
    public static void setRightDrawable(Context context, TextView textView, int drawableRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, drawableRes), null);
    }

    public static void setTextIconDrawable(Context context, TextView textView, int drawableRes) {
        setRightDrawable(context, textView, drawableRes);
    }

    public static void setTextDrawable(Context context, TextView textView, int drawableRes) {
        setRightDrawable(context, textView, drawableRes);
    }

    /** A title row without an icon. */
    public static void applyTitleStyle(TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
}
