/*
 * Robolectric tests for EnvironmentWeatherRankkActivityOld that compute each expected value
 * straight from the tab-separated data files under stubs/server/data and compare it with what the
 * screen shows. rows reads a file, value picks one rounded reading from it, and stations and
 * dailyAqi build on value to give the expected station order and the daily AQI series of a chart.
 * open starts the activity with fixed location and city extras. openLoaded also waits on the
 * loaded details, rank text, month chart and pollutant grid, so tests that read those views start
 * from it. One test writes the activity's static hours field before opening, and a static field
 * keeps its value across activity instances in the same process.
 */
package com.quataren.agencyweibao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quataren.agencyweibao.AppTestCase;
import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.model.AqiStationModel;
import com.quataren.agencyweibao.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.util.ComparatorUtil;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lecho.lib.hellocharts.view.ColumnChartView;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentWeatherRankkActivityOldTest extends AppTestCase {

    /**
     * Every call uses the same coordinates, pm25 and level extras, so only the city varies between
     * tests; setup() takes the activity through its creation and resume steps before it is
     * returned.
     */
    private static EnvironmentWeatherRankkActivityOld open(String city) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnvironmentWeatherRankkActivityOld.class)
                .putExtra("lat", "37.87").putExtra("lng", "112.55").putExtra("city", city)
                .putExtra("pm25", "72").putExtra("level", "良");
        return Robolectric.buildActivity(EnvironmentWeatherRankkActivityOld.class, intent).setup().get();
    }

    /**
     * The condition given to waitFor needs all four parts at once: details present, a non-empty
     * rank button, exactly 30 month columns and 10 pollutant checkboxes in the grid.
     */
    private static EnvironmentWeatherRankkActivityOld openLoaded(String city) throws Exception {
        final EnvironmentWeatherRankkActivityOld a = open(city);
        waitFor(() -> a.currentCityDetails != null && a.rankButtonText.length() > 0
                && a.monthColumnChart.getColumnChartData().getColumns().size() == 30 && a.pollutantGrid.getChildCount() == 10);
        return a;
    }

    /** Rows of a stub data file. */
    static List<String[]> rows(String file) {
        // Paths are relative to the working directory, so the tests must run from the directory
        // that holds stubs/server/data.
        List<String[]> out = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(Paths.get("stubs/server/data", file), StandardCharsets.UTF_8)) {
                // Lines starting with "#" are skipped as comments; every other line becomes its
                // tab-separated fields.
                if (!line.startsWith("#")) {
                    out.add(line.split("\t"));
                }
            }
        } catch (IOException e) {
            // The checked exception is wrapped because value, and so rows, is called inside
            // Comparator lambdas, which cannot throw IOException.
            throw new UncheckedIOException(e);
        }
        return out;
    }

    /** A value column (2 = AQI, 3 = PM2.5) of a site at an offset (hours or days before now) in hourly.tsv or daily.tsv. */
    static int value(String file, String name, int offset, int column) {
        // The file is read again on every call, and the first row whose name and offset both match
        // wins.
        for (String[] r : rows(file)) {
            if (r[0].equals(name) && Integer.parseInt(r[1]) == offset) {
                // Readings may be decimal: "72.4" rounds to 72 and "72.5" to 73.
                return (int) Math.round(Double.parseDouble(r[column]));
            }
        }
        // -1 marks a missing reading; dailyAqi turns it into the screen's placeholder, and
        // stations sorts such a site below every real value.
        return -1;
    }

    /** 太原市's stations by their latest value of a column, high to low (or low to high). */
    private static List<String> stations(int column, boolean desc) {
        List<String> names = new ArrayList<>();
        for (String[] r : rows("sites.tsv")) {
            // Field 1 is the site kind and field 3 its parent city, so only station rows under 太原市
            // are kept.
            if (r[1].equals("station") && r[3].equals("太原市")) {
                names.add(r[0]);
            }
        }
        // Offset 0 is the latest hour; List.sort is stable, so stations with equal values keep
        // their file order.
        Comparator<String> c = Comparator.comparingInt(n -> value("hourly.tsv", n, 0, column));
        names.sort(desc ? c.reversed() : c);
        return names;
    }

    /** A cell of each shown station row. */
    private static List<String> shownStations(EnvironmentWeatherRankkActivityOld a, int cell) {
        // Reads the TextView with the given id from each row view in stationListLayout, top to
        // bottom.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.stationListLayout.getChildCount(); i++) {
            out.add(((TextView) a.stationListLayout.getChildAt(i).findViewById(cell)).getText().toString());
        }
        return out;
    }

    private static List<Integer> values(ColumnChartView chart) {
        List<Integer> out = new ArrayList<>();
        for (lecho.lib.hellocharts.model.Column c : chart.getColumnChartData().getColumns()) {
            // Only the first value of each column is read, and the int cast drops any fraction.
            out.add((int) c.getValues().get(0).getValue());
        }
        return out;
    }

    /** 太原市's daily AQI of the days up to last; a day without data shows the screen's placeholder 10. */
    private static List<Integer> dailyAqi(LocalDate last, int days) {
        List<Integer> out = new ArrayList<>();
        // Counts down so the list runs oldest day first, ending at last.
        for (int i = days - 1; i >= 0; i--) {
            // The offset is the day's distance from today: with last 40 days back and days 7, i =
            // 6 gives -46 and i = 0 gives -40.
            int v = value("daily.tsv", "太原市", (int) (last.minusDays(i).toEpochDay() - LocalDate.now().toEpochDay()), 2);
            out.add(v < 0 ? 10 : v);
        }
        return out;
    }

    @Test
    public void opensCityWithDetailsRankAndCharts() throws Exception {
        EnvironmentWeatherRankkActivityOld a = openLoaded("太原市");
        // The big AQI number is the city's hourly AQI (column 2) at offset 0.
        assertEquals("" + value("hourly.tsv", "太原市", 0, 2), a.aqiText.getText().toString());
        // By default the station list is ordered by AQI, highest first.
        assertEquals(stations(2, true), shownStations(a, R.id.tv_station_name));
        List<String[]> cities = new ArrayList<>();
        for (String[] r : rows("sites.tsv")) {
            if (r[1].equals("city")) {
                cities.add(r);
            }
        }
        // Cities are ranked by today's daily AQI from lowest to highest, so rank 1 is the city
        // with the lowest AQI.
        cities.sort(Comparator.comparingInt(r -> value("daily.tsv", r[0], 0, 2)));
        int rank = 1;
        // Finds the 1-based position of 太原市; it would run past the list and throw if 太原市 were not
        // a city row in sites.tsv.
        while (!cities.get(rank - 1)[0].equals("太原市")) {
            rank++;
        }
        assertEquals("排名" + rank, a.rankButtonText.getText().toString());
        assertEquals("第" + rank + "位", a.rankTextView.getText().toString());
        // The week chart holds the 7 days ending today and the month chart the 30 days ending
        // today, in each case oldest first.
        assertEquals(dailyAqi(LocalDate.now(), 7), values(a.weekColumnChart));
        assertEquals(dailyAqi(LocalDate.now(), 30), values(a.monthColumnChart));
        // Index 23, the last of the 24 hourly columns, is the current hour.
        assertEquals(value("hourly.tsv", "太原市", 0, 2), (int) values(a.aqiColumnChart).get(23));

        // One line per pollutant checkbox (10) with one point per hour (24); unchecking the
        // seventh checkbox removes its line.
        assertEquals(10, a.lineChartView.getLineChartData().getLines().size());
        assertEquals(24, a.lineChartView.getLineChartData().getLines().get(0).getValues().size());
        ((CheckBox) a.pollutantGrid.getChildAt(6)).performClick();
        assertEquals(9, a.lineChartView.getLineChartData().getLines().size());

        a.findViewById(R.id.tv_tab_week).performClick();
        assertEquals(View.VISIBLE, a.weekColumnChart.getVisibility());
        assertEquals(View.GONE, a.aqiColumnChart.getVisibility());
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // The output stream registered for the .../1 image URI captures the bytes the share action
        // writes, so a non-empty stream shows a picture was saved.
        ShadowContentResolver resolver = shadowOf(a.getContentResolver());
        resolver.setNextDatabaseIdForInserts(0);
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), image);
        a.findViewById(R.id.iv_share).performClick();
        assertTrue(image.size() > 0);
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void spinnerAndSortToggleReSortTheStations() throws Exception {
        EnvironmentWeatherRankkActivityOld a = openLoaded("太原市");
        // Spinner position 1 switches the index to PM2.5, and the list is then expected in
        // descending PM2.5 order (column 3).
        a.indexSpinner.setSelection(1);
        waitFor(() -> "PM2.5".equals(a.pollutantType));
        assertEquals(stations(3, true), shownStations(a, R.id.tv_station_name));
        TextView first = a.stationListLayout.getChildAt(0).findViewById(R.id.tv_station_index);
        assertEquals("" + value("hourly.tsv", stations(3, true).get(0), 0, 3), first.getText().toString());
        // The index text is coloured by CommonUtil.getTextColorByPM25 applied to its own text.
        assertEquals(CommonUtil.getTextColorByPM25(first.getText().toString()), first.getCurrentTextColor());
        a.findViewById(R.id.rl_sort).performClick();
        assertEquals(stations(3, false), shownStations(a, R.id.tv_station_name));
        // Position 7 is 综合指数; the list is still ascending from the earlier sort toggle, so the
        // direction survives a change of index.
        a.indexSpinner.setSelection(7);
        waitFor(() -> "综合指数".equals(a.pollutantType));
        List<String> totals = shownStations(a, R.id.tv_station_index);
        // The values are compared as numbers rather than strings, so they may be decimal.
        Comparator<String> byValue = Comparator.comparingDouble(Double::parseDouble);
        totals.sort(byValue);
        assertEquals(totals, shownStations(a, R.id.tv_station_index));
        a.findViewById(R.id.rl_sort).performClick();
        totals.sort(byValue.reversed());
        assertEquals(totals, shownStations(a, R.id.tv_station_index));
    }

    @Test
    public void otherTabShowsTheMonthlyAqiOfTheYear() throws Exception {
        // the details come before the trend; as on the first opening in a process, no trend has run yet
        EnvironmentWeatherRankkActivityOld.hours = new String[24];
        final EnvironmentWeatherRankkActivityOld a = openLoaded("北京市");
        // The extra chart fills in separately, with one column per month of the last 12.
        waitFor(() -> a.extraColumnChart.getColumnChartData().getColumns().size() == 12);
        List<Integer> months = new ArrayList<>();
        // Oldest month first; each month's value is the first element of sum divided by the second
        // and rounded, or 10 when the second is 0.
        for (int i = 11; i >= 0; i--) {
            YearMonth month = YearMonth.now().minusMonths(i);
            double[] aqi = AssessmentActivityTest.sum("北京市", 2, month.atDay(1), month.atEndOfMonth());
            months.add(aqi[1] == 0 ? 10 : (int) Math.round(aqi[0] / aqi[1]));
        }
        a.findViewById(R.id.tv_tab_extra).performClick();
        assertEquals(View.VISIBLE, a.extraColumnChart.getVisibility());
        assertEquals(months, values(a.extraColumnChart));
        a.findViewById(R.id.rl_sort).performClick();   // 北京市 has no stations to sort
        assertEquals(0, a.stationListLayout.getChildCount());
        // the hourly chart of a city: PM2.5 of its last hour
        List<lecho.lib.hellocharts.model.PointValue> pm25 = a.lineChartView.getLineChartData().getLines().get(0).getValues();
        assertEquals(24, pm25.size());
        assertEquals(value("hourly.tsv", "北京市", 0, 3), (int) pm25.get(23).getY());
    }

    @Test
    public void pickedDateReloadsTheTrend() throws Exception {
        EnvironmentWeatherRankkActivityOld a = openLoaded("太原市");
        // a day whose week reaches back past the data (daily.tsv has no days -364 to -46)
        LocalDate day = LocalDate.now().minusDays(40);
        // Keeps the day at 28 or below, because the day wheel only has as many days as the current
        // month.
        while (day.getDayOfMonth() > 28) {
            day = day.minusDays(1);
        }
        a.dateTextView.performClick();
        // Year wheel items count years from 1950, and month and day items count from 0.
        a.yearWheel.setCurrentItem(day.getYear() - 1950);
        a.monthWheel.setCurrentItem(day.getMonthValue() - 1);
        a.wChooseDay.setCurrentItem(day.getDayOfMonth() - 1);
        a.datePopup.getContentView().findViewById(R.id.set).performClick();
        // Cuts the "yyyy-MM-dd" date down to "MM-dd", the form of the week chart's axis labels.
        final String label = day.toString().substring(5);
        // The seventh and last label (index 6) is the picked day, so the trend has been reloaded
        // for that day's week.
        waitFor(() -> label.equals(new String(a.weekColumnChart.getColumnChartData().getAxisXBottom().getValues()
                .get(6).getLabelAsChars())));
        assertEquals(day.toString(), a.dateTextView.getText().toString());
        assertEquals(dailyAqi(day, 7), values(a.weekColumnChart));
        assertEquals(dailyAqi(day, 30), values(a.monthColumnChart));
    }

    @Test
    public void dayWheelHasTheDaysOfThisMonth() {
        EnvironmentWeatherRankkActivityOld a = open("太原市");
        // Builds the picker directly, without opening the popup, so the wheel can be checked on a
        // screen that has not finished loading.
        a.createDatePicker(0);
        a.wChooseDay.setCurrentItem(LocalDate.now().lengthOfMonth() - 1);
        assertEquals(LocalDate.now().lengthOfMonth() - 1, a.wChooseDay.getCurrentItem());
        // One past the last day of this month is not kept: the wheel reads back as 0.
        a.wChooseDay.setCurrentItem(LocalDate.now().lengthOfMonth());
        assertEquals(0, a.wChooseDay.getCurrentItem());
    }

    @Test
    public void unknownCityToastsAndHidesTheRank() throws Exception {
        final EnvironmentWeatherRankkActivityOld a = open("无此市");
        // An unknown city ends with the network toast and the rank count hidden, and no details
        // are stored.
        waitFor(() -> "请检查网络设置".equals(ShadowToast.getTextOfLatestToast())
                && a.rankCountLayout.getVisibility() == View.GONE);
        assertEquals(null, a.currentCityDetails);
        // no details, no stations: sort and index choice list nothing
        a.findViewById(R.id.rl_sort).performClick();
        a.indexSpinner.setSelection(1);
        waitFor(() -> "PM2.5".equals(a.pollutantType));
        assertEquals(0, a.stationListLayout.getChildCount());
    }

    @Test
    public void decimalReadingsSortByTheirValue() {
        List<AqiStationModel> models = new ArrayList<>();
        for (String pm25 : new String[]{"12.3", "35.5", "20"}) {
            // Each model is built from JSON holding only a pm25 string.
            models.add(new Gson().fromJson("{\"pm25\":\"" + pm25 + "\"}", AqiStationModel.class));
        }
        // The comparator is given the index name and "desc", and the expected result puts the
        // highest value first.
        models.sort(new ComparatorUtil("PM2.5", "desc"));
        List<String> sorted = new ArrayList<>();
        for (AqiStationModel m : models) {
            sorted.add(m.getPm25());
        }
        assertEquals(List.of("35.5", "20", "12.3"), sorted);
    }
}
