/*
 * Base text view for date fields that keeps the selected time as Long millis in its view tag. A
 * click reads that tag, or the current millis when untagged. It passes that value with format and
 * full to the subclass's pickTime, which shows a picker and writes text, tag and listener back.
 * getTimeFull formats the tag, or parses the shown text with format when no tag is set.
 */
package com.quataren.agencyweibao.widget.date;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.quataren.agencyweibao.util.DateFormatUtils;

public abstract class TimeView extends AppCompatTextView {
    /**
     * Public and read on every click, so setters or direct writes take effect the next time the
     * picker opens. The defaults are the full seconds pattern, full true and thisDay false.
     */
    public String format;
    public boolean full;
    public boolean thisDay;
    public OnTimeChangeListener listener;

    public abstract void pickTime(Long time, String format, boolean full);

    public TimeView(Context context) {
        this(context, null);
    }

    public TimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        format = "yyyy-MM-dd HH:mm:ss";
        full = true;
        thisDay = false;
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Object time = getTag();
                if (time == null) {
                    time = DateFormatUtils.currentMillis();
                }
                // parseLong on the string form accepts a Long tag or a numeric string tag; any
                // other tag throws NumberFormatException.
                TimeView.this.pickTime(Long.parseLong(String.valueOf(time)), format, full);
            }
        });
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public void setThisDay(boolean thisDay) {
        this.thisDay = thisDay;
    }

    public boolean isThisDay() {
        return this.thisDay;
    }

    /**
     * Matches only these six exact patterns, each carrying an hour: "yyyy-MM-dd HH" returns true,
     * while "yyyy-MM-dd" and null return false.
     */
    public static boolean isFullFormat(String format) {
        String[] formatArr = new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH", "yyyy年MM月dd日 HH时mm分ss秒", "yyyy年MM月dd日 HH时mm分", "yyyy年MM月dd日 HH时"};

        for (String timeText : formatArr) {
            if (TextUtils.equals(format, timeText)) {
                return true;
            }
        }

        return false;
    }

    public void setOnTimeListener(OnTimeChangeListener listener) {
        this.listener = listener;
    }

    public String getTimeFull() {
        Object time = this.getTag();
        // The tag is cast to Long, as the pickers store it; without a tag, the shown text is
        // parsed back using the current format.
        return time != null ? DateFormatUtils.formatFull((Long) time) : DateFormatUtils.formatFull(DateFormatUtils.parseMillis(String.valueOf(this.getText()), this.format));
    }

    public interface OnTimeChangeListener {
        void onTimeChanged(TimeView view, long millis);
    }
}
