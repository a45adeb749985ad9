// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served; a chart renderer): a plain
// line chart: each data set drawn as a polyline with its points, over an x axis labelled by its formatter.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws only the x baseline, a label at each whole x, the lines and their circles. Unlike
 * MPAndroidChart, it draws no y axes, grid, legend, description or value labels. The drag, scale,
 * highlight and pinch settings are stored, but no touches are handled.
 */
public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground;
    private boolean highlightPerDragEnabled = true;
    private boolean pinchZoom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getDataSetCount() == 0) {
            // With no data this stub draws nothing, where MPAndroidChart shows its no-data text.
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float labelSize = 12 * density;
        float left = getPaddingLeft() + 8 * density;
        float right = getWidth() - getPaddingRight() - 8 * density - mExtraRightOffset * density;
        float top = getPaddingTop() + 8 * density;
        float bottom = getHeight() - getPaddingBottom() - labelSize - 8 * density;
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                minX = Math.min(minX, set.getEntryForIndex(i).getX());
                maxX = Math.max(maxX, set.getEntryForIndex(i).getX());
            }
        }
        if (minX > maxX) {
            return;
        }
        float minY = Float.isNaN(axisLeftMinimum()) ? mData.getYMin() : axisLeftMinimum();
        float maxY = Math.max(mData.getYMax(), minY + 1e-3f);
        float spanX = Math.max(maxX - minX, 1f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xff888888);
        paint.setStrokeWidth(density);
        canvas.drawLine(left, bottom, right, bottom, paint);
        ValueFormatter formatter = xAxis.getValueFormatter();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(labelSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // A label goes at every whole x, whatever granularity or label count the axis was given.
        for (int x = (int) Math.ceil(minX); x <= maxX; x++) {
            String label = formatter != null ? formatter.getAxisLabel(x, xAxis) : String.valueOf(x);
            canvas.drawText(label, left + (x - minX) / spanX * (right - left), bottom + labelSize + 4 * density, paint);
        }
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (e.getX() - minX) / spanX * (right - left);
                float py = bottom - (e.getY() - minY) / (maxY - minY) * (bottom - top);
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    // Segments are always straight, whatever mode the set has; MPAndroidChart
                    // draws curves in HORIZONTAL_BEZIER mode.
                    path.lineTo(px, py);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth((line != null ? line.getLineWidth() : 2f) * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(line != null ? line.getCircleColor() : set.getColor(0));
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawCircle(left + (e.getX() - minX) / spanX * (right - left),
                        bottom - (e.getY() - minY) / (maxY - minY) * (bottom - top),
                        (line != null ? line.getCircleRadius() : 3f) * density, paint);
            }
        }
    }

    private float axisLeftMinimum() {
        return axisLeft.getAxisMinimum();
    }
}
