// Stand-in for FloatWindow (com.yhao.floatwindow, com.github.yhaolpz:FloatWindow, not served; the real one adds
// a system overlay window): a view floating over the app's activities, laid on top of the resumed activity's
// content (so it needs no overlay permission), shown only in the activities its filter lets through, draggable
// by its move type and slid to the nearer side edge when the move type is "slide".
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * FloatWindowImpl reads the builder's settings once and registers for activity lifecycle
 * callbacks. On each resume and pause it moves the view into or out of the activity's content
 * frame. A Dragger moves the view by its margins unless the move type is fixed or inactive.
 * Positions are margins inside the content frame, not screen coordinates as in the real overlay
 * window.
 */
public class FloatWindow {
    private static final String DEFAULT_TAG = "default_float_window_tag";
    private static final int SCREEN_WIDTH = 0;
    private static final int MOVE_FIXED = 0;
    private static final int MOVE_INACTIVE = 1;
    private static final int MOVE_SLIDE = 3;
    private static final int MOVE_BACK = 4;

    private static final Map<String, IFloatWindow> windows = new HashMap<>();

    private FloatWindow() {
    }

    public static B with(Context context) {
        return new B(context);
    }

    public static IFloatWindow get() {
        return get(DEFAULT_TAG);
    }

    public static IFloatWindow get(String tag) {
        return windows.get(tag);
    }

    public static final class B {
        final Context context;
        View view;
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int x;
        int y;
        int moveType = MOVE_SLIDE;
        int slideLeftMargin;
        int slideRightMargin;
        long duration = 300;
        TimeInterpolator interpolator;
        boolean showInFilter = true;
        final Set<Class<?>> filterActivities = new HashSet<>();
        /**
         * This is stored but read nowhere: the view only ever sits inside an activity, whereas the
         * real library can keep its window on the home screen.
         */
        boolean desktopShow;
        String tag = DEFAULT_TAG;
        PermissionListener permissionListener;
        ViewStateListener viewStateListener;

        private B(Context context) {
            this.context = context;
        }

        private int screen(int screenType, float ratio) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return (int) ((screenType == SCREEN_WIDTH ? metrics.widthPixels : metrics.heightPixels) * ratio);
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setWidth(int screenType, float ratio) {
            width = screen(screenType, ratio);
            return this;
        }

        public B setHeight(int screenType, float ratio) {
            height = screen(screenType, ratio);
            return this;
        }

        public B setX(int screenType, float ratio) {
            x = screen(screenType, ratio);
            return this;
        }

        public B setY(int screenType, float ratio) {
            y = screen(screenType, ratio);
            return this;
        }

        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            this.slideLeftMargin = slideLeftMargin;
            this.slideRightMargin = slideRightMargin;
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        /** show true: only in these activities; false: in all others. */
        public B setFilter(boolean show, Class<?>... activities) {
            showInFilter = show;
            filterActivities.addAll(Arrays.asList(activities));
            return this;
        }

        public B setDesktopShow(boolean show) {
            desktopShow = show;
            return this;
        }

        public B setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public B setPermissionListener(PermissionListener listener) {
            permissionListener = listener;
            return this;
        }

        public B setViewStateListener(ViewStateListener listener) {
            viewStateListener = listener;
            return this;
        }

        public void build() {
            if (view == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            if (windows.containsKey(tag)) {
                throw new IllegalArgumentException("FloatWindow of this tag has been added, Please set a new tag for the new FloatWindow");
            }
            windows.put(tag, new FloatWindowImpl(this));
        }
    }

    private static final class FloatWindowImpl extends IFloatWindow implements Application.ActivityLifecycleCallbacks {
        private final B b;
        private final FrameLayout.LayoutParams params;
        private Activity resumed;
        private boolean userHidden;
        private boolean permissionTold;
        private int startedActivities;
        private ValueAnimator animator;

