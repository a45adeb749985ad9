package com.edu.billflow.view.bill.element.info;

/**
 * A hand-drawn stroke on a bill: a line from (x, y) to (endX, endY) in image pixels.
 */
public class StrokeInfo extends BaseElementInfo {
    private int endX;
    private int endY;

    public int getEndX() {
        return endX;
    }

    public void setEndX(int endX) {
        this.endX = endX;
    }

    public int getEndY() {
        return endY;
    }

    public void setEndY(int endY) {
        this.endY = endY;
    }
}
