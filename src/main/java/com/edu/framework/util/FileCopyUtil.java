/*
 * Copies files and whole directory trees, mainly to mirror the app's private data directory into
 * its external cache directory. copyOwnFilesToExternal finds the source and target and passes them
 * to copyDirectory, which recurses through subdirectories and hands each file to copyFile. Errors
 * are printed, not thrown, so callers get no failure signal.
 */
package com.edu.framework.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCopyUtil {
    //复制应用私有目录到外部缓存目录
    public static void copyOwnFilesToExternal(Context context) {
        try {
            // The parent of the cache directory is the app's private data root, so everything
            // under it is copied, not just the cache.
            File file = context.getCacheDir().getParentFile();

            LogUtils.logDebugWithTag("OwnFilesUtil", "copy:" + file + ",file.exists():" + file.exists() + ",file.canRead():" + file.canRead());
            if (file.exists() && file.canRead()) {
                File[] childFiles = file.listFiles();
                LogUtils.logDebugWithTag("OwnFilesUtil", "files length:" + childFiles.length);
                for (File childFile : childFiles) {
                    LogUtils.logDebugWithTag("OwnFilesUtil", childFile.toString());
                }
                // The target is a folder inside the external cache directory, named after the data
                // root.
                File externalPublicDccectory = new File(context.getExternalCacheDir() + "/" + file.getName());
                if (!externalPublicDccectory.exists()) {
                    externalPublicDccectory.mkdirs();
                }
                // The children were listed above only for logging; copyDirectory lists the source
                // again on its own.
                copyDirectory(file.getPath(), externalPublicDccectory.getPath());

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     */
    public static void copyFile(String oldPath, String newPath) {
        // Both streams are declared outside the try so the finally block can close them even if
        // the copy stops partway through.
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            Log.d("OwnFilesUtil", "copy file:from " + oldPath + " to " + newPath);
            fileInputStream = new FileInputStream(oldPath);    //读入原文件
            BufferedInputStream inBuff = new BufferedInputStream(fileInputStream);
            fileOutputStream = new FileOutputStream(newPath);
            BufferedOutputStream out=new BufferedOutputStream(fileOutputStream);
            // Copies in 5 KB chunks until read returns -1 at end of file; an existing destination
            // file is overwritten.
            byte[] buffer = new byte[5 * 1024];
            int count = 0;
            while ((count = inBuff.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
            inBuff.close();
            out.close();
            fileOutputStream.close();
            fileInputStream.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The file streams are closed again here in case an exception skipped the closes
            // above.
            closeQuietly(fileOutputStream);
            closeQuietly(fileInputStream);
        }
    }

    /**
     * Errors while closing are printed rather than thrown, so cleanup never hides the original
     * outcome.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 复制整个文件夹内容
     */
    public static int copyDirectory(String oldPath, String newPath) {
        // Returns -1 only when the source does not exist; otherwise it returns 0, even if some
        // files failed to copy.
        File oldDire = new File(oldPath);
        if (!oldDire.exists()){
            return -1;
        }
        // listFiles returns null when the source is not a readable directory; in that case only
        // the empty target directory is created.
        File[] listFiles = oldDire.listFiles();
        File newDire = new File(newPath);
        if (!newDire.exists()) {
            newDire.mkdirs();
        }
        if (listFiles != null) {
            for (int i = 0; i<listFiles.length; i++) {
                if (listFiles[i].isDirectory()) {
                    // Subdirectories are copied recursively into a folder of the same name, and
                    // the recursive return value is ignored.
                    copyDirectory(listFiles[i].getAbsolutePath(), newDire.getAbsolutePath()+"/"+listFiles[i].getName());
                    continue;
                } else {
                    copyFile(listFiles[i].getPath(), newDire.getAbsolutePath()+"/"+listFiles[i].getName());
                }
            }
        }
        return 0;
    }

}
