/*
 * Holds a user's profile and session token as private fields behind plain getters and setters,
 * with no validation. Every field stays null until it is set.
 */
package com.edu.framework.user;

public class UserInfo {

    private String name;
    private String userId;
    private String extra;
    private String title;
    private String avatar;
    private String token;

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public String getExtra() {
        return extra;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getToken() {
        return token;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Joins userId, token, name, avatar and extra with commas in that order and leaves out
        // title. Unset fields print as "null"; for example, with only userId "7" set the result is
        // "7,null,null,null,null".
        return String.format("%s,%s,%s,%s,%s", userId, token, name, avatar, extra);
    }
}
