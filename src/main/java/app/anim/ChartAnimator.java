package app.anim;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import app.anim.Easings.Easing;

public class ChartAnimator {
  /**
   * Both phases start at 1, the value an animation ends on.
   */
  protected float phaseY = 1f;
  protected float phaseX = 1f;
  private ValueAnimator.AnimatorUpdateListener updateListener;

  public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
    this.updateListener = listener;
  }

  private ObjectAnimator createAnimator(int durationMillis, Easing easing) {
    // Drives phaseX from 0 to 1, shaped by easing.
    ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phaseX", 0.0F, 1.0F);
    animator.setInterpolator(easing);
    animator.setDuration(durationMillis);
    return animator;
  }

  /**
   * Animates "phaseX" from 0 to 1 with linear easing.
   */
  public void animate(int durationMillis) {
    animateWithEasing(durationMillis, Easings.LINEAR);
  }

  /**
   * Animates "phaseX" from 0 to 1 with the given easing.
   */
  public void animateWithEasing(int durationMillis, Easing easing) {
    // Each call starts a new animator without cancelling earlier ones. The listener is notified on
    // every frame.
    ObjectAnimator animatorY = this.createAnimator(durationMillis, easing);
    animatorY.addUpdateListener(updateListener);
    animatorY.start();
  }

  /**
   * @return float value of the phase
   */
  public float getPhaseY() {
    return phaseY;
  }

  /**
   * @return float value of the phase
   */
  public float getPhaseX() {
    return phaseX;
  }

  /**
   * Sets the X phase; called by the animator on every frame.
   */
  public void setPhaseX(float phase) {
    phaseX = phase;
  }
}
