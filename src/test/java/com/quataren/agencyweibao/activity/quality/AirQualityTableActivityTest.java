package com.quataren.agencyweibao.activity.quality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;
import com.lzy.okgo.OkGo;
import com.quataren.agencyweibao.AppTestCase;
import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.widget.date.TimePickerCenterPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** The TableView air-quality table against the stub server; expected values are read from the stub's data files. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h1400dp")
public class AirQualityTableActivityTest extends AppTestCase {
    /**
     * The activity under test. open() replaces it.
     */
    private AirQualityTableActivity a;

    @Test
    public void everyTabShowsTheStubsRowsForItsQuery() throws Exception {
        open();
        // real time: the cities of this hour ranked by AQI
        List<String> rows = rowHeaders(a.mainTableView);
        // The real-time table has the 9 cities.
        assertEquals(9, rows.size());
        for (int i = 0; i < rows.size(); i++) {
            // Row headers read "rank.name".
            assertEquals((i + 1) + "." + name(rows.get(i)), rows.get(i));
            assertEquals(data("hourly.tsv", name(rows.get(i)), 0)[2], cell(a.mainTableView, i, 2));
        }
        // Rows 0 to 8 ascend by AQI (column 2).
        assertSorted(column(a.mainTableView, 2, 0, 9), 1);
        // one day, picked in the date popup: cities, 市平均, counties, 县平均
        select(1);
        LocalDate day = LocalDate.now().minusDays(3);
        a.startDate.performClick();
        // The popup is the grandparent of the picker layout in the latest dialog.
        TimePickerCenterPopup popup = (TimePickerCenterPopup) ShadowDialog.getLatestDialog().findViewById(R.id.llPicker).getParent().getParent();
        // The picker's month is 0-based.
        popup.pickerView.setPicker(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth(), 0, 0, 0);
        popup.findViewById(R.id.tvSubmit).performClick();
        assertEquals(day.toString(), a.startDate.getText().toString());
        // the AQI title shows the day of the table
        waitFor(() -> columnHeaders(a.mainTableView, 1).get(2).equals(day.toString().substring(5)) && !a.progressDialog.isShowing());
        rows = rowHeaders(a.mainTableView);
        // Rows 0 to 8 are cities, 9 is the city average, 10 to 15 are counties and 16 is the
        // county average.
        assertEquals("市平均", rows.get(9));
        assertEquals("县平均", rows.get(16));
        for (int i : new int[]{0, 10, 15}) {
            // These are the first city, the first county and the last county. Column 3 of
            // daily.tsv three days back must match cell column 1.
            assertEquals(data("daily.tsv", name(rows.get(i)), 3)[3], cell(a.mainTableView, i, 1));
        }
        // the forecast: a column per day from tomorrow, the three level marks of each day
        select(2);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        assertEquals(6, columnHeaders(a.secondTableView, 0).size());
        // The month and day have no leading zeros.
        assertEquals(tomorrow.getMonthValue() + "月" + tomorrow.getDayOfMonth() + "日", columnHeaders(a.secondTableView, 0).get(0));
        String city = ((TextView) row(a.secondTableView, true, 0).findViewById(R.id.city_name)).getText().toString();
        // Offset -1 is read as the stored "1", the first forecast day.
        int level = level(Double.parseDouble(data("forecast_aqi.tsv", city, -1)[2]));
        TextView low = row(a.secondTableView, false, 0).getChildAt(0).findViewById(R.id.forecast_text1);
        // The level, 1 to 6, picks the colour.
        assertEquals(a.getColor(new int[]{R.color.aqi_level1, R.color.aqi_level2, R.color.aqi_level3, R.color.aqi_level4,
                R.color.aqi_level5, R.color.aqi_level6}[level - 1]), ((ColorDrawable) low.getBackground()).getColor());
        // Only levels 3 and above are marked with "*".
        assertEquals(level >= 3 ? "*" : "", low.getText().toString());
        // this month and the period (Jan 1 .. today) against the same dates of last year
        select(3);
        assertPm10(LocalDate.now().withDayOfMonth(1), LocalDate.now());
        select(4);
        LocalDate jan1 = LocalDate.now().withDayOfYear(1);
        assertPm10(jan1, LocalDate.now());
        assertTrue(a.noticeText.getText().toString().endsWith("有效总天数" + days(name(rowHeaders(a.mainTableView).get(0)), jan1, LocalDate.now())));
    }

