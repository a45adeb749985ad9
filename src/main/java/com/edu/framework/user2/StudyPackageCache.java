/*
 * Holds study-package data in MMKV: it stores a package time and can delete every key whose name
 * contains AcPermission.
 */
package com.edu.framework.user2;

import com.edu.framework.app.AppContext;
import com.edu.framework.util.LogUtils;

/**
 * 学习包
 *
*/

public class StudyPackageCache extends BaseCache {
    public static StudyPackageCache getInstance() {
        return new StudyPackageCache();
    }

    public void clearAcPermission() {
        String[] ks = mmkv.allKeys();
        if (ks == null) return;
        for (String key : ks) {
            // Matches with contains and not a prefix, so any key in the shared store with
            // AcPermission anywhere in its name is removed.
            if (key.contains("AcPermission")) {
                if (AppContext.isEnabled()) {
                    LogUtils.logDebugWithTag(MMKV_TAG, "remove:" + key);
                }
                mmkv.remove(key);
            }
        }
    }

    public void setStudyPackageTime(long studyPackageTime) {
        putLong("studyPackageTime", studyPackageTime);
    }
}
