/*
 * Day helpers in the device's default time zone: the midnight timestamp of today, and yyyy-MM-dd
 * text for now or for any millis.
 */
package com.quataren.agencyweibao.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 今天零点的时间戳（毫秒）
     */
    public static long getTodayZero() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY, not HOUR, so afternoon times also drop to 0:00. Minutes, seconds and
        // milliseconds are cleared too.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 今天的日期，yyyy-MM-dd
     */
    public static String getDay() {
        return getDay(System.currentTimeMillis());
    }

    /**
     * 时间戳对应的日期，yyyy-MM-dd
     */
    public static String getDay(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
