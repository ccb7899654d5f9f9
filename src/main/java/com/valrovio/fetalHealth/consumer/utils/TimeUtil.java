package com.valrovio.fetalHealth.consumer.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between epoch milliseconds, dates and text, in the device's time zone. Patterns are
 * SimpleDateFormat patterns such as "yyyy-MM-dd".
 */
public class TimeUtil {
    /**
     * 86,400,000 ms, a fixed day length.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Epoch milliseconds as text in the pattern.
     */
    public static String stampToDate(long stamp, String pattern) {
        // A new SimpleDateFormat on each call, because one instance must not be shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(stamp));
    }

    /**
     * Epoch milliseconds of text in the pattern; 0 when the text is empty or does not match.
     */
    public static long dateToStampLong(String date, String pattern) {
        Date d = getDateFormat(date, pattern);
        // Callers take 0 as "no date", so a date that falls exactly on the epoch reads the same as
        // a failure.
        return d == null ? 0 : d.getTime();
    }

    /**
     * Date of text in the pattern; null when the text is empty or does not match.
     */
    public static Date getDateFormat(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            // Lenient by default: "2020-13-01" as "yyyy-MM-dd" rolls over to 2021-01-01. Text
            // after a match is ignored.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * Epoch milliseconds of 00:00:00.000 today.
     */
    public static long getTodayStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Epoch milliseconds of 23:59:59.999 on a "yyyy-MM-dd" day; 0 when the text is not such a
     * day.
     */
    public static long getDayEndTime(String date) {
        long start = dateToStampLong(date, "yyyy-MM-dd");
        // Example: "2020-03-05" gives that day's local midnight plus 86,399,999 ms.
        return start == 0 ? 0 : start + DAY - 1;
    }

    public static boolean isToday(long stamp) {
        long start = getTodayStartTime();
        // Half-open, so the first millisecond of tomorrow is not today.
        return stamp >= start && stamp < start + DAY;
    }

    /**
     * Full years from a birth time (epoch milliseconds as text) to today.
     */
    public static int getAge(String birthStamp) {
        Calendar birth = Calendar.getInstance();
        // Throws NumberFormatException when the text is not a whole number.
        birth.setTimeInMillis(Long.parseLong(birthStamp));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // One year less while this year's day of year is still before the birth day of year, e.g.
        // day 150 against a birth on day 200.
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    /**
     * Milliseconds as "mm:ss", rounded up to whole seconds.
     */
    public static String mstomin(long millis) {
        // Rounds up: 1 ms gives "00:01" and 61,000 gives "01:01". Minutes do not wrap, so
        // 3,600,000 gives "60:00".
        long seconds = (millis + 999) / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Seconds as "HH:mm:ss".
     */
    public static String secondToTime(long seconds) {
        // Example: 3,725 gives "01:02:05". Hours above 99 print with more digits.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
