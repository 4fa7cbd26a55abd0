/*
 * Shows a sortable table of air-quality figures per city, either for one chosen month or for a
 * year-cumulative date range, and reloads it whenever the mode, the dates or the sort column
 * change. onCreate wires the header views and default dates through initView and initCalendar, and
 * onResume plus most clicks then start a GetMonitoringAqiTask. That task reads shared fields
 * (isliebiao, dateStarr, dateEnd, dateMonth, order and the activation of ib_temp), asks
 * BusinessSearch for rows and binds them to a fresh MyAdapter. Date pickers built by getDataPick
 * and getDateMonth post Messages to handler, which stores the picked value and sometimes reloads.
 * The sort state lives in ib_temp: a selected icon means ascending and an activated icon means
 * descending.
 */
package com.quataren.agencyweibao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.base.ActivityBase;
import com.quataren.agencyweibao.business.BusinessSearch;
import com.quataren.agencyweibao.controls.AsyncTask;
import com.quataren.agencyweibao.model.AqiModel;
import com.quataren.agencyweibao.util.CommonUtil;
import com.quataren.agencyweibao.util.MyLog;
import com.quataren.agencyweibao.util.NetUtil;
import com.quataren.agencyweibao.util.SharedPreferencesUtil;
import com.quataren.agencyweibao.util.ToastUtil;
import com.quataren.agencyweibao.util.timepicker.NumericWheelAdapter;
import com.quataren.agencyweibao.util.timepicker.OnWheelScrollListener;
import com.quataren.agencyweibao.util.timepicker.WheelView;
import com.quataren.agencyweibao.view.AutoHorizontalScrollView;
import com.quataren.agencyweibao.webservice.UrlComponent;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 考核activity<br/>
 */
public class AssessmentActivity extends ActivityBase implements View.OnClickListener {

    /**
     * 年累计/月累计切换
     */
    private TextView map;
    /**
     * Month-mode tab (monthly_accumulative view); map holds the year-mode tab, and onClick
     * restyles both whenever either is pressed.
     */
    private TextView tv_month;

    /**
     * 时间选择
     */
    private LinearLayout xuanzeshijian;
    private TextView tv_start_date_label;// 显示  "开始日期" or "选择月份"
    /**
     * Shows the start date in year mode and the "yyyy-MM" month in month mode; onClick opens the
     * full-date picker or the month-only picker depending on month_year.
     */
    private TextView statistics_start_timee;

    /**
     * ll_end_date is visible only in year mode and ll_end_date1 only in month mode; initView and
     * the two tab branches of onClick flip them together.
     */
    private LinearLayout ll_end_date, ll_end_date1;
    /**
     * Shows dateEnd; only the EndTimeValueCode message and initCalendar write it.
     */
    private TextView statistics_end_time;
    /**
     * Search button, shown only in year mode, where it validates the start and end dates before
     * reloading; month mode reloads straight from the month picker instead.
     */
    private TextView statistics_search;

    /**
     * 污染物指标
     */
    private LinearLayout ll_city1;
    private TextView tv_city1;
    /**
     * Each ImageButton paired with a header layout is a sort icon; pressing the layout makes it
     * the sort column in ib_temp, sets order and reloads.
     */
    ImageButton ib_city1;

    private LinearLayout ll_pm10_tb;
    ImageButton ib_pm10;
    private LinearLayout ll_pm_25;
    ImageButton ib_pm25;
    private LinearLayout ll_ylts_aqi;
    /**
     * Its text decides the sort key of this column: exactly "AQI" sends order "AQI", any other
     * text sends "CNT".
     */
    private TextView tv_aqi_title;
    ImageButton ib_ylts_aqi;


    /*** PM2.5、PM10***/
    private TextView tv_pm_title;
    /**
     * Sort icon for the ll_ylts_klw branch, which only acts when tv_pm_title reads "综合指数".
     */
    ImageButton ib_ylts_pm;

    /**
     * Second city column header; like ll_city1 it sorts with an empty order key.
     */
    private LinearLayout ll_city2;
    private TextView tv_city2;
    ImageButton ib_city2;

    private LinearLayout ll_so2_tb;
    ImageButton ib_so2;
    private LinearLayout ll_no2;
    ImageButton ib_no2;
    private LinearLayout ll_co_tb;

	/**
	 * Third city column header, sized and wired in initThreeView rather than initView.
	 */
	private LinearLayout ll_city3;
	ImageButton ib_city3;

    ImageButton ib_co;
    private LinearLayout ll_o3_tb;
    ImageButton ib_o3;

    // 当前排序列的图标
    ImageButton ib_temp;

    /**
     * Pollutant column titles; onCreate renders the digits as small subscripts and adds a "/同比"
     * suffix.
     */
    private TextView tv_no2_title, tv_o3_title, tv_pm10_title, tv_pm25_title, tv_so2_title;

    /**
     * Hidden when a load returns null or no rows, shown again when a load returns rows.
     */
    private ListView mListView;
    private AutoHorizontalScrollView mHorizontalScrollView;

    private TextView tv_hint;//提示


    /**
     * Tab backgrounds: the center pair is applied to tv_month and the right pair to map, pressed
     * for the active mode and default for the other.
     */
    private int centerPressDefault = R.drawable.left_default;
    private int centerPress = R.drawable.left_press;

    private int rightPressDefault = R.drawable.right_default;
    private int rightPress = R.drawable.right_press;
    private Resources resource;
    /**
     * Also sent to getMonitoringAqi as the request type; 5 makes doInBackground send only the
     * month, and 2 makes onPostExecute add the valid-day count to the hint.
     */
    private int isliebiao = 5;// 年2  月5
    /**
     * "yyyy-MM-dd", set to yesterday by initCalendar and by the StartTimeValueCode message; the
     * year-mode search only checks that it is non-empty, while the range check and the request use
     * dateStarr.
     */
    private String dateStar = "";
    /**
     * Start date sent in year mode: "yyyy-01-01" from initCalendar or a full date from the
     * CenterTimeValueCode picker; in month mode initCalendar leaves "yyyy-01" here.
     */
    private String dateStarr = "";
    /**
     * End date "yyyy-MM-dd", yesterday by default; doInBackground copies it into a local that
     * month mode blanks, so this field keeps its value across mode switches.
     */
    private String dateEnd = "";
    /**
     * Month sent in month mode, zero-padded "yyyy-MM" from initCalendar or the month picker.
     */
    private String dateMonth = "";// 年-月

    /**
     * Full "yyyy-MM-dd" date that presets both pickers' wheels; both pickers read characters 0-4,
     * 5-7 and 8 onward, so it must keep that format.
     */
    private String date = "";

    /**
     * Popup currently on screen; its dismiss listener sets it back to null, and the set and cancel
     * buttons dismiss it through this field.
     */
    private PopupWindow menuWindow;
    /**
     * Message codes that picker buttons post to handler: start and month picks reload at once, end
     * and center picks only update their label and wait for the search button.
     */
    private static final int StartTimeValueCode = 101;
    private static final int EndTimeValueCode = 102;
    private static final int CenterTimeValueCode = 103;
    private static final int MonthTimeValueCode = 104;

    /**
     * 加载
     */
    private GetMonitoringAqiTask getMonitoringAqiTask;

    /**
     * Progress dialog shown by onPreExecute and dismissed by onPostExecute; touching outside it
     * also dismisses it.
     */
    Dialog dialog;
    private SharedPreferences shares;
    private final String SHARE_LOGIN_TAG = "MAP_SHARE_LOGIN_TAG";// shares标志
    /**
     * Read once from the MAP_SHARE_LOGIN_TAG preferences in onCreate, defaulting to 0 when absent.
     */
    private long lastUpdateTime;
    /**
     * Wheels of the picker built most recently; getDataPick and getDateMonth replace them, and
     * scrollListener reads them to resize the day wheel.
     */
    private WheelView year;
    private WheelView month;
    private WheelView day;
    /**
     * 0 until a tab is pressed, then 30 for month mode or 365 for year mode; it picks the picker
     * type, the search validation and the dateStarr form built by initCalendar.
     */
    private int month_year = 0;// 月30  年365
    private MyAdapter myAdapter;

