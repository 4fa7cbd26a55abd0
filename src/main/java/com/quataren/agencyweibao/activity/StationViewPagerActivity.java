/*
 * Pages through the station list held in EnvironmentWeatherRankkActivityOld.aqiStationModels, one
 * inflated page per station, and opens on the index the intent passes. The list is read from that
 * static field once in onCreate, so it must be filled before this screen starts. The adapter uses
 * that one reference for both the page count and the page content.
 */
package com.quataren.agencyweibao.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.base.ActivityBase;
import com.quataren.agencyweibao.model.AqiStationModel;

import java.util.List;

/**
 * 监测点详情：逐页显示城市详情页的监测点列表（EnvironmentWeatherRankkActivityOld.aqiStationModels），
 * 从点击的那一个（position）开始
 */
public class StationViewPagerActivity extends ActivityBase {

    public ViewPager stationPager;
    public List<AqiStationModel> stationModels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_station_view_pager);
        // This reference is read once, so a later replacement of the static field is not seen by
        // this screen.
        stationModels = EnvironmentWeatherRankkActivityOld.aqiStationModels;
        stationPager = (ViewPager) findViewById(R.id.vp_station);
        stationPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return stationModels.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page itself as the key object, so an identity
                // comparison matches each page to its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // attachToRoot is false because the page is added to the container explicitly
                // below.
                View page = LayoutInflater.from(StationViewPagerActivity.this).inflate(R.layout.station_page, container,
                        false);
                AqiStationModel model = stationModels.get(position);
                ((TextView) page.findViewById(R.id.tv_page_station_name)).setText(model.getPosition());
                ((TextView) page.findViewById(R.id.tv_page_station_values)).setText("AQI：" + model.getAqi() + " "
                        + EnvironmentWeatherRankkActivityOld.getDuValue(model.getAqi(), 0)
                        + "\nPM2.5：" + model.getPm25() + "\nPM10：" + model.getPm10() + "\nO3：" + model.getO3()
                        + "\nSO2：" + model.getSo2() + "\nNO2：" + model.getNo2() + "\nCO：" + model.getCo()
                        + "\n综合指数：" + model.getTotal() + "\n更新于" + model.getMonidate());
                // Under the PagerAdapter contract, instantiateItem must add the page to the
                // container itself.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem returned, since that view is also its
                // key object.
                container.removeView((View) object);
            }
        });
        // A missing position extra opens the first page.
        stationPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
