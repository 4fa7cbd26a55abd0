/*
 * Draws a city's AQI for each hour of today as a coloured column chart. loadData, which the base
 * class calls after creation, starts TrendTask to fetch the trend for the city and the day from
 * DateUtils.getDay(). The 24-hour list becomes hour labels and integer values, which are handed to
 * CityElementCharsActivity.drawColumnChart with type 1, the AQI colouring.
 */
package com.quataren.agencyweibao.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.base.ActivityBase;
import com.quataren.agencyweibao.business.BusinessSearch;
import com.quataren.agencyweibao.controls.AsyncTask;
import com.quataren.agencyweibao.model.AQI;
import com.quataren.agencyweibao.model.TrendModel;
import com.quataren.agencyweibao.util.DateUtils;
import com.quataren.agencyweibao.webservice.ApiUrls;

import java.util.List;

import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * 24小时AQI：TREND_URL 给出的城市今天24小时的AQI柱状图
 */
public class EnvironmnetAqi24hStationTrendActivity extends ActivityBase {

    public String cityName;
    public ColumnChartView aqiColumnChart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_aqi24h_station_trend);
        cityName = getIntent().getStringExtra("city");
        ((TextView) findViewById(R.id.tv_trend_title)).setText(cityName + " 24小时AQI");
        aqiColumnChart = (ColumnChartView) findViewById(R.id.chart_trend_aqi);
    }

    @Override
    public void loadData() {
        new TrendTask().execute();
    }

    public class TrendTask extends AsyncTask<String, Void, TrendModel> {

        @Override
        public TrendModel doInBackground(String... params) {
            try {
                // Any exception yields null, so onPostExecute draws nothing.
                return new BusinessSearch().getTrendModel(ApiUrls.TREND_URL, cityName, DateUtils.getDay());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(TrendModel result) {
            super.onPostExecute(result);
            if (result == null) {
                return;
            }
            List<AQI> aqiList = result.getListAQI24h();
            String[] hours = new String[aqiList.size()];
            int[] values = new int[aqiList.size()];
            for (int i = 0; i < aqiList.size(); i++) {
                // 时间为空的小时没有数据，不标时刻
                String time = aqiList.get(i).getTime();
                // For a time in the form yyyy-MM-dd HH:mm, characters 11 and 12 are the hour HH,
                // so the label is just the two-digit hour. An empty time gets an empty label but
                // keeps its column.
                hours[i] = "".equals(time) ? "" : time.substring(11, 13);
                values[i] = aqiList.get(i).getAqi();
            }
            // Type 1 selects the AQI colour scale in drawColumnChart.
            CityElementCharsActivity.drawColumnChart(aqiColumnChart, hours, values, 1);
        }
    }
}
