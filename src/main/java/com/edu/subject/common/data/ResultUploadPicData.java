/*
 * Serializable pair of a picture path and a boolean flag. Both fields are set in the constructor
 * and stay mutable. The class only stores and returns them and gives the flag no further meaning.
 */
package com.edu.subject.common.data;

import java.io.Serializable;

public class ResultUploadPicData implements Serializable {
    private String picPath;
    private boolean state;

    public ResultUploadPicData(String picPath, boolean state) {
        this.picPath = picPath;
        this.state = state;
    }

    public String getPicPath() {
        return picPath;
    }

    public boolean isState() {
        return state;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
