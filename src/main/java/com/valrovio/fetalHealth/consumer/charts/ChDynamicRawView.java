/*
 * Stacks two full-size child views: one shows the background renderer's cached axes, and the
 * other, added second so it draws on top, shows the line renderer's trace. Each size change
 * rebuilds both renderers with the same margin constants. The trace is set up for TIME × RATE =
 * 1250 samples across the plot with a maximum of 300, which lines up with the background's ±300
 * scale. addData only draws into the trace bitmap, so callers must call refreshData to have it
 * shown.
 */
package com.valrovio.fetalHealth.consumer.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ChDynamicRawView extends ViewGroup {

    /**
     * TIME × RATE gives the number of samples that fit across the plot before the sweep wraps.
     */
    public static final int TIME = 5;
    public static final int RATE = 250;

    /**
     * Margins are passed to both renderers as raw pixels, not scaled by density.
     */
    public static final int TOP_MARGIN = 24;
    public static final int BOTTOM_MARGIN = 60;
    public static final int LEFT_MARGIN = 100;
    public static final int RIGHT_MRIGIN = 37;

    private ChDynamicRawBgRenderer mBgRenderer;
    private ChDynamicRawLineRenderer mEcgRawRenderer;

    private EgcBgView mBgView;
    private EgcLineView mLineView;

    public ChDynamicRawView(Context context) {
        super(context);
        init();
    }

    public ChDynamicRawView(Context context, AttributeSet attrs) {
        super(context, attrs,0);
        init();
    }

    public void clear() {
        if (mLineView != null && mEcgRawRenderer != null) {
            mEcgRawRenderer.clear();
            refreshData();
        }
    }

    public void refreshData() {
        if (mLineView != null) {
            // postInvalidate may be called off the UI thread. Only the trace layer is redrawn,
            // since the background bitmap does not change.
            mLineView.postInvalidate();
        }
    }

    /**
     * The line renderer has no bitmap until onSizeChanged supplies a positive size, so data should
     * only be added after layout.
     */
    public void addData(short[] data) {
        if (mEcgRawRenderer != null) {
            for (short d : data) {
                mEcgRawRenderer.addData(d);
            }
        }
    }

    public void addData(int data) {
        if (mEcgRawRenderer != null) {
            // The cast keeps only the low 16 bits, so values outside the short range wrap around.
            mEcgRawRenderer.addData((short) data);
        }
    }


    private void init() {
        mBgView = new EgcBgView(getContext());
        addView(mBgView);

        mLineView = new EgcLineView(getContext());
        addView(mLineView);

        mBgRenderer = new ChDynamicRawBgRenderer();
        mEcgRawRenderer = new ChDynamicRawLineRenderer();
    }


    /**
     * Rebuilding replaces both bitmaps, so any trace drawn before a resize is lost.
     */
    private void refreshRenderer(int width, int height) {
        if (width > 0 && height > 0) {
            if (mBgRenderer != null) {
                mBgRenderer.init(width, height,LEFT_MARGIN, RIGHT_MRIGIN, TOP_MARGIN,BOTTOM_MARGIN);
            }
            if (mEcgRawRenderer != null) {
                mEcgRawRenderer.initSize(width, height, TIME * RATE, 300, LEFT_MARGIN,RIGHT_MRIGIN,TOP_MARGIN,BOTTOM_MARGIN);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mBgView != null) {
            mBgView.measure(widthMeasureSpec, heightMeasureSpec);
        }
        // Takes the raw spec sizes as its own size, ignoring the measure mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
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
            mBgView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }

        if (mLineView != null) {
            mLineView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    /**
     * Inner (non-static) classes, so each one reads the outer view's renderer when it draws.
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
