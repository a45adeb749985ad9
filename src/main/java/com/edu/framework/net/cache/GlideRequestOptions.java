/*
 * Subclass of Glide's RequestOptions whose fluent methods return GlideRequestOptions, so option
 * chains keep this type; GlideRequestManager.setRequestOptions converts plain options into this
 * class. Each override casts super's result, which relies on RequestOptions returning this
 * instance or a copy of it, while lock returns this directly. The class is final and adds no state
 * of its own.
 */
package com.edu.framework.net.cache;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * glide图片请求配置项
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    /**
     * Must lie between 0 and 1; for example 0.25f on an 800x600 target decodes about 200x150.
     */
    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public GlideRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    /**
     * Copies only the fields set on other over this instance, so applying options with just a
     * placeholder keeps this instance's size override.
     */
    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> other) {
        return (GlideRequestOptions) super.apply(other);
    }

    /**
     * Locks the options and makes each later mutator work on a clone, so callers must keep the
     * returned reference; the locked original stays unchanged.
     */
    @Override
    public GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions decode(Class<?> decodeType) {
        return (GlideRequestOptions) super.decode(decodeType);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions timeout(int timeoutMs) {
        return (GlideRequestOptions) super.timeout(timeoutMs);
    }

    /**
     * Mutating a locked instance throws IllegalStateException in Glide; call clone() first to get
     * a mutable copy.
     */
    @Override
    public GlideRequestOptions lock() {
        super.lock();
        return this;
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    /**
     * Width and height in pixels; Target.SIZE_ORIGINAL keeps the source dimensions.
     */
    @Override
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }
}
