/*
 * Pages one picture per position for a ViewPager. For each position it builds a PhotoView, gives
 * it the shared tap listener, loads that picture's path into it and adds it to the container. The
 * view itself is the page key: isViewFromObject compares views by identity, and destroyItem
 * removes the same view. The list is kept by reference, so the count follows later changes to it.
 */
package com.edu.framework.common.picgrid;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.edu.framework.image.GlideImageLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One page a picture: a zoomable photo whose taps go to the listener. The pages are plain views, so the fragment
 * manager that callers pass is not needed.
 */
public class PicPagerAdapter extends PagerAdapter {
    private final List<TaskPicData> pics;
    private final PhotoViewAttacher.OnPhotoTapListener listener;

    /**
     * Stores the caller's list as is rather than copying it; when the list changes, the pager only
     * sees it after notifyDataSetChanged.
     */
    public PicPagerAdapter(FragmentManager fm, List<TaskPicData> pics, PhotoViewAttacher.OnPhotoTapListener listener) {
        this.pics = pics;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never called and pics.get never runs
        // on null.
        return pics == null ? 0 : pics.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Holds because instantiateItem returns the very view it adds as the page's key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setOnPhotoTapListener(listener);
        // The position comes from the pager within 0 to getCount() minus one, so the get stays
        // within the list.
        GlideImageLoader.loadThumbnail(pics.get(position).getPath(), photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the PhotoView that instantiateItem returned, so this removes exactly that
        // page's view.
        container.removeView((View) object);
    }
}
