/*
 * Draws a value trace and fetal-movement icons into a cached bitmap, then copies that bitmap to
 * the view canvas. initSize must run first to create the bitmap and its canvas. addData supplies
 * the points, movement times, mode and time scale, and each onDraw clears the cache and redraws
 * everything from those. Timestamps are shifted by the visible start time and turned into x with a
 * pixels-per-millisecond factor. y uses one of three value mappings chosen by monitor mode and
 * data type, and consecutive points are joined only when they are close in time and moving
 * forward.
 */
package com.valrovio.fetalHealth.consumer.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Pair;

import com.valrovio.fetalHealth.consumer.R;

import java.util.List;

/**
 * @description 线条渲染
 */

public class ChRawLineRenderer {
    //上下文
    private Context mContext;
    //曲线画笔
    private Paint mLinePaint;
    private Paint mClearPaint;
    //绘制线条所用的颜色
    public static final int COLOR_LINE = 0xff83befd;
    //胎动
    private List<Long> mFtalMovmentLst;
    //数据列表
    private List<Pair<Long,Integer>> mPartList;
    //控件的宽
    private float mWidth;
    //控件的高
    private float mHeight;
    //数据最大值
    private float mMaxValue;
    //屏幕X轴显示的点数
    private int mCount;
    //临时存储上个位置的 X,Y
    private float mPreX;
    private float mPreY;
    //每毫秒对应的像素
    private float mPointSpace ;

    private int mLeftMargin;
    private int mRightMargin;
    private int mTopMargin;
    private int mBottomMargin;
    //图形缓存
    Bitmap mBitmap;
    private Long mVisibleTime;
    //间隔
    private float interval;
    private int mMonitorType;
    private int mDataType;
    //胎心画布
    Canvas mCacheCanvas;

    ChRawLineRenderer(Context context, int mLeftMargin, int mRightMargin, int mTopMargin, int mBottomMargin) {
        this.mContext = context;
        this.mLeftMargin =  mLeftMargin;
        this.mRightMargin = mRightMargin;
        this.mTopMargin = mTopMargin;
        this.mBottomMargin = mBottomMargin;
        this.init();
    }

    /**
     * 初始化
     */
    private void init() {
        //初始化线画笔
        this.mLinePaint = new Paint();
        this.mLinePaint.setColor(COLOR_LINE);
        this.mLinePaint.setAntiAlias(true);
        this.mLinePaint.setDither(true);
        this.mLinePaint.setStyle(Paint.Style.STROKE);
        this.mLinePaint.setStrokeWidth(2);
        PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        // Drawing with this CLEAR xfermode paint erases the cached bitmap to transparent.
        mClearPaint = new Paint();
        mClearPaint.setXfermode(clearMode);
    }

    /**
     * 初始化宽高和数据最大值
     */
    public void initSize(int width, int height, int count, float maxValue) {
        this.mWidth = width;
        this.mHeight = height;
        this.mCount = count;
        this.mMaxValue = maxValue;
        // Both sizes must be positive for createBitmap; each call replaces the previous bitmap and
        // canvas.
        mBitmap = Bitmap.createBitmap((int)mWidth, (int)mHeight, Bitmap.Config.ARGB_8888);
        mCacheCanvas = new Canvas(mBitmap);
    }
    /**
     * 添加图形和数据
     */
    public void addData(List<Pair<Long,Integer>> partList,List<Long> ftalMovmentLst,int monitorType,int dataType,long sepTime,long visibleTime) {
        this.mVisibleTime = visibleTime;
        this.mPartList = partList;
        this.mFtalMovmentLst = ftalMovmentLst;
        this.mMonitorType = monitorType;
        this.mDataType = dataType;
        // 监测模式1且时长不足10分钟时按实际时长铺满
        if(sepTime < 10 * 60 * 1000 && this.mMonitorType == 1){
            // In mode 1, a session under ten minutes is stretched across the plot width. For
            // example, a 600 px plot and 300000 ms give 0.002 px per ms. The division is done in
            // float, so a zero sepTime yields an infinite scale rather than an exception.
            this.mPointSpace = (this.mWidth - this.mLeftMargin - this.mRightMargin) / sepTime;
        } else {
            //距离像素
            // 默认间隔是10分钟 600 000
            this.mPointSpace = (this.mWidth - this.mLeftMargin - this.mRightMargin) / (10 * 60 * 1000);
        }
        // Gaps of 5 seconds or more break the line. At 0.001 px/ms (600 px per 10 minutes) that
        // threshold is 5 px. This must be computed after mPointSpace is set.
        interval  = getInterval(5 * 1000);
    }
    /**
     * 绘制线条
     */
    private void drawPath(Canvas cacheCanvas) {
        if(mPartList == null || mPartList.size() <= 0 || mWidth <= 0){
            return;
        }
        // Reset so the first accepted point of each frame starts a new segment instead of joining
        // the last point of the previous frame.
        mPreX = -1;
        mPreY = -1;
        for(int i = 0;i<mPartList.size();i++){
            //跳过负时间和超出50-200范围的值
            if(mPartList.get(i).first >= 0 && mPartList.get(i).second >= 50 && mPartList.get(i).second <= 200){
                // The filter checks the raw timestamp; x is then measured from mVisibleTime, the
                // left edge of the window.
                drawPart(cacheCanvas,new Pair<>(mPartList.get(i).first - this.mVisibleTime,mPartList.get(i).second));
            }
        }
    }

