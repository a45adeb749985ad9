/*
 * Extracts every entry of a zip file under a destination folder on a new thread, then posts a
 * ZipResultEvent carrying true when the whole archive was read, or false after an IOException.
 */
package com.edu.framework.util;

import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.eventbus.ZipResultEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a downloaded zip into a folder on a background thread and posts a ZipResultEvent with
 * the outcome.
 */
public class ZipFilesManager {

    public void zipInBackground(final String zipPath, final String destDir) {
        // Each call starts its own thread, so two calls run at the same time and their events
        // arrive in no fixed order; the event is posted from that worker thread.
        new Thread(() -> EventBus2.post(new ZipResultEvent(unzip(zipPath, destDir)))).start();
    }

    private static boolean unzip(String zipPath, String destDir) {
        File dest = new File(destDir);
        try (ZipFile zip = new ZipFile(zipPath)) {
            // The trailing separator makes the prefix test exact: with dest /a/out, an entry
            // resolving to /a/outside fails it.
            String root = dest.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dest, entry.getName());
                // Entries whose canonical path leaves the folder, such as ../x, are skipped
                // without any error.
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            // Files written before the failure are left in place.
            LogUtils.logException(e);
            return false;
        }
    }
}
