package com.edu.framework.net.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.i;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.a_2;

/**
 * glide图片请求构造器
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.h<TranscodeType> implements Cloneable {

    GlideRequestBuilder(
            com.bumptech.glide.e glide,
            i requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        // Package-private, so only code in this package, such as GlideRequestManager, can create
        // builders.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The overrides in this class only narrow the return type, so chained calls keep
     * GlideRequestBuilder. Those that cast fail with ClassCastException if super returns any other
     * class. This one, like w0, y0, z0 and C0, returns this and ignores super's return value.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> i0(com.bumptech.glide.request.e<TranscodeType> requestListener) {
        super.i0(requestListener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(a_2<?> requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d() {
        return (GlideRequestBuilder<TranscodeType>) super.d();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The cast holds only if super.clone() yields this same runtime class.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f(Class<?> decodeType) {
        return (GlideRequestBuilder<TranscodeType>) super.f(decodeType);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g(com.bumptech.glide.load.engine.h diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.g(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.h(downsampleStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i(int timeoutMs) {
        return (GlideRequestBuilder<TranscodeType>) super.i(timeoutMs);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> j() {
        return (GlideRequestBuilder<TranscodeType>) super.j();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> v0(com.bumptech.glide.request.e<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.v0(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> w0(Uri uri) {
        super.w0(uri);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> x0(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.x0(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> y0(Object model) {
        super.y0(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> z0(String string) {
        super.z0(string);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> N() {
        return (GlideRequestBuilder<TranscodeType>) super.N();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> O() {
        return (GlideRequestBuilder<TranscodeType>) super.O();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> P() {
        return (GlideRequestBuilder<TranscodeType>) super.P();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> S(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.S(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> T(int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.T(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> U(Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.U(priority);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> Z(com.bumptech.glide.load.d<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.Z(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a0(com.bumptech.glide.load.c_2 key) {
        return (GlideRequestBuilder<TranscodeType>) super.a0(key);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b0(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.b0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c0(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.c0(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> C0(com.bumptech.glide.h<TranscodeType> thumbnailRequest) {
        super.C0(thumbnailRequest);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d0(com.bumptech.glide.load.h<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.d0(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h0(boolean onlyRetrieveFromCache) {
        return (GlideRequestBuilder<TranscodeType>) super.h0(onlyRetrieveFromCache);
    }
}
