package com.edu.framework.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.j.g;
import com.bumptech.glide.load.resource.bitmap.r;
import com.bumptech.glide.p.k;
import com.bumptech.glide.request.RequestOptions;
import com.edu.framework.DrawableRes;
import com.edu.framework.app.AppContext;
import com.edu.framework.download.UrlResolver;
import com.edu.framework.util.CircularBitmapTarget;
import com.edu.framework.util.DensityUtil;
import com.github.chrisbanes.photoview.PhotoView;
import com.nostra13.universalimageloader.core.d;

import java.security.MessageDigest;

public class GlideImageLoader extends d {

    public static void loadImage(String imgUrl, ImageView imageView) {
        Glide.u(AppContext.getContext())
                .s(UrlResolver.resolveBillUrl(imgUrl))
                .T(DrawableRes.jz_loading)
                .i(DrawableRes.ic_error)
                .S(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .g(DiskCacheStrategy.d)
                .t0(imageView);
    }
    public static void loadPhoto(String imgUrl, PhotoView imageView) {
        Glide.u(AppContext.getContext())
                .s(UrlResolver.resolveChooseUrl(imgUrl))
                .T(DrawableRes.jz_loading)
                .i(DrawableRes.ic_error)
                .S(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .g(DiskCacheStrategy.d)
                .t0(imageView);
    }
    public static void loadDefaultImage(String imgUrl, ImageView imageView) {
        Glide.u(AppContext.getContext())
                .s(UrlResolver.resolveChooseUrl(imgUrl))
                .T(DrawableRes.jz_loading)
                .i(DrawableRes.ic_error)
                .S(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .g(DiskCacheStrategy.d)
                .t0(imageView);
    }
    public static void loadSizedImage(Context ctx, String imgUrl, ImageView imageView) {
        Glide.u(ctx)
                .s(UrlResolver.resolveUrl(imgUrl))
                .T(DrawableRes.jz_loading)
                .i(DrawableRes.ic_error)
                .d()
                .g(DiskCacheStrategy.d)
                .S(DensityUtil.dp2px(ctx, 100.0F),
                        DensityUtil.dp2px(ctx, 100.0F))
                .t0(imageView);
    }
    public static void loadBitmapIntoView(Context ctx, String imageUrl, ImageView imageView) {
        Glide.u(ctx)
                .j()
                .z0(UrlResolver.resolveUrl(imageUrl))
                .T(DrawableRes.jz_loading)
                .i(DrawableRes.icon_common)
                .d()
                .g(DiskCacheStrategy.d)
                .q0(new CircularBitmapTarget(imageView));
    }
    public static void loadAvatar(Context ctx, String imageUrl, ImageView imageView,Boolean isC,int isG) {
        Glide.u(ctx)
                .j()
                .z0(UrlResolver.resolveChooseUrl(imageUrl))
                .T(DrawableRes.jz_loading)
                .i(avatarPlaceholder(isC,isG))
                .d()
                .g(DiskCacheStrategy.d)
                .q0(new CircularBitmapTarget(imageView));
    }
    public static void loadThumbnail(String imgUrl, ImageView imageView) {
        Glide.u(AppContext.getContext())
                .s(UrlResolver.resolveUrl(imgUrl))
                .T(DrawableRes.jz_loading)
                .i(DrawableRes.ic_error)
                .S(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .g(DiskCacheStrategy.d)
                .t0(imageView);
    }
    public static void loadImageWithContext(Context ctx, String imgUrl, ImageView imageView) {
        Glide.u(ctx)
                .s(UrlResolver.resolveUrl(imgUrl))
                .T(DrawableRes.jz_loading)
                .i(DrawableRes.ic_error)
                .d()
                .g(DiskCacheStrategy.d)
                .t0(imageView);
    }
    public static void loadPhotoThumbnail(String imgUrl, PhotoView imageView) {
        Glide.u(AppContext.getContext())
                .s(UrlResolver.resolveUrl(imgUrl))
                .T(DrawableRes.jz_loading)
                .i(DrawableRes.ic_error)
                .S(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .g(DiskCacheStrategy.d)
                .t0(imageView);
    }
    public static void loadGenderAvatar(int gender,String imgUrl, ImageView imageView) {
        int iconId;
        if (gender == 1) {
            iconId = DrawableRes.img_normal_man;
        } else {
            iconId = DrawableRes.img_normal_women;
        }
        Glide.u(AppContext.getContext())
                .s(UrlResolver.resolveUrl(imgUrl))
                .i(iconId)
                .T(iconId)
                .d()
                .g(DiskCacheStrategy.d)
                .t0(imageView);
    }

    public static void loadRoundedImage(String imgUrl, ImageView imageView) {
        RequestOptions requestOptions = RequestOptions.i0(new r(10));
        Glide.u(AppContext.getContext())
                .s(UrlResolver.resolveBillUrl(imgUrl))
                .T(DrawableRes.jz_loading)
                .i(DrawableRes.ic_error)
                .a(requestOptions)
                .t0(imageView);
    }

    public static void loadDrawableAndResize(Context ctx, String imgUrl, ImageView imageView) {
        Glide.u(ctx)
                .s(UrlResolver.resolveUrl(imgUrl))
                .T(DrawableRes.jz_loading)
                .i(DrawableRes.ic_error)
                .g(DiskCacheStrategy.d)
                .S(DensityUtil.dp2px(ctx, 100.0F),
                        DensityUtil.dp2px(ctx, 100.0F))
                .q0(new com.bumptech.glide.request.i.c_2<Drawable>() {
                    @Override
                    public void d(Drawable errorDrawable) {
                        super.d(errorDrawable);
                        imageView.setImageDrawable(errorDrawable);
                        ImageSizeUtils.setErrorThumbnailSize(imageView);
                    }

                    @Override
                    public void g(Drawable placeholder) {

                    }

                    @Override
                    public void b(Drawable resource, com.bumptech.glide.request.j.b_2<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                        ImageSizeUtils.scaleThumbnail(imageView, resource.getMinimumWidth(), resource.getMinimumHeight());
                    }
                });
    }

    public static void loadAvatarImage(Context ctx, String imageUrl, ImageView imageView,Boolean isC,int isG) {
        Glide.u(ctx)
                .j()
                .z0(UrlResolver.resolveUrl(imageUrl))
                .T(DrawableRes.jz_loading)
                .i(avatarPlaceholder(isC,isG))
                .d()
                .g(DiskCacheStrategy.d)
                .q0(new CircularBitmapTarget(imageView));
    }


    // 根据图片地址计算SHA-256缓存键
    public static String cacheKey(String localPath) {
        String key;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            com.bumptech.glide.o.b_2.c().a(messageDigest);
            new g(localPath).a(messageDigest);
            byte[] digest = messageDigest.digest();
            key = k.t(digest) + ".0";
        } catch (Exception e) {
            key = null;
        }
        return key;
    }

    private static int avatarPlaceholder(Boolean isC,int isG) {
        if (isC) {
            return DrawableRes.icon_common;
        } else if (isG == 1) {
            return DrawableRes.icon_boy;
        } else if (isG == 2) {
            return DrawableRes.icon_girl;
        } else {
            return DrawableRes.icon_boy;
        }
    }

    public static void loadBitmap(String url, com.bumptech.glide.request.i.c_2<Bitmap> target) {
        Glide.u(AppContext.getContext())
                .j()
                .z0(UrlResolver.resolveUrl(url))
                .g(DiskCacheStrategy.d)
                .q0(target);
    }
}
