/*
 * Builds the animated APNG play icon for a message bubble. Outgoing and incoming messages use
 * different asset files, and the result is an APNGDrawable with its loop limit set and an
 * animation-end callback registered.
 */
package com.edu.message.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;

public final class PlayIconFactory {

    public static APNGDrawable create(boolean isOutMessage, Context context) {
        // Both names are read from the app's assets through AssetStreamLoader, so each file must
        // be packaged there.
        AssetStreamLoader drawable = isOutMessage ? new AssetStreamLoader(context, "ic_send_play.png") :
                new AssetStreamLoader(context, "ic_receiver_play.png");

        APNGDrawable descriptor = new APNGDrawable(drawable);
        descriptor.setLoopLimit(0);
        descriptor.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                super.onAnimationEnd(drawable);
            }
        });
        return descriptor;
    }
}