        FloatWindowImpl(B b) {
            this.b = b;
            params = new FrameLayout.LayoutParams(b.width, b.height, Gravity.TOP | Gravity.START);
            params.leftMargin = b.x;
            params.topMargin = b.y;
            if (b.moveType != MOVE_FIXED && b.moveType != MOVE_INACTIVE) {
                b.view.setOnTouchListener(new Dragger());
            }
            ((Application) b.context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
            if (b.context instanceof Activity) {
                resumed = (Activity) b.context;
                startedActivities = 1;
                update();
            }
        }

        private boolean allowed(Activity activity) {
            if (b.filterActivities.isEmpty()) {
                return true;
            }
            return b.filterActivities.contains(activity.getClass()) == b.showInFilter;
        }

        /** Lays the view on the resumed activity, or takes it off. */
        private void update() {
            boolean wasShowing = isShowing();
            ViewGroup parent = (ViewGroup) b.view.getParent();
            ViewGroup target = null;
            if (!userHidden && resumed != null && allowed(resumed)) {
                target = resumed.findViewById(android.R.id.content);
            }
            if (parent != null && parent != target) {
                parent.removeView(b.view);
            }
            if (target != null && b.view.getParent() == null) {
                // onFail is never called, and onSuccess comes once, when the view is first laid
                // on, not after an overlay permission check.
                if (!permissionTold && b.permissionListener != null) {
                    b.permissionListener.onSuccess(); // no overlay permission is needed in the app
                }
                permissionTold = true;
                target.addView(b.view, params);
            }
            if (b.viewStateListener != null && wasShowing != isShowing()) {
                if (isShowing()) {
                    b.viewStateListener.onShow();
                } else {
                    b.viewStateListener.onHide();
                }
            }
        }

        @Override
        public void show() {
            userHidden = false;
            update();
        }

        @Override
        public void hide() {
            userHidden = true;
            update();
        }

        @Override
        public boolean isShowing() {
            return b.view.getParent() != null && b.view.getVisibility() == View.VISIBLE;
        }

        @Override
        public int getX() {
            return params.leftMargin;
        }

        @Override
        public int getY() {
            return params.topMargin;
        }

        @Override
        public void updateX(int x) {
            params.leftMargin = x;
            b.view.setLayoutParams(params);
        }

        @Override
        public void updateY(int y) {
            params.topMargin = y;
            b.view.setLayoutParams(params);
        }

        @Override
        public View getView() {
            return b.view;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumed = activity;
            update();
        }

        /**
         * Each switch between activities takes the view off on the pause and lays it on again on
         * the next resume. So viewStateListener hears onHide then onShow even when both activities
         * are allowed, unlike the real window, which stays up.
         */
        @Override
        public void onActivityPaused(Activity activity) {
            if (resumed == activity) {
                resumed = null;
                update();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
            if (startedActivities <= 0 && b.viewStateListener != null) {
                b.viewStateListener.onBackToDesktop();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        private void animateTo(int startX, int endX, int startY, int endY) {
            if (animator != null) {
                animator.cancel();
            }
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(b.duration);
            if (b.interpolator != null) {
                animator.setInterpolator(b.interpolator);
            }
            animator.addUpdateListener(a -> {
                float f = (float) a.getAnimatedValue();
                params.leftMargin = (int) (startX + (endX - startX) * f);
                params.topMargin = (int) (startY + (endY - startY) * f);
                b.view.setLayoutParams(params);
                if (b.viewStateListener != null) {
                    b.viewStateListener.onPositionUpdate(params.leftMargin, params.topMargin);
                }
            });
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    if (b.viewStateListener != null) {
                        b.viewStateListener.onMoveAnimEnd();
                    }
                }
            });
            if (b.viewStateListener != null) {
                b.viewStateListener.onMoveAnimStart();
            }
            animator.start();
        }

        /** Drags the view; on release a "slide" window goes to the nearer side edge, a "back" one to its start. */
        private final class Dragger implements View.OnTouchListener {
            private float downX;
            private float downY;
            private int startX;
            private int startY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = params.leftMargin;
                        startY = params.topMargin;
                        dragging = false;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                        if (!dragging && Math.abs(dx) < slop && Math.abs(dy) < slop) {
                            return false;
                        }
                        dragging = true;
                        params.leftMargin = (int) (startX + dx);
                        params.topMargin = (int) (startY + dy);
                        v.setLayoutParams(params);
                        if (b.viewStateListener != null) {
                            b.viewStateListener.onPositionUpdate(params.leftMargin, params.topMargin);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (!dragging) {
                            return false;
                        }
                        if (b.moveType == MOVE_SLIDE) {
                            View parent = (View) v.getParent();
                            int parentWidth = parent == null ? 0 : parent.getWidth();
                            int centre = params.leftMargin + v.getWidth() / 2;
                            int endX = centre < parentWidth / 2 ? b.slideLeftMargin
                                    : parentWidth - v.getWidth() - b.slideRightMargin;
                            animateTo(params.leftMargin, endX, params.topMargin, params.topMargin);
                        } else if (b.moveType == MOVE_BACK) {
                            animateTo(params.leftMargin, b.x, params.topMargin, b.y);
                        }
                        return true;
                    default:
                        return false;
                }
            }
        }
    }
}
