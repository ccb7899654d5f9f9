/*
 * Draws a row of 41 rounded bars that redraws itself about every 300 ms. Each onDraw builds a new
 * Paint, keeps the canvas in a field and calls one of two loops chosen by the flag set through
 * setdraw. In play mode each bar is a random stack of squares; otherwise each bar is a single
 * square at the bottom. Both loops use sizes from the last onMeasure and keep a per-bar count in
 * tops.
 */
package com.valrovio.fetalHealth.consumer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 音乐跳动的效果
 */
public class MusicDanceView extends View {
    int width;// view的宽度
    int height;// view的高度
    int danceWidth;
    int offset;// 柱子之间的间隔
    Paint paint;
    /**
     * Set at the start of each onDraw so the helper methods can draw; it is only valid during that
     * call.
     */
    Canvas canvas;
    private boolean isPlay = false;// 记录是否在播放或者暂停了
    /**
     * One count per bar; it jumps at once to a taller value and otherwise falls by one each frame.
     */
    int[] tops = new int[41];

    /**
     * Colour bands picked by how far up the column a square sits, in tenths of the maximum square
     * count.
     */
    String[] colors = new String[]{"#ff9bbb", "#ff9bbb", "#ff9bbb", "#ff9bbb", "#ff9bbb", "#ff9bbb", "#ff9bbb", "#ff9bbb", "#ff9bbb", "#ff9bbb"};

    public MusicDanceView(Context context) {
        super(context);
    }

    public MusicDanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: width 840 gives gap 840/12/10 = 7 and bar width (840 - 40*7)/41 = 13, so 41 bars
        // span 40*20 + 13 = 813, within the view.
        offset = width / 12 / 10;
        danceWidth = (width - 40 * offset) / 41;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();
        this.canvas = canvas;
        paint.setColor(Color.BLUE);
        if (isPlay) {
            drawRect();
        } else {
            initDrawRect();
        }
        // Queues the next invalidate, so onDraw runs again about every 300 ms; this loop is what
        // animates the bars.
        postInvalidateDelayed(300);

    }

    /**
     * 播放状态和不播放状态
     *
     * @param isPlay isPlay
     */
    public void setdraw(boolean isPlay) {
        // Only stores the flag; the change shows on the next scheduled frame.
        this.isPlay = isPlay;
    }

    /**
     * 播放状态下绘制随机高度的柱形
     */
    private void drawRect() {
        for (int i = 0; i <= 40; i++) {
            drawItem(i);
        }
    }

    /**
     * 先初始化图形,根据不同的位置控制图形的颜色
     */
    private void initDrawRect() {
        for (int i = 0; i <= 40; i++) {
            initDrawItem(i);
        }
    }

    private void initDrawItem(int item) {
        int leftInit = item * (danceWidth + offset);// 起点的横坐标
        int k = danceWidth / 4;
        // Square height plus gap; for a 20 px bar that is 5 + 18 = 23 px per square. A 2 px bar
        // would make it 0, so it is at least 1 for the divisions below.
        int distanceSquareHight = Math.max(k + (danceWidth - 2), 1);// 每个小方块占用的高度
        // Maximum squares that fit in the height; 230 px with 23 px per square gives 10.
        int a = height / distanceSquareHight;// 这就是上面最多放多少个矩形
        // Runs once with l = 0, so the idle bar is one square at the bottom edge.
        for (int l = 0; l < 1; l++) {// 开始画一个柱形图，l是其中方块的索引
            RectF rectF = null;
            double c = (float) l / a;
            if (c < 0.1) {
                paint.setColor(Color.parseColor(colors[0]));
            } else if (c < 0.2) {
                paint.setColor(Color.parseColor(colors[1]));
            } else if (c < 0.3) {
                paint.setColor(Color.parseColor(colors[2]));
            } else if (c < 0.4) {
                paint.setColor(Color.parseColor(colors[3]));
            } else if (c < 0.5) {
                paint.setColor(Color.parseColor(colors[4]));
            } else if (c < 0.6) {
                paint.setColor(Color.parseColor(colors[5]));
            } else if (c < 0.7) {
                paint.setColor(Color.parseColor(colors[6]));
            } else if (c < 0.8) {
                paint.setColor(Color.parseColor(colors[7]));
            } else if (c < 0.9) {
                paint.setColor(Color.parseColor(colors[8]));
            } else {
                paint.setColor(Color.parseColor(colors[9]));
            }
            // Square l sits distanceSquareHight*l above the bottom and is danceWidth - 2 tall;
            // with a 230 px height and a 20 px bar, square 0 spans 212..230.
            rectF = new RectF(leftInit, height
                    - distanceSquareHight * l - (danceWidth - 2), leftInit
                    + danceWidth, height - distanceSquareHight * l);
            canvas.drawRoundRect(rectF, 5, 5, paint);// 绘制圆角矩形
        }
        // In idle mode the count decays by one per frame down to a floor of 1.
        if (1 >= tops[item]) {
            tops[item] = 1;
        } else {
            tops[item] -= 1;
        }
    }

    /**
     * 根据位置的不同来控制不同的矩形
     */
    private void drawItem(int item) {
        int leftInit = item * (danceWidth + offset);// 起点的横坐标
        double b = Math.random();

        int k = danceWidth / 4;
        int distanceSquareHight = Math.max(k + (danceWidth - 2), 1);// 每个小方块占用的高度
        int a = height / distanceSquareHight;// 这就是上面最多放多少个矩形

        // Example: height 230, b 0.5, 23 px per square gives 115 / 23 = 5 squares; any b below 0.1
        // gives none.
        int top = (int) (height * b) / distanceSquareHight;

        for (int l = 0; l < top; l++) {// 开始画一个柱形图，l是其中方块的索引
            RectF rectF = null;
            // Example: a = 10 and l = 4 give about 0.4, which fails c < 0.4 and passes c < 0.5, so
            // colors[4] is used.
            double c = (float) l / a;// 从底部到顶部，颜色会顺序累加
            if (c < 0.1) {
                paint.setColor(Color.parseColor(colors[0]));
            } else if (c < 0.2) {
                paint.setColor(Color.parseColor(colors[1]));
            } else if (c < 0.3) {
                paint.setColor(Color.parseColor(colors[2]));
            } else if (c < 0.4) {
                paint.setColor(Color.parseColor(colors[3]));
            } else if (c < 0.5) {
                paint.setColor(Color.parseColor(colors[4]));
            } else if (c < 0.6) {
                paint.setColor(Color.parseColor(colors[5]));
            } else if (c < 0.7) {
                paint.setColor(Color.parseColor(colors[6]));
            } else if (c < 0.8) {
                paint.setColor(Color.parseColor(colors[7]));
            } else if (c < 0.9) {
                paint.setColor(Color.parseColor(colors[8]));
            } else {
                paint.setColor(Color.parseColor(colors[9]));
            }
            rectF = new RectF(leftInit, height
                    - distanceSquareHight * l - (danceWidth - 2), leftInit
                    + danceWidth, height - distanceSquareHight * l);
            canvas.drawRoundRect(rectF, 5, 5, paint);// 绘制圆角矩形
        }
        // A taller frame raises the count at once; a shorter one lets it fall by one.
        if (top >= tops[item]) {
            tops[item] = top;
        } else {
            tops[item] -= 1;
        }
    }
}
