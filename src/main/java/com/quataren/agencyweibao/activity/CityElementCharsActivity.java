/*
 * Shows a titled column chart for one city, built from the title, location, labels, values and
 * type carried by the starting intent. drawColumnChart is static so that other screens can reuse
 * it. EnvironmnetAqi24hStationTrendActivity draws its 24-hour AQI through it with type 1.
 */
package com.quataren.agencyweibao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.base.ActivityBase;
import com.quataren.agencyweibao.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * 图表详情：城市详情页点击柱状图后打开，显示传来的标题、城市和柱状图
 */
public class CityElementCharsActivity extends ActivityBase {

    public TextView titleText;
    public TextView locationText;
    public ColumnChartView columnChart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_city_element_chars);
        titleText = (TextView) findViewById(R.id.tv_chart_title);
        locationText = (TextView) findViewById(R.id.tv_chart_location);
        columnChart = (ColumnChartView) findViewById(R.id.chart_element);
        Intent intent = getIntent();
        titleText.setText(intent.getStringExtra("TITLE"));
        locationText.setText(intent.getStringExtra("LOCATION"));
        // A missing TYPEVALUE defaults to 1, the AQI colouring. Labels and values are read by the
        // same index, so XVALUE must hold at least as many entries as YVALUE.
        drawColumnChart(columnChart, intent.getStringArrayExtra("XVALUE"), intent.getIntArrayExtra("YVALUE"),
                intent.getIntExtra("TYPEVALUE", 1));
    }

    /**
     * 画柱状图，一个值一根柱子，按等级着色：type 1 AQI，2 PM10，3 PM2.5（与详情页相同的编号）
     */
    public static void drawColumnChart(ColumnChartView columnChartView, String[] xValues, int[] yValues, int type) {
        List<AxisValue> axisXValues = new ArrayList<AxisValue>();
        List<Column> columns = new ArrayList<Column>();
        for (int i = 0; i < yValues.length; i++) {
            int color;
            // Any type other than 2 or 3, including the default 1, falls through to the AQI
            // colours. Each value is passed as text, so 75 is passed as "75".
            if (type == 2) {
                color = CommonUtil.getTextColorByPM10("" + yValues[i]);
            } else if (type == 3) {
                color = CommonUtil.getTextColorByPM25("" + yValues[i]);
            } else {
                color = CommonUtil.getTextColorByAQI("" + yValues[i]);
            }
            List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
            values.add(new SubcolumnValue(yValues[i], color));
            // Axis value i carries the same index as column i, so each label sits under its own
            // column.
            axisXValues.add(new AxisValue(i).setLabel(xValues[i]));
            // Each column holds exactly one subcolumn, and setHasLabels shows its value above the
            // bar.
            columns.add(new Column(values).setHasLabels(true));
        }
        ColumnChartData data = new ColumnChartData(columns);
        data.setAxisXBottom(new Axis(axisXValues).setHasLines(true));
        data.setAxisYLeft(new Axis().setHasLines(true));
        columnChartView.setColumnChartData(data);
    }
}
