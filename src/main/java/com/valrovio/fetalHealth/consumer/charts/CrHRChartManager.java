/*
 * Turns a given LineChart into a fixed, non-interactive chart of timed integer values and refills
 * it from whole lists. The two-argument constructor sets a 40–200 Y axis and a bare X axis. The
 * three-argument one sets a 60–200 Y axis, HH:mm:ss labels under the plot and a larger bottom
 * offset for them. Each refill clears lineDataSet1, sets the X range from the first and last
 * timestamp, adds every value of 60 or more, and attaches the set to the chart's LineData on first
 * use.
 */
package com.valrovio.fetalHealth.consumer.charts;

import android.content.Context;

import com.valrovio.fetalHealth.consumer.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class CrHRChartManager extends BaseLineChartManager {

    private Context mContext;
    private LineChart lineChart;
    /**
     * Built by createSet with their colours; addValue and addTaiYinValue fill lineDataSet1.
     */
    LineDataSet lineDataSet1, lineDataSet2;
    private LineData lineData;

    public CrHRChartManager(Context context, LineChart lineChart) {
        super(context, lineChart);
        this.lineChart = lineChart;
        this.mContext = context;
        // Drag, touch and scaling are all off and the no-data text is blank, so the chart only
        // displays.
        this.lineChart.setDragEnabled(false);
        this.lineChart.getDescription().setEnabled(false);
        this.lineChart.setTouchEnabled(false);
        this.lineChart.setScaleEnabled(false);
        this.lineChart.setNoDataText("");

        initXaxis();
        initYAxis();
        initLineDataSet();
        // Offsets are left, top, right, bottom; the bottom of 0 here leaves no room for X labels,
        // unlike the 60 in the other constructor.
        this.lineChart.setViewPortOffsets(70, 12, 10, 0);
    }

    public CrHRChartManager(Context context, LineChart lineChart, int count) {
        super(context, lineChart, count);
        this.lineChart = lineChart;
        this.mContext = context;
        this.lineChart.setDragEnabled(false);
        this.lineChart.getDescription().setEnabled(false);
        this.lineChart.setTouchEnabled(false);
        this.lineChart.setScaleEnabled(false);
        this.lineChart.setNoDataText("");

        initTaiYinXaxis();
        initTaiYinYAxis();
        initTaiYinLineDataSet();
        this.lineChart.setViewPortOffsets(70, 12, 30, 60);
    }

    private void initXaxis() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
    }

    private void initTaiYinXaxis() {
        XAxis xAxis = lineChart.getXAxis();
        // Five evenly spread labels; avoid-clipping shifts the first and last ones inside the
        // chart edges.
        xAxis.setLabelCount(5, true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // If x2s gives 3725, the label reads 01:02:05.
                int second = CrCommonLineChart.x2s(value);

                // Formats as HH:mm:ss; an x of 0.5 gives "12:00:00".
                return String.format("%02d", (second / 3600)) + ":" + String.format("%02d", (second % 3600 / 60)) + ":" + String.format("%02d", (second % 60));
            }
        });
        xAxis.setAvoidFirstLastClipping(true);//避免第一个和最后一个数被裁剪
        xAxis.setDrawAxisLine(false);//不显示X轴的线
        xAxis.setDrawGridLines(false);//不显示网格线
        xAxis.setDrawLabels(true);//显示刻度值
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//刻度值位置
        xAxis.setTextColor(mContext.getResources().getColor(R.color.radioText));//刻度值颜色
    }

    private void initYAxis() {
        YAxis axisRight = lineChart.getAxisRight();
        axisRight.setEnabled(false);

        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setAxisMaximum(200);//Y轴最大值
        axisLeft.setAxisMinimum(40);//Y轴最小值
        axisLeft.removeAllLimitLines();//清除所有限制线
        // Nine forced labels over 40–200 fall every 20: 40, 60, and so on up to 200.
        axisLeft.setLabelCount(9, true);//标签个数
        axisLeft.setDrawAxisLine(false);//不显示Y轴的线
        axisLeft.setDrawGridLines(false);//不显示网格线
        axisLeft.setDrawLabels(true);//显示刻度值
        axisLeft.setTextColor(mContext.getResources().getColor(R.color.radioText));//刻度值颜色
        // Every tick, the bottom one at 40 too, shows its real value.
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int y = (int) value;
                if (y == 40) {
                    return "40";
                }
                return "" + y;
            }
        });
    }

    private void initTaiYinYAxis() {
        YAxis axisRight = lineChart.getAxisRight();
        axisRight.setEnabled(false);

        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setAxisMaximum(200);//Y轴最大值
        axisLeft.setAxisMinimum(60);//Y轴最小值
        axisLeft.removeAllLimitLines();//清除所有限制线
        // Eight forced labels over 60–200 also fall every 20: 60, 80, and so on up to 200.
        axisLeft.setLabelCount(8, true);//标签个数
        axisLeft.setDrawAxisLine(false);//不显示Y轴的线
        axisLeft.setDrawGridLines(false);//不显示网格线
        axisLeft.setDrawLabels(true);//显示刻度值
        axisLeft.setTextColor(mContext.getResources().getColor(R.color.radioText));//刻度值颜色
    }


    private void initLineDataSet() {
        // 第一条曲线
        lineDataSet1 = createSet(mContext.getResources().getColor(R.color.color_security));

        // 第二条曲线
        lineDataSet2 = createSet(mContext.getResources().getColor(R.color.text_color_red));

        // The LineData starts empty; data sets join it only in the add methods.
        lineData = new LineData();
        lineChart.setData(lineData);

        lineChart.invalidate();
    }

    private void initTaiYinLineDataSet() {
        // 第一条曲线
        lineDataSet1 = createSet(mContext.getResources().getColor(R.color.color_security));

        lineData = new LineData();
        lineChart.setData(lineData);

        lineChart.invalidate();
    }

    /**
     * 设置心率曲线数据
     *
     * @param timestamps
     */
    public void addValue(List<Long> timestamps, List<Integer> values) {
        //清除之前画的线
        lineDataSet1.clear();
        // On an empty list the set stays cleared, and the method returns before any notify or
        // redraw.
        if(timestamps.size() == 0){
            return;
        }
        // The X range runs from the first to the last timestamp after ms2x. values must hold at
        // least as many items as timestamps, because both are read by the same index.
        setXRange(ms2x(timestamps.get(0)), ms2x(timestamps.get(timestamps.size() - 1)));
        for (int i = 0; i < timestamps.size(); i++) {
            // Readings under 60 are dropped, so the line joins the neighbouring points across
            // them.
            if (values.get(i) < 60) {
                continue;
            }
            if (values.get(i) < 60) {
                lineDataSet1.addEntry(new Entry(ms2x(timestamps.get(i)), 60f));
            }
            else {
                lineDataSet1.addEntry(new Entry(ms2x(timestamps.get(i)), values.get(i)));
            }
        }
        // The data set is joined to lineData on the first call only.
        if (!lineData.contains(lineDataSet1)) {
            lineData.addDataSet(lineDataSet1);
        }

        // The order matters: the data recomputes its bounds, then the chart recomputes its axes,
        // then the redraw is queued.
        lineData.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
    }

    public void addTaiYinValue(List<Long> timestamps, List<Integer> values) {
        //清除之前画的线
        lineDataSet1.clear();
        if(timestamps.size() == 0){
            return;
        }
        setXRange(ms2x(timestamps.get(0)), ms2x(timestamps.get(timestamps.size() - 1)));
        for (int i = 0; i < timestamps.size(); i++) {
            // Same filter as addValue: values under 60 are skipped.
            if (values.get(i) < 60) {
                continue;
            }
            lineDataSet1.addEntry(new Entry(ms2x(timestamps.get(i)), values.get(i)));
        }
        // Once the set belongs to lineData it is not added again, so repeated refills reuse one
        // data set.
        if (!lineData.contains(lineDataSet1)) {
            lineData.addDataSet(lineDataSet1);
        }

        lineData.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
    }
}
