/*
 * Checks the five date-range city ranking screens against the stub server's data files. Each test
 * opens a screen under Robolectric and waits for its first list load. It then drives the date
 * wheel popups and header taps, and reads back the city column of the list. The expected order is
 * computed here from sites.tsv and daily.tsv, so the screen and this test must average the same
 * rows.
 */
package com.quataren.agencyweibao.activity.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quataren.agencyweibao.AppTestCase;
import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.util.timepicker.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** The five date-range city rankings against the stub server (stubs/server/data). */
@RunWith(RobolectricTestRunner.class)
public class CitySortActivitiesTest extends AppTestCase {
    /**
     * Column indexes into a split daily.tsv row, where r[0] is the city and r[1] the day offset
     * from today.
     */
    private static final int PM25 = 3, PM10 = 4; // columns of daily.tsv

    @Test
    public void picksRangeSearchesAndTapsPm25HeaderTwice() throws Exception {
        C26SortActivity a = open(C26SortActivity.class);
        // Both dates are clamped to day 28 or earlier by pickable, so the range is roughly 25 to 5
        // days back.
        LocalDate start = pickable(25), end = pickable(5);
        pick(a, R.id.start_date, start);
        pick(a, R.id.end_date, end);
        tapAndWait(a, R.id.date_search);
        // tapAndWait returns only once the list's adapter object is replaced, so every tap here
        // must start a reload.
        tapAndWait(a, R.id.ll_pm25_tb);  // ascending
        tapAndWait(a, R.id.ib_pm25_tb);  // its mark: descending
        List<String> expected = group("c26");
        // The comparator is reversed to match the descending order from the second tap. List.sort
        // is stable, so cities with equal means keep their sites.tsv order.
        expected.sort(Comparator.comparingDouble((String c) -> mean(c, PM25, start, end)).reversed());
        assertEquals(expected, shownCities(a));
        tapAndWait(a, R.id.ll_composite_index);  // the composite header row sorts as its mark does
        // The composite header's mark is expected to be selected after its header row is tapped.
        assertTrue(a.findViewById(R.id.ib_ylts_composite).isSelected());
    }

    @Test
    public void eachScreenShowsItsGroupByPm10OverTheDefaultRange() throws Exception {
        // Each pair is a screen and the group tag looked up in column 4 of sites.tsv; null asks
        // group for every city.
        Object[][] screens = {{ProvincialCapitalSortActivity.class, "sh"}, {FenWSortActivity.class, "fw"},
                {C26SortActivity.class, "c26"}, {C169SortActivity.class, "c74"}, {C338SortActivity.class, null}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Activity a = open((Class<? extends Activity>) s[0]);
            // The default range is read back from the screen's own fields, which must hold ISO
            // dates such as 2024-03-05 for LocalDate.parse to accept them.
            LocalDate from = LocalDate.parse(text(a, R.id.start_date)), to = LocalDate.parse(text(a, R.id.end_date));
            List<String> expected = group((String) s[1]);
            expected.sort(Comparator.comparingDouble(c -> mean(c, PM10, from, to)));
            // The screen class is the assertion message, so a failure names the screen that broke.
            assertEquals(s[0].toString(), expected, shownCities(a));
        }
    }

    @Test
    public void startAfterEndIsRefused() throws Exception {
        FenWSortActivity a = open(FenWSortActivity.class);
        // A start 5 days back and an end 25 days back give a start later than the end.
        pick(a, R.id.start_date, pickable(5));
        pick(a, R.id.end_date, pickable(25));
        // This is a plain click, not tapAndWait, because a refused search never replaces the
        // adapter and the wait would not end.
        a.findViewById(R.id.date_search).performClick();
        assertEquals("时间选择有误，请重新选择", ShadowToast.getTextOfLatestToast());
        // The latest dialog must be closed; a new request would have left a showing dialog here.
        assertFalse("no request sent", ShadowDialog.getLatestDialog().isShowing());
    }

