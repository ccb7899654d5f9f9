package com.valrovio.fetalHealth.consumer.dynamicChares;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.valrovio.fetalHealth.consumer.utils.CrUI;

/**
 * 监护曲线的背景网格绘制
 */

public class DynamicRawBgRenderer {
    /**
     * Sizes here are passed through CrUI.getDensityDimen before use, and axis labels use one less
     * than AXESTEXTSIZE.
     */
    private final static int AXESTEXTSIZE = 8;
    private final static int TITLESIZE = 18;
    private final static int COLOR_BG = 0xffffffff;
    private final static int COLOR_TEXT = 0xff999999;
    private final static int COLOR_BG_TEXT = 0xff999999;
    private final static int COLOR_BG_LINE_THIN = 0xffeeeeee;
    /**
     * Colour of the highlighted range lines and, at alpha 0x14, of the band filled between them.
     */
    private final static int COLOR_BG_LINE_RANGE = 0xff95f09c;

    /**
     * Float copies of the view size keep fractions in the gap divisions, e.g. 300 / 16 gives 18.75
     * rather than 18.
     */
    private float mHeight, mWidth;

    /**
     * A value of 0 selects the full-height grids chosen by mDataType, and any other value selects
     * the margin-bound grid.
     */
    private int mMonitorType;
    private int mDataType;

    private int mTopMargin, mBottomMargin, mLeftMargin, mRightMargin;

    /**
     * Offscreen target for the grid; it stays null, along with mCacheCanvas, when init gets a zero
     * or negative size.
     */
    private Bitmap mBgBitmap;

    private Paint mTitlePaint;
    private Paint mBgPaint;
    private Paint mThinPaint;
    private Paint mClearPaint;

    private Canvas mCacheCanvas;

    /**
     * Paints are created before the bitmap because initBg fills it with mBgPaint.
     */
    public void init(int width, int height, int leftMargin, int rightMargin, int topMargin, int bottomMargin, int monitorType, int dataType) {

        this.mWidth = width;
        this.mHeight = height;
        this.mLeftMargin = leftMargin;
        this.mRightMargin = rightMargin;
        this.mTopMargin = topMargin;
        this.mBottomMargin = bottomMargin;
        this.mMonitorType = monitorType;
        this.mDataType = dataType;
        initPaint();
        initBg();

        // The CLEAR transfer mode makes drawPaint with this paint wipe every cache pixel to
        // transparent before the background is repainted.
        PorterDuffXfermode pdf = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        mClearPaint = new Paint();
        mClearPaint.setXfermode(pdf);
    }

    private void initPaint() {
        mBgPaint = new Paint();
        mBgPaint.setColor(COLOR_BG);
        mBgPaint.setAntiAlias(true);

        mTitlePaint = new Paint();
        mTitlePaint.setColor(COLOR_TEXT);
        mTitlePaint.setTextSize(CrUI.getDensityDimen(TITLESIZE));
        mTitlePaint.setAntiAlias(true);
        mTitlePaint.setDither(true);

        mThinPaint = new Paint();
        mThinPaint.setAntiAlias(true);
        mThinPaint.setDither(true);
        mThinPaint.setStrokeWidth(CrUI.getDensityDimen(1));
        mThinPaint.setColor(COLOR_BG_LINE_THIN);
    }

    private void initBg() {
        // A zero or negative size skips the bitmap, leaving mCacheCanvas null so every draw helper
        // returns early.
        if (mWidth > 0 && mHeight > 0) {
            mBgBitmap = Bitmap.createBitmap((int) mWidth, (int) mHeight, Bitmap.Config.ARGB_8888);
            mCacheCanvas = new Canvas();
            mCacheCanvas.setBitmap(mBgBitmap);

            mBgPaint.setColor(COLOR_BG);
            mCacheCanvas.drawPaint(mBgPaint);
        }
    }


