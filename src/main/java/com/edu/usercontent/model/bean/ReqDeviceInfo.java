/*
 * Device details for one student, sent as the request body by LoginService.reportDevice.
 */
package com.edu.usercontent.model.bean;

import java.io.Serializable;

public class ReqDeviceInfo implements Serializable {
    public String studentId;
    public String mac;
    public String deviceName;
    public String versionNo;
    public int versionCode;
    public String osVersion;
    public String resolution;
}
