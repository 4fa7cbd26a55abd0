package com.quataren.agencyweibao.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendars of the date widgets and tables.
 */
public class CalendarUtils {

    public static Calendar toCalendar(long millis) {
        // Uses the device's default time zone.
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

    /**
     * The same day of the month before (the month tab's fallback).
     */
    public static Date previousMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar clamps the day: from the 31st into a 30-day month this gives the 30th.
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }
}
