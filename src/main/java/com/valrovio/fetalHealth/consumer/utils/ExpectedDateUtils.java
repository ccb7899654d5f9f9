/*
 * Works out how far a pregnancy has gone from an expected date in "yyyy-MM-dd" form. Most methods
 * parse that date through TimeUtil, step back 280 days to a start stamp, and count whole days from
 * it to the start of today or to a given report time. Weeks are that count divided by 7, and days
 * are the remainder. The week number picks a height or weight label from fixed tables, and also
 * yields a "MM.dd-MM.dd" date range that isCurrentInspection parses back and checks against the
 * clock. The methods share no state.
 */
package com.valrovio.fetalHealth.consumer.utils;

import android.text.TextUtils;

import java.util.Calendar;

public class ExpectedDateUtils {

    /**
     * Builds a label of weeks and leftover days since the start stamp: with today 100 days past
     * it, total is 100, giving week 14 and day 2, so the result is "孕14周2天".
     */
    public static String getWeek(String expectedDate) {
        long expectedDateStamp = TimeUtil.dateToStampLong(expectedDate, "yyyy-MM-dd");
        // This is 280 days in milliseconds; the int product 280*24*60*60 stays in range before the
        // long multiply, so it does not overflow.
        expectedDateStamp = expectedDateStamp - 280 * 24 * 60 * 60 * 1000L;
        // Whole days elapsed, truncated. Before the start stamp the difference is negative, and
        // Java division truncates toward zero, so both week and remainder can come out negative.
        int total = (int) ((TimeUtil.getTodayStartTime() - expectedDateStamp) / (24 * 60 * 60 * 1000L));
        int week = total / 7;
        return "孕" + week + "周" + total % 7 + "天";
    }

    /**
     * Uses the same day count as getWeek but keeps only the whole weeks, so 100 days gives 14.
     */
    public static int getPregnantWeek(String expectedDate) {
        long expectedDateStamp = TimeUtil.dateToStampLong(expectedDate, "yyyy-MM-dd");
        expectedDateStamp = expectedDateStamp - 280 * 24 * 60 * 60 * 1000L;
        int week = (int) ((TimeUtil.getTodayStartTime() - expectedDateStamp) / (24 * 60 * 60 * 1000L)) / 7;
        return week;
    }

    /**
     * Returns the remainder of the day count after whole weeks, 0 to 6 for dates past the start,
     * so 100 days gives 2.
     */
    public static int getPregnantDay(String expectedDate) {
        long expectedDateStamp = TimeUtil.dateToStampLong(expectedDate, "yyyy-MM-dd");
        expectedDateStamp = expectedDateStamp - 280 * 24 * 60 * 60 * 1000L;
        int day = (int) ((TimeUtil.getTodayStartTime() - expectedDateStamp) / (24 * 60 * 60 * 1000L)) % 7;
        return day;
    }

    /**
     * Returns the raw day count; getBabyHeight and getBabyWeight divide it by 7 to get their week.
     */
    public static int getDay(String expectedDate) {
        long expectedDateStamp = TimeUtil.dateToStampLong(expectedDate, "yyyy-MM-dd");
        expectedDateStamp = expectedDateStamp - 280 * 24 * 60 * 60 * 1000L;
        int total = (int) ((TimeUtil.getTodayStartTime() - expectedDateStamp) / (24 * 60 * 60 * 1000L));
        return total;
    }

    /**
     * Days left until the expected date, found as 280 minus the days elapsed: 100 elapsed gives
     * 180, and the result turns negative once today is past the expected date.
     */
    public static int getBornDay(String expectedDate) {
        long expectedDateStamp = TimeUtil.dateToStampLong(expectedDate, "yyyy-MM-dd");
        expectedDateStamp = expectedDateStamp - 280 * 24 * 60 * 60 * 1000L;
        int total = ((int) ((TimeUtil.getTodayStartTime() - expectedDateStamp) / (24 * 60 * 60 * 1000L)));
        return 280 - total;
    }

