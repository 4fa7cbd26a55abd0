/*
 * Drives AssessmentActivity and XianquAssessmentActivity under Robolectric and checks their ranked
 * lists against expected rows worked out from sites.tsv and daily.tsv. Each test opens a screen
 * with open. It then uses load, which runs a tap or a date pick and holds until the ListView gets
 * a new adapter, and column, which reads one cell from every row. The expected rows come from sum,
 * rounded and ranked, which read the data files and count each day offset in daily.tsv from today.
 * pick works on the wheel popup the last click opened, so a date field must be clicked before pick
 * is called. fewerCitiesRankDown changes a static map in stubserver.StubData and puts the entry
 * back before it returns.
 */
package com.quataren.agencyweibao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** The city and district assessment screens against the stub server (stubs/server/data); its helpers also serve
 * SecondAssessmentActivityTest (the second version of the city screen). */
@RunWith(RobolectricTestRunner.class)
public class AssessmentActivityTest extends AppTestCase {
    private static final int PM25 = 3, PM10 = 4, O3 = 8; // columns of daily.tsv

    /**
     * The waitFor condition is that mListView has any adapter at all, so callers can read the
     * first rows as soon as this returns.
     */
    static <T extends Activity> T open(Class<T> type) throws Exception {
        T a = Robolectric.buildActivity(type).setup().get();
        waitFor(() -> ((ListView) a.findViewById(R.id.mListView)).getAdapter() != null);
        return a;
    }

    /** Does the action and waits for the list it loads. */
    private static void load(Activity a, Runnable action) throws Exception {
        ListView list = a.findViewById(R.id.mListView);
        // This compares by identity: the wait ends only when the screen installs a different
        // adapter object, so a load that refreshed the old adapter in place would never be seen.
        ListAdapter before = list.getAdapter();
        action.run();
        waitFor(() -> list.getAdapter() != before);
    }

    private static Runnable tap(Activity a, int id) {
        return () -> a.findViewById(id).performClick();
    }

