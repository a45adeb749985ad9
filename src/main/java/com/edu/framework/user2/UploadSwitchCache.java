/*
 * Stores eight boolean switches in MMKV: voucher history, subject level, error book, level error
 * subject, account history, error logs, behavior and courseware behavior. Each switch is a boolean
 * under its own hyphenated key. Every getter defaults to false, so a switch reads as off until its
 * setter has stored true.
 */
package com.edu.framework.user2;

/**
 * 上传数据开关
 *
 */
public class UploadSwitchCache extends BaseCache {
    public static UploadSwitchCache getInstance() {
        return new UploadSwitchCache();
    }

    public void setUploadVoucherHistory(boolean uploadVoucherHistory) {
        putBoolean("upload-voucher-history", uploadVoucherHistory);
    }

    public void setUploadSubjectLevel(boolean uploadSubjectLevel) {
        putBoolean("upload-subject-level", uploadSubjectLevel);
    }

    public void setUploadErrorbook(boolean uploadErrorbook) {
        putBoolean("upload-errorbook", uploadErrorbook);
    }

    public void setUploadLevelErrorSubject(boolean uploadLevelErrorSubject) {
        putBoolean("upload-level-error-subject", uploadLevelErrorSubject);
    }

    public void setUploadAccountHistory(boolean uploadAccountHistory) {
        putBoolean("upload-account-history", uploadAccountHistory);
    }

    public void setUploadErrorLogs(boolean uploadErrorLogs) {
        putBoolean("upload-error-logs", uploadErrorLogs);
    }

    public boolean isUploadVoucherHistory (){
        // This key string must match the one in setUploadVoucherHistory exactly. A mismatch in
        // either method would silently read the false default.
        return getBoolean("upload-voucher-history",false);
    }


    public boolean isUploadSubjectLevel (){
        return getBoolean("upload-subject-level",false);
    }


    public boolean isUploadErrorbook (){
        return getBoolean("upload-errorbook",false);
    }


    public boolean isUploadLevelErrorSubject (){
        return getBoolean("upload-level-error-subject",false);
    }


    public boolean isUploadAccountHistory (){
        return getBoolean("upload-account-history",false);
    }


    public boolean isUploadErrorLogs (){
        return getBoolean("upload-error-logs",false);
    }

    public void setUploadBehavior(boolean uploadAcBehavior) {
        // The parameter is named uploadAcBehavior, but the value is stored under upload-behavior,
        // which is the key isUploadBehavior reads.
        putBoolean("upload-behavior", uploadAcBehavior);
    }

    public boolean isUploadBehavior(){
        return getBoolean("upload-behavior",false);
    }

    public void setCoursewareBehavior(boolean coursewareBehavior) {
        // Unlike the other switches, this key has no upload- prefix. The getter below must use the
        // same literal.
        putBoolean("courseware-behavior", coursewareBehavior);
    }

    public boolean isCoursewareBehavior(){
        return getBoolean("courseware-behavior",false);
    }
}
