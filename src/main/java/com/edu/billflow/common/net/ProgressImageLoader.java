/*
 * Displays an image from a URL in a ProgressImageView through the shared Universal Image Loader
 * instance.
 */
package com.edu.billflow.common.net;

import android.content.Context;

import com.edu.billflow.common.view.ProgressImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ProgressImageLoader {

    private ImageLoader loader; // 图片下载

    private ProgressImageLoader(Context context) {
        // The library's ImageLoader is a singleton, so every wrapper uses the same loader, and it
        // must be initialised with a configuration before displayImage is called.
        loader = ImageLoader.getInstance();
    }

    public static ProgressImageLoader create(Context context) {
        return new ProgressImageLoader(context);
    }

    public void display(String imgUrl, ProgressImageView imageView) {
        loader.displayImage(imgUrl, imageView);
    }

}
