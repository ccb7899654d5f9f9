/*
 * Draws a fixed chart background once into an off-screen bitmap and copies that bitmap to the
 * screen on each draw. init stores the size and margins, builds the shared paints, then initBg
 * creates the bitmap, fills it white and draws a vertical axis and a horizontal axis on it. The
 * other grid methods draw onto the same cached canvas and share mThinPaint, changing its colour as
 * they go. Until init is given a positive width and height there is no bitmap, so onDraw and
 * setBitmap do nothing.
 */
package com.valrovio.fetalHealth.consumer.charts;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.valrovio.fetalHealth.consumer.utils.CrUI;

public class ChDynamicRawBgRenderer {
    //size
    private static final int AXESTEXTSIZE = 12;
    private static final int TITLESIZE = 18;

    private static final int COLOR_BG = 0xffffffff;
    private static final int COLOR_BG_TEXT = 0xFF999999;
    private static final int COLOR_BG_LINE_THIN = 0xFF666666;
    private static final int COLOR_BG_LINE_RANGE = 0xFF95F09C;

    private static final int COLOR_TEXT = 0xFF999999;

    //size
    private float mWidth;
    private float mHeight;
    private int mLeftMargin;
    private int mRightMargin;
    private int mTopMargin;
    private int mBottomMargin;

    /**
     * Used both to fill the cached bitmap white and to copy the bitmap in onDraw.
     */
    private Paint mBgPaint;

    private Paint mTitlePaint;
    /**
     * Shared by every axis and grid method. Methods that set its colour leave it set, so a later
     * method that draws without setting a colour inherits the last one.
     */
    private Paint mThinPaint;

    private Bitmap mBgBitmap;
    private Canvas mCacheCanvas;

    /**
     * Must run again after a size change, because the bitmap is sized to the width and height
     * given here.
     */
    public void init(int width, int height, int leftMargin,int rightMargin,int topMargin,int bottomMargin) {
        mWidth = width;
        mHeight = height;
        mLeftMargin = leftMargin;
        mRightMargin = rightMargin;
        mTopMargin = topMargin;
        mBottomMargin = bottomMargin;

        initPaint();
        // Paints must exist before initBg, which fills the bitmap with mBgPaint and draws axes
        // with mThinPaint.
        initBg();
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
        // Bitmap.createBitmap rejects a zero or negative size, so nothing is built until the view
        // has been laid out.
        if (mWidth > 0 && mHeight > 0) {
            mBgBitmap = Bitmap.createBitmap((int) mWidth, (int) mHeight, Bitmap.Config.ARGB_8888);
            mCacheCanvas = new Canvas();
            mCacheCanvas.setBitmap(mBgBitmap);

            mBgPaint.setColor(COLOR_BG);
            mCacheCanvas.drawPaint(mBgPaint);

            // mThinPaint still has its initPaint colour here, because neither axis method changes
            // it.
            drawLeftAxes();
            drawXAxes();
        }
    }

    private void drawLeftAxes(){
        Paint paint = new Paint();
        paint.setColor(COLOR_BG_TEXT);
        paint.setTextSize(CrUI.getDensityDimen(AXESTEXTSIZE));
        paint.setTextAlign(Paint.Align.RIGHT);

        // Vertical axis line at the left margin, spanning only the plot area between the top and
        // bottom margins.
        mCacheCanvas.drawLine(mLeftMargin,mTopMargin,mLeftMargin,mHeight - mBottomMargin,mThinPaint);
        // Splits the plot height into 12 bands. For example, a height of 400 with margins 24 and
        // 60 gives 316 / 12 ≈ 26.3 px per band.
        float diff = (mHeight - mTopMargin - mBottomMargin) / 12;

        // Thirteen ticks from the top down, labelled 300, 250, … down to -300 (300 − 12 × 50) at
        // the bottom edge of the plot.
        for (int i = 0,value = 300; i < 13; i++, value -=50){
            float y = mTopMargin + i * diff;
            mCacheCanvas.drawLine(mLeftMargin - 14, y, mLeftMargin, y, mThinPaint);
            // Labels are right-aligned 20 px left of the axis. The 4 dp shift moves the baseline
            // down so the text sits roughly centred on its tick.
            mCacheCanvas.drawText(value+"", mLeftMargin - 20, mTopMargin + i * diff + CrUI.getDensityDimen(4), paint);
        }
    }