    private LinearLayout zong_lin;//综合指数排序
    private LinearLayout zong_bl_lin;//综合指数变化率排序
    ImageButton zong_dese;//综合指数排序图标
    ImageButton zong_bl_dese;//综合指数变化率排序图标
    /**
     * A Handler made by the no-argument constructor uses the looper of the thread constructing the
     * activity, so picker messages are handled there after the button click returns.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Also copies the pick into date so the next picker opens on it, then reloads.
                case StartTimeValueCode:// 开始日期
                    date = (String) msg.obj;
                    dateStar = (String) msg.obj;
                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");
                    break;
                // Only stores and displays the end date; the year-mode search button triggers the
                // load.
                case EndTimeValueCode:// 结束日期
                    dateEnd = (String) msg.obj;
                    statistics_end_time.setText(dateEnd);
                    break;
                /**月选择**/
                case MonthTimeValueCode:
                    // Forces the month request type before reloading, whatever isliebiao held
                    // before.
                    isliebiao = 5;
                    dateStarr = (String) msg.obj;
                    dateMonth = dateStarr;
                    statistics_start_timee.setText(dateMonth);
                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");

                    break;
                // Year-mode start pick: only stores and displays it; the search button validates
                // and loads.
                case CenterTimeValueCode:
                    dateStarr = (String) msg.obj;
                    statistics_start_timee.setText(dateStarr);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Read from preferences in onCreate and again in every onResume.
     */
    private boolean isShowOld = false;

