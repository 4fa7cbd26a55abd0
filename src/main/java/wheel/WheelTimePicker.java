package wheel;

import android.view.View;
import android.widget.LinearLayout;

import com.contrarywind.view.WheelView.DividerType;
import com.quataren.agencyweibao.util.timepicker.NumericWheelAdapter;
import com.quataren.agencyweibao.util.timepicker.OnWheelScrollListener;
import com.quataren.agencyweibao.util.timepicker.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import callback.OnCancelListener;

/**
 * Six wheels (year, month, day, hour, minute, second; the app's util.timepicker wheels) built in a
 * layout, those of the type flags shown. getTime() gives the date they show, held within the range
 * when one is set; the day wheel follows the month. The wheels keep their own look (five rows, a
 * band across the middle row, the label beside it), so the look setters change nothing.
 */
public class WheelTimePicker {
    /**
     * Public and shared by every picker: changing it changes what all of them return from getTime.
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;
    private final WheelView[] wheels = new WheelView[6];
    private int startYear = 1900;
    private int endYear = 2100;
    private Calendar start;
    private Calendar end;
    private OnCancelListener listener;

    /**
     * type needs at least six flags, in wheel order. A hidden wheel still counts in getTime with
     * its current item.
     */
    public WheelTimePicker(LinearLayout layout, boolean[] type, int gravity, int textSize) {
        layout.setGravity(gravity);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelView(layout.getContext());
            wheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
            wheels[i].addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    // Only year and month change the number of days in the month, so only they
                    // refit the day wheel.
                    if (wheel == wheels[YEAR] || wheel == wheels[MONTH]) {
                        fitDays();
                    }
                    // The listener hears every wheel settle, after any refit.
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
            // Zero width with weight 1 makes the shown wheels share the layout's width equally;
            // GONE wheels take no space.
            layout.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // An item's index is its value minus the first value. On the month wheel, item 0 shows 01
        // and equals Calendar month 0.
        wheels[MONTH].setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        wheels[HOUR].setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
        wheels[MINUTE].setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        wheels[SECOND].setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
    }

    /** Shows the date (month 0..11). */
    public void setPicker(int year, int month, int day, int hour, int minute, int second) {
        // The year adapter is built only here, so set the range and offsets before this call. The
        // item is year - startYear: with startYear 1900, year 1950 is item 50.
        wheels[YEAR].setAdapter(new NumericWheelAdapter(startYear, endYear));
        wheels[YEAR].setCurrentItem(year - startYear);
        wheels[MONTH].setCurrentItem(month);
        // The day adapter must match the month before the day is set; day is 1-based, so its item
        // is day - 1.
        fitDays();
        wheels[DAY].setCurrentItem(day - 1);
        wheels[HOUR].setCurrentItem(hour);
        wheels[MINUTE].setCurrentItem(minute);
        wheels[SECOND].setCurrentItem(second);
    }

    /** The shown date as dateFormat text, held within the range. */
    public String getTime() {
        Calendar c = Calendar.getInstance();
        // Clearing zeroes the milliseconds and every field not set below.
        c.clear();
        c.set(startYear + wheels[YEAR].getCurrentItem(), wheels[MONTH].getCurrentItem(), wheels[DAY].getCurrentItem() + 1,
                wheels[HOUR].getCurrentItem(), wheels[MINUTE].getCurrentItem(), wheels[SECOND].getCurrentItem());
        // The bound itself is formatted; it is only read, not changed.
        if (start != null && c.before(start)) {
            c = start;
        } else if (end != null && c.after(end)) {
            c = end;
        }
        return dateFormat.format(c.getTime());
    }

    // the day wheel has the days of the month shown
    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Setting day 1 keeps the Calendar from rolling into the next month. getActualMaximum then
        // gives 28 to 31, e.g. 29 for a leap-year February.
        c.set(startYear + wheels[YEAR].getCurrentItem(), wheels[MONTH].getCurrentItem(), 1);
        wheels[DAY].setAdapter(new NumericWheelAdapter(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d"));
    }

    /** Told when a wheel has settled after the user turned it. */
    public void setOnCancelListener(OnCancelListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    /** The wheels run round from their last item to their first. */
    public void setLoop(boolean loop) {
        setCyclic(loop);
    }

    /** First year of the year wheel. */
    public void setStartOffset(int startYear) {
        // Takes effect at the next setPicker. getTime also adds it to the year wheel's item, so a
        // change after setPicker shifts the year returned.
        this.startYear = startYear;
    }

    /** Last year of the year wheel. */
    public void setEndOffset(int endYear) {
        this.endYear = endYear;
    }

    /** The earliest and latest date getTime() gives (null = no bound); the year wheel spans their years. */
    public void setRange(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        // A null bound leaves that end of the year wheel as it was.
        if (start != null) {
            startYear = start.get(Calendar.YEAR);
        }
        if (end != null) {
            endYear = end.get(Calendar.YEAR);
        }
    }

    public void setLabels(String year, String month, String day, String hours, String minutes, String seconds) {
        String[] labels = {year, month, day, hours, minutes, seconds};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setLabel(labels[i]);
        }
    }

    public void setItemsVisible(int count) {
    }

    public void setAlphaGradient(boolean alphaGradient) {
    }

    public void setDividerColor(int color) {
    }

    public void setDividerType(DividerType type) {
    }

    public void setLineSpacingMultiplier(float multiplier) {
    }

    public void setTextColorCenter(int color) {
    }

    public void setTextColorOut(int color) {
    }

    public void setCenterLabel(boolean centerLabel) {
    }
}
