/*
 * Renders a throwable's printStackTrace output, which includes its cause chain, into a String;
 * both public methods give the same text.
 */
package com.edu.framework.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A throwable's stack trace, its causes included, as text.
 */
public class StackTraceUtils {

    public static String getStackTraceString(Throwable t) {
        // Null yields an empty string rather than an exception.
        if (t == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        t.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }

    public static String getFullStackTrace(Throwable t) {
        return getStackTraceString(t);
    }
}
