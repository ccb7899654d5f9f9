/*
 * Stand-in for TimePickerView of the Android-PickerView 3.x library (com.bigkoo.pickerview),
 * which no registry serves: a dialog holding a platform DatePicker, limited to the builder's
 * range, that passes the picked day (at 00:00) to the OnTimeSelectListener on confirm.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private final Builder mBuilder;
    private final DatePicker mDatePicker;
    private final AlertDialog mDialog;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
        Context context = builder.mContext;
        mDatePicker = new DatePicker(context);
        if (builder.mStartDate != null) {
            mDatePicker.setMinDate(builder.mStartDate.getTimeInMillis());
        }
        if (builder.mEndDate != null) {
            mDatePicker.setMaxDate(builder.mEndDate.getTimeInMillis());
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setView(mDatePicker)
                .setNegativeButton(builder.mCancelText, null)
                .setPositiveButton(builder.mSubmitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                        mBuilder.mListener.onTimeSelect(picked.getTime(), mDatePicker);
                    }
                });
        if (builder.mTitle != null) {
            TextView title = new TextView(context);
            int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
            title.setPadding(padding, padding, padding, 0);
            title.setGravity(Gravity.CENTER);
            title.setText(builder.mTitle);
            if (builder.mTitleSize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.mTitleSize);
            }
            dialog.setCustomTitle(title);
        }
        mDialog = dialog.create();
        mDialog.setCanceledOnTouchOutside(builder.mOutSideCancelable);
        mDialog.getWindow().setGravity(builder.mGravity);
    }

    /** Moves the picker to date, kept inside the range. */
    public void setDate(Calendar date) {
        mDatePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH));
    }

    /** Shows the dialog, with the window's show animation when animate is true. */
    public void show(boolean animate) {
        if (!animate) {
            mDialog.getWindow().setWindowAnimations(0);
        }
        mDialog.show();
        styleButton(mDialog.getButton(DialogInterface.BUTTON_NEGATIVE), mBuilder.mCancelColor);
        styleButton(mDialog.getButton(DialogInterface.BUTTON_POSITIVE), mBuilder.mSubmitColor);
    }

    private void styleButton(Button button, int color) {
        if (color != 0) {
            button.setTextColor(color);
        }
        if (mBuilder.mSubCalSize > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBuilder.mSubCalSize);
        }
    }

    public interface OnTimeSelectListener {
        /** date is the picked day at 00:00; v is the picker view. */
        void onTimeSelect(Date date, View v);
    }

    /**
     * Colours and sizes left at 0 keep the theme's look.
     */
    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private String mCancelText;
        private String mSubmitText;
        private int mCancelColor;
        private int mSubmitColor;
        private int mSubCalSize;
        private int mTitleSize;
        private String mTitle;
        private Calendar mStartDate;
        private Calendar mEndDate;
        private boolean mOutSideCancelable = true;
        private int mGravity = Gravity.CENTER;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
            mCancelText = context.getString(android.R.string.cancel);
            mSubmitText = context.getString(android.R.string.ok);
        }

        public Builder setCancelText(String text) {
            mCancelText = text;
            return this;
        }

        public Builder setCancelColor(int color) {
            mCancelColor = color;
            return this;
        }

        public Builder setSubmitText(String text) {
            mSubmitText = text;
            return this;
        }

        public Builder setSubmitColor(int color) {
            mSubmitColor = color;
            return this;
        }

        /** Text size in sp of the cancel and confirm buttons. */
        public Builder setSubCalSize(int size) {
            mSubCalSize = size;
            return this;
        }

        /** Text size in sp of the title. */
        public Builder setTitleSize(int size) {
            mTitleSize = size;
            return this;
        }

        /** Earliest and latest day that can be picked; either may be null for no limit. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            mStartDate = startDate;
            mEndDate = endDate;
            return this;
        }

        public Builder setTitleText(String title) {
            mTitle = title;
            return this;
        }

        /**
         * Which of year, month, day, hour, minute, second are shown. A platform DatePicker always
         * shows year, month and day, the only choice the callers make; other choices are ignored.
         */
        public Builder setType(boolean[] type) {
            return this;
        }

        /** Styles the real library's wheel labels; a platform DatePicker has none, so ignored. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /**
         * Styles the real library's selected wheel item; a platform DatePicker takes its colours
         * from the theme, so ignored.
         */
        public Builder setTextColorCenter(int color) {
            return this;
        }

        /** Spaces the real library's wheel rows; a platform DatePicker has no such setting. */
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        /** Whether a touch outside the dialog closes it. */
        public Builder setOutSideCancelable(boolean cancelable) {
            mOutSideCancelable = cancelable;
            return this;
        }

        /** Gravity of the dialog window on the screen. */
        public Builder gravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
