/*
 * Sizes an ImageView from image dimensions by rewriting its layout params. scaleThumbnail keeps
 * the aspect ratio while clamping the longer side into the pixel range given by the
 * thumb_image_min_size and thumb_image_max_size dimensions. setErrorThumbnailSize makes the view a
 * square of thumb_image_error_size. Both methods expect the view to have layout params already.
 */
package com.edu.framework.image;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.edu.framework.DimenIds;
import com.edu.framework.app.AppContext;
import com.edu.framework.util.LogUtils;

public class ImageSizeUtils {

    public static void scaleThumbnail(ImageView view, int imageWidth, int imageHeight) {
        LogUtils.logDebug("calcThumbImageSize,ori:" + imageWidth + "x" + imageHeight);
        int minSide = AppContext.getContext().getResources().getDimensionPixelSize(DimenIds.thumb_image_min_size);
        int maxSide = AppContext.getContext().getResources().getDimensionPixelSize(DimenIds.thumb_image_max_size);
        // Width is the longer side here. If min were 100 and max 300, a 600x200 image would get
        // ratio 0.5 and become 300x100; a side already in range is left unchanged.
        if (imageWidth > imageHeight) {
            if (imageWidth < minSide || imageWidth > maxSide) {
                int targetSide = imageWidth < minSide ? minSide : maxSide;
                float ratio = (float) (targetSide) / imageWidth;
                imageWidth = targetSide;
                imageHeight = (int) (imageHeight * ratio);
            }
        } else {
            // Height is the longer or equal side, so squares land here too. With min 100, a 50x80
            // image gets ratio 1.25 and becomes 62x100, because the cast truncates 62.5.
            if (imageHeight < minSide || imageHeight > maxSide) {
                int targetSide = imageHeight < minSide ? minSide : maxSide;
                float ratio = (float) (targetSide) / imageHeight;
                imageHeight = targetSide;
                imageWidth = (int) (imageWidth * ratio);
            }
        }
        LogUtils.logDebug("calcThumbImageSize,calc:" + imageWidth + "x" + imageHeight);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = imageWidth;
        params.height = imageHeight;
        view.setLayoutParams(params);
    }

    public static void setErrorThumbnailSize(ImageView view) {
        int size = AppContext.getContext().getResources().getDimensionPixelSize(DimenIds.thumb_image_error_size);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
    }
}
