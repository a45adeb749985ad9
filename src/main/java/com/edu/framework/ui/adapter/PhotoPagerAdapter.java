/*
 * Backs a ViewPager with one PhotoView per url: instantiateItem creates the view, starts its image
 * load through GlideImageLoader and adds it to the container at full size, and destroyItem removes
 * that same view. The view itself is the page key, which is why isViewFromObject compares by
 * identity.
 */
package com.edu.framework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.edu.framework.image.GlideImageLoader;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

/**
 * One zoomable photo a page, loaded from its url.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    /**
     * The list is kept as passed, so a change to it needs notifyDataSetChanged before the pager
     * sees the new count.
     */
    private final List<String> imageUrls;
    private final Context context;

    public PhotoPagerAdapter(List<String> imageUrls, Context context) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is never asked for a position in
        // it.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        GlideImageLoader.loadPhoto(imageUrls.get(position), photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