    /** A cell of each shown row. */
    private static List<String> column(Activity a, int id) {
        ListView list = a.findViewById(R.id.mListView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a new row view each time, so the text comes
            // from the adapter's data and not from whichever rows the ListView has laid out.
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Picks a date (day < 1: none) on the open wheel popup and confirms it. */
    private static void pick(int year, int month, int day) {
        // The popup is the latest one the application shows, so the field must be clicked just
        // before. Year items start at 1950, so 2024 becomes item 74; months and days are one-based
        // values turned into zero-based items.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) popup.getContentView().findViewById(R.id.year)).setCurrentItem(year - 1950);
        ((WheelView) popup.getContentView().findViewById(R.id.month)).setCurrentItem(month - 1);
        // A day below 1 leaves the day wheel alone, as the month-only pickers in these tests need.
        if (day > 0) {
            ((WheelView) popup.getContentView().findViewById(R.id.day)).setCurrentItem(day - 1);
        }
        popup.getContentView().findViewById(R.id.set).performClick();
        // Running the main looper lets whatever the set click posted happen before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Mean of a column of daily.tsv for a site over [from, to]: {sum, days}. */
    static double[] sum(String site, int column, LocalDate from, LocalDate to) throws Exception {
        // s[0] is the running total of the column and s[1] the count of matching rows; callers do
        // the division, and with no match both stay 0.
        double[] s = new double[2];
        for (String line : Files.readAllLines(Paths.get("stubs/server/data/daily.tsv"))) {
            String[] r = line.split("\t");
            // Column 1 is a day offset from today, so -3 means three days ago. The ternary keeps #
            // header lines away from Long.parseLong.
            LocalDate day = line.startsWith("#") ? null : LocalDate.now().plusDays(Long.parseLong(r[1]));
            if (day != null && r[0].equals(site) && !day.isBefore(from) && !day.isAfter(to)) {
                s[0] += Double.parseDouble(r[column]);
                s[1]++;
            }
        }
        return s;
    }

    private static long rounded(String site, int column, LocalDate from, LocalDate to) throws Exception {
        double[] s = sum(site, column, from, to);
        // Example: a total of 151 over 2 days gives 75.5, which Math.round makes 76. With no
        // matching days, 0/0 is NaN and Math.round returns 0.
        return Math.round(s[0] / s[1]);
    }

    /** The sites of a kind (sites.tsv order) numbered by the rounded mean of a column, then the average row. */
    private static List<String> ranked(String kind, String average, int column, LocalDate from, LocalDate to, boolean desc) throws Exception {
        List<String> sites = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/data/sites.tsv"))) {
            String[] r = line.split("\t");
            // The r.length > 1 test skips lines without a kind column, and the sites keep their
            // sites.tsv order.
            if (r.length > 1 && r[1].equals(kind)) {
                sites.add(r[0]);
            }
        }
        // means runs parallel to sites, and the comparator finds a site's mean through
        // sites.indexOf.
        List<Long> means = new ArrayList<>();
        for (String s : sites) {
            means.add(rounded(s, column, from, to));
        }
        List<String> sorted = new ArrayList<>(sites);
        // List.sort is stable, so sites with equal rounded means keep their sites.tsv order.
        sorted.sort(Comparator.comparingLong(s -> means.get(sites.indexOf(s))));
        List<String> rows = new ArrayList<>();
        // Numbers are given in ascending order before any reversal, so a descending list counts
        // down: A, B, C ascending becomes 3.C, 2.B, 1.A.
        for (int i = 0; i < sorted.size(); i++) {
            rows.add((i + 1) + "." + sorted.get(i));
        }
        if (desc) {
            Collections.reverse(rows);
        }
        // The average row goes last in both directions and carries no number.
        rows.add(average);
        return rows;
    }

    @Test
    public void monthPickedThenPm25HeaderTappedTwice() throws Exception {
        AssessmentActivity a = open(AssessmentActivity.class);
        // The previous month is picked with day 0, so only the year and month wheels move. The
        // field then shows YearMonth.toString, in yyyy-MM form.
        YearMonth month = YearMonth.now().minusMonths(1);
        load(a, () -> {
            a.findViewById(R.id.statistics_start_timee).performClick();
            pick(month.getYear(), month.getMonthValue(), 0);
        });
        assertEquals(month.toString(), ((TextView) a.findViewById(R.id.statistics_start_timee)).getText().toString());
        pm25TappedTwice(a, month);
    }

    /** Taps the PM2.5 header twice: the cities then the counties ranked by the month's PM2.5, up then down. */
    static void pm25TappedTwice(Activity a, YearMonth month) throws Exception {
        LocalDate from = month.atDay(1), to = month.atEndOfMonth();
        // The first tap is expected to sort up and the second down. Each load is compared with the
        // cities block followed by the counties block, each block ending in its own average row.
        for (boolean desc : new boolean[]{false, true}) {
            load(a, tap(a, R.id.ll_pm25_tb));
            List<String> expected = ranked("city", "市平均", PM25, from, to, desc);
            expected.addAll(ranked("county", "县平均", PM25, from, to, desc));
            assertEquals(expected, column(a, R.id.tv_city));
        }
        assertEquals("(数据仅供参考，以有关部门发布为准)", ((TextView) a.findViewById(R.id.tv_hint)).getText().toString());
    }

    @Test
    public void ranksFollowEachLoadAndTheCompositeMarkSorts() throws Exception {
        AssessmentActivity a = open(AssessmentActivity.class);
        fewerCitiesRankDown(a);
        compositeMarkSorts(a);
    }

    /** A load without 郑州市 (taken from the stub's data meanwhile), sorted down: the cities ranked n..1. */
    @SuppressWarnings("unchecked")
    static void fewerCitiesRankDown(Activity a) throws Exception {
        // Reflection reaches the static StubData.current and takes its daily map, keyed by site
        // name, so one city can be taken out of what the screen loads.
        Field current = Class.forName("stubserver.StubData").getDeclaredField("current");
        Field daily = current.getType().getDeclaredField("daily");
        current.setAccessible(true);
        daily.setAccessible(true);
        Map<String, Object> days = (Map<String, Object>) daily.get(current.get(null));
        // The finally block puts the entry back even if a load fails, because the map is static
        // and later loads and tests read it.
        Object saved = days.remove("郑州市");
        try {
            // Two taps on the PM2.5 header, as in pm25TappedTwice, leave the list sorted down.
            load(a, tap(a, R.id.ll_pm25_tb));
            load(a, tap(a, R.id.ll_pm25_tb));
        } finally {
            days.put("郑州市", saved);
        }
        List<String> cities = column(a, R.id.tv_city);
        // The city average row follows the last city, so its index is the number of city rows,
        // here 8 once one city is gone.
        int n = cities.indexOf("市平均");
        assertEquals(8, n);
        for (int i = 0; i < n; i++) {
            // Row i must start with n - i: with n = 8 the first row is 8. and the last is 1. This
            // shows the numbers come from this load's city count.
            assertTrue(cities.get(i), cities.get(i).startsWith((n - i) + "."));
        }
    }

    /** A tap on the 综合指数 mark (not its header): the cities come back sorted by the composite index, up. */
    static void compositeMarkSorts(Activity a) throws Exception {
        load(a, tap(a, R.id.zong_dese));
        List<String> cities = column(a, R.id.tv_city), cells = column(a, R.id.tv_ylts_pm10_pm25);
        List<Double> values = new ArrayList<>();
        // The loop stops at the first row whose name has no dot, which is the first average row,
        // so only ranked rows are checked.
        for (int i = 0; cities.get(i).contains("."); i++) {
            // A composite cell holds the index before a /, and only that part is parsed.
            values.add(Double.valueOf(cells.get(i).substring(0, cells.get(i).indexOf('/'))));
        }
        List<Double> sorted = new ArrayList<>(values);
        Collections.sort(sorted);
        assertEquals(sorted, values);
    }

    @Test
    public void yearViewRunsFromJanuaryFirstAndShowsItsDayCount() throws Exception {
        AssessmentActivity a = open(AssessmentActivity.class);
        load(a, tap(a, R.id.year_accumulative));
        // The range runs from January 1 of yesterday's year to yesterday, so on January 1 it
        // covers the whole previous year.
        LocalDate to = LocalDate.now().minusDays(1), from = to.withDayOfYear(1);
        assertEquals(from.toString(), ((TextView) a.findViewById(R.id.statistics_start_timee)).getText().toString());
        assertEquals(to.toString(), ((TextView) a.findViewById(R.id.statistics_end_time)).getText().toString());
        // The expected day count is the number of daily.tsv rows for 北京市 in the range, read from
        // the second slot of sum.
        assertEquals("(数据仅供参考，以有关部门发布为准)　有效总天数" + (long) sum("北京市", PM10, from, to)[1],
                ((TextView) a.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals("1.北京市", column(a, R.id.tv_city).get(0));
    }

    @Test
    public void yearSearchRefusesEarlyYearsWideAndReversedRanges() throws Exception {
        AssessmentActivity a = open(AssessmentActivity.class);
        load(a, tap(a, R.id.year_accumulative));
        LocalDate end = LocalDate.now().minusDays(1);
        a.findViewById(R.id.statistics_start_timee).performClick();
        // A start in 2014 is refused with a toast and the popup stays open, so the next pick
        // reaches the same popup without another click.
        pick(2014, 1, 1);
        assertEquals("请选择2015年或2015年以后的时间", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // December 1 two years before the end year spans three calendar years, which the search
        // refuses.
        pick(end.getYear() - 2, 12, 1);
        a.findViewById(R.id.statistics_search).performClick();
        assertEquals("只能选择同一年时间段或相邻两年的", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.statistics_start_timee).performClick();
        // A start equal to the shown end date is refused as well.
        pick(end.getYear(), end.getMonthValue(), end.getDayOfMonth());
        a.findViewById(R.id.statistics_search).performClick();
        assertEquals("选择时间有误，请重新选择", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.statistics_start_timee).performClick();
        // December 1 of the previous year through yesterday spans two adjacent years and is
        // accepted; load holds until the list from that search arrives.
        pick(end.getYear() - 1, 12, 1);
        load(a, tap(a, R.id.statistics_search));
        assertTrue(((TextView) a.findViewById(R.id.tv_hint)).getText().toString()
                .endsWith("有效总天数" + (long) sum("北京市", PM10, LocalDate.of(end.getYear() - 1, 12, 1), end)[1]));
    }

    @Test
    public void restrictedUserSeesPm10Pm25O3AndGoodDaysCutAtTheSlash() throws Exception {
        restrictedCut(AssessmentActivity.class);
    }

    /** Unauthorised, the first row's PM10, PM2.5, O3 and good days are cut at the "/" (SO2 is not); authorised, whole. */
    static void restrictedCut(Class<? extends Activity> type) throws Exception {
        Activity a = open(type);
        // On the first of a month the previous month is used, otherwise the current one; the
        // expected PM10 is the rounded 北京市 mean over that month.
        YearMonth month = YearMonth.now().minusMonths(LocalDate.now().getDayOfMonth() == 1 ? 1 : 0);
        long pm10 = rounded("北京市", PM10, month.atDay(1), month.atEndOfMonth());
        int[] cut = {R.id.tv_pm10, R.id.tv_pm25, R.id.tv_o3, R.id.tv_ylts};
        List<String> restricted = new ArrayList<>();
        for (int id : cut) {
            // These are read before the permission is set, so they hold the shortened cells.
            restricted.add(column(a, id).get(0));
        }
        String so2 = column(a, R.id.tv_so2).get(0);
        assertEquals(String.valueOf(pm10), restricted.get(0));
        // commit writes the preference synchronously. column then builds new row views, so the
        // change shows without another load.
        RuntimeEnvironment.getApplication().getSharedPreferences("MAP_SHARE_LOGIN_TAG", 0).edit().putBoolean("quanxian", true).commit();
        for (int i = 0; i < cut.length; i++) {
            String full = column(a, cut[i]).get(0);
            // An authorised cell must hold a / and a line break, and its part before the / must
            // equal the cell shown without permission.
            assertTrue(full, full.contains("/") && full.contains("\n"));
            assertEquals(full.substring(0, full.indexOf("/")), restricted.get(i));
        }
        // SO2 already shows its / without permission and must be unchanged after it is granted.
        assertTrue(so2.contains("/"));
        assertEquals(so2, column(a, R.id.tv_so2).get(0));
    }

    @Test
    public void districtScreenShowsItsDistrictsAndSortsByO3() throws Exception {
        XianquAssessmentActivity a = open(XianquAssessmentActivity.class);
        YearMonth month = YearMonth.now().minusMonths(LocalDate.now().getDayOfMonth() == 1 ? 1 : 0);
        // The district screen opens with three districts and then the county average row, in this
        // fixed order.
        assertEquals(List.of("1.小店区", "2.迎泽区", "3.长安区", "县平均"), column(a, R.id.tv_city));
        load(a, tap(a, R.id.ll_o3_tb));
        // After one O3 tap the districts are expected in ascending order of their rounded O3 mean
        // for the month.
        assertEquals(ranked("district", "县平均", O3, month.atDay(1), month.atEndOfMonth(), false), column(a, R.id.tv_city));
        compositeMarkSorts(a);
        a.findViewById(R.id.statistics_start_timee).performClick();
        // The district picker refuses 2015, one year later than the city screen's limit, and keeps
        // its popup open.
        pick(2015, 6, 0);
        assertEquals("请选择2016年或2016年以后的时间", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