    /**
     * Its getQuanXian result decides whether getView cuts several cells at their "/".
     */
    public SharedPreferencesUtil preferencesUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.asessment_activity);
        resource = this.getResources();
        // Dialog built once here and reused by every load.
        dialog = CommonUtil.getCustomeDialog(AssessmentActivity.this, R.style.load_dialog, R.layout.custom_progress_dialog);
        dialog.setCanceledOnTouchOutside(true);

        shares = AssessmentActivity.this.getSharedPreferences(SHARE_LOGIN_TAG,
                Context.MODE_PRIVATE);

        lastUpdateTime = shares.getLong("lastUpdateTime", 0l);

        preferencesUtil = SharedPreferencesUtil.getInstance(this);
        isShowOld = preferencesUtil.getoldshow();

        tv_pm10_title = (TextView) findViewById(R.id.tv_pm10_title);
        tv_pm25_title = (TextView) findViewById(R.id.tv_pm25_title);
        tv_so2_title = (TextView) findViewById(R.id.tv_so2_title);
        tv_no2_title = (TextView) findViewById(R.id.tv_no2_title);
        tv_o3_title = (TextView) findViewById(R.id.tv_o3_title);


        // Html.fromHtml renders the sub and small tags so the digits in each formula appear as
        // small subscripts before the "/同比" suffix.
        tv_pm25_title.setText(Html.fromHtml("PM<sub><small><small>2.5</small></small></sub>" + "/同比"));
        tv_pm10_title.setText(Html.fromHtml("PM<sub><small><small>10</small></small></sub>" + "/同比"));
        tv_so2_title.setText(Html.fromHtml("SO<sub><small><small>2</small></small></sub>" + "/同比"));
        tv_o3_title.setText(Html.fromHtml("O<sub><small><small>3</small></small></sub>"+ "/同比"));
        tv_no2_title.setText(Html.fromHtml("NO<sub><small><small>2</small></small></sub>"+ "/同比"));

        // initView needs the title views set above and the dialog, preferences and resources
        // already loaded.
        initView();
    }

    /*
     * 初始化控件
     */
    private void initView() {
        // map and tv_month are the year and month tabs; both route through onClick.
        map = (TextView) findViewById(R.id.year_accumulative);
        tv_month = (TextView) findViewById(R.id.monthly_accumulative);

        xuanzeshijian = (LinearLayout) findViewById(R.id.select_time);
        tv_start_date_label = (TextView) findViewById(R.id.tv_start_date_label);
        statistics_start_timee = (TextView) findViewById(R.id.statistics_start_timee);
        ll_end_date = (LinearLayout) findViewById(R.id.ll_end_date);
        ll_end_date1 = (LinearLayout) findViewById(R.id.ll_end_date1);
        statistics_end_time = (TextView) findViewById(R.id.statistics_end_time);
        statistics_search = (TextView) findViewById(R.id.statistics_search);

        // 污染物指标
        ll_city1 = (LinearLayout) findViewById(R.id.ll_city1);
        tv_city1 = (TextView) findViewById(R.id.tv_city1);
        ib_city1 = (ImageButton) findViewById(R.id.ib_city1);

        ll_pm10_tb = (LinearLayout) findViewById(R.id.ll_pm10_tb);
        ib_pm10 = (ImageButton) findViewById(R.id.ib_pm10_tb);

        ll_pm_25 = (LinearLayout) findViewById(R.id.ll_pm25_tb);
        ib_pm25 = (ImageButton) findViewById(R.id.ib_pm25_tb);

        ll_ylts_aqi = (LinearLayout) findViewById(R.id.ll_ylts_aqi);
        tv_aqi_title = (TextView) findViewById(R.id.tv_aqi_title);
        ib_ylts_aqi = (ImageButton) findViewById(R.id.ib_ylts_aqi);

        // PM2.5、PM10
        tv_pm_title = (TextView) findViewById(R.id.tv_pm_title);
        ib_ylts_pm = (ImageButton) findViewById(R.id.ib_ylts_pm);

        // 指标SO2NO2第二行
        ll_city2 = (LinearLayout) findViewById(R.id.ll_city2);
        tv_city2 = (TextView) findViewById(R.id.tv_city2);
        ib_city2 = (ImageButton) findViewById(R.id.ib_city2);

        ll_so2_tb = (LinearLayout) findViewById(R.id.ll_so2_tb);
        ib_so2 = (ImageButton) findViewById(R.id.ib_so2);

        //NO2
        ll_no2 = (LinearLayout) findViewById(R.id.ll_no2_tb);
        ib_no2 = (ImageButton) findViewById(R.id.ib_no2);

        // CO
        ll_co_tb = (LinearLayout) findViewById(R.id.ll_co_tb);
        ib_co = (ImageButton) findViewById(R.id.ib_co);

        // O3
        ll_o3_tb = (LinearLayout) findViewById(R.id.ll_o3_tb);
        ib_o3 = (ImageButton) findViewById(R.id.ib_o3);

        mListView = (ListView) findViewById(R.id.mListView);
        mHorizontalScrollView = (AutoHorizontalScrollView) findViewById(R.id.mHorizontalScrollView);

        tv_hint = (TextView) findViewById(R.id.tv_hint);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AssessmentActivity.this, WeatherForecastActivity.class);
                startActivity(intent);
                return;
            }
        };

        // Initial layout is month mode: the end-date row and the search button are hidden and the
        // month row shows.
        ll_end_date.setVisibility(View.GONE);
        ll_end_date1.setVisibility(View.VISIBLE);
        statistics_search.setVisibility(View.GONE);
        ll_city1.setOnClickListener(this);
        ll_city2.setOnClickListener(this);

        ll_no2.setOnClickListener(this);
        ll_so2_tb.setOnClickListener(this);
        ll_co_tb.setOnClickListener(this);
        ll_o3_tb.setOnClickListener(this);

        ll_pm10_tb.setOnClickListener(this);
        ll_pm_25.setOnClickListener(this);

        // City column starts as the sort column, selected and not activated, which doInBackground
        // sends as "asc".
        ib_city1.setSelected(true);

		/*
         * 默认按城市排序
		 */

        ib_temp = ib_city1;

        zong_lin = (LinearLayout) findViewById(R.id.zong_lin);
        zong_dese = (ImageButton) findViewById(R.id.zong_dese);
        zong_lin.setOnClickListener(this);
        zong_dese.setOnClickListener(this);

        // Each header column is a quarter of the screen width, so four columns fill one screen
        // before scrolling; getView gives every row cell the same width so cells line up under
        // their headers, e.g. a 1080-pixel display gives 270-pixel columns.
        int dis_x4 = getWindowManager().getDefaultDisplay().getWidth() / 4;
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ll_no2.getLayoutParams();
        params1.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        ll_no2.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ll_so2_tb.getLayoutParams();
        params2.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        ll_so2_tb.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ll_co_tb.getLayoutParams();
        params3.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        ll_co_tb.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ll_o3_tb.getLayoutParams();
        params4.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        ll_o3_tb.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ll_pm_25.getLayoutParams();
        params5.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        ll_pm_25.setLayoutParams(params5);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) ll_pm10_tb.getLayoutParams();
        params6.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        ll_pm10_tb.setLayoutParams(params6);

        LinearLayout.LayoutParams params8 = (LinearLayout.LayoutParams) ll_ylts_aqi.getLayoutParams();
        params8.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        ll_ylts_aqi.setLayoutParams(params8);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) zong_lin.getLayoutParams();
        params.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        zong_lin.setLayoutParams(params);

        params.width = dis_x4;

        ll_ylts_aqi.setOnClickListener(this);


        map.setOnClickListener(this);
        tv_month.setOnClickListener(this);
         // The start label takes clicks even before any mode is chosen; with month_year at 0 it
         // opens the month-only picker.
         statistics_start_timee.setOnClickListener(this);
        statistics_search.setOnClickListener(this);
        // initCalendar fills dateStar, dateEnd, dateMonth, dateStarr and date, and writes the two
        // date labels.
        initCalendar(statistics_start_timee, statistics_end_time);
        statistics_end_time.setOnClickListener(this);
         // initCalendar writes dateStarr, which is still empty while month_year is 0, so the label
         // is replaced with the default month.
         statistics_start_timee.setText(dateMonth);
        refreshHead(R.id.monthly_accumulative);

        // Third header row is wired before the sort state is reset below.
        initThreeView();
        // ib_temp is ib_city1 at this point, so these lines leave the city column selected and not
        // activated, which means ascending.
        ib_temp.setSelected(false);
        ib_temp.setActivated(false);
        ib_city1.setSelected(true);
    }

	private void initThreeView() {
		// Third header row: another city column and the combined-index change-rate column, both a
		// quarter of the screen wide, with the change-rate layout and its icon sharing one branch
		// in onClick.
		ll_city3 = (LinearLayout) findViewById(R.id.ll_city3);
		ib_city3 = (ImageButton) findViewById(R.id.ib_city3);

        zong_bl_dese = (ImageButton) findViewById(R.id.zong_bl_dese);
        zong_bl_lin = (LinearLayout) findViewById(R.id.zong_bl_lin);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_city3.getLayoutParams();
        params.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        ll_city3.setLayoutParams(params);

        LinearLayout.LayoutParams params8 = (LinearLayout.LayoutParams) zong_bl_lin.getLayoutParams();
        params8.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        zong_bl_lin.setLayoutParams(params8);

        zong_bl_lin.setOnClickListener(this);
        zong_bl_dese.setOnClickListener(this);
        ll_city3.setOnClickListener(this);
	}

	/**
     * 年/月切换
     *
     * @param id
     */
    private void refreshHead(int id) {
        // Ignores any id other than the two tabs; both tabs then get the same column widths, so
        // switching mode never changes the header geometry.
        if (!(id == R.id.monthly_accumulative || id == R.id.year_accumulative))
            return;

        {
            // Reapplies the quarter-screen widths that initView already set, for the columns that
            // the tabs redraw.
            LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ll_pm_25.getLayoutParams();
            params5.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
            ll_pm_25.setLayoutParams(params5);

            LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) ll_pm10_tb.getLayoutParams();
            params6.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
            ll_pm10_tb.setLayoutParams(params6);

            LinearLayout.LayoutParams params8 = (LinearLayout.LayoutParams) ll_ylts_aqi.getLayoutParams();
            params8.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
            ll_ylts_aqi.setLayoutParams(params8);

            LinearLayout.LayoutParams params79 = (LinearLayout.LayoutParams) zong_lin.getLayoutParams();
            params79.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
            zong_lin.setLayoutParams(params79);

            ViewGroup.LayoutParams params11 = tv_city1.getLayoutParams();
            params11.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
            tv_city1.setLayoutParams(params11);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_DOWN is matched but does nothing, so every touch event goes on to the default
        // dispatch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 创建calendar
     *
     * @param
     */
    private void initCalendar(TextView dateButStart, TextView dateButEnd) {
        Calendar c = Calendar.getInstance();

        c.setTime(new Date());
        c.add(Calendar.MONTH, -1);

        if (c.get(Calendar.MONTH) + 1 < 10) {
            dateStar = "" + c.get(Calendar.YEAR) + "-0" + (c.get(Calendar.MONTH) + 1 + 1) + "-" + (c.get(Calendar.DAY_OF_MONTH) - 1);
            dateEnd = "" + c.get(Calendar.YEAR) + "-0" + (c.get(Calendar.MONTH) + 1 + 1) + "-" + (c.get(Calendar.DAY_OF_MONTH) - 1);
            MyLog.i("dateStarr4" + dateStarr);
        } else {
            dateStar = "" + c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + (c.get(Calendar.DAY_OF_MONTH) - 1);
            dateEnd = "" + c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + (c.get(Calendar.DAY_OF_MONTH) - 1);
            MyLog.i("dateStarr5" + dateStarr);
        }


        // 1 系统获取当前时间
        Date date = new Date();

        // 2 系统获取的时间减一天
        Date now = new Date();
        // Subtracting one day through Calendar carries across month and year ends, so the first of
        // a month yields the last day of the previous month.
        Calendar cg = Calendar.getInstance();
        cg.setTime(date);
        cg.add(Calendar.DAY_OF_MONTH, -1);
        date = cg.getTime();

        // 3 格式化
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String yesterdayStr = format.format(date); // 昨天
        String todayStr = format.format(now); // 今天

        // 4 取x
        dateStar = yesterdayStr.substring(0, 10);// 开始时间
        dateEnd = yesterdayStr.substring(0, 10);// 结束时间
        MyLog.i("dateStarr3" + dateStarr);
        // 5 取y
        dateMonth = todayStr.substring(0, 7);// 年--月
        String year = todayStr.substring(0, 4);
        String mouth = todayStr.substring(5, 7);
        String date_d = todayStr.substring(8, 10);
        // 每月1号取上个月
        if (date_d.equals("01")) {
            if (mouth.equals("01")) {
                year = "" + (Integer.parseInt(year) - 1);
                mouth = "12";

            } else {
                mouth = "" + (Integer.parseInt(mouth) - 1);
            }
        }

        // parseInt drops the leading zero, so "05" minus one becomes "4" and is padded back to
        // "04"; "10" minus one gives "9" and becomes "09".
        if (mouth.length() == 1) {
            mouth = "0" + mouth;
        }
        dateMonth = year + "-" + mouth;
        // The local variable date shadows the field, so the field is written through this; it
        // seeds both pickers with yesterday.
        this.date = yesterdayStr.substring(0, 10);


        Calendar c2 = Calendar.getInstance();
        // Year mode starts on 1 January of the current year, except on 1 January itself, where the
        // latest full day lies in the previous year, so the previous year's 1 January is used.
        if (month_year == 365) {
            if (todayStr.substring(8, 10).equals("01") && todayStr.substring(5, 7).equals("01")) {
                int year1 = Integer.parseInt(todayStr.substring(0, 4));
                year = (year1 - 1) + "-01-01";
                dateStarr = year;
            } else {
                year = "" + c2.get(Calendar.YEAR);
                dateStarr = year + "-01-01";
            }
        }
        MyLog.i("dateStarr2" + dateStarr);
        // 2 切到月
        if (month_year == 30) {
            year = "" + c2.get(Calendar.YEAR);
            dateStarr = year + "-01";
        }
        MyLog.i("dateStarr1" + dateStarr);
        // With month_year still 0 no branch above ran, so the start label receives whatever
        // dateStarr held, which is empty on first start.
        dateButStart.setText(dateStarr);
        dateButEnd.setText(yesterdayStr.substring(0, 10));
    }

    /**
     * 此方法用于吐司信息
     *
     * @param mContext
     * @param message
     */
    public static void ToastMessage(Context mContext, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Each tab press resets sorting to the first city column ascending with an empty order,
        // marks the switch in isQiehuan and logs a MobclickAgent analytics event.
        if (v.getId() == R.id.year_accumulative) {
            refreshHead(R.id.year_accumulative);
            ib_temp.setSelected(false);
            ib_temp.setActivated(false);
            ib_city1.setSelected(true);
            ib_temp = ib_city1;
            order = "";
            isQiehuan = true;
            MobclickAgent.onEvent(AssessmentActivity.this, "WeatherYear");

            // Must be set before initCalendar, which reads month_year to choose the yyyy-01-01
            // start date.
            month_year = 365;
            statistics_search.setVisibility(View.VISIBLE);


            initCalendar(statistics_start_timee, statistics_end_time);
            xuanzeshijian.setVisibility(View.VISIBLE);
            ll_end_date.setVisibility(View.VISIBLE);
            ll_end_date1.setVisibility(View.GONE);
            // Request type for year mode; the task started below reads it from doInBackground.
            isliebiao = 2;

            xuanzeshijian.setVisibility(View.VISIBLE);
            tv_start_date_label.setText("开始日期:");
            Calendar c = Calendar.getInstance();

            // Active tab gets its pressed background and title_default_color text; the other tab
            // gets its default background and title_press_color text.
            map.setBackgroundResource(rightPress);
            tv_month.setBackgroundResource(centerPressDefault);

            ColorStateList blue = resource.getColorStateList(R.color.title_press_color);
            ColorStateList white = resource.getColorStateList(R.color.title_default_color);

            map.setTextColor(white);
            tv_month.setTextColor(blue);

            Log.d("lvcheng", "年累计");
            // Loads year data at once with the default range, without waiting for the search
            // button.
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");

		} else if (v.getId() == R.id.monthly_accumulative) {
            // Same sort reset as the year tab, so a mode switch never keeps a pollutant sort
            // column.
            refreshHead(R.id.monthly_accumulative);
            ib_temp.setSelected(false);
            ib_temp.setActivated(false);
            ib_city1.setSelected(true);
			ib_temp = ib_city1;
			order = "";
			isQiehuan = true;
			MobclickAgent.onEvent(AssessmentActivity.this, "WeatherMonth");
			// Set before initCalendar so it builds the month-mode dateStarr; the start label is
			// then replaced with dateMonth.
			month_year = 30;
            statistics_search.setVisibility(View.GONE);
            ll_end_date1.setVisibility(View.VISIBLE);
            initCalendar(statistics_start_timee, statistics_end_time);
            statistics_start_timee.setText(dateMonth);
            tv_start_date_label.setText("选择月份:");
            ll_end_date.setVisibility(View.GONE);

            xuanzeshijian.setVisibility(View.VISIBLE);
            // Month request type: doInBackground sends only dateMonth and an empty end date.
            isliebiao = 5;

            xuanzeshijian.setVisibility(View.VISIBLE);

            // Mirror image of the year-tab styling.
            map.setBackgroundResource(rightPressDefault);
            tv_month.setBackgroundResource(centerPress);

            ColorStateList blue = resource.getColorStateList(R.color.title_press_color);
            ColorStateList white = resource.getColorStateList(R.color.title_default_color);

            map.setTextColor(blue);
            tv_month.setTextColor(white);

            Log.d("lvcheng", "月累计");

            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");

        } else if (v.getId() == R.id.statistics_end_time) {
            // End-date picker; its pick only updates dateEnd and the label.
            showPopwindow(getDataPick(EndTimeValueCode));
        } else if (v.getId() == R.id.statistics_start_time) {
            // Start-date picker posting StartTimeValueCode, which also moves date and reloads.
            showPopwindow(getDataPick(StartTimeValueCode));
        } else if (v.getId() == R.id.statistics_start_timee) {
            // Year mode opens a full-date picker whose pick waits for search; any other mode,
            // including the initial 0, opens the month picker, which reloads at once.
            if (month_year == 365) {
                showPopwindow(getDataPick(CenterTimeValueCode));
            } else {
                showPopwindow(getDateMonth(MonthTimeValueCode));
            }

        } else if (v.getId() == R.id.statistics_search) {
            MobclickAgent.onEvent(AssessmentActivity.this, "WeatherSelectTime");
            // 开始时间-结束时间
            if (month_year == 365) {
                if (dateStar.equals("") || dateEnd.equals("")) {
                    ToastUtil.showShort(this, "开始时间或结束时间没有选择");

                } else {
                    // Computed first but reported only after the year-span check, so a range
                    // spanning too many years gets the span message even when it is also reversed.
                    boolean isStartLessEnd = checkTime(dateStarr, dateEnd);
                    // Compares the first four characters of each date as years, e.g. start year
                    // 2016 with end year 2018 gives 2 and is rejected, while end year 2017 gives 1
                    // and passes; dateStarr must hold at least four characters, which initCalendar
                    // provides in year mode.
                    if (Integer.parseInt(dateEnd.substring(0, 4)) - Integer.parseInt(dateStarr.substring(0, 4)) > 1) {
                        ToastUtil.showShort(this, "只能选择同一年时间段或相邻两年的");
                    } else if (!isStartLessEnd) {
                        ToastUtil.showShort(this, "选择时间有误，请重新选择");
                    } else {
                        getMonitoringAqiTask = new GetMonitoringAqiTask();
                        getMonitoringAqiTask.execute("");
                    }
                }
            } else {
                // Month mode needs no checks; the month picker only produces years from 2015
                // onward.
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
            }
        } else if (v.getId() == R.id.ll_city1) {

            // Sort toggle shared by every column: pressing the current column flips between
            // selected (ascending) and activated (descending), while pressing another column
            // clears the old icon and selects the new one, so a new column always starts
            // ascending.
            if (ib_temp == ib_city1) {
                if (ib_city1.isSelected()) {
                    ib_city1.setSelected(false);
                    ib_city1.setActivated(true);
                } else {
                    ib_city1.setSelected(true);
                    ib_city1.setActivated(false);
                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                ib_city1.setSelected(true);
            }

            ib_temp = ib_city1;
            // City columns send an empty sort key; the direction still comes from the icon state.
            order = "";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");

        } else if (v.getId() == R.id.ll_city2) {

            if (ib_temp == ib_city2) {
                if (ib_city2.isSelected()) {
                    ib_city2.setSelected(false);
                    ib_city2.setActivated(true);
                } else {
                    ib_city2.setSelected(true);
                    ib_city2.setActivated(false);
                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                ib_city2.setSelected(true);
            }

            ib_temp = ib_city2;
            // Same empty key as the first city column.
            order = "";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");

        } else if (v.getId() == R.id.ll_city3) {

			if (ib_temp == ib_city3) {
				if (ib_city3.isSelected()) {
					ib_city3.setSelected(false);
					ib_city3.setActivated(true);
				} else {
					ib_city3.setSelected(true);
					ib_city3.setActivated(false);
				}
			} else {
				ib_temp.setSelected(false);
				ib_temp.setActivated(false);
				ib_city3.setSelected(true);
			}

            ib_temp = ib_city3;
            // Same empty key as the other city columns.
            order = "";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");

		} else if (v.getId() == R.id.ll_co_tb) {

			if (ib_temp == ib_co) {
				if (ib_co.isSelected()) {
					ib_co.setSelected(false);
					ib_co.setActivated(true);
				} else {
					ib_co.setSelected(true);
					ib_co.setActivated(false);
				}
			} else {
				ib_temp.setSelected(false);
				ib_temp.setActivated(false);
				ib_co.setSelected(true);
			}

            ib_temp = ib_co;
            // Sort key for the CO column.
            order = "CO";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");

		} else if (v.getId() == R.id.ll_no2_tb) {

			if (ib_temp == ib_no2) {
				if (ib_no2.isSelected()) {
					ib_no2.setSelected(false);
					ib_no2.setActivated(true);
				} else {
					ib_no2.setSelected(true);
					ib_no2.setActivated(false);
				}
			} else {
				ib_temp.setSelected(false);
				ib_temp.setActivated(false);
				ib_no2.setSelected(true);
			}

            ib_temp = ib_no2;
            // Sort key for the NO2 column.
            order = "NO2";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");
        } else if (v.getId() == R.id.ll_so2_tb) {

            if (ib_temp == ib_so2) {
                if (ib_so2.isSelected()) {
                    ib_so2.setSelected(false);
                    ib_so2.setActivated(true);
                } else {
                    ib_so2.setSelected(true);
                    ib_so2.setActivated(false);
                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                ib_so2.setSelected(true);
            }

            ib_temp = ib_so2;
            // Sort key for the SO2 column.
            order = "SO2";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");
        } else if (v.getId() == R.id.ll_o3_tb) {

            if (ib_temp == ib_o3) {
                if (ib_o3.isSelected()) {
                    ib_o3.setSelected(false);
                    ib_o3.setActivated(true);
                } else {
                    ib_o3.setSelected(true);
                    ib_o3.setActivated(false);
                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                ib_o3.setSelected(true);
            }

            ib_temp = ib_o3;
            // The O3 column sorts by the key "O38H".
            order = "O38H";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");

        } else if (v.getId() == R.id.ll_pm10_tb) {

            if (ib_temp == ib_pm10) {
                if (ib_pm10.isSelected()) {
                    ib_pm10.setSelected(false);
                    ib_pm10.setActivated(true);
                } else {
                    ib_pm10.setSelected(true);
                    ib_pm10.setActivated(false);
                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                ib_pm10.setSelected(true);
            }

            ib_temp = ib_pm10;
            // Sort key for the PM10 column.
            order = "PM10";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");

        } else if (v.getId() == R.id.ll_pm25_tb) {

            if (ib_temp == ib_pm25) {
                if (ib_pm25.isSelected()) {
                    ib_pm25.setSelected(false);
                    ib_pm25.setActivated(true);
                } else {
                    ib_pm25.setSelected(true);
                    ib_pm25.setActivated(false);
                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                ib_pm25.setSelected(true);
            }

            ib_temp = ib_pm25;
            // Sort key for the PM2.5 column, written without the dot.
            order = "PM25";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");

        } else if (v.getId() == R.id.ll_ylts_aqi) {
            if (ib_temp == ib_ylts_aqi) {
                if (ib_ylts_aqi.isSelected()) {
                    ib_ylts_aqi.setSelected(false);
                    ib_ylts_aqi.setActivated(true);
                } else {
                    ib_ylts_aqi.setSelected(true);
                    ib_ylts_aqi.setActivated(false);
                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                ib_ylts_aqi.setSelected(true);
            }

            ib_temp = ib_ylts_aqi;

            // Exact text comparison: any title other than "AQI" falls back to "CNT".
            if (tv_aqi_title.getText().toString().equals("AQI")) {
                order = "AQI";

            } else {
                order = "CNT";
            }

            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");
        } else if (v.getId() == R.id.zong_lin || v.getId() == R.id.zong_dese) {

            // The layout and the icon both lead here so either tap toggles the combined-index
            // sort.
            if (ib_temp == zong_dese) {
                if (zong_dese.isSelected()) {
                    zong_dese.setSelected(false);
                    zong_dese.setActivated(true);
                } else {
                    zong_dese.setSelected(true);
                    zong_dese.setActivated(false);
                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                zong_dese.setSelected(true);
            }


            ib_temp = zong_dese;
            order = "zong";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");
        } else if (v.getId() == R.id.ll_ylts_klw) {
            // Returns before touching any sort state unless the title is exactly "综合指数"; otherwise
            // it shares the "zong" key with zong_lin but uses its own icon.
            if (!tv_pm_title.getText().toString().equals("综合指数")) {
                return;
            }
            order = "zong";
            if (ib_temp == ib_ylts_pm) {
                if (ib_ylts_pm.isSelected()) {
                    ib_ylts_pm.setSelected(false);
                    ib_ylts_pm.setActivated(true);
                } else {
                    ib_ylts_pm.setSelected(true);
                    ib_ylts_pm.setActivated(false);
                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                ib_ylts_pm.setSelected(true);
            }

            ib_temp = ib_ylts_pm;
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");
        } else if (v.getId() == R.id.zong_bl_lin || v.getId() == R.id.zong_bl_dese) {

            // Change-rate column; its layout and icon share this branch and send "zhzsbhl".
            if (ib_temp == zong_bl_dese) {
                if (zong_bl_dese.isSelected()) {
                    zong_bl_dese.setSelected(false);
                    zong_bl_dese.setActivated(true);
                } else {
                    zong_bl_dese.setSelected(true);
                    zong_bl_dese.setActivated(false);
                }
            } else {
                ib_temp.setSelected(false);
                ib_temp.setActivated(false);
                zong_bl_dese.setSelected(true);
            }


            ib_temp = zong_bl_dese;
            order = "zhzsbhl";
            getMonitoringAqiTask = new GetMonitoringAqiTask();
            getMonitoringAqiTask.execute("");
        }

    }

    /**
     * 时间是否合理,start < end 为true
     *
     * @param start yyyy-mm-dd
     * @param end   yyyy-mm-dd
     * @return start早于end时为true
     */
    private boolean checkTime(String start, String end) {
        // 若start<end 比较结果为负数，负数则为true
        int result = start.compareTo(end);
        // Plain String.compareTo matches date order only for same-length zero-padded "yyyy-MM-dd"
        // strings, e.g. "yyyy-03-05" against "yyyy-11-01" differs first at '0' versus '1', giving
        // a negative result and true; equal dates return false.
        if (result == 0) {// 相同
            return false;
        } else if (result < 0) {// 选择时间正确
            return true;
        } else {
            return false;
        }
    }


    /**
     * Builds the full-date picker: each wheel index is an offset (year minus 1950, month minus 1,
     * day minus 1), the wheels start on the date field, and the set button rebuilds a zero-padded
     * "yyyy-MM-dd", refuses years before 2015 and otherwise posts it to handler under the given
     * code.
     */
    private View getDataPick(final int value) {
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);

        View view = LayoutInflater.from(this).inflate(R.layout.datapick, null);

        year = (WheelView) view.findViewById(R.id.year);
        // Years run from 1950 to the current year, so item index plus 1950 gives the year, e.g.
        // item 66 is 2016.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(1950, curYear);
        year.setAdapter(numericWheelAdapter1);
        year.setLabel("年");
        year.setCyclic(true);
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
        month.setAdapter(numericWheelAdapter2);
        month.setLabel("月");
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        day = (WheelView) view.findViewById(R.id.day);
        // date must be "yyyy-MM-dd"; the day wheel is sized for that month before its item is set,
        // so the preset day always fits.
        int fromYear = Integer.parseInt(date.substring(0, 4));
        int fromMonth = Integer.parseInt(date.substring(5, 7));
        // The day wheel first gets the length of date's month. scrollListener resizes it after the
        // year or month wheel stops.
        initDay(fromYear, fromMonth);
        day.setLabel("日");
        day.setCyclic(true);


        int fromDay = Integer.parseInt(date.substring(8));
        // Presets the wheels to date, e.g. month "07" becomes item 6.
        year.setCurrentItem(fromYear - 1950);
        month.setCurrentItem(fromMonth - 1);
        day.setCurrentItem(fromDay - 1);
        //
        Button set = (Button) view.findViewById(R.id.set);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Day item 4 becomes "5" and is padded to "05".
                String d = "" + (day.getCurrentItem() + 1);
                if (d.length() == 1) {
                    d = "0" + d;
                }
                String strdate = "";
                // Months below 10 get a leading zero so the result keeps the same-length format
                // that checkTime relies on.
                if (month.getCurrentItem() + 1 < 10) {
                    strdate = (year.getCurrentItem() + 1950) + "-0" + (month.getCurrentItem() + 1) + "-" + d;
                } else {
                    strdate = (year.getCurrentItem() + 1950) + "-" + (month.getCurrentItem() + 1) + "-" + d;
                }
                // A year before 2015 only shows a toast and leaves the popup open for another
                // choice.
                if ((year.getCurrentItem() + 1950) < 2015) {
                    Toast.makeText(
                            AssessmentActivity.this,
                            "请选择2015年或2015年以后的时间",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Message msg = new Message();
                    msg.what = value;
                    msg.obj = strdate;
                    // The handler stores the value after this click returns; dismiss then fires
                    // the listener that clears menuWindow.
                    handler.sendMessage(msg);
                    menuWindow.dismiss();
                }
            }
        });
        //
        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes without posting anything, so the stored dates stay as they were.
                menuWindow.dismiss();
            }
        });
        return view;
    }

    /**
     * 只显示月份的
     *
     * @param value
     * @return
     */
    private View getDateMonth(final int value) {
        // Builds the month-only picker: the same layout as the full picker with the day wheel
        // hidden, preset from date, and the set button posts "yyyy-MM" under the given code once
        // the year is 2015 or later.
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);

        View view = LayoutInflater.from(this).inflate(R.layout.datapick, null);

        year = (WheelView) view.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
                1950, curYear);
        year.setAdapter(numericWheelAdapter1);
        year.setLabel("年");

        year.setCyclic(true);

        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1,
                12);
        month.setAdapter(numericWheelAdapter2);
        month.setLabel("月");
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        day = (WheelView) view.findViewById(R.id.day);
        day.setVisibility(View.GONE);
        // The hidden day wheel is sized for the current month, not the preset one.
        initDay(curYear, curMonth);
        day.setLabel("日");
        day.setCyclic(true);


        // The day is still parsed and preset, but the month result leaves it out.
        int fromYear = Integer.parseInt(date.substring(0, 4));
        int fromMonth = Integer.parseInt(date.substring(5, 7));
        int fromDay = Integer.parseInt(date.substring(8));

        year.setCurrentItem(fromYear - 1950);
        month.setCurrentItem(fromMonth - 1);
        day.setCurrentItem(fromDay - 1);
        //
        Button set = (Button) view.findViewById(R.id.set);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String d = "" + (day.getCurrentItem() + 1);
                if (d.length() == 1) {
                    d = "0" + d;
                }
                String strdate = "";
                if (month.getCurrentItem() + 1 < 10) {
                    // Same zero padding as the full picker, yielding "yyyy-MM" to match dateMonth.
                    strdate = (year.getCurrentItem() + 1950) + "-0" + (month.getCurrentItem() + 1);
                } else {
                    strdate = (year.getCurrentItem() + 1950) + "-" + (month.getCurrentItem() + 1);
                }

                if ((year.getCurrentItem() + 1950) < 2015) {
                    Toast.makeText(
                            AssessmentActivity.this,
                            "请选择2015年或2015年以后的时间",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Message msg = new Message();
                    msg.what = value;
                    msg.obj = strdate;
                    handler.sendMessage(msg);
                    menuWindow.dismiss();
                }
            }
        });
        //
        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
            }
        });
        return view;
    }

    private void initDay(int year, int month) {
        // Rebuilds the day wheel's adapter from 1 to the month's length, with "%02d" labels such
        // as "05".
        day.setAdapter(new NumericWheelAdapter(1, getDay(year, month), "%02d"));
    }

    /**
     * Month length from fixed tables: 31 for months 1, 3, 5, 7, 8, 10 and 12; for February, 29
     * when the year divides by 4 and 28 otherwise; 30 for every other value, including one outside
     * 1-12.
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
     * Scroll listener shared by the year and month wheels of both pickers; it reads the current
     * wheel fields, so it acts on the picker built last.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Wheel items are offsets, so 1950 and 1 turn them back into the year and month.
            int n_year = year.getCurrentItem() + 1950;// 年
            int n_month = month.getCurrentItem() + 1;// 月

            // Resizes the day wheel after any year or month change, e.g. moving to month 2 of a
            // year divisible by 4 gives 29 days.
            initDay(n_year, n_month);
        }
    };

    /**
     * 弹出日期选择窗口
     *
     * @param menuView 需要显示到popupWindow上面的布局
     */
    private void showPopwindow(View menuView) {
        // A fresh popup each time, full width and as tall as the picker, centered horizontally.
        menuWindow = new PopupWindow(menuView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        menuWindow.setFocusable(true);
        // Focusable with a background drawable, so touches outside it and the back key dismiss it.
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        menuWindow.showAtLocation(menuView, Gravity.CENTER_HORIZONTAL, 0, 0);
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field on dismiss means set and cancel only reach a popup while it
                // is showing.
                menuWindow = null;
            }
        });
    }

    /**
     * Time of the last back press; starting at 0 makes the first press always show the hint.
     */
    private long exitTime = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the whole process once the activity is destroyed, after super.onDestroy has run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // A second back press within 2000 ms exits, e.g. presses 1500 ms apart exit, while
            // presses 2500 ms apart show the hint again and restart the timer.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                // finish, then System.exit, then killProcess, so the app process ends rather than
                // only this activity.
                finish();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            // Consuming the back key stops the default handling from closing the activity on the
            // first press.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause, so both calls must stay paired.
        MobclickAgent.onPageStart("WeatherActivity"); // 手动统计页面
        MobclickAgent.onResume(this);

        // Reread on every resume so a change made on another screen is picked up.
        isShowOld = SharedPreferencesUtil.getInstance(this).getoldshow();

        // Reloads every time the activity comes to the foreground, including the first start right
        // after onCreate.
        getMonitoringAqiTask = new GetMonitoringAqiTask();
        getMonitoringAqiTask.execute("");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WeatherActivity"); // 手动统计页面
        MobclickAgent.onPause(this);
    }

    /**
     * "/"之前用普通样式，之后用stylebefore样式
     */
    private void transText(TextView textView, String text) {
        // The first span covers everything up to and including the "/", the second everything
        // after it; with no "/", indexOf gives -1, the first span is empty and the whole text
        // takes stylebefore.
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.stylenormal), 0, text.indexOf("/") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.stylebefore), text.indexOf("/") + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }


    /**
     * Holds the cells of one row; getView makes a new one per call and never stores it in the row
     * view.
     */
    static class ViewHolder {
        private TextView city, first_polluction, rank;
        private TextView city_suoshu, aqi, grade, tv_zong, tv_city2, tv_so2, tv_no2,
                tv_ylts, tv_city3, tv_zhzs_bl, tv_co, tv_o3, tv_pm10, tv_pm25, tv_ylts_tb;
        private LinearLayout item, linearyincang;
    }


    /**
     * A new adapter is made for each load, so it never holds rows from an earlier request.
     */
    class MyAdapter extends BaseAdapter {
        private List<AqiModel> detailModels;

        /**
         * Must run before the adapter is attached, since getCount reads the list; resetting
         * averageRowIndex lets getView find the "市平均" row in the new data.
         */
        public void bindData(List<AqiModel> detailModels) {
            this.detailModels = detailModels;
            Log.d("lvcheng", "detailModels=" + detailModels);
            averageRowIndex = 0;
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
            // Every call inflates a fresh row, ignoring convertView, because ordinary and average
            // rows use different layouts.
            AqiModel aqiModel = detailModels.get(position);
            String city = aqiModel.getCITY();
            ViewHolder holder = new ViewHolder();
            // Rows named "市平均" or "县平均" use the monitor_itemm2_itemm5 layout and show the name
            // without a rank; all other rows use monitor_item2_item5.
            if (!city.equals("市平均") && !city.equals("县平均")) {
                convertView = LayoutInflater.from(AssessmentActivity.this).inflate(R.layout.monitor_item2_item5, parent, false);
                holder = new ViewHolder();
                holder.rank = (TextView) convertView.findViewById(R.id.tv_city);
                /***PM10***/
                holder.tv_pm10 = (TextView) convertView.findViewById(R.id.tv_pm10);
                holder.tv_city2 = (TextView) convertView.findViewById(R.id.tv_city2);
                /***PM2.5***/
                holder.tv_pm25 = (TextView) convertView.findViewById(R.id.tv_pm25);
                holder.tv_co = (TextView) convertView.findViewById(R.id.tv_co);
                holder.tv_no2 = (TextView) convertView.findViewById(R.id.tv_no2);
                holder.tv_o3 = (TextView) convertView.findViewById(R.id.tv_o3);

                holder.tv_ylts_tb = (TextView) convertView.findViewById(R.id.tv_ylts_pm10_pm25);
                holder.tv_so2 = (TextView) convertView.findViewById(R.id.tv_so2);

                holder.tv_ylts = (TextView) convertView.findViewById(R.id.tv_ylts);
                holder.tv_city3 = (TextView) convertView.findViewById(R.id.tv_city3);

                holder.tv_zhzs_bl = (TextView) convertView.findViewById(R.id.tv_zhzs_bl);

                // Each cell gets the same quarter-screen width as its header column so the
                // scrolled columns line up.
                ViewGroup.LayoutParams params1 = holder.rank.getLayoutParams();
                params1.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.rank.setLayoutParams(params1);

                ViewGroup.LayoutParams params2 = holder.tv_city2.getLayoutParams();
                params2.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_city2.setLayoutParams(params2);

                ViewGroup.LayoutParams params3 = holder.tv_ylts.getLayoutParams();
                params3.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_ylts.setLayoutParams(params3);

                ViewGroup.LayoutParams params31 = holder.tv_ylts_tb.getLayoutParams();
                params31.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_ylts_tb.setLayoutParams(params31);

                ViewGroup.LayoutParams params4 = holder.tv_co.getLayoutParams();
                params4.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_co.setLayoutParams(params4);

                ViewGroup.LayoutParams params5 = holder.tv_o3.getLayoutParams();
                params5.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_o3.setLayoutParams(params5);

                ViewGroup.LayoutParams params6 = holder.tv_so2.getLayoutParams();
                params6.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_so2.setLayoutParams(params6);

                ViewGroup.LayoutParams params7 = holder.tv_no2.getLayoutParams();
                params7.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_no2.setLayoutParams(params7);

                ViewGroup.LayoutParams params8 = holder.tv_pm10.getLayoutParams();
                params8.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_pm10.setLayoutParams(params8);

                ViewGroup.LayoutParams params9 = holder.tv_pm25.getLayoutParams();
                params9.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_pm25.setLayoutParams(params9);

                ViewGroup.LayoutParams params10 = holder.tv_city3.getLayoutParams();
                params10.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_city3.setLayoutParams(params10);

                ViewGroup.LayoutParams params11 = holder.tv_zhzs_bl.getLayoutParams();
                params11.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_zhzs_bl.setLayoutParams(params11);
            } else {
                // Records the row index only when this row is drawn; ranks of the rows below it
                // depend on an earlier getView call for this row.
                if (city.equals("市平均")) {
                    averageRowIndex = position;
                }
                convertView = LayoutInflater.from(AssessmentActivity.this).inflate(R.layout.monitor_itemm2_itemm5, parent, false);
                holder = new ViewHolder();
                holder.rank = (TextView) convertView.findViewById(R.id.tv_city);
                /***PM10***/
                holder.tv_pm10 = (TextView) convertView.findViewById(R.id.tv_pm10);
                /***PM2.5***/
                holder.tv_pm25 = (TextView) convertView.findViewById(R.id.tv_pm25);

                holder.tv_city2 = (TextView) convertView.findViewById(R.id.tv_city2);
                holder.tv_city3 = (TextView) convertView.findViewById(R.id.tv_city3);
                holder.tv_ylts = (TextView) convertView.findViewById(R.id.tv_ylts);
                holder.tv_co = (TextView) convertView.findViewById(R.id.tv_co);
                holder.tv_no2 = (TextView) convertView.findViewById(R.id.tv_no2);
                holder.tv_o3 = (TextView) convertView.findViewById(R.id.tv_o3);

                holder.tv_ylts_tb = (TextView) convertView.findViewById(R.id.tv_ylts_pm10_pm25);
                holder.tv_so2 = (TextView) convertView.findViewById(R.id.tv_so2);
                holder.tv_zhzs_bl = (TextView) convertView.findViewById(R.id.tv_zhzs_bl);

                ViewGroup.LayoutParams params1 = holder.rank.getLayoutParams();
                params1.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.rank.setLayoutParams(params1);

                ViewGroup.LayoutParams params2 = holder.tv_city2.getLayoutParams();
                params2.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_city2.setLayoutParams(params2);

                ViewGroup.LayoutParams params3 = holder.tv_ylts.getLayoutParams();
                params3.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_ylts.setLayoutParams(params3);

                ViewGroup.LayoutParams params31 = holder.tv_ylts_tb.getLayoutParams();
                params31.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_ylts_tb.setLayoutParams(params31);

                ViewGroup.LayoutParams params4 = holder.tv_co.getLayoutParams();
                params4.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_co.setLayoutParams(params4);

                ViewGroup.LayoutParams params5 = holder.tv_o3.getLayoutParams();
                params5.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_o3.setLayoutParams(params5);

                ViewGroup.LayoutParams params6 = holder.tv_so2.getLayoutParams();
                params6.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_so2.setLayoutParams(params6);

                ViewGroup.LayoutParams params7 = holder.tv_no2.getLayoutParams();
                params7.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_no2.setLayoutParams(params7);

                ViewGroup.LayoutParams params8 = holder.tv_pm10.getLayoutParams();
                params8.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_pm10.setLayoutParams(params8);

                ViewGroup.LayoutParams params9 = holder.tv_pm25.getLayoutParams();
                params9.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_pm25.setLayoutParams(params9);
                // Only average rows look up the item layout, which the background code below
                // writes.
                holder.item = (LinearLayout) convertView.findViewById(R.id.item);

                ViewGroup.LayoutParams params10 = holder.tv_city3.getLayoutParams();
                params10.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_city3.setLayoutParams(params10);

                ViewGroup.LayoutParams params11 = holder.tv_zhzs_bl.getLayoutParams();
                params11.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                holder.tv_zhzs_bl.setLayoutParams(params11);
            }
            // The row background is set when PM2.5 and PM10 both parse as numbers, or when their
            // parts before "/" do; any exception in either try is swallowed and leaves the
            // background as inflated.
            try {
                Double.parseDouble(aqiModel.getPM25());
                Double.parseDouble(aqiModel.getPM10());
                holder.item.setBackgroundColor(Color
                        .parseColor("#27b3ae"));
            } catch (Exception e) {
                try {

                    Double.parseDouble(aqiModel.getPM25().substring(0,aqiModel.getPM25().indexOf("/")));
                    Double.parseDouble(aqiModel.getPM10().substring(0,aqiModel.getPM10().indexOf("/")));
                    holder.item.setBackgroundColor(Color
                            .parseColor("#27b3ae"));
                } catch (Exception e1) {
                }

            }

            // Average rows show their name without a rank in all three city columns.
            if (city.equals("市平均") || city.equals("县平均")) {
                holder.rank.setText(city);
                holder.tv_city2.setText(city);
                holder.tv_city3.setText(city);
            } else {
                // Descending order counts down: rows above the city average get numSpj minus
                // position, e.g. with numSpj 5, row 0 is "5." and row 4 is "1."; rows below it get
                // size minus position minus 1, e.g. with 12 rows, row 8 is "3.".
                if (null != ib_temp && ib_temp.isActivated()) {
                    if (position > averageRowIndex && averageRowIndex != 0) {
                        holder.rank.setText((detailModels.size() - position - 1) + "." + aqiModel.getCITY());
                        holder.tv_city2.setText((detailModels.size() - position - 1) + "." + aqiModel.getCITY());
                        holder.tv_city3.setText((detailModels.size() - position - 1) + "." + aqiModel.getCITY());
                    } else {
                        holder.rank.setText((numSpj - position) + "." + aqiModel.getCITY());
                        holder.tv_city2.setText((numSpj - position) + "." + aqiModel.getCITY());
                        holder.tv_city3.setText((numSpj - position) + "." + aqiModel.getCITY());
                    }
                } else {
                    // Ascending order counts up: rows above the city average get position plus 1,
                    // and rows below restart at 1, e.g. with the average at index 5, row 6 is "1."
                    // and row 7 is "2."; an average at index 0 falls back to position plus 1.
                    if (position > averageRowIndex && averageRowIndex != 0) {
                        holder.rank.setText((position - averageRowIndex) + "." + aqiModel.getCITY());
                        holder.tv_city2.setText((position - averageRowIndex) + "." + aqiModel.getCITY());
                        holder.tv_city3.setText((position - averageRowIndex) + "." + aqiModel.getCITY());
                    } else {
                        holder.rank.setText((position + 1) + "." + aqiModel.getCITY());
                        holder.tv_city2.setText((position + 1) + "." + aqiModel.getCITY());
                        holder.tv_city3.setText((position + 1) + "." + aqiModel.getCITY());
                    }
                }
            }


            // 0 或 -1 显示为 --
            String pM10 = !(aqiModel.getPM10().equals("0") || aqiModel.getPM10().equals("-1")) ? ("" + aqiModel.getPM10())
                    : "--";
            String pM25 = !(aqiModel.getPM25().equals("0") || aqiModel.getPM25().equals("-1")) ? ("" + aqiModel.getPM25())
                    : "--";
            String pO3 = !(aqiModel.getO3().equals("0") || aqiModel.getO3().equals("-1")) ? ("" + aqiModel.getO3())
                    : "--";
            String pCo = !(aqiModel.getCo().equals("0") || aqiModel.getCo().equals("-1")) ? ("" + aqiModel.getCo())
                    : "--";
            String pSo2 = !(aqiModel.getSo2().equals("0") || aqiModel.getSo2().equals("-1")) ? ("" + aqiModel.getSo2())
                    : "--";
            String pNo2 = !(aqiModel.getNo2().equals("0") || aqiModel.getNo2().equals("-1")) ? ("" + aqiModel.getNo2())
                    : "--";
            // The combined index uses the same 0 or -1 to "--" rule as the pollutant values.
            String pZong = !(aqiModel.getZong().equals("0") || aqiModel.getZong().equals("-1")) ? ("" + aqiModel.getZong())
                    : "--";
            // Each value cell shows the value on one line and its matching "per" field on the
            // next.
            holder.tv_ylts_tb.setText(pZong + "\n" + aqiModel.getZongper());
            holder.tv_zhzs_bl.setText(aqiModel.getZhzsbhl());
            aqiModel.getCNT();
            aqiModel.getCNTPM();

            /****PM10+****/
            holder.tv_pm10.setText((pM10 + "\n" + aqiModel.getpM10per()));
            /********PM2.5+*******/
            holder.tv_pm25.setText((pM25 + "\n" + aqiModel.getpM25per()));
            holder.tv_o3.setText((pO3 + "\n" + aqiModel.getO3per()));
            // The CNT value is shown as received, without the "--" substitution.
            holder.tv_ylts.setText((aqiModel.getCNT() + "\n" + aqiModel.getCNTper()));
            holder.tv_co.setText((pCo + "\n" + aqiModel.getCoper()));
            holder.tv_no2.setText((pNo2 + "\n" + aqiModel.getNo2per()));
            holder.tv_so2.setText((pSo2 + "\n" + aqiModel.getSo2per()));

            try {
                // 无权限时只显示"/"之前的部分
                if (!preferencesUtil.getQuanXian()) {
                    try {

                        // Only the PM10, PM2.5, O3 and CNT cells are cut; text without a "/" gives
                        // an index of -1, substring throws, and the catch keeps the full text.
                        int length = holder.tv_pm10.getText().toString().indexOf("/");
                        holder.tv_pm10.setText(holder.tv_pm10.getText().toString().substring(0, length));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        int length = holder.tv_pm25.getText().toString().indexOf("/");
                        holder.tv_pm25.setText(holder.tv_pm25.getText().toString().substring(0, length));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        int length = holder.tv_o3.getText().toString().indexOf("/");
                        holder.tv_o3.setText(holder.tv_o3.getText().toString().substring(0, length));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        int length = holder.tv_ylts.getText().toString().indexOf("/");
                        holder.tv_ylts.setText(holder.tv_ylts.getText().toString().substring(0, length));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {}

            return convertView;
        }


    }

    /**
     * Set by getView when it draws the "市平均" row and reset to 0 by bindData; 0 also means no
     * average row before the current one.
     */
    int averageRowIndex = 0;//"市平均"所在行
    /**
     * Last index of a "市平均" row in the current data, computed in onPostExecute before binding; the
     * descending ranks above the average count down from it.
     */
    int numSpj = 0;//市平均的出现的行数


    /**
     * 加载监测数据
     */
    private class GetMonitoringAqiTask extends AsyncTask<String, Void, List<AqiModel>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // With no network it shows a toast, closes any visible dialog and skips showing it;
            // otherwise the shared dialog is shown only if not already showing, so overlapping
            // loads use one dialog.
            if (!NetUtil.isNetworkConnected(AssessmentActivity.this)) {
                ToastUtil.showShort(AssessmentActivity.this, "无网络");
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                return;
            }
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }

        /**
         * Runs off the main thread and reads the activity's date fields. Any exception from the
         * request leaves the result null, which onPostExecute hides like an empty list and reports.
         */
        @Override
        protected List<AqiModel> doInBackground(String... params) {
            List<AqiModel> _Result = null;
            BusinessSearch businessSearch = new BusinessSearch();
            // The request version comes from a shared constant in UrlComponent.
            String version = UrlComponent.getYearOrMouth;
            String start_date = "";
            String month_date = "";
            String dateEnd = AssessmentActivity.this.dateEnd;

            MyLog.i("dateStarrsss" + dateStarr);
            MyLog.i("dateStarrsss22" + dateEnd);
            MyLog.i("dateStar" + dateStar);

            // Month mode clears the local dateEnd and sends only dateMonth as "yyyy-MM". Year mode
            // sends dateStarr as the start and dateEnd as the end. The field is left alone, so a
            // month load still running does not clear the end date a switch to year mode has set.
            if (isliebiao == 5) {//月累计
                dateEnd = "";
                month_date = dateMonth;
            } else {
                start_date = dateStarr;
            }

            try {
                // The direction is "desc" when the current sort icon is activated and "asc"
                // otherwise. With no sort icon the direction is sent empty.
                String orderStatus = "";
                // Without a sort icon the direction is sent empty.
                if (null != ib_temp) {
                    orderStatus = ib_temp.isActivated() ? "desc" : "asc";
                }
                // Arguments in the order the call takes: version, request type, start date, end
                // date, month, sort key and direction.
                _Result = businessSearch.getMonitoringAqi(version, isliebiao, start_date, dateEnd, month_date, order, orderStatus);
                Log.d("lvcheng", "_Result=" + _Result);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return _Result;
        }

        @Override
        protected void onPostExecute(List<AqiModel> _Result) {
            super.onPostExecute(_Result);
            // The dialog is closed before the result is checked, so it closes on failure too.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // A null result and an empty one both hide the list and leave the hint text as it was;
            // a null one (the request or its parsing failed) also says so.
            if (_Result == null || _Result.size() == 0) {
                mListView.setVisibility(View.GONE);
                if (_Result == null) {
                    ToastUtil.showShort(AssessmentActivity.this, "网络请求失败");
                }
            } else {
                mListView.setVisibility(View.VISIBLE);

                Calendar c1 = Calendar.getInstance();
                // Year mode appends the valid-day count taken from the first row only.
                if (isliebiao == 2) {//年累计显示有效总天数
                    tv_hint.setText("(数据仅供参考，以有关部门发布为准)　有效总天数" + _Result.get(0).getDAYS());
                } else {

                    tv_hint.setText("(数据仅供参考，以有关部门发布为准)");
                }

                try {
                    myAdapter = new MyAdapter();
                    // numSpj is found again on every load: the last index whose city is "市平均".
                    numSpj = 0;
                    for (int i = 0; i < _Result.size(); i++) {
                        if ("市平均".equals(_Result.get(i).getCITY())
                                )
                            numSpj = i;
                    }
                    myAdapter.bindData(_Result);
                    mListView.setAdapter(myAdapter);
                    // The switch flag is cleared only after rows have been bound.
                    if (isQiehuan) {
                        isQiehuan = false;
                    }
                } catch (Exception e) {

                }
            }

        }

    }

    /**
     * Set true by both tab branches of onClick and cleared once a load binds rows.
     */
    private boolean isQiehuan = false;// 是否刚切换年/月

    /**
     * Sort key sent with each request, e.g. "PM10", "O38H", "zong" or "zhzsbhl"; empty for the
     * city columns and after a tab switch.
     */
    private String order = "";
}
