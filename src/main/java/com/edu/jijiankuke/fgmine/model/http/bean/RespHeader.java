/*
 * Holds the single photo string of an upload answer; it reads as null until set.
 */
package com.edu.jijiankuke.fgmine.model.http.bean;

import java.io.Serializable;

/**
 * The answer to an avatar upload.
 */
public class RespHeader implements Serializable {

    private String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
