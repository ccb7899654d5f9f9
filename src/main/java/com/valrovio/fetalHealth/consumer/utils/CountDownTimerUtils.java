package com.valrovio.fetalHealth.consumer.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "get SMS code" button. While it runs the button cannot be clicked and shows the
 * seconds left through the given format (one %d); when it ends the button gets its text back.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;
    private String mFormat;
    private CharSequence mText;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, String format) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mFormat = format;
        this.mText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setText(String.format(mFormat, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        mTextView.setText(mText);
        mTextView.setClickable(true);
    }
}
