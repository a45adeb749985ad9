// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served; a chart renderer): a plain
// chart's data sets and the settings of their value labels.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<T> mDataSets;
    protected int mValueTextColor = 0xff000000;
    protected float mValueTextSize = 17f;
    protected boolean mDrawValues = true;
    protected ValueFormatter mValueFormatter;
    protected float mYMin;
    protected float mYMax;

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    /** Recomputes the value range after the entries changed. */
    public void notifyDataChanged() {
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float y = set.getEntryForIndex(i).getY();
                mYMin = Math.min(mYMin, y);
                mYMax = Math.max(mYMax, y);
            }
        }
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    /**
     * In MPAndroidChart this and the next three setters pass the value on to every data set; here
     * they are only stored, and no value labels are drawn.
     */
    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }
}
