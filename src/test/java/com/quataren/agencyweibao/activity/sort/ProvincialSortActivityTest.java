/*
 * Tests the province ranking screen in its day, month and period views. As in the county tests,
 * load runs a tap, waits for the list's adapter to be replaced, checks that the list is showing
 * and reads the tv_city texts. ranked builds the expected rows from daily.tsv and sites.tsv: each
 * city is averaged over the matching days, and each province is the plain mean of its cities. The
 * rows are then numbered, ordered and followed by the average row.
 */
package com.quataren.agencyweibao.activity.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.LongPredicate;

@RunWith(RobolectricTestRunner.class)
public class ProvincialSortActivityTest extends AppTestCase {
    // columns of daily.tsv
    private static final int PM25 = 3, PM10 = 4, O3 = 8;

    /**
     * The screen opens in day mode on mListView, and the first load must finish before any tap.
     */
    private ProvincialSortActivity open() throws Exception {
        ProvincialSortActivity a = Robolectric.buildActivity(ProvincialSortActivity.class).setup().get();
        ListView list = a.findViewById(R.id.mListView);
        waitFor(() -> list.getAdapter() != null);
        return a;
    }

    /** Does the action (a tap), waits for the load it starts and returns the name column of the shown rows. */
    private static List<String> load(ProvincialSortActivity a, int listId, Runnable action) throws Exception {
        ListView list = a.findViewById(listId);
        ListAdapter before = list.getAdapter();
        action.run();
        waitFor(() -> list.getAdapter() != before);
        // The list must be visible after every load, so an empty result that hides the list fails
        // here.
        assertTrue(list.isShown());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_city)).getText().toString());
        }
        return names;
    }

    private static Runnable tap(ProvincialSortActivity a, int id) {
        return () -> a.findViewById(id).performClick();
    }

    /** Picks a date on the open wheel popup (day < 1: no day wheel) and confirms it. */
    private static void pick(int year, int month, int day) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) popup.getContentView().findViewById(R.id.year)).setCurrentItem(year - 1950);
        ((WheelView) popup.getContentView().findViewById(R.id.month)).setCurrentItem(month - 1);
        if (day > 0) {
            ((WheelView) popup.getContentView().findViewById(R.id.day)).setCurrentItem(day - 1);
        }
        popup.getContentView().findViewById(R.id.set).performClick();
    }

    /**
     * The provinces of sites.tsv, ordered by the rounded mean of their cities' means of a column over the
     * days passing the test, numbered "n.name" as the screen does (reversed when descending), then 省平均.
     */
    private static List<String> ranked(int column, LongPredicate offset, boolean desc) throws Exception {
        // Each city maps to {sum, count} over the matching days. The LinkedHashMap keeps
        // first-seen order.
        Map<String, double[]> cities = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/data/daily.tsv"))) {
            String[] r = line.split("\t");
            if (!line.startsWith("#") && offset.test(Long.parseLong(r[1]))) {
                double[] s = cities.computeIfAbsent(r[0], k -> new double[2]);
                s[0] += Double.parseDouble(r[column]);
                s[1]++;
            }
        }
        Map<String, double[]> provinces = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/data/sites.tsv"))) {
            String[] r = line.split("\t");
            // r[2] of a sites.tsv city row is its province. Cities with no matching days are left
            // out.
            if (r.length > 2 && r[1].equals("city") && cities.containsKey(r[0])) {
                double[] s = provinces.computeIfAbsent(r[2], k -> new double[2]);
                // The city's mean is added, not its raw sum, so each city counts once however many
                // days it has. For example, cities with means 30 and 50 give a province mean of
                // 40.
                s[0] += cities.get(r[0])[0] / cities.get(r[0])[1];
                s[1]++;
            }
        }
        List<String> names = new ArrayList<>(provinces.keySet());
        // Province means are rounded before comparing. Ties keep the order in which each
        // province's first city appears in sites.tsv, because the map keeps insertion order and
        // the sort is stable.
        names.sort(Comparator.comparingLong(p -> Math.round(provinces.get(p)[0] / provinces.get(p)[1])));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            // Numbers follow ascending rank and stay with each province when the rows are
            // reversed.
            rows.add((i + 1) + "." + names.get(i));
        }
        if (desc) {
            Collections.reverse(rows);
        }
        rows.add("省平均");
        return rows;
    }

    private static long daysFromToday(LocalDate d) {
        return ChronoUnit.DAYS.between(LocalDate.now(), d);
    }

    @Test
    public void dayRankingShowsThePickedDayInTheAskedOrder() throws Exception {
        ProvincialSortActivity a = open();
        LocalDate day = LocalDate.now().minusDays(3);
        // Day mode is the starting view, so the date can be picked without tapping a tab first.
        load(a, R.id.mListView, () -> {
            a.findViewById(R.id.choice_date).performClick();
            pick(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        });
        assertEquals(day.toString(), ((TextView) a.findViewById(R.id.choice_date)).getText().toString());
        // For three days back this is -3, the offset stored in daily.tsv.
        long d = daysFromToday(day);
        // a new column sorts ascending, the same column again descending
        assertEquals(ranked(PM25, o -> o == d, false), load(a, R.id.mListView, tap(a, R.id.day_ll_pm25_tb)));
        assertEquals(ranked(PM25, o -> o == d, true), load(a, R.id.mListView, tap(a, R.id.day_ll_pm25_tb)));
        // An activated mark follows the descending second tap.
        assertTrue(a.findViewById(R.id.day_ib_pm25_tb).isActivated());
    }

    @Test
    public void monthTableShowsThePickedMonthSortedByPm10() throws Exception {
        ProvincialSortActivity a = open();
        // tv_mouth switches to the month view on mListView_auto.
        load(a, R.id.mListView_auto, tap(a, R.id.tv_mouth));
        YearMonth month = YearMonth.now().minusMonths(1);
        load(a, R.id.mListView_auto, () -> {
            a.findViewById(R.id.county_statistics_start_timee).performClick();
            pick(month.getYear(), month.getMonthValue(), 0);
        });
        long from = daysFromToday(month.atDay(1)), to = daysFromToday(month.atEndOfMonth());
        // A single PM10 tap sorts ascending.
        assertEquals(ranked(PM10, o -> o >= from && o <= to, false), load(a, R.id.mListView_auto, tap(a, R.id.ll_pm10_tb_auto)));
        // a month without data leaves no rows of the month before on show
        a.findViewById(R.id.county_statistics_start_timee).performClick();
        pick(2017, 1, 0);
        // The test waits for the loading dialog to close before checking that the table is hidden.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.findViewById(R.id.mListView_auto).isShown());
    }

    @Test
    public void periodTableShowsThePickedRangeSortedByTheOzoneHeader() throws Exception {
        ProvincialSortActivity a = open();
        // The month tab is opened first so the switch to the period tab is what the label check
        // covers.
        load(a, R.id.mListView_auto, tap(a, R.id.tv_mouth));
        load(a, R.id.mListView_auto, tap(a, R.id.tv_year));
        // the month tab's label does not stay on the start date
        assertEquals("开始日期 :", ((TextView) a.findViewById(R.id.county_tv_start_date_label)).getText().toString());
        LocalDate start = YearMonth.now().minusMonths(1).atDay(1);
        a.findViewById(R.id.county_statistics_start_timee).performClick();
        // Day 1 is set on the day wheel, so the start is the first day of last month.
        pick(start.getYear(), start.getMonthValue(), 1);
        // The search button starts the load for the picked range.
        load(a, R.id.mListView_auto, tap(a, R.id.county_statistics_search));
        long from = daysFromToday(start);
        // The end of the range is whatever the screen's end field holds, parsed as an ISO date.
        long to = daysFromToday(LocalDate.parse(((TextView) a.findViewById(R.id.county_statistics_end_time)).getText()));
        // The first O3 tap sorts ascending; the second, compared below, sorts descending.
        load(a, R.id.mListView_auto, tap(a, R.id.ll_o3_tb_auto));
        assertEquals(ranked(O3, o -> o >= from && o <= to, true), load(a, R.id.mListView_auto, tap(a, R.id.ll_o3_tb_auto)));
    }
}
