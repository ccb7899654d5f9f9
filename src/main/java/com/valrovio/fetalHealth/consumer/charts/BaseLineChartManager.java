/*
 * A helper around an MPAndroidChart LineChart. It builds line data sets with one fixed look: left
 * axis, no highlight, no value labels, no point circles, width 1 and straight segments. It can
 * append such an empty set to a chart that already has data, and it maps timestamps to the
 * fraction of a day elapsed so they can serve as X values. It also pins the X axis range.
 */
package com.valrovio.fetalHealth.consumer.charts;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.Calendar;

/**
 * 图表工具类
 */
public class BaseLineChartManager {
    private LineChart lineChart;
    private Context conctext;
    /**
     * Public preset colours that callers pass as lineColor to createSet or addNewLineDataSet.
     */
    public int lineColorGreen = Color.parseColor("#1ec390");
    public int lineColorRed = Color.parseColor("#e60000");
    public int lineColorLightGreen = Color.parseColor("#a4edd7");
    public int lineColorLightRed = Color.parseColor("#f7b2b2");


    public BaseLineChartManager(Context conctext, LineChart lineChart, int lowColor) {
        this.conctext = conctext;
        this.lineChart = lineChart;
    }


    public BaseLineChartManager(Context conctext, LineChart lineChart) {
        this.conctext = conctext;
        this.lineChart = lineChart;

    }

    /**
     * 曲线初始化设置
     */
    protected void addLineDataSet(LineDataSet lineDataSet, boolean fill, int lineColor) {

        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        //选中高亮
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setDrawHighlightIndicators(false);
        lineDataSet.setDrawVerticalHighlightIndicator(false);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighLightColor(Color.parseColor("#e60000"));// 设置点击交点后显示高亮线的颜色
        //设置曲线颜色
        lineDataSet.setColor(lineColor);
        lineDataSet.setDrawValues(false);
        //设置曲线折点小圈圈
        lineDataSet.setDrawCircles(false);//设置曲线折点小圈是否显示
        //设置曲线宽度
        lineDataSet.setLineWidth(1f);
        //设置值的字体大小
        lineDataSet.setValueTextSize(9f);

        lineDataSet.setDrawFilled(fill);//设置并填充LineDataSet包裹的区域
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
    }

    public LineDataSet createSet(int lineColor) {

        // The set starts with no entries and an empty legend label, so points must be added
        // afterwards.
        LineDataSet lineDataSet = new LineDataSet(null, "");
        addLineDataSet(lineDataSet, false, lineColor);
        return lineDataSet;
    }

    /**
     * Does nothing when the chart has no LineData yet, so callers must set data on the chart
     * before adding extra lines this way.
     */
    public void addNewLineDataSet(LineChart added, int lineColor) {

        LineData lineData = added.getData();
        if (lineData != null) {
            LineDataSet newPart = createSet(lineColor);
            lineData.addDataSet(newPart);
        }
    }


    /**
     * 将ms变成距离0点的时间占一天的比例
     */
    public static float ms2x(long ms) {
        // Combines whole seconds since local midnight with the millisecond remainder, then divides
        // by the milliseconds in a day, so results fall in [0, 1). For example, 06:00:00.500 gives
        // 21600*1000+500 = 21600500, and 21600500 / 86400000 ≈ 0.25.
        return  ((int) (getHms(ms) * 1000 + ms % 1000) )/ (24f * 3600f * 1000f);
    }


    /**
     * Returns seconds since midnight in the device's default time zone, e.g. 01:02:03 gives
     * 3600+120+3 = 3723. The date part is dropped.
     */
    public static int getHms(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        return c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
    }

    /**
     * 设置拖动范围
     *
     * @param minX min
     * @param maxX max
     */
    public void setXRange(float minX, float maxX) {


        // Fixed bounds replace the range MPAndroidChart would otherwise derive from the data, so
        // lines outside minX..maxX are not shown.
        lineChart.getXAxis().setAxisMinimum(minX);
        lineChart.getXAxis().setAxisMaximum(maxX);

    }
}