    private void drawLeftAxes(Canvas canvas) {
        if (mCacheCanvas == null) {
            return;
        }
        Paint textPaint = new Paint();
        textPaint.setColor(COLOR_BG_TEXT);
        textPaint.setTextSize(CrUI.getDensityDimen(AXESTEXTSIZE - 1));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // y轴
        float gap = (mWidth - mLeftMargin - mRightMargin) / 20;
        mThinPaint.setColor(COLOR_BG_LINE_THIN);
        // The plot width split into 20 gaps gives 21 lines that include both margin edges, e.g.
        // width 420 with margins 10 and 10 gives gap 20 and lines at x = 10, 30, ..., 410, each
        // running only between the top and bottom margins.
        for (int i = 0; i < 21; i++){
            mCacheCanvas.drawLine(i * gap + mLeftMargin, mTopMargin, i * gap + mLeftMargin, mHeight - mBottomMargin, mThinPaint);
        }
    }
    private void drawleftAxesDataType0(Canvas canvas) {
        if (mCacheCanvas == null) {
            return;
        }
        Paint textPaint = new Paint();
        textPaint.setColor(COLOR_BG_TEXT);
        textPaint.setTextSize(CrUI.getDensityDimen(AXESTEXTSIZE - 1));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // y轴
        float gap = (mWidth - mLeftMargin - mRightMargin) / 20;
        mThinPaint.setColor(COLOR_BG_LINE_THIN);
        for (int i = 0; i < 21; i++){
            // Unlike drawLeftAxes, these lines span the whole height from 0 to mHeight and ignore
            // the top and bottom margins; data types 1 and 2 draw the same lines.
            mCacheCanvas.drawLine(i * gap + mLeftMargin, 0, i * gap + mLeftMargin, mHeight, mThinPaint);
        }
    }
    private void drawleftAxesDataType1(Canvas canvas) {
        if (mCacheCanvas == null) {
            return;
        }
        Paint textPaint = new Paint();
        textPaint.setColor(COLOR_BG_TEXT);
        textPaint.setTextSize(CrUI.getDensityDimen(AXESTEXTSIZE - 1));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // y轴
        float gap = (mWidth - mLeftMargin - mRightMargin) / 20;
        mThinPaint.setColor(COLOR_BG_LINE_THIN);
        for (int i = 0; i < 21; i++){
            mCacheCanvas.drawLine(i * gap + mLeftMargin, 0, i * gap + mLeftMargin, mHeight, mThinPaint);
        }
    }
    private void drawleftAxesDataType2(Canvas canvas) {
        if (mCacheCanvas == null) {
            return;
        }
        Paint textPaint = new Paint();
        textPaint.setColor(COLOR_BG_TEXT);
        textPaint.setTextSize(CrUI.getDensityDimen(AXESTEXTSIZE - 1));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // y轴
        float gap = (mWidth - mLeftMargin - mRightMargin) / 20;
        mThinPaint.setColor(COLOR_BG_LINE_THIN);
        for (int i = 0; i < 21; i++){
            mCacheCanvas.drawLine(i * gap + mLeftMargin, 0, i * gap + mLeftMargin, mHeight, mThinPaint);
        }
    }
    private void drawXAxes() {
        if (mCacheCanvas == null) {
            return;
        }
        Paint textPaint = new Paint();
        textPaint.setColor(COLOR_BG_TEXT);
        textPaint.setTextSize(CrUI.getDensityDimen(AXESTEXTSIZE - 1));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // The plot height in 14 gaps gives 15 lines from the top margin down to mHeight -
        // mBottomMargin.
        float gap = (mHeight - mBottomMargin - mTopMargin) / 14;
        // Line i stands for 200 - 10i, so the even lines are labelled 200, 180, ..., 60 at i = 0,
        // 2, ..., 14.
        int num = 200;
        for (int i = 0; i < 15; i++) {
            if (i == 4 || i == 9) {
                mThinPaint.setColor(COLOR_BG_LINE_RANGE);
                mCacheCanvas.drawLine(mLeftMargin, mTopMargin + i * gap, mWidth - mRightMargin, mTopMargin + i * gap, mThinPaint);
            } else {
                mThinPaint.setColor(COLOR_BG_LINE_THIN);
                mCacheCanvas.drawLine(mLeftMargin, mTopMargin + i * gap, mWidth - mRightMargin, mTopMargin + i * gap, mThinPaint);
            }

            if (i % 2 == 0) {
                // Labels are right-aligned 14 pixels left of the plot, with the baseline 1 dp
                // below the line.
                mCacheCanvas.drawText("" + num, mLeftMargin - 14, mTopMargin + i * gap + CrUI.getDensityDimen(1), textPaint);
            }
            num -= 10;
        }
        Paint p = new Paint();
        p.setColor(COLOR_BG_LINE_RANGE);
        p.setAlpha(0x14);
        p.setAntiAlias(true);
        // The band's bottom, mHeight - mBottomMargin - 5 gap, equals mTopMargin + 9 gap, so the
        // band fills exactly between the two range lines.
        mCacheCanvas.drawRect(mLeftMargin, mTopMargin + 4 * gap, mWidth - mRightMargin, mHeight - mBottomMargin - 5 * gap, p);
    }

    private void drawXAxes0() {
        if (mCacheCanvas == null) {
            return;
        }
        Paint textPaint = new Paint();
        textPaint.setColor(COLOR_BG_TEXT);
        textPaint.setTextSize(CrUI.getDensityDimen(AXESTEXTSIZE - 1));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // The full height in 16 gaps makes line i stand for 210 - 10i, so the odd lines, labelled
        // with num + 10, read 200, 180, ..., 60, and the bottom line at i = 16 is 50.
        float gap = (mHeight) / 16;
        int num = 200;
        for (int i = 0; i < 17; i++) {
            if (i == 5 || i == 10) {
                mThinPaint.setColor(COLOR_BG_LINE_RANGE);
                mCacheCanvas.drawLine(mLeftMargin, i * gap, mWidth - mRightMargin, i * gap, mThinPaint);
            } else if(i == 16){
                mThinPaint.setColor(COLOR_TEXT);
                mCacheCanvas.drawLine(mLeftMargin, i * gap, mWidth - mRightMargin, i * gap, mThinPaint);
            }else {
                mThinPaint.setColor(COLOR_BG_LINE_THIN);
                mCacheCanvas.drawLine(mLeftMargin, i * gap, mWidth - mRightMargin, i * gap, mThinPaint);
            }

            if (i % 2 != 0) {
                mCacheCanvas.drawText("" + (num + 10), mLeftMargin - 14, i * gap + CrUI.getDensityDimen(2), textPaint);
            }
            num -= 10;
        }
        Paint p = new Paint();
        p.setColor(COLOR_BG_LINE_RANGE);
        p.setAlpha(0x14);
        p.setAntiAlias(true);
        // mHeight - 6 gap equals 10 gap, so the band lies between the two range lines.
        mCacheCanvas.drawRect(mLeftMargin, 5 * gap, mWidth - mRightMargin, mHeight - 6 * gap, p);
    }

