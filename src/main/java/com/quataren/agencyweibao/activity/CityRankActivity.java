/*
 * Shows air-quality rankings in two panels: a city ranking panel and a county panel with
 * real-time, day, month and year views. City tabs and sort headers set url, order and sort, and
 * requsetData loads them with OkHttpUtils into lv_city_rank through CityRankAdapter. County tabs
 * and sort headers set isliebiao, order and the date fields, then start a GetMonitoringAqiTask,
 * which calls BusinessSearch off the UI thread and binds a MyAdapter to mListView or
 * realtimeListView. The active sort header is held in ib_temp, or in publicImageButton for the
 * real-time list: selected means ascending and activated means descending. Wheel date pickers
 * either write straight into a TextView or post a coded Message to handler, which stores the date
 * and may reload.
 */
package com.quataren.agencyweibao.activity;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.base.ActivityBase;
import com.quataren.agencyweibao.business.BusinessSearch;
import com.quataren.agencyweibao.controls.AsyncTask;
import com.quataren.agencyweibao.model.AqiModel;
import com.quataren.agencyweibao.model.CityRankBean;
import com.quataren.agencyweibao.util.CommonUtil;
import com.quataren.agencyweibao.util.DateUtils;
import com.quataren.agencyweibao.util.MyLog;
import com.quataren.agencyweibao.util.NetUtil;
import com.quataren.agencyweibao.util.ToastUtil;
import com.quataren.agencyweibao.util.timepicker.NumericWheelAdapter;
import com.quataren.agencyweibao.util.timepicker.OnWheelScrollListener;
import com.quataren.agencyweibao.util.timepicker.WheelView;
import com.quataren.agencyweibao.view.MyHorizontalScrollView;
import com.quataren.agencyweibao.webservice.UrlComponent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The activity is the single click listener for every tab, header and date field, and onClick
 * tells them apart by view id. isliebiao decides which request path, list and row layout are used.
 */
public class CityRankActivity extends ActivityBase implements View.OnClickListener {


    private int isliebiao = 0;//列表类型：0 市排名，1 日，2 年，5 月，9 实时
    /**
     * Written by the city tabs and the county entry tab.
     */
    private int cityType = 0;

    private TextView tv_338, tv_day, tv_mouth, tv_year;
    private LinearLayout xuanzeshijian;// 选择时间 布局
    private LinearLayout county_xuanzeshijian;//选择月份 布局


    private TextView tv_74, province_county, tv_sh;

    private ImageButton ib_pm25, ib_pm10, ib_ylts, ib_ylts_composite, day_ib_city1, day_ib_pm10_tb, day_ib_pm25_tb, day_ib_ylts_aqi, ib_ylts_pm,
            day_ib_city2, day_ib_so2, day_ib_no2, day_ib_co, day_ib_o3, county_real_time_pm25_tb, county_real_time_pm10_tb, county_ylts_composite, county_realtimeaqi;

    /**
     * ib_temp is the active sort header for the city list and for the county day, month and year
     * lists. publicImageButton is the one for the real-time county list and stays null until the
     * county entry tab or the real-time tab assigns it.
     */
    private ImageButton ib_temp, publicImageButton;
    private RelativeLayout rl_lv;
    private RelativeLayout real_time_lv;

    private LinearLayout day_city1, day_ll_pm10_tb, day_ll_pm25_tb,
            day_ll_city2, day_ll_so2_tb, day_ll_no2_tb, day_ll_co_tb, day_ll_o3_tb, county_real_time_pm10, county_real_time_pm25,
            county_real_time_liner, day_ll_ylts_aqi, ll_composite_index, ll_composite_county;
    private LinearLayout ll_ylts_klw;

    /**
     * Set by the day, month and year tabs so that the next successful county result also scrolls
     * the horizontal view once; onPostExecute clears it again.
     */
    private boolean isQiehuan = false;
    private boolean isFirst = true;
    /**
     * One progress dialog for both request paths. It is shown before a request and dismissed when
     * a response or failure comes back.
     */
    Dialog dialog;

    private LinearLayout ll_pm10, ll_pm25, ll_ylts;

    private TextView day_tv_aqi_title, tv_pm_title;
    private TextView day_tv_pm25_title;
    private TextView day_tv_pm10_title, day_tv_aqi_desc;
    private TextView tv_pm_desc, day_tv_city2, day_tv_city1;
    private TextView day_tv_so2_title, day_tv_no2_title, day_tv_co_title, day_tv_o3_title, county_day;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private TextView tv_search;
    /**
     * Filled by initData.
     */
    String starttime;
    String endtime;

    private LinearLayout titleLayout;
    private MyHorizontalScrollView horizontalScrollView;
    private ListView mListView, realtimeListView;

    //月，年
    private TextView county_statistics_start_timee, county_statistics_end_time, county_statistics_search, county_update_time;
    private LinearLayout county_ll_end_date;
    private TextView county_tv_start_date_label;//开始日期  或者是选择月份
    /**
     * Set once in initData. Each city tab copies it back into the start field when it is chosen.
     */
    private String nextTime;
    /**
     * The popup currently showing a picker. The picker buttons dismiss through this field, and the
     * dismiss listener sets it back to null.
     */
    private PopupWindow menuWindow;// 日期选择控件
    private LinearLayout county_real_time_head;
    private LinearLayout county_top;
    ListView lv_city_rank;


    /**
     * Wheels of the picker that is open now. Each picker builder replaces them, and scrollListener
     * reads year and month from whichever picker was built last.
     */
    private WheelView year;
    private WheelView month;
    private WheelView day;

    /**
     * order names the column to sort on and goes to both request paths. sort ("asc" or "desc") is
     * sent only by requsetData; the county task works out its direction from the header state
     * instead.
     */
    private String order;
    private String sort;
    private String url;
    /**
     * A new instance of each adapter is built for every successful response; neither adapter is
     * filled again in place.
     */
    private CityRankAdapter adapter;
    private MyAdapter myAdapter;
    int rankIndex = 0;

    /**
     * Background drawables for segmented tabs: left, center and right, each with a default and a
     * pressed state. A tab that is chosen gets the pressed one and its siblings get the defaults.
     */
    private int leftPressDefault = R.drawable.left_default;
    private int leftPress = R.drawable.left_press;
    private int centerPressDefault = R.drawable.menu_center_default;
    private int centerPress = R.drawable.menu_center_press;
    private int rightPressDefault = R.drawable.right_default;
    private int rightPress = R.drawable.right_press;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be looked up after setContentView, so this comes first.
        setContentView(R.layout.rank_activity);
        lv_city_rank = ((ListView) findViewById(R.id.lv_city_rank));
        // The first request uses this URL, together with order PM10 and sort asc set just below.
        url = UrlComponent.get74CityRankUrl;
        // Touching outside the dialog closes it; the requests go on running either way.
        dialog = CommonUtil.getCustomeDialog(CityRankActivity.this, R.style.load_dialog, R.layout.custom_progress_dialog);
        dialog.setCanceledOnTouchOutside(true);
        // These match ib_pm10 being marked selected further down, so the first list and its header
        // state agree.
        order = "PM10";
        sort = "asc";
        tv_74 = (TextView) findViewById(R.id.tv_74);
        tv_338 = (TextView) findViewById(R.id.tv_338);
        province_county = (TextView) findViewById(R.id.province_county);
        tv_day = (TextView) findViewById(R.id.tv_day);
        tv_mouth = (TextView) findViewById(R.id.tv_mouth);
        tv_year = (TextView) findViewById(R.id.tv_year);
        county_day = (TextView) findViewById(R.id.county_day);
        titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
        horizontalScrollView = (MyHorizontalScrollView) findViewById(R.id.mHorizontalScrollView);
        rl_lv = (RelativeLayout) findViewById(R.id.rl_lv);
        mListView = (ListView) findViewById(R.id.mListView);
        day_tv_pm10_title = (TextView) findViewById(R.id.day_tv_pm10_title);//pm10
        day_tv_pm25_title = (TextView) findViewById(R.id.day_tv_pm25_title);//pm25
        day_tv_aqi_title = (TextView) findViewById(R.id.day_tv_aqi_title);//优良天数或者aqi排名【第二列】
        day_tv_aqi_desc = (TextView) findViewById(R.id.day_tv_aqi_desc);//同比描述
        tv_pm_title = (TextView) findViewById(R.id.tv_pm_title);
        tv_pm_desc = (TextView) findViewById(R.id.tv_pm_desc);
        day_tv_city2 = (TextView) findViewById(R.id.day_tv_city2);
        day_tv_city1 = (TextView) findViewById(R.id.day_tv_city1);
        day_tv_so2_title = (TextView) findViewById(R.id.day_tv_so2_title);
        day_tv_no2_title = (TextView) findViewById(R.id.day_tv_no2_title);
        day_tv_co_title = (TextView) findViewById(R.id.day_tv_co_title);
        day_tv_o3_title = (TextView) findViewById(R.id.day_tv_o3_title);
        county_tv_start_date_label = (TextView) findViewById(R.id.county_tv_start_date_label);
        county_statistics_start_timee = (TextView) findViewById(R.id.county_statistics_start_timee);
        county_statistics_end_time = (TextView) findViewById(R.id.county_statistics_end_time);
        county_statistics_search = (TextView) findViewById(R.id.county_statistics_search);
        county_ll_end_date = (LinearLayout) findViewById(R.id.county_ll_end_date);
        county_update_time = (TextView) findViewById(R.id.county_update_time);
        /**
         * 按钮初始化
         * */
        day_ib_city1 = (ImageButton) findViewById(R.id.day_ib_city1);
        day_ib_pm10_tb = (ImageButton) findViewById(R.id.day_ib_pm10_tb);
        day_ib_pm25_tb = (ImageButton) findViewById(R.id.day_ib_pm25_tb);//pm25排名【第三列】,pm25达标率[第四列]
        day_ib_ylts_aqi = (ImageButton) findViewById(R.id.day_ib_ylts_aqi);//aqi排名【第二列】,优良天数达标率[第四列]
        ib_ylts_pm = (ImageButton) findViewById(R.id.ib_ylts_pm);//优良天数达标率 综合[第四列]
        day_ib_city2 = (ImageButton) findViewById(R.id.day_ib_city2);
        day_ib_so2 = (ImageButton) findViewById(R.id.day_ib_so2);
        day_ib_no2 = (ImageButton) findViewById(R.id.day_ib_no2);
        day_ib_co = (ImageButton) findViewById(R.id.day_ib_co);
        day_ib_o3 = (ImageButton) findViewById(R.id.day_ib_o3);
        day_city1 = (LinearLayout) findViewById(R.id.day_city1);
        day_ll_pm10_tb = (LinearLayout) findViewById(R.id.day_ll_pm10_tb);
        day_ll_pm25_tb = (LinearLayout) findViewById(R.id.day_ll_pm25_tb);//pm25排名【第三列】
        day_ll_ylts_aqi = (LinearLayout) findViewById(R.id.day_ll_ylts_aqi);//aqi排名[第二列] ,pm25达标天数率[第四列]
        ll_ylts_klw = (LinearLayout) findViewById(R.id.ll_ylts_klw);//优良天数达标率 综合[第四列]
        day_ll_city2 = (LinearLayout) findViewById(R.id.day_ll_city2);
        day_ll_so2_tb = (LinearLayout) findViewById(R.id.day_ll_so2_tb);
        day_ll_no2_tb = (LinearLayout) findViewById(R.id.day_ll_no2_tb);
        day_ll_co_tb = (LinearLayout) findViewById(R.id.day_ll_co_tb);
        day_ll_o3_tb = (LinearLayout) findViewById(R.id.day_ll_o3_tb);
        xuanzeshijian = (LinearLayout) findViewById(R.id.xuanzeshijian);
        county_xuanzeshijian = (LinearLayout) findViewById(R.id.county_xuanzeshijian);
        county_top = (LinearLayout) findViewById(R.id.county_top);
        realtimeListView = (ListView) findViewById(R.id.realtimeListView);
        real_time_lv = (RelativeLayout) findViewById(R.id.real_time_lv);
        county_real_time_head = (LinearLayout) findViewById(R.id.county_real_time_head);

        // Start in the city panel: the date row for the city list is visible, and the county
        // headers and date row are hidden.
        county_real_time_head.setVisibility(View.GONE);
        horizontalScrollView.setVisibility(View.GONE);
        xuanzeshijian.setVisibility(View.VISIBLE);
        county_xuanzeshijian.setVisibility(View.GONE);

        tv_start_time = (TextView) findViewById(R.id.statistics_start_timee);
        tv_end_time = (TextView) findViewById(R.id.statistics_end_time);
        tv_search = (TextView) findViewById(R.id.statistics_search);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        // day_ib_city1 is only marked selected here. ib_temp is set again a few steps later to
        // ib_pm10, which is the header in charge for the opening city list.
        day_ib_city1.setSelected(true);
        ib_temp = day_ib_city1;

        county_real_time_pm10 = (LinearLayout) findViewById(R.id.county_real_time_pm10);
        county_real_time_pm25 = (LinearLayout) findViewById(R.id.county_real_time_pm25);
        county_real_time_liner = (LinearLayout) findViewById(R.id.county_real_time_liner);
        county_real_time_pm10.setOnClickListener(this);
        county_real_time_pm25.setOnClickListener(this);
        county_real_time_liner.setOnClickListener(this);
        county_real_time_pm10_tb = (ImageButton) findViewById(R.id.county_real_time_pm10_tb);
        county_real_time_pm25_tb = (ImageButton) findViewById(R.id.county_real_time_pm25_tb);
        county_realtimeaqi = (ImageButton) findViewById(R.id.county_realtimeaqi);
        // 市屏幕适配

