/*
 * Reports whether external storage is mounted for read and write.
 */
package com.edu.framework.util;

import android.os.Environment;

public class StorageUtil {
    //判断外部存储是否可写

    public static boolean isExternalStorageMounted(){
     // Only the exact MEDIA_MOUNTED state counts; a read-only mount returns false.
     return    Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
}
