/*
 * Turns a given LineChart into a fixed, non-interactive chart that grows one timed reading at a
 * time. The two-argument constructor sets a 40–200 Y axis and a bare X axis. The three-argument
 * one sets a 60–200 Y axis, HH:mm:ss labels under the plot and a bottom offset of 60 for them.
 * Each add call drops readings under 60, attaches lineDataSet1 to the LineData while the set still
 * has no entries, appends the point and refreshes the chart.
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

public class HeartRateChartManager extends BaseLineChartManager {

    private Context mContext;
    private LineChart lineChart;
    /**
     * The single data set; it is created in the init methods and then only appended to.
     */
    LineDataSet lineDataSet1;
    private LineData lineData;

    public HeartRateChartManager(Context context, LineChart lineChart) {
        super(context, lineChart);
        this.lineChart = lineChart;
        this.mContext = context;
        // Interaction is off and the no-data text is blank, so the chart only shows what the add
        // methods put in.
        this.lineChart.setDragEnabled(false);
        this.lineChart.getDescription().setEnabled(false);
        this.lineChart.setTouchEnabled(false);
        this.lineChart.setScaleEnabled(false);
        this.lineChart.setNoDataText("");

        initXaxis();
        initYAxis();
        initLineDataSet();
        this.lineChart.setViewPortOffsets(70, 12, 10, 0);
    }

    public HeartRateChartManager(Context context, LineChart lineChart, int count) {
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
        // A bottom offset of 60 leaves room for the time labels drawn under the plot in this
        // variant.
        this.lineChart.setViewPortOffsets(70, 12, 30, 60);
    }

    private void initXaxis() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
    }

    private void initTaiYinXaxis() {
        XAxis xAxis = lineChart.getXAxis();
        // Five labels, spread evenly over the current X range.
        xAxis.setLabelCount(5, true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int second = CrCommonLineChart.x2s(value);

                // Example: 3725 seconds gives 01:02:05, with each part padded to two digits.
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
        // Nine forced labels from 40 to 200 step by 20.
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
        // Eight forced labels from 60 to 200 also step by 20.
        axisLeft.setLabelCount(8, true);//标签个数
        axisLeft.setDrawAxisLine(false);//不显示Y轴的线
        axisLeft.setDrawGridLines(false);//不显示网格线
        axisLeft.setDrawLabels(true);//显示刻度值
        axisLeft.setTextColor(mContext.getResources().getColor(R.color.radioText));//刻度值颜色
    }


    private void initLineDataSet() {
        // 第一条曲线
        lineDataSet1 = createSet(mContext.getResources().getColor(R.color.color_security));

        lineData = new LineData();
        lineChart.setData(lineData);

        lineChart.invalidate();
    }

    private void initTaiYinLineDataSet() {
        // 第一条曲线
        lineDataSet1 = createSet(mContext.getResources().getColor(R.color.color_security));

        // Starts empty; lineDataSet1 joins it with the first reading that is accepted.
        lineData = new LineData();
        lineChart.setData(lineData);

        lineChart.invalidate();
    }

    /**
     * 增加一个心率
     *
     * @param value
     */
    public void addValue(short value, long timeMillis) {
        // Readings under 60 are ignored, so they neither add a point nor attach the set.
        if (value < 60) {
            return;
        }
        // An empty set is not yet part of lineData, so it is attached just before its first entry
        // goes in.
        if (lineDataSet1.getEntryCount() == 0) {
            lineData.addDataSet(lineDataSet1);
        }
        Entry entry = new Entry();
        // The entry is appended at the end, so the line follows the order of the calls.
        entry.setX(ms2x(timeMillis));
        if (value < 60) {
            entry.setY(60f);
        } else {
            entry.setY(value);
        }
        lineDataSet1.addEntry(entry);

        // Bounds and then axes are recomputed before the redraw, so the new point fits the view.
        lineData.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
    }

    public void addTaiYinValue(short value, long timeMillis) {
        // Same filter and attach rule as addValue, with the value stored as it is.
        if (value < 60) {
            return;
        }
        if (lineDataSet1.getEntryCount() == 0) {
            lineData.addDataSet(lineDataSet1);
        }
        Entry entry = new Entry();
        entry.setX(ms2x(timeMillis));
        entry.setY(value);
        lineDataSet1.addEntry(entry);

        lineData.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
    }
}
