/*
 * Stores review state in MMKV: a course id, an undone subject, a count of unfinished class hours,
 * per-type reviewed flags and a scroll length. BankCache uses the same courseId key.
 */
package com.edu.framework.user2;

import com.edu.framework.app.AppContext;
import com.edu.framework.util.LogUtils;

/**
 * 复盘
 */
public class ReviewCache extends BaseCache {
    public static ReviewCache getInstance() {
        return new ReviewCache();
    }

    public void setCourseId(String courseId) {
        putString("courseId", courseId);
    }

    public String getCourseId() {
        return getString("courseId");
    }

    public void setUnDoSubject(String subject) {
        putString("unDoSubject", subject);
    }

    public String getUnDoSubject() {
        return getString("unDoSubject");
    }

    /**
     * 设置未完成课时次数
     *
     * @param unCount
     */
    public void setUnCount(int unCount) {
        putInt("unCount", unCount);
    }

    /**
     * 获取未完成课时次数
     *
     */
    public int getUnCount() {
        return getInt("unCount");
    }

    public void setReviewed(String type, boolean isReview) {
        // Each type gets its own key, so type "a" is stored as #review-a. clearReview finds these
        // keys by the prefix.
        putBoolean("#review-" + type, isReview);
    }

    public boolean isReviewed(String type) {
        return getBoolean("#review-" + type, false);
    }

    public void clearReview() {
        // allKeys lists the whole shared store, so a key from any class that starts with #review-
        // is removed too. A null list means there is nothing to clear.
        String[] ks = mmkv.allKeys();
        if (ks == null) return;
        for (String key : ks) {
            if (key.startsWith("#review-")) {
                if (AppContext.isEnabled()) {
                    LogUtils.logDebugWithTag(MMKV_TAG, "remove:" + key);
                }
                mmkv.remove(key);
            }
        }
    }

    public void setScrollLength(int length) {
        // A negative length is stored as its absolute value, so -120 is saved as 120.
        // Integer.MIN_VALUE stays negative because negating it overflows.
        if (length < 0) {
            length = 0 - length;
        }
        putInt("scrollLength", length);
    }

    public int getScrollLength() {
        return getInt("scrollLength");
    }
}
