/*
 * Turns a tap on the text view into an XPopup time picker and writes the chosen time back.
 * pickTime starts from the millis in the view tag, or from the time passed in when there is no
 * tag. It then opens either the centered TimePickerCenterPopup or the library TimePickerPopup,
 * depending on centerPopup. Both branches derive the wheel mode from format and full through
 * toPickerType. On confirm, both set the text in format, store the millis as the tag for the next
 * open, and then notify the listener.
 */
package com.quataren.agencyweibao.widget.date;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.TimePickerPopup;

import com.quataren.agencyweibao.util.CalendarUtils;
import com.quataren.agencyweibao.util.DateFormatUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择，PopupUI
 */
public class DatePopText extends TimeView {

    /**
     * Read on each pickTime call, so changing it affects the next popup opened; false by default,
     * which uses the library TimePickerPopup.
     */
    public boolean centerPopup = false;

    public DatePopText(@NonNull Context context) {
        super(context);
    }

    public DatePopText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DatePopText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否中心弹窗
     *
     * @param centerPopup
     */
    public DatePopText setCenterPopup(boolean centerPopup) {
        this.centerPopup = centerPopup;
        return this;
    }

    @Override
    public void pickTime(Long time, String format, boolean full) {
        Object tag = getTag();
        // Repeats the tag check TimeView's click handler already makes, so the tag wins over time
        // whenever both exist.
        Calendar calendar = CalendarUtils.toCalendar(Long.parseLong(String.valueOf(tag == null ? time : tag)));

        if (centerPopup) {
            TimePickerPopup.Mode pickerType = toPickerType(format, full);
            TimePickerCenterPopup popup = new TimePickerCenterPopup(getContext());
            popup.setPickerType(pickerType)
                    .setCurrentDate(calendar)
                    .setSelectListener(new TimePickerListener() {
                        @Override
                        public void onSelect(Date date, View v) {
                            // The text is set before the tag and the listener, so a listener that
                            // reads getText or getTag sees the new value.
                            setText(DateFormatUtils.format(date, format));
                            setTag(date.getTime());

                            if (listener != null) {
                                listener.onTimeChanged(DatePopText.this, date.getTime());
                            }
                        }

                        @Override
                        public void onChange(Date date) {
                        }
                    });
            // Shown through the XPopup builder; the popup builds its wheels in onCreate, after the
            // chained setters above have run.
            new XPopup.Builder(getContext()).asCustom(popup).show();
        } else {
            TimePickerPopup.Mode pickerType = toPickerType(format, full);
            TimePickerPopup popup = new TimePickerPopup(getContext());
            popup.setMode(pickerType)
                    .setDefaultDate(calendar)
                    .setTimePickerListener(new TimePickerListener() {
                        @Override
                        public void onSelect(Date date, View v) {
                            setText(DateFormatUtils.format(date, format));
                            setTag(date.getTime());

                            if (listener != null) {
                                listener.onTimeChanged(DatePopText.this, date.getTime());
                            }
                        }

                        @Override
                        public void onChange(Date date) {
                        }
                    });
            new XPopup.Builder(getContext()).asCustom(popup).show();
        }
    }

    /**
     * Chooses the wheel columns: full forces YMDHMS, and otherwise an exact format match picks a
     * narrower mode, e.g. "yyyy-MM" with full false gives YM. Any unmatched format keeps YMDHMS,
     * including the default "yyyy-MM-dd HH:mm:ss", the Chinese patterns and null.
     */
    public final TimePickerPopup.Mode toPickerType(String format, boolean full) {
        TimePickerPopup.Mode pickerType = TimePickerPopup.Mode.YMDHMS;
        if (full) {
            pickerType = TimePickerPopup.Mode.YMDHMS;
        } else if (TextUtils.equals(format, "yyyy")) {
            pickerType = TimePickerPopup.Mode.Y;
        } else if (TextUtils.equals(format, "yyyy-MM")) {
            pickerType = TimePickerPopup.Mode.YM;
        } else if (TextUtils.equals(format, "yyyy-MM-dd")) {
            pickerType = TimePickerPopup.Mode.YMD;
        } else if (TextUtils.equals(format, "yyyy-MM-dd HH")) {
            pickerType = TimePickerPopup.Mode.YMDH;
        } else if (TextUtils.equals(format, "yyyy-MM-dd HH:mm")) {
            pickerType = TimePickerPopup.Mode.YMDHM;
        }
        return pickerType;
    }
}
