/*
 * Shows one zoomable image loaded by URL with Glide and hides a loading indicator once the load
 * finishes, whether it succeeds or fails. newInstance is the entry point that supplies the URL.
 * loadData reads the URL after initViews has found the photo and indicator views, in the order
 * BaseFragment enforces.
 */
package com.edu.message.ui.preview;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.edu.message.DrawableRes;
import com.edu.message.IdRes;
import com.edu.message.LayoutRes;
import com.wang.avi.AVLoadingIndicatorView;

import uk.co.senab.photoview.PhotoView;

/**
 * 说明 :图片预览
 */
public class ImagePreviewFragment extends BaseFragment {

    PhotoView photoView;

    AVLoadingIndicatorView loadingView;

    String imageUrl;

    /**
     * imageUrl is set here and also kept in the arguments so it survives recreation.
     */
    public static ImagePreviewFragment newInstance(String imgUrl) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        fragment.imageUrl = imgUrl;
        Bundle args = new Bundle();
        args.putString("imageUrl", imgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        photoView.setZoomable(true);
        // A fragment recreated by the system starts with a null field, so the URL is read back
        // from the arguments bundle that newInstance wrote.
        if (this.imageUrl == null && getArguments() != null) {
            this.imageUrl = getArguments().getString("imageUrl");
        }
        String urlS = this.imageUrl;
        Log.d("ImageFragment-", "urlS:" + urlS);
        // Glide.with(this) ties the request to this fragment's lifecycle; a failed load shows the
        // load_image_error drawable, and dontAnimate turns off the transition animation.
        com.bumptech.glide.Glide.with(this)
                .load(urlS)
                .error(DrawableRes.load_image_error)
                .dontAnimate()
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        loadingView.setVisibility(View.GONE);
                        // Returning false lets Glide continue its default handling, so the error
                        // drawable is still set on photoView.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loadingView.setVisibility(View.GONE);
                        // Returning false here likewise leaves Glide to put the loaded drawable
                        // into photoView.
                        return false;
                    }
                })
                .into(photoView);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.fragment_image;
    }

    @Override
    protected void initViews(View view) {
        photoView = findView(IdRes.fragment_photoview);
        loadingView = findView(IdRes.progressbar);
    }
}
