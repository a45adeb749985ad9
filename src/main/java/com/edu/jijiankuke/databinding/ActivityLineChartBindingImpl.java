/*
 * Binding for activity_line_chart that only hands out three views found by id: the title include,
 * a LineChart and a RecyclerView. It holds no variables and never rebinds anything.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.jijiankuke.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Binding of activity_line_chart: the title bar, the study-time chart and the course progress grid.
 */
public class ActivityLineChartBindingImpl extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.inTitle, 1);
        sViewsWithIds.put(R.id.chart, 2);
        sViewsWithIds.put(R.id.mRecyclerView, 3);
    }

    public final View inTitle;
    public final LineChart chart;
    public final RecyclerView mRecyclerView;

    public ActivityLineChartBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 plus the three ids in sViewsWithIds; the count must grow with
        // the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityLineChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.inTitle = (View) bindings[1];
        this.chart = (LineChart) bindings[2];
        this.mRecyclerView = (RecyclerView) bindings[3];
        ((View) bindings[0]).setTag(null);
        // The root's layout tag is cleared just above, and setRootTag then stores this binding on
        // the root.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, since executeBindings does no work.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Id 1 reports success, but the value is dropped; any other id returns false.
        return variableId == 1;
    }
}
