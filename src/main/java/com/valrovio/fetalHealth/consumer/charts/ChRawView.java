/*
 * Draws a horizontally scrollable chart of timed integer samples plus movement timestamps, showing
 * a window of at most ten minutes (600000 ms). setFlieList fixes the start and stop times from the
 * first and last timestamps and hands the data to ChRawHistoryManager. refreshNewPos then asks it
 * for the samples and movement times inside the visible window and passes them to
 * ChRawLineRenderer, while ChRawBgRenderer draws the background. Two plain child views draw those
 * renderers, and a ChHorizontalScrollView on top holds a ChScrollGestureView as wide as the whole
 * recording, so a scroll offset maps back to a new visible start time.
 */
package com.valrovio.fetalHealth.consumer.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ChRawView extends ViewGroup implements ChHorizontalScrollView.ChHorizontalScrollListener {
    //数据搜索管理器
    private ChRawHistoryManager historyManager;
    /**
     * Margins are passed in the order left, right, top, bottom to both renderers, so the
     * background and the curve share one plot area.
     */
    public static final int LEFT_MARGIN = 60;
    public static final int RIGHT_MRIGIN = 30;
    public static final int TOP_MARGIN = 24;
    public static final int BOTTOM_MARGIN = 60;


    //数据开始时间
    private long startTime;
    //数据结束时间
    private long stopTime;
    //总体长度，单位毫秒
    private long totleTime;
    //可视开始时间
    private long VisibleTime;


    //背景绘制器
    private ChRawBgRenderer mBgRenderer;
    //曲线绘制器
    private ChRawLineRenderer mLineRenderer;
    /**
     * Passed unchanged to both renderers on every refresh.
     */
    private int mMonitorType;
    private int mDataType;
    /**
     * Given only to the line renderer in refreshRenderer, next to the fixed 2500.
     */
    private float mMaxValue;

    /**
     * Width of the whole recording at the current scale; set in initWidth and pushed to the
     * gesture view.
     */
    private double mLineLength;

    private LineView lineView;
    private BgView bgView;
    private ChHorizontalScrollView mScrollerView;
    private ChScrollGestureView mGestureView;

    /**
     * Optional; told the new start time after each scroll.
     */
    private IScrollChangedListener scrollChangedListener;

    public ChRawView(Context context, int monitorType, int dataType, float maxValue) {
        super(context);
        init(monitorType, dataType, maxValue);
    }

    private void init(int monitorType, int dataType, float maxValue) {
        this.mMonitorType = monitorType;
        this.mDataType = dataType;
        this.mMaxValue = maxValue;

        historyManager = new ChRawHistoryManager();

        // Children are added in drawing order: background, then curve, then the scroll view, which
        // is drawn last and so gets touches first.
        bgView = new BgView(this.getContext());
        this.addView(bgView);

        lineView = new LineView(this.getContext());
        this.addView(lineView);

        mScrollerView = new ChHorizontalScrollView(this.getContext());
        this.addView(mScrollerView);

        mGestureView = new ChScrollGestureView(this.getContext());
        // The gesture view is the scroller's only content, and its width alone sets how far the
        // scroller can move.
        mScrollerView.addView(mGestureView);

        mScrollerView.setListener(this);

        mBgRenderer = new ChRawBgRenderer(LEFT_MARGIN, RIGHT_MRIGIN, TOP_MARGIN, BOTTOM_MARGIN);
        mLineRenderer = new ChRawLineRenderer(getContext(), LEFT_MARGIN, RIGHT_MRIGIN, TOP_MARGIN, BOTTOM_MARGIN);
    }

    public void setFtalMovementList(List<Long> fmlist) {
        // Replaces the movement times and redraws the current window; start and stop times are not
        // changed here.
        historyManager.setMovement(fmlist);

        refreshNewPos(mMonitorType, mDataType);
    }

    public void setFlieList(List<Long> list, List<Integer> values) {
        // An empty list leaves the earlier times, data and width as they were.
        if (list.size() <= 0) {
            return;
        }
        // The first timestamp becomes the window start and the last becomes the stop time.
        // Example: 0 and 1800000 give totleTime 1800000.
        VisibleTime = startTime = list.get(0);
        stopTime = list.get(list.size() - 1);
        totleTime = stopTime - startTime;

        historyManager.setFiles(list, values);

        // Must come after the time update, because the scroll width is derived from stopTime -
        // startTime.
        initWidth(1.0F);
        refreshNewPos(mMonitorType, mDataType);
    }

    public void setTime(long time) {
        // Moves the window start without moving the scroller; refreshNewPos may still pull it back
        // if the window reaches the end.
        VisibleTime = time;

        refreshNewPos(mMonitorType, mDataType);
    }

    public long getVisibleTime() {
        return VisibleTime;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the full size offered and gives each of the three children exactly that size, so
        // they lie on top of one another.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        this.setMeasuredDimension(width, height);
        int w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (bgView != null) {
            bgView.measure(w, h);
        }
        if (lineView != null) {
            lineView.measure(w, h);
        }
        if (mScrollerView != null) {
            mScrollerView.measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (bgView != null) {
            bgView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }

        if (lineView != null) {
            lineView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }

        if (mScrollerView != null) {
            mScrollerView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The renderers learn the new size before the width and the data are recomputed; the
        // background is redrawn last.
        refreshRenderer(w, h);
        initWidth(1.0F);
        refreshNewPos(mMonitorType, mDataType);
        refreshBg();
    }

    private void initWidth(float scale) {
        // Scales the view width by the number of ten-minute windows in the recording, divided by
        // scale. Example: 1080 px wide, 1800000 ms recorded, scale 1 gives 1080 * 3 = 3240 px,
        // three screens of scroll. Before the first measure the width is 0 and nothing changes.
        int viewWidth = getMeasuredWidth();
        if (historyManager != null && viewWidth > 0) {
            mLineLength = viewWidth * ((stopTime - startTime) / (600000.0F / scale));
            if (mGestureView != null) {
                mGestureView.setDataWidth(mLineLength);
            }
        }
    }

    //初始化绘制器
    private void refreshRenderer(int width, int height) {
        if (width <= 0 || height <= 0) return;
        if (mBgRenderer != null) {
            mBgRenderer.init(width, height);
        }
        if (mLineRenderer != null) {
            mLineRenderer.initSize(width, height, 2500, mMaxValue);
        }
    }

    private void refreshNewPos(int monitorType, int dataType) {
        if (mLineRenderer == null) return;
        // When the window already reaches stopTime on a recording longer than ten minutes, it is
        // pinned to the last full ten minutes. Example: start 0, stop 1500000, VisibleTime 1200000
        // gives end 1500000, so VisibleTime becomes 900000.
        if (getVisibleEndTime() == stopTime && stopTime - startTime > 600000L) {
            VisibleTime = getVisibleEndTime() - 600000L;
        }
        mBgRenderer.refreshTime(VisibleTime, stopTime, stopTime - startTime, monitorType, dataType);
        List<Pair<Long, Integer>> list = historyManager.getData(VisibleTime, getVisibleEndTime());
        List<Long> moveList = historyManager.getMovementTime(VisibleTime, getVisibleEndTime());
        mLineRenderer.addData(list, moveList, monitorType, dataType, totleTime, VisibleTime);
        refreshData();
    }

    //可视范围最多10分钟
    public long getVisibleEndTime() {
        // Example: VisibleTime 300000 and stopTime 700000 give min(700000, 900000) = 700000.
        return Math.min(stopTime, VisibleTime + 600000L);
    }

    public void refreshData() {
        if (lineView != null) {
            // postInvalidate only queues a redraw, so this may be called off the UI thread.
            lineView.postInvalidate();
        }
    }

    public void refreshBg() {
        if (bgView != null) {
            bgView.postInvalidate();
        }
    }

    //滚动后改变偏移量
    @Override
    public void onChScrollerChanged(int l, int t, int oldl, int oldt) {
        // Turns the scroll offset into a time by its share of the gesture view width. Example: l =
        // 1080 of 3240 px is 1/3, which on a 1800000 ms recording is 600000 ms after startTime.
        // Only VisibleTime and the listener change here; the curve moves when setTime or another
        // refresh runs.
        double leftScale = (double) l / mGestureView.getMeasuredWidth();
        double splitLeftDist = (stopTime - startTime) * leftScale;
        VisibleTime = Math.round(startTime + splitLeftDist);

        if (scrollChangedListener != null) {
            scrollChangedListener.onScrolled2Time(VisibleTime);
        }
    }

    public void setScrollChangedListener(IScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    public interface IScrollChangedListener {
        void onScrolled2Time(long time);
    }

    //背景画布类
    public class BgView extends View {
        public BgView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Paints whatever the background renderer last computed; refreshBg asks for a repaint.
            if (mBgRenderer != null) {
                mBgRenderer.onDraw(canvas);
            }
        }
    }

    //曲线画布类
    public class LineView extends View {

        public LineView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Paints the data the line renderer received in its last addData call.
            if (mLineRenderer != null) {
                mLineRenderer.onDraw(canvas);
            }
        }
    }
}
