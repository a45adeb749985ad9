/*
 * Encodes a bitmap into an in-memory PNG byte array and can free the bitmap's pixels once they
 * have been encoded.
 */
package com.edu.framework.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {


    public static byte[] bitmapToPngBytes(Bitmap bitmap,boolean isRecycle) {
        ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Recycling comes after compress has already read the pixels; once this runs, the caller
        // must not draw or reuse the bitmap.
        if(isRecycle){
            bitmap.recycle();
        }
        byte[] bss = baos.toByteArray();
        try {
            baos.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return bss;
    }






}