    @Test
    public void aColumnHeaderTapReSortsAscendingThenDescending() throws Exception {
        open();
        // Column header 0 is PM10.
        row(a.mainTableView, null, 0).performClick();   // PM10
        waitFor(() -> !a.progressDialog.isShowing() && "▲".equals(arrow(0)));
        assertSorted(column(a.mainTableView, 0, 0, 9), 1);
        assertEquals("", arrow(2));   // no longer by AQI
        row(a.mainTableView, null, 0).performClick();
        waitFor(() -> !a.progressDialog.isShowing() && "▼".equals(arrow(0)));
        assertSorted(column(a.mainTableView, 0, 0, 9), -1);
        // The numbering follows ascending order, so the descending table starts with "9.".
        assertTrue(rowHeaders(a.mainTableView).get(0).startsWith("9."));
    }

    @Test
    public void realTimeFallsBackToTheCachedAnswerWhenTheServerIsDown() throws Exception {
        open();
        List<String> shown = rowHeaders(a.mainTableView);
        serverDown(() -> {
            // Reopening while the server fails must show the rows cached by the first open.
            open();
            assertEquals(shown, rowHeaders(a.mainTableView));
            a.tabLayout.getTabAt(1).select();   // the daily table keeps no cache
            waitFor(() -> "加载失败，请重新加载...".equals(toast()));
        });
    }

    @Test
    public void periodRegroupingByCompositeIndexKeepsEveryCityAndTheAverageRows() throws Exception {
        open();
        select(4);
        List<String> before = rowHeaders(a.mainTableView);
        row(a.mainTableView, null, 7).performClick();   // 综合指数: ascending (as the server sent it)
        waitFor(() -> "▲".equals(arrow(7)));
        serverDown(() -> {
            row(a.mainTableView, null, 7).performClick();   // then descending, regrouped here without the server
            waitFor(() -> "▼".equals(arrow(7)) && rowHeaders(a.mainTableView).get(0).startsWith("9."));
        });
        List<String> after = rowHeaders(a.mainTableView);
        assertEquals("市平均", after.get(9));
        assertEquals("县平均", after.get(16));
        // These are compared as sets because the regrouping changes the order but must keep every
        // city and county.
        assertEquals(names(before.subList(0, 9)), names(after.subList(0, 9)));
        assertEquals(names(before.subList(10, 16)), names(after.subList(10, 16)));
        // Cities and counties are sorted as separate blocks, with the average rows fixed at 9 and
        // 16.
        assertSorted(column(a.mainTableView, 7, 0, 9), -1);
        assertSorted(column(a.mainTableView, 7, 10, 16), -1);
        // a period across two years is refused before any request
        a.startDate.setText(LocalDate.now().getYear() - 1 + "-12-31");
        a.queryButton.performClick();
        waitFor(() -> "开始时间结束时间请选择同一年！".equals(toast()));
    }

