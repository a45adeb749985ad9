// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served; a chart renderer): a plain
// chart axis: its settings and the formatter of its labels.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected float mGranularity = 1f;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected float mAxisMinimum = Float.NaN;
    protected ValueFormatter mAxisValueFormatter;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    /**
     * The count is stored as given, while MPAndroidChart clamps it to between 2 and 25.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }
}
