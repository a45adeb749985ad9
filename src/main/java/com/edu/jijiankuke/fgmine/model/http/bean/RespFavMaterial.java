/*
 * Holds one favourite resource's ids, name, file path, thumbnail path and size as a mutable
 * serializable bean.
 */
package com.edu.jijiankuke.fgmine.model.http.bean;

import java.io.Serializable;

/**
 * A favourite resource (document, video, image, web page, audio).
 */
public class RespFavMaterial implements Serializable {

    private String id;
    /**
     * resourceId is separate from id; the class keeps both without linking them.
     */
    private String resourceId;
    private String name;
    private String path;
    /**
     * thumbPath is set independently of path and may be null while path has a value.
     */
    private String thumbPath;
    /**
     * size is text, not a number, so any comparison or unit conversion needs parsing first.
     */
    private String size;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