    @Test
    public void aLateAnswerForAnEarlierTabLeavesTheShownTabsTable() throws Exception {
        open();
        // the requests are held, then answered in the reverse order of their sending
        List<Runnable> held = new ArrayList<>();
        // OkGo's static client is replaced by reflection with one whose executor only stores each
        // call. Restoring it in the finally block holds just the two tab requests.
        Field client = OkGo.class.getDeclaredField("client");
        client.setAccessible(true);
        Object saved = client.get(null);
        client.set(null, new OkHttpClient.Builder().dispatcher(new Dispatcher(
                new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new SynchronousQueue<>()) {
                    @Override
                    public void execute(Runnable call) {
                        held.add(call);
                    }
                })).build());
        try {
            a.tabLayout.getTabAt(1).select();   // the day table, and before its answer the month table
            a.tabLayout.getTabAt(3).select();
        } finally {
            client.set(null, saved);
        }
        // The month answer (the second call sent) runs first, then the day answer.
        held.get(1).run();
        // Month cells have two lines, while day cells have one.
        waitFor(() -> !a.progressDialog.isShowing() && !rowHeaders(a.mainTableView).isEmpty() && cell(a.mainTableView, 0, 0).contains("\n"));
        List<String> month = rowHeaders(a.mainTableView);
        held.get(0).run();
        // The test polls for up to 20 × 50 ms, so the late day answer gets time to replace the
        // table. The loop stops early if a cell loses its line break.
        for (int i = 0; i < 20 && cell(a.mainTableView, 0, 0).contains("\n"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(cell(a.mainTableView, 0, 0).contains("\n"));
        assertEquals(month, rowHeaders(a.mainTableView));
    }

    /**
     * This lets the lambdas call waitFor, which throws checked exceptions.
     */
    interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps while every answer of the stub server fails (500: it has no data). */
    private static void serverDown(Steps steps) throws Exception {
        // The stub server runs in this JVM. Setting its data to null makes every answer fail, and
        // the finally block puts the data back.
        Field data = Class.forName("stubserver.StubData").getDeclaredField("current");
        data.setAccessible(true);
        Object saved = data.get(null);
        data.set(null, null);
        try {
            steps.run();
        } finally {
            data.set(null, saved);
        }
    }

    private void open() throws Exception {
        a = Robolectric.buildActivity(AirQualityTableActivity.class).setup().get();
        waitFor(() -> !rowHeaders(a.mainTableView).isEmpty());
    }

    private void select(int tab) throws Exception {
        a.tabLayout.getTabAt(tab).select();
        TableView table = tab == 2 ? a.secondTableView : a.mainTableView;
        // (the day table has the counties too; the month and period tables have two-line cells, the period its day count)
        waitFor(() -> !a.progressDialog.isShowing() && rowHeaders(table).size() > (tab == 1 ? 9 : 0) && (tab < 3 || cell(table, 0, 0).contains("\n"))
                && (tab < 4 || a.noticeText.getText().toString().contains("有效总天数")));
    }

    /** The first city's PM10 over [from, to] and its change against the same dates of last year. */
    private void assertPm10(LocalDate from, LocalDate to) throws Exception {
        String city = name(rowHeaders(a.mainTableView).get(0));
        double now = mean(city, from, to), before = mean(city, from.minusYears(1), to.minusYears(1));
        // For example, means of 55 now and 50 last year give "55\n+10.0%". "%+" always prints the
        // sign.
        assertEquals(Math.round(now) + "\n" + String.format("%+.1f%%", (now - before) / before * 100), cell(a.mainTableView, 0, 0));
    }

    /** The column headers' list (header null), the row headers' list (true) or the cell rows' list (false); its i-th view. */
    private static ViewGroup row(TableView table, Boolean header, int i) {
        // The TableView's child 0 holds the column headers (list at 1), and child 1 holds the row
        // headers (0) and cells (1). A RecyclerView has children only for laid-out items, and the
        // tall screen of @Config keeps all rows laid out.
        ViewGroup part = (ViewGroup) table.getChildAt(header == null ? 0 : 1);
        RecyclerView list = (RecyclerView) part.getChildAt(header == null || !header ? 1 : 0);
        return (ViewGroup) list.getChildAt(i);
    }

    private static List<String> rowHeaders(TableView table) {
        List<String> out = new ArrayList<>();
        RecyclerView list = (RecyclerView) ((ViewGroup) table.getChildAt(1)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            // A row header is either a plain TextView or, in the forecast table, a layout with a
            // city_name view.
            out.add(((TextView) (v instanceof TextView ? v : v.findViewById(R.id.city_name))).getText().toString());
        }
        return out;
    }

    /** The titles (line 0) or descriptions (line 1) of the column headers. */
    private static List<String> columnHeaders(TableView table, int line) {
        List<String> out = new ArrayList<>();
        RecyclerView list = (RecyclerView) ((ViewGroup) table.getChildAt(0)).getChildAt(1);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child 0 of a column header is the title, 1 the description and 2 the sort arrow.
            out.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(line)).getText().toString());
        }
        return out;
    }

    /** The text of the last toast (ToastUtils draws its own view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // This is null before any toast.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The sort arrow under a column's title. */
    private String arrow(int column) {
        return ((TextView) row(a.mainTableView, null, column).getChildAt(2)).getText().toString();
    }

    private static String cell(TableView table, int row, int column) {
        return ((TextView) row(table, false, row).getChildAt(column)).getText().toString();
    }

    private static List<String> column(TableView table, int column, int from, int to) {
        List<String> out = new ArrayList<>();
        for (int i = from; i < to; i++) {
            out.add(cell(table, i, column));
        }
        return out;
    }

    private static String name(String rowHeader) {
        // Without a "." the whole header is kept, as for "市平均".
        return rowHeader.substring(rowHeader.indexOf('.') + 1);
    }

    private static HashSet<String> names(List<String> rowHeaders) {
        HashSet<String> out = new HashSet<>();
        for (String r : rowHeaders) {
            out.add(name(r));
        }
        return out;
    }

    /** Each value (its number before "/" or a line break) is >= (direction 1) or <= (-1) the one before it. */
    private static void assertSorted(List<String> values, int direction) {
        for (int i = 1; i < values.size(); i++) {
            // The number before "/" or a line break is used, so "55\n+10.0%" gives 55.
            double prev = Double.parseDouble(values.get(i - 1).split("[/\n]")[0]), v = Double.parseDouble(values.get(i).split("[/\n]")[0]);
            // Equal neighbours pass in both directions.
            assertTrue(values.toString(), direction * (v - prev) >= 0);
        }
    }

    /** The row of a site `back` days or hours before now (-1: the first forecast day) in a data file. */
    private static String[] data(String file, String name, int back) throws Exception {
        for (String line : Files.readAllLines(Paths.get("stubs/server/data", file))) {
            String[] f = line.split("\t");
            // The stored offset is signed: back 3 matches "-3" and back -1 matches "1".
            if (f[0].equals(name) && f[1].equals(String.valueOf(-back))) {
                return f;
            }
        }
        throw new AssertionError(name + " " + back);
    }

    /** The PM10 of a site's days in [from, to] (daily.tsv): {sum, days}. */
    private static double[] pm10(String name, LocalDate from, LocalDate to) throws Exception {
        double[] out = new double[2];
        for (String line : Files.readAllLines(Paths.get("stubs/server/data", "daily.tsv"))) {
            String[] f = line.split("\t");
            // The row's day is today plus its stored offset. Column 4 is PM10.
            LocalDate d = f[0].equals(name) ? LocalDate.now().plusDays(Long.parseLong(f[1])) : null;
            if (d != null && !d.isBefore(from) && !d.isAfter(to)) {
                out[0] += Double.parseDouble(f[4]);
                out[1]++;
            }
        }
        return out;
    }

    private static double mean(String name, LocalDate from, LocalDate to) throws Exception {
        double[] p = pm10(name, from, to);
        // With no days in the range this gives 0/0, which is NaN.
        return p[0] / p[1];
    }

    private static long days(String name, LocalDate from, LocalDate to) throws Exception {
        return (long) pm10(name, from, to)[1];
    }

    private static int level(double aqi) {
        int level = 1;
        for (int bound : Arrays.asList(50, 100, 150, 200, 300)) {
            // The level counts the bounds that are strictly exceeded: 50 gives 1, 51 gives 2 and
            // 301 gives 6.
            level += aqi > bound ? 1 : 0;
        }
        return level;
    }
}
