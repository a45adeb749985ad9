/*
 * Supplies images for HTML text shown in a TextView. Each image gets an empty placeholder drawable
 * at once while Glide loads the bitmap. When the load succeeds, the bitmap goes into that
 * placeholder; when it fails, an error icon does. In both cases the placeholder's bounds are set
 * to the bitmap size and the TextView's text is set again, so the layout is redone with the new
 * size.
 */
package com.edu.framework.ui.html;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.edu.framework.DrawableRes;
import com.edu.framework.image.GlideImageLoader;

public class HtmlImageGetter implements Html.ImageGetter {

    private TextView textView;

    public HtmlImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String urlString) {
        final ImageDrawable imageDrawable = new ImageDrawable();
        GlideImageLoader.loadBitmap(urlString, new CustomTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                imageDrawable.bitmap = BitmapFactory.decodeResource(textView.getResources(), DrawableRes.ic_error);
                imageDrawable.setBounds(0, 0, imageDrawable.bitmap.getWidth(), imageDrawable.bitmap.getHeight());
                // Setting the same text again makes the TextView measure and draw once more;
                // without it the placeholder would keep the empty bounds it was returned with.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageDrawable.bitmap = resource;
                imageDrawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                textView.setText(textView.getText());
            }
        });

        // Returned before the load finishes, so its bounds start empty and draw paints nothing
        // until a callback fills the bitmap.
        return imageDrawable;
    }

    class ImageDrawable extends BitmapDrawable {

        /**
         * Filled by the Glide callbacks; draw reads only this field, not the BitmapDrawable's own
         * bitmap.
         */
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());//直接将bitmap画在Canvas上
            }
        }
    }
}
