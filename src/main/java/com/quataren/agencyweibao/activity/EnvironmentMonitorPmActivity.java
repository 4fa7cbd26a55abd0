/*
 * Shows a city's AQI summary passed in by the intent: the city, its AQI, level and update time,
 * under a title chosen by the type extra.
 */
package com.quataren.agencyweibao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.base.ActivityBase;

/**
 * 监测数据（type "1"）/ 详细数据（type "0"）：城市详情页传来的城市、AQI、等级和更新时间
 */
public class EnvironmentMonitorPmActivity extends ActivityBase {

    public TextView titleText;
    public TextView cityText;
    public TextView aqiText;
    public TextView levelText;
    public TextView updateTimeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_environment_monitor_pm);
        titleText = (TextView) findViewById(R.id.tv_monitor_title);
        cityText = (TextView) findViewById(R.id.tv_monitor_city);
        aqiText = (TextView) findViewById(R.id.tv_monitor_aqi);
        levelText = (TextView) findViewById(R.id.tv_monitor_level);
        updateTimeText = (TextView) findViewById(R.id.tv_monitor_time);
        Intent intent = getIntent();
        // Only the exact text "1" picks 监测数据; any other value, including a missing extra, shows
        // 详细数据.
        titleText.setText("1".equals(intent.getStringExtra("type")) ? "监测数据" : "详细数据");
        cityText.setText(intent.getStringExtra("city"));
        // String concatenation turns a missing extra into the text "null", so a missing aqi shows
        // as AQI：null.
        aqiText.setText("AQI：" + intent.getStringExtra("aqi"));
        levelText.setText("等级：" + intent.getStringExtra("level"));
        updateTimeText.setText("更新于" + intent.getStringExtra("factor_uptime"));
    }
}
