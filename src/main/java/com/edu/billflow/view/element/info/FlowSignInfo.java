/*
 * Holds a signature element: an image kept as a string, the size of its zone and a user flag. The
 * two-argument constructor fixes position and type, so only id and page vary.
 */
package com.edu.billflow.view.element.info;

import com.edu.billflow.view.bill.element.info.BaseElementInfo;

/**
 * 签名信息
 */
public class FlowSignInfo extends BaseElementInfo {
    private String bitmap;
    private float zoneWidth;
    private float zoneHeight;
    private boolean user;

    /**
     * Always placed at x and y 0 with the fixed type code 50.
     */
    public FlowSignInfo(int id, int page) {
        super(id, page, 0, 0, 50);
    }

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }

    public float getZoneWidth() {
        return zoneWidth;
    }

    public void setZoneWidth(float zoneWidth) {
        this.zoneWidth = zoneWidth;
    }

    public float getZoneHeight() {
        return zoneHeight;
    }

    public void setZoneHeight(float zoneHeight) {
        this.zoneHeight = zoneHeight;
    }

    public boolean isUser() {
        return user;
    }

    public void setUser(boolean user) {
        this.user = user;
    }

    /**
     * Unlike the two-argument constructor, this sets no type code; the base no-arg constructor
     * decides it.
     */
    public FlowSignInfo() {
        super();
    }
}
