/*
 * Plays a short bounce on a view, with scale and alpha dipping to 0.8 and back together, then runs
 * the caller's callback once the combined animation ends.
 */
package com.edu.framework.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.BounceInterpolator

class AnimationUtil {

    /**
     * 执行组合动画
     * @param set 组合动画
     * @param callback 结束动画回调
     */
    private fun startWithCallBack(set: AnimatorSet, callback: () -> Unit) {
        set.start()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                callback()
            }
        })
    }

    fun playBounce(iv_bell: View?, callback: () -> Unit) {
        val animSet = AnimatorSet()
        val anim1 = ObjectAnimator.ofFloat(iv_bell, View.SCALE_X, 1f, 0.8f, 1f)
        val anim2 = ObjectAnimator.ofFloat(iv_bell, View.SCALE_Y, 1f, 0.8f, 1f)
        val anim3 = ObjectAnimator.ofFloat(iv_bell, View.ALPHA, 1f, 0.8f, 1f)
        // with() makes the three animators start at the same moment.
        animSet.play(anim1).with(anim2).with(anim3)
        // An interpolator set on the AnimatorSet is passed to every child animator, so all three
        // bounce alike.
        animSet.interpolator = BounceInterpolator()
        startWithCallBack(animSet, callback)
    }
}
