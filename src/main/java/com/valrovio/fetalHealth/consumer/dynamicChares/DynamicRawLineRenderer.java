/*
 * Draws a signal curve covering at most the latest ten minutes into an off-screen ARGB bitmap,
 * which a view copies to the screen in onDraw. initSize must run first, because it creates the
 * bitmap and its canvas and fixes the pixels-per-millisecond scale. Each addData call appends a
 * (value, time) pair and, once more than ten minutes have passed, drops pairs over 600000 ms older
 * than the newest. It then wipes the bitmap and redraws every remaining pair, breaking the line at
 * negative values and at gaps over 5 s. valueList, the cached canvas and the shared clear paint
 * are used by all the drawing methods.
 */
package com.valrovio.fetalHealth.consumer.dynamicChares;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DynamicRawLineRenderer
 * 主要负责心电的绘制
 */
public class DynamicRawLineRenderer {

    /**
     * Extra width in pixels added to the right edge of the strip that clearRight erases.
     */
    public static final int BLANK_SIZE = 20;
    private Bitmap mBitmap;
    private Canvas mCacheCanvas;
    private int mCount;
    private float mBlankSize;
    private float mMaxValue;
    private float mPreX;
    private float mPreY;

    private Paint mLinePaint;
    private Paint mClearPaint;

    public int COLOR_LINE = 0xFF00C8FF;

    private PorterDuffXfermode mClear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private PorterDuffXfermode mSrc = new PorterDuffXfermode(PorterDuff.Mode.SRC);
    private int mLeftMargin;
    private int mRightMargin;
    private int mTopMargin;
    private int mBottomMargin;
    private int mMonitorType;
    private int mDataType;
    private List<Pair<Short, Long>> valueList;
    private float mPointSpace;
    private float mWidth;
    private float mHeight;

    public DynamicRawLineRenderer() {
        init();
    }

    public void init() {
        mLinePaint = new Paint();
        mLinePaint.setColor(COLOR_LINE);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setDither(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2f);

        mClearPaint = new Paint();


        mBlankSize = BLANK_SIZE;

        valueList = new ArrayList<>();

    }

    public void initSize(int width, int height, int count, float max, int leftMargin, int rightMargin, int topMargin, int bottomMargin, int monitorType, int dataType) {
        mWidth = width;
        mHeight = height;
        mCount = count;
        this.mMaxValue = max;

        this.mLeftMargin = leftMargin;
        this.mRightMargin = rightMargin;
        this.mTopMargin = topMargin;
        this.mBottomMargin = bottomMargin;

        this.mMonitorType = monitorType;
        this.mDataType = dataType;

        // Pixels per millisecond across a 600000 ms window between the margins; e.g. width 1000
        // with margins 60 and 30 gives 910 / 600000 ≈ 0.00152, so a sample 300000 ms after the
        // window start lands at x = 60 + 455 = 515.
        mPointSpace = (mWidth - mLeftMargin - mRightMargin) / (600 * 1000f);
        // A new, empty bitmap replaces any earlier one, so a resize loses the drawn curve until
        // the next addData redraws the whole list.
        mBitmap = Bitmap.createBitmap((int) mWidth, (int) mHeight, Bitmap.Config.ARGB_8888);
        mCacheCanvas = new Canvas(mBitmap);


    }

    /**
     * 添加新数据后，每次都全部重新绘制
     *
     * @param value
     */
    public void addData(short value, long startTime, long timeLong) {
        // The newest pair is appended before any trimming, so the list is never empty in either
        // branch below.
        valueList.add(new Pair<>(value, timeLong));
        //只保留最近10分钟的数据
        if(timeLong - startTime > 600000){
            // The cut-off is the just-added time minus ten minutes; pairs strictly older are
            // removed, while a pair exactly on the cut-off stays and is drawn at the left margin.
            long time = valueList.get(valueList.size() - 1).second - 600000;
            Iterator<Pair<Short, Long>> it = valueList.iterator();
            while (it.hasNext()) {
                Pair<Short, Long> shortLongPair = it.next();
                if (shortLongPair.second < time) {
                    it.remove();
                }
            }
            clearAll();
            // The origin is ten minutes before the newest sample, so the newest point sits at
            // width minus the right margin and older points scroll left.
            refreshData(valueList, timeLong - 600000);

        }else{
            clearAll();
            // Until ten minutes have passed, the origin is the first stored sample, so the curve
            // grows rightward from the left margin.
            refreshData(valueList, valueList.get(0).second);

        }
    }

    /**
     * 刷新所有数据(新数据进来时，先清除合适区域然后绘制新数据)
     */
    private void refreshData(List<Pair<Short, Long>> list, long startTime) {
        // -1 means there is no previous point to join, so the first usable sample only starts a
        // segment.
        mPreX = -1;
        mPreY = -1;

        // Nothing is drawn before initSize has created the canvas.
        if (mCacheCanvas == null) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            float currX = getX(list.get(i).second - startTime);
            float currY = getY(list.get(i).first);
            //记录小于0不绘画
            if(list.get(i).first < 0){
                // A negative value is skipped and resets mPreY, so the next valid sample starts a
                // new segment instead of bridging the hole.
                mPreY = -1;
                continue;
            }
            //中间间隔超过5s断线绘画
            if(i > 0 && list.get(i).second - list.get(i - 1).second > 5000){
                // A gap over 5000 ms between neighbouring samples breaks the line in the same way.
                mPreX = -1;
            }
            if (mPreX != -1 && mPreY >= 0) {
                mCacheCanvas.drawLine(mPreX, mPreY, currX, currY, mLinePaint);

                mPreX = currX;
                mPreY = currY;
            } else {
                mPreX = currX;
                mPreY = currY;
            }
        }
    }

    public void clear() {
        if (valueList != null) {
            valueList.clear();
        }
        clearAll();
    }

    /**
     * Erases a full-height strip in CLEAR mode, from x to the second argument plus mBlankSize,
     * then puts the shared paint back in SRC mode.
     */
    public void clearRight(Canvas canvas, float x, float y) {
        mClearPaint.setXfermode(mClear);
        canvas.drawRect(x, 0, y + mBlankSize, mHeight + 1, mClearPaint);

        mClearPaint.setXfermode(mSrc);
    }

    private void clearAll() {

        if (mClearPaint != null) {
            mClearPaint.setXfermode(mClear);
        }

        if (mCacheCanvas != null) {
            // drawPaint in CLEAR mode makes the whole bitmap transparent; the mode is reset
            // afterwards because mClearPaint is reused elsewhere.
            mCacheCanvas.drawPaint(mClearPaint);
        }

        if (mClearPaint != null) {
            mClearPaint.setXfermode(mSrc);
        }

    }


    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    /**
     * 获取y在当前view中的对应坐标
     * </p>
     * 计算方法：总高度 * (最大值－当前值) / 最大值（数据类型为0时除数为 最大值－50）
     *
     * @param value 当前采集数据
     */
    private float getY(short value) {
        float y;
        if (mDataType == 0) {
            // Data type 0 maps mMaxValue to the top and 50 to the bottom; e.g. height 400, max 210
            // and value 130 give 400 * 80 / 160 = 200, the middle.
            y = mHeight * (mMaxValue - value) / (mMaxValue - 50);
        } else {
            // Other data types map mMaxValue to the top and 0 to the bottom.
            y = mHeight * (mMaxValue - value) / mMaxValue;
        }
        return y;
    }

    private float getX(long time) {
        return mLeftMargin + (time * mPointSpace);
    }

}
