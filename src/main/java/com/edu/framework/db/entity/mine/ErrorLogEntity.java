/*
 * A locally stored error log entry with the student, device MAC, name, resolution and OS version,
 * the error text, and the app's version and package.
 */
package com.edu.framework.db.entity.mine;

import com.edu.framework.db.entity.base.LocalEntity;

/**
 * 错误日志
 */
public class ErrorLogEntity extends LocalEntity {

    public String studentId;

    public String mac;

    public String deviceName;

    public String resolution;

    public String osVersion;

    //错误信息
    public String errorInfo;

    /**
     * 版本号数字
     */
    public int versionCode;

    /**
     * 版本号码
     */
    public String versionNo;
    /**
     * 应用名称
     */
    public String appName;
    public String packageName;
}
