package com.edu.framework.net.cache;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.a_2;

/**
 * glide图片请求配置项
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.f implements Cloneable {

    /**
     * Every override here only narrows the return type, so chained calls keep GlideRequestOptions.
     * The casts require super to hand back an instance of this class; anything else fails with
     * ClassCastException at the call.
     */
    @Override
    public <Y> GlideRequestOptions Z(com.bumptech.glide.load.d<Y> option, Y value) {
        return (GlideRequestOptions) super.Z(option, value);
    }

    @Override
    public GlideRequestOptions a0(com.bumptech.glide.load.c_2 key) {
        return (GlideRequestOptions) super.a0(key);
    }

    @Override
    public GlideRequestOptions b0(float sizeMultiplier) {
        return (GlideRequestOptions) super.b0(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions c0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.c0(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions d0(com.bumptech.glide.load.h<Bitmap> transformation) {
        return (GlideRequestOptions) super.d0(transformation);
    }

    @Override
    public GlideRequestOptions h0(boolean onlyRetrieveFromCache) {
        return (GlideRequestOptions) super.h0(onlyRetrieveFromCache);
    }

    @Override
    public GlideRequestOptions a(a_2<?> other) {
        return (GlideRequestOptions) super.a(other);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions clone() {
        // The cast holds only if super.clone() yields this same runtime class.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions f(Class<?> decodeType) {
        return (GlideRequestOptions) super.f(decodeType);
    }

    @Override
    public GlideRequestOptions g(com.bumptech.glide.load.engine.h diskCacheStrategy) {
        return (GlideRequestOptions) super.g(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions h(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.h(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions i(int timeoutMs) {
        return (GlideRequestOptions) super.i(timeoutMs);
    }

    @Override
    public GlideRequestOptions M() {
        // Returns this directly instead of casting super's result, so whatever super returns is
        // discarded.
        super.M();
        return this;
    }

    @Override
    public GlideRequestOptions N() {
        return (GlideRequestOptions) super.N();
    }

    @Override
    public GlideRequestOptions O() {
        return (GlideRequestOptions) super.O();
    }

    @Override
    public GlideRequestOptions P() {
        return (GlideRequestOptions) super.P();
    }

    @Override
    public GlideRequestOptions S(int width, int height) {
        return (GlideRequestOptions) super.S(width, height);
    }

    @Override
    public GlideRequestOptions T(int resourceId) {
        return (GlideRequestOptions) super.T(resourceId);
    }

    @Override
    public GlideRequestOptions U(Priority priority) {
        return (GlideRequestOptions) super.U(priority);
    }
}
