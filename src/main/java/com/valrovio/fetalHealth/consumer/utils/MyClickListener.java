package com.valrovio.fetalHealth.consumer.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that counts taps following each other within a short interval and reports one,
 * two or three taps once the taps stop. More than three taps count as three.
 */
public class MyClickListener implements View.OnTouchListener {
    /**
     * Longest pause between two taps of one series, in ms.
     */
    private static final long TAP_INTERVAL = 300;

    private final MyClickCallBack mCallBack;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mCount;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            int count = mCount;
            mCount = 0;
            if (count == 1) {
                mCallBack.oneClick();
            } else if (count == 2) {
                mCallBack.doubleClick();
            } else if (count >= 3) {
                mCallBack.threeClick();
            }
        }
    };

    public MyClickListener(MyClickCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mCount++;
            mHandler.removeCallbacks(mReport);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            mHandler.postDelayed(mReport, TAP_INTERVAL);
        }
        return true;
    }

    /**
     * Receives the number of taps of one series.
     */
    public interface MyClickCallBack {
        void oneClick();

        void doubleClick();

        void threeClick();
    }
}