    private void drawGongsuoPath(Canvas cacheCanvas) {
        if(mPartList == null || mPartList.size() <= 0 || mWidth <= 0){
            return;
        }
        mPreX = -1;
        mPreY = -1;
        for(int i = 0;i<mPartList.size();i++){
            // Accepts any non-negative value with no upper limit, unlike the 50-200 filter in
            // drawPath.
            if(mPartList.get(i).first >= 0 && mPartList.get(i).second >= 0){
                drawPart(cacheCanvas,new Pair<>(mPartList.get(i).first - this.mVisibleTime,mPartList.get(i).second));
            }
        }
    }

    private void drawBitmap(Canvas cacheCanvas){
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.fetal_movement);
        int bitmapHeight = bitmap.getHeight();
        if(mFtalMovmentLst != null && mFtalMovmentLst.size() >0){
            for(long ti:mFtalMovmentLst){
                // Each icon's left edge sits at its event's x, and its bottom rests on the view
                // bottom.
                cacheCanvas.drawBitmap(bitmap,getX(ti - this.mVisibleTime),this.mHeight - bitmapHeight,null);
            }
        }
    }
    /**
     * 单个坐标绘制
     */
    private void drawPart(Canvas cacheCanvas, Pair<Long, Integer> part) {
        //根据时间戳获取X值
        float x = getX(part.first);
        //根据数据值和最大值确定Y的位置
        float y;
        // Mode 1 maps 60..max inside the margins, mode 0 with data type 0 maps 50..max over the
        // full height, and every other case maps 0..max.
        if (mMonitorType == 1) {
            y = getFetalY(part.second);
        }  else {
            if(mDataType == 0){
                y = getfetal_heartY(part.second);
            } else {
                y = getY(part.second);
            }
        }
        // -1 marks that no previous point exists yet, so the first point only sets the start of a
        // segment.
        if (mPreX == -1) {
            mPreX = x;
            mPreY = y;
        } else {
            //间隔过大或时间倒退时不连线
            if(x - mPreX >= interval || x - mPreX < 0){
                // For example, at 0.001 px/ms, points 3 s apart are 3 px apart and get joined.
                // Points 6 s apart are 6 px apart, which reaches the 5 px interval, so a new
                // segment starts.
                mPreX = x;
                mPreY = y;
                return;
            }
            //绘制点到点的线条
            cacheCanvas.drawLine(mPreX, mPreY, x, y, this.mLinePaint);
            mPreX = x;
            mPreY = y;
        }
    }

    /**
     * 绘制内容
     */
    void onDraw(Canvas canvas) {
        //清空画布
        mCacheCanvas.drawPaint(mClearPaint);
        // Data types 1 and 2 share drawGongsuoPath; any other type draws no trace, only the
        // movement icons.
        if (mMonitorType == 0) {
            //只有数据类型0的绘制方式和其他数据不一样
            switch (mDataType) {
                case 0:
                    drawPath(mCacheCanvas);
                    break;
                case 1:
                    drawGongsuoPath(mCacheCanvas);
                    break;
                case 2:
                    drawGongsuoPath(mCacheCanvas);
                    break;
            }
        } else {
            //绘制线条
            drawPath(mCacheCanvas);
        }
        //绘制胎动图标
        drawBitmap(mCacheCanvas);
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    /**
     * 根据时间包戳获取X轴坐标的值
     */
    public float getX(long timestamp) {
        return mLeftMargin + timestamp * mPointSpace;
    }

    /**
     * 时间点间距
     */
    private float getInterval(long value) {
        return value * mPointSpace;
    }

    /**
     * 根据最大值和当前值计算Y轴坐标
     */
    private float getY(int value) {
        return  (mMaxValue - value)*mHeight/mMaxValue;
    }

    /**
     *  数据类型0的Y轴，下限50
     */
    private float getfetal_heartY(int value) {
        // With max 200 and height 320, a value of 200 maps to 0 and a value of 50 maps to 150 *
        // 320 / 150 = 320, the bottom edge.
        return (mMaxValue - value) * mHeight / (mMaxValue - 50);
    }

    /**
     *  监测模式1的Y轴，下限60，考虑上下边距
     */
    private float getFetalY(int value){
        // With max 200, height 400 and margins of 20, a value of 200 maps to 20, a value of 60
        // maps to 380, and a value of 130 maps to 20 + 70 * 360 / 140 = 200.
        return mTopMargin + (mMaxValue - value) * (mHeight - mTopMargin - mBottomMargin ) / (mMaxValue - 60);
    }
}
