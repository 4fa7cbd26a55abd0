/*
 * Drives AirQualityActivity under Robolectric against the stub server that AppTestCase starts, and
 * checks what its five tabs show. Each test uses the real views to open the activity, switch tabs,
 * pick dates and tap titles, calling loaded() after each step. The shown texts are compared with
 * values computed here from the stub's TSV files through row(), mean() and level(), and
 * assertSorted checks the ordering. texts() reads only the children a RecyclerView has laid out,
 * so the tall screen of the Config qualifier is what lets every row, for example all 17 of the day
 * tab, be counted.
 */
package com.quataren.agencyweibao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quataren.agencyweibao.AppTestCase;
import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.database.model.TableTitleModel;
import com.quataren.agencyweibao.widget.date.DateText;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The five-tab table against the stub server; expected values are read from the stub's data files. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h1400dp")
public class AirQualityActivityTest extends AppTestCase {
    /**
     * Resolved against the working directory of the test run.
     */
    private static final Path DATA = Paths.get("stubs/server/data");
    private AirQualityActivity a;

    @Before
    public void open() throws Exception {
        // setup() creates, starts and resumes the activity, which starts the first load, and
        // loaded() waits for it.
        a = Robolectric.buildActivity(AirQualityActivity.class).setup().get();
        loaded();
    }

    @Test
    public void realtimeShowsThisHourByAqiAndATitleTapSortsBothWays() throws Exception {
        // The realtime tab has no average rows, so all nine rows form one ranked group.
        List<String> cities = texts(a.cityRecyclerView, 0), aqi = texts(a.dataRecyclerView, R.id.aqi_text);
        assertEquals(9, cities.size());
        for (int i = 0; i < cities.size(); i++) {
            String[] row = row("hourly.tsv", name(cities.get(i)), 0);
            // Sorted ascending by AQI by default, so row i shows rank i+1 before the city name.
            assertEquals((i + 1) + "." + row[0], cities.get(i));
            assertEquals(row[2], aqi.get(i));
            assertTrue(texts(a.dataRecyclerView, R.id.pm10_text).get(i).startsWith(row[4] + "/"));
        }
        assertSorted(aqi, 1);
        title(0).performClick();   // PM10: first tap ascending
        loaded();
        assertSorted(texts(a.dataRecyclerView, R.id.pm10_text), 1);
        // Index 2 of each title is its arrow line; sorting by PM10 leaves the AQI title (the
        // third) without one.
        assertEquals("", texts(a.titleRecyclerView, 2).get(2));   // the AQI arrow is cleared
        title(0).performClick();   // then descending, ranks counting down
        loaded();
        assertSorted(texts(a.dataRecyclerView, R.id.pm10_text), -1);
        assertEquals("▼", texts(a.titleRecyclerView, 2).get(0));
        // Descending ranks count down, so the top of the nine rows is 9.
        assertTrue(texts(a.cityRecyclerView, 0).get(0).startsWith("9."));
    }

    @Test
    public void dayTabShowsThePickedDayAndTheCityTitleTogglesTheRanking() throws Exception {
        select(1);
        LocalDate day = LocalDate.now().minusDays(3);
        pick(a.startDate, day);
        List<String> cities = texts(a.cityRecyclerView, 0), pm25 = texts(a.dataRecyclerView, R.id.pm25_text);
        // Nine cities (0..8), 市平均 at 9, six counties (10..15) and 县平均 at 16; average rows show the
        // bare name with no rank.
        assertEquals(17, cities.size());
        assertEquals("市平均", cities.get(9));
        assertEquals("县平均", cities.get(16));
        // Samples the first and last row of each group; column 3 of daily.tsv holds PM2.5.
        for (int i : new int[]{0, 8, 10, 15}) {
            assertEquals(row("daily.tsv", name(cities.get(i)), 3)[3], pm25.get(i));
        }
        // Ranking restarts after the average row, so both groups begin at 1.
        assertTrue(cities.get(0).startsWith("1.") && cities.get(10).startsWith("1."));
        assertSorted(texts(a.dataRecyclerView, R.id.aqi_text).subList(0, 9), 1);
        a.titleView.performClick();   // the city title: ascending first, then descending
        loaded();
        a.titleView.performClick();
        loaded();
        cities = texts(a.cityRecyclerView, 0);
        // Descending, each group's top row has its group's size: 9 for the cities, 6 for the
        // counties.
        assertTrue(cities.get(0).startsWith("9.") && cities.get(8).startsWith("1.") && cities.get(10).startsWith("6."));
        assertSorted(texts(a.dataRecyclerView, R.id.aqi_text).subList(0, 9), -1);
    }

