/*
 * Draws the chart's grid lines and axis labels for two monitoring modes. init stores the view
 * size, builds the shared paints and fills a cached white bitmap. In monitor mode 1 with a nonzero
 * start time, refreshTime stores the time window and repaints that bitmap with vertical time lines
 * and HH:mm:ss labels. onDraw copies the cached bitmap onto the target canvas, then draws a
 * horizontal value scale on top every frame, picking one of four scales from the monitor mode and
 * data type. Every drawing method recolors the single mThinPaint, so each one sets its color
 * before drawing.
 */
package com.valrovio.fetalHealth.consumer.charts;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import com.valrovio.fetalHealth.consumer.utils.CrUI;
import com.valrovio.fetalHealth.consumer.utils.TimeUtil;

/**
 * @description 心跳图坐标轴绘制类
 */

public class ChRawBgRenderer {

    //矩形背景画笔
    private Paint mBgPaint;
    //横竖轴画笔
    private Paint mThinPaint;

    //X轴起始时间
    private long mStartTime;
    //X轴结束时间
    private long mEndTime;
    //X轴总时间
    private long mTotalTime;
    //监测模式
    private int mMonitorType;
    //图形数据类型
    private int mDataType;
    //背景颜色
    private static final int COLOR_BG = Color.WHITE;
    //横纵轴文字颜色
    private static final int COLOR_BG_TEXT = 0xff999999;
    //细的横轴线的颜色
    private static final int COLOR_BG_LINE_THIN = 0xffeeeeee;


    //宽度
    private float mWidth;
    //高度
    private float mHeight;
    /**
     * Insets in pixels between the view edges and the plot area; every grid line and label
     * position is measured from them.
     */
    private int mLeftMargin;
    private int mRightMargin;
    private int mTopMargin;
    private int mBottomMargin;


    /**
     * Only stores the margins; the paints, bitmap and cache canvas are created later in init, so
     * init must run before anything is drawn.
     */
    ChRawBgRenderer(int mLeftMargin, int mRightMargin, int mTopMargin, int mBottomMargin) {
        this.mLeftMargin = mLeftMargin;
        this.mRightMargin = mRightMargin;
        this.mTopMargin = mTopMargin;
        this.mBottomMargin = mBottomMargin;
    }

    /**
     * 初始化宽高，创建画笔，绘制背景
     */
    public void init(int width, int height) {
        //保存宽高
        mWidth = width;
        mHeight = height;
        //初始化画笔并创建背景图
        this.initPaint();
        // initPaint must come first because initBg fills the new bitmap with mBgPaint.
        this.initBg();
    }

    /**
     * 更新图纸时间范围
     */
    public void refreshTime(long startTime, long endTime, long totalTime, int monitorType, int dataType) {
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mTotalTime = totalTime; //总时长
        this.mMonitorType = monitorType;
        this.mDataType = dataType;
        // Only mode 1 bakes the time axis into the cached bitmap, and a zero start time skips it.
        // mCacheCanvas exists only after init has run with a positive size.
        if (this.mMonitorType == 1 && mStartTime != 0) {
            // Wipe the bitmap to transparent first so labels from the previous time window do not
            // remain, then refill it white before drawing the new axis.
            this.mCacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            this.mCacheCanvas.setBitmap(this.mBgBitmap);
            this.mCacheCanvas.drawPaint(this.mBgPaint);
            this.drawLeftAxes(mCacheCanvas);

        }
    }
    /**
     * 初始化画笔设置
     */
    private void initPaint() {
        //创建背景矩形画笔
        this.mBgPaint = new Paint();
        this.mBgPaint.setColor(COLOR_BG);
        this.mBgPaint.setAntiAlias(true);
        //创建横轴竖轴细画笔
        this.mThinPaint = new Paint();
        this.mThinPaint.setAntiAlias(true);
        this.mThinPaint.setDither(true);
        this.mThinPaint.setStrokeWidth(CrUI.getDensityDimen(1));
        this.mThinPaint.setColor(COLOR_BG_LINE_THIN);
    }

