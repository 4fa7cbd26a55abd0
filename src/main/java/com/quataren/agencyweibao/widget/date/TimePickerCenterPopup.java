/*
 * Shows a WheelTimePicker inside an XPopup centered popup with cancel and submit buttons. The
 * public fields act as configuration and are set through the chained setters or directly before
 * showing. onCreate inflates the layout and hands them to initPicker, which builds the wheels,
 * validates and applies range and offsets, positions the wheels on currentDate and styles them.
 * Submit parses the wheels' text with WheelTimePicker.dateFormat and passes the Date to
 * selectListener.onSelect before dismissing; cancel only dismisses.
 */
package com.quataren.agencyweibao.widget.date;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.quataren.agencyweibao.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.TimePickerPopup;

import callback.OnCancelListener;

import wheel.WheelTimePicker;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择,中心位置弹窗
 */
public class TimePickerCenterPopup extends CenterPopupView {

    /**
     * Null until onCreate runs initPicker; applyRange, applyOffsets and applyCurrentDate
     * dereference it, so they must only be called after that.
     */
    public WheelTimePicker pickerView;
    /**
     * All of these fields are only read by initPicker, so setters called after onCreate() do not change
     * the wheels already built.
     */
    public TimePickerPopup.Mode pickerType = TimePickerPopup.Mode.YMD;
    public boolean cyclic = false;
    public Calendar startDate;
    public Calendar endDate;
    /**
     * Defaults to the construction time. setCurrentDate(null) makes applyCurrentDate use the
     * system time instead, unless clampCurrentDate replaces it with a bound.
     */
    public Calendar currentDate = Calendar.getInstance();
    public int startOffset = 0;
    public int endOffset = 0;
    /**
     * visibleItems, dividerColor, lineSpacing and the two text colors are copied into the wheels
     * at the end of initPicker, while textSize goes to the WheelTimePicker constructor.
     */
    public int visibleItems = 7;
    public int textSize = 18;//自定义字体大小
    public int dividerColor = 0xffd5d5d5;
    //条目间距倍数
    public float lineSpacing = 2.4f;
    public int textColorCenter = 0xff2a2a2a;
    public int textColorOuter = 0xffa8a8a8;
    public boolean showLabel = true;
    public TimePickerListener selectListener;

