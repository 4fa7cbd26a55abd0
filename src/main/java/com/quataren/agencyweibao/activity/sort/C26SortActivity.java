/*
 * Shows a ranked list of 26 cities for a date range, sorted by one of four columns (PM10, PM2.5, a
 * count column and a composite index) in ascending or descending order. onCreate builds the views,
 * then initData sets the default sort and fires the first request. requsetData sends the current
 * order, sort and the two date fields' text as GET parameters, and fills the list from the parsed
 * reply. Column taps change the shared order and sort fields, then request again. Date taps open a
 * popup of year/month/day wheels that writes a zero-padded date string back into the tapped field.
 */
package com.quataren.agencyweibao.activity.sort;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.adapter.FenwCitySortAdapter;
import com.quataren.agencyweibao.base.ActivityBase;
import com.quataren.agencyweibao.model.FenweiCityBean;
import com.quataren.agencyweibao.util.CommonUtil;
import com.quataren.agencyweibao.util.DateUtils;
import com.quataren.agencyweibao.util.ToastUtil;
import com.quataren.agencyweibao.util.timepicker.NumericWheelAdapter;
import com.quataren.agencyweibao.util.timepicker.OnWheelScrollListener;
import com.quataren.agencyweibao.util.timepicker.WheelView;
import com.quataren.agencyweibao.webservice.UrlComponent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 26城市统计排序
 */
public class C26SortActivity extends ActivityBase implements View.OnClickListener {

    /**
     * start_date and end_date hold the range as text in the form the picker writes, and that text
     * is sent unchanged as the start and end parameters.
     */
    private TextView start_date, end_date, date_search;
    /**
     * Loading dialog, shown when a request starts and dismissed once the reply is parsed or the
     * request fails.
     */
    private Dialog dialog;
    private LinearLayout ll_pm10_tb, ll_pm25_tb, ll_ylts_aqi, ll_composite_index;
    /**
     * Each sort button uses its state to mark direction: selected means ascending, activated means
     * descending, and neither means the column is not the active sort.
     */
    private ImageButton ib_pm10_tb, ib_pm25_tb, ib_ylts_aqi, ib_ylts_composite;
    /**
     * The sort button currently in use. onClick compares against it to decide between flipping
     * direction on the same column and switching to another column.
     */
    private ImageButton ib_temp;
    private ListView lv_city_sort;
    private FenwCitySortAdapter citySortAdapter;
    /**
     * order is the column key sent to the server (PM10, PM25, CNT or ZONGHE); sort is "asc" or
     * "desc".
     */
    private String order;
    private String sort;

