package com.edu.billflow.view.bill.element.info;

/**
 * A stamp or signature placed on a bill (element type 50).
 */
public class SignInfo extends BaseElementInfo {
    private String bitmap;

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }
}
