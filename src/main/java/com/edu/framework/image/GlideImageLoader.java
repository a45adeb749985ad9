/*
 * Static helpers that load remote images through Glide into views. Each one passes its URL through
 * a UrlResolver method (resolveUrl, resolveChooseUrl or resolveBillUrl), then sets some mix of
 * placeholder, error drawable, disk cache mode and size or transform. The avatar loaders decode a
 * Bitmap for CircularBitmapTarget and pick their error image through avatarPlaceholder.
 * loadDrawableAndResize hands the loaded drawable to ImageSizeUtils so the view's layout params
 * follow the image. cacheKey builds a SHA-256 hex key from a path, and loadBitmap lets callers
 * supply their own Bitmap target.
 */
package com.edu.framework.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.EmptySignature;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.request.RequestOptions;
import com.edu.framework.DrawableRes;
import com.edu.framework.app.AppContext;
import com.edu.framework.download.UrlResolver;
import com.edu.framework.util.CircularBitmapTarget;
import com.edu.framework.util.DensityUtil;
import com.github.chrisbanes.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.security.MessageDigest;

public class GlideImageLoader extends ImageLoader {

    /**
     * Resolves through resolveBillUrl and passes Integer.MIN_VALUE for both sides, which is
     * Glide's Target.SIZE_ORIGINAL, so the image is decoded at its own size rather than fitted to
     * the view.
     */
    public static void loadImage(String imgUrl, ImageView imageView) {
        Glide.with(AppContext.getContext())
                .load(UrlResolver.resolveBillUrl(imgUrl))
                .placeholder(DrawableRes.jz_loading)
                .error(DrawableRes.ic_error)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }
    /**
     * Builds the same request as loadDefaultImage, typed for PhotoView; both resolve through
     * resolveChooseUrl and load at original size.
     */
    public static void loadPhoto(String imgUrl, PhotoView imageView) {
        Glide.with(AppContext.getContext())
                .load(UrlResolver.resolveChooseUrl(imgUrl))
                .placeholder(DrawableRes.jz_loading)
                .error(DrawableRes.ic_error)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }
    public static void loadDefaultImage(String imgUrl, ImageView imageView) {
        Glide.with(AppContext.getContext())
                .load(UrlResolver.resolveChooseUrl(imgUrl))
                .placeholder(DrawableRes.jz_loading)
                .error(DrawableRes.ic_error)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }
    /**
     * Center-crops into a fixed square of 100 dp per side, converted to pixels through
     * DensityUtil.dp2px, whatever size the view has.
     */
    public static void loadSizedImage(Context ctx, String imgUrl, ImageView imageView) {
        Glide.with(ctx)
                .load(UrlResolver.resolveUrl(imgUrl))
                .placeholder(DrawableRes.jz_loading)
                .error(DrawableRes.ic_error)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(DensityUtil.dp2px(ctx, 100.0F),
                        DensityUtil.dp2px(ctx, 100.0F))
                .into(imageView);
    }
    /**
     * Requests a Bitmap because the target is CircularBitmapTarget, whose type must match
     * asBitmap; a failed load shows icon_common.
     */
    public static void loadBitmapIntoView(Context ctx, String imageUrl, ImageView imageView) {
        Glide.with(ctx)
                .asBitmap()
                .load(UrlResolver.resolveUrl(imageUrl))
                .placeholder(DrawableRes.jz_loading)
                .error(DrawableRes.icon_common)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new CircularBitmapTarget(imageView));
    }
    /**
     * The error image comes from avatarPlaceholder; isCommon is unboxed there, so a null value
     * throws. Unlike loadAvatarImage, this resolves the URL with resolveChooseUrl.
     */
    public static void loadAvatar(Context ctx, String imageUrl, ImageView imageView,Boolean isCommon,int gender) {
        Glide.with(ctx)
                .asBitmap()
                .load(UrlResolver.resolveChooseUrl(imageUrl))
                .placeholder(DrawableRes.jz_loading)
                .error(avatarPlaceholder(isCommon,gender))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new CircularBitmapTarget(imageView));
    }
    /**
     * Loads at original size through resolveUrl; loadPhotoThumbnail builds the same request for a
     * PhotoView.
     */
    public static void loadThumbnail(String imgUrl, ImageView imageView) {
        Glide.with(AppContext.getContext())
                .load(UrlResolver.resolveUrl(imgUrl))
                .placeholder(DrawableRes.jz_loading)
                .error(DrawableRes.ic_error)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }
    /**
     * No override is set, so Glide center-crops to the view's own measured size; the request
     * follows the lifecycle of the given Context.
     */
    public static void loadImageWithContext(Context ctx, String imgUrl, ImageView imageView) {
        Glide.with(ctx)
                .load(UrlResolver.resolveUrl(imgUrl))
                .placeholder(DrawableRes.jz_loading)
                .error(DrawableRes.ic_error)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }
    public static void loadPhotoThumbnail(String imgUrl, PhotoView imageView) {
        Glide.with(AppContext.getContext())
                .load(UrlResolver.resolveUrl(imgUrl))
                .placeholder(DrawableRes.jz_loading)
                .error(DrawableRes.ic_error)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }
    /**
     * Gender 1 selects img_normal_man, and every other value selects img_normal_women. Here the
     * fallback is the women's image, while avatarPlaceholder falls back to icon_boy. The chosen
     * drawable serves as both placeholder and error image.
     */
    public static void loadGenderAvatar(int gender,String imgUrl, ImageView imageView) {
        int iconId;
        if (gender == 1) {
            iconId = DrawableRes.img_normal_man;
        } else {
            iconId = DrawableRes.img_normal_women;
        }
        Glide.with(AppContext.getContext())
                .load(UrlResolver.resolveUrl(imgUrl))
                .error(iconId)
                .placeholder(iconId)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * Rounds corners with a 10-pixel radius applied as a bitmap transform. No disk cache strategy
     * is set here, so Glide's default applies.
     */
    public static void loadRoundedImage(String imgUrl, ImageView imageView) {
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(AppContext.getContext())
                .load(UrlResolver.resolveBillUrl(imgUrl))
                .placeholder(DrawableRes.jz_loading)
                .error(DrawableRes.ic_error)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Loads into a custom target instead of the view, so the view is sized to the loaded image;
     * the 100 dp override caps the decode size.
     */
    public static void loadDrawableAndResize(Context ctx, String imgUrl, ImageView imageView) {
        Glide.with(ctx)
                .load(UrlResolver.resolveUrl(imgUrl))
                .placeholder(DrawableRes.jz_loading)
                .error(DrawableRes.ic_error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(DensityUtil.dp2px(ctx, 100.0F),
                        DensityUtil.dp2px(ctx, 100.0F))
                .into(new CustomTarget<Drawable>() {
                    // On failure it shows the error drawable and makes the view the fixed
                    // error-size square.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        imageView.setImageDrawable(errorDrawable);
                        ImageSizeUtils.setErrorThumbnailSize(imageView);
                    }

                    // Left empty, so nothing happens to the view when Glide clears the request.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                        // The drawable's minimum width and height serve as the image size, and
                        // scaleThumbnail clamps the longer side into the thumbnail range.
                        ImageSizeUtils.scaleThumbnail(imageView, resource.getMinimumWidth(), resource.getMinimumHeight());
                    }
                });
    }

    /**
     * Same as loadAvatar, except that the URL is resolved with resolveUrl.
     */
    public static void loadAvatarImage(Context ctx, String imageUrl, ImageView imageView,Boolean isCommon,int gender) {
        Glide.with(ctx)
                .asBitmap()
                .load(UrlResolver.resolveUrl(imageUrl))
                .placeholder(DrawableRes.jz_loading)
                .error(avatarPlaceholder(isCommon,gender))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new CircularBitmapTarget(imageView));
    }


    // 根据图片地址计算SHA-256缓存键
    public static String cacheKey(String localPath) {
        String key;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // The digest takes the empty signature first and then the URL, and both must go in
            // this order; swapping them changes every key produced.
            EmptySignature.obtain().updateDiskCacheKey(messageDigest);
            new GlideUrl(localPath).updateDiskCacheKey(messageDigest);
            byte[] digest = messageDigest.digest();
            // A 32-byte digest is 64 hex characters, so with the ".0" suffix the key is 66
            // characters long.
            key = Util.sha256BytesToHex(digest) + ".0";
        } catch (Exception e) {
            // Any exception gives a null key, so callers must check for null.
            key = null;
        }
        return key;
    }

    /**
     * isCommon takes priority over gender. Gender 1 gives icon_boy, gender 2 gives icon_girl, and
     * any other value, such as 0, also gives icon_boy. A null isCommon throws when it is unboxed.
     */
    private static int avatarPlaceholder(Boolean isCommon,int gender) {
        if (isCommon) {
            return DrawableRes.icon_common;
        } else if (gender == 1) {
            return DrawableRes.icon_boy;
        } else if (gender == 2) {
            return DrawableRes.icon_girl;
        } else {
            return DrawableRes.icon_boy;
        }
    }

    /**
     * Sets no placeholder and no error image, so the caller's target alone decides what happens on
     * success, failure or clearing.
     */
    public static void loadBitmap(String url, CustomTarget<Bitmap> target) {
        Glide.with(AppContext.getContext())
                .asBitmap()
                .load(UrlResolver.resolveUrl(url))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(target);
    }
}
