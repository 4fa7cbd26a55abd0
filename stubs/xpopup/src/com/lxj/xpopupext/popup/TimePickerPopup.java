// Stand-in for XPopupExt's TimePickerPopup (not served by any registry), written from this app's callers: a
// popup at the bottom of the screen with one number wheel for each field of its mode (year, month, day, hour,
// minute, second), opened on the default date; 确定 hands the picked date to the listener, each turn of a wheel
// reports the date as it stands.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

/**
 * The wheels in this stub are platform NumberPickers in a plain dialog window set at the bottom,
 * with years fixed at 1900 to 2100. The XPopupExt popup instead slides up as a bottom sheet built
 * on contrarywind WheelViews.
 */
public class TimePickerPopup extends BasePopupView {
    public enum Mode {
        YMDHMS, YMDHM, YMDH, YMD, YM, Y
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private Mode mode = Mode.YMD;
    private Calendar date = Calendar.getInstance();
    private TimePickerListener listener;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerPopup(@NonNull Context context) {
        super(context);
    }

    public TimePickerPopup setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public TimePickerPopup setDefaultDate(Calendar date) {
        this.date = (Calendar) date.clone();
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void onCreate() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.addView(button("取消", 0xFF666666), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        final TextView submit = button("确定", XPopup.getPrimaryColor());
        buttons.addView(submit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        content.addView(buttons);
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER);
        // the fields shown: Y = 1, YM = 2, ... YMDHMS = 6
        int shown = FIELDS.length - mode.ordinal();
        for (int i = 0; i < shown; i++) {
            final int field = FIELDS[i];
            // a month shows as 1..12 (Calendar's 0..11)
            final int shift = field == Calendar.MONTH ? 1 : 0;
            NumberPicker wheel = new NumberPicker(getContext());
            wheel.setMinValue(field == Calendar.YEAR ? 1900 : date.getActualMinimum(field) + shift);
            wheel.setMaxValue(field == Calendar.YEAR ? 2100 : date.getActualMaximum(field) + shift);
            wheel.setValue(date.get(field) + shift);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    changed(field, newVal - shift);
                }
            });
            wheels[i] = wheel;
            row.addView(wheel);
        }
        content.addView(row);
        addView(content);
        buttons.getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(date.getTime(), v);
                }
                dismiss();
            }
        });
    }

    // The day wheel follows the length of the month picked.
    private void changed(int field, int value) {
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(field, value);
        if (wheels[2] != null) {
            wheels[2].setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
            date.set(Calendar.DAY_OF_MONTH, wheels[2].getValue());
        }
        if (listener != null) {
            listener.onChange(new Date(date.getTimeInMillis()));
        }
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 30, 0, 30);
        return button;
    }
}