    private void drawXAxes1() {
        if (mCacheCanvas == null) {
            return;
        }
        Paint textPaint = new Paint();
        textPaint.setColor(COLOR_BG_TEXT);
        textPaint.setTextSize(CrUI.getDensityDimen(AXESTEXTSIZE - 1));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // With 11 gaps, line i stands for 110 - 10i and the odd lines read 100, 80, ..., 20. At i
        // = 11 num is -10, so the num >= 0 check leaves the zero baseline unlabelled. This grid
        // has no range lines or band.
        float gap = (mHeight) / 11;
        int num = 100;
        for (int i = 0; i < 12; i++) {
            if (i == 11) {
                mThinPaint.setColor(COLOR_TEXT);
                mCacheCanvas.drawLine(mLeftMargin, i * gap, mWidth - mRightMargin, i * gap, mThinPaint);
            } else {
                mThinPaint.setColor(COLOR_BG_LINE_THIN);
                mCacheCanvas.drawLine(mLeftMargin, i * gap, mWidth - mRightMargin, i * gap, mThinPaint);
            }

            if (i % 2 != 0 &&  num >= 0) {
                mCacheCanvas.drawText("" + (num + 10), mLeftMargin - 14, i * gap + CrUI.getDensityDimen(2), textPaint);
            }
            num -= 10;
        }
    }

    private void drawXAxes2() {
        if (mCacheCanvas == null) {
            return;
        }
        Paint textPaint = new Paint();
        textPaint.setColor(COLOR_BG_TEXT);
        textPaint.setTextSize(CrUI.getDensityDimen(AXESTEXTSIZE - 1));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        float gap = (mHeight) / 21;
        int num = 200;
        for (int i = 0; i < 22; i++) {
            if (i == 9 || i == 16) {
                mThinPaint.setColor(COLOR_BG_LINE_RANGE);
                mCacheCanvas.drawLine(mLeftMargin, i * gap, mWidth - mRightMargin, i * gap, mThinPaint);
            } else if(i == 21){
                mThinPaint.setColor(COLOR_TEXT);
                mCacheCanvas.drawLine(mLeftMargin, i * gap, mWidth - mRightMargin, i * gap, mThinPaint);
            }else {
                mThinPaint.setColor(COLOR_BG_LINE_THIN);
                mCacheCanvas.drawLine(mLeftMargin, i * gap, mWidth - mRightMargin, i * gap, mThinPaint);
            }

            // At i = 21 num is -10, so the bottom line (value 0) gets no label, while the other
            // odd lines read 200 down to 20.
            if (i % 2 != 0 && num != -10) {
                mCacheCanvas.drawText("" + (num + 10), mLeftMargin - 14, i * gap + CrUI.getDensityDimen(2), textPaint);
            }
            num -= 10;
        }
        Paint p = new Paint();
        p.setColor(COLOR_BG_LINE_RANGE);
        p.setAlpha(0x14);
        p.setAntiAlias(true);
        mCacheCanvas.drawRect(mLeftMargin, 9 * gap, mWidth - mRightMargin, mHeight - 5 * gap, p);
    }

    public void onDraw(Canvas canvas) {
        // The cache is cleared, refilled with the background and given the grid every frame, then
        // drawn.
        mCacheCanvas.drawPaint(mClearPaint);
        mCacheCanvas.drawPaint(mBgPaint);
        if (mMonitorType == 0){
            // Under monitor type 0, only data types 0 to 2 draw a grid; any other data type leaves
            // just the plain background.
            switch (mDataType){
                case 0:
                    drawleftAxesDataType0(canvas);
                    drawXAxes0();
                    break;
                case 1:
                    drawleftAxesDataType1(canvas);
                    drawXAxes1();
                    break;
                case 2:
                    drawleftAxesDataType2(canvas);
                    drawXAxes2();
                    break;
            }
        }else {
            drawLeftAxes(canvas);
            drawXAxes();
        }
        // The cache is copied at the origin at its own size, the one init was given.
        if (mBgBitmap != null) {
            canvas.drawBitmap(mBgBitmap, 0, 0, mBgPaint);
        }
    }

    /**
     * Points the given canvas at the cached bitmap so later draws on it land in the background; it
     * does nothing when no bitmap was created.
     */
    public void setBitmap(Canvas canvas) {
        if (mBgBitmap != null) {
            canvas.setBitmap(mBgBitmap);
        }
    }
}
