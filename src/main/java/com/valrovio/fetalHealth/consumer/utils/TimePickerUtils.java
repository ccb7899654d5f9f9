/*
 * Shows a centred date picker limited to a start and end Calendar, and formats dates as
 * year-month-day text. showTimeSelector always shows year and month, shows the day column only
 * when isday is true, and preselects the given date string when it parses. getTime produces
 * strings in the same dash-separated form the selector reads.
 */
package com.valrovio.fetalHealth.consumer.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;

import com.bigkoo.pickerview.TimePickerView;
import com.valrovio.fetalHealth.consumer.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickerUtils {

    private static final String TAG = TimePickerUtils.class.getSimpleName();
    public static void showTimeSelector(Calendar start,  Calendar end, boolean isday,  String title, Context context, TimePickerView.OnTimeSelectListener onTimeSelectListener, String date) {
        Log.d(TAG, "date:" + date);

        TimePickerView pvTime = new TimePickerView.Builder(context, onTimeSelectListener)
                .setCancelText(context.getString(R.string.common_cancel))
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitText(context.getString(R.string.common_confirm))
                .setSubmitColor(Color.parseColor("#ff7566"))
                .setSubCalSize(14)
                .setTitleSize(14)
                .setRangDate(start,end)
                .setTitleText(title)
                 //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, isday, false, false, false})
                .isCenterLabel(false)
                .setTextColorCenter(Color.BLACK)
                .setLineSpacingMultiplier(3.5f)
                .setOutSideCancelable(false)
                .gravity(Gravity.CENTER)
                .build();
        // A null date makes split throw; the exception is caught and fields stays null, so the
        // picker opens without a preselected date.
        String[] fields = null;
        try {
            fields = date.split("-");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (fields != null && fields.length == 3) {
            Calendar selectedDate = Calendar.getInstance();
            try {
                // The string's month is 1-based while Calendar months start at 0, hence the minus
                // one; a non-numeric part skips preselection, but the picker is still shown.
                selectedDate.set(Integer.parseInt(fields[0]), Integer.parseInt(fields[1]) - 1,
                        Integer.parseInt(fields[2]));
                pvTime.setDate(selectedDate);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        pvTime.show(true);
    }

    public static String getTime(Date date) {//可根据需要自行截取数据显示
        // The pattern matches the three dash-separated fields showTimeSelector expects.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
