package com.edu.framework.util;

import java.io.File;

/**
 * Sizes of local files: 0 for a missing path.
 */
public class FileSizeUtils {

    public static long getFileSize(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }
}