    private void drawleftAxesDataType0(Canvas canvas){
        Paint paint = new Paint();
        paint.setColor(COLOR_BG_TEXT);
        paint.setTextSize(CrUI.getDensityDimen(AXESTEXTSIZE - 3));
        paint.setTextAlign(Paint.Align.CENTER);

        // Splits the plot width into 20 columns, so 21 vertical lines are drawn on the cached
        // canvas from the top to the bottom of the whole view.
        float diff = (mWidth - mLeftMargin - mRightMargin) / 20;
        mThinPaint.setColor(COLOR_BG_LINE_THIN);

        for (int i = 0; i < 21; i++){
            float x = mLeftMargin + i * diff;
            mCacheCanvas.drawLine(x,0,x, mHeight, mThinPaint);

        }
    }

    private void drawleftAxesDataType1(Canvas canvas){
        Paint paint = new Paint();
        paint.setColor(COLOR_BG_TEXT);
        paint.setTextSize(CrUI.getDensityDimen(AXESTEXTSIZE - 3));
        paint.setTextAlign(Paint.Align.CENTER);

        float diff = (mWidth - mLeftMargin - mRightMargin) / 20;
        mThinPaint.setColor(COLOR_BG_LINE_THIN);

        for (int i = 0; i < 21; i++){
            float x = mLeftMargin + i * diff;
            mCacheCanvas.drawLine(x,0,x, mHeight, mThinPaint);

        }
    }

    private void drawleftAxesDataType2(Canvas canvas){
        Paint paint = new Paint();
        paint.setColor(COLOR_BG_TEXT);
        paint.setTextSize(CrUI.getDensityDimen(AXESTEXTSIZE - 3));
        paint.setTextAlign(Paint.Align.CENTER);

        float diff = (mWidth - mLeftMargin - mRightMargin) / 20;
        mThinPaint.setColor(COLOR_BG_LINE_THIN);

        for (int i = 0; i < 21; i++){
            float x = mLeftMargin + i * diff;
            mCacheCanvas.drawLine(x,0,x, mHeight, mThinPaint);

        }
    }


    private void drawXAxes() {
        Paint paint = new Paint();
        paint.setColor(COLOR_BG_TEXT);
        paint.setTextSize(CrUI.getDensityDimen(AXESTEXTSIZE));
        paint.setTextAlign(Paint.Align.CENTER);

        // Horizontal axis along the bottom edge of the plot, from the left margin to the right
        // margin.
        mCacheCanvas.drawLine(mLeftMargin, mHeight - mBottomMargin, mWidth - mRightMargin, mHeight - mBottomMargin, mThinPaint);

        // Five equal divisions of the plot width give six ticks, labelled 0 to 5.
        float diff = (mWidth - mLeftMargin - mRightMargin) / 5;

        for (int i = 0; i <= 5; i++) {
            float x = mLeftMargin + i * diff;

            mCacheCanvas.drawLine(x, mHeight - mBottomMargin, x, mHeight - mBottomMargin + 14, mThinPaint);

            // Each label's baseline sits 14 px below the axis plus one text height, so it clears
            // the tick mark.
            mCacheCanvas.drawText(i + "", mLeftMargin + i * diff, mHeight - mBottomMargin + 14 + CrUI.getDensityDimen(AXESTEXTSIZE), paint);
        }

    }

    private void drawXAxes0(){
        Paint paint = new Paint();
        paint.setColor(COLOR_BG_TEXT);
        paint.setTextSize(CrUI.getDensityDimen(AXESTEXTSIZE - 3));
        paint.setTextAlign(Paint.Align.RIGHT);

        // Sixteen bands over the full view height, not the plot area. Lines i = 0..16 carry values
        // 200 down to 40 in steps of 10.
        float diff = mHeight / 16;

        for (int i = 0,value = 200; i < 17; i++, value -=10){
            float y = i * diff;

            // Lines at i = 5 (150) and i = 10 (100) use the range colour, and the bottom line (i =
            // 16) uses the text colour.
            if (i != 10 && i != 5){
                if (i == 16){
                    mThinPaint.setColor(COLOR_BG_TEXT);
                    mCacheCanvas.drawLine(mLeftMargin,y,mWidth - mRightMargin, y , mThinPaint);
                }
                else {
                    mThinPaint.setColor(COLOR_BG_LINE_THIN);
                    mCacheCanvas.drawLine(mLeftMargin,y,mWidth - mRightMargin, y , mThinPaint);
                }
            }
            else {
                mThinPaint.setColor(COLOR_BG_LINE_RANGE);
                mCacheCanvas.drawLine(mLeftMargin,y,mWidth - mRightMargin, y , mThinPaint);
            }
            // Only even lines are labelled: 200, 180, … 40.
            if (i % 2 == 0){
                mCacheCanvas.drawText(value + "", mLeftMargin - 14, mTopMargin + i * diff + CrUI.getDensityDimen(3), paint);
            }

        }

        Paint range = new Paint();
        range.setColor(COLOR_BG_LINE_RANGE);
        range.setAlpha(20);
        range.setAntiAlias(true);

        // Shades the band between the two range lines, from 5 × diff to mHeight − 6 × diff = 10 ×
        // diff, with a faint fill at alpha 20.
        mCacheCanvas.drawRect(mLeftMargin, 5 * diff, mWidth - mRightMargin, mHeight - 6 * diff, range);

    }

