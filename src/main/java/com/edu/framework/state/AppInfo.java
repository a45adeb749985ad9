/*
 * Process-wide static holder for the app name, which starts empty, and the version, which starts
 * null.
 */
package com.edu.framework.state;

/**
 * 应用
 */
public class AppInfo {
    public static String appName = "";
    public static String appVersion;
}
