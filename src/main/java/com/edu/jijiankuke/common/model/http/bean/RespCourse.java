package com.edu.jijiankuke.common.model.http.bean;

import java.io.Serializable;

/**
 * A course of the student that tasks are filtered by; stored as a root textbook.
 */
public class RespCourse implements Serializable {

    private String id;
    private String name;
    private String ebookPath;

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

    public String getEbookPath() {
        return ebookPath;
    }

    public void setEbookPath(String ebookPath) {
        this.ebookPath = ebookPath;
    }
}
