/*
 * Lists cities ranked by AQI, one text row each, and highlights the row for the city passed in the
 * intent. onCreate keeps that city and the list container. The base class then calls loadData,
 * which starts CityRankTask to fetch the ranking off the main thread and add the rows when it
 * returns.
 */
package com.quataren.agencyweibao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.base.ActivityBase;
import com.quataren.agencyweibao.business.BusinessSearch;
import com.quataren.agencyweibao.controls.AsyncTask;
import com.quataren.agencyweibao.model.CityRank;
import com.quataren.agencyweibao.model.Item;
import com.quataren.agencyweibao.util.CommonUtil;
import com.quataren.agencyweibao.webservice.ApiUrls;

import java.util.List;

/**
 * 城市排名：CITY_RANK_URL 的城市排名列表，标出传来的城市
 */
public class EnvironmentWeatherRankPaiMingActivity extends ActivityBase {

    public String cityName;
    public LinearLayout rankListLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_environment_rank_paiming);
        rankListLayout = (LinearLayout) findViewById(R.id.ll_rank_list);
        cityName = getIntent().getStringExtra("city");
    }

    @Override
    public void loadData() {
        new CityRankTask().execute();
    }

    /**
     * 排名的异步任务
     */
    public class CityRankTask extends AsyncTask<String, Void, CityRank> {

        @Override
        public CityRank doInBackground(String... params) {
            try {
                // 600 is the cache hint, which getCityRank ignores; the city goes along as a query
                // parameter.
                return new BusinessSearch().getCityRank(ApiUrls.CITY_RANK_URL, 600, cityName);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(CityRank result) {
            super.onPostExecute(result);
            // A failed request leaves the list empty.
            if (result == null) {
                return;
            }
            List<Item> items = result.get_Result();
            // 10dp is converted to pixels for this screen's density and used as padding on all
            // four sides.
            int padding = CommonUtil.dip2px(EnvironmentWeatherRankPaiMingActivity.this, 10);
            for (int i = 0; i < items.size(); i++) {
                TextView row = new TextView(EnvironmentWeatherRankPaiMingActivity.this);
                row.setPadding(padding, padding, padding, padding);
                row.setTextSize(15);
                // The rank shown is the list position plus one, so the server's order is the
                // ranking; for example, the third item reads "3    name    AQI value".
                row.setText((i + 1) + "    " + items.get(i).getCityName() + "    AQI " + items.get(i).getAqi());
                // 标出当前城市
                if (items.get(i).getCityName().equals(cityName)) {
                    row.setBackgroundColor(Color.parseColor("#1E88E5"));
                    row.setTextColor(Color.WHITE);
                } else {
                    row.setTextColor(Color.parseColor("#333333"));
                }
                rankListLayout.addView(row);
            }
        }
    }
}
