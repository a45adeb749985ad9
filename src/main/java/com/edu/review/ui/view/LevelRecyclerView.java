/*
 * Shows the level list over a tall map image, decoding only the slice of the map that matches the
 * current scroll. scale maps image width to view width, and visibleRect turns the tracked scrollY
 * into image rows. Because the list does not report an absolute offset, scrollY is kept by hand:
 * dy values are summed, except for the first scroll events after refreshLockState on a course with
 * a rush level book. For those events the offset is estimated from item height, lock position and
 * the scroll length stored in ReviewCache by the layout manager. After every scroll it finds the
 * first locked level among the children and reports its clamped top to the listener.
 */
package com.edu.review.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.db.data.level.SubjectLevelData;
import com.edu.framework.user2.ReviewCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.RandomUtil;
import com.edu.review.R;
import com.edu.review.data.local.SubjectLevelRepository;
import com.edu.review.ui.subjectlevel.SubjectLevelAdapter;

import java.io.IOException;
import java.io.InputStream;

/**
 * 分层列表 RecyclerView
 */
public class LevelRecyclerView extends RecyclerView {
    /**
     * Map region to decode, in image pixels.
     */
    private Rect visibleRect;
    private int lockTop;
    private OnLockLevelListener lockListener;
    private BitmapRegionDecoder regionDecoder;
    private int imageWidth, imageHeight;
    /**
     * View width divided by image width; set in onMeasure.
     */
    private float scale;
    private BitmapFactory.Options decodeOptions;
    /**
     * Last decoded slice; reused as inBitmap by the next decode.
     */
    private Bitmap regionBitmap;
    /**
     * Hand-tracked scroll offset in view pixels.
     */
    private int scrollY;
    /**
     * Adapter index of the first locked level, or -1 when none is locked.
     */
    private int lockPosition;
    private int scrollCount; // Scroll count, helps calculate scrollY
    /**
     * Height of the last item given offsets; the scroll estimates treat every item as this height.
     */
    private int itemHeight;

