/*
 * Empty view that draws nothing and only takes the width of the data, so the enclosing horizontal
 * scroller has a range to scroll over; setDataWidth stores that width and requests a new layout.
 */
package com.valrovio.fetalHealth.consumer.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class ChScrollGestureView extends View{
    private double dataWidth;

    public ChScrollGestureView(Context context) {
        super(context);
    }

    public void setDataWidth(double width){
        this.dataWidth = width;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        // Without a positive width it takes the offered width, so it fills the scroller and leaves
        // nothing to scroll.
        if (dataWidth > 0){
            this.setMeasuredDimension((int)(Math.round(dataWidth)), hSize);
        }else{
            int wSize = MeasureSpec.getSize(widthMeasureSpec);
            this.setMeasuredDimension(wSize, hSize);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
