/*
 * Static calls write to logcat under the fixed tag or a given one, and several aliases forward to
 * the same methods. The singleton's init sets a logs folder under the app's files directory. Its
 * *ToFile methods log to logcat, then append a timestamped line to that day's file. Until init has
 * run, file writes are skipped silently.
 */
package com.edu.framework.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logging to logcat; the *ToFile calls also append the line to a daily file in files/logs once init has run.
 */
public class LogUtils {
    private static final String TAG = "JiJian";
    private static final LogUtils INSTANCE = new LogUtils();
    /**
     * Null until init runs; writeToFile checks it on every call.
     */
    private File logDir;

    public static LogUtils getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        logDir = new File(context.getFilesDir(), "logs");
    }

    public static void logDebug(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logDebugWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logErrorWithTag(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logException(Throwable t) {
        Log.e(TAG, StackTraceUtils.getStackTraceString(t));
    }

    public static void log(Throwable t) {
        logException(t);
    }

    public static void error(Throwable t) {
        logException(t);
    }

    public static void debug(String msg) {
        logDebug(msg);
    }

    public static void logCallStack() {
        // The Throwable is never thrown; it is created only so its stack trace records where this
        // was called from.
        Log.d(TAG, StackTraceUtils.getStackTraceString(new Throwable("call stack")));
    }

    public void debug(String tag, String msg) {
        logDebugWithTag(tag, msg);
    }

    public void logDebugToFile(String tag, String msg) {
        logDebugWithTag(tag, msg);
        writeToFile("D", tag, msg);
    }

    public void logErrorToFile(String tag, String msg) {
        logErrorWithTag(tag, msg);
        writeToFile("E", tag, msg);
    }

    /**
     * Synchronized on the singleton, so appends from different threads are written one at a time.
     */
    private synchronized void writeToFile(String level, String tag, String msg) {
        // The folder is created on first use; if it is neither present nor creatable, the line
        // goes to logcat only.
        if (logDir == null || !(logDir.isDirectory() || logDir.mkdirs())) {
            return;
        }
        Date now = new Date();
        // The same Date names the file and stamps the line, so a line written just after midnight
        // goes into the file for its own timestamp.
        File file = new File(logDir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e(TAG, "log file: " + e.getMessage());
        }
    }
}
