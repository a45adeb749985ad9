/*
 * Stores the logged-in user's profile and session data in MMKV: token, password, login name,
 * mobile, names, school and class, student number, task and course ids, and login and online
 * flags. Most values go through BaseCache's logging helpers. Token and password are read and
 * written on mmkv directly, so these methods never put them in the debug log. userName uses the
 * same key as in BaseCache, so both classes read one value.
 */
package com.edu.framework.user2;

/**
 * 用户信息
 *
 */
public class UserCache extends BaseCache {

    public static UserCache getInstance() {
        return new UserCache();
    }

    // Written directly, without debug logging
    public void setToken(String token) {
        // Uses the same token key that BaseCache.getToken reads, so a token set here is visible
        // through any cache class.
        mmkv.encode("token", token);
    }

    // Read directly, without debug logging
    @Override
    public String getToken() {
        return mmkv.decodeString("token", "");
    }


    // Written directly, without debug logging
    public void setPwd(String pwd) {
        // getPwd reads the value back from the same pwd key and returns the empty string when none
        // is stored.
        mmkv.encode("pwd", pwd);
    }


    public void setLoginName(String loginName) {
        putString("loginName", loginName);
    }


    public void setMobile(String mobile) {
        putString("mobile", mobile);
    }


    public void setLastUrl(String lastUrl) {
        // Stored under last_url; getLastUrl must use the same literal.
        putString("last_url", lastUrl);
    }

    public void setOnline(boolean online) {
        putBoolean("IsOnline", online);
    }


    public void setLogin(boolean isLogin) {
        // The key is isLoin, and isLogin reads the same literal, so the two must be changed
        // together.
        putBoolean("isLoin", isLogin);
    }

    @Override
    public void setUserName(String userName) {
        putString("userName", userName);
    }

    public void setUserHeader(String userHeader) {
        putString("userHeader", userHeader);
    }

    public void setErrorBookCourseId(String errorBookCourseId) {
        putString("errorBookCourseId", errorBookCourseId);
    }

    public void setCollectCourseId(String collectCourseId) {
        putString("collectCourseId", collectCourseId);
    }

    public void setTaskExamId(String taskExamId) {
        putString("taskExamId", taskExamId);
    }

    public void setTaskCourseId(String taskCourseId) {
        putString("taskCourseId", taskCourseId);
    }

    public void setUserSex(int userSex) {
        // An unset value reads as 0 through getInt, so 0 cannot be told apart from unset.
        putInt("userSex", userSex);
    }

    public void setStuNo(String stuNo) {
        putString("stuNo", stuNo);
    }

    public void setClassId(String classId) {
        putString("classId", classId);
    }

    public void setSchoolId(String schoolId) {
        putString("schoolId", schoolId);
    }

    @Override
    public String getUserName() {
        return getString("userName");
    }

    public String getUserHeader() {
        return getString("userHeader");
    }

    public String getMobile() {
        return getString("mobile");
    }

    public String getClassId() {
        return getString("classId");
    }

    public String getSchoolId() {
        return getString("schoolId");
    }

    public int getUserSex() {
        return getInt("userSex");
    }

    public String getStuNo() {
        return getString("stuNo");
    }

    public String getTaskExamId() {
        return getString("taskExamId");
    }

    public String getTaskCourseId() {
        return getString("taskCourseId");
    }

    // Read directly, without debug logging
    public String getPwd() {
        return mmkv.decodeString("pwd", "");
    }

    public String getLoginName() {
        return getString("loginName");
    }

    public String getLastUrl() {
        return getString("last_url");
    }

    public boolean isLogin() {
        return getBoolean("isLoin", false);
    }

    public String getErrorBookCourseId() {
        return getString("errorBookCourseId");
    }

    public String getCollectCourseId() {
        return getString("collectCourseId");
    }

    public String getSchoolName() {
        // The setters for schoolName and className follow below; an unset value reads as the empty
        // string.
        return getString("schoolName");
    }

    public String getClassName() {
        return getString("className");
    }

    public void setSchoolName(String schoolName) {
        putString("schoolName", schoolName);
    }

    public void setClassName(String className) {
        putString("className", className);
    }

    public void setUploadInfo(boolean uploadInfo) {
        // This upload switch is kept here rather than in UploadSwitchCache, but in the same shared
        // store, and it defaults to false.
        putBoolean("upload-info", uploadInfo);
    }

    public boolean isUploadInfo() {
        return getBoolean("upload-info", false);
    }
}
