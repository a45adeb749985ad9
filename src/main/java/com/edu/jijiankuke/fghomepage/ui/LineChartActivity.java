/*
 * Shows a student's study data: a line chart of study time per month and a four-column grid of
 * per-course progress. initData takes the chart from the binding, sets the title and styles the
 * chart in initChart. initView2 starts two view-model loads whose LiveData results go to
 * renderLineChart and initRecyclerView. Each load calls loadCourses, and each callback calls
 * dismissDialog. Study times arrive as minute strings; they are plotted in hours, while the legend
 * shows the total in minutes.
 */
package com.edu.jijiankuke.fghomepage.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.OnClick;

import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.framework.util.DurationFormatUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.databinding.ActivityLineChartBindingImpl;
import com.edu.jijiankuke.common.util.SpacingItemDecoration;
import com.edu.jijiankuke.homepage.viewmodel.CourseViewModel;
import com.edu.jijiankuke.fghomepage.model.http.bean.StudentStudyInfoDTO;
import com.edu.jijiankuke.fghomepage.ui.course.ProgressAdapter;
import com.edu.jijiankuke.fghomepage.vm.PaymentCenterVM;
import com.edu.jijiankuke.fghomepage.vm.PaymentCenterVMFactory;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LineChartActivity extends BaseMVVMActivity<ActivityLineChartBindingImpl, PaymentCenterVM> {


    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return com.edu.jijiankuke.R.layout.activity_line_chart;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // renderLineChart and initChart dereference lineChart, so it must be assigned here first.
        lineChart = binding.chart;
        TextView titleNameTextView = binding.inTitle.findViewById(com.edu.jijiankuke.R.id.tvTitleName);
        titleNameTextView.setText("学习数据");// 设置标题

        binding.chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {

            }

            @Override
            public void onNothingSelected() {
            }
        });

        initChart();
    }

    @Override
    public void initView2() {
        loadStudyTime();
        loadCourseList();
    }

    /**
     * Called for each non-null course list; it builds a fresh adapter in a 4-column grid with 10
     * and 10 item spacing and gives it the list.
     */
    private void initRecyclerView(List<StudentStudyInfoDTO> courseVos) {
        ProgressAdapter progressAdapter = new ProgressAdapter(com.edu.jijiankuke.R.layout.item_line_chart);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        binding.mRecyclerView.addItemDecoration(new SpacingItemDecoration(10, 10));
        binding.mRecyclerView.setLayoutManager(gridLayoutManager);
        binding.mRecyclerView.setAdapter(progressAdapter);
        progressAdapter.setNewData(courseVos);
    }

    /**
     * Stays null until initData assigns the chart from the binding.
     */
    private LineChart lineChart = null;

    /**
     * Touch is disabled below, so the drag, scale and pinch settings only matter if touch is
     * enabled again.
     */
    private void initChart() {

        // 设置折线图描述文本
        lineChart.getDescription().setEnabled(false);

        // 禁止触摸图表
        lineChart.setTouchEnabled(false);

        // 设置减速摩擦系数（控制图表范围移动快慢），默认绝对值范围（0f，1f）
        lineChart.setDragDecelerationFrictionCoef(0.9f);

        lineChart.setDragEnabled(true);// 设置可以拖动图表
        lineChart.setScaleEnabled(true);// 设置可以通过拖动，两个手指调控放大倍数
        lineChart.setDrawGridBackground(false);// 取消背景
        lineChart.setHighlightPerDragEnabled(true);// 允许拖动突出显示
        lineChart.setPinchZoom(true);// 启用比例缩放

        lineChart.animateX(1500);

        Legend l = lineChart.getLegend();// 获取图例

        l.setForm(Legend.LegendForm.LINE);// 图示标志的线段图形重写,比如透明度为0，则与没有图示标志（即无反映此类型）
        l.setTextSize(getResources().getInteger(com.edu.jijiankuke.R.integer.line_chart_legend_text_size));// 图例组件的文本
        l.setTextColor(Color.BLACK);// 设置组件文本颜色

        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);// 设置垂直方向排列位置
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);// 设置水平方向排列位置
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL); // 设置排列方向
        l.setDrawInside(false); // 设置图示是否处于图例内绘图
        l.setYOffset(10f);
        l.setXEntrySpace(15f); // 设置图示标志间的间距
        l.setFormToTextSpace(7f); // 设置图示与文本之间的距离

        XAxis xAxis = lineChart.getXAxis(); // 获取x轴
        xAxis.setTextSize(12f); // 设置X轴文本大小
        xAxis.setTextColor(Color.BLACK); // 设置X轴文本颜色
        xAxis.setDrawGridLines(false); // 设置是否画每一个网格线
        xAxis.setDrawAxisLine(true); // 绘制抖直线
        xAxis.setLabelRotationAngle(1f); // 设置X轴文本角度

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 设置X轴标签的位置

        lineChart.setExtraRightOffset(25);

        YAxis axisLeft = lineChart.getAxisLeft(); // 获取左侧y轴
        axisLeft.setTextColor(Color.BLACK); // 设置y轴标签颜色
        axisLeft.setTextSize(11f); // 设置y轴标签文字大小
        axisLeft.setAxisMinimum(0f); // 设置Y轴方向上的起始位置为0f（最小值）
        lineChart.getAxisRight().setEnabled(false);// 隐藏右侧y轴

    }


    @OnClick({R.id.imgBack})
    public void onViewClicked() {
        finish();
    }

    /**
     * A null list leaves the grid empty but still closes the loading dialog.
     */
    private void onCourseListLoaded(List<StudentStudyInfoDTO> courseList) {
        dismissDialog();
        if (courseList != null) {
            initRecyclerView(courseList);
        }
    }

    private void onStudyTimeLoaded(List<StudentStudyInfoDTO> courseList) {
        dismissDialog();
        if (courseList != null) {
            renderLineChart(courseList);
        }
    }

    private void loadCourseList() {
        loadCourses();
        viewModel.loadStudentStudyInfo()
                .observe(this, this::onCourseListLoaded);
    }

    private void loadStudyTime() {
        loadCourses();
        viewModel.loadStudentStudyRecords()
                .observe(this, this::onStudyTimeLoaded);
    }

    /**
     * For records {"1月","90"} and {"2月","30"}, this adds entries (0, 1.5) and (1, 0.5), months
     * ["1月","2月"], and totalStudyTime 120, which formatFloat turns into the legend text.
     */
    private void renderLineChart(List<StudentStudyInfoDTO> studyRecords) {
        List<Entry> entries = new ArrayList<>();
        final List<String> months = new ArrayList<>();
        float totalStudyTime = 0;
        // 遇到第一条不完整的记录即停止
        for (int i = 0; i < studyRecords.size() && studyRecords.get(i) != null && studyRecords.get(i).getMonth() != null
                && studyRecords.get(i).getStudyTime() != null; i++) {
            // Float.parseFloat throws on a study time that is not numeric.
            totalStudyTime += Float.parseFloat(studyRecords.get(i).getStudyTime());
            String minutes = studyRecords.get(i).getStudyTime();
            entries.add(new Entry(i, Float.parseFloat(minutes) / 60));
            months.add(studyRecords.get(i).getMonth());
        }

        // The update branch only replaces the entry values; the legend label and the x-axis labels
        // keep the months and total from the first render, because the formatter captured that
        // months list.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            // 如果图表已经存在数据，更新数据
            ((LineDataSet) lineChart.getData().getDataSetByIndex(0)).setValues(entries);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            LineDataSet dataSet = new LineDataSet(entries, "学习时长" + DurationFormatUtil.formatFloat(totalStudyTime) + "分钟");//设置数据
            // 设置折线图操作属性
            // 线条属性设置
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);// 设置依靠的坐标系，默认是左侧
            dataSet.setColor(Color.GREEN);// 设置线的颜色
            dataSet.setLineWidth(2f);// 设置线的宽度
            dataSet.setCircleRadius(5f);// 设置点半径大小
            dataSet.setFillAlpha(65);// 设置区域边界线（按照半径用多边形填充）填充颜色，注意此处填充间距
            dataSet.setValueTextSize(20f); // 设置折线图数据字体大小
            dataSet.setCircleColor(Color.GREEN);// 设置点颜色
            dataSet.setFillColor(ColorTemplate.colorWithAlpha(Color.GREEN, 200));// 设置区域边界线（按照半径用多边形填充）填充颜色，注意此处填充颜色
            dataSet.setCircleHoleColor(-1);//设置圆点中心颜色 -1是白色
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//设置曲线


            LineData n = new LineData(dataSet);
            n.setValueTextColor(Color.BLACK);
            n.setValueTextSize(13f);

            ValueFormatter xAxisFormatter = new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    // Casts the axis value back to an index into months. This holds because x
                    // values are 0, 1, 2, ... and the axis step is 1. Values outside the months,
                    // as when the chart widens a single-month axis, get no label.
                    int index = (int) value;
                    if (index < 0 || index >= months.size()) {
                        return "";
                    }
                    return months.get(index);
                }
            };

            // Zero prints as "0", and any other value gets one decimal place, so 1.5 gives "1.5"
            // and 20 minutes (0.333 hours) gives "0.3".
            n.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (value == 0) {
                        return "0";
                    }

                    // 创建 DecimalFormat 对象并指定小数精度
                    DecimalFormat df = new DecimalFormat("0.0");
                    // 格式化输出
                    return df.format(value);
                }

            });

            lineChart.getXAxis().setGranularity(1f); //设置最小间隔值
            lineChart.getXAxis().setValueFormatter(xAxisFormatter); //设置自己的的格式
            // With force set to true, exactly months.size() labels are spread evenly between the
            // axis minimum and maximum, so they land on each index when the axis spans 0 to n-1.
            lineChart.getXAxis().setLabelCount(months.size(), true);

            // After this, the chart has one data set, so the next call takes the update branch.
            lineChart.setData(n);
        }
    }

    @Override
    public PaymentCenterVM getViewModel() {

        // Uses the same factory and CourseViewModel singleton as CoursePackageInfoActivity, so
        // both screens build their PaymentCenterVM the same way.
        return new ViewModelProvider(LineChartActivity.this, PaymentCenterVMFactory.getInstance(getApplication(), CourseViewModel.getInstance())).get(PaymentCenterVM.class);

    }
}