    public LevelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initRegionDecoder();
        setLayoutManager(new ScrollSpeedLinearLayoutManger(getContext()));
        initItemDecoration();
        // Resets the shared scroll length before any smooth scroll stores a new one.
        ReviewCache.getInstance().setScrollLength(0);
        initScrollListener();
    }

    private void initItemDecoration() {
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Even positions go in the left half and odd ones to the right. The random value
                // is seeded by position, so an item gets the same offset on every layout. Example:
                // width 1000 and item 300 give even items a value drawn between 0 and 200, and odd
                // items one between 500 and 700.
                int position = getChildAdapterPosition(view);
                if (view.getMeasuredWidth() <= 0) {
                    // Items not yet measured are measured unconstrained so their width is known
                    // here.
                    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                }
                int x, y;
                if (position % 2 == 0) {
                    x = getWidth() / 2 > view.getMeasuredWidth() ?
                            RandomUtil.seededRandomInt(0, getMeasuredWidth() / 2 - view.getMeasuredWidth(), position) : 0;
                } else {
                    if (getMeasuredWidth() - view.getMeasuredWidth() > getWidth() / 2) {
                        x = RandomUtil.seededRandomInt(getMeasuredWidth() / 2, getMeasuredWidth() - view.getMeasuredWidth(), position);
                    } else {
                        x = RandomUtil.seededRandomInt(view.getMeasuredWidth() / 3, getMeasuredWidth() - view.getMeasuredWidth(), position);
                    }
                }
                // Vertical gap, drawn between 3 and 10 and seeded by position.
                y = RandomUtil.seededRandomInt(3, 10, position);
                LogUtils.logDebug("position:" + position + "," + x + "," + y + "===" + view.getMeasuredWidth() + "," + view.getMeasuredHeight());
                itemHeight = view.getMeasuredHeight();
                outRect.top = y;
                outRect.left = x;
            }
        });
    }

    private void initRegionDecoder() {
        try {
            visibleRect = new Rect();
            decodeOptions = new BitmapFactory.Options();
            InputStream is = getResources().openRawResource(R.raw.bg_level_map);
            BitmapFactory.Options options = decodeOptions;
            // options is the same object as decodeOptions; this first pass reads only the image
            // bounds.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, decodeOptions);
            imageWidth = decodeOptions.outWidth;
            imageHeight = decodeOptions.outHeight;
            // inBitmap reuse in onDraw needs mutable decoded bitmaps.
            decodeOptions.inMutable = true;
            decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            decodeOptions.inJustDecodeBounds = false;
            regionDecoder = BitmapRegionDecoder.newInstance(is, false);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initScrollListener() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For the first scroll events after refreshLockState (scrollCount 0 and 1),
                // scrollY is replaced by an estimate instead of having dy added. Example:
                // itemHeight 200, lockPosition 5 and a cached length of 300 give 700. With no
                // lock, the item count is used in place of the position. Lock at 1 takes dy as-is
                // and sets scrollCount to 2, so only one estimate is made.
                if (scrollCount <= 1 && SubjectLevelRepository.INSTANCE.hasRushLevelBook(ReviewCache.getInstance().getCourseId())) {
                    if (lockPosition == -1) {
                        SubjectLevelAdapter adapter = (SubjectLevelAdapter) getAdapter();
                        scrollY = itemHeight * adapter.getItemCount() - ReviewCache.getInstance().getScrollLength();
                        LogUtils.logDebug("find lock handleOnScrollListener1: mScrollY:==" + scrollY + ",dy===" + dy + ",scrollCount===" + scrollCount);
                    } else if (lockPosition == 1) {
                        scrollY = dy;
                        scrollCount = 2;
                        LogUtils.logDebug("find lock handleOnScrollListener2: mScrollY:==" + scrollY + ",dy===" + dy + ",scrollCount===" + scrollCount);
                    } else {
                        scrollY = itemHeight * lockPosition - ReviewCache.getInstance().getScrollLength();
                        LogUtils.logDebug("find lock handleOnScrollListener3: mScrollY:==" + scrollY + ",dy===" + dy + ",scrollCount===" + scrollCount);
                    }
                    scrollCount++;
                } else {
                    scrollY += dy;
                    LogUtils.logDebug("find lock handleOnScrollListener4: mScrollY:==" + scrollY + ",dy===" + dy + ",scrollCount===" + scrollCount);
                }
                // The fog is updated after every scroll event.
                updateLockOffset();
            }
        });
    }

    /**
     * Update the visible area of the map
     */
    private void updateVisibleRect() {
        // A negative offset leaves the previous rect in place.
        if (scrollY < 0) {
            return;
        }
        int y;
        // Example: scale 0.5, view height 960 and image height 5000 show 1920 image rows, so the
        // top is capped at 3080. A scrollY of 1000 maps to row 2000.
        y = (int) Math.min(imageHeight - getMeasuredHeight() / scale, scrollY / scale); // Map the scroll position to image coordinates
        visibleRect.top = Math.max(y, 0);
        visibleRect.bottom = Math.min(y + (int) (getMeasuredHeight() / scale), imageHeight);
    }

    private void updateLockPosition() {
        lockPosition = -1;
        SubjectLevelAdapter adapter = (SubjectLevelAdapter) getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            SubjectLevelData data = adapter.getItem(i);
            if (data.isLock()) {
                lockPosition = i;
                break;
            }
        }
    }

    /**
     * Update the offset of the lock level
     */
    private void updateLockOffset() {
        // With no locked level, the view height is reported, which the fog reads as nothing to
        // draw.
        if (lockPosition == -1) {
            if (lockListener != null) {
                lockListener.onLockOffsetChanged(getMeasuredHeight(), scrollY);
            }
            return;
        }
        boolean isFind = false; // Whether the lock level was found
        // Each child's data comes from the tag on its tvName. The first locked child found decides
        // the result. If it is the first locked level, its top is clamped: a top of -40 gives 0,
        // and 2000 in a 1600 view gives 1600. Otherwise the first lock is off-screen above, so 0
        // is used.
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            View tvName = item.findViewById(R.id.tvName);
            SubjectLevelData data = (SubjectLevelData) tvName.getTag();
            if (data.isLock()) {
                isFind = true;
                if (getChildAdapterPosition(item) == lockPosition) {
                    lockTop = Math.min(getMeasuredHeight(), Math.max(item.getTop(), 0)); // Clamped between 0 and the view height
                } else {
                    lockTop = 0;
                }
                LogUtils.logDebug("find lock level:" + data + "," + lockTop);
                break;
            }
        }
        if (!isFind) {
            // No locked child is laid out, so the view height is reported as when nothing is
            // locked.
            lockTop = getMeasuredHeight();
        }
        if (lockListener != null) {
            lockListener.onLockOffsetChanged(lockTop, scrollY);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (regionDecoder == null) {
            return;
        }
        updateVisibleRect();
        try {
            // The first decode has no bitmap to reuse and allocates one; later decodes draw into
            // the previous slice.
            decodeOptions.inBitmap = regionBitmap;
            regionBitmap = regionDecoder.decodeRegion(visibleRect, decodeOptions);
            Matrix matrix = new Matrix();
            // The slice is scaled back to view size and drawn from the top-left corner, behind the
            // items drawn by super.onDraw.
            matrix.setScale(scale, scale);
            canvas.drawBitmap(regionBitmap, matrix, null);
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        visibleRect.top = 0;
        visibleRect.left = 0;
        visibleRect.right = imageWidth;
        // Example: width 1080 and image width 720 give 1.5, so a height of 1920 shows image rows 0
        // to 1280.
        scale = (float) getMeasuredWidth() / imageWidth; // proportional coordinate map
        visibleRect.bottom = (int) (getMeasuredHeight() / scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockListener != null) {
            // The fog sees each touch before the list handles it.
            lockListener.onTouch(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Get the position of the first locked level
     *
     * @return the last position if no level is locked
     */
    public int getScrollTargetPosition() {
        SubjectLevelAdapter adapter = (SubjectLevelAdapter) getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            SubjectLevelData data = adapter.getItem(i);
            if (data.isLock()) {
                position = i;
                return position;
            }
        }
        // Reached only when no item is locked: returns the last index, or -1 for an empty adapter.
        return position == -1 ? adapter.getItemCount() - 1 : position;
    }

    public void refreshLockState() {
        // The position must be known before the offset is computed. Resetting scrollCount
        // re-enables the scroll estimate in the scroll listener.
        updateLockPosition();
        updateLockOffset();
        scrollCount = 0;
    }

    public void releaseBitmap() {
        if (regionBitmap != null) {
            regionBitmap.recycle();
        }
    }

    public void setOnLockLevelListener(OnLockLevelListener listener) {
        this.lockListener = listener;
    }

    /**
     * Passes the lock level's offset and touch events on to the fog
     */
    public interface OnLockLevelListener {
        void onLockOffsetChanged(int lockTop, int scrollY);

        void onTouch(MotionEvent event);
    }
}
