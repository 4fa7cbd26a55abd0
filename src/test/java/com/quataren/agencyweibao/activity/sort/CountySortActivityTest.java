/*
 * Tests the county ranking screen in its real-time, day, month and year modes. Each step goes
 * through load, which runs a tap, waits for the list's adapter to be replaced and reads one text
 * view per row. The expected rows come from ranked, numbered and, for real-time, stripped. These
 * average a stub data column per county, number the rows and append the average row. Real-time and
 * day rows use mListView; month and year rows use mListView_auto.
 */
package com.quataren.agencyweibao.activity.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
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

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.LongPredicate;

@RunWith(RobolectricTestRunner.class)
public class CountySortActivityTest extends AppTestCase {
    // columns of daily.tsv / hourly.tsv
    private static final int AQI = 2, PM25 = 3, PM10 = 4;

    /**
     * The first load must have set an adapter before a test starts tapping.
     */
    private CountySortActivity open() throws Exception {
        CountySortActivity a = Robolectric.buildActivity(CountySortActivity.class).setup().get();
        ListView list = a.findViewById(R.id.mListView);
        waitFor(() -> list.getAdapter() != null);
        return a;
    }

    /** Does the action (a tap), waits for the load it starts and returns the name column of the shown rows. */
    private static List<String> load(CountySortActivity a, int listId, int nameId, Runnable action) throws Exception {
        ListView list = a.findViewById(listId);
        // The current adapter is captured before the action runs, so the wait can only end on a
        // load the action started.
        ListAdapter before = list.getAdapter();
        action.run();
        waitFor(() -> list.getAdapter() != before);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // nameId picks the row's label: R.id.rank on real-time rows, R.id.tv_city on the
            // others.
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(nameId)).getText().toString());
        }
        return names;
    }

    private static Runnable tap(CountySortActivity a, int id) {
        // The tap is wrapped in a Runnable so load can record the adapter before the click
        // happens.
        return () -> a.findViewById(id).performClick();
    }

    /** Picks a date on the open wheel popup (day < 1: no day wheel) and confirms it. */
    private static void pick(int year, int month, int day) {
        // The popup is the one just opened by a click on a date field.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) popup.getContentView().findViewById(R.id.year)).setCurrentItem(year - 1950);
        ((WheelView) popup.getContentView().findViewById(R.id.month)).setCurrentItem(month - 1);
        // Month pickers are called with day 0, so the day wheel is left untouched.
        if (day > 0) {
            ((WheelView) popup.getContentView().findViewById(R.id.day)).setCurrentItem(day - 1);
        }
        popup.getContentView().findViewById(R.id.set).performClick();
    }

    /** The counties of sites.tsv, ordered by the rounded mean of a column over the days (hours) passing the test. */
    private static List<String> ranked(String file, int column, LongPredicate offset) throws Exception {
        // Each county maps to {sum, count} of the column over the matching rows.
        Map<String, double[]> sums = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/data", file))) {
            String[] r = line.split("\t");
            // r[1] is a day offset in daily.tsv and an hour offset in hourly.tsv; the predicate
            // chooses which offsets count.
            if (!line.startsWith("#") && offset.test(Long.parseLong(r[1]))) {
                // A county's {0, 0} pair is created on its first matching row.
                double[] s = sums.computeIfAbsent(r[0], k -> new double[2]);
                s[0] += Double.parseDouble(r[column]);
                s[1]++;
            }
        }
        List<String> counties = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/data/sites.tsv"))) {
            String[] r = line.split("\t");
            // Only county rows that have at least one matching data row are ranked, and they are
            // kept in sites.tsv order.
            if (r.length > 1 && r[1].equals("county") && sums.containsKey(r[0])) {
                counties.add(r[0]);
            }
        }
        // Means are compared after rounding, so 41.4 and 40.6 both become 41 and tie. The stable
        // sort then keeps their sites.tsv order. Math.round rounds halves up, so 40.5 becomes 41.
        counties.sort(Comparator.comparingLong(c -> Math.round(sums.get(c)[0] / sums.get(c)[1])));
        return counties;
    }

    /** The rows as the screen numbers them: "n.name" by ascending rank (reversed when descending), then the average row. */
    private static List<String> numbered(List<String> ascending, boolean desc) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < ascending.size(); i++) {
            // Rank numbers are given in ascending order, for example "1.a", "2.b", "3.c".
            rows.add((i + 1) + "." + ascending.get(i));
        }
        if (desc) {
            // Reversing after numbering keeps each county's ascending rank number, so descending
            // reads "3.c", "2.b", "1.a".
            Collections.reverse(rows);
        }
        // The average row stays last in either direction.
        rows.add("县平均");
        return rows;
    }

    /** The real-time rows drop 市, 县 and 区 from the names. */
    private static List<String> stripped(List<String> rows) {
        List<String> out = new ArrayList<>();
        for (String row : rows) {
            // Every 市, 县 or 区 anywhere in the text is removed, so "2.X县" becomes "2.X" and the
            // average row "县平均" becomes "平均".
            out.add(row.replaceAll("[市县区]", ""));
        }
        return out;
    }

    private static long daysFromToday(LocalDate d) {
        // Past dates give negative counts, for example -3 for three days ago, matching the offsets
        // in daily.tsv.
        return ChronoUnit.DAYS.between(LocalDate.now(), d);
    }

    @Test
    public void realTimeRanksTheLatestHourByAqi() throws Exception {
        CountySortActivity a = open();
        // Tapping county_day loads the real-time list, whose names sit in the rank view.
        List<String> shown = load(a, R.id.mListView, R.id.rank, tap(a, R.id.county_day));
        // The expected rows use only hour offset 0, the latest hour, ranked ascending by AQI.
        assertEquals(stripped(numbered(ranked("hourly.tsv", AQI, h -> h == 0), false)), shown);
        // The update label must begin with today's ISO date.
        assertTrue(((TextView) a.findViewById(R.id.county_update_time)).getText().toString().startsWith("更新时间:" + LocalDate.now()));
    }

    @Test
    public void headerTapTogglesTheDirection() throws Exception {
        CountySortActivity a = open();
        // PM2.5 ranking of the latest hour, reused for all three taps.
        List<String> asc = ranked("hourly.tsv", PM25, h -> h == 0);
        // a new column sorts ascending, the same column again descending, then ascending again
        assertEquals(stripped(numbered(asc, false)), load(a, R.id.mListView, R.id.rank, tap(a, R.id.day_ll_pm25_tb)));
        assertEquals(stripped(numbered(asc, true)), load(a, R.id.mListView, R.id.rank, tap(a, R.id.day_ll_pm25_tb)));
        // The mark is activated after the descending tap and selected after the ascending one.
        assertTrue(a.findViewById(R.id.day_ib_pm25_tb).isActivated());
        assertEquals(stripped(numbered(asc, false)), load(a, R.id.mListView, R.id.rank, tap(a, R.id.day_ll_pm25_tb)));
        assertTrue(a.findViewById(R.id.day_ib_pm25_tb).isSelected());
    }

    @Test
    public void dayModeShowsThePickedDaySortedByPm25() throws Exception {
        CountySortActivity a = open();
        // Tapping tv_day switches to day mode, which must load before a date is picked.
        load(a, R.id.mListView, R.id.tv_city, tap(a, R.id.tv_day));
        LocalDate day = LocalDate.now().minusDays(3);
        // Confirming the date in the popup starts the load that this call waits for.
        load(a, R.id.mListView, R.id.tv_city, () -> {
            a.findViewById(R.id.choice_date).performClick();
            pick(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        });
        assertEquals(day.toString(), ((TextView) a.findViewById(R.id.choice_date)).getText().toString());
        List<String> shown = load(a, R.id.mListView, R.id.tv_city, tap(a, R.id.day_ll_pm25_tb));
        // The day in daily.tsv is matched by its offset, -3 here.
        assertEquals(numbered(ranked("daily.tsv", PM25, d -> d == daysFromToday(day)), false), shown);
    }

    @Test
    public void monthModeShowsThePickedMonthSortedByPm25() throws Exception {
        CountySortActivity a = open();
        // Month mode shows its rows in the second list, mListView_auto.
        load(a, R.id.mListView_auto, R.id.tv_city, tap(a, R.id.tv_mouth));
        YearMonth month = YearMonth.now().minusMonths(1);
        load(a, R.id.mListView_auto, R.id.tv_city, () -> {
            a.findViewById(R.id.county_statistics_start_timee).performClick();
            // Day 0 leaves the day wheel alone, because only year and month are picked.
            pick(month.getYear(), month.getMonthValue(), 0);
        });
        List<String> shown = load(a, R.id.mListView_auto, R.id.tv_city, tap(a, R.id.ll_pm25_tb_auto));
        // The offsets of the month's first and last day bound the rows averaged, both ends
        // inclusive.
        long from = daysFromToday(month.atDay(1)), to = daysFromToday(month.atEndOfMonth());
        assertEquals(numbered(ranked("daily.tsv", PM25, d -> d >= from && d <= to), false), shown);
        // a month without data leaves no rows of the month before on show
        a.findViewById(R.id.county_statistics_start_timee).performClick();
        pick(2017, 1, 0);
        // The test waits for the loading dialog to close before checking that the list is hidden.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.findViewById(R.id.mListView_auto).isShown());
    }

    @Test
    public void yearModeShowsThePeriodSortedByPm10() throws Exception {
        CountySortActivity a = open();
        load(a, R.id.mListView_auto, R.id.tv_city, tap(a, R.id.tv_year));
        // Year mode's period is read from the screen's start and end fields, which must hold ISO
        // dates.
        long from = daysFromToday(LocalDate.parse(((TextView) a.findViewById(R.id.county_statistics_start_timee)).getText()));
        long to = daysFromToday(LocalDate.parse(((TextView) a.findViewById(R.id.county_statistics_end_time)).getText()));
        // The first PM10 tap sorts ascending; the second, whose rows are kept, sorts descending,
        // hence desc is true.
        load(a, R.id.mListView_auto, R.id.tv_city, tap(a, R.id.ll_pm10_tb_auto));
        List<String> shown = load(a, R.id.mListView_auto, R.id.tv_city, tap(a, R.id.ll_pm10_tb_auto));
        assertEquals(numbered(ranked("daily.tsv", PM10, d -> d >= from && d <= to), true), shown);
    }

    @Test
    public void withoutNetworkItSaysSo() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes the connectivity check fail when the screen starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(CountySortActivity.class).setup();
        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
    }
}
