/*
 * Animates a side panel that slides right over a content panel, with an optional shadow image
 * between them, and maps the slide to a progress from 0 (closed) to 1 (open). The side panel's
 * left edge is the offset, kept within 0..maxOffset, where maxOffset is half the measured width.
 * open, close and toggle start ViewDragHelper slides, and computeScroll advances them frame by
 * frame. The callback turns each new position into the offset, and onOffsetChanged applies
 * progress to scale, translation, alpha and background tint, swaps the badge icon and notifies the
 * DragListener. The inflated children must be the content view first and the side view second.
 */
package com.edu.libsubject.core.view.sliding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ui.dimen.AppDrawable;
import app.ui.dimen.DrawableRes;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.edu.framework.view.clickable.EduButton;

public class SlidingDragLayout extends FrameLayout {

    private ViewDragHelper dragHelper;
    /**
     * Status is not kept live: getStatus recomputes it from offset, and other code reads the field
     * as it was last computed.
     */
    public static enum Status {Drag, Open, Close}

    /**
     * Stored by the two-argument constructor, which the one-argument one calls, and used to build
     * the shadow image in onFinishInflate.
     */
    private Context context;
    /**
     * Its end icon switches between the open and closed eye drawables. It must be set through
     * setBadgeView before close runs or the panel reaches Open.
     */
    private EduButton badgeView;

    private int offset;         //手指拖动的位置，0~maxOffset
    /**
     * Set true by openMenu and false by closeMenu, and passed through to DragListener.onDragged.
     */
    private boolean dragging;   //是否处于打开操作中

    private ViewGroup contentView;
    private ViewGroup sideView;
    private ImageView shadowView;
    private Status status = Status.Close;
    private int width;
    private int height;
    private int maxOffset;      //最大位移像素（0~maxOffset）
    /**
     * offset divided by maxOffset; onMeasure reads it to size every child after the first.
     */
    private float progress;     //当前进度（0%~100%）
    private boolean shadowEnabled = true;
    private DragListener dragListener;

    private ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return SlidingDragLayout.this.width;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Clamps using offset plus dx rather than left. With maxOffset 500, offset 480 and dx
            // 40, the sum 520 returns 500; with offset 10 and dx -30 it returns 0; otherwise the
            // proposed left is kept.
            if (SlidingDragLayout.this.offset + dx < 0) {
                return 0;
            } else {
                return SlidingDragLayout.this.offset + dx > SlidingDragLayout.this.maxOffset ? SlidingDragLayout.this.maxOffset : left;
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);

