/*
 * Draws a layer of fog that starts at the first locked level and scrolls with the list, plus a
 * separate effect layer that takes touches and scroll deltas. LevelLayout feeds it the lock offset
 * and scroll position through updateScroll. onDraw fixes a content-space anchor once and draws fog
 * rows from that anchor downwards, creating a sprite for each row index the first time that row is
 * reached. A background RefreshThread, started in the constructor, wakes every 150 ms to move
 * every sprite created so far, update the effect and request a redraw. fogCells is a
 * ConcurrentHashMap because the UI thread adds cells while that thread iterates them.
 */
package com.edu.review.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.edu.framework.util.LogUtils;
import com.edu.framework.util.MemoryUtil;
import com.edu.framework.util.RandomUtil;
import com.edu.framework.util.ResourceUtils;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Custom fog view
 */
public class LevelFogView extends View {
    /**
     * Last scroll position passed to updateScroll; the next call compares against it to find how
     * far the effect layer must move.
     */
    private int scrollY;
    /**
     * Keyed by row index counted down from the fog's top row; filled lazily by getFogCell during
     * drawing and read by RefreshThread.
     */
    private ConcurrentHashMap<Integer, SwayingSprite> fogCells;
    private int lockTop; // The offset of the lock level relative to the parent layout
    /**
     * Content-space y of the fog's top edge, or -1 until first set; once set it never changes, so
     * only scrollY moves the fog on screen. Example: scrollY 200 and lockTop 300 give 500, and a
     * later scrollY of 350 draws the first row at 150.
     */
    private int realLockY = -1;
    /**
     * running is set by RefreshThread and cleared by release; paused only skips the work of a
     * tick, so the thread keeps looping while paused.
     */
    private boolean running, paused;
    private int fogImageCount = 5; // Total number of fog images
    private BirdView fogEffect;
    private HashMap<String, Bitmap> bitmapCache; // bitmap cache
    public LevelFogView( Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmapCache = new HashMap<>(fogImageCount);
        fogCells = new ConcurrentHashMap<>();
        // The thread starts before the view is measured, but sprites are only created while
        // drawing, so early ticks have nothing to move.
        startRefreshing();
    }

    // Draw fog rows from y downwards until the view is filled
    private void drawFogRow(Canvas canvas, int y, int index) {
        // Each row sits one sprite travel below the last and takes the next index, so row n always
        // reuses the same cached sprite; recursion stops once the next row would start at or below
        // the view's height.
        SwayingSprite fogSprite = getFogCell(index);
        fogSprite.draw(canvas, y);
        int newY = y + fogSprite.getTravel();
        if (newY < getMeasuredHeight()) {
            drawFogRow(canvas, newY, index + 1);
        }
    }

    // Get fog image resources, the same one is only loaded once
    private Bitmap loadFogBitmap(int index) {
        String key = "ic_fog_" + index;
        Bitmap fogBitmap = bitmapCache.get(key);
        if (fogBitmap == null) {
            BitmapFactory.Options option = new BitmapFactory.Options();
            // RGB_565 uses two bytes per pixel and has no alpha channel.
            option.inPreferredConfig = Bitmap.Config.RGB_565;
            option.inPurgeable = true;
            option.inInputShareable = true;
            // The resource is looked up by its name, "ic_fog_" plus the index.
            int resId = ResourceUtils.getMipmapId(getContext(), key);
            fogBitmap = BitmapFactory.decodeResource(getResources(), resId, option);
            MemoryUtil.logBitmapMemory(fogBitmap);
            bitmapCache.put(key, fogBitmap);
        }
        return fogBitmap;
    }

    private SwayingSprite getFogCell(int index) {
        SwayingSprite fogCell = fogCells.get(index);
        if (fogCell == null) {
            // The image is picked at random only when the row's cell is first made; because the
            // cell is cached, that row keeps its image. The cell takes the measured size, so it
            // must be built after layout.
            Bitmap fogBitmap = loadFogBitmap(RandomUtil.nextInt(0, fogImageCount - 1));
            fogCell = new SwayingSprite(index, fogBitmap, getMeasuredWidth(), getMeasuredHeight());
            fogCells.put(index, fogCell);
        }
        return fogCell;
    }

    private void startRefreshing() {
        paused = false;
        new RefreshThread().start();
    }

    private void updateRealLockY() {
        // Only the first call sets the anchor; later calls leave it unchanged even if lockTop
        // changes.
        if (realLockY < 0) {
            realLockY = scrollY + lockTop;
            LogUtils.logDebug("mRealLockY:" + realLockY);
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        // Clearing the flag makes RefreshThread leave its loop after its current sleep.
        running = false;
        if (bitmapCache == null) {
            return;
        }
        if (fogEffect != null) {
            fogEffect.recycleFrames();
        }
        for (String key : bitmapCache.keySet()) {
            Bitmap bitmap = bitmapCache.get(key);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    public void updateScroll(int lockTopValue, int scrollYValue) {
        if (fogEffect != null) {
            // The effect moves by old minus new scroll, so scrolling from 100 to 150 moves it by
            // -50.
            fogEffect.scrollBy(scrollY - scrollYValue);
        }
        lockTop = lockTopValue;
        scrollY = scrollYValue;
        invalidate();
    }

    public void handleTouch(MotionEvent event) {
        if (fogEffect != null) {
            fogEffect.onTouchEvent(event);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // lockTop equal to the view's height means no locked level is on screen, so no fog rows
        // are drawn. The anchor is only fixed while the lock's top is strictly inside the view.
        if (lockTop < getMeasuredHeight()) {
            if (lockTop > 0) {
                updateRealLockY();
            }
            drawFogRow(canvas, realLockY - scrollY, 0);
        }
        fogEffect.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtils.logDebug("onSizeChanged......................");
        // The effect is created once, with the first size; later size changes do not rebuild it.
        if (fogEffect == null) {
            fogEffect = new BirdView(w, h);
        }
    }

    class RefreshThread extends Thread {
        @Override
        public void run() {
            try {
                running = true;
                while (running) {
                    // A 150 ms sleep gives about 6.7 ticks per second.
                    Thread.sleep(150);
                    if (!paused) {
                        for (Integer index : fogCells.keySet()) {
                            SwayingSprite swayingSprite = fogCells.get(index);
                            swayingSprite.move();
                        }
                        if (fogEffect != null) {
                            fogEffect.update();
                        }
                        // postInvalidate is used because this runs off the UI thread.
                        postInvalidate();
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt ends the loop and the thread.
                e.printStackTrace();
            }
        }
    }
}