    /**
     * 初始化背景
     */
    private void initBg() {
        // Bitmap.createBitmap rejects zero or negative sizes, so nothing is created then;
        // mBgBitmap and mCacheCanvas stay null and onDraw draws no background.
        if (this.mWidth > 0 && this.mHeight > 0) {
            this.mBgBitmap = Bitmap.createBitmap((int) this.mWidth, (int) this.mHeight, Bitmap.Config.ARGB_8888);
            this.mCacheCanvas = new Canvas();
            this.mCacheCanvas.setBitmap(this.mBgBitmap);
            //绘制背景颜色
            this.mBgPaint.setColor(COLOR_BG);
            this.mCacheCanvas.drawPaint(this.mBgPaint);
        }
    }

    /**
     * 前10分钟横轴图
     */
    private void drawLeftAxes(Canvas canvas) {
        //文字画笔
        Paint rulerPaint = new Paint();
        rulerPaint.setColor(COLOR_BG_TEXT);
        rulerPaint.setTextSize(CrUI.getDensityDimen(9));
        rulerPaint.setTextAlign(Paint.Align.CENTER);

        //每个间距时间
        float spaceTime = 0;
        //这里统一用10分钟的
        if (this.mTotalTime < 10 * 60 * 1000) {
            // Twenty intervals span the shorter of the total time and ten minutes. For example, 4
            // minutes (240000 ms) gives 12000 ms per interval, while 10 minutes or more gives
            // 600000 / 20 = 30000 ms.
            spaceTime = this.mTotalTime / 20.0F;
        } else {
            spaceTime = 10 * 60 * 1000 / 20.0F;
        }
        //每个的间隔
        float areaWidth = this.mWidth - this.mLeftMargin - this.mRightMargin;
        // The plot width between the margins is split into 20 equal columns, drawn as 21 lines so
        // both edges get one.
        float spaceX = areaWidth / 20;
        mThinPaint.setColor(COLOR_BG_LINE_THIN);
        for (int i = 0; i < 21; i++) {
            float startX = this.mLeftMargin + i * spaceX;
            float startY = this.mTopMargin;
            // These lines run from the top margin to the bottom of the plot area, not the full
            // view height.
            float stopY = this.mHeight - this.mBottomMargin;
            float stopX = this.mLeftMargin + i * spaceX;
            canvas.drawLine(startX, startY, stopX, stopY, this.mThinPaint);
            // Labels go on every fifth line (i = 0, 5, 10, 15, 20), each showing mStartTime + i *
            // spaceTime. With a 10-minute window that is one label every 150000 ms, or 2.5
            // minutes.
            if(i % 5 == 0){
                if(i == 0){
                    // Text is center-aligned, so the first label is shifted 30 px right and the
                    // last one 30 px left to keep them from running past the outer lines. Labels
                    // sit 9 density units below the plot bottom.
                    canvas.drawText(""+ TimeUtil.stampToDate(this.mStartTime + (long)(i * spaceTime),"HH:mm:ss"), this.mLeftMargin + i * spaceX + 30, this.mHeight-this.mBottomMargin+CrUI.getDensityDimen(9), rulerPaint);
                } else if(i == 20){
                    canvas.drawText(""+ TimeUtil.stampToDate(this.mStartTime + (long)(i * spaceTime),"HH:mm:ss"), this.mLeftMargin + i * spaceX -30, this.mHeight-this.mBottomMargin+CrUI.getDensityDimen(9), rulerPaint);
                } else {
                    canvas.drawText(""+ TimeUtil.stampToDate(this.mStartTime + (long)(i * spaceTime),"HH:mm:ss"), this.mLeftMargin + i * spaceX, this.mHeight-this.mBottomMargin+CrUI.getDensityDimen(9), rulerPaint);
                }
           }
        }
    }

    /**
     * 数据类型0的竖轴线
     */
    private void drawleftAxesDataType0(Canvas canvas) {
        //文字画笔
        Paint rulerPaint = new Paint();
        rulerPaint.setColor(COLOR_BG_TEXT);
        rulerPaint.setTextSize(CrUI.getDensityDimen(9));
        rulerPaint.setTextAlign(Paint.Align.CENTER);

        //每个的间隔
        float areaWidth = this.mWidth - this.mLeftMargin - this.mRightMargin;
        float spaceX = areaWidth / 20;
        mThinPaint.setColor(COLOR_BG_LINE_THIN);
        for (int i = 0; i < 21; i++) {
            float startX = this.mLeftMargin + i * spaceX;
            // Unlike drawLeftAxes, these 21 vertical lines span the whole view height from 0 to
            // mHeight and carry no time labels.
            float startY = 0;
            float stopY = mHeight;
            float stopX = this.mLeftMargin + i * spaceX;
            canvas.drawLine(startX, startY, stopX, stopY, this.mThinPaint);
        }
    }

