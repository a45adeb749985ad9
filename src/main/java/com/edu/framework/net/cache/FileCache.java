/*
 * Builds the path of a "file-cache" subdirectory under the external cache directory when external
 * storage is mounted, else under the internal one; the directory is not created here.
 */
package com.edu.framework.net.cache;

import com.edu.framework.app.AppContext;
import com.edu.framework.util.StorageUtil;

import java.io.File;

/**
 * 文件使用的cache目录
 */
public class FileCache {

    public static String getFileCacheDir() {
        if (StorageUtil.isExternalStorageMounted()) {
            return AppContext.getContext().getExternalCacheDir() + File.separator + "file-cache";
        }
        return AppContext.getContext().getCacheDir() + File.separator + "file-cache";
    }

}
