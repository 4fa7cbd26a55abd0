/*
 * Lets the user pick a date, and optionally a time, with the platform DatePickerDialog and
 * TimePickerDialog, then writes the result into the view. pickTime builds one Calendar from the
 * view tag or the passed time. Both dialog listeners mutate that same Calendar, so the date chosen
 * first carries into the time step. When thisDay is on, a date other than the Calendar's own day
 * is refused with a toast. The final millis go to the text, the tag and the listener, in that
 * order.
 */
package com.quataren.agencyweibao.widget.date;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

import com.quataren.agencyweibao.util.ToastUtil;
import com.quataren.agencyweibao.util.CalendarUtils;
import com.quataren.agencyweibao.util.DateFormatUtils;

/**
 * 日期选择，dialog
 */
public class DateText extends TimeView {

    public DateText(Context context) {
        super(context);
    }

    public DateText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void pickTime(Long time, final String format, final boolean full) {
        Object tag = getTag();
        // final so both anonymous listeners can capture and share it; each pickTime call makes a
        // fresh Calendar.
        final Calendar calendar = CalendarUtils.toCalendar(Long.parseLong(String.valueOf(tag == null ? time : tag)));

        TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Runs only after the date step, on the Calendar that already holds the chosen
                // day.
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);

                setText(DateFormatUtils.formatCalendar(calendar, format));
                setTag(calendar.getTimeInMillis());

                if (listener != null) {
                    // 已经选择
                    listener.onTimeChanged(DateText.this, calendar.getTimeInMillis());
                }
            }
        };
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // 年、月、日必须与当前日期一致
                if (isThisDay()) {
                    // The reference day is the Calendar's, meaning the tagged time or the current
                    // time when untagged. A refused pick returns before any field is set, so the
                    // view keeps its old text and tag.
                    if (calendar.get(Calendar.YEAR) != year) {
                        ToastUtil.showShort(getContext(), "请选择当天的日期");
                        return;
                    }
                    // DatePicker and Calendar both count months from zero, so MONTH compares
                    // directly.
                    if (calendar.get(Calendar.MONTH) != month) {
                        ToastUtil.showShort(getContext(), "请选择当天的日期");
                        return;
                    }
                    if (calendar.get(Calendar.DAY_OF_MONTH) != dayOfMonth) {
                        ToastUtil.showShort(getContext(), "请选择当天的日期");
                        return;
                    }
                }

                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // The time step runs when full is true or the format carries hours, e.g.
                // "yyyy-MM-dd HH". Otherwise the date is written now, and hour, minute and second
                // stay as the Calendar held them.
                if (full || isFullFormat(format)) {
                    // This is a 24-hour dialog seeded with the Calendar's hour and minute. It
                    // never touches seconds, so they keep their starting value.
                    TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), onTimeSetListener, calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE), true);
                    timePickerDialog.show();
                } else {
                    setText(DateFormatUtils.formatCalendar(calendar, format));
                    setTag(calendar.getTimeInMillis());

                    if (listener != null) {
                        // 已经选择
                        listener.onTimeChanged(DateText.this, calendar.getTimeInMillis());
                    }
                }
            }
        };

        // The dialog opens on the Calendar's day; cancelling it calls neither listener, leaving
        // text and tag unchanged.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), onDateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * The listener runs once a date is picked (after the text and the tag are set).
     */
    public void setOnDateClickListener(final View.OnClickListener l) {
        // TimeView holds a single listener, so this replaces any earlier setOnTimeListener; the
        // click receives the TimeView itself.
        setOnTimeListener(new OnTimeChangeListener() {
            @Override
            public void onTimeChanged(TimeView view, long millis) {
                l.onClick(view);
            }
        });
    }
}
