/*
 * Builds the path of an "audio-cache" subdirectory, under the external cache directory when
 * external storage is mounted and under the internal cache directory otherwise.
 */
package com.edu.framework.net.cache;

import com.edu.framework.app.AppContext;
import com.edu.framework.util.StorageUtil;

import java.io.File;

/**
 * 声音使用的cache目录
 */
public class AudioCache {

    public static String getAudioCacheDir() {
        if (StorageUtil.isExternalStorageMounted()) {
            // Returns only a path string; nothing here creates the directory.
            return AppContext.getContext().getExternalCacheDir() + File.separator + "audio-cache";
        }
        return AppContext.getContext().getCacheDir() + File.separator + "audio-cache";
    }

}
