/*
 * Resolves a folder in app-specific storage, creating it when needed, and builds timestamped file
 * names for saved pictures.
 */
package com.edu.message.common.utils;

import android.content.Context;

import com.edu.framework.app.AppContext;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the chat keeps its camera pictures and crops: the app's own files folder.
 */
public class StorageHelper {

    public static String getStoragePath() {
        Context context = AppContext.getContext();
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so internal app
        // storage is used instead.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The result of mkdirs is ignored; a folder that already exists is simply kept.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static File getFile(String folder, String fileName) {
        File dir = new File(getStoragePath(), folder);
        dir.mkdirs();
        return new File(dir, fileName);
    }

    public static String createFileName(String prefix, String extension) {
        // Gives prefix_yyyyMMdd_HHmmss_SSS.extension to the millisecond, so two names made in the
        // same millisecond are equal. Locale.US keeps the digits ASCII.
        return prefix + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + "." + extension;
    }
}
