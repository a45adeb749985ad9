/*
 * Represents one major with its key, its name and a list of sub-major entries, held as a plain
 * serializable bean.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;
import java.util.List;

public class RespMajorDTO implements Serializable {

    private String key;
    private String name;
    /**
     * subMajors holds RespCourseDTO entries and stays null until set, so iterating it without a
     * check throws NullPointerException.
     */
    private List<RespCourseDTO> subMajors;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public List<RespCourseDTO> getSubMajors() {
        return subMajors;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubMajors(List<RespCourseDTO> subMajors) {
        this.subMajors = subMajors;
    }
}