    public TimePickerCenterPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_time_picker_center;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        findViewById(R.id.tvCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without calling selectListener, neither onSelect nor onChange.
                dismiss();
            }
        });
        // Submit reads selectListener at click time, so a listener set after onCreate still
        // receives onSelect.
        TextView tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvSubmit.setTextColor(XPopup.getPrimaryColor());
        tvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    try {
                        // A ParseException is only printed and skips onSelect; dismiss() still runs
                        // in that case.
                        Date date = WheelTimePicker.dateFormat.parse(pickerView.getTime());
                        selectListener.onSelect(date, v);
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                }
                dismiss();
            }
        });
        // initPicker runs after both buttons are wired; pickerView does not exist before this
        // call.
        initPicker(findViewById(R.id.llPicker));
    }

    /**
     * 应用全局的最小和最大时间设置
     */
    public final void applyRange() {
        // The range goes to the picker first, then currentDate is clamped. applyCurrentDate runs
        // later in initPicker, so the wheels start on the clamped value.
        pickerView.setRange(startDate, endDate);
        clampCurrentDate();
    }

    /**
     * 应用 startOffset 和 endOffset 到 WheelTimePicker
     */
    public final void applyOffsets() {
        pickerView.setStartOffset(startOffset); // 设置起始偏移
        pickerView.setEndOffset(endOffset);   // 设置结束偏移
    }

    public TimePickerCenterPopup setCurrentDate(Calendar currentDate) {
        this.currentDate = currentDate;
        return this;
    }

    /**
     * Keeps currentDate inside the bounds: with both set, a null or outside value becomes
     * startDate, e.g. start 1000 ms, end 2000 ms, current 2500 ms gives startDate. With only one
     * bound set, currentDate becomes that bound whatever it held; with none, it is left alone. The
     * bound's Calendar object itself is assigned, so currentDate and that bound then share one
     * instance.
     */
    public final void clampCurrentDate() {
        if (startDate != null && endDate != null) {
            if (currentDate == null
                    || currentDate.getTimeInMillis() < startDate.getTimeInMillis()
                    || currentDate.getTimeInMillis() > endDate.getTimeInMillis()) {
                currentDate = this.startDate;
            }
        } else if (startDate != null) {
            currentDate = this.startDate;
        } else if (endDate != null) {
            currentDate = this.endDate;
        }
    }

    public final void initPicker(LinearLayout llPicker) {
        pickerView = new WheelTimePicker(llPicker, getTypeFlags(),
                Gravity.CENTER, textSize);

        // onChange is wired only if selectListener is set before onCreate; a listener set later
        // gets onSelect but no change callbacks. The picker's onCancel callback forwards the
        // wheels' current time to onChange.
        if (selectListener != null) {
            pickerView.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel() {
                    try {
                        Date date = WheelTimePicker.dateFormat.parse(pickerView.getTime());
                        selectListener.onChange(date);
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }

        pickerView.setCyclic(cyclic);

        // Example: offsets 2 and 5 are applied, while 0 and 5, or 5 and 2, are not passed to the
        // picker.
        if (startOffset != 0 && endOffset != 0) {
            if (startOffset <= endOffset) {
                applyOffsets();
            }
        }

        // 设置范围
        if (startDate != null && endDate != null) {
            // Equal bounds pass, since only a strictly later start throws; the exceptions
            // propagate out of onCreate.
            if (startDate.getTimeInMillis() > endDate.getTimeInMillis()) {
                throw new IllegalArgumentException("startDate can't be later than endDate");
            } else {
                applyRange();
            }
        } else if (startDate != null) {
            // The year limits are checked only when a single bound is set; with both set, any
            // years are accepted as long as the order holds.
            if (startDate.get(Calendar.YEAR) < 1900) {
                throw new IllegalArgumentException("The startDate can not as early as 1900");
            } else {
                applyRange();
            }
        } else if (endDate != null) {
            if (endDate.get(Calendar.YEAR) > 2100) {
                throw new IllegalArgumentException("The endDate should not be later than 2100");
            } else {
                applyRange();
            }
        } else {
            // With no bounds, setRange gets two nulls and clamping leaves currentDate unchanged.
            applyRange();
        }

        applyCurrentDate();

        // Six labels in year, month, day, hour, minute, second order, the same order as
        // getTypeFlags.
        if (showLabel) {
            pickerView.setLabels(
                    getResources().getString(R.string.common_pickerview_year),
                    getResources().getString(R.string.common_pickerview_month),
                    getResources().getString(R.string.common_pickerview_day),
                    getResources().getString(R.string.common_pickerview_hours),
                    getResources().getString(R.string.common_pickerview_minutes),
                    getResources().getString(R.string.common_pickerview_seconds)
            );
        }

        pickerView.setItemsVisible(this.visibleItems);
        pickerView.setAlphaGradient(true);
        pickerView.setLoop(true);
        pickerView.setDividerColor(this.dividerColor);
        pickerView.setDividerType(WheelView.DividerType.FILL);
        pickerView.setLineSpacingMultiplier(this.lineSpacing);
        pickerView.setTextColorCenter(this.textColorCenter);
        pickerView.setTextColorOut(this.textColorOuter);
        pickerView.setCenterLabel(false);
    }

    /**
     * 获取用于指定每个时间字段是否有效的布尔数组。
     * 数组的元素依次表示年、月、日、时、分、秒是否可用。
     * 该方法根据 `pickerType` 的不同，返回相应的布尔数组。
     *
     * @return 返回一个布尔数组，其中每个元素表示对应的日期或时间字段是否可用：
     * - `true` 表示该字段可用，
     * - `false` 表示该字段不可用。
     * 布尔数组的顺序依次为 [年, 月, 日, 时, 分, 秒]。
     */
    public boolean[] getTypeFlags() {
        // A null pickerType throws NullPointerException at the switch; any mode without its own
        // case falls to default and shows all six fields.
        switch (pickerType) {
            case Y:
                return new boolean[]{true, false, false, false, false, false};
            case YM:
                return new boolean[]{true, true, false, false, false, false};
            case YMD:
                return new boolean[]{true, true, true, false, false, false};
            case YMDH:
                return new boolean[]{true, true, true, true, false, false};
            case YMDHM:
                return new boolean[]{true, true, true, true, true, false};
            case YMDHMS:
            default:
                return new boolean[]{true, true, true, true, true, true};
        }
    }

    /**
     * 设置选择器的当前日期和时间
     */
    public final void applyCurrentDate() {
        // 获取当前日历实例
        Calendar c = Calendar.getInstance();
        int year, month, day, hour, minute, second;
        // 如果没有指定当前日期，则使用系统当前时间
        if (currentDate == null) {
            // 使用系统时间填充日期选择器
            c.setTimeInMillis(System.currentTimeMillis());
            year = c.get(Calendar.YEAR); // 获取年份
            month = c.get(Calendar.MONTH); // 获取月份
            day = c.get(Calendar.DAY_OF_MONTH); // 获取日期

            hour = c.get(Calendar.HOUR_OF_DAY); // 获取小时
            minute = c.get(Calendar.MINUTE); // 获取分钟
            second = c.get(Calendar.SECOND); // 获取秒数
        } else {
            // 否则，使用指定的当前日期
            year = currentDate.get(Calendar.YEAR);
            // Month is passed zero-based, as Calendar returns it.
            month = currentDate.get(Calendar.MONTH);
            day = currentDate.get(Calendar.DAY_OF_MONTH);

            hour = currentDate.get(Calendar.HOUR_OF_DAY);
            minute = currentDate.get(Calendar.MINUTE);
            second = currentDate.get(Calendar.SECOND);
        }
        // 更新选择器，传入年、月、日、时、分、秒
        pickerView.setPicker(year, month, day, hour, minute, second);
    }

    public TimePickerCenterPopup setSelectListener(TimePickerListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public TimePickerCenterPopup setPickerType(TimePickerPopup.Mode pickerType) {
        this.pickerType = pickerType;
        return this;
    }
}
