/*
 * Charts a city's hourly pollutant values as six coloured lines, one per pollutant. onCreate reads
 * the city from the intent, sets the title and builds a legend from LINE_NAMES and LINE_COLORS.
 * The base class then calls loadData, which starts PmDayHourTask to fetch the hourly models off
 * the main thread. When a result arrives, drawLineChart turns each model into one point per line,
 * placed by its position in the list.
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
import com.quataren.agencyweibao.model.PmDayHourModel;
import com.quataren.agencyweibao.model.PmModel;
import com.quataren.agencyweibao.webservice.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 逐小时污染物：PM_DAY_HOUR_URL 给出的城市各污染物逐小时折线图
 */
public class EnvironmentLineMonitorActivity extends ActivityBase {

    /**
     * 各污染物折线的颜色，同详情页折线图的前六种；CO 与详情页一样乘以100画在同一坐标上
     */
    public static final String[] LINE_COLORS = {"#acd598", "#00a8ff", "#ffcf01", "#00ffde", "#f55521", "#17b55f"};
    /**
     * Kept in the same order as LINE_COLORS and as the values array in drawLineChart, so index i
     * names line i; index 5 is CO scaled by 100.
     */
    public static final String[] LINE_NAMES = {"PM2.5", "PM10", "O3", "SO2", "NO2", "CO×100"};

    public String cityName;
    public LineChartView lineChartView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_environment_line_monitor);
        // Must be read here, before loadData runs, because the task builds its URL from it.
        cityName = getIntent().getStringExtra("city");
        ((TextView) findViewById(R.id.tv_line_title)).setText(cityName + " 逐小时污染物");
        lineChartView = (LineChartView) findViewById(R.id.chart_line_monitor);
        LinearLayout legendLayout = (LinearLayout) findViewById(R.id.ll_line_legend);
        // One text view per line, coloured like the line it names.
        for (int i = 0; i < LINE_NAMES.length; i++) {
            TextView legend = new TextView(this);
            legend.setText(LINE_NAMES[i] + "  ");
            legend.setTextColor(Color.parseColor(LINE_COLORS[i]));
            legendLayout.addView(legend);
        }
    }

    @Override
    public void loadData() {
        new PmDayHourTask().execute();
    }

    // 24小时pm详情的异步任务
    public class PmDayHourTask extends AsyncTask<String, Void, PmDayHourModel> {

        @Override
        public PmDayHourModel doInBackground(String... params) {
            // The date parameter is sent empty, so the request carries only the city's value.
            String url = ApiUrls.PM_DAY_HOUR_URL + "?city=" + cityName + "&date=";
            try {
                // Any failure, in the network or in parsing, yields null, which onPostExecute
                // treats as nothing to draw.
                return new BusinessSearch().getPmDayHourModel(url, true);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(PmDayHourModel result) {
            super.onPostExecute(result);
            // On null, the chart is left as it was.
            if (result == null) {
                return;
            }
            drawLineChart(result.getHourModels());
        }
    }

    /**
     * 绘制折线图，一种污染物一条线，横轴为小时
     */
    public final void drawLineChart(List<PmModel> pmModels) {
        List<List<PointValue>> points = new ArrayList<List<PointValue>>();
        // Six empty point lists, one per pollutant, filled in LINE_NAMES order.
        for (int i = 0; i < LINE_NAMES.length; i++) {
            points.add(new ArrayList<PointValue>());
        }
        List<AxisValue> hoursAxisLabels = new ArrayList<AxisValue>();
        for (int j = 0; j < pmModels.size(); j++) {
            PmModel model = pmModels.get(j);
            // This order must match LINE_NAMES and LINE_COLORS: PM2.5, PM10, O3, SO2, NO2, CO.
            String[] values = {model.getPM25(), model.getPM10(), model.getO3(), model.getSO2(), model.getNO2(),
                    model.getCO()};
            for (int i = 0; i < values.length; i++) {
                float value = Float.parseFloat(values[i]);
                // The x value is the model's position j, not its time. CO at index 5 is multiplied
                // by 100, so a CO of 0.8 plots at 80 on the same axis as the other pollutants.
                points.get(i).add(new PointValue(j, i == 5 ? value * 100 : value));
            }
            // Labels drop ":00", so a time of "14:00" is labelled "14".
            hoursAxisLabels.add(new AxisValue(j).setLabel(model.getTIME().replace(":00", "")));
        }
        List<Line> lines = new ArrayList<Line>();
        for (int i = 0; i < LINE_NAMES.length; i++) {
            lines.add(new Line(points.get(i)).setColor(Color.parseColor(LINE_COLORS[i])));
        }
        LineChartData lineChartData = new LineChartData(lines);
        lineChartData.setAxisXBottom(new Axis(hoursAxisLabels));
        lineChartData.setAxisYLeft(new Axis().setHasLines(true));
        lineChartView.setLineChartData(lineChartData);
    }
}
