/*
 * Describes one folder in the image picker by its name, the path of its first picture and the
 * number of pictures it holds.
 */
package com.edu.message.model.data;

import java.io.Serializable;

/**
 * One image folder of the picker: its name, first picture and picture count.
 */
public class ImageBean implements Serializable {

    private String fileName;
    private String firstPicPath;
    /**
     * The count starts at 0 and holds whatever the caller sets; nothing checks it against the
     * folder.
     */
    private int count;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFirstPicPath() {
        return firstPicPath;
    }

    public void setFirstPicPath(String firstPicPath) {
        this.firstPicPath = firstPicPath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
