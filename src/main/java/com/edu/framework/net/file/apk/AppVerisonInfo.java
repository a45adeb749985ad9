/*
 * Holds four plain values about the installed app and the device, each with a getter and setter
 * that do no checking, so a string stays null and the code stays 0 until it is set. toString joins
 * them into one line for logging.
 */
package com.edu.framework.net.file.apk;

/**
 * The installed app's name, package, version code and device model, as sent to the update check.
 */
public class AppVerisonInfo {
    private String apkName;
    private String packageName;
    private int apkVersionCode;
    private String model;

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getApkVersionCode() {
        return apkVersionCode;
    }

    public void setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Strings print inside single quotes and the version code without them, so an unset name
     * prints as 'null' and an unset code as 0.
     */
    @Override
    public String toString() {
        return "AppVerisonInfo{apkName='" + apkName + "', packageName='" + packageName + "', apkVersionCode="
                + apkVersionCode + ", model='" + model + "'}";
    }
}
