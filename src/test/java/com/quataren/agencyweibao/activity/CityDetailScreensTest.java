/*
 * Opens the city detail screen for 太原市 before each test, then checks each screen that one of its
 * taps starts. openDetail waits until the detail screen has its city details and a 24-column AQI
 * chart. tap clicks a view, takes the intent that click started, checks its target class and
 * builds that activity from the same intent, so the new screen gets the same extras. Expected
 * values come either from the detail screen itself or from the data files through rows and value
 * of EnvironmentWeatherRankkActivityOldTest.
 */
package com.quataren.agencyweibao.activity;

import static com.quataren.agencyweibao.activity.EnvironmentWeatherRankkActivityOldTest.rows;
import static com.quataren.agencyweibao.activity.EnvironmentWeatherRankkActivityOldTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quataren.agencyweibao.AppTestCase;
import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.util.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.PointValue;

/** The six screens the city detail screen opens, each through its tap there. */
@RunWith(RobolectricTestRunner.class)
public class CityDetailScreensTest extends AppTestCase {

    /**
     * A fresh detail screen is opened for each test by openDetail, and tap reads the intents it
     * starts.
     */
    private EnvironmentWeatherRankkActivityOld detail;

    @Before
    public void openDetail() throws Exception {
        // The pm25 and level extras come back on the monitor screen as its AQI and level texts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnvironmentWeatherRankkActivityOld.class)
                .putExtra("lat", "37.87").putExtra("lng", "112.55").putExtra("city", "太原市")
                .putExtra("pm25", "72").putExtra("level", "良");
        final EnvironmentWeatherRankkActivityOld a = Robolectric.buildActivity(EnvironmentWeatherRankkActivityOld.class,
                intent).setup().get();
        // Both conditions must hold before any tap, so the started screens and the chart
        // comparisons see the detail screen's full data.
        waitFor(() -> a.currentCityDetails != null && a.aqiColumnChart.getColumnChartData().getColumns().size() == 24);
        detail = a;
    }

    /** Taps a view of the detail screen and opens the screen its tap starts, from the intent it starts. */
    private <T extends Activity> T tap(View view, Class<T> screen) {
        view.performClick();
        // getNextStartedActivity hands over and removes the oldest intent not yet taken, so each
        // tap is read once. A tap that starts nothing leaves null here and the test fails.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static List<Integer> values(ColumnChartData data) {
        List<Integer> out = new ArrayList<>();
        for (Column c : data.getColumns()) {
            // Only the first value of each column is taken, as an int, giving one number per hour
            // bar.
            out.add((int) c.getValues().get(0).getValue());
        }
        return out;
    }

    @Test
    public void chartTapShowsTheChartLarge() {
        CityElementCharsActivity a = tap(detail.aqiColumnChart, CityElementCharsActivity.class);
        assertEquals("24小时AQI", a.titleText.getText().toString());
        assertEquals("太原市", a.locationText.getText().toString());
        ColumnChartData data = a.columnChart.getColumnChartData();
        List<Integer> shown = values(data);
        // Index 23 is the last bar. It must equal value(hourly.tsv, city, 0, 2), and the whole
        // series must equal the detail screen's chart.
        assertEquals(value("hourly.tsv", "太原市", 0, 2), (int) shown.get(23));
        assertEquals(values(detail.aqiColumnChart.getColumnChartData()), shown);
        assertEquals(EnvironmentWeatherRankkActivityOld.hours[23],
                new String(data.getAxisXBottom().getValues().get(23).getLabelAsChars()));
        // The bar's colour must be the one CommonUtil gives for that AQI passed as a string.
        assertEquals(CommonUtil.getTextColorByAQI("" + shown.get(23)), data.getColumns().get(23).getValues().get(0).getColor());
    }

