/*
 * Inflates the shared loading-image layout into itself and hands its image, loading overlay,
 * percentage text and progress bar to the inherited fields of the base class. bindViews assigns
 * those fields during construction, so every other method depends on the constructor having run.
 * Progress callbacks rewrite the percentage text only while it is visible.
 */
package com.edu.framework.common.loadingimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.framework.LayoutIds;
import com.edu.framework.ViewIds;

public class SimpleLoadingImageView  extends BaseLoadingImageView {

    public SimpleLoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(LayoutIds.layout_loading_imageview, this);
        bindViews(view);
    }

    private void bindViews(View view) {
        imageView = (ImageView) view.findViewById(ViewIds.iv_img);
        loadingView = view.findViewById(ViewIds.loading_view);
        progressText = (TextView) view.findViewById(ViewIds.tv_progress);
        progressBar=view.findViewById(ViewIds.pb_loading);
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current,
                                 int total) {
        if (progressText.getVisibility() == View.VISIBLE) {
            // Float math keeps fractions before rounding: 3 of 8 gives 37.5, shown as 38%; a zero
            // total gives infinity or NaN instead of throwing.
            int progress = Math.round(100.0f * current / total);
            progressText.setText(progress + "%");
        }
    }

    @Override
    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public View getLoadingView() {
        return loadingView;
    }

    @Override
    public void setProgressValueVisiblility(int visiblility) {
        progressText.setVisibility(visiblility);
    }

    @Override
    public void setProgressVisibility(int visiblility) {
        progressBar.setVisibility(visiblility);
    }
}