    /**
     * True until the first non-empty reply, which fills the date fields with the range the server
     * used; later replies leave what the user picked.
     */
    private boolean isFiist;
    //标题中PM2.5 PM10
    private TextView tv_pm10_title;
    private TextView tv_pm25_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_26city);
        dialog = CommonUtil.getCustomeDialog(this, R.style.load_dialog, R.layout.custom_progress_dialog);
        dialog.setCanceledOnTouchOutside(true);

        // initView must run before initData, because the request it triggers reads start_date and
        // end_date, which stay null until initView looks them up.
        initView();
        initData();

        // Html.fromHtml renders "2.5" and "10" as small subscripts in the column headings.
        tv_pm25_title.setText(Html.fromHtml("PM<sub><small><small>2.5</small></small></sub>"));
        tv_pm10_title.setText(Html.fromHtml("PM<sub><small><small>10</small></small></sub>"));

    }

    private void initView() {
        start_date = (TextView) findViewById(R.id.start_date);
        end_date = (TextView) findViewById(R.id.end_date);
        date_search = (TextView) findViewById(R.id.date_search);

        tv_pm10_title = (TextView) findViewById(R.id.tv_pm10_title);
        tv_pm25_title = (TextView) findViewById(R.id.tv_pm25_title);

        ll_pm10_tb = (LinearLayout) findViewById(R.id.ll_pm10_tb);
        ll_pm25_tb = (LinearLayout) findViewById(R.id.ll_pm25_tb);
        ll_ylts_aqi = (LinearLayout) findViewById(R.id.ll_ylts_aqi);
        ll_composite_index = (LinearLayout) findViewById(R.id.ll_composite_index);

        ib_pm10_tb = (ImageButton) findViewById(R.id.ib_pm10_tb);
        ib_pm25_tb = (ImageButton) findViewById(R.id.ib_pm25_tb);
        ib_ylts_aqi = (ImageButton) findViewById(R.id.ib_ylts_aqi);
        ib_ylts_composite = (ImageButton) findViewById(R.id.ib_ylts_composite);

        lv_city_sort = (ListView) findViewById(R.id.lv_city_sort);

        start_date.setOnClickListener(this);
        end_date.setOnClickListener(this);
        date_search.setOnClickListener(this);
        ll_pm10_tb.setOnClickListener(this);
        ll_pm25_tb.setOnClickListener(this);
        ll_ylts_aqi.setOnClickListener(this);
        ll_composite_index.setOnClickListener(this);
        ib_pm10_tb.setOnClickListener(this);
        ib_pm25_tb.setOnClickListener(this);
        ib_ylts_aqi.setOnClickListener(this);
        ib_ylts_composite.setOnClickListener(this);
        // Marks PM10 ascending on screen, in step with the default order and sort set in initData.
        // ib_temp must start on this button so the first PM10 tap flips direction instead of
        // switching columns.
        ib_pm10_tb.setSelected(true);
        ib_temp = ib_pm10_tb;

    }

    private void initData() {
        //默认的排序字段
        order = "PM10";
        sort = "asc";
        // The return value is not stored, so this call does not affect the dates sent.
        DateUtils.getTodayZero();

        // On this first request the date parameters are whatever text the layout gives the two
        // fields.
        isFiist = true;
        //请求市数据
        requsetData();
    }

    //获取市的排名
    private void requsetData() {
        // Show only when not already visible, so repeated taps during a request do not stack show
        // calls.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("order", order);
        params.put("sort", sort);
        params.put("start", start_date.getText().toString());
        params.put("end", end_date.getText().toString());
        OkHttpUtils.get()
                .url(UrlComponent.get26CityDateUrl)
                .params(params)
                .build()
                .execute(new Callback<FenweiCityBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Dismissed here as well, because parseNetworkResponse, which normally
                        // closes the dialog, does not run when the request itself fails.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        lv_city_sort.setVisibility(View.GONE);
                        ToastUtil.showShort(C26SortActivity.this, "网络请求失败");
                    }

                    @Override
                    public void onResponse(FenweiCityBean response, int id) {
                        // Null, missing or empty data all take the else branch, which hides the
                        // list rather than showing the previous results.
                        if (response != null && response.getData() != null && response.getData().size() > 0) {

                            // A fresh adapter is built on every successful reply from the current
                            // data, last-year list and ratio, replacing whatever the list showed
                            // before.
                            citySortAdapter = new FenwCitySortAdapter(response.getData(),
                                    response.getListLastYear(), response.getRatio(), C26SortActivity.this);
                            if(isFiist){
                                start_date.setText(response.getStart());
                                end_date.setText(response.getEnd());
                                isFiist = false;
                            }
                            lv_city_sort.setAdapter(citySortAdapter);
                            lv_city_sort.setVisibility(View.VISIBLE);
                        } else {
                            lv_city_sort.setVisibility(View.GONE);
                            ToastUtil.showShort(C26SortActivity.this, "暂无数据");
                        }
                    }

                    @Override
                    public FenweiCityBean parseNetworkResponse(Response okhttp3Response, int id) throws Exception {
                        //解析OKhttp得到的数据

                        if (dialog != null) {
                            // parseNetworkResponse runs before onResponse, so the dialog closes as
                            // soon as a body arrives, whether or not it holds data.
                            dialog.dismiss();
                        }
                        // A body that cannot be parsed goes on to onError, which shows the
                        // failed request rather than the no-data toast.
                        Gson gson = new Gson();
                        return gson.fromJson(okhttp3Response.body().string(), FenweiCityBean.class);
                    }

                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_date:
                showPopwindow(getDataPick(start_date));
                break;
            case R.id.end_date:
                showPopwindow(getDataPick(end_date));
                break;
            case R.id.date_search:
                // Fields are only checked when searching. Column taps request with whatever range
                // is shown.
                boolean res = checkTime(start_date.getText().toString(), end_date.getText().toString());
                if (res) {
                    requsetData();
                } else {
                    ToastUtil.showShort(this, "时间选择有误，请重新选择");
                }
                break;
            case R.id.ll_pm10_tb:
            case R.id.ib_pm10_tb:

                // Same-column tap flips direction: PM10 ascending becomes descending (selected
                // cleared, activated set), and a further tap returns it to ascending. order is
                // left as it was.
                if (ib_temp == ib_pm10_tb) {
                    if (ib_pm10_tb.isSelected()) {
                        ib_pm10_tb.setSelected(false);
                        ib_pm10_tb.setActivated(true);
                        sort = "desc";
                    } else {
                        ib_pm10_tb.setSelected(true);
                        ib_pm10_tb.setActivated(false);
                        sort = "asc";
                    }
                } else {
                    // Switching columns clears both states on the old button and starts the new
                    // column ascending.
                    ib_temp.setSelected(false);
                    ib_temp.setActivated(false);
                    ib_pm10_tb.setSelected(true);
                    sort = "asc";
                    order = "PM10";
                }
                ib_temp = ib_pm10_tb;
                requsetData();

                break;
            case R.id.ll_pm25_tb:
            case R.id.ib_pm25_tb:
                // Same toggle rules as PM10, with order PM25.
                if (ib_temp == ib_pm25_tb) {
                    if (ib_pm25_tb.isSelected()) {
                        ib_pm25_tb.setSelected(false);
                        ib_pm25_tb.setActivated(true);
                        sort = "desc";
                    } else {
                        ib_pm25_tb.setSelected(true);
                        ib_pm25_tb.setActivated(false);
                        sort = "asc";
                    }
                } else {
                    ib_temp.setSelected(false);
                    ib_temp.setActivated(false);
                    ib_pm25_tb.setSelected(true);
                    sort = "asc";
                    order = "PM25";
                }
                ib_temp = ib_pm25_tb;
                requsetData();

                break;
            case R.id.ll_ylts_aqi:
            case R.id.ib_ylts_aqi:
                // Same toggle rules, with order CNT.
                if (ib_temp == ib_ylts_aqi) {
                    if (ib_ylts_aqi.isSelected()) {
                        ib_ylts_aqi.setSelected(false);
                        ib_ylts_aqi.setActivated(true);
                        sort = "desc";

                    } else {
                        ib_ylts_aqi.setSelected(true);
                        ib_ylts_aqi.setActivated(false);
                        sort = "asc";
                    }
                } else {
                    ib_temp.setSelected(false);
                    ib_temp.setActivated(false);
                    ib_ylts_aqi.setSelected(true);
                    sort = "asc";
                    order = "CNT";
                }
                ib_temp = ib_ylts_aqi;
                requsetData();

                break;
            case R.id.ll_composite_index:
            case R.id.ib_ylts_composite://综合指数 向上 向下转
                // Same toggle rules, with order ZONGHE.
                if (ib_temp == ib_ylts_composite) {
                    if (ib_ylts_composite.isSelected()) {
                        ib_ylts_composite.setSelected(false);
                        ib_ylts_composite.setActivated(true);
                        sort = "desc";
                    } else {
                        ib_ylts_composite.setSelected(true);
                        ib_ylts_composite.setActivated(false);
                        sort = "asc";
                    }
                } else {
                    ib_temp.setSelected(false);
                    ib_temp.setActivated(false);
                    ib_ylts_composite.setSelected(true);
                    sort = "asc";
                    order = "ZONGHE";//综合指数
                }
                ib_temp = ib_ylts_composite;
                requsetData();

                break;
            default:
                break;
        }
    }

    private PopupWindow menuWindow; // 弹出窗口

    @SuppressWarnings("deprecation")
    private void showPopwindow(View menuView) {
        // A new popup is built for every date tap; the picker view passed in is freshly inflated,
        // so each popup starts from today's date.
        menuWindow = new PopupWindow(menuView, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        menuWindow.setFocusable(true);
        // A background drawable lets a focusable PopupWindow be closed by touching outside it or
        // pressing back on older Android versions.
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        // 水平居中显示
        menuWindow.showAtLocation(menuView, Gravity.CENTER_HORIZONTAL, 0, 0);
        // 窗口消失监听
        menuWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field after dismissal means the set and cancel handlers only work
                // while their own popup is open.
                menuWindow = null;
            }
        });
    }

    //获取时间选择器
    private View getDataPick(TextView tv_time) {
        // Today's date sets the year range's upper bound and the wheels' starting positions.
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);
        // 通过自定义控件DatePicker获取日期数据
        View view = LayoutInflater.from(this).inflate(
                R.layout.datapick, null);
        year = (WheelView) view.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
                1950, curYear);
        year.setAdapter(numericWheelAdapter1);
        year.setLabel("年");
        year.setCyclic(true);
        // Only year and month get the scroll listener, because only they change how many days the
        // month has.
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1,
                12);
        month.setAdapter(numericWheelAdapter2);
        month.setLabel("月");
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        day = (WheelView) view.findViewById(R.id.day);
        // Builds the day wheel for the current month before its position is set, so today's day
        // index lies within the adapter's range.
        initDay(curYear, curMonth);
        day.setLabel("日");
        day.setCyclic(true);

        // Indices are zero-based: month 3 becomes index 2 and day 5 becomes index 4.
        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);

        // 设置按钮
        Button set = (Button) view.findViewById(R.id.set);
        set.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Day is padded to two digits: index 4 gives "5", then "05".
                String dayStr = "" + (day.getCurrentItem() + 1);
                if (dayStr.length() == 1) {
                    dayStr = "0" + dayStr;
                }

                String dateTime;
                // The month is padded the same way, so index 2 (March) gives "-03-" while index 10
                // gives "-11-". The fixed-width result is what lets checkTime compare dates as
                // strings.
                if ((month.getCurrentItem() + 1) < 10) {
                    dateTime = (year.getCurrentItem() + 1950) + "-0"
                            + (month.getCurrentItem() + 1) + "-" + dayStr;
                } else {
                    dateTime = (year.getCurrentItem() + 1950) + "-"
                            + (month.getCurrentItem() + 1) + "-" + dayStr;
                }
                tv_time.setText(dateTime);
                // The set handler writes the result into the TextView given to getDataPick, so one
                // builder serves both date fields.
                menuWindow.dismiss();
            }
        });
        // 设置取消按钮
        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
            }
        });
        return view;
    }

    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Wheel indices map back to a year and a 1-based month by the same offsets used when
            // the wheels were set up.
            int n_year = year.getCurrentItem() + 1950;// 年
            int n_month = month.getCurrentItem() + 1;// 月
            // Rebuilds the day adapter so its length matches the new month, e.g. 28 or 29 days
            // after scrolling to February.
            initDay(n_year, n_month);
        }
    };

    // 时间选择器
    private WheelView day;
    private WheelView year;
    private WheelView month;

    /**
     * 设置日期
     */
    private void initDay(int year, int month) {
        // Days run from 1 to the month's length and display as two digits.
        day.setAdapter(new NumericWheelAdapter(1, getDay(year, month), "%02d"));
    }

    /**
     * @return 指定年月的天数
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        // Treats every year divisible by 4 as a leap year, with no century exception.
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        // Example: month 2 with year 2024 gives 29; month 2 with year 2023 gives 28; month 4 falls
        // to the default of 30.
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

    //判断时间选择是否有误
    private boolean checkTime(String startTime, String endTime) {
        // Lexicographic compare of the two strings, which orders dates correctly only because both
        // use the fixed yyyy-MM-dd width the picker writes.
        int i = startTime.compareTo(endTime);
        // An equal start and end, a single-day range, is accepted.
        if (i == 0) {//两个日期相同
            return true;
        } else {//两个日期不等

            // A negative result means start sorts before end; a start after the end returns false,
            // and onClick shows the error toast.
            return i < 0;//start < end 返回 true
        }
    }
}
