/*
 * A Glide image target that shows every bitmap, including bitmap placeholders, clipped to a circle
 * in its ImageView. Glide calls setDrawable for placeholder-type drawables and setResource for the
 * loaded bitmap, and both routes end in setCircularBitmap.
 */
package com.edu.framework.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import io.reactivex.annotations.Nullable;

public class CircularBitmapTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
        public CircularBitmapTarget(ImageView view) {
            super(view);
        }
        /**
         * A new rounded drawable is made for every bitmap, with circular masking applied on top of
         * the bitmap's existing content.
         */
        private void setCircularBitmap(Bitmap bitmap) {
            // Resources come from the view's context, so the drawable uses that context's display
            // density.
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(view.getContext().getResources(), bitmap);
            roundedBitmapDrawable.setCircular(true);
            view.setImageDrawable(roundedBitmapDrawable);
        }
        @Override
        public void setDrawable(Drawable placeholder) {
            // Only bitmap-backed drawables can be turned into a rounded drawable; any other kind
            // of drawable is shown unchanged.
            if (placeholder instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable)placeholder).getBitmap();
                setCircularBitmap(bitmap);
            } else {
                view.setImageDrawable(placeholder);
            }
        }
        /**
         * Called with the decoded result, so the final image is circular like any bitmap
         * placeholder shown before it.
         */
        @Override
        protected void setResource(@Nullable Bitmap bitmap) {
            setCircularBitmap(bitmap);
        }

}
