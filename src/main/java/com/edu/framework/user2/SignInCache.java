/*
 * Stores sign-in state in MMKV: the td id and name, an image count, per-type subject and
 * new-subject flags, the sign-in flag and its data, the give type, a last time and the gl id. Each
 * family of flags lives under its own key prefix. Each family has a clear method that deletes
 * every key carrying that prefix from the shared store. clearSignIn resets the stored sign-in
 * state and then hides the floating window registered as SignIn.
 */
package com.edu.framework.user2;

import com.edu.framework.app.AppContext;
import com.edu.framework.util.LogUtils;

public class SignInCache extends BaseCache {
    public static SignInCache getInstance() {
        return new SignInCache();
    }

    public void setTdId(String tdId) {
        putString("tdId", tdId);
    }

    public void setTdName(String tdName) {
        putString("tdName", tdName);
    }

    public void setImageNumber(int imageNumber) {
        putInt("imageNumber", imageNumber);
    }

    public void setSubject(String type, boolean isSubject) {
        // The key is #subject- followed by the type, so type "x" is stored as #subject-x.
        putBoolean("#subject-" + type, isSubject);
    }

    public boolean isSubject(String type) {
        return getBoolean("#subject-" + type, false);
    }

    public void clearSubject() {
        String[] ks = mmkv.allKeys();
        if (ks == null) return;
        for (String key : ks) {
            // Keys under #new-subject- do not start with #subject-, so this sweep leaves the
            // new-subject flags in place.
            if (key.startsWith("#subject-")) {
                if (AppContext.isEnabled()) {
                    LogUtils.logDebugWithTag(MMKV_TAG, "remove:" + key);
                }
                mmkv.remove(key);
            }
        }
    }

    public void setNewSubject(String type, boolean isSubject) {
        putBoolean("#new-subject-" + type, isSubject);
    }


    public boolean isNewSubject(String type) {
        return getBoolean("#new-subject-" + type, false);
    }

    public void clearNewSubject() {
        String[] ks = mmkv.allKeys();
        // Runs the same sweep over all keys as clearSubject, but matches the #new-subject- prefix.
        if (ks == null) return;
        for (String key : ks) {
            if (key.startsWith("#new-subject-")) {
                if (AppContext.isEnabled()) {
                    LogUtils.logDebugWithTag(MMKV_TAG, "remove:" + key);
                }
                mmkv.remove(key);
            }
        }
    }

    public void setSignInStata(boolean isSignIn) {
        putBoolean("signInStata", isSignIn);
    }

    public boolean isSignInStata() {
        return getBoolean("signInStata", false);
    }

    public void clearSignIn() {
        setSignInStata(false);
        // Both the flag and the data are reset before the window call, so the stored state is
        // already cleared even if hiding the window throws.
        setSignInData(null);
        com.yhao.floatwindow.FloatWindow.get("SignIn").hide();
    }

    public void setSignInData(String data) {
        putString("signInData", data);
    }

    public String getSignInData() {
        return getString("signInData");
    }

    public void setGiveType(int giveType) {
        putInt("giveType", giveType);
    }

    public int getGiveType() {
        return getInt("giveType");
    }

    public void setLastTime(Long lastTime) {
        // lastTime is unboxed to long, so a null argument throws NullPointerException before
        // anything is written.
        putLong("lastTime", lastTime);
    }

    public void setGlId(String glId) {
        putString("glId", glId);
    }

    public String getGlId() {
        return getString("glId");
    }

    public String getTdId() {
        return getString("tdId");
    }

    public String getTdName() {
        return getString("tdName");
    }

    public int getImageNumber() {
        return getInt("imageNumber");
    }

}