    @Test
    public void forecastTabShowsEachCitysLevelsOfTheNextDays() throws Exception {
        select(2);
        assertEquals(9, texts(a.cityRecyclerView, 0).size());
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // The month and day are ints, so the title has no leading zeros.
        assertEquals(tomorrow.getMonthValue() + "月" + tomorrow.getDayOfMonth() + "日", texts(a.titleRecyclerView, 0).get(0));
        assertEquals(6, texts(a.titleRecyclerView, 0).size());
        String city = texts(a.cityRecyclerView, 0).get(0);
        // The city text is passed to row() without name(), so these headers must carry no rank
        // prefix. Offset -1 matches the forecast row whose second field is 1.
        int[] ids = {R.id.grTv6, R.id.grTv7};
        for (int i = 0; i < 2; i++) {
            int level = level(Double.parseDouble(row("forecast_aqi.tsv", city, -1)[2 + i]));
            TextView cell = a.dataRecyclerView.getChildAt(0).findViewById(ids[i]);
            assertEquals(a.getColor(new int[]{R.color.aqi_level1, R.color.aqi_level2, R.color.aqi_level3,
                    R.color.aqi_level4, R.color.aqi_level5, R.color.aqi_level6}[level - 1]), ((ColorDrawable) cell.getBackground()).getColor());
            // A star marks level 3 or higher, so an AQI of 120 (level 3) shows "*".
            assertEquals(level >= 3 ? "*" : "", cell.getText().toString());
        }
    }

    @Test
    public void monthTabComparesThisMonthWithLastYearAndSortsByGoodDays() throws Exception {
        select(3);
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // substring(0, 7) keeps the year-month part of the ISO date text.
        assertEquals(first.toString().substring(0, 7), a.startDate.getText().toString());
        assertCity(first, LocalDate.now());
        title(2).performClick();   // 优良天数 -> CNT, ascending
        loaded();
        // Only the city group (rows 0..8) is compared, since sorting runs within each group.
        assertSorted(texts(a.dataRecyclerView, R.id.aqi_text).subList(0, 9), 1);
    }

    @Test
    public void periodTabComparesTheTwoPickedDates() throws Exception {
        select(4);
        LocalDate start = LocalDate.now().minusDays(10), end = LocalDate.now().minusDays(3);
        pick(a.startDate, start);
        pick(a.endDate, end);
        // From ten days ago to three days ago, both days included, is 8 days.
        assertTrue(a.noticeText.getText().toString().endsWith("有效总天数8"));
        assertCity(start, end);
    }

