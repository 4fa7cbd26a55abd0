/*
 * Drives CityRankActivity through its city and county tabs and checks each list against rankings
 * worked out from sites.tsv and the daily or hourly data file. load taps a view, forces a layout
 * pass, holds until the list gets a new adapter and returns one cell of every row. pick opens a
 * date field's wheel popup and confirms a date, and ranked and numbered build the expected rows.
 * days turns dates into offsets from today, the same offsets held in column 1 of the data files.
 * Each picked date goes through pickable so the day wheel can reach it.
 */
package com.quataren.agencyweibao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** CityRankActivity against the stub server (stubs/server/data). */
@RunWith(RobolectricTestRunner.class)
public class CityRankActivityTest extends AppTestCase {
    private static final int AQI = 2, PM25 = 3, PM10 = 4; // columns of daily.tsv / hourly.tsv

    @Test
    public void capitalsTabShowsThePickedRangeByPm25Descending() throws Exception {
        CityRankActivity a = open();
        // The list loaded by the tv_71 tap is the one later compared with the sites whose
        // sites.tsv group column lists sh.
        load(a, R.id.lv_city_rank, R.id.tv_city, R.id.tv_71);
        // The start is 25 days back and the end 5 days back, each moved to the 28th or earlier.
        // The start must come before the end, or the search is refused, as startAfterEndIsRefused
        // checks.
        LocalDate start = pickable(25), end = pickable(5);
        pick(a, R.id.statistics_start_timee, start);
        pick(a, R.id.statistics_end_time, end);
        load(a, R.id.lv_city_rank, R.id.tv_city, R.id.statistics_search);
        // The PM2.5 header is tapped twice, and the second answer must be in descending order of
        // unrounded means.
        load(a, R.id.lv_city_rank, R.id.tv_city, R.id.ll_pm25_tb);
        List<String> shown = load(a, R.id.lv_city_rank, R.id.tv_city, R.id.ll_pm25_tb);
        assertEquals(ranked("city", "sh", "daily.tsv", PM25, days(start), days(end), false, true), shown);
    }

    @Test
    public void compositeMarkSortsTheCitiesByTotal() throws Exception {
        CityRankActivity a = open();
        load(a, R.id.lv_city_rank, R.id.tv_city, R.id.tv_338);
        List<String> totals = load(a, R.id.lv_city_rank, R.id.tv_composite, R.id.ib_ylts_composite);
        List<String> sorted = new ArrayList<>(totals);
        sorted.sort(Comparator.comparingDouble(Double::parseDouble));
        assertEquals(sorted, totals);
        // ranked with offsets 0..0 counts the city sites that have a daily.tsv row at offset 0.
        // The composite list must have one row for each of them and no average row.
        assertEquals(ranked("city", null, "daily.tsv", PM10, 0, 0, false, false).size(), totals.size());
    }

    @Test
    public void countyRealTimeAndPickedDay() throws Exception {
        CityRankActivity a = open();
        List<String> realTime = load(a, R.id.realtimeListView, R.id.rank, R.id.province_county);
        // The realtime list is expected in ascending order of rounded hourly AQI at offset 0,
        // numbered, with the county average last.
        assertEquals(numbered(ranked("county", null, "hourly.tsv", AQI, 0, 0, true, false)), realTime);
        load(a, R.id.mListView, R.id.tv_city, R.id.tv_day);
        LocalDate day = pickable(3);
        // pick is not a tap made through load, so the adapter is captured before picking and the
        // wait is done here; the picked date alone starts the new load.
        ListAdapter before = ((ListView) a.findViewById(R.id.mListView)).getAdapter();
        pick(a, R.id.county_statistics_start_timee, day);
        waitFor(() -> ((ListView) a.findViewById(R.id.mListView)).getAdapter() != before);
        List<String> shown = load(a, R.id.mListView, R.id.tv_city, R.id.day_ll_pm25_tb);
        assertEquals(numbered(ranked("county", null, "daily.tsv", PM25, days(day), days(day), true, false)), shown);
    }

    @Test
    public void countyMonthAndYearTakeThePickedPeriod() throws Exception {
        CityRankActivity a = open();
        load(a, R.id.realtimeListView, R.id.rank, R.id.province_county);
        load(a, R.id.mListView, R.id.tv_city, R.id.tv_day);
        load(a, R.id.mListView, R.id.tv_city, R.id.tv_mouth);
        YearMonth month = YearMonth.now().minusMonths(1);
        ListAdapter before = ((ListView) a.findViewById(R.id.mListView)).getAdapter();
        // The first of the month needs no moving, and the day wheel goes to item 0.
        pick(a, R.id.county_statistics_start_timee, month.atDay(1));
        waitFor(() -> ((ListView) a.findViewById(R.id.mListView)).getAdapter() != before);
        List<String> shown = load(a, R.id.mListView, R.id.tv_city, R.id.day_ll_pm10_tb);
        assertEquals(numbered(ranked("county", null, "daily.tsv", PM10, days(month.atDay(1)), days(month.atEndOfMonth()), true, false)), shown);

        load(a, R.id.mListView, R.id.tv_city, R.id.tv_year);
        LocalDate start = pickable(30), end = pickable(10);
        pick(a, R.id.county_statistics_start_timee, start);
        pick(a, R.id.county_statistics_end_time, end);
        load(a, R.id.mListView, R.id.tv_city, R.id.county_statistics_search);
        shown = load(a, R.id.mListView, R.id.tv_city, R.id.day_ll_pm10_tb);
        assertEquals(numbered(ranked("county", null, "daily.tsv", PM10, days(start), days(end), true, false)), shown);
    }

