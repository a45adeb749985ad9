/*
 * Holds a timestamp and an update flag as a Serializable pair of values; the constructor sets
 * both, and the setters may overwrite either later without any check on the values.
 */
package com.edu.review.common.data;

import java.io.Serializable;

public class DownZipData implements Serializable {
    private long updateTime;
    private boolean update;

    public DownZipData(long updateTime, boolean update) {
        this.updateTime = updateTime;
        this.update = update;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