    private void drawXAxes1(){
        Paint paint = new Paint();
        paint.setColor(COLOR_BG_TEXT);
        paint.setTextSize(CrUI.getDensityDimen(AXESTEXTSIZE - 3));
        paint.setTextAlign(Paint.Align.RIGHT);

        // Eleven bands give 12 lines, valued 100 down to -10. The last one (i = 11) is the bottom
        // edge, drawn in the text colour.
        float diff = mHeight / 11;

        for (int i = 0,value = 100; i < 12; i++, value -= 10){
            float y = i * diff;
            if (i != 11){
                mThinPaint.setColor(COLOR_BG_LINE_THIN);
                mCacheCanvas.drawLine(mLeftMargin, y, mWidth - mRightMargin, y, mThinPaint);
            }
            else {
                mThinPaint.setColor(COLOR_BG_TEXT);
                mCacheCanvas.drawLine(mLeftMargin, y, mWidth - mRightMargin, y, mThinPaint);
            }
            // Even lines are labelled except where the value is 0 (i = 10), so the labels are 100,
            // 80, 60, 40 and 20.
            if (i % 2 == 0 && value != 0){
                mCacheCanvas.drawText(value + "", mLeftMargin - 14, mTopMargin + i * diff + CrUI.getDensityDimen(3), paint);
            }
        }
    }

    private void drawXAxes2(){
        Paint paint = new Paint();
        paint.setColor(COLOR_BG_TEXT);
        paint.setTextSize(CrUI.getDensityDimen(AXESTEXTSIZE - 3));
        paint.setTextAlign(Paint.Align.RIGHT);

        // Twenty-one bands give 22 lines, valued 200 down to -10. Range lines fall at i = 9 (110)
        // and i = 16 (40), and even lines are labelled except 0.
        float diff = mHeight / 21;
        for (int i = 0, value = 200; i < 22; i++, value -=10){
            float y = i * diff;
            if (i != 9 && i != 16){
                if (i == 21){
                    mThinPaint.setColor(COLOR_BG_TEXT);
                    mCacheCanvas.drawLine(mLeftMargin, y, mWidth - mRightMargin, y, mThinPaint);
                }
                else {
                    mThinPaint.setColor(COLOR_BG_LINE_THIN);
                    mCacheCanvas.drawLine(mLeftMargin, y, mWidth - mRightMargin, y, mThinPaint);
                }
            }
            else {
                mThinPaint.setColor(COLOR_BG_LINE_RANGE);
                mCacheCanvas.drawLine(mLeftMargin, y, mWidth - mRightMargin, y, mThinPaint);
            }
            if (i % 2 == 0 && value != 0){
                mCacheCanvas.drawText(value + "", mLeftMargin - 14, mTopMargin + i * diff + CrUI.getDensityDimen(3), paint);
            }
        }

        Paint range = new Paint();
        range.setColor(COLOR_BG_LINE_RANGE);
        range.setAlpha(20);
        range.setAntiAlias(true);

        // The shaded band runs from 9 × diff to mHeight − 5 × diff = 16 × diff, which is exactly
        // between the two range lines.
        mCacheCanvas.drawRect(mLeftMargin, 9 * diff, mWidth - mRightMargin, mHeight - 5 * diff, range);
    }

    public void onDraw(Canvas canvas) {
        if (mBgBitmap != null) {
            canvas.drawBitmap(mBgBitmap, 0, 0, mBgPaint);
        }
    }

    /**
     * Points the caller's canvas at the cached bitmap, so whatever it draws becomes part of the
     * background shown by later onDraw calls.
     */
    public void setBitmap(Canvas canvas) {
        if (mBgBitmap != null) {
            canvas.setBitmap(mBgBitmap);
        }
    }
}
