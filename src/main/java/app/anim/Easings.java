/*
 * Easing curves are TimeInterpolators that map animation progress from 0 to 1 to an eased
 * fraction; LINEAR passes the input through unchanged and BOUNCE_IN mirrors BOUNCE_OUT.
 */
package app.anim;

import android.animation.TimeInterpolator;

/**
 * Class holding various easing functions to be used for animations
 */
public class Easings {

  public static final Easing LINEAR = new Easing() {
    @Override
    public float getInterpolation(float input) {
      return input;
    }
  };

  public static final Easings.Easing BOUNCE_IN = new Easings.Easing() {
    public float getInterpolation(float input) {
      // Mirrors the curve as BOUNCE_IN(t) = 1 - BOUNCE_OUT(1 - t); BOUNCE_OUT is read only when
      // this runs, so its later declaration is already initialized by then.
      return 1.0F - BOUNCE_OUT.getInterpolation(1.0F - input);
    }
  };

  public static final Easings.Easing BOUNCE_OUT = new Easings.Easing() {
    public float getInterpolation(float input) {
      // Four parabola pieces; input 0 gives 0, and input 1 gives 0.015625 + 0.984375, which is
      // about 1.
      if (input < 0.36363637F) {
        return 7.5625F * input * input;
      } else if (input < 0.72727275F) {
        return 7.5625F * (input - 0.54545456F) * (input - 0.54545456F) + 0.75F;
      } else {
        return input < 0.90909094F ? 7.5625F * (input - 0.8181818F) * (input - 0.8181818F) + 0.9375F : 7.5625F * (input - 0.95454544F) * (input - 0.95454544F) + 0.984375F;
      }
    }
  };

  public interface Easing extends TimeInterpolator {
    float getInterpolation(float input);
  }
}
