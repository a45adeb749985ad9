/*
 * Stores and reads one teacher profile string in the shared MMKV store; an unset profile reads as
 * the empty string.
 */
package com.edu.framework.user2;

public class TeacherCache extends BaseCache {
    public static TeacherCache getInstance() {
        return new TeacherCache();
    }

    public void setTeacherProfile(String teacherProfile) {
        putString("teacherProfile", teacherProfile);
    }

    public String getTeacherProfile() {
        return getString("teacherProfile");
    }

}
