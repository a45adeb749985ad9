package com.edu.framework.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Deletes a file, or a folder with everything in it; a null or missing file is left alone.
     */
    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * The file's bytes, or null when it can't be read.
     */
    public static byte[] readFileBytes(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            LogUtils.logException(e);
            return null;
        }
    }
}
