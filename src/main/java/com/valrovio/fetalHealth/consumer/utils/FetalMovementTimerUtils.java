/*
 * Countdown timer that locks a fetal-movement button while it runs. Each tick disables clicks on
 * the layout, shows the remaining time through TimeUtil.mstomin and applies the pink palette.
 * onFinish restores the pink background, white text, the "+1" label and clickability. Counting
 * begins only when the caller calls start().
 */
package com.valrovio.fetalHealth.consumer.utils;

import android.os.CountDownTimer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.MyApplication;

public class FetalMovementTimerUtils extends CountDownTimer {

    private TextView tv_fetal_movement_count;
    private TextView mTextView;
    private String viewStr;
    private LinearLayout ll_fetal_movement;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive {@link #onTick(long)} callbacks.
     */
    public FetalMovementTimerUtils(LinearLayout ll_fetal_movement, TextView tv_fetal_movement_count, TextView mTextView,
                                   long millisInFuture, long countDownInterval, String str) {
        super(millisInFuture, countDownInterval);
        this.tv_fetal_movement_count = tv_fetal_movement_count;
        this.mTextView = mTextView;
        this.viewStr = str;
        this.ll_fetal_movement = ll_fetal_movement;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //防止重复点击
        ll_fetal_movement.setClickable(false);
        // TimeUtil.mstomin turns the remaining milliseconds into the countdown text that replaces
        // the "+1" label.
        mTextView.setText(TimeUtil.mstomin(millisUntilFinished));
        // Colors are looked up through the application's resources on every tick rather than kept
        // in fields.
        mTextView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_ff9bbb));
        ll_fetal_movement.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.color_efe3e7));
        tv_fetal_movement_count.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_ff9bbb));
    }

    @Override
    public void onFinish() {
        ll_fetal_movement.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.color_ff9bbb));
        mTextView.setText("+1");
        mTextView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
        // Clicks are re-enabled only here. CountDownTimer.cancel() skips onFinish, so a timer
        // cancelled after any tick leaves the layout unclickable.
        ll_fetal_movement.setClickable(true);
        tv_fetal_movement_count.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
    }
}
