package com.yy.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Formats as "yyyy-MM-dd HH:mm:ss" in the phone's time zone.
     */
    public static String formatTimeYearMonthDayHHmmss(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    /**
     * The same for a time in epoch milliseconds; null gives "".
     */
    public static String formatTimeYearMonthDayHHmmss(Long timeMillis) {
        return timeMillis == null ? "" : formatTimeYearMonthDayHHmmss(new Date(timeMillis));
    }
}
