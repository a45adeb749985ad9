/*
 * Returns a Uri for a new JPEG name in the crop_image storage folder; parsing a bare path gives a
 * Uri with no scheme.
 */
package com.edu.message.common.utils;

import android.net.Uri;

import java.io.File;

public class CropImageUri {
    public static Uri getCropImageUri(){
        final File file = StorageHelper.getFile("crop_image", StorageHelper.createFileName("IMG", "jpg"));
        return Uri.parse(file.getPath());
    }
}
