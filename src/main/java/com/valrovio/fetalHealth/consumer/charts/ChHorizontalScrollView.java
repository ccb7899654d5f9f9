/*
 * Extends HorizontalScrollView and hands every scroll position change, new and old offsets, to one
 * optional listener.
 */
package com.valrovio.fetalHealth.consumer.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ChHorizontalScrollView extends HorizontalScrollView{
    public ChHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChHorizontalScrollView(Context context) {
        super(context);
        // Only this constructor hides the horizontal scroll bar; the constructors used for
        // inflation from layout XML keep the default.
        setHorizontalScrollBarEnabled(false);
    }

    public interface ChHorizontalScrollListener{
        void onChScrollerChanged(int l, int t, int oldl, int oldt);
    }

    private ChHorizontalScrollListener listener;

    public void setListener(ChHorizontalScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt){
        // The listener is told only after the superclass has applied the new scroll position.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null){
            listener.onChScrollerChanged(l,t,oldl,oldt);
        }
    }
}
