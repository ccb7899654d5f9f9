/*
 * Line chart subclass that hides the legend form and description, swaps in a MyXAxisRenderer,
 * starts with an empty LineData, and can use a hardware layer while attached. Its static x2s,
 * called by the chart managers' X-axis formatters, turns an x value into seconds of the day.
 */
package com.valrovio.fetalHealth.consumer.charts;

import android.content.Context;
import android.graphics.Color;

import com.valrovio.fetalHealth.consumer.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class CrCommonLineChart extends LineChart {

    /**
     * Milliseconds in one day, held as a float so that x2s multiplies in floating point.
     */
    public static final float ONE_DAY = 1000 * 60 * 60 * 24;
    /**
     * x is the fraction of the day (BaseLineChartManager.ms2x), so ONE_DAY / MAX = 86400 turns it
     * into seconds.
     */
    public static final float MAX = 1000;
    /**
     * Read only when the chart is attached or detached, so it has to be set before attaching.
     */
    private boolean shouldLayer = false;
    private Context mContent;

    public CrCommonLineChart(Context context) {
        super(context);
        mContent = context;
        initchart();
        initData();
    }

    @Override
    protected void init() {
        // Runs from the library's base constructor, before this class's own fields are assigned,
        // so it must not use mContent; swapping the renderer after super.init() keeps the rest of
        // the base setup.
        super.init();
        this.mXAxisRenderer = new MyXAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    }

    private void initchart() {

        Legend legend = getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);//图例文字颜色

        //不显示图表描述
        Description description = new Description();
        description.setEnabled(false);
        setDescription(description);

    }

    private void initXAxis() {
        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//不显示网格线
        xAxis.setTextColor(mContent.getResources().getColor(R.color.radioText));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int second = CrCommonLineChart.x2s(value);
                // An x of 0.5 gives 43200 s, shown as "12:0"; the minutes are not zero-padded.
                return second / 3600 + ":" + second % 3600 / 60;
            }
        });
        // Forces exactly five labels, spread evenly across the axis range.
        xAxis.setLabelCount(5, true);
    }

    protected void initData() {
        setData(new LineData());
    }

    /**
     * Turns an x value, a fraction of the day, into seconds of the day; for example x = 0.5 gives
     * 43200.
     */
    public static int x2s(float x) {
        // Rounds to the nearest second; x = 0.25 gives 21600.
        return Math.round(x * ONE_DAY / MAX);
    }

    public boolean isShouldLayer() {
        return shouldLayer;
    }

    public void setShouldLayer(boolean shouldLayer) {
        this.shouldLayer = shouldLayer;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shouldLayer) {
            setLayerType(LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shouldLayer) {
            // Removes the hardware layer on detach, matching the one set on attach.
            setLayerType(LAYER_TYPE_NONE, null);
        }
    }
}