        ViewGroup.LayoutParams layoutParams = day_tv_city1.getLayoutParams();
        // Each header cell gets one fifth of the display width in pixels. For example, a 1080 px
        // wide display gives 216 px per cell, so five cells span the screen.
        layoutParams.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
        day_tv_city1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = day_tv_city2.getLayoutParams();
        layoutParams2.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
        day_tv_city2.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) day_ll_no2_tb.getLayoutParams();
        layoutParams3.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
        day_ll_no2_tb.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) day_ll_so2_tb.getLayoutParams();
        layoutParams4.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
        day_ll_so2_tb.setLayoutParams(layoutParams4);


        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) day_ll_co_tb.getLayoutParams();
        layoutParams5.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
        day_ll_co_tb.setLayoutParams(layoutParams5);

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) day_ll_o3_tb.getLayoutParams();
        layoutParams6.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
        day_ll_o3_tb.setLayoutParams(layoutParams6);

        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) day_ll_pm25_tb.getLayoutParams();
        layoutParams7.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
        day_ll_pm25_tb.setLayoutParams(layoutParams7);


        LinearLayout.LayoutParams layoutParams8 = (LinearLayout.LayoutParams) day_ll_pm10_tb.getLayoutParams();
        layoutParams8.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
        day_ll_pm10_tb.setLayoutParams(layoutParams8);

        LinearLayout.LayoutParams layoutParams9 = (LinearLayout.LayoutParams) day_ll_ylts_aqi.getLayoutParams();
        layoutParams9.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
        day_ll_ylts_aqi.setLayoutParams(layoutParams9);

        LinearLayout.LayoutParams layoutParams10 = (LinearLayout.LayoutParams) ll_ylts_klw.getLayoutParams();
        layoutParams10.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
        ll_ylts_klw.setLayoutParams(layoutParams10);

        day_city1.setOnClickListener(this);
        day_ll_pm10_tb.setOnClickListener(this);
        day_ll_pm25_tb.setOnClickListener(this);
        day_ll_ylts_aqi.setOnClickListener(this);
        ll_ylts_klw.setOnClickListener(this);
        day_ll_city2.setOnClickListener(this);
        day_ll_so2_tb.setOnClickListener(this);
        day_ll_no2_tb.setOnClickListener(this);
        day_ll_co_tb.setOnClickListener(this);
        day_ll_o3_tb.setOnClickListener(this);
        province_county.setOnClickListener(this);
        county_statistics_start_timee.setOnClickListener(this);
        county_statistics_end_time.setOnClickListener(this);
        county_statistics_search.setOnClickListener(this);


        tv_sh = (TextView) findViewById(R.id.tv_71);
        ll_pm10 = (LinearLayout) findViewById(R.id.ll_pm10_tb);
        ll_pm25 = (LinearLayout) findViewById(R.id.ll_pm25_tb);
        ll_ylts = (LinearLayout) findViewById(R.id.ll_ylts_aqi);
        ib_pm10 = (ImageButton) findViewById(R.id.ib_pm10_tb);
        ib_pm25 = (ImageButton) findViewById(R.id.ib_pm25_tb);
        ib_ylts = (ImageButton) findViewById(R.id.ib_ylts_aqi);

        // ib_pm10 starts selected and not activated, which stands for PM10 ascending, and it
        // becomes the current header in ib_temp.
        ib_pm10.setSelected(true);
        ib_temp = ib_pm10;
        ll_pm10.setOnClickListener(this);
        ll_pm25.setOnClickListener(this);
        ll_ylts.setOnClickListener(this);
        tv_338.setOnClickListener(this);
        tv_74.setOnClickListener(this);
        tv_sh.setOnClickListener(this);
        tv_day.setOnClickListener(this);
        tv_mouth.setOnClickListener(this);
        tv_year.setOnClickListener(this);
        county_day.setOnClickListener(this);
        ll_composite_index = (LinearLayout) findViewById(R.id.ll_composite_index);
        ib_ylts_composite = (ImageButton) findViewById(R.id.ib_ylts_composite);
        // The composite header of the city list is shown from the start; each city tab shows it
        // again when chosen.
        ll_composite_index.setVisibility(View.VISIBLE);
        ll_composite_index.setOnClickListener(this);
        ib_ylts_composite.setOnClickListener(this);
        //县综合
        ll_composite_county = (LinearLayout) findViewById(R.id.ll_composite_county);
        county_ylts_composite = (ImageButton) findViewById(R.id.county_ylts_composite);
        ll_composite_county.setOnClickListener(this);
        county_ylts_composite.setOnClickListener(this);
        // The county composite header gets the same one-fifth width as the other header cells.
        LinearLayout.LayoutParams layoutParams14 = (LinearLayout.LayoutParams) ll_composite_county.getLayoutParams();
        layoutParams14.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
        ll_composite_county.setLayoutParams(layoutParams14);

        // Must run after every view lookup: initData writes into tv_start_time and tv_end_time and
        // sends the first request.
        initData();


    }

    /**
     * Compares the two date strings character by character and returns true when the start is
     * equal to or before the end. This only orders dates when both use the same zero-padded
     * layout. For example, "2024-02-09" against "2024-10-01" gives true, because '0' is less than
     * '1'.
     */
    private boolean checkTime(String s1, String s2) {
        int result = s1.compareTo(s2);
        if (result == 0) {
            return true;
        } else if (result < 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fills the city date fields and sends the first ranking request. The start field gets
     * nextTime and the end field gets DateUtils.getDay of today's midnight stamp.
     */
    public void initData() {
        long currentStamp = DateUtils.getTodayZero();
        this.nextTime = DateUtils.getDay();
        String time = DateUtils.getDay(currentStamp);
        tv_start_time.setText(nextTime);
        starttime = time;
        tv_end_time.setText(time);
        endtime = time;
        requsetData();

    }

    /**
     * Loads the city ranking from the current url, sorted by order and sort, for the dates typed
     * in tv_start_time and tv_end_time. On success a new CityRankAdapter is set on lv_city_rank.
     */
    private void requsetData() {
        // The dialog is only shown when it is not already up, so several quick taps do not stack
        // show calls.
        if (dialog != null && dialog.isShowing() == false) {
            dialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("order", order);
        params.put("sort", sort);
        // The dates come from the text fields, not from starttime and endtime, so a date chosen in
        // getDataPick applies to this request.
        params.put("start", tv_start_time.getText().toString());
        params.put("end", tv_end_time.getText().toString());
        OkHttpUtils.get().url(url).params(params).build().execute(new Callback<CityRankBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // On failure the list is hidden, not cleared; it shows its old rows again once a
                // later request succeeds.
                lv_city_rank.setVisibility(View.GONE);
                ToastUtil.showShort(CityRankActivity.this, "网络请求失败");
            }

            @Override
            public void onResponse(CityRankBean response, int id) {
                // A null bean, a null data list or an empty list all count as "no data": the list
                // is hidden and a toast is shown instead.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    adapter = new CityRankAdapter(response.getData());
                    lv_city_rank.setAdapter(adapter);
                    lv_city_rank.setVisibility(View.VISIBLE);
                } else {
                    lv_city_rank.setVisibility(View.GONE);
                    ToastUtil.showShort(CityRankActivity.this, "暂无数据");
                }

            }

            @Override
            public CityRankBean parseNetworkResponse(Response response, int id) throws Exception {
                // The dialog is closed as soon as the body arrives, before Gson parses it, so a
                // parse failure leaves no spinner behind.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A read or parse failure goes on to onError, which reports it.
                try {
                    String json = response.body().string();
                    Gson gson = new Gson();
                    return gson.fromJson(json, CityRankBean.class);
                } catch (Exception e) {
                    throw e;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {

        // The start-date field of the county panel opens a different picker in each mode. Year
        // posts CenterTimeValueCode, which stores dateStarr with no reload. Month opens the
        // month-only picker. Day posts StartTimeValueCode, which reloads at once. Any other mode
        // uses getDataPick, which only writes the text.
        if (v.getId() == R.id.county_statistics_start_timee) {
            if (isliebiao == 2) {
                showPopwindow(getDataPickInt(CenterTimeValueCode));
            } else if (isliebiao == 5) {// 月
                showPopwindow(getDateMonth(MonthTimeValueCode));
            } else if (isliebiao == 1) {// 日
                showPopwindow(getDataPickInt(StartTimeValueCode));
            } else {
                showPopwindow(getDataPick(county_statistics_start_timee));//时间选择
            }

        } else if (v.getId() == R.id.county_statistics_end_time) {

            // The end-date field is only shown in year mode. Its picker posts EndTimeValueCode,
            // which stores dateEnd and waits for the search button.
            showPopwindow(getDataPickInt(EndTimeValueCode));

        } else if (v.getId() == R.id.county_statistics_search) {

            // Compares the shown start and end texts with checkTime. In year mode these are
            // dateStarr and dateEnd, so for example "2024-01-01" to "2024-02-29" passes and the
            // task is started.
            if (checkTime(county_statistics_start_timee.getText().toString(), county_statistics_end_time.getText().toString())) {
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
            } else {
                ToastUtil.showShort(this, "时间选择有误，请重新选择");
            }

        } else if (v.getId() == R.id.statistics_start_timee) {
            // The city date fields use the picker that writes straight into the TextView. A new
            // list only comes with the search button.
            showPopwindow(getDataPick(tv_start_time));//开始时间
        } else if (v.getId() == R.id.statistics_end_time) {
            showPopwindow(getDataPick(tv_end_time));
        } else if (v.getId() == R.id.statistics_search) {
            // Only the shown texts are compared. A start date later than the end date gets a toast
            // and no request.
            if (checkTime(tv_start_time.getText().toString(), tv_end_time.getText().toString())) {
                requsetData();
            } else {
                ToastUtil.showShort(this, "时间选择有误，请重新选择");
            }

        } else if (v.getId() == R.id.tv_338) {//市
            // City tab for the 338 ranking. The old header is cleared, PM10 ascending is restored,
            // the city panel is shown, and the start date goes back to nextTime before this tab's
            // ranking URL is requested.
            ib_temp.setSelected(false);
            ib_temp.setActivated(false);
            ib_pm10.setSelected(true);
            ib_temp = ib_pm10;
            this.order = "PM10";
            this.sort = "asc";
            xuanzeshijian.setVisibility(View.VISIBLE);
            county_xuanzeshijian.setVisibility(View.GONE);
            horizontalScrollView.setVisibility(View.GONE);
            county_real_time_head.setVisibility(View.GONE);
            ll_composite_index.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            rl_lv.setVisibility(View.VISIBLE);
            real_time_lv.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            tv_start_time.setText(nextTime);
            // Mode 0 is the city ranking, so dispatchTouchEvent stops passing touches to the
            // horizontal scroll view.
            isliebiao = 0;
            cityType = 1;
            county_top.setVisibility(View.GONE);
            // This tab is a center segment, so it takes centerPress while the left, other center
            // and right tabs return to their defaults. The text colors follow the same pattern.
            tv_74.setBackgroundResource(leftPressDefault);
            tv_sh.setBackgroundResource(centerPressDefault);
            tv_338.setBackgroundResource(centerPress);
            province_county.setBackgroundResource(rightPressDefault);
            ColorStateList color = getResources().getColorStateList(R.color.title_press_color);
            ColorStateList color1 = getResources().getColorStateList(R.color.title_default_color);
            tv_74.setTextColor(color);
            tv_sh.setTextColor(color);
            tv_338.setTextColor(color1);
            province_county.setTextColor(color);

            // The URL must be set before requsetData, which reads the field.
            url = UrlComponent.getAllCityRankUrl;
            requsetData();

        } else if (v.getId() == R.id.tv_74) {//全省
            // Tab for the 74-city ranking, the same one the activity opens with. The reset steps
            // match the other city tabs, but it is the left segment and it loads get74CityRankUrl.
            ib_temp.setSelected(false);
            ib_temp.setActivated(false);
            ib_pm10.setSelected(true);
            ib_temp = ib_pm10;
            this.order = "PM10";
            this.sort = "asc";
            cityType = 0;
            horizontalScrollView.setVisibility(View.GONE);
            county_real_time_head.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            xuanzeshijian.setVisibility(View.VISIBLE);
            county_xuanzeshijian.setVisibility(View.GONE);

            ll_composite_index.setVisibility(View.VISIBLE);
            rl_lv.setVisibility(View.VISIBLE);
            real_time_lv.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            tv_start_time.setText(nextTime);
            isliebiao = 0;
            county_top.setVisibility(View.GONE);
            tv_74.setBackgroundResource(leftPress);
            tv_sh.setBackgroundResource(centerPressDefault);
            tv_338.setBackgroundResource(centerPressDefault);
            province_county.setBackgroundResource(rightPressDefault);
            ColorStateList color = getResources().getColorStateList(R.color.title_press_color);
            ColorStateList color1 = getResources().getColorStateList(R.color.title_default_color);
            tv_74.setTextColor(color1);
            tv_sh.setTextColor(color);
            tv_338.setTextColor(color);
            province_county.setTextColor(color);


            url = UrlComponent.get74CityRankUrl;
            requsetData();

        } else if (v.getId() == R.id.tv_day) {
            // Day mode of the county panel. refreshHead resets the header widths to a fifth of the
            // screen each, and the first column becomes the active ascending header with no order
            // name.
            refreshHead(R.id.tv_day);
            ib_temp.setSelected(false);
            ib_temp.setActivated(false);
            day_ib_city1.setSelected(true);
            ib_temp = day_ib_city1;
            // An empty order leaves the sort choice to the request handler.
            order = "";
            isQiehuan = true;
            county_day.setBackgroundResource(leftPressDefault);
            tv_day.setBackgroundResource(centerPress);
            tv_mouth.setBackgroundResource(centerPressDefault);
            tv_year.setBackgroundResource(rightPressDefault);
            ColorStateList color = getResources().getColorStateList(R.color.title_press_color);
            ColorStateList color1 = getResources().getColorStateList(R.color.title_default_color);
            county_day.setTextColor(color);
            tv_day.setTextColor(color1);
            tv_mouth.setTextColor(color);
            tv_year.setTextColor(color);
            // Mode 1 must be set before setTitle and before the task, because the task picks
            // getCountMapHis and the day date from it, and MyAdapter picks the day row layout.
            isliebiao = 1;

            setTitle(true);
            county_ll_end_date.setVisibility(View.GONE);
            county_statistics_search.setVisibility(View.GONE);
            horizontalScrollView.setVisibility(View.VISIBLE);
            real_time_lv.setVisibility(View.GONE);
            ll_composite_county.setVisibility(View.GONE);
            county_real_time_head.setVisibility(View.GONE);
            county_tv_start_date_label.setVisibility(View.VISIBLE);
            county_statistics_start_timee.setVisibility(View.VISIBLE);
            // initCalendar resets dateStar, dateEnd, dateMonth and date to match yesterday and
            // today. Day mode does not touch month_year, so dateStarr keeps whatever the last
            // month or year tab gave it.
            initCalendar(county_statistics_start_timee, county_statistics_end_time);
            county_tv_start_date_label.setText("选择日期 :");
            county_update_time.setVisibility(View.GONE);
            // The start text is then replaced with date, which is yesterday as "yyyy-MM-dd".
            // dateStar is the value the day request sends.
            county_statistics_start_timee.setText(date);
            dateStar = date;
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");

        } else if (v.getId() == R.id.tv_mouth) {
            // Month mode: the first column becomes the active ascending header, the date row shows
            // one month field, and the composite header is shown.
            ib_temp.setSelected(false);
            ib_temp.setActivated(false);
            day_ib_city1.setSelected(true);
            ib_temp = day_ib_city1;
            order = "";
            isQiehuan = true;
            county_day.setBackgroundResource(leftPressDefault);
            tv_day.setBackgroundResource(centerPressDefault);
            tv_mouth.setBackgroundResource(centerPress);
            tv_year.setBackgroundResource(rightPressDefault);
            xuanzeshijian.setVisibility(View.GONE);
            county_xuanzeshijian.setVisibility(View.VISIBLE);
            ColorStateList color = getResources().getColorStateList(R.color.title_press_color);
            ColorStateList color1 = getResources().getColorStateList(R.color.title_default_color);
            county_day.setTextColor(color);
            tv_day.setTextColor(color);
            tv_mouth.setTextColor(color1);
            tv_year.setTextColor(color);
            isliebiao = 5;
            // month_year has to be 30 before initCalendar runs, so that dateStarr becomes
            // "yyyy-01" for this year.
            month_year = 30;
            county_ll_end_date.setVisibility(View.GONE);
            county_statistics_search.setVisibility(View.GONE);
            horizontalScrollView.setVisibility(View.VISIBLE);
            real_time_lv.setVisibility(View.GONE);
            county_real_time_head.setVisibility(View.GONE);
            ll_composite_county.setVisibility(View.VISIBLE);
            county_statistics_start_timee.setVisibility(View.VISIBLE);
            county_tv_start_date_label.setVisibility(View.VISIBLE);
            county_tv_start_date_label.setText("选择月份 :");
            county_update_time.setVisibility(View.GONE);
            initCalendar(county_statistics_start_timee, county_statistics_end_time);
            // setTitle(false) puts the good-days and "/同比" header texts in place, which
            // day_ll_ylts_aqi reads later to choose CNT as the order.
            setTitle(false);
            // The field shows dateMonth, which is the current month or, on the 1st, the month
            // before, for example "2024-02" on 2024-03-01.
            county_statistics_start_timee.setText(dateMonth);
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");
        } else if (v.getId() == R.id.tv_year) {
            // Year mode: the same header reset as month, but with the start and end date fields
            // and the search button shown.
            ib_temp.setSelected(false);
            ib_temp.setActivated(false);
            day_ib_city1.setSelected(true);
            ib_temp = day_ib_city1;
            order = "";
            isQiehuan = true;
            county_day.setBackgroundResource(leftPressDefault);
            tv_day.setBackgroundResource(centerPressDefault);
            tv_mouth.setBackgroundResource(centerPressDefault);
            tv_year.setBackgroundResource(rightPress);
            xuanzeshijian.setVisibility(View.GONE);
            county_xuanzeshijian.setVisibility(View.VISIBLE);
            ColorStateList color = getResources().getColorStateList(R.color.title_press_color);
            ColorStateList color1 = getResources().getColorStateList(R.color.title_default_color);
            county_day.setTextColor(color);
            tv_day.setTextColor(color);
            tv_mouth.setTextColor(color);
            tv_year.setTextColor(color1);
            isliebiao = 2;
            // With 365 set before initCalendar, dateStarr becomes January 1 of this year, for
            // example "2024-01-01", and the start field shows it while the end field shows
            // yesterday.
            month_year = 365;
            setTitle(false);
            initCalendar(county_statistics_start_timee, county_statistics_end_time);
            county_tv_start_date_label.setVisibility(View.VISIBLE);
            county_statistics_start_timee.setVisibility(View.VISIBLE);
            county_tv_start_date_label.setText("开始日期 :");
            county_ll_end_date.setVisibility(View.VISIBLE);
            county_update_time.setVisibility(View.GONE);
            county_statistics_search.setVisibility(View.VISIBLE);
            horizontalScrollView.setVisibility(View.VISIBLE);
            real_time_lv.setVisibility(View.GONE);
            ll_composite_county.setVisibility(View.VISIBLE);
            county_real_time_head.setVisibility(View.GONE);
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");
        } else if (v.getId() == R.id.county_day) { //实时
            // The real-time tab uses publicImageButton without a null check. The county entry tab
            // sets it first, and the real-time view is reached from there.
            publicImageButton.setSelected(false);
            publicImageButton.setActivated(false);
            county_realtimeaqi.setSelected(true);
            publicImageButton = county_realtimeaqi;
            // Real-time sorting starts on AQI again. publicImageButton keeps track of its
            // direction, and sort is not used.
            order = "AQI";
            county_day.setBackgroundResource(leftPress);
            tv_day.setBackgroundResource(centerPressDefault);
            tv_mouth.setBackgroundResource(centerPressDefault);
            tv_year.setBackgroundResource(rightPressDefault);
            horizontalScrollView.setVisibility(View.GONE);
            real_time_lv.setVisibility(View.VISIBLE);
            county_real_time_head.setVisibility(View.VISIBLE);
            county_xuanzeshijian.setVisibility(View.VISIBLE);
            county_tv_start_date_label.setVisibility(View.GONE);
            county_statistics_start_timee.setVisibility(View.GONE);
            county_ll_end_date.setVisibility(View.GONE);
            ll_composite_county.setVisibility(View.GONE);
            county_update_time.setVisibility(View.VISIBLE);
            county_statistics_search.setVisibility(View.GONE);
            ColorStateList color = getResources().getColorStateList(R.color.title_press_color);
            ColorStateList color1 = getResources().getColorStateList(R.color.title_default_color);
            county_day.setTextColor(color1);
            tv_day.setTextColor(color);
            tv_mouth.setTextColor(color);
            tv_year.setTextColor(color);
            // Mode 9 makes the task use getRealTimeCounty with no dates, and MyAdapter use the
            // real-time row layouts.
            isliebiao = 9;

            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");

        } else if (v.getId() == R.id.tv_71) {
            // City tab whose view id is tv_71 but which is held as tv_sh. It resets the same way
            // as the other city tabs and loads getShCityRankUrl. Unlike them, it does not set
            // tv_start_time back to nextTime.
            ib_temp.setSelected(false);
            ib_temp.setActivated(false);
            ib_pm10.setSelected(true);
            ib_temp = ib_pm10;
            this.order = "PM10";
            this.sort = "asc";
            xuanzeshijian.setVisibility(View.VISIBLE);
            county_xuanzeshijian.setVisibility(View.GONE);
            horizontalScrollView.setVisibility(View.GONE);
            county_real_time_head.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            ll_composite_index.setVisibility(View.VISIBLE);
            rl_lv.setVisibility(View.VISIBLE);
            real_time_lv.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            isliebiao = 0;
            cityType = 1;
            tv_74.setBackgroundResource(leftPressDefault);
            tv_sh.setBackgroundResource(centerPress);
            tv_338.setBackgroundResource(centerPressDefault);
            province_county.setBackgroundResource(rightPressDefault);
            county_top.setVisibility(View.GONE);
            ColorStateList color = getResources().getColorStateList(R.color.title_press_color);
            ColorStateList color1 = getResources().getColorStateList(R.color.title_default_color);
            tv_74.setTextColor(color);
            tv_sh.setTextColor(color1);
            tv_338.setTextColor(color);
            province_county.setTextColor(color);
            url = UrlComponent.getShCityRankUrl;
            requsetData();
        } else if (v.getId() == R.id.province_county) {
            // The header that was active last (none on the first visit) is cleared, then the AQI
            // header becomes the active one, selected and not activated. The real-time list
            // therefore opens sorted by AQI, ascending.
            if (publicImageButton != null) {
                publicImageButton.setSelected(false);
                publicImageButton.setActivated(false);
            }
            publicImageButton = county_realtimeaqi;
            county_realtimeaqi.setSelected(true);
            order = "AQI";
            tv_74.setBackgroundResource(leftPressDefault);
            tv_sh.setBackgroundResource(centerPressDefault);
            tv_338.setBackgroundResource(centerPressDefault);
            province_county.setBackgroundResource(rightPress);
            xuanzeshijian.setVisibility(View.GONE);
            county_xuanzeshijian.setVisibility(View.VISIBLE);
            county_ll_end_date.setVisibility(View.GONE);
            county_update_time.setVisibility(View.VISIBLE);
            county_statistics_search.setVisibility(View.GONE);
            county_tv_start_date_label.setVisibility(View.GONE);
            county_statistics_start_timee.setVisibility(View.GONE);
            county_top.setVisibility(View.VISIBLE);
            horizontalScrollView.setVisibility(View.GONE);
            county_real_time_head.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            rl_lv.setVisibility(View.GONE);
            real_time_lv.setVisibility(View.VISIBLE);
            ColorStateList color = getResources().getColorStateList(R.color.title_press_color);
            ColorStateList color1 = getResources().getColorStateList(R.color.title_default_color);
            tv_74.setTextColor(color);
            tv_sh.setTextColor(color);
            tv_338.setTextColor(color);
            province_county.setTextColor(color1);
            county_update_time.setTextColor(getResources().getColor(R.color.setnormal));
            // The county panel opens in mode 9, and the secondary tabs below are styled so that
            // the real-time tab looks chosen.
            isliebiao = 9;
            cityType = 1;
            county_day.setBackgroundResource(leftPress);
            tv_day.setBackgroundResource(centerPressDefault);
            tv_mouth.setBackgroundResource(centerPressDefault);
            tv_year.setBackgroundResource(rightPressDefault);
            ColorStateList color2 = getResources().getColorStateList(R.color.title_press_color);
            ColorStateList color3 = getResources().getColorStateList(R.color.title_default_color);
            county_day.setTextColor(color3);
            tv_day.setTextColor(color2);
            tv_mouth.setTextColor(color2);
            tv_year.setTextColor(color2);

            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");

        } else if (v.getId() == R.id.ll_pm10_tb) {
            // The tapped header toggles when it is already current: selected (asc) becomes
            // activated (desc), and the other way round. Any other header is cleared first, and
            // this one starts selected with its own order and asc. For example, three taps on PM10
            // while PM2.5 is current give asc, desc, asc.
            if (ib_temp == ib_pm10) {
                if (ib_pm10.isSelected()) {
                    ib_pm10.setSelected(false);
                    ib_pm10.setActivated(true);
                    this.sort = "desc";
                } else {
                    ib_pm10.setSelected(true);
                    ib_pm10.setActivated(false);
                    this.sort = "asc";

                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                ib_pm10.setSelected(true);
                this.sort = "asc";
                this.order = "PM10";
            }
            ib_temp = ib_pm10;
            requsetData();
        } else if (v.getId() == R.id.ll_composite_index || v.getId() == R.id.ib_ylts_composite) {
            // The same toggle for the composite header, which is reached through both the cell and
            // its image button and sorts on ZONGHE.
            if (ib_temp == ib_ylts_composite) {
                if (ib_ylts_composite.isSelected()) {
                    ib_ylts_composite.setSelected(false);
                    ib_ylts_composite.setActivated(true);
                    this.sort = "desc";
                } else {
                    ib_ylts_composite.setSelected(true);
                    ib_ylts_composite.setActivated(false);
                    this.sort = "asc";

                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                ib_ylts_composite.setSelected(true);
                this.sort = "asc";
                this.order = "ZONGHE";
            }
            ib_temp = ib_ylts_composite;
            requsetData();
        } else if (v.getId() == R.id.ll_pm25_tb) {
            if (ib_temp == ib_pm25) {
                if (ib_pm25.isSelected()) {
                    ib_pm25.setSelected(false);
                    ib_pm25.setActivated(true);
                    this.sort = "desc";
                } else {
                    ib_pm25.setSelected(true);
                    ib_pm25.setActivated(false);
                    this.sort = "asc";

                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                ib_pm25.setSelected(true);
                this.sort = "asc";
                this.order = "PM25";
            }

            ib_temp = ib_pm25;
            requsetData();
        } else if (v.getId() == R.id.county_real_time_pm10) {
            // Real-time headers toggle the same way through publicImageButton but set no sort. The
            // task reads the direction from isActivated. The else branch expects publicImageButton
            // to have been set already by the real-time tab or the county entry tab.
            if (publicImageButton == county_real_time_pm10_tb) {
                if (county_real_time_pm10_tb.isSelected()) {
                    county_real_time_pm10_tb.setSelected(false);
                    county_real_time_pm10_tb.setActivated(true);


                } else {
                    county_real_time_pm10_tb.setSelected(true);
                    county_real_time_pm10_tb.setActivated(false);

                }
            } else {
                publicImageButton.setSelected(false);
                publicImageButton.setActivated(false);
                county_real_time_pm10_tb.setSelected(true);

            }

            // order is set on every tap, whether the direction flipped or the header changed. The
            // task then reloads the real-time list.
            publicImageButton = county_real_time_pm10_tb;
            this.order = "PM10";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");
        } else if (v.getId() == R.id.county_real_time_pm25) {
            if (publicImageButton == county_real_time_pm25_tb) {
                if (county_real_time_pm25_tb.isSelected()) {
                    county_real_time_pm25_tb.setSelected(false);
                    county_real_time_pm25_tb.setActivated(true);


                } else {
                    county_real_time_pm25_tb.setSelected(true);
                    county_real_time_pm25_tb.setActivated(false);

                }
            } else {
                publicImageButton.setSelected(false);
                publicImageButton.setActivated(false);
                county_real_time_pm25_tb.setSelected(true);

            }

            publicImageButton = county_real_time_pm25_tb;
            this.order = "PM25";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");
        } else if (v.getId() == R.id.county_real_time_liner) {
            if (publicImageButton == county_realtimeaqi) {
                if (county_realtimeaqi.isSelected()) {
                    county_realtimeaqi.setSelected(false);
                    county_realtimeaqi.setActivated(true);


                } else {
                    county_realtimeaqi.setSelected(true);
                    county_realtimeaqi.setActivated(false);

                }
            } else {
                publicImageButton.setSelected(false);
                publicImageButton.setActivated(false);
                county_realtimeaqi.setSelected(true);

            }

            publicImageButton = county_realtimeaqi;
            this.order = "AQI";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");
        } else if (v.getId() == R.id.ll_ylts_aqi) {
            if (ib_temp == ib_ylts) {
                if (ib_ylts.isSelected()) {
                    ib_ylts.setSelected(false);
                    ib_ylts.setActivated(true);
                    this.sort = "desc";
                } else {
                    ib_ylts.setSelected(true);
                    ib_ylts.setActivated(false);
                    this.sort = "asc";

                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                ib_ylts.setSelected(true);
                this.sort = "asc";
                this.order = "CNT";
            }

            ib_temp = ib_ylts;
            requsetData();
        } else if (v.getId() == R.id.day_city1) {
            // County day, month and year headers keep the selected and activated state in ib_temp.
            // doInBackground turns that state into asc or desc, and MyAdapter uses it to number
            // rows in reverse.
            if (ib_temp == day_ib_city1) {
                if (day_ib_city1.isSelected()) {
                    day_ib_city1.setSelected(false);
                    day_ib_city1.setActivated(true);
                } else {
                    day_ib_city1.setSelected(true);
                    day_ib_city1.setActivated(false);

                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                day_ib_city1.setSelected(true);
            }
            ib_temp = day_ib_city1;
            // The city columns sort with an empty order, like the state the day, month and year
            // tabs start in.
            this.order = "";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");
        } else if (v.getId() == R.id.day_ll_pm10_tb) {
            if (ib_temp == day_ib_pm10_tb) {
                if (day_ib_pm10_tb.isSelected()) {
                    day_ib_pm10_tb.setSelected(false);
                    day_ib_pm10_tb.setActivated(true);


                } else {
                    day_ib_pm10_tb.setSelected(true);
                    day_ib_pm10_tb.setActivated(false);

                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                day_ib_pm10_tb.setSelected(true);

            }

            ib_temp = day_ib_pm10_tb;
            this.order = "PM10";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");
        } else if (v.getId() == R.id.day_ll_pm25_tb) {
            if (ib_temp == day_ib_pm25_tb) {
                if (day_ib_pm25_tb.isSelected()) {
                    day_ib_pm25_tb.setSelected(false);
                    day_ib_pm25_tb.setActivated(true);
                } else {
                    day_ib_pm25_tb.setSelected(true);
                    day_ib_pm25_tb.setActivated(false);

                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                day_ib_pm25_tb.setSelected(true);

            }

            ib_temp = day_ib_pm25_tb;
            this.order = "PM25";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");
        } else if (v.getId() == R.id.day_ll_ylts_aqi) {
            if (ib_temp == day_ib_ylts_aqi) {
                if (day_ib_ylts_aqi.isSelected()) {
                    day_ib_ylts_aqi.setSelected(false);
                    day_ib_ylts_aqi.setActivated(true);

                } else {
                    day_ib_ylts_aqi.setSelected(true);
                    day_ib_ylts_aqi.setActivated(false);

                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                day_ib_ylts_aqi.setSelected(true);

            }

            ib_temp = day_ib_ylts_aqi;
            // The same header means AQI in day mode and good-day count in month or year mode. The
            // choice comes from the header text that setTitle wrote.
            if (day_tv_aqi_title.getText().toString().equals("AQI")) {
                this.order = "AQI";
            } else {
                this.order = "CNT";
            }
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");
        } else if (v.getId() == R.id.ll_composite_county || v.getId() == R.id.county_ylts_composite) {
            if (ib_temp == county_ylts_composite) {
                if (county_ylts_composite.isSelected()) {
                    county_ylts_composite.setSelected(false);
                    county_ylts_composite.setActivated(true);

                } else {
                    county_ylts_composite.setSelected(true);
                    county_ylts_composite.setActivated(false);

                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                county_ylts_composite.setSelected(true);

            }

            ib_temp = county_ylts_composite;
            // Composite order name sent by the county month and year views.
            this.order = "zong";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");
        } else if (v.getId() == R.id.day_ll_city2) {
            if (ib_temp == day_ib_city2) {
                if (day_ib_city2.isSelected()) {
                    day_ib_city2.setSelected(false);
                    day_ib_city2.setActivated(true);

                } else {
                    day_ib_city2.setSelected(true);
                    day_ib_city2.setActivated(false);

                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                day_ib_city2.setSelected(true);

            }


            ib_temp = day_ib_city2;
            this.order = "";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");

        } else if (v.getId() == R.id.day_ll_so2_tb) {
            if (ib_temp == day_ib_so2) {
                if (day_ib_so2.isSelected()) {
                    day_ib_so2.setSelected(false);
                    day_ib_so2.setActivated(true);

                } else {
                    day_ib_so2.setSelected(true);
                    day_ib_so2.setActivated(false);

                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                day_ib_so2.setSelected(true);

            }

            ib_temp = day_ib_so2;
            this.order = "SO2";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");
        } else if (v.getId() == R.id.day_ll_no2_tb) {
            if (ib_temp == day_ib_no2) {
                if (day_ib_no2.isSelected()) {
                    day_ib_no2.setSelected(false);
                    day_ib_no2.setActivated(true);

                } else {
                    day_ib_no2.setSelected(true);
                    day_ib_no2.setActivated(false);

                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                day_ib_no2.setSelected(true);

            }

            ib_temp = day_ib_no2;
            this.order = "NO2";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");
        } else if (v.getId() == R.id.day_ll_co_tb) {
            if (ib_temp == day_ib_co) {
                if (day_ib_co.isSelected()) {
                    day_ib_co.setSelected(false);
                    day_ib_co.setActivated(true);

                } else {
                    day_ib_co.setSelected(true);
                    day_ib_co.setActivated(false);

                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                day_ib_co.setSelected(true);

            }

            ib_temp = day_ib_co;
            this.order = "CO";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");
        } else if (v.getId() == R.id.day_ll_o3_tb) {

            if (ib_temp == day_ib_o3) {
                if (day_ib_o3.isSelected()) {
                    day_ib_o3.setSelected(false);
                    day_ib_o3.setActivated(true);

                } else {
                    day_ib_o3.setSelected(true);
                    day_ib_o3.setActivated(false);

                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                day_ib_o3.setSelected(true);

            }

            ib_temp = day_ib_o3;
            // Only mode 1 sorts on O3. The month and year lists sort on O38H.
            if (isliebiao == 1) {
                this.order = "O3";
            } else {
                this.order = "O38H";
            }
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");
        }
    }

    /**
     * In the day, month and year modes, which are the ones showing the horizontal scroll view, the
     * coordinates of every touch-down are passed to it before normal dispatch. The event is still
     * delivered to the views below as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isliebiao == 1 || isliebiao == 2 || isliebiao == 5) {
                horizontalScrollView.setXy(ev.getX(), ev.getY());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds a year, month and day picker that starts on today. OK writes "yyyy-MM-dd" straight
     * into tv_time and closes the popup. It has no year check and sends no message, so nothing
     * reloads.
     */
    private View getDataPick(TextView tv_time) {
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);
        View view = LayoutInflater.from(this).inflate(R.layout.datapick, null);
        year = (WheelView) view.findViewById(R.id.year);
        // Year wheel items run from 1950 to the current year, so a year's index is year minus
        // 1950. For example 2024 is index 74.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(1950, curYear);
        year.setAdapter(numericWheelAdapter1);
        year.setLabel("年");
        year.setCyclic(true);//是否可循环滑动
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
        month.setAdapter(numericWheelAdapter2);
        month.setLabel("月");
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);


        day = (WheelView) view.findViewById(R.id.day);
        // The day wheel is first sized for today's month. scrollListener sizes it again after the
        // year or month wheel stops.
        initDay(curYear, curMonth);
        day.setLabel("日");
        day.setCyclic(true);

        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);
        Button bt = (Button) view.findViewById(R.id.set);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Day indexes start at 0, so index 8 gives "9", which is padded to "09".
                String dayStr = "" + (day.getCurrentItem() + 1);

                if (dayStr.length() == 1) {
                    dayStr = "0" + dayStr;
                }

                // Only months below 10 get a leading zero. Indexes 74, 1 and 8 give "2024-02-09",
                // and indexes 74, 10 and 8 give "2024-11-09".
                String time = (month.getCurrentItem() + 1) < 10 ? (year.getCurrentItem() + 1950) + "-0" + (month.getCurrentItem() + 1) + "-" + (dayStr) :
                        (year.getCurrentItem() + 1950) + "-" + (month.getCurrentItem() + 1) + "-" + (dayStr);
                tv_time.setText(time);
                menuWindow.dismiss();
            }
        });
        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
            }
        });


        return view;
    }


    /**
     * A new popup is made on every call and stored in menuWindow, so the OK and Cancel buttons of
     * the picker inside it close this popup. It is full width and as tall as its content, and it
     * is placed centered horizontally.
     */
    private void showPopwindow(View view) {
        menuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        menuWindow.setFocusable(true);
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        menuWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, 0);
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Clearing the field means a closed popup is not held on to. Only buttons of the
                // popup that is showing call dismiss on it.
                menuWindow = null;
            }
        });

    }

    /**
     * Shared by every picker. When the year or month wheel stops, the day wheel gets a new adapter
     * with the number of days in that month, for example 28 for February 2023. The day wheel's
     * current index is not changed here.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int year_num = year.getCurrentItem() + 1950;
            int month_num = month.getCurrentItem() + 1;
            initDay(year_num, month_num);
        }
    };

    /***
     * 初始化天数
     *
     * @param year
     * @param month
     */
    private void initDay(int year, int month) {
        // Days are shown with two digits ("%02d"), from 1 to the number that getDay returns.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, getDay(year, month), "%02d");
        day.setAdapter(numericWheelAdapter);
    }

    /**
     * Gives the number of days in a month: 31 for months 1, 3, 5, 7, 8, 10 and 12, 30 for the
     * others, and February 29 when the year divides by 4 and 28 when it does not. For example,
     * 2024 and 2 give 29, 2023 and 2 give 28, and 2024 and 4 give 30.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * List adapter for the county lists in every mode. Each row's layout, column widths and texts
     * are chosen from isliebiao, the current sort header and whether the row is the 县平均 row.
     */
    class MyAdapter extends BaseAdapter {


        private List<AqiModel> detailModels;


        /**
         * Holds the caller's list as given. bindData must run before the adapter is set on a list,
         * because getCount and getView read detailModels without a null check; onPostExecute keeps
         * this order.
         */
        public void bindData(List<AqiModel> detailModels) {
            this.detailModels = detailModels;
            rankIndex = 0;
        }

        @Override
        public int getCount() {
            return detailModels.size();
        }

        @Override
        public Object getItem(int position) {
            return detailModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder = new ViewHolder();
            AqiModel detailModel = detailModels.get(position);
            String cityName = detailModel.getCITY();
            // Real-time rows. The 县平均 row gets its own layout, and only that layout has an item
            // container.
            if (isliebiao == 9) {
                if (!cityName.equals("县平均")) {
                    view = LayoutInflater.from(CityRankActivity.this).inflate(R.layout.monitor_item_0, parent, false);
                    holder = new ViewHolder();
                    holder.rank = (TextView) view.findViewById(R.id.rank);
                    holder.city = (TextView) view.findViewById(R.id.city);
                    holder.city_suoshu = (TextView) view.findViewById(R.id.city_suoshu);
                    holder.aqi = (TextView) view.findViewById(R.id.aqi);
                    holder.first_polluction = (TextView) view.findViewById(R.id.first_polluction);
                    holder.grade = (TextView) view.findViewById(R.id.grade);
                    holder.linearyincang = (LinearLayout) view.findViewById(R.id.linearyincang);
                } else {

                    view = LayoutInflater.from(CityRankActivity.this).inflate(R.layout.monitor_itemm, parent, false);
                    holder = new ViewHolder();
                    holder.rank = (TextView) view.findViewById(R.id.rank);
                    holder.city = (TextView) view.findViewById(R.id.city);
                    holder.city_suoshu = (TextView) view.findViewById(R.id.city_suoshu);
                    holder.aqi = (TextView) view.findViewById(R.id.aqi);
                    holder.first_polluction = (TextView) view.findViewById(R.id.first_polluction);
                    holder.grade = (TextView) view.findViewById(R.id.grade);
                    holder.linearyincang = (LinearLayout) view.findViewById(R.id.linearyincang);
                    holder.item = (LinearLayout) view.findViewById(R.id.item);
                }


            } else if (isliebiao == 1) {//市日数据
                // Day rows other than 县平均: the city cells and the composite cell are one fifth of
                // the display width wide. The pollutant cells and tv_ylts are one fifth minus 30
                // dp as converted by CommonUtil.dip2px, so if that gives 90 px on a 1080 px
                // display, they come to 126 px.
                if (!cityName.equals("县平均")) { //市级日均
                    view = LayoutInflater.from(CityRankActivity.this).inflate(R.layout.monitor_item33, parent, false);
                    holder = new ViewHolder();
                    holder.rank = (TextView) view.findViewById(R.id.tv_city);
                    holder.tv_pm10 = (TextView) view.findViewById(R.id.tv_pm10);
                    holder.tv_city2 = (TextView) view.findViewById(R.id.tv_city2);
                    holder.tv_pm25 = (TextView) view.findViewById(R.id.tv_pm25);
                    holder.tv_zong = (TextView) view.findViewById(R.id.tv_aqi);
                    holder.tv_ylts = (TextView) view.findViewById(R.id.tv_ylts);
                    holder.tv_co = (TextView) view.findViewById(R.id.tv_co);
                    holder.tv_no2 = (TextView) view.findViewById(R.id.tv_no2);
                    holder.tv_o3 = (TextView) view.findViewById(R.id.tv_o3);
                    holder.tv_ylts_tb = (TextView) view.findViewById(R.id.tv_ylts_pm10_pm25);
                    holder.tv_so2 = (TextView) view.findViewById(R.id.tv_so2);

                    ViewGroup.LayoutParams layoutParams = holder.rank.getLayoutParams();
                    layoutParams.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.rank.setLayoutParams(layoutParams);

                    ViewGroup.LayoutParams layoutParams2 = holder.tv_city2.getLayoutParams();
                    layoutParams2.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_city2.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams3 = holder.tv_ylts.getLayoutParams();
                    layoutParams3.width = getWindowManager().getDefaultDisplay().getWidth() / 5 - CommonUtil.dip2px(CityRankActivity.this, 30);
                    holder.tv_ylts.setLayoutParams(layoutParams3);

                    ViewGroup.LayoutParams layoutParams4 = holder.tv_ylts_tb.getLayoutParams();
                    layoutParams4.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_ylts_tb.setLayoutParams(layoutParams4);

                    ViewGroup.LayoutParams layoutParams5 = holder.tv_co.getLayoutParams();
                    layoutParams5.width = getWindowManager().getDefaultDisplay().getWidth() / 5 - CommonUtil.dip2px(CityRankActivity.this, 30);
                    holder.tv_co.setLayoutParams(layoutParams5);

                    ViewGroup.LayoutParams layoutParams6 = holder.tv_o3.getLayoutParams();
                    layoutParams6.width = getWindowManager().getDefaultDisplay().getWidth() / 5 - CommonUtil.dip2px(CityRankActivity.this, 30);
                    holder.tv_o3.setLayoutParams(layoutParams6);

                    ViewGroup.LayoutParams layoutParams7 = holder.tv_so2.getLayoutParams();
                    layoutParams7.width = getWindowManager().getDefaultDisplay().getWidth() / 5 - CommonUtil.dip2px(CityRankActivity.this, 30);
                    holder.tv_so2.setLayoutParams(layoutParams7);

                    ViewGroup.LayoutParams layoutParams8 = holder.tv_no2.getLayoutParams();
                    layoutParams8.width = getWindowManager().getDefaultDisplay().getWidth() / 5 - CommonUtil.dip2px(CityRankActivity.this, 30);
                    holder.tv_no2.setLayoutParams(layoutParams8);

                    ViewGroup.LayoutParams layoutParams9 = holder.tv_pm10.getLayoutParams();
                    layoutParams9.width = getWindowManager().getDefaultDisplay().getWidth() / 5 - CommonUtil.dip2px(CityRankActivity.this, 30);
                    holder.tv_pm10.setLayoutParams(layoutParams9);

                    ViewGroup.LayoutParams layoutParams10 = holder.tv_pm25.getLayoutParams();
                    layoutParams10.width = getWindowManager().getDefaultDisplay().getWidth() / 5 - CommonUtil.dip2px(CityRankActivity.this, 30);
                    holder.tv_pm25.setLayoutParams(layoutParams10);
                } else {

                    // The day 县平均 row uses its own layout with every cell one fifth wide, and it
                    // has the item container that the background step below colors.
                    view = LayoutInflater.from(CityRankActivity.this).inflate(R.layout.monitor_itemm22, parent, false);
                    holder = new ViewHolder();
                    holder.rank = (TextView) view.findViewById(R.id.tv_city);
                    holder.tv_pm10 = (TextView) view.findViewById(R.id.tv_pm10);
                    holder.tv_pm25 = (TextView) view.findViewById(R.id.tv_pm25);
                    holder.tv_city2 = (TextView) view.findViewById(R.id.tv_city2);
                    holder.tv_zong = (TextView) view.findViewById(R.id.tv_aqi);
                    holder.tv_ylts = (TextView) view.findViewById(R.id.tv_ylts);
                    holder.tv_co = (TextView) view.findViewById(R.id.tv_co);
                    holder.tv_no2 = (TextView) view.findViewById(R.id.tv_no2);
                    holder.tv_o3 = (TextView) view.findViewById(R.id.tv_o3);
                    holder.tv_ylts_tb = (TextView) view.findViewById(R.id.tv_ylts_pm10_pm25);
                    holder.tv_so2 = (TextView) view.findViewById(R.id.tv_so2);


                    ViewGroup.LayoutParams layoutParams = holder.rank.getLayoutParams();
                    layoutParams.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.rank.setLayoutParams(layoutParams);

                    ViewGroup.LayoutParams layoutParams2 = holder.tv_city2.getLayoutParams();
                    layoutParams2.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_city2.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams3 = holder.tv_ylts.getLayoutParams();
                    layoutParams3.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_ylts.setLayoutParams(layoutParams3);

                    ViewGroup.LayoutParams layoutParams4 = holder.tv_ylts_tb.getLayoutParams();
                    layoutParams4.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_ylts_tb.setLayoutParams(layoutParams4);

                    ViewGroup.LayoutParams layoutParams5 = holder.tv_co.getLayoutParams();
                    layoutParams5.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_co.setLayoutParams(layoutParams5);

                    ViewGroup.LayoutParams layoutParams6 = holder.tv_o3.getLayoutParams();
                    layoutParams6.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_o3.setLayoutParams(layoutParams6);

                    ViewGroup.LayoutParams layoutParams7 = holder.tv_so2.getLayoutParams();
                    layoutParams7.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_so2.setLayoutParams(layoutParams7);

                    ViewGroup.LayoutParams layoutParams8 = holder.tv_no2.getLayoutParams();
                    layoutParams8.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_no2.setLayoutParams(layoutParams8);

                    ViewGroup.LayoutParams layoutParams9 = holder.tv_pm10.getLayoutParams();
                    layoutParams9.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_pm10.setLayoutParams(layoutParams9);

                    ViewGroup.LayoutParams layoutParams10 = holder.tv_pm25.getLayoutParams();
                    layoutParams10.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_pm25.setLayoutParams(layoutParams10);


                    holder.item = (LinearLayout) view.findViewById(R.id.item);

                }
            } else if (isliebiao != 2 && isliebiao != 5) {
                if (!cityName.equals("县平均")) {
                    view = LayoutInflater.from(CityRankActivity.this).inflate(R.layout.monitor_item2, parent, false);
                    holder = new ViewHolder();
                    holder.rank = (TextView) view.findViewById(R.id.tv_city);
                    holder.tv_pm10 = (TextView) view.findViewById(R.id.tv_pm10);
                    holder.tv_city2 = (TextView) view.findViewById(R.id.tv_city2);
                    holder.tv_pm25 = (TextView) view.findViewById(R.id.tv_pm25);
                    holder.tv_zong = (TextView) view.findViewById(R.id.tv_aqi);
                    holder.tv_co = (TextView) view.findViewById(R.id.tv_co);
                    holder.tv_no2 = (TextView) view.findViewById(R.id.tv_no2);
                    holder.tv_o3 = (TextView) view.findViewById(R.id.tv_o3);
                    holder.tv_ylts_tb = (TextView) view.findViewById(R.id.tv_ylts_pm10_pm25);
                    holder.tv_so2 = (TextView) view.findViewById(R.id.tv_so2);
                    holder.tv_ylts = (TextView) view.findViewById(R.id.tv_ylts);
                    holder.tv_ylts_tb.setVisibility(View.GONE);

                    ViewGroup.LayoutParams layoutParams = holder.rank.getLayoutParams();
                    // Integer division runs first: a 1080 px display gives 1080 / 36 = 30, times 6
                    // is 180 px. The times-10 cells below come to 300 px.
                    layoutParams.width = getWindowManager().getDefaultDisplay().getWidth() / 36 * 6;
                    holder.rank.setLayoutParams(layoutParams);

                    ViewGroup.LayoutParams layoutParams2 = holder.tv_city2.getLayoutParams();
                    layoutParams2.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_city2.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams3 = holder.tv_ylts.getLayoutParams();
                    layoutParams3.width = getWindowManager().getDefaultDisplay().getWidth() / 36 * 10;
                    holder.tv_ylts.setLayoutParams(layoutParams3);

                    ViewGroup.LayoutParams layoutParams4 = holder.tv_ylts_tb.getLayoutParams();
                    layoutParams4.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_ylts_tb.setLayoutParams(layoutParams4);

                    ViewGroup.LayoutParams layoutParams5 = holder.tv_co.getLayoutParams();
                    layoutParams5.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_co.setLayoutParams(layoutParams5);

                    ViewGroup.LayoutParams layoutParams6 = holder.tv_o3.getLayoutParams();
                    layoutParams6.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_o3.setLayoutParams(layoutParams6);

                    ViewGroup.LayoutParams layoutParams7 = holder.tv_so2.getLayoutParams();
                    layoutParams7.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_so2.setLayoutParams(layoutParams7);

                    ViewGroup.LayoutParams layoutParams8 = holder.tv_no2.getLayoutParams();
                    layoutParams8.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_no2.setLayoutParams(layoutParams8);

                    ViewGroup.LayoutParams layoutParams9 = holder.tv_pm10.getLayoutParams();
                    layoutParams9.width = getWindowManager().getDefaultDisplay().getWidth() / 36 * 10;
                    holder.tv_pm10.setLayoutParams(layoutParams9);

                    ViewGroup.LayoutParams layoutParams10 = holder.tv_pm25.getLayoutParams();
                    layoutParams10.width = getWindowManager().getDefaultDisplay().getWidth() / 36 * 10;
                    holder.tv_pm25.setLayoutParams(layoutParams10);
                } else if (isliebiao == 2 || isliebiao == 5) {
                    view = LayoutInflater.from(CityRankActivity.this).inflate(R.layout.monitor_itemm2, parent, false);
                    holder = new ViewHolder();
                    holder.rank = (TextView) view.findViewById(R.id.tv_city);
                    holder.tv_pm10 = (TextView) view.findViewById(R.id.tv_pm10);
                    holder.tv_pm25 = (TextView) view.findViewById(R.id.tv_pm25);
                    holder.tv_city2 = (TextView) view.findViewById(R.id.tv_city2);
                    holder.tv_zong = (TextView) view.findViewById(R.id.tv_aqi);
                    holder.tv_ylts = (TextView) view.findViewById(R.id.tv_ylts);
                    holder.tv_co = (TextView) view.findViewById(R.id.tv_co);
                    holder.tv_no2 = (TextView) view.findViewById(R.id.tv_no2);
                    holder.tv_o3 = (TextView) view.findViewById(R.id.tv_o3);
                    holder.tv_ylts_tb = (TextView) view.findViewById(R.id.tv_ylts_pm10_pm25);
                    holder.tv_so2 = (TextView) view.findViewById(R.id.tv_so2);

                    ViewGroup.LayoutParams layoutParams = holder.rank.getLayoutParams();
                    holder.tv_ylts_tb.setVisibility(View.GONE);
                    layoutParams.width = getWindowManager().getDefaultDisplay().getWidth() / 36 * 6;
                    holder.rank.setLayoutParams(layoutParams);

                    ViewGroup.LayoutParams layoutParams2 = holder.tv_city2.getLayoutParams();
                    layoutParams2.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_city2.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams3 = holder.tv_ylts.getLayoutParams();
                    layoutParams3.width = getWindowManager().getDefaultDisplay().getWidth() / 36 * 10;
                    holder.tv_ylts.setLayoutParams(layoutParams3);

                    ViewGroup.LayoutParams layoutParams4 = holder.tv_ylts_tb.getLayoutParams();
                    // 1080 / 39 = 27 after truncation, and 27 * 8 = 216 px.
                    layoutParams4.width = getWindowManager().getDefaultDisplay().getWidth() / 39 * 8;
                    holder.tv_ylts_tb.setLayoutParams(layoutParams4);

                    ViewGroup.LayoutParams layoutParams5 = holder.tv_co.getLayoutParams();
                    layoutParams5.width = getWindowManager().getDefaultDisplay().getWidth() / 5 - CommonUtil.dip2px(CityRankActivity.this, 10);
                    holder.tv_co.setLayoutParams(layoutParams5);

                    ViewGroup.LayoutParams layoutParams6 = holder.tv_o3.getLayoutParams();
                    layoutParams6.width = getWindowManager().getDefaultDisplay().getWidth() / 5 - CommonUtil.dip2px(CityRankActivity.this, 10);
                    holder.tv_o3.setLayoutParams(layoutParams6);

                    ViewGroup.LayoutParams layoutParams7 = holder.tv_so2.getLayoutParams();
                    layoutParams7.width = getWindowManager().getDefaultDisplay().getWidth() / 5 - CommonUtil.dip2px(CityRankActivity.this, 10);
                    holder.tv_so2.setLayoutParams(layoutParams7);

                    ViewGroup.LayoutParams layoutParams8 = holder.tv_no2.getLayoutParams();
                    layoutParams8.width = getWindowManager().getDefaultDisplay().getWidth() / 5 - CommonUtil.dip2px(CityRankActivity.this, 10);
                    holder.tv_no2.setLayoutParams(layoutParams8);

                    ViewGroup.LayoutParams layoutParams9 = holder.tv_pm10.getLayoutParams();
                    layoutParams9.width = getWindowManager().getDefaultDisplay().getWidth() / 36 * 10 - CommonUtil.dip2px(CityRankActivity.this, 10);
                    holder.tv_pm10.setLayoutParams(layoutParams9);

                    ViewGroup.LayoutParams layoutParams10 = holder.tv_pm25.getLayoutParams();
                    layoutParams10.width = getWindowManager().getDefaultDisplay().getWidth() / 36 * 10 - CommonUtil.dip2px(CityRankActivity.this, 10);
                    holder.tv_pm25.setLayoutParams(layoutParams10);

                    holder.item = (LinearLayout) view.findViewById(R.id.item);
                }
            } else {
                //年、月
                if (!cityName.equals("县平均")) {
                    view = LayoutInflater.from(CityRankActivity.this).inflate(R.layout.monitor_item2, parent, false);
                    holder = new ViewHolder();
                    holder.rank = (TextView) view.findViewById(R.id.tv_city);
                    holder.tv_pm10 = (TextView) view.findViewById(R.id.tv_pm10);
                    holder.tv_city2 = (TextView) view.findViewById(R.id.tv_city2);
                    holder.tv_pm25 = (TextView) view.findViewById(R.id.tv_pm25);
                    holder.tv_zong = (TextView) view.findViewById(R.id.tv_aqi);
                    holder.tv_co = (TextView) view.findViewById(R.id.tv_co);
                    holder.tv_no2 = (TextView) view.findViewById(R.id.tv_no2);
                    holder.tv_o3 = (TextView) view.findViewById(R.id.tv_o3);
                    holder.tv_ylts_tb = (TextView) view.findViewById(R.id.tv_ylts_pm10_pm25);
                    holder.tv_so2 = (TextView) view.findViewById(R.id.tv_so2);
                    holder.tv_ylts = (TextView) view.findViewById(R.id.tv_ylts);


                    ViewGroup.LayoutParams layoutParams = holder.rank.getLayoutParams();
                    layoutParams.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.rank.setLayoutParams(layoutParams);

                    ViewGroup.LayoutParams layoutParams2 = holder.tv_city2.getLayoutParams();
                    layoutParams2.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_city2.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams3 = holder.tv_ylts.getLayoutParams();
                    layoutParams3.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_ylts.setLayoutParams(layoutParams3);

                    ViewGroup.LayoutParams layoutParams4 = holder.tv_ylts_tb.getLayoutParams();
                    layoutParams4.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_ylts_tb.setLayoutParams(layoutParams4);

                    ViewGroup.LayoutParams layoutParams5 = holder.tv_co.getLayoutParams();
                    layoutParams5.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_co.setLayoutParams(layoutParams5);

                    ViewGroup.LayoutParams layoutParams6 = holder.tv_o3.getLayoutParams();
                    layoutParams6.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_o3.setLayoutParams(layoutParams6);

                    ViewGroup.LayoutParams layoutParams7 = holder.tv_so2.getLayoutParams();
                    layoutParams7.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_so2.setLayoutParams(layoutParams7);

                    ViewGroup.LayoutParams layoutParams8 = holder.tv_no2.getLayoutParams();
                    layoutParams8.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_no2.setLayoutParams(layoutParams8);

                    ViewGroup.LayoutParams layoutParams9 = holder.tv_pm10.getLayoutParams();
                    layoutParams9.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_pm10.setLayoutParams(layoutParams9);

                    ViewGroup.LayoutParams layoutParams10 = holder.tv_pm25.getLayoutParams();
                    layoutParams10.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_pm25.setLayoutParams(layoutParams10);


                } else {
                    view = LayoutInflater.from(CityRankActivity.this).inflate(R.layout.monitor_itemm2, parent, false);
                    holder = new ViewHolder();
                    holder.rank = (TextView) view.findViewById(R.id.tv_city);
                    holder.tv_pm10 = (TextView) view.findViewById(R.id.tv_pm10);
                    holder.tv_pm25 = (TextView) view.findViewById(R.id.tv_pm25);
                    holder.tv_city2 = (TextView) view.findViewById(R.id.tv_city2);
                    holder.tv_zong = (TextView) view.findViewById(R.id.tv_aqi);
                    holder.tv_ylts = (TextView) view.findViewById(R.id.tv_ylts);
                    holder.tv_co = (TextView) view.findViewById(R.id.tv_co);
                    holder.tv_no2 = (TextView) view.findViewById(R.id.tv_no2);
                    holder.tv_o3 = (TextView) view.findViewById(R.id.tv_o3);
                    holder.tv_ylts_tb = (TextView) view.findViewById(R.id.tv_ylts_pm10_pm25);
                    holder.tv_so2 = (TextView) view.findViewById(R.id.tv_so2);

                    ViewGroup.LayoutParams layoutParams = holder.rank.getLayoutParams();
                    layoutParams.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.rank.setLayoutParams(layoutParams);

                    ViewGroup.LayoutParams layoutParams2 = holder.tv_city2.getLayoutParams();
                    layoutParams2.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_city2.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams3 = holder.tv_ylts.getLayoutParams();
                    layoutParams3.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_ylts.setLayoutParams(layoutParams3);

                    ViewGroup.LayoutParams layoutParams4 = holder.tv_ylts_tb.getLayoutParams();
                    layoutParams4.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_ylts_tb.setLayoutParams(layoutParams4);

                    ViewGroup.LayoutParams layoutParams5 = holder.tv_co.getLayoutParams();
                    layoutParams5.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_co.setLayoutParams(layoutParams5);

                    ViewGroup.LayoutParams layoutParams6 = holder.tv_o3.getLayoutParams();
                    layoutParams6.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_o3.setLayoutParams(layoutParams6);

                    ViewGroup.LayoutParams layoutParams7 = holder.tv_so2.getLayoutParams();
                    layoutParams7.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_so2.setLayoutParams(layoutParams7);

                    ViewGroup.LayoutParams layoutParams8 = holder.tv_no2.getLayoutParams();
                    layoutParams8.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_no2.setLayoutParams(layoutParams8);

                    ViewGroup.LayoutParams layoutParams9 = holder.tv_pm10.getLayoutParams();
                    layoutParams9.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_pm10.setLayoutParams(layoutParams9);

                    ViewGroup.LayoutParams layoutParams10 = holder.tv_pm25.getLayoutParams();
                    layoutParams10.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
                    holder.tv_pm25.setLayoutParams(layoutParams10);


                    holder.item = (LinearLayout) view.findViewById(R.id.item);

                }
            }

            // The row background is set only when PM2.5 and PM10 both parse as integers, either
            // whole or in the part before "/". holder.item is looked up only for 县平均 layouts, so
            // for other rows the call throws inside the try and the catch leaves the row as it
            // was.
            try {
                Integer.parseInt(detailModel.getPM25());
                Integer.parseInt(detailModel.getPM10());
                holder.item.setBackgroundColor(Color.parseColor("#27b3ae"));
            } catch (Exception e) {
                try {
                    Integer.parseInt(detailModel.getPM25().substring(0, detailModel.getPM25().indexOf("/")));
                    Integer.parseInt(detailModel.getPM10().substring(0, detailModel.getPM10().indexOf("/")));
                    holder.item.setBackgroundColor(Color.parseColor("#27b3ae"));
                } catch (Exception ee) {
                }
            }
            // Month and year rows: each cell shows a value and, on a second line, its "同比" figure.
            if (isliebiao == 2 || isliebiao == 5) {  //年、月
                if (!cityName.equals("县平均")) {
                    if (ib_temp != null && ib_temp.isActivated()) {
                        // With descending order (the header is activated) the number counts down
                        // from size - 1. With 11 rows, position 0 shows "10." and position 9 shows
                        // "1.". Ascending rows show position + 1. The 县平均 row shows only its name.
                        holder.rank.setText((detailModels.size() - position - 1) + "." + detailModel.getCITY());
                        holder.tv_city2.setText((detailModels.size() - position - 1) + "." + detailModel.getCITY());
                    } else {
                        holder.rank.setText((position + 1) + "." + detailModel.getCITY());
                        holder.tv_city2.setText((position + 1) + "." + detailModel.getCITY());
                    }
                } else {
                    holder.rank.setText(cityName);
                    holder.tv_city2.setText(cityName);
                }

                // "0" and "-1" are shown as "--". Any other value is shown as it is.
                String pm10 = null;
                if (detailModel.getPM10().equals("0") || detailModel.getPM10().equals("-1")) {
                    pm10 = "--";
                } else {
                    pm10 = "" + detailModel.getPM10();
                }
                String pm25 = null;
                if (detailModel.getPM25().equals("0") || detailModel.getPM25().equals("-1")) {
                    pm25 = "--";
                } else {
                    pm25 = "" + detailModel.getPM25();
                }
                String o3 = null;
                if (detailModel.getO3().equals("0") || detailModel.getO3().equals("-1")) {
                    o3 = "--";
                } else {
                    o3 = "" + detailModel.getO3();
                }

                String co = null;
                if (detailModel.getCo().equals("0") || detailModel.getCo().equals("-1")) {
                    co = "--";
                } else {
                    co = "" + detailModel.getCo();
                }

                String so2 = null;
                if (detailModel.getSo2().equals("0") || detailModel.getSo2().equals("-1")) {
                    so2 = "--";
                } else {
                    so2 = "" + detailModel.getSo2();
                }
                String no2 = null;
                if (detailModel.getNo2().equals("0") || detailModel.getNo2().equals("-1")) {
                    no2 = "--";
                } else {
                    no2 = "" + detailModel.getNo2();
                }


                // For example, PM10 "56" with per "-3%" shows as "56" above "-3%".
                holder.tv_pm10.setText(pm10 + "\n" + detailModel.getpM10per());
                holder.tv_pm25.setText(pm25 + "\n" + detailModel.getpM25per());
                holder.tv_o3.setText(o3 + "\n" + detailModel.getO3per());
                // The good-days cell shows the count and its per value. Neither one is changed to
                // "--".
                holder.tv_ylts.setText(detailModel.getCNT() + "\n" + detailModel.getCNTper());
                holder.tv_co.setText(co + "\n" + detailModel.getCoper());
                holder.tv_no2.setText(no2 + "\n" + detailModel.getNo2per());
                holder.tv_so2.setText(so2 + "\n" + detailModel.getSo2per());
                holder.tv_zong.setText(detailModel.getZong());

                String zong = null;
                // The constant comes first: a day list still shown while the month or year answer
                // loads has no composite value.
                if ("0".equals(detailModel.getZong()) || "-1".equals(detailModel.getZong())) {
                    zong = "--";
                } else {
                    zong = "" + detailModel.getZong();
                }
                // The composite cell is tv_ylts_tb, which the layout calls the ylts_pm10_pm25
                // column, and it uses the value after the "--" rule.
                holder.tv_ylts_tb.setText(zong + "\n" + detailModel.getZongper());

            } else if (isliebiao == 1) { // day
                // Day rows number the same way as month and year rows, but each cell is a single
                // value with no second line.
                if (!cityName.equals("县平均")) {
                    if (ib_temp != null && ib_temp.isActivated()) {
                        holder.rank.setText((detailModels.size() - position - 1) + "." + detailModel.getCITY());
                        holder.tv_city2.setText((detailModels.size() - position - 1) + "." + detailModel.getCITY());
                    } else {
                        holder.rank.setText((position + 1) + "." + detailModel.getCITY());
                        holder.tv_city2.setText((position + 1) + "." + detailModel.getCITY());
                    }
                } else {
                    holder.rank.setText(cityName);
                    holder.tv_city2.setText(cityName);
                }

                String pm10 = null;
                // The constant is compared first, so a null value from the model is shown as
                // "null" and does not throw.
                if ("0".equals(detailModel.getPM10()) || "-1".equals(detailModel.getPM10())) {
                    pm10 = "--";
                } else {
                    pm10 = "" + detailModel.getPM10();
                }
                String pm25 = null;
                if ("0".equals(detailModel.getPM25()) || "-1".equals(detailModel.getPM25())) {
                    pm25 = "--";
                } else {
                    pm25 = "" + detailModel.getPM25();
                }
                String o3 = null;
                if ("0".equals(detailModel.getO3()) || "-1".equals(detailModel.getO3())) {
                    o3 = "--";
                } else {
                    o3 = "" + detailModel.getO3();
                }

                String co = null;
                if ("0".equals(detailModel.getCo()) || "-1".equals(detailModel.getCo())) {
                    co = "--";
                } else {
                    co = "" + detailModel.getCo();
                }

                String so2 = null;
                if ("0".equals(detailModel.getSo2()) || "-1".equals(detailModel.getSo2())) {
                    so2 = "--";
                } else {
                    so2 = "" + detailModel.getSo2();
                }
                String no2 = null;
                if ("0".equals(detailModel.getNo2()) || "-1".equals(detailModel.getNo2())) {
                    no2 = "--";
                } else {
                    no2 = "" + detailModel.getNo2();
                }

                String aqi = null;
                // Only "0" counts as a missing AQI here; "-1" is shown as it is.
                if ("0".equals(detailModel.getAQI())) {
                    aqi = "--";
                } else {
                    aqi = "" + detailModel.getAQI();
                }

                holder.tv_pm10.setText(pm10 + "");
                holder.tv_pm25.setText(pm25 + "");
                holder.tv_o3.setText(o3 + "");
                // In day mode the column that shows good days for month and year shows AQI, and
                // the composite column shows the primary pollutant.
                holder.tv_ylts.setText(aqi + "");
                holder.tv_co.setText(co + "");
                holder.tv_no2.setText(no2 + "");
                holder.tv_so2.setText(so2 + "");


                // Chinese pollutant names are cut down to their formulas: 臭氧 to O3, 一氧化碳 to CO,
                // 二氧化硫 to SO2 and 二氧化氮 to NO2. Other text, such as PM names, is shown unchanged,
                // and null is shown as "--".
                String primarypollutant = detailModel.getPRIMARYPOLLUTANT();
                if (primarypollutant != null) {
                    if (primarypollutant.contains("臭氧")) {
                        primarypollutant = "O3";
                    } else if (primarypollutant.contains("一氧化碳")) {
                        primarypollutant = "CO";
                    } else if (primarypollutant.contains("二氧化硫")) {
                        primarypollutant = "SO2";
                    } else if (primarypollutant.contains("二氧化氮")) {
                        primarypollutant = "NO2";
                    }

                    holder.tv_ylts_tb.setText(primarypollutant);
                } else {
                    holder.tv_ylts_tb.setText("--");
                }


                // Only city rows get level colors. The CommonUtil helpers are given the displayed
                // strings, so they also receive "--" when a value is missing.
                if (!cityName.equals("县平均")) {
                    holder.tv_pm10.setBackgroundResource(CommonUtil.getColorByPM10("" + pm10));
                    holder.tv_pm25.setBackgroundResource(CommonUtil.getColorByPM25("" + pm25));
                    holder.tv_pm10.setTextColor(CommonUtil.getTextColorByPM10(pm10));
                    holder.tv_pm25.setTextColor(CommonUtil.getTextColorByPM25(pm25));


                    holder.tv_co.setBackgroundResource(CommonUtil.getColorByType(co, "co"));
                    holder.tv_no2.setBackgroundResource(CommonUtil.getColorByType(no2, "no2"));
                    holder.tv_co.setTextColor(CommonUtil.getTextColorByCO(co));
                    holder.tv_no2.setTextColor(CommonUtil.getTextColorByNO2(no2));

                    holder.tv_o3.setBackgroundResource(CommonUtil.getColorByType(o3, "o3"));
                    holder.tv_so2.setBackgroundResource(CommonUtil.getColorByType(so2, "so2"));
                    holder.tv_o3.setTextColor(CommonUtil.getTextColorByO3(o3));
                    holder.tv_so2.setTextColor(CommonUtil.getTextColorBysSO2(so2));

                    holder.tv_ylts.setBackgroundResource(CommonUtil.getColorByAQI(aqi));
                    holder.tv_ylts.setTextColor(CommonUtil.getTextColorByAQI(aqi));
                }


            } else if (isliebiao == 9) {// 实时

                if (!cityName.equals("县平均")) {
                    // Real-time rows use the rank number RN that comes with the data rather than
                    // the position, so the numbers do not change with the sort direction here.
                    holder.rank.setText(detailModel.getRN() + "." + detailModel.getCITY());
                } else {
                    holder.rank.setText(detailModel.getCITY());
                }
                // The whole real-time fill sits in one try. A failure at any step, for example a
                // null average, leaves the rest of that row's cells as they were inflated.
                try {
                    holder.linearyincang.setVisibility(View.VISIBLE);
                    holder.first_polluction.setVisibility(View.VISIBLE);
                    String PM10 = null;
                    if (detailModel.getPM10().equals("0") || detailModel.getPM10().equals("-1")) {
                        PM10 = "--";
                    } else {
                        PM10 = "" + detailModel.getPM10();
                    }
                    String PM25 = null;
                    if (detailModel.getPM25().equals("0") || detailModel.getPM25().equals("-1")) {
                        PM25 = "--";
                    } else {
                        PM25 = "" + detailModel.getPM25();
                    }
                    String aqi = null;
                    if (detailModel.getAQI().equals("0") || detailModel.getAQI().equals("-1")) {
                        aqi = "--";
                    } else {
                        aqi = "" + detailModel.getAQI();
                    }
                    String avgpm10 = null;
                    // An empty average is shown as "--". A null one throws on the first equals,
                    // which the outer catch takes.
                    if (detailModel.getAVGPM10().equals("") || detailModel.getAVGPM10().equals(null)) {
                        avgpm10 = "--";
                    } else {
                        avgpm10 = detailModel.getAVGPM10();
                    }

                    String avgpm25 = null;
                    if (detailModel.getAVGPM25().equals("") || detailModel.getAVGPM25().equals(null)) {
                        avgpm25 = "--";
                    } else {
                        avgpm25 = detailModel.getAVGPM25();
                    }


                    // Each cell shows the current value and the average, for example "35/42" for
                    // PM10 35 and average 42.
                    String city = PM10 + "/" + avgpm10;
                    String suoshu = PM25 + "/" + avgpm25;

                    SpannableString spannableString = new SpannableString(city);
                    // The span starts one past the first "/" and runs to the end, so for "35/42"
                    // it covers indexes 3 to 5, which is "42", and styles only the average.
                    spannableString.setSpan(new TextAppearanceSpan(CityRankActivity.this, R.style.stylebefore), city.indexOf("/") + 1, city.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.city.setText(spannableString);
                    SpannableString spannabl2 = new SpannableString(suoshu);
                    spannabl2.setSpan(new TextAppearanceSpan(CityRankActivity.this, R.style.stylebefore), suoshu.indexOf("/") + 1, suoshu.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.city_suoshu.setText(spannabl2);
                    holder.aqi.setText(aqi + "");
                    try {
                        // The grade badge gets a background only when AQI has a value, and a
                        // failure in the lookup is ignored, so the badge keeps its layout
                        // background.
                        if (!aqi.equals("--")) {
                            int rid = CommonUtil.getRIdByAQI("" + detailModel.getAQI());
                            holder.grade.setBackgroundResource(rid);
                        }
                    } catch (Exception e) {

                    }
                    String first_polluction = detailModel.getPRIMARYPOLLUTANT();
                    if (first_polluction != null) {
                        if (first_polluction.contains("臭氧")) {
                            first_polluction = "O3";
                        } else if (first_polluction.contains("一氧化碳")) {
                            first_polluction = "CO";
                        } else if (first_polluction.contains("二氧化硫")) {
                            first_polluction = "SO2";
                        } else if (first_polluction.contains("二氧化氮")) {
                            first_polluction = "NO2";
                        }
                        holder.first_polluction.setText(first_polluction);
                    } else {
                        holder.first_polluction.setText("--");
                    }

                    // The grade text is looked up for every row but used only when AQI has a
                    // value. A row without one shows "--" in the layout's text color.
                    String jb = CommonUtil.getDengJiByAQI(aqi);
                    if (aqi.equals("--")) {
                        holder.grade.setText("--");
                    } else {
                        holder.grade.setText(jb);
                        holder.grade.setTextColor(CommonUtil.getTextColorByAQI(aqi));
                    }

                } catch (Exception e) {

                }
            }


            return view;
        }
    }

    /**
     * Loads one county list off the UI thread. The URL, dates, order and direction are read from
     * the activity's fields when the task runs, so a tab or header change must set them before
     * execute is called.
     */
    private class GetMonitoringAqiTask extends AsyncTask<String, Void, List<AqiModel>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // With no network the task shows a toast, closes any dialog, and returns before it
            // would show the dialog. The dismiss is wrapped because the dialog might not be
            // showing.
            if (!NetUtil.isNetworkConnected(CityRankActivity.this)) {
                ToastUtil.showShort(CityRankActivity.this, "无网络");
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }

                return;
            }
            if (dialog != null && dialog.isShowing() == false) {
                dialog.show();
            }

        }

        @Override
        protected List<AqiModel> doInBackground(String... aqiTime) {
            String mStatTime = "";
            String mMonthTime = "";
            // A local copy, so month mode can send an empty end date without changing the field
            // that the year end-date picker fills.
            String dateEnd = CityRankActivity.this.dateEnd;
            String url = "";
            BusinessSearch search = new BusinessSearch();
            // URL and dates depend on the mode. Day sends dateStar, month clears the local dateEnd
            // (not the field, which a switch to year mode may have set meanwhile) and sends
            // dateMonth, year sends dateStarr with dateEnd, and real-time sends no dates.
            if (isliebiao == 1) {
                url = UrlComponent.getCountMapHis;
                mStatTime = dateStar;
            } else if (isliebiao == 5) {
                url = UrlComponent.getCountyDate;
                dateEnd = "";
                mMonthTime = dateMonth;
            } else if (isliebiao == 2) {
                url = UrlComponent.getCountyDate;
                mStatTime = dateStarr;
            } else if (isliebiao == 9) {
                url = UrlComponent.getRealTimeCounty;
            }

            try {

                List<AqiModel> result;
                // The direction comes from the current header: activated means "desc", otherwise
                // "asc". With no header set, the string stays empty.
                String direction = "";
                String realTimeDirection = "";
                if (ib_temp != null) {
                    if (ib_temp.isActivated()) {
                        direction = "desc";
                    } else {
                        direction = "asc";
                    }

                }
                if (publicImageButton != null) {
                    if (publicImageButton.isActivated()) {
                        realTimeDirection = "desc";
                    } else {
                        realTimeDirection = "asc";
                    }
                }


                // The last two arguments are passed in the opposite order for the real-time call:
                // direction first, then order. For the other modes order comes first, then
                // direction.
                if (isliebiao == 9) {

                    result = search.getMonitoringAqi(url, isliebiao, mStatTime, dateEnd, mMonthTime, realTimeDirection, order);
                } else {
                    result = search.getMonitoringAqi(url, isliebiao, mStatTime, dateEnd, mMonthTime, order, direction);
                }
                Log.d("rankdev", "_Result=" + result);
                return result;
            } catch (Exception e) {
                // Any failure during the request becomes null, and onPostExecute turns that into
                // the "网络请求失败" toast.
                return null;
            }

        }

        @Override
        protected void onPostExecute(List<AqiModel> result) {
            if (dialog != null && dialog.isShowing() == true) {
                dialog.dismiss();
            }

            // An empty or null result hides only the list for the current mode. The adapter
            // already set on that list is kept. A null result (the request failed) also says so.
            if (result == null || result.size() == 0) {
                if (result == null) {
                    ToastUtil.showShort(CityRankActivity.this, "网络请求失败");
                }
                if (isliebiao == 9) {
                    real_time_lv.setVisibility(View.GONE);
                } else {
                    mListView.setVisibility(View.GONE);
                }


            } else {

                // A new adapter each time, so a list never holds rows from two responses. Row
                // numbering reads ib_temp while the rows are being drawn.
                myAdapter = new MyAdapter();

                myAdapter.bindData(result);
                if (isliebiao == 9) {
                    // The update time comes from the first row's MONIDATE, and an empty result
                    // never reaches this line.
                    county_update_time.setText("更新时间:" + result.get(0).getMONIDATE());
                    real_time_lv.setVisibility(View.VISIBLE);
                    realtimeListView.setVisibility(View.VISIBLE);
                    realtimeListView.setAdapter(myAdapter);
                } else {
                    mListView.setVisibility(View.VISIBLE);
                    mListView.setAdapter(myAdapter);
                    // The scroll runs once after a day, month or year tab switch, and not after a
                    // header tap or a date change.
                    if (isQiehuan) {
                        horizontalScrollView.scroll();
                        isQiehuan = false;
                    }
                }

            }

        }
    }

    /**
     * Resets the county header cell widths. When called with R.id.tv_day, as the day tab does, the
     * city, PM2.5, PM10, AQI and pollutant headers each get one fifth of the display width.
     */
    private void refreshHead(int viewId) {

        if (viewId == R.id.tv_day) {
            ViewGroup.LayoutParams layoutParams = day_tv_city1.getLayoutParams();
            layoutParams.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
            day_tv_city1.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) day_ll_pm25_tb.getLayoutParams();
            layoutParams2.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
            day_ll_pm25_tb.setLayoutParams(layoutParams2);

            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) day_ll_pm10_tb.getLayoutParams();
            layoutParams3.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
            day_ll_pm10_tb.setLayoutParams(layoutParams3);

            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) day_ll_ylts_aqi.getLayoutParams();
            layoutParams4.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
            day_ll_ylts_aqi.setLayoutParams(layoutParams4);

            LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ll_ylts_klw.getLayoutParams();
            layoutParams5.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
            ll_ylts_klw.setLayoutParams(layoutParams5);
        } else {
            ViewGroup.LayoutParams layoutParams = day_tv_city1.getLayoutParams();
            layoutParams.width = getWindowManager().getDefaultDisplay().getWidth() / 36 * 6;
            day_tv_city1.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) day_ll_pm25_tb.getLayoutParams();
            layoutParams2.width = getWindowManager().getDefaultDisplay().getWidth() / 36 * 10;
            day_ll_pm25_tb.setLayoutParams(layoutParams2);

            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) day_ll_pm10_tb.getLayoutParams();
            layoutParams3.width = getWindowManager().getDefaultDisplay().getWidth() / 36 * 10;
            day_ll_pm10_tb.setLayoutParams(layoutParams3);

            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) day_ll_ylts_aqi.getLayoutParams();
            layoutParams4.width = getWindowManager().getDefaultDisplay().getWidth() / 36 * 10;
            day_ll_ylts_aqi.setLayoutParams(layoutParams4);

            LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ll_composite_county.getLayoutParams();
            layoutParams5.width = getWindowManager().getDefaultDisplay().getWidth() / 36 * 10;
            ll_composite_county.setLayoutParams(layoutParams5);
        }
    }

    /**
     * Receives the results of getDataPickInt and getDateMonth on the main thread. The message code
     * chooses which date field is stored and whether the list reloads.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A day picked in day mode is stored as dateStar and reloads the list right away.
                case StartTimeValueCode:
                    dateStar = (String) msg.obj;
                    county_statistics_start_timee.setText(dateStar);
                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");
                    break;
                // The year-mode end date is only stored and shown. The search button checks it
                // against the start and then reloads.
                case EndTimeValueCode:
                    dateEnd = (String) msg.obj;
                    county_statistics_end_time.setText(dateEnd);
                    break;

                case CenterTimeValueCode:

                    /*
                     * 跳转至年份时
                     */
                    dateStarr = (String) msg.obj;
                    county_statistics_start_timee.setText(dateStarr);
                    break;
                case MonthTimeValueCode: //月
                    /*
                     * 跳转至月时
                     */
                    dateStarr = (String) msg.obj;
                    dateMonth = dateStarr;
                    county_statistics_start_timee.setText(dateMonth);
                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");
                    break;

            }

        }
    };

    /**
     * Message codes that tell handler which picker result a message carries. They only need to be
     * distinct from each other.
     */
    private static final int StartTimeValueCode = 101;
    private static final int EndTimeValueCode = 102;
    private static final int CenterTimeValueCode = 103;
    private static final int MonthTimeValueCode = 104;


    /**
     * dateStar is the day-mode date, dateStarr the year start (or the last month picked), and
     * dateEnd the year end. All three are "yyyy-MM-dd" except after a month pick, when dateStarr
     * is "yyyy-MM". They start empty until initCalendar fills them.
     */
    private String dateStar = "", dateStarr = "", dateEnd = "";
    private String dateMonth = "";

    /**
     * Yesterday as "yyyy-MM-dd", written by initCalendar. Both picker builders that post messages
     * parse it, so they must not run before one of the day, month or year tabs has called
     * initCalendar.
     */
    private String date = "";
    private int month_year = 0;//标识以月为头 以年为头
    private GetMonitoringAqiTask getMonitoringAqiTask;

    /**
     * Month picker: the year and month wheels start on the month in date, and the day wheel is
     * hidden. OK posts "yyyy-MM" with typeCode to handler. Precondition: date must already hold
     * "yyyy-MM-dd" from initCalendar, because an empty string fails to parse here.
     */
    private View getDateMonth(int typeCode) {
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);
        View view = LayoutInflater.from(this).inflate(R.layout.datapick, null);
        year = (WheelView) view.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(1950, curYear);
        year.setAdapter(numericWheelAdapter1);
        year.setLabel("年");
        year.setCyclic(true);//是否可循环滑动
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
        month.setAdapter(numericWheelAdapter2);
        month.setLabel("月");
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);


        day = (WheelView) view.findViewById(R.id.day);
        day.setVisibility(View.GONE);
        // The hidden day wheel still gets an adapter and a current item, both taken from the
        // dates, but its value is not used in the result.
        initDay(curYear, curMonth);
        day.setLabel("日");
        day.setCyclic(true);
        // Fixed positions in "yyyy-MM-dd". For example "2024-02-29" gives 2024, 2 and 29, and the
        // wheels are set to indexes 74 and 1.
        int fromYear = Integer.parseInt(date.substring(0, 4));
        int fromMonth = Integer.parseInt(date.substring(5, 7));
        int fromDay = Integer.parseInt(date.substring(8));
        year.setCurrentItem(fromYear - 1950);
        month.setCurrentItem(fromMonth - 1);
        day.setCurrentItem(fromDay - 1);
        Button bt = (Button) view.findViewById(R.id.set);
        bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The month gets a leading zero below 10. Indexes 74 and 2 give "2024-03"; indexes
                // 74 and 10 give "2024-11".
                String time = (month.getCurrentItem() + 1) < 10 ? (year.getCurrentItem() + 1950) + "-0" + (month.getCurrentItem() + 1) :
                        (year.getCurrentItem() + 1950) + "-" + (month.getCurrentItem() + 1);
                // Years before 2017 show a toast and keep the popup open. Any later year posts the
                // message and closes it.
                if ((year.getCurrentItem() + 1950) < 2017) {
                    Toast.makeText(CityRankActivity.this, "请选择2017年或2017年以后的时间", Toast.LENGTH_SHORT).show();
                } else {
                    Message msgg = new Message();
                    msgg.what = typeCode;
                    msgg.obj = time;
                    handler.sendMessage(msgg);
                    menuWindow.dismiss();

                }

            }
        });
        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
            }
        });

        return view;
    }

    /**
     * Date picker that starts on date and posts "yyyy-MM-dd" with typeCode to handler, using the
     * same 2017 limit as the month picker.
     */
    private View getDataPickInt(int typeCode) {
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);
        View view = LayoutInflater.from(this).inflate(R.layout.datapick, null);
        year = (WheelView) view.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(1950, curYear);
        year.setAdapter(numericWheelAdapter1);
        year.setLabel("年");
        year.setCyclic(true);//是否可循环滑动
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
        month.setAdapter(numericWheelAdapter2);
        month.setLabel("月");
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);


        day = (WheelView) view.findViewById(R.id.day);
        // This has the same precondition on date as getDateMonth. The day wheel is sized for the
        // month in date rather than today's month, so fromDay - 1 is a valid index: "2024-02-29"
        // builds 29 days.
        int fromYear = Integer.parseInt(date.substring(0, 4));
        int fromMonth = Integer.parseInt(date.substring(5, 7));
        int fromDay = Integer.parseInt(date.substring(8));
        initDay(fromYear, fromMonth);
        day.setLabel("日");
        day.setCyclic(true);
        year.setCurrentItem(fromYear - 1950);
        month.setCurrentItem(fromMonth - 1);
        day.setCurrentItem(fromDay - 1);
        Button bt = (Button) view.findViewById(R.id.set);
        bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String dayStr = "" + (day.getCurrentItem() + 1);

                if (dayStr.length() == 1) {
                    dayStr = "0" + dayStr;
                }

                // For example, indexes 74, 1 and 28 give "2024-02-29". Then the same year check
                // applies as in getDateMonth.
                String time = (month.getCurrentItem() + 1) < 10 ? (year.getCurrentItem() + 1950) + "-0" + (month.getCurrentItem() + 1) + "-" + (dayStr) :
                        (year.getCurrentItem() + 1950) + "-" + (month.getCurrentItem() + 1) + "-" + (dayStr);
                if ((year.getCurrentItem() + 1950) < 2017) {
                    Toast.makeText(CityRankActivity.this, "请选择2017年或2017年以后的时间", Toast.LENGTH_SHORT).show();
                } else {
                    Message msgg = new Message();
                    msgg.what = typeCode;
                    msgg.obj = time;
                    handler.sendMessage(msgg);
                    menuWindow.dismiss();

                }

            }
        });
        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
            }
        });

        return view;
    }


    /**
     * Switches the shared county header texts. True gives the day set: AQI, plain pollutant names,
     * "首要\n污染物" and the composite header. False gives the month and year set: good days and each
     * pollutant with "/同比". The AQI header text written here later chooses the sort order.
     */
    private void setTitle(Boolean flag) {
        if (flag) {
            day_tv_aqi_desc.setText("");
            tv_pm_desc.setText("");
            day_tv_aqi_title.setText("AQI");
            day_tv_pm25_title.setText("PM2.5");
            day_tv_pm10_title.setText("PM10");
            day_tv_so2_title.setText("SO2");
            day_tv_o3_title.setText("O3");
            day_tv_co_title.setText("CO");
            day_tv_no2_title.setText("NO2");
            tv_pm_title.setText("首要\n污染物");
            ll_ylts_klw.setVisibility(View.VISIBLE);
            ib_ylts_pm.setVisibility(View.GONE);
        } else {
            // Only the false branch makes the two description lines visible. The true branch only
            // clears their text, so they stay visible and empty once shown.
            ll_ylts_klw.setVisibility(View.GONE);
            day_tv_aqi_desc.setVisibility(View.VISIBLE);
            tv_pm_desc.setVisibility(View.VISIBLE);
            day_tv_aqi_desc.setText("(天)/同比");
            day_tv_aqi_title.setText("优良天数");
            day_tv_pm25_title.setText("PM2.5/同比");
            day_tv_pm10_title.setText("PM10/同比");
            day_tv_so2_title.setText("SO2/同比");
            day_tv_o3_title.setText("O3/同比");
            day_tv_co_title.setText("CO/同比");
            day_tv_no2_title.setText("NO2/同比");
        }
    }

    /**
     * Sets the county date fields from the clock, using month_year to choose the start. It sets
     * dateStar and dateEnd to yesterday, dateMonth to the current month (the month before on the
     * 1st), date to yesterday, and dateStarr to January 1 or January of this year. It then shows
     * dateStarr and yesterday in the two fields.
     */
    private void initCalendar(TextView startTimeView, TextView endTimeView) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.MONTH, -1);
        if (c.get(Calendar.MONTH) + 1 < 10) {
            dateStar = c.get(Calendar.YEAR) + "-0" + (c.get(Calendar.MONTH) + 2) + "-" + (c.get(Calendar.DAY_OF_MONTH) - 1);
            dateEnd = c.get(Calendar.YEAR) + "-0" + (c.get(Calendar.MONTH) + 2) + "-" + (c.get(Calendar.DAY_OF_MONTH) - 1);
            MyLog.i("dateStarr4" + dateStarr);
        } else {
            dateStar = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + (c.get(Calendar.DAY_OF_MONTH) - 1);
            dateEnd = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + (c.get(Calendar.DAY_OF_MONTH) - 1);
            MyLog.i("dateStarr5" + dateStarr);
        }


        StringBuilder builder = new StringBuilder();
        Date date = new Date();
        Date date2 = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date2);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        date2 = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String yesterdayStr = sdf.format(date2);
        String todayStr = sdf.format(date);
        // Both become yesterday's date. For example, on 2024-03-01 they are "2024-02-29".
        dateStar = yesterdayStr.substring(0, 10);
        dateEnd = yesterdayStr.substring(0, 10);
        MyLog.i("dateStarr3" + dateStarr);
        // The first seven characters of today, for example "2024-03", which may be changed just
        // below.
        dateMonth = todayStr.substring(0, 7);
        String year = todayStr.substring(0, 4);
        String month = todayStr.substring(5, 7);
        String oneDay = todayStr.substring(8, 10);

        // On the 1st the default month is the one before. 2024-03-01 gives month "2", and
        // 2024-01-01 gives year "2023" and month "12".
        if (oneDay.equals("01")) {  //当前日期在1号时，默认月份切换为上个月
            if (month.equals("01")) {
                int newYear = Integer.parseInt(year) - 1;
                year = newYear + "";
                month = "12";
            } else {
                int newMonth = Integer.parseInt(month) - 1;
                month = newMonth + "";
            }
        }
        // oneDay is reused to hold the padded month. "2" becomes "02", so on 2024-03-01 dateMonth
        // is "2024-02".
        oneDay = month.length() == 1 ? "0" + month : month;
        dateMonth = year + "-" + oneDay;

        builder.append(yesterdayStr.substring(0, 10));
        this.date = yesterdayStr.substring(0, 10);


        Calendar c1 = Calendar.getInstance();

        // Year mode starts at January 1 of the current calendar year, for example "2024-01-01".
        // Month mode sets "2024-01". Any other value leaves dateStarr as it was.
        if (month_year == 365) {//以年为头
            dateStarr = c1.get(Calendar.YEAR) + "-01-01";
        }

        MyLog.i("dateStarr2" + dateStarr);
        if (month_year == 30) {
            dateStarr = c1.get(Calendar.YEAR) + "-01";
        }

        MyLog.i("dateStarr1" + dateStarr);


        // 设置初始显示日期结束日期

        startTimeView.setText(dateStarr);
        // The start field shows dateStarr and the end field shows yesterday. The day and month
        // tabs then overwrite the start text with date and dateMonth.
        endTimeView.setText(builder.toString());
    }


    /**
     * Adapter for the city ranking list. Rows are reused through the holder tag, and each row
     * shows the city, its position number, PM10, PM2.5, good-day count and composite total.
     */
    class CityRankAdapter extends BaseAdapter {
        private List<CityRankBean.Data> list;

        public CityRankAdapter(List<CityRankBean.Data> data) {
            this.list = data;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Only a new row is inflated and tagged. A recycled row gets its holder back from the
            // tag, so these lookups run once per view.
            if (convertView == null) {
                convertView = View.inflate(CityRankActivity.this, R.layout.city_rank_item, null);
                holder = new ViewHolder();
                holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
                holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
                holder.tv_pm10 = (TextView) convertView.findViewById(R.id.tv_pm10);
                holder.tv_pm25 = (TextView) convertView.findViewById(R.id.tv_pm25);
                holder.tv_ylts = (TextView) convertView.findViewById(R.id.tv_ylts);
                holder.tv_composite = (TextView) convertView.findViewById(R.id.tv_composite);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_city.setText(list.get(position).getCITY());
            holder.tv_pm10.setText(list.get(position).getPM10());
            holder.tv_pm25.setText(list.get(position).getPM25());
            // The number is position + 1 whatever the sort direction, because the server already
            // returns the rows in the requested order.
            holder.tv_number.setText((position + 1) + "");
            holder.tv_ylts.setText(list.get(position).getCNT());
            holder.tv_composite.setText(list.get(position).getTOTAL());
            return convertView;
        }
    }

    /**
     * One holder type for both adapters. CityRankAdapter fills the tv_city, tv_number, tv_pm10,
     * tv_pm25, tv_ylts and tv_composite fields. MyAdapter fills a subset that depends on the
     * layout, and any field a layout does not provide stays null.
     */
    static class ViewHolder {
        private TextView rank;
        private TextView city;
        private TextView city_suoshu;
        private TextView aqi;
        private TextView first_polluction;
        private TextView grade;
        private TextView tv_pm25;
        private TextView tv_city2;
        private TextView tv_pm10;
        private TextView tv_zong;
        private TextView tv_co;
        private TextView tv_no2;
        private TextView tv_o3;
        private TextView tv_so2;
        private TextView tv_ylts;
        private TextView tv_ylts_tb;
        private LinearLayout linearyincang, item;
        private TextView tv_city;
        private TextView tv_number;
        private TextView tv_composite;
        private TextView tv_sf;
    }
}
