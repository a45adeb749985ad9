// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served; a chart renderer): a plain
// chart's touch handling; only its gesture kinds.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture { NONE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING }
}
