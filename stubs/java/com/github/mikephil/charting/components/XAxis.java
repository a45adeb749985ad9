// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served; a chart renderer): a plain
// chart's x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    private float labelRotationAngle;
    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    public void setPosition(XAxisPosition pos) {
        position = pos;
    }
}