    /**
     * 获取产检时间
     */
    public static String getInspectionDate(int number, String expectedDate) {
        // TextUtils.isEmpty is true for both null and "", so either input returns an empty range
        // string.
        if (TextUtils.isEmpty(expectedDate)) {
            return "";
        }
        long expectedDateStamp = TimeUtil.dateToStampLong(expectedDate, "yyyy-MM-dd");
        expectedDateStamp = expectedDateStamp - 280 * 24 * 60 * 60 * 1000L;
        // Week n spans days (n-1)*7+1 through n*7 after the start stamp: for n=1 that is days 1 to
        // 7, and for n=12 it is days 78 to 84.
        long weekStartStamp = expectedDateStamp + ((number - 1) * 7 + 1) * (24 * 60 * 60 * 1000L);   //某周的开始时间戳
        long weekEndStamp = expectedDateStamp + (number * 7) * (24 * 60 * 60 * 1000L);    //某周的结束时间戳
        // Both ends are printed as "MM-dd" with the dash swapped for a dot, then joined with "-",
        // giving the "MM.dd-MM.dd" form that isCurrentInspection slices by fixed positions.
        return TimeUtil.stampToDate(weekStartStamp, "MM-dd").replace("-", ".") + "-" + TimeUtil.stampToDate(weekEndStamp, "MM-dd").replace("-", ".");
    }

    /**
     * 判断该产检是否为当前产检
     */
    public static boolean isCurrentInspection(String inspectionDate) {
        if (TextUtils.isEmpty(inspectionDate)) {
            return false;
        }
        // The calendar supplies only the current year; the present moment is read from
        // System.currentTimeMillis below.
        Calendar calendar = Calendar.getInstance();
        // Expects the "MM.dd-MM.dd" form built by getInspectionDate: chars 0-4 are the start, 6-10
        // the end. Both dates take the current year, so a range that crosses New Year puts the end
        // before the start.
        long weekStartStamp = TimeUtil.dateToStampLong(calendar.get(Calendar.YEAR) + "-" + inspectionDate.substring(0, 5).replace(".", "-"), "yyyy-MM-dd");
        long weekEndStamp = TimeUtil.getDayEndTime(calendar.get(Calendar.YEAR) + "-" + inspectionDate.substring(6, 11).replace(".", "-"));
        // The end is exclusive, and it comes from getDayEndTime, so the last day of the range
        // counts in full. A range across New Year holds the days from its start or up to its end.
        if (weekEndStamp < weekStartStamp) {
            return System.currentTimeMillis() >= weekStartStamp || System.currentTimeMillis() < weekEndStamp;
        }
        // For an ordinary range the result is true from the start of the first day up to the end
        // stamp.
        if (System.currentTimeMillis() >= weekStartStamp && System.currentTimeMillis() < weekEndStamp) {
            return true;
        }
        return false;
    }

    public static String getBabyHeight(String expectedDate) {
        String bodyHeight = "--";
        // The week is whole days over 7. Any week outside 8 to 42, including negative weeks before
        // the start, matches no case and keeps "--".
        int week = getDay(expectedDate) / 7;
        switch (week) {
            case 8:
                bodyHeight = "2cm";
                break;
            case 9:
                bodyHeight = "2.5cm";
                break;
            case 10:
                bodyHeight = "4cm";
                break;
            case 11:
                bodyHeight = "4-6cm";
                break;
            case 12:
                bodyHeight = "6.5cm";
                break;
            case 13:
                bodyHeight = "7.5-9cm";
                break;
            case 14:
                bodyHeight = "7.5-10cm";
                break;
            case 15:
            case 16:
                bodyHeight = "12cm";
                break;
            case 17:
                bodyHeight = "13cm";
                break;
            case 18:
                bodyHeight = "14cm";
                break;
            case 19:
                bodyHeight = "15cm";
                break;
            case 20:
                bodyHeight = "17cm";
                break;
            case 21:
                bodyHeight = "18cm";
                break;
            case 22:
                bodyHeight = "19cm";
                break;
            case 23:
                bodyHeight = "20cm";
                break;
            case 24:
                bodyHeight = "25cm";
                break;
            case 25:
                bodyHeight = "30cm";
                break;
            case 26:
                bodyHeight = "34cm";
                break;
            case 27:
                bodyHeight = "38cm";
                break;
            case 28:
                bodyHeight = "42cm";
                break;
            case 29:
                bodyHeight = "43cm";
                break;
            case 30:
                bodyHeight = "44cm";
                break;
            case 31:
                bodyHeight = "44.5cm";
                break;
            case 32:
                bodyHeight = "45cm";
                break;
            case 33:
                bodyHeight = "48cm";
                break;
            case 34:
                bodyHeight = "49cm";
                break;
            case 35:
                bodyHeight = "50cm";
                break;
            case 36:
            case 37:
                bodyHeight = "51cm";
                break;
            case 38:
                bodyHeight = "52cm";
                break;
            case 39:
                bodyHeight = "53cm";
                break;
            case 40:
            case 41:
            case 42:
                bodyHeight = "53.2cm";
                break;

        }
        return bodyHeight;
    }