    @Test
    public void theConfirmButtonReloadsAndAFailedRequestToasts() throws Exception {
        select(4);
        // "--" is no date, so the reload's request fails and the activity shows a toast.
        a.endDate.setText("--");
        a.confirmButton.performClick();
        loaded();
        assertEquals("加载失败，请重新加载...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingDuringALoadTakesItsDialogAlongAndDropsItsAnswer() throws Exception {
        // A separate controller is built so the test can step this activity through pause, stop
        // and destroy itself.
        ActivityController<AirQualityActivity> c = Robolectric.buildActivity(AirQualityActivity.class).setup();
        AirQualityActivity b = c.get();
        waitFor(() -> !b.dialog.isShowing() && b.cityRecyclerView.getChildCount() > 0);
        b.tabLayout.getTabAt(2).select();   // the forecast loads ...
        // Selecting the forecast tab shows the dialog at once, before any answer arrives.
        assertTrue(b.dialog.isShowing());
        c.pause().stop().destroy();         // ... while the screen closes
        assertFalse(b.dialog.isShowing());
        // Waits until OkHttp has no call running, then idles the looper so any late callback runs.
        // The unchanged adapter shows that the late answer was not applied.
        waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
        assertSame(b.cityAdapter, b.cityRecyclerView.getAdapter());
    }

    @Test
    public void titlesMapToTheServersOrderKeys() {
        // The order key drops the subscript markup and the "/同比" suffix. A null unit is accepted,
        // as the last check shows.
        assertEquals("PM25", new TableTitleModel("PM<sub><small><small>2.5</small></small></sub>/同比", "", 0).getOrder());
        assertEquals("CO", new TableTitleModel("CO/同比", "", 0).getOrder());
        assertEquals("CNT", new TableTitleModel("优良天数", "", 0).getOrder());
        assertEquals("zong", new TableTitleModel("综合指数", "", 0).getOrder());
        assertEquals("zhzsbhl", new TableTitleModel("综合指数变化率", null, 0).getOrder());
    }

    /** The first city's PM10 over [from, to] and its change against the same dates of last year. */
    private void assertCity(LocalDate from, LocalDate to) throws Exception {
        String city = name(texts(a.cityRecyclerView, 0).get(0));
        double now = mean(city, from, to), before = mean(city, from.minusYears(1), to.minusYears(1));
        // Rounded mean, a line break, then the signed change with one decimal: a mean of 55
        // against 50 shows "55\n+10.0%".
        assertEquals(Math.round(now) + "\n" + String.format("%+.1f%%", (now - before) / before * 100),
                texts(a.dataRecyclerView, R.id.pm10_text).get(0));
    }

    private void select(int tab) throws Exception {
        a.tabLayout.getTabAt(tab).select();
        loaded();
    }

    private void pick(DateText view, LocalDate day) throws Exception {
        view.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based, hence the minus one.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        loaded();
        assertEquals(day.toString(), view.getText().toString());
    }

    private View title(int i) {
        return a.titleRecyclerView.getChildAt(i);
    }

    /** Waits until the loading dialog is gone. */
    private void loaded() throws Exception {
        // The dialog is null until the first load creates it; rows must also be present, so a
        // closed dialog alone is not enough.
        waitFor(() -> a.dialog != null && !a.dialog.isShowing() && a.cityRecyclerView.getChildCount() > 0);
    }

    /** The texts of a list's rows: the row itself (id 0), a view in it, or the n-th line of a title (id 0..2). */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            // An id above 2 is taken as a view id. 0..2 picks that child of a row ViewGroup, and a
            // row that is not a ViewGroup is used as it is.
            View t = id > 2 ? v.findViewById(id) : v instanceof ViewGroup ? ((ViewGroup) v).getChildAt(id) : v;
            out.add(((TextView) t).getText().toString());
        }
        return out;
    }

    private static String name(String cityText) {
        // For "3.城市" this gives "城市"; with no dot, indexOf gives -1, so the whole text (for
        // example "市平均") comes back.
        return cityText.substring(cityText.indexOf('.') + 1);
    }

    /** Each value (its number before "/" or a line break) is >= (direction 1) or <= (-1) the one before it. */
    private static void assertSorted(List<String> values, int direction) {
        for (int i = 1; i < values.size(); i++) {
            // Only the leading number counts: "55/+3.2%" or "55\n+3.2%" compares as 55.
            double prev = Double.parseDouble(values.get(i - 1).split("[/\n]")[0]), v = Double.parseDouble(values.get(i).split("[/\n]")[0]);
            assertTrue(values.toString(), direction * (v - prev) >= 0);
        }
    }

    /** The row of a site `back` days or hours before now (-1: the first forecast day) in a data file. */
    private static String[] row(String file, String name, int back) throws Exception {
        for (String line : Files.readAllLines(DATA.resolve(file))) {
            String[] f = line.split("\t");
            // The file stores the offset negated: back 3 matches "-3", back 0 matches "0" and back
            // -1 matches "1".
            if (f[0].equals(name) && f[1].equals(String.valueOf(-back))) {
                return f;
            }
        }
        throw new AssertionError(name + " " + back);
    }

    /** The mean PM10 of a site's days in [from, to] (daily.tsv). */
    private static double mean(String name, LocalDate from, LocalDate to) throws Exception {
        double sum = 0;
        int n = 0;
        for (String line : Files.readAllLines(DATA.resolve("daily.tsv"))) {
            String[] f = line.split("\t");
            if (f[0].equals(name)) {
                // The second field is a day offset from today, so -3 is three days ago.
                LocalDate d = LocalDate.now().plusDays(Long.parseLong(f[1]));
                if (!d.isBefore(from) && !d.isAfter(to)) {
                    sum += Double.parseDouble(f[4]);
                    n++;
                }
            }
        }
        // With no day in range, n stays 0 and the result is NaN.
        return sum / n;
    }

    /**
     * Counts the bounds the AQI exceeds: 120 exceeds 50 and 100, giving level 3, and exactly 50
     * stays level 1.
     */
    private static int level(double aqi) {
        int level = 1;
        for (int bound : new int[]{50, 100, 150, 200, 300}) {
            level += aqi > bound ? 1 : 0;
        }
        return level;
    }
}