    /**
     * 数据类型1的竖轴线
     */
    private void drawleftAxesDataType1(Canvas canvas) {
        //文字画笔
        Paint rulerPaint = new Paint();
        rulerPaint.setColor(COLOR_BG_TEXT);
        rulerPaint.setTextSize(CrUI.getDensityDimen(9));
        rulerPaint.setTextAlign(Paint.Align.CENTER);
        //每个的间隔
        float areaWidth = this.mWidth - this.mLeftMargin - this.mRightMargin;
        float spaceX = areaWidth / 20;
        mThinPaint.setColor(COLOR_BG_LINE_THIN);
        for (int i = 0; i < 21; i++) {
            float startX = this.mLeftMargin + i * spaceX;
            // The same full-height 21-line grid as the data type 0 version.
            float startY = 0;
            float stopY = mHeight;
            float stopX = this.mLeftMargin + i * spaceX;
            canvas.drawLine(startX, startY, stopX, stopY, this.mThinPaint);
        }
    }


    /**
     * 数据类型2的竖轴线
     */
    private void drawleftAxesDataType2(Canvas canvas) {
        //文字画笔
        Paint rulerPaint = new Paint();
        rulerPaint.setColor(COLOR_BG_TEXT);
        rulerPaint.setTextSize(CrUI.getDensityDimen(9));
        rulerPaint.setTextAlign(Paint.Align.CENTER);
        //每个的间隔
        float areaWidth = this.mWidth - this.mLeftMargin - this.mRightMargin;
        float spaceX = areaWidth / 20;
        mThinPaint.setColor(COLOR_BG_LINE_THIN);
        for (int i = 0; i < 21; i++) {
            float startX = this.mLeftMargin + i * spaceX;
            // The same full-height 21-line grid as the data type 0 version.
            float startY = 0;
            float stopY = mHeight;
            float stopX = this.mLeftMargin + i * spaceX;
            canvas.drawLine(startX, startY, stopX, stopY, this.mThinPaint);
        }
    }

    /**
     * 范围线颜色
     */
    private final static int COLOR_BG_LINE_RANGE = 0xff95f09c;

    /**
     * 60-200 默认一格10
     */
    private void drawXAxes(Canvas canvas) {
        //文字画笔
        Paint rulerPaint = new Paint();
        rulerPaint.setColor(COLOR_BG_TEXT);
        rulerPaint.setTextSize(CrUI.getDensityDimen(9));
        rulerPaint.setTextAlign(Paint.Align.RIGHT);
        //高度分成涂鸦
        float spaceY = (this.mHeight - this.mBottomMargin - this.mTopMargin) / 14;
        int num = 200;
        for (int i = 0; i < 15; i++) {
            //判断是否为160 和 110
            if (i == 4 || i == 9) {
                // Rows 4 and 9 are the 160 and 110 lines (200 - 4*10 and 200 - 9*10). They are
                // drawn in the range color to outline the shaded band.
                mThinPaint.setColor(COLOR_BG_LINE_RANGE);
                canvas.drawLine(this.mLeftMargin, this.mTopMargin + i * spaceY, this.mWidth - this.mRightMargin, this.mTopMargin + i * spaceY, mThinPaint);
            } else {
                mThinPaint.setColor(COLOR_BG_LINE_THIN);
                canvas.drawLine(this.mLeftMargin, this.mTopMargin + i * spaceY, this.mWidth - this.mRightMargin, this.mTopMargin + i * spaceY, mThinPaint);
            }
            //横轴坐标的计算
            if (i % 2 == 0) {
                //参数一：绘制文字；参数二：x轴缩进14；参数三：y轴决定上下文字位置偏差值；参数四：绘制使用的画笔
                canvas.drawText("" + num, this.mLeftMargin - 14, this.mTopMargin + i * spaceY + CrUI.getDensityDimen(3), rulerPaint);
            }
            // num drops on every row, labeled or not, so the even rows read 200, 180, ..., 60.
            num -= 10;
        }
        //绘制深色范围区域
        Paint rectPaint = new Paint();
        // The band runs from the 160 line (top margin + 4 rows) down to the 110 line. Its bottom
        // edge, mHeight - bottom margin - 5 rows, equals top margin + 9 rows.
        rectPaint.setColor(COLOR_BG_LINE_RANGE);
        // An alpha of 20 out of 255 makes the band a faint tint that leaves the grid lines
        // visible.
        rectPaint.setAlpha(20);
        rectPaint.setAntiAlias(true);
        //参数一：left； 二：top； 三：right； 四：bottom； 五：paint
        canvas.drawRect(this.mLeftMargin, this.mTopMargin + 4 * spaceY, this.mWidth - this.mRightMargin, this.mHeight - this.mBottomMargin - 5 * spaceY, rectPaint);
    }