    private static <T extends Activity> T open(Class<T> type) throws Exception {
        // setup() runs the activity through create, start, resume and visible, which starts the
        // first load.
        T a = Robolectric.buildActivity(type).setup().get();
        ListView list = a.findViewById(R.id.lv_city_sort);
        waitFor(() -> list.getAdapter() != null);
        return a;
    }

    /** A date n days back, moved to a day the day wheel has before the month wheel is dragged. */
    private static LocalDate pickable(int n) {
        // The loop steps back to day 28 at most, a day every month has. For example, a date on the
        // 31st becomes the 28th of the same month.
        LocalDate d = LocalDate.now().minusDays(n);
        while (d.getDayOfMonth() > 28) {
            d = d.minusDays(1);
        }
        return d;
    }

    private static void pick(Activity a, int field, LocalDate d) {
        a.findViewById(field).performClick();
        // The click on the date field opens a popup, taken here as the application's latest popup
        // window.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) popup.findViewById(R.id.year)).setCurrentItem(d.getYear() - 1950);
        ((WheelView) popup.findViewById(R.id.month)).setCurrentItem(d.getMonthValue() - 1);
        ((WheelView) popup.findViewById(R.id.day)).setCurrentItem(d.getDayOfMonth() - 1);
        popup.findViewById(R.id.set).performClick();
        // After confirming, the field must show the picked date in ISO form.
        assertEquals(d.toString(), text(a, field));
    }

    private static void tapAndWait(Activity a, int id) throws Exception {
        ListView list = a.findViewById(R.id.lv_city_sort);
        // The old adapter is compared by reference, so a screen that refreshed its existing
        // adapter in place would never end the wait.
        ListAdapter before = list.getAdapter();
        a.findViewById(id).performClick();
        waitFor(() -> list.getAdapter() != before);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> shownCities(Activity a) {
        ListView list = a.findViewById(R.id.lv_city_sort);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no recycled view builds a fresh row for each position, and its tv_city
            // text is the city name.
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_city)).getText().toString());
        }
        return out;
    }

    /** Cities of a group in sites.tsv (null: every city). */
    private static List<String> group(String g) {
        List<String> out = new ArrayList<>();
        for (String[] r : rows("sites.tsv")) {
            // sites.tsv rows hold the name in r[0], the kind in r[1] and comma-separated group
            // tags in r[4]. The length check skips rows with no tag column. For example, tags
            // "c26,sh" match both "c26" and "sh".
            if (r[1].equals("city") && (g == null || (r.length > 4 && Arrays.asList(r[4].split(",")).contains(g)))) {
                out.add(r[0]);
            }
        }
        return out;
    }

    /** Mean of one column of daily.tsv for a city over [from, to] (its day column counts back from today). */
    private static double mean(String city, int col, LocalDate from, LocalDate to) {
        double sum = 0;
        int n = 0;
        for (String[] r : rows("daily.tsv")) {
            // The offset in r[1] is added to today, so -3 means three days ago.
            LocalDate day = LocalDate.now().plusDays(Long.parseLong(r[1]));
            // Both ends of the range are inclusive.
            if (r[0].equals(city) && !day.isBefore(from) && !day.isAfter(to)) {
                sum += Double.parseDouble(r[col]);
                n++;
            }
        }
        // If no rows match, this is 0/0, which is NaN.
        return sum / n;
    }

    private static List<String[]> rows(String file) {
        List<String[]> out = new ArrayList<>();
        try {
            // The path is relative to the working directory the tests run in.
            for (String line : Files.readAllLines(Paths.get("stubs/server/data", file), StandardCharsets.UTF_8)) {
                // Blank lines and lines starting with # are skipped.
                if (!line.isEmpty() && !line.startsWith("#")) {
                    out.add(line.split("\t"));
                }
            }
        } catch (java.io.IOException e) {
            // A read failure is rethrown as an AssertionError so the test fails rather than
            // needing a checked exception.
            throw new AssertionError(e);
        }
        return out;
    }
}