    public static String getBabyWeight(String expectedDate) {
        String babyWeight = "--";
        // Uses the same week and range as getBabyHeight. Several late weeks share one label, and
        // weeks 39 to 42 all give "3.2-3.4kg".
        int week = getDay(expectedDate) / 7;
        switch (week) {
            case 8:
                babyWeight = "1g";
                break;
            case 9:
                babyWeight = "2g";
                break;
            case 10:
                babyWeight = "10g";
                break;
            case 11:
                babyWeight = "14g";
                break;
            case 12:
                babyWeight = "16g";
                break;
            case 13:
                babyWeight = "20g";
                break;
            case 14:
                babyWeight = "28g";
                break;
            case 15:
                babyWeight = "50g";
                break;
            case 16:
                babyWeight = "150g";
                break;
            case 17:
                babyWeight = "150-200g";
                break;
            case 18:
                babyWeight = "200g";
                break;
            case 19:
                babyWeight = "200-250g";
                break;
            case 20:
                babyWeight = "280g";
                break;
            case 21:
                babyWeight = "300-350g";
                break;
            case 22:
                babyWeight = "350g";
                break;
            case 23:
                babyWeight = "400g";
                break;
            case 24:
                babyWeight = "500g";
                break;
            case 25:
                babyWeight = "600g";
                break;
            case 26:
                babyWeight = "800g";
                break;
            case 27:
                babyWeight = "900g";
                break;
            case 28:
                babyWeight = "1.2kg";
                break;
            case 29:
                babyWeight = "1.3kg";
                break;
            case 30:
                babyWeight = "1.5kg";
                break;
            case 31:
            case 32:
                babyWeight = "2kg";
                break;
            case 33:
                babyWeight = "2.2kg";
                break;
            case 34:
                babyWeight = "2.3kg";
                break;
            case 35:
                babyWeight = "2.5kg";
                break;
            case 36:
                babyWeight = "2.8kg";
                break;
            case 37:
                babyWeight = "3kg";
                break;
            case 38:
                babyWeight = "3.2kg";
                break;
            case 39:
            case 40:
            case 41:
            case 42:
                babyWeight = "3.2-3.4kg";
                break;

        }
        return babyWeight;
    }

    /**
     * 获取报告的孕周
     */
    public static String getReportWeek(String expectedDate, long reportTime) {
        long expectedDateStamp = TimeUtil.dateToStampLong(expectedDate, "yyyy-MM-dd");
        expectedDateStamp = expectedDateStamp - 280 * 24 * 60 * 60 * 1000L;
        // Counts from the report time itself, not from the start of its day, so elapsed days are
        // truncated at the report's time of day: a report 90 days and some hours after the start
        // gives "12 周".
        int total = (int) ((reportTime - expectedDateStamp) / (24 * 60 * 60 * 1000L));
        int week = total / 7;
        return week + " 周";
    }

    /**
     * 获取报告的孕天
     */
    public static String getReportDay(String expectedDate, long reportTime) {
        long expectedDateStamp = TimeUtil.dateToStampLong(expectedDate, "yyyy-MM-dd");
        expectedDateStamp = expectedDateStamp - 280 * 24 * 60 * 60 * 1000L;
        // Uses the same day count as getReportWeek but keeps the remainder, so 90 days gives "6
        // 天".
        int total = (int) ((reportTime - expectedDateStamp) / (24 * 60 * 60 * 1000L));
        int day = total % 7;
        return day + " 天";
    }
}
