/*
 * Stores a bank id and a course id in the shared MMKV store through BaseCache. ReviewCache uses
 * the same courseId key, so the two classes read and overwrite one value.
 */
package com.edu.framework.user2;

public class BankCache extends BaseCache {
    public static BankCache getInstance() {
        return new BankCache();
    }

    public void setBankId(String bankId) {
        putString("bankId", bankId);
    }

    public String getBankId() {
        return getString("bankId");
    }

    public void setCourseId(String courseId) {
        putString("courseId", courseId);
    }

    public String getCourseId() {
        return getString("courseId");
    }

}
