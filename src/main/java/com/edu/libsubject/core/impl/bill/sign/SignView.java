/*
 * An image view that shows one stamp, described by a SignData, and reports its progress to an
 * optional SignListener. loadStampImage fetches the bitmap through Glide. On success it stores the
 * bitmap, copies the bitmap's size into the SignData, marks the view as signed and calls
 * onStampLoaded. Touches are swallowed with a toast until that happens. After that, touches play
 * the press animation and call onPressed. Callers trigger playEnterAnimation and
 * playStampAnimation themselves; the stamp animation ends by fading in a BillCanvasView and then
 * reports onAnimationFinished.
 */
package com.edu.libsubject.core.impl.bill.sign;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.libsubject.core.impl.bill.data.SignData;
import app.bill.canvas.BillCanvasView;

public class SignView extends AppCompatImageView {

    /**
     * The same SignData object is passed to every listener callback, and its width and height are
     * overwritten once the stamp bitmap loads.
     */
    private SignData data;

    /**
     * Stays null until the Glide load succeeds.
     */
    private Bitmap bitmap;

    /**
     * May be null; every callback site checks it before calling.
     */
    private SignListener listener;

    /** Set once the stamp image has been loaded. */
    private boolean signed;

    public SignView(Context context, SignData mSign, SignListener signListener) {
        super(context);
        this.data = mSign;
        this.listener = signListener;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public SignData getData() {
        return data;
    }

    /**
     * Shrinks the view from five times its size to normal while fading it in from transparent, all
     * three animators running together for 300 ms with a bounce.
     */
    public void playEnterAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(this, View.SCALE_X, 5f, 1))
                .with(ObjectAnimator.ofFloat(this, View.SCALE_Y, 5f, 1))
                .with(ObjectAnimator.ofFloat(this, View.ALPHA, 0, 1));
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.setDuration(300).start();
    }

    /**
     * First the stamp pulses for 300 ms (scale 1.1 to 0.9 to 1). Then, via before(), the canvas
     * alpha goes 0.5 to 0.8 to 1 for another 300 ms, so the sequence takes about 600 ms. The
     * set-level interpolator applies to all three animators.
     */
    public void playStampAnimation(BillCanvasView billCanvasView) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(this, View.SCALE_X, 1.1f, 0.9f, 1).setDuration(300))
                .with(ObjectAnimator.ofFloat(this, View.SCALE_Y, 1.1f, 0.9f, 1).setDuration(300))
                .before(ObjectAnimator.ofFloat(billCanvasView, View.ALPHA, 0.5f, 0.8f, 1).setDuration(300));
        animatorSet.setInterpolator(new AnticipateInterpolator());
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != listener) {
                    listener.onAnimationFinished(data);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void loadStampImage(String imgUrl) {
        GlideImageLoader.loadBitmap(imgUrl, new CustomTarget<Bitmap>() {
            // The signed flag stays false on failure, so later touches keep showing the loading
            // toast rather than pressing.
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                ToastUtil.showShortToast("印章图片加载失败,点击重试");
                LogUtils.logError("印章图片加载,点击重试," + imgUrl);
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The flag and the SignData size are set before onStampLoaded, so the listener
                // sees final dimensions. For example, a 200x120 bitmap gives the data width 200
                // and height 120.
                signed = true;
                bitmap = resource;
                setImageBitmap(resource);
                data.setWidth(resource.getWidth());
                data.setHeight(resource.getHeight());
                if (null != listener) {
                    listener.onStampLoaded(data);
                }
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {

            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * Scales 0.9 to 1.1 to 1 and fades to half opacity, leaving the view at alpha 0.5. onPressed
     * is called right away, not when the animation ends.
     */
    public void playPressAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(this, View.SCALE_X, 0.9f, 1.1f, 1))
                .with(ObjectAnimator.ofFloat(this, View.SCALE_Y, 0.9f, 1.1f, 1))
                .with(ObjectAnimator.ofFloat(this, View.ALPHA, 1, 0.5f));
        animatorSet.setInterpolator(new AnticipateInterpolator());
        animatorSet.setDuration(300).start();
        if (null != listener) {
            listener.onPressed(data);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the event, so no click handling runs while the stamp is still
        // loading.
        if (!signed) {
            ToastUtil.showShortToast("印章图片正在加载中,请稍后重试");
            return true;
        }
        // Runs for every MotionEvent that reaches here (down, move and up alike), so each one
        // restarts the animation and calls onPressed again.
        playPressAnimation();
        return super.onTouchEvent(event);
    }

    /**
     * Callbacks for the stamp's lifecycle; each receives the view's own SignData.
     */
    public interface SignListener {
        void onAnimationFinished(SignData sign);

        void onStampLoaded(SignData sign);

        void onPressed(SignData sign);
    }
}