    @Test
    public void startAfterEndIsRefused() throws Exception {
        CityRankActivity a = open();
        pick(a, R.id.statistics_start_timee, pickable(5));
        pick(a, R.id.statistics_end_time, pickable(25));
        a.findViewById(R.id.statistics_search).performClick();
        assertEquals("时间选择有误，请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse("no request sent", ShadowDialog.getLatestDialog().isShowing());

        load(a, R.id.realtimeListView, R.id.rank, R.id.province_county);
        load(a, R.id.mListView, R.id.tv_city, R.id.tv_year);
        // Clearing the first toast makes the second check see only the county tab's toast.
        ShadowToast.reset();
        pick(a, R.id.county_statistics_start_timee, pickable(5));
        pick(a, R.id.county_statistics_end_time, pickable(25));
        a.findViewById(R.id.county_statistics_search).performClick();
        assertEquals("时间选择有误，请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse("no request sent", ShadowDialog.getLatestDialog().isShowing());
    }

    private static CityRankActivity open() throws Exception {
        CityRankActivity a = Robolectric.buildActivity(CityRankActivity.class).setup().get();
        // The waitFor condition is that the city list has its first adapter.
        waitFor(() -> ((ListView) a.findViewById(R.id.lv_city_rank)).getAdapter() != null);
        return a;
    }

    /** Taps a view, waits for the list's new answer and returns one column of its rows. */
    private static List<String> load(CityRankActivity a, int listId, int cellId, int tapId) throws Exception {
        ListView list = a.findViewById(listId);
        ListAdapter before = list.getAdapter();
        a.findViewById(tapId).performClick();
        // the screen is laid out again before the answer comes, with the rows it still holds
        View root = a.getWindow().getDecorView();
        // The measure specs are exact, so the whole tree, the list included, is measured and
        // placed at 480 by 800.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // As in the other screens' tests, a new adapter object marks the answer.
        waitFor(() -> list.getAdapter() != before);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Fresh row views from getView give the cell text the adapter holds, whatever the
            // ListView itself shows.
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(cellId)).getText().toString());
        }
        return out;
    }

    /** A date n days back, moved to a day the day wheel has before the month wheel is dragged. */
    private static LocalDate pickable(int n) {
        LocalDate d = LocalDate.now().minusDays(n);
        // Every month has at least 28 days, so a date on the 29th to 31st is moved back; a date on
        // the 30th becomes the 28th.
        while (d.getDayOfMonth() > 28) {
            d = d.minusDays(1);
        }
        return d;
    }

    /** Opens the wheel popup of a field, sets the date and lets the screen take it. */
    private static void pick(CityRankActivity a, int field, LocalDate d) {
        a.findViewById(field).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) popup.findViewById(R.id.year)).setCurrentItem(d.getYear() - 1950);
        ((WheelView) popup.findViewById(R.id.month)).setCurrentItem(d.getMonthValue() - 1);
        ((WheelView) popup.findViewById(R.id.day)).setCurrentItem(d.getDayOfMonth() - 1);
        popup.findViewById(R.id.set).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static long days(LocalDate d) {
        // Past dates give negative offsets: a date five days back gives -5.
        return ChronoUnit.DAYS.between(LocalDate.now(), d);
    }

    /** The county rows as the screen numbers them ascending ("n.name"), then the average row. */
    private static List<String> numbered(List<String> ascending) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < ascending.size(); i++) {
            rows.add((i + 1) + "." + ascending.get(i));
        }
        // The county average row goes last and carries no number.
        rows.add("县平均");
        return rows;
    }

    /**
     * Sites of a kind (and group) in sites.tsv order, sorted by the mean of a column over the day (hour)
     * offsets [from, to], rounded as the county answers give it.
     */
    private static List<String> ranked(String kind, String group, String file, int col, long from, long to,
                                       boolean round, boolean desc) throws Exception {
        Map<String, double[]> sums = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/data", file))) {
            String[] r = line.split("\t");
            // Lines starting with # and rows outside [from, to] are skipped. sums holds a total
            // and a count per site name, only for sites with rows in range.
            if (!line.startsWith("#") && Long.parseLong(r[1]) >= from && Long.parseLong(r[1]) <= to) {
                double[] s = sums.computeIfAbsent(r[0], k -> new double[2]);
                s[0] += Double.parseDouble(r[col]);
                s[1]++;
            }
        }
        List<String> names = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/data/sites.tsv"))) {
            String[] r = line.split("\t");
            // Only sites of the kind with data in the range are kept. When a group is given,
            // column 4 must list it among its comma-separated names, so a value of sh,x matches
            // sh.
            if (!line.startsWith("#") && r[1].equals(kind) && sums.containsKey(r[0])
                    && (group == null || (r.length > 4 && Arrays.asList(r[4].split(",")).contains(group)))) {
                names.add(r[0]);
            }
        }
        Comparator<String> c = Comparator.comparingDouble(n -> {
            double m = sums.get(n)[0] / sums.get(n)[1];
            // With round set, the comparison uses Math.round of the mean, so 74.6 and 75.4 tie at
            // 75 and keep sites.tsv order.
            return round ? Math.round(m) : m;
        });
        // reversed() only flips comparisons that differ, so in a descending sort tied sites still
        // keep their sites.tsv order.
        names.sort(desc ? c.reversed() : c);
        return names;
    }
}