    @Test
    public void stationRowOpensItsPage() throws Exception {
        // Child 1 of the station list is tapped. The started screen must open its pager on the
        // position from the intent, and that page's model must carry the station name from the
        // intent.
        final StationViewPagerActivity a = tap(detail.stationListLayout.getChildAt(1), StationViewPagerActivity.class);
        String name = a.getIntent().getStringExtra("stationname");
        assertEquals(a.getIntent().getIntExtra("position", -1), a.stationPager.getCurrentItem());
        assertEquals(name, a.stationModels.get(a.stationPager.getCurrentItem()).getPosition());
        final List<String> pages = new ArrayList<>();
        // pages is rebuilt on every check so nothing from an earlier check is kept; the wait ends
        // once the pager has any child.
        waitFor(() -> {
            pages.clear();
            for (int i = 0; i < a.stationPager.getChildCount(); i++) {
                pages.add(((TextView) a.stationPager.getChildAt(i).findViewById(R.id.tv_page_station_name)).getText()
                        + "|" + ((TextView) a.stationPager.getChildAt(i).findViewById(R.id.tv_page_station_values)).getText());
            }
            return !pages.isEmpty();
        });
        // The trailing space stops a longer number from matching: AQI 7 would not match a page
        // that shows 72.
        String aqi = "AQI：" + value("hourly.tsv", name, 0, 2) + " ";
        assertTrue(pages.toString(), pages.stream().anyMatch(p -> p.startsWith(name + "|" + aqi)));
    }

    @Test
    public void monitorAndDetailLinksShowTheCityValues() {
        EnvironmentMonitorPmActivity a = tap(detail.findViewById(R.id.tv_monitor_link), EnvironmentMonitorPmActivity.class);
        assertEquals("监测数据", a.titleText.getText().toString());
        assertEquals("太原市", a.cityText.getText().toString());
        assertEquals("AQI：72", a.aqiText.getText().toString());
        assertEquals("等级：良", a.levelText.getText().toString());
        assertEquals(detail.updateTimeText.getText().toString(), a.updateTimeText.getText().toString());
        // Both links start EnvironmentMonitorPmActivity from the same detail screen, and only the
        // title differs.
        a = tap(detail.findViewById(R.id.tv_pm_detail), EnvironmentMonitorPmActivity.class);
        assertEquals("详细数据", a.titleText.getText().toString());
    }

    @Test
    public void rankEntryListsTheCitiesWithThisOneMarked() throws Exception {
        final EnvironmentWeatherRankPaiMingActivity a = tap(detail.rankButtonText, EnvironmentWeatherRankPaiMingActivity.class);
        List<String> cities = new ArrayList<>();
        for (String[] r : rows("sites.tsv")) {
            if (r[1].equals("city")) {
                cities.add(r[0]);
            }
        }
        // Cities are expected in ascending order of their daily value, and ties keep sites.tsv
        // order because List.sort is stable.
        cities.sort(Comparator.comparingInt(c -> value("daily.tsv", c, 0, 2)));
        waitFor(() -> a.rankListLayout.getChildCount() == cities.size());
        List<String> marked = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            TextView row = (TextView) a.rankListLayout.getChildAt(i);
            // Each row reads rank, name and AQI, separated by four spaces.
            assertEquals((i + 1) + "    " + cities.get(i) + "    AQI " + value("daily.tsv", cities.get(i), 0, 2),
                    row.getText().toString());
            // Only the row of the opened city may have a background.
            if (row.getBackground() != null) {
                marked.add(cities.get(i));
            }
        }
        assertEquals(Arrays.asList("太原市"), marked);
    }

    @Test
    public void trendLinkShowsThe24HourAqi() throws Exception {
        final EnvironmnetAqi24hStationTrendActivity a = tap(detail.aqiLinkLayout, EnvironmnetAqi24hStationTrendActivity.class);
        waitFor(() -> a.aqiColumnChart.getColumnChartData().getColumns().size() == 24);
        // The trend screen loads its own chart, which must match the detail chart bar for bar.
        assertEquals(values(detail.aqiColumnChart.getColumnChartData()), values(a.aqiColumnChart.getColumnChartData()));
        assertEquals(value("hourly.tsv", "太原市", 0, 2), (int) values(a.aqiColumnChart.getColumnChartData()).get(23));
    }

    @Test
    public void lineLinkShowsTheHourlyPollutants() throws Exception {
        final EnvironmentLineMonitorActivity a = tap(detail.linePmLayout, EnvironmentLineMonitorActivity.class);
        waitFor(() -> a.lineChartView.getLineChartData().getLines().size() == 6);
        List<PointValue> pm25 = a.lineChartView.getLineChartData().getLines().get(0).getValues();
        assertEquals(24, pm25.size());
        // The last two points are checked against value with 0 and -1 as the third argument.
        // Column 3 is the PM2.5 column of hourly.tsv, as CityRankActivityTest names it.
        assertEquals(value("hourly.tsv", "太原市", 0, 3), (int) pm25.get(23).getY());
        assertEquals(value("hourly.tsv", "太原市", -1, 3), (int) pm25.get(22).getY());
    }
}
