/*
 * Draws a sweeping trace of 16-bit samples into its own transparent bitmap. initSize must run
 * first, because it creates the bitmap and fixes the horizontal spacing. Each addData puts the
 * next sample in the next x slot, joins it to the previous point and erases a strip of mBlankSize
 * px just ahead. As the sweep restarts at the left after mCount samples, that strip wipes out the
 * old trace before new points are drawn over it. onDraw only copies the bitmap.
 */
package com.valrovio.fetalHealth.consumer.charts;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class ChDynamicRawLineRenderer {

    public static final int BLANK_SIZE = 20;

    /**
     * Read only when init builds mLinePaint, so changing it takes effect only if init is called
     * again.
     */
    public int COLOR_LINE = 0xFF00C8FF;

    private int mPos;
    private int mCount;

    private int mTopMargin, mRightMargin, mLeftMargin, mBottomMargin;
    private float mWidth, mHeight;

    private Bitmap mBitmap;

    private Canvas mCacheCanvas;

    private Paint mClearPaint;
    private PorterDuffXfermode mClear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private PorterDuffXfermode mSrc = new PorterDuffXfermode(PorterDuff.Mode.SRC);

    private Paint mLinePaint;

    /**
     * Sample value drawn at the top margin. Its negative lands at the bottom of the plot area.
     */
    private float mMaxValue;

    /**
     * Horizontal pixels per sample.
     */
    private float mPointSpace;

    private float mPreX;

    private float mPreY;

    private float mBlankSize;

    public ChDynamicRawLineRenderer() {
        init();
    }

    public void init() {
        mLinePaint = new Paint();
        mLinePaint.setColor(COLOR_LINE);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setDither(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2);

        mClearPaint = new Paint();
        mBlankSize = BLANK_SIZE;
    }

    /**
     * 初始化画布大小
     *
     * @param width
     * @param height
     * @param count     显示点的多少
     * @param maxValue  最大值
     * @param leftMargin
     * @param rightMagin
     * @param topMargin
     * @param bottomMargin
     */
    public void initSize(int width, int height, int count, float maxValue, int leftMargin,int rightMagin,int topMargin,int bottomMargin) {
        mWidth = width;
        mHeight = height;
        mCount = count;
        mMaxValue = maxValue;

        mLeftMargin = leftMargin;
        mRightMargin = rightMagin;
        mTopMargin = topMargin;
        mBottomMargin = bottomMargin;

        // For example, width 1080 with margins 100 and 37 and count 1250 gives 943 / 1250 ≈ 0.754
        // px per sample.
        mPointSpace = (mWidth - leftMargin - rightMagin) / count;

        mBitmap = Bitmap.createBitmap((int) mWidth, (int) mHeight, Bitmap.Config.ARGB_8888);
        mCacheCanvas = new Canvas(mBitmap);
    }

    /**
     * Requires initSize to have run, since it draws on mCacheCanvas.
     */
    public void addData(short data) {
        // Wrapping back to 0 restarts the sweep at the plot start; the old trace ahead is cleared
        // as the sweep reaches it.
        if (mPos == mCount) {
            mPos = 0;
        }
        if (mPos == 0) {
            float x = getX(mPos);

            float y = getY(data);

            // The first point only clears a gap at the plot start and draws nothing, because there
            // is no earlier point to join it to.
            clearRight(mCacheCanvas, x, x);

            mPos++;

            mPreX = x;
            mPreY = y;
        } else {
            float x = getX(mPos);
            float y = getY(data);

            mCacheCanvas.drawLine(mPreX, mPreY, x, y, mLinePaint);
            clearRight(mCacheCanvas, x, x);

            mPreX = x;
            mPreY = y;

            mPos++;
        }
    }

    public void clear() {
        mPos = 0;
        clearAll();
    }

    public void clearRight(Canvas canvas, float left, float right) {
        mClearPaint.setXfermode(mClear);

        // CLEAR erases this rectangle to transparent across the full height, and the extra pixel
        // covers the last row. Switching back to SRC leaves the paint ready for the next call.
        canvas.drawRect(left, 0, right + mBlankSize, mHeight + 1, mClearPaint);

        mClearPaint.setXfermode(mSrc);
    }

    private void clearAll() {
        if (mClearPaint != null) {
            mClearPaint.setXfermode(mClear);
        }
        // mClearPaint is created in init, so drawPaint here clears the whole bitmap.
        mCacheCanvas.drawPaint(mClearPaint); // 清除屏幕

        if (mClearPaint != null) {
            mClearPaint.setXfermode(mSrc);
        }
    }

    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    /**
     * Maps maxValue to the top margin, 0 to half the plot height below it, and −maxValue to the
     * plot bottom. For example, height 400, margins 24 and 60, and max 300 give a half height of
     * 158, so data 0 lands at 24 + 158 = 182 and data -300 at 340.
     */
    private float getY(short data) {
        float min = mTopMargin;
        float max = (mHeight - mTopMargin - mBottomMargin) / 2;
        return min + max * (mMaxValue - data) / mMaxValue;
    }

    private float getX(int pos) {
        float min = mLeftMargin;
        return min + pos * mPointSpace;
    }
}
