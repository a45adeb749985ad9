/*
 * Serializable holder for one study material, with no logic. Every field is set and read as is, so
 * strings stay null and ints stay 0 until they are filled.
 */
package com.edu.accountant.model.http.bean;

import java.io.Serializable;

/**
 * A video, document or game of a knowledge point (studies/getStudyPackageDetails).
 */
public class RespMaterialData implements Serializable {

    private String id;
    private String name;
    /**
     * path and thumbPath are kept as plain strings; nothing here resolves or checks them.
     */
    private String path;
    private String thumbPath;
    /**
     * A numeric type code. This class does not restrict or interpret its values.
     */
    private int type;
    private int finished;
    /**
     * Stored as given; nothing in this class computes or compares it.
     */
    private String md5;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