    /**
     * 40-200
     */
    private void drawXAxes0(Canvas canvas) {
        //文字画笔
        Paint rulerPaint = new Paint();
        rulerPaint.setColor(COLOR_BG_TEXT);
        rulerPaint.setTextSize(CrUI.getDensityDimen(9));
        rulerPaint.setTextAlign(Paint.Align.RIGHT);
        //高度分成涂鸦
        float spaceY = this.mHeight / 16;
        int num = 200;
        for (int i = 0; i < 17; i++) {
            //判断是否为150 和 100
            if (i == 5 || i == 10) {
                // Rows 5 and 10 are the 150 and 100 lines.
                mThinPaint.setColor(COLOR_BG_LINE_RANGE);
                canvas.drawLine(this.mLeftMargin, i * spaceY, this.mWidth - this.mRightMargin, i * spaceY, mThinPaint);
            } else {
                if (i == 16) {
                    // The last row, 40, is the baseline and uses the darker text color.
                    mThinPaint.setColor(COLOR_BG_TEXT);
                    canvas.drawLine(this.mLeftMargin, i * spaceY, this.mWidth - this.mRightMargin, i * spaceY, mThinPaint);

                } else {
                    mThinPaint.setColor(COLOR_BG_LINE_THIN);
                    canvas.drawLine(this.mLeftMargin, i * spaceY, this.mWidth - this.mRightMargin, i * spaceY, mThinPaint);

                }
            }
            //横轴坐标的计算
            if (i % 2 == 0) {
                //参数一：绘制文字；参数二：x轴缩进14；参数三：y轴决定上下文字位置偏差值；参数四：绘制使用的画笔
                canvas.drawText("" + num, this.mLeftMargin - 14, this.mTopMargin + i * spaceY + CrUI.getDensityDimen(3), rulerPaint);
            }
            num -= 10;
        }
        //绘制深色范围区域
        Paint rectPaint = new Paint();
        // The band spans rows 5 to 10, since mHeight - 6 rows is row 10, covering values 100 to
        // 150.
        rectPaint.setColor(COLOR_BG_LINE_RANGE);
        rectPaint.setAlpha(20);
        rectPaint.setAntiAlias(true);
        //参数一：left； 二：top； 三：right； 四：bottom； 五：paint
        canvas.drawRect(this.mLeftMargin, 5 * spaceY, this.mWidth - this.mRightMargin, this.mHeight - 6 * spaceY, rectPaint);
    }

    /**
     * 0-100
     */
    private void drawXAxes1(Canvas canvas) {
        //文字画笔
        Paint rulerPaint = new Paint();
        rulerPaint.setColor(COLOR_BG_TEXT);
        rulerPaint.setTextSize(CrUI.getDensityDimen(9));
        rulerPaint.setTextAlign(Paint.Align.RIGHT);
        //高度分成涂鸦
        float spaceY = this.mHeight / 11;
        int num = 100;
        for (int i = 0; i < 12; i++) {
            //最底部的线
            if (i == 11) {
                mThinPaint.setColor(COLOR_BG_TEXT);
                canvas.drawLine(this.mLeftMargin, i * spaceY, this.mWidth - this.mRightMargin, i * spaceY, mThinPaint);
            } else {
                mThinPaint.setColor(COLOR_BG_LINE_THIN);
                canvas.drawLine(this.mLeftMargin, i * spaceY, this.mWidth - this.mRightMargin, i * spaceY, mThinPaint);
            }
            //横轴坐标的计算
            if (i % 2 == 0) {
                // The label for 0 at row 10 is skipped, so the labels read 100, 80, 60, 40, 20.
                if (num != 0) {
                    //参数一：绘制文字；参数二：x轴缩进14；参数三：y轴决定上下文字位置偏差值；参数四：绘制使用的画笔
                    canvas.drawText("" + num, this.mLeftMargin - 14, this.mTopMargin + i * spaceY + CrUI.getDensityDimen(3), rulerPaint);
                }
            }
            num -= 10;
        }
    }

