// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served; a chart renderer): a plain
// pie chart's data.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieData extends ChartData<IPieDataSet> {
    public PieData(IPieDataSet dataSet) {
        super(dataSet);
    }
}
