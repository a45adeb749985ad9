/*
 * Base for a RelativeLayout that shows an image with a loading overlay holding a progress bar and
 * a percentage text. Subclasses supply the image and overlay views through the abstract getters
 * and decide how the progress value and bar are shown or hidden. It declares
 * LoadingProgressListener but implements none of its methods here.
 */
package com.edu.framework.common.loadingimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * An image with a loading overlay (progress bar and percentage) that follows the image's load progress.
 */
public abstract class BaseLoadingImageView extends RelativeLayout implements LoadingProgressListener {
    /**
     * The constructor does not set these protected views, so they stay null until a subclass
     * assigns them.
     */
    protected ImageView imageView;
    protected View loadingView;
    protected TextView progressText;
    protected View progressBar;

    /**
     * Only the constructor with an AttributeSet exists, the one the layout inflater calls for a
     * view declared in XML.
     */
    public BaseLoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract ImageView getImageView();

    public abstract View getLoadingView();

    public abstract void setProgressValueVisiblility(int visiblility);

    public abstract void setProgressVisibility(int visiblility);
}