    /**
     * 0-200
     */
    private void drawXAxes2(Canvas canvas) {
        //文字画笔
        Paint rulerPaint = new Paint();
        rulerPaint.setColor(COLOR_BG_TEXT);
        rulerPaint.setTextSize(CrUI.getDensityDimen(9));
        rulerPaint.setTextAlign(Paint.Align.RIGHT);
        //高度分成涂鸦
        float spaceY = this.mHeight / 21;
        int num = 200;
        for (int i = 0; i < 22; i++) {
            //判断是否为110 和 40
            if (i == 9 || i == 16) {
                // Rows 9 and 16 are the 110 and 40 lines.
                mThinPaint.setColor(COLOR_BG_LINE_RANGE);
                canvas.drawLine(this.mLeftMargin, i * spaceY, this.mWidth - this.mRightMargin, i * spaceY, mThinPaint);
            }  else {
                if ( i == 21) {
                    mThinPaint.setColor(COLOR_BG_TEXT);
                    canvas.drawLine(this.mLeftMargin, i * spaceY, this.mWidth - this.mRightMargin, i * spaceY, mThinPaint);

                } else {
                    mThinPaint.setColor(COLOR_BG_LINE_THIN);
                    canvas.drawLine(this.mLeftMargin, i * spaceY, this.mWidth - this.mRightMargin, i * spaceY, mThinPaint);

                }
            }
            //横轴坐标的计算
            if (i % 2 == 0) {
                // Row 20 would read 0 and is left unlabeled.
                if (num != 0) {
                    //参数一：绘制文字；参数二：x轴缩进14；参数三：y轴决定上下文字位置偏差值；参数四：绘制使用的画笔
                    canvas.drawText("" + num, this.mLeftMargin - 14, this.mTopMargin + i * spaceY + CrUI.getDensityDimen(3), rulerPaint);
                }
            }
            num -= 10;
        }
        //绘制深色范围区域
        Paint rectPaint = new Paint();
        // The band spans row 9 to row 16 (mHeight - 5 rows), covering values 40 to 110.
        rectPaint.setColor(COLOR_BG_LINE_RANGE);
        rectPaint.setAlpha(20);
        rectPaint.setAntiAlias(true);
        //参数一：left； 二：top； 三：right； 四：bottom； 五：paint
        canvas.drawRect(this.mLeftMargin, 9 * spaceY, this.mWidth - this.mRightMargin, this.mHeight - 5 * spaceY, rectPaint);

    }

    /**
     * 背景图片和画布
     */
    private Bitmap mBgBitmap;
    /**
     * Created only by initBg. It holds the white background and, in mode 1, the time axis, so
     * those are not redrawn each frame.
     */
    private Canvas mCacheCanvas;

    /**
     * 绘制内容
     */
    void onDraw(Canvas canvas) {
        //绘制背景图片
        if (this.mBgBitmap != null) {
            // Drawn first so the grid lines drawn afterwards land on top of the background.
            canvas.drawBitmap(this.mBgBitmap, 0, 0, this.mBgPaint);
        }
        // Mode 0 redraws its full-height columns and one of three value scales every frame, chosen
        // by data type; a data type outside 0-2 leaves only the bitmap. Any other mode uses the
        // 60-200 scale, whose vertical time lines are already in the bitmap from refreshTime.
        if (mMonitorType == 0) {
            switch (mDataType) {
                case 0:
                    drawleftAxesDataType0(canvas);
                    drawXAxes0(canvas);
                    break;
                case 1:
                    drawleftAxesDataType1(canvas);
                    drawXAxes1(canvas);
                    break;
                case 2:
                    drawleftAxesDataType2(canvas);
                    drawXAxes2(canvas);
                    break;
            }
        } else {
            drawXAxes(canvas);
        }
    }
}