            // onClosed fires once motion settles with status Close; the status field is refreshed
            // by getStatus inside onOffsetChanged.
            if (state == ViewDragHelper.STATE_IDLE &&
                    SlidingDragLayout.this.status == Status.Close &&
                    SlidingDragLayout.this.dragListener != null) {
                SlidingDragLayout.this.dragListener.onClosed();
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // A moving side view reports its absolute left, so offset takes it directly; a moving
            // content view's left is added to the current offset.
            if (changedView == SlidingDragLayout.this.sideView) {
                SlidingDragLayout.this.offset = left;
            } else {
                SlidingDragLayout layout = SlidingDragLayout.this;
                layout.offset = layout.offset + left;
            }

            if(SlidingDragLayout.this.offset < 0) {
                SlidingDragLayout.this.offset = 0;
            } else if(SlidingDragLayout.this.offset > maxOffset) {
                SlidingDragLayout.this.offset = maxOffset;
            }

            if (SlidingDragLayout.this.shadowEnabled) {
                SlidingDragLayout.this.shadowView.layout(SlidingDragLayout.this.offset, 0, SlidingDragLayout.this.offset + width, SlidingDragLayout.this.height);
            }

            // The content view is pinned back at the origin and the side view is moved instead, so
            // only the side panel shifts.
            if (changedView == contentView) {
                contentView.layout(0, 0, width, height);
                sideView.layout(SlidingDragLayout.this.offset, 0, width + SlidingDragLayout.this.offset, height);
            }

            onOffsetChanged(SlidingDragLayout.this.offset);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            // Any rightward velocity opens and any leftward velocity closes. At zero velocity,
            // with maxOffset 500, a side view released at 200 opens (over 150, i.e. 30%), while a
            // content view released at 200 closes (under 350, i.e. 70%).
            if (xvel > 0.0F) {
                SlidingDragLayout.this.open();
            } else if (xvel < 0.0F) {
                SlidingDragLayout.this.close();
            } else if (releasedChild == sideView && SlidingDragLayout.this.offset > SlidingDragLayout.this.maxOffset * 0.3D) {
                SlidingDragLayout.this.open();
            } else if (releasedChild == contentView && SlidingDragLayout.this.offset > SlidingDragLayout.this.maxOffset * 0.7D) {
                SlidingDragLayout.this.open();
            } else {
                SlidingDragLayout.this.close();
            }
        }
    };

    private void applyProgress(float progress) {
        this.progress = progress;
        //遮罩缩放基数
        final float SCALE_MAIN = 0.3F;
        float mainScale = 1.0F - SCALE_MAIN * progress;

        //主内容：平移、缩放和透明度
        contentView.setTranslationX(-contentView.getWidth() / 2.3f + contentView.getWidth() / 2.3f * progress);
        // Together with the X shift above, the closed content sits left by width/2.3 and up by its
        // full height, and it reaches its own place at progress 1. For width 920 at progress 0.5,
        // the X shift is -400 + 200 = -200.
        contentView.setTranslationY(-contentView.getHeight() + contentView.getHeight() * progress);
        final float SCALE_SIDE = 0.5F;
        // Scale runs from 0.5 at progress 0 to 1.0 at progress 1, e.g. 0.5 * 0.4 + 0.5 = 0.7 at
        // progress 0.4. Alpha equals progress, so the closed content is invisible.
        float contentScale = (1.0F - SCALE_SIDE) * progress + SCALE_SIDE;
        contentView.setScaleX(contentScale);
        contentView.setScaleY(contentScale);
        contentView.setAlpha(progress);

        //遮罩：缩放
        if (shadowEnabled) {
            final float SCALE_SHADOW = 0.12F;
            final float RATE_WIDTH = 1.4F;
            final float RATE_HEIGHT = 1.85F;
            // At progress 1 the shadow's X scale is 1.4 * 0.7 * 0.88 ≈ 0.862.
            float shadowScale = 1 - SCALE_SHADOW * progress;
            shadowView.setScaleX(RATE_WIDTH * mainScale * shadowScale);
            shadowView.setScaleY(RATE_HEIGHT * mainScale * shadowScale);
        }

        //背景遮罩：不透明度
        if (getBackground() != null) {
            int start = Color.BLACK;
            int end = Color.TRANSPARENT;
            int color = blendColor(progress, start, end);
            getBackground().setColorFilter(color, PorterDuff.Mode.SRC_OVER);
        }
    }

    private void onOffsetChanged(int off) {
        // Relies on onMeasure having set maxOffset; offset 250 with maxOffset 500 gives 0.5.
        float progress = (float) off / maxOffset;
        applyProgress(progress);
        // The earlier status is kept so that the getStatus call below, which overwrites it, can
        // detect a change into Open.
        Status old = this.status;
        if(dragListener != null) {
            dragListener.onDragged(dragging, progress);
            // Triggers a new measure pass, so every child after the first is resized from the new
            // progress.
            requestLayout();
        }

        // The open actions run only on the change into Open, not on every offset equal to
        // maxOffset.
        if (old != getStatus() && this.status == Status.Open) {
            requestLayout();
            badgeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_eye_open, 0);
            if(dragListener != null) {
                dragListener.onOpened();
            }
        }
    }

    // 按进度在两个 ARGB 颜色之间逐通道线性插值
    private Integer blendColor(float progress, Object start, Integer stop) {
        // Each channel moves to start + (stop - start) * progress, truncated toward zero. From
        // opaque black to transparent at progress 0.5, alpha is 255 + (int)(-127.5) = 128 and the
        // colour channels stay 0, giving 0x80000000.
        int alpha_start = ((int) start >> 24) & 0xff;
        int red_start = ((int) start >> 16) & 0xff;
        int green_start = ((int) start >> 8) & 0xff;
        int blue_start = ((int) start) & 0xff;

        int alpha_stop = (stop >> 24) & 0xff;
        int red_stop = (stop >> 16) & 0xff;
        int green_stop = (stop >> 8) & 0xff;
        int blue_stop = (stop) & 0xff;
        return ((alpha_start + (int) ((alpha_stop - alpha_start) * progress)) << 24) |
                ((red_start + (int) ((red_stop - red_start) * progress)) << 16) |
                ((green_start + (int) ((green_stop - green_start) * progress)) << 8) |
                ((blue_start + (int) ((blue_stop - blue_start) * progress)));
    }

    public void computeScroll() {
        // Advances an active slide by one frame and schedules the next; once the slide ends, a
        // layout pass re-measures the children for the final progress.
        if (this.dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            requestLayout();

        }
    }

    public SlidingDragLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public SlidingDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public SlidingDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.dragHelper = ViewDragHelper.create(this, this.dragCallback);
    }

    /**
     * Uses exact comparisons: only offset 0 is Close and only maxOffset is Open, and everything
     * between is Drag.
     */
    public Status getStatus() {
        if (this.offset == 0) {
            this.status = Status.Close;
        } else if (this.offset == this.maxOffset) {
            this.status = Status.Open;
        } else {
            this.status = Status.Drag;
        }
        return this.status;
    }

    public void closeMenu(boolean animation) {
        dragging = false;
        if (animation) {
            // An animated close reaches onClosed through onViewDragStateChanged when the slide
            // settles; without animation it is called directly below.
            if (this.dragHelper.smoothSlideViewTo(this.sideView, 0, 0)) {
                ViewCompat.postInvalidateOnAnimation(this);

            }
        } else {
            this.sideView.layout(0, 0, this.width, this.height);
            onOffsetChanged(0);

            if(dragListener != null) {
                dragListener.onClosed();
            }
        }
    }

    public void close() {
        requestLayout();
        // The badge switches to the closed icon at once, before the slide starts, whereas the open
        // icon is set only on arrival at Open.
        badgeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_eye_close, 0);
        closeMenu(true);
    }

    /**
     * Touches are neither intercepted nor consumed and are not passed to dragHelper, so the panel
     * moves only through the open and close methods.
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // The shadow is inserted at index 1, drawing above the content view and below the side
        // view; the child indexes below depend on this.
        if (shadowEnabled) {
            this.shadowView = new ImageView(context);
            this.shadowView.setImageResource(AppDrawable.shadow);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(this.shadowView, 1, params);
        }

        this.contentView = (ViewGroup) this.getChildAt(0);
        // Requires at least two inflated children that are both ViewGroups.
        this.sideView = (ViewGroup) this.getChildAt(shadowEnabled ? 2 : 1);
        this.contentView.setClickable(true);
        this.sideView.setClickable(true);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Ignores the given bounds and uses width and height from onMeasure, with the side view
        // shifted right by offset.
        this.contentView.layout(0, 0, this.width, this.height);
        this.sideView.layout(this.offset, 0, this.width + this.offset, this.height);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.width = MeasureSpec.getSize(widthMeasureSpec);
        this.height = MeasureSpec.getSize(heightMeasureSpec);
        // For a width of 1080, maxOffset is 540.
        this.maxOffset = (int) (this.width * 0.5F);

        for (int i = 0; i < this.getChildCount(); ++i) {
            View child = this.getChildAt(i);
            // The content view gets half the width. Every other child, the shadow included,
            // shrinks from full width at progress 0 to half at progress 1: with width 1000 and
            // progress 0.4 it is 500 + 1000 * 0.6 / 2 = 800.
            if (i == 0) {
                child.measure(MeasureSpec.makeMeasureSpec(this.width / 2, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY));
            } else {
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (this.width / 2 + this.width * (1.0F - progress) * 1.0F / 2.0F), MeasureSpec.EXACTLY);
                int childHeightSpec = MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY);
                child.measure(childWidthSpec, childHeightSpec);
            }
        }

        this.setMeasuredDimension(this.width, this.height);

    }

    public void openMenu(boolean animation) {
        dragging = true;
        if (animation) {
            // dragHelper returns false when there is nothing to animate, and then no frame is
            // scheduled.
            if(this.dragHelper.smoothSlideViewTo(this.sideView, maxOffset, 0)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // Places the side view at maxOffset and applies progress 1, which runs the open
            // actions if the status was not already Open.
            this.sideView.layout(maxOffset, 0, maxOffset * 2, this.height);
            onOffsetChanged(maxOffset);
        }
    }

    public void open() {
        this.openMenu(true);
    }

    public void toggle() {
        // A panel caught mid-slide (Drag) counts as not open, so toggle opens it.
        if (this.getStatus() == Status.Open) {
            this.close();
        } else {
            this.open();
        }

    }

    public void setBadgeView(EduButton badgeView) {
        this.badgeView = badgeView;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * onDragged fires on every offset change with the dragging flag and progress, onOpened on
     * entry into Open, and onClosed when a close completes.
     */
    public interface DragListener {

        void onDragged(boolean drag, float progress);
        void onOpened();
        void onClosed();
    }
}
