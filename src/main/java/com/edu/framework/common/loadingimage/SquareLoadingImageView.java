/*
 * Same loading-image view as the simple variant, built from the same layout, but measured as a
 * square whose side is the width it is offered. Construction binds the inherited image, overlay,
 * percentage and progress-bar references, and later calls rely on them. onMeasure first settles
 * the view's width from the incoming spec, then forces both dimensions to that width as exact
 * specs before the superclass measures children.
 */
package com.edu.framework.common.loadingimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.framework.LayoutIds;
import com.edu.framework.ViewIds;

public class SquareLoadingImageView extends BaseLoadingImageView {

    public SquareLoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(LayoutIds.layout_loading_imageview, this);
        bindViews(view);
    }

    private void bindViews(View view) {
        imageView = (ImageView) view.findViewById(ViewIds.iv_img);
        loadingView = view.findViewById(ViewIds.loading_view);
        Button deleteBtn = (Button) view.findViewById(ViewIds.btn_delete);
        progressText = (TextView) view.findViewById(ViewIds.tv_progress);
        progressBar = view.findViewById(ViewIds.pb_loading);
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current,
                                 int total) {
        if (progressText.getVisibility() == View.VISIBLE) {
            // Float division avoids integer truncation: 1 of 3 gives 33.3, shown as 33%.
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

    /**
     * 将宽高都设置为图片的宽度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a default of 0, getDefaultSize returns the spec's size for AT_MOST and EXACTLY and
        // 0 for UNSPECIFIED.
        int width = RelativeLayout.getDefaultSize(0, widthMeasureSpec);
        int height = RelativeLayout.getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        // Only the measured width is reused and the height just measured is dropped, so a
        // 300px-wide, 500px-tall offer ends up 300 by 300.
        int childWidthSize = getMeasuredWidth();
        // 高度和宽度一样
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                childWidthSize, MeasureSpec.EXACTLY);
        // The superclass pass measures children against the square exact spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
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
