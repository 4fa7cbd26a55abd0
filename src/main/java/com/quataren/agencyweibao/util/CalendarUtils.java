package com.quataren.agencyweibao.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendars of the date widgets and tables.
 */
public class CalendarUtils {

    public static Calendar toCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static Calendar now() {
        return Calendar.getInstance();
    }

    /**
     * The date a date picker starts on: today.
     */
    public static Date defaultDate() {
        return new Date();
    }
}
