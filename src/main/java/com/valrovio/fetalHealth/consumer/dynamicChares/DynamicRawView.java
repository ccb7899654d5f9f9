/*
 * Stacks two full-size child views: a background drawn by DynamicRawBgRenderer beneath a curve
 * drawn by DynamicRawLineRenderer. When the view gets a non-zero size, both renderers are
 * re-initialised with that size and the fixed margins. Callers push samples with addData, which
 * only redraws the renderer's bitmap. They then call refreshData, so the line view invalidates and
 * copies that bitmap to the screen.
 */
package com.valrovio.fetalHealth.consumer.dynamicChares;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

/**
 * 曲线视图，由背景层和曲线层叠加组成
 */

public class DynamicRawView extends ViewGroup {
    public static final int TIME = 15;
    public static final int RATE = 250;
    private DynamicRawBgRenderer mBgRenderer;
    private DynamicRawLineRenderer mEcgRawRenderer;

    private EgcBgView mBgView;

    private EgcLineView mLineView;
    private int mMonitorType;
    private int mMaxValue;
    private int mDataType;
    public static final int LEFT_MARGIN = 60;
    public static final int RIGHT_MRIGIN = 30;
    public static final int TOP_MARGIN = 24;
    public static final int BOTTOM_MARGIN = 60;


    public DynamicRawView(Context context, int monitorType, int dataType, int mMaxValue) {
        super(context);
        init(monitorType, dataType, mMaxValue);
    }

    /**
     * 清除所有显示
     */
    public void clear() {
        // Empties the renderer's samples and bitmap, then invalidates so the blank curve layer is
        // shown.
        if (mLineView != null && mEcgRawRenderer != null) {
            mEcgRawRenderer.clear();
            refreshData();
        }
    }

    /**
     * 刷新曲线显示
     */
    public void refreshData() {
        if (mLineView != null) {
            // postInvalidate queues a redraw and may be called off the UI thread.
            mLineView.postInvalidate();
        }
    }

    public void addData(short value, long startTime, long timeLong) {
        if (mEcgRawRenderer != null) {
            mEcgRawRenderer.addData(value, startTime, timeLong);
        }
    }

    private void init(int monitorType, int dataType, int maxValue) {
        this.mMonitorType = monitorType;
        this.mDataType = dataType;
        this.mMaxValue = maxValue;

        mBgView = new EgcBgView(getContext());
        // The background is added first, so it is drawn beneath the line view.
        addView(mBgView);

        mLineView = new EgcLineView(getContext());
        addView(mLineView);

        mBgRenderer = new DynamicRawBgRenderer();
        mEcgRawRenderer = new DynamicRawLineRenderer();
    }

    private void refreshRenderer(int w, int h) {
        // Zero sizes are skipped because Bitmap.createBitmap rejects a zero width or height.
        if (w <= 0 || h <= 0) {
            return;
        }
        if (mBgRenderer != null) {
            mBgRenderer.init(w, h, LEFT_MARGIN, RIGHT_MRIGIN, TOP_MARGIN, BOTTOM_MARGIN, mMonitorType, mDataType);
        }

        if (mEcgRawRenderer != null) {
            // Samples already held survive this call, but they are not redrawn into the new bitmap
            // until the next addData.
            mEcgRawRenderer.initSize(w, h, 2500, mMaxValue, LEFT_MARGIN, RIGHT_MRIGIN, TOP_MARGIN, BOTTOM_MARGIN, mMonitorType, mDataType);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mBgView != null) {
            mBgView.measure(widthMeasureSpec, heightMeasureSpec);
        }

        // The view takes exactly the sizes in the specs, whatever their mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

        if (mLineView != null) {
            mLineView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshRenderer(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        if (mBgView != null) {
            // Both children fill the whole view, so the two layers line up pixel for pixel.
            mBgView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }

        if (mLineView != null) {
            mLineView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    /**
     * Inner (non-static) class, so onDraw can reach the enclosing view's renderer.
     */
    public class EgcBgView extends View {

        public EgcBgView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mBgRenderer != null) {
                mBgRenderer.onDraw(canvas);
            }
        }
    }

    public class EgcLineView extends View {

        public EgcLineView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {

            if (mEcgRawRenderer != null) {
                mEcgRawRenderer.onDraw(canvas);
            }
        }


    }
}
