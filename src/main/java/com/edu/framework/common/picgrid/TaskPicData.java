package com.edu.framework.common.picgrid;

import java.io.Serializable;

/**
 * A picture of a task as the browser shows it: its path on the file server (or a full url).
 */
public class TaskPicData implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
