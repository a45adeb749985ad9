/*
 * Logs memory figures for debugging and works out text sizes from font metrics. Both logging
 * methods do nothing unless AppContext.isEnabled() returns true, and logBitmapMemory also adds a
 * heap summary through logMemoryUsage.
 */
package com.edu.framework.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;

import com.edu.framework.app.AppContext;

public class MemoryUtil {
    public static void logBitmapMemory(Bitmap bitmap) {
        if (!AppContext.isEnabled() || bitmap == null){
            return;
        }

        // The byte size is row stride times height: a 1080x1920 ARGB_8888 bitmap has 4320-byte
        // rows, so 8294400 bytes, logged as about 7.91M.
        int textureSize = bitmap.getRowBytes()*bitmap.getHeight();
        LogUtils.logDebugWithTag("memory:",bitmap+":"+bitmap.getWidth()+"x"+bitmap.getHeight()+", size:"+textureSize/((float)(1024*1024))+"M");
        logMemoryUsage("");
    }

    /**
     * @param lineHeight 期望的文本行高
     */
    public static float getTextSizeForLineHeight(int lineHeight,Paint paint){
        // Text height grows linearly with text size, so the current size is scaled by the ratio:
        // size 20 with font height 25 and a wanted line height of 50 gives 50 / 25 * 20 = 40.
        return  (lineHeight / getFontHeight(paint)*paint.getTextSize());
    }


    /**
     * Same proportional scaling, using the measured width of one character instead of the font
     * height.
     */
    public static float getTextSizeForCharWidth(char c,int charWidth, Paint paint){
        return  charWidth/ paint.measureText(String.valueOf(c)) *paint.getTextSize();
    }

    /**
     * Top to bottom spans the font's largest possible extents.
     */
    public static float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.bottom-fm.top;
    }

    /**
     * Ascent to descent is the font's recommended span, measured from the baseline metrics.
     */
    public static float getFontSpan(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent-fm.ascent;
    }

    public static void logMemoryUsage(String info){
        if(!AppContext.isEnabled()){
            return;
        }
        ActivityManager activityManager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        //虚拟机最多能调多少内存，分头才对 ，超过了就抛出OOM 异常
        int memoryClass = activityManager.getMemoryClass();

        long maxMemory = Runtime.getRuntime().maxMemory();//最大分配的内存
        long totalMemory = Runtime.getRuntime().totalMemory();//当前分配的总内存
        long freeMemory = Runtime.getRuntime().freeMemory();//当前分配的总内存中的 空闲内存

        // Byte counts are divided by 1024*1024 to give megabytes in the log.
        float maxSize =(float) ((double)maxMemory*1.0/(1024*1024));
        float totalSize =(float) ((double)totalMemory*1.0/(1024*1024));
        float freeSize =(float) ((double)freeMemory*1.0/(1024*1024));
        LogUtils.logDebugWithTag("memory:"+info+":","total: "+totalSize+"M,"+"max: "+ maxSize+"M,"+"free: "+freeSize+"M");
    }

}
