/*
 * Thin wrappers over SimpleDateFormat with Locale.CHINA in the default time zone. Each call builds
 * a new formatter, so no SimpleDateFormat instance is shared between threads.
 */
package com.quataren.agencyweibao.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses the times of the date widgets and tables.
 */
public class DateFormatUtils {
    public static final String FULL = "yyyy-MM-dd HH:mm:ss";

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatNow(String pattern) {
        return format(new Date(), pattern);
    }

    public static String formatCalendar(Calendar calendar, String pattern) {
        return format(calendar.getTime(), pattern);
    }

    public static String formatFull(long millis) {
        return format(new Date(millis), FULL);
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * The text must start with a match for the pattern: "12:30" with "yyyy-MM-dd" throws, while
     * trailing text after a match is ignored.
     */
    public static long parseMillis(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            // Rethrows the checked ParseException as an unchecked exception that carries the text,
            // so callers need no try block.
            throw new IllegalArgumentException(text, e);
        }
    }

    public static Calendar parseCalendar(String text, String pattern) {
        // Goes through millis, so the calendar uses the default time zone.
        return CalendarUtils.toCalendar(parseMillis(text, pattern));
    }
}
