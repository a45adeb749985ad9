package com.edu.framework.net.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.i;
import com.bumptech.glide.manager.l;

/**
 * glide管理器
 */
public class GlideRequestManager extends i {

    public GlideRequestManager(com.bumptech.glide.e glide, com.bumptech.glide.manager.h lifecycle, l treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> j() {
        // These casts fail with ClassCastException unless super returns a GlideRequestBuilder.
        return (GlideRequestBuilder<Bitmap>) super.j();
    }

    @Override
    public GlideRequestBuilder<Drawable> k() {
        return (GlideRequestBuilder<Drawable>) super.k();
    }

    @Override
    public GlideRequestBuilder<com.bumptech.glide.load.k.f.c_2> l() {
        return (GlideRequestBuilder<com.bumptech.glide.load.k.f.c_2>) super.l();
    }

    @Override
    public GlideRequestBuilder<Drawable> q(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.q(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> r(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.r(resourceId);
    }

    @Override
    public GlideRequestBuilder<Drawable> s(String string) {
        return (GlideRequestBuilder<Drawable>) super.s(string);
    }

    @Override
    protected void v(com.bumptech.glide.request.f requestOptions) {
        // Any other options type goes through a new GlideRequestOptions first, so super.v only
        // ever receives GlideRequestOptions.
        if (requestOptions instanceof GlideRequestOptions) {
            super.v(requestOptions);
        } else {
            super.v(new GlideRequestOptions().a(requestOptions));
        }
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> i(Class<ResourceType> resourceClass) {
        // Every builder made here is a GlideRequestBuilder, matching the type the overrides above
        // cast to.
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

}
