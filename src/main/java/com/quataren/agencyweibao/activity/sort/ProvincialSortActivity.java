/*
 * Shows a ranked table of per-city air-quality readings (PM10, PM2.5, SO2, NO2, CO, O3, AQI and
 * composite values, with an average row) in a daily mode and in month and year modes, and lets the
 * user sort it by any column. Tapping a mode tab or a column header updates the shared fields
 * isliebiao, order and publicImageButton, then starts a new GetMonitoringAqiTask, which reads
 * those fields to build its request and hands the rows to both list adapters. Date pickers shown
 * in popup windows post the chosen date through the handler, which stores it and, for daily and
 * monthly picks, reloads at once. initView must run before any picker opens, because its
 * initCalendar call fills the date field the pickers parse.
 */
package com.quataren.agencyweibao.activity.sort;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.base.ActivityBase;
import com.quataren.agencyweibao.business.BusinessSearch;
import com.quataren.agencyweibao.controls.AsyncTask;
import com.quataren.agencyweibao.model.AqiModel;
import com.quataren.agencyweibao.util.CommonUtil;
import com.quataren.agencyweibao.util.MyLog;
import com.quataren.agencyweibao.util.NetUtil;
import com.quataren.agencyweibao.util.ToastUtil;
import com.quataren.agencyweibao.util.timepicker.NumericWheelAdapter;
import com.quataren.agencyweibao.util.timepicker.OnWheelScrollListener;
import com.quataren.agencyweibao.util.timepicker.WheelView;
import com.quataren.agencyweibao.view.AutoHorizontalScrollView;
import com.quataren.agencyweibao.view.MyHorizontalScrollView;
import com.quataren.agencyweibao.webservice.UrlComponent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProvincialSortActivity extends ActivityBase implements
        OnClickListener {
    /**
     * tv_day, tv_mouth and tv_year are the three mode tabs. The county_statistics_ start, end and
     * search views form the date controls that only the month and year tabs show; the day tab
     * hides them again, and county_tv_start_date_label is relabelled by each of those two tabs.
     */
    private TextView tv_day, tv_mouth, tv_year, county_tv_start_date_label,
            county_statistics_start_timee, county_statistics_end_time,
            county_statistics_search;
    /**
     * moth_show is made visible only by the month tab; initView and the day and year tabs hide it.
     */
    private LinearLayout titleLayout_auto, moth_show;

    /**
     * mListView shows the daily table through MyAdapter and mListView_auto shows the month and
     * year table through MyAdapter25. onPostExecute shows at most one of them, and hides both when
     * a load returns no rows.
     */
    private ListView mListView;
    private ListView mListView_auto;
    /**
     * The first scroll view wraps the daily table and the second wraps the month and year table;
     * each tab handler makes one visible and the other gone.
     */
    private MyHorizontalScrollView horizontalScrollView;
    private AutoHorizontalScrollView mHorizontalScrollView_auto;
    private TextView choice_date;
    /**
     * choice_lin holds the daily date chooser and county_xuanzeshijie holds the month and year
     * date controls. The day tab shows the first and hides the second, and the month and year tabs
     * do the reverse.
     */
    private LinearLayout choice_lin, county_ll_end_date, county_xuanzeshijie;
    /**
     * These wheel fields always point at the picker most recently built by getDateMonth,
     * getDataPick or getDataPickInt. scrollListener and the set buttons read the wheels through
     * these fields, so they act on whichever picker was built last.
     */
    private WheelView year;
    private WheelView month;
    private WheelView day;
    /**
     * The popup holding the picker that is currently open. Its dismiss listener sets it back to
     * null, and the set and cancel buttons of each picker dismiss it through this field.
     */
    private PopupWindow menuWindow;
    /**
     * The sort arrow of the column that is currently sorted. Its two flags encode the direction:
     * activated means descending and anything else means ascending. doInBackground turns this into
     * "desc" or "asc", and both adapters use it to number their rows.
     */
    private ImageButton publicImageButton;

    /**
     * Header cells of the month and year table. Each layout is paired with one of the ImageButtons
     * declared next, which shows that column's sort state. All of them are bound and wired in
     * initThreeView.
     */
    private LinearLayout ll_city1_auto, ll_pm10_tb_auto, ll_pm25_tb_auto,
            ll_ylts_aqi_auto, zong_lin_auto, ll_city2_auto, ll_so2_tb_auto,
            ll_no2_tb_auto, ll_city3_auto, ll_co_tb_auto, ll_o3_tb_auto,
            zongbl_lin_auto;
    ImageButton ib_city1_auto, ib_pm10_tb_auto, ib_pm25_tb_auto,
            ib_ylts_aqi_auto, zong_dese_auto, ib_city2_auto, ib_so2_auto,
            ib_no2_auto, ib_city3_auto, ib_co_auto, ib_o3_auto,
            zongbl_dese_auto;
    private TextView tv_pm10_title_auto, tv_pm25_title_auto, tv_so2_title_auto,
            tv_no2_title_auto, tv_o3_title_auto;

    /**
     * Header cells of the daily table, paired with the ImageButtons declared next.
     * ll_composite_county is hidden in day mode and shown by the month and year tabs, and
     * ll_ylts_klw is toggled by setTitle.
     */
    private LinearLayout day_city1, day_ll_pm10_tb, day_ll_pm25_tb,
            day_ll_ylts_aqi, ll_ylts_klw, day_ll_city2, day_ll_so2_tb,
            day_ll_no2_tb, day_ll_co_tb, day_ll_o3_tb, ll_composite_county;
    private ImageButton day_ib_city1, day_ib_pm10_tb, day_ib_pm25_tb,
            day_ib_ylts_aqi, ib_ylts_pm, day_ib_city2, day_ib_so2,
            day_ib_no2, day_ib_co, day_ib_o3, county_ylts_composite;

    /**
     * day_tv_aqi_title does more than display text: onClick compares it with "AQI" to choose
     * between the "AQI" and "CNT" sort keys. setTitle switches it between the day wording and the
     * month and year wording.
     */
    private TextView day_tv_pm10_title, day_tv_pm25_title, day_tv_aqi_title,
            day_tv_aqi_desc, tv_pm_title, tv_pm_desc, day_tv_city2, day_tv_city1,
            day_tv_so2_title, day_tv_no2_title, day_tv_co_title,
            day_tv_o3_title;

    /**
     * Holds only the most recently started task. Each refresh replaces it with a new instance and
     * nothing here cancels the earlier one.
     */
    private GetMonitoringAqiTask getMonitoringAqiTask;
    /**
     * The loading dialog. onCreate builds it before the first task starts, onPreExecute shows it,
     * and onPostExecute dismisses it.
     */
    private Dialog dialog;
    /**
     * In this code tv_year sets 2, tv_mouth sets 5 for month mode, and doInBackground also has a
     * branch for 9. Both adapters and the touch handler branch on the same values.
     */
    private int isliebiao = 1;//1为按天，2为按年月
    /**
     * Background drawables for the left, center and right mode tabs, in an idle form and a pressed
     * form. Each tab handler gives the tapped tab its pressed drawable and gives the other two
     * tabs their idle drawables.
     */
    private int leftPressDefault = R.drawable.left_default, leftPress = R.drawable.left_press,
            centerPressDefault = R.drawable.menu_center_default, centerPress = R.drawable.menu_center_press,
            rightPressDefault = R.drawable.right_default, rightPress = R.drawable.right_press;
    /**
     * order is the sort key sent to the server, and it is empty for every city-name column.
     * dateRibao is the daily query date, dateStarr is the start of the year range, dateMonth is
     * the month for month queries, and dateEnd is the end of the range. date holds yesterday as
     * yyyy-MM-dd and is used to seed the pickers.
     */
    private String order, url, dateStar = "", dateStarr = "", dateEnd = "", dateMonth = "",
            date = "", dateRibao = "";
    private String sort;
    private SimpleDateFormat sdf;
    /**
     * Both adapters are rebuilt in every onPostExecute from the same list of rows.
     */
    private MyAdapter myAdapter;
    private MyAdapter25 myAdapter25;
    /**
     * Screen metrics, filled once in initView. The daily table sizes its columns from widthPixels;
     * for example, a fifth of 1080 px is 216 px.
     */
    private DisplayMetrics dm;
    /**
     * Each tab handler sets this flag. The next onPostExecute calls horizontalScrollView.scroll()
     * once and clears it, so later column sorts do not repeat that call.
     */
    private boolean isQiehuan = false;
    private int month_year = 0;//30为月份，365为年
    /**
     * MyAdapter.bindData resets listIndex. MyAdapter25.bindData resets provinceAverageRow, and
     * MyAdapter25.getView then stores the position of the "省平均" row in it.
     */
    int listIndex = 0;
    int provinceAverageRow = 0;
    int num25Spj = 0;

    /**
     * Receives the date strings that the pickers' set buttons post, keyed by the ValueCode
     * constants. The no-argument constructor binds it to the thread that creates the activity, so
     * the label updates and task starts in this method run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A daily date updates the chooser label and reloads the table immediately.
                case StartTimeValueCode://每天
                    dateRibao = (String) msg.obj;
                    choice_date.setText(dateRibao);
                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");
                    break;
                // A range end only updates its label. The year query waits for the search button,
                // which checks that the range is in order before reloading.
                case EndTimeValueCode://日期
                    dateEnd = (String) msg.obj;
                    county_statistics_end_time.setText(dateEnd);
                    break;
                // CenterTimeValueCode carries a year-mode start date. Like the end date, it only
                // updates the label and waits for the search button.
                case CenterTimeValueCode:
                    dateStarr = (String) msg.obj;
                    county_statistics_start_timee.setText(dateStarr);
                    break;
                // A picked month becomes both dateStarr and dateMonth. doInBackground sends
                // dateMonth as the months argument in mode 5, and the table then reloads.
                case MonthTimeValueCode:
                    dateStarr = (String) msg.obj;
                    dateMonth = dateStarr;
                    county_statistics_start_timee.setText(dateMonth);
                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provincial_city);
        // The dialog must exist before initDate runs, because the task's onPreExecute shows it.
        // initView calls initCalendar, which fills the date fields that the pickers and queries
        // read. initThreeView binds the month and year headers that setTitle(false) writes to
        // later.
        dialog = CommonUtil.getCustomeDialog(this, R.style.load_dialog, R.layout.custom_progress_dialog);
        dialog.setCanceledOnTouchOutside(true);
        initView();
        initThreeView();
        initDate();
        setTitle(true);
    }

    /**
     * Binds the daily table's headers and the shared date controls, hides the controls used only
     * in month and year mode, and wires every header and tab to onClick. It then makes the first
     * city column the active ascending sort and sizes the daily header columns to a fifth of the
     * screen width.
     */
    private void initView() {

        tv_day = findViewById(R.id.tv_day);
        tv_mouth = findViewById(R.id.tv_mouth);
        tv_year = findViewById(R.id.tv_year);
        county_tv_start_date_label = (TextView) findViewById(R.id.county_tv_start_date_label);
        county_statistics_start_timee = (TextView) findViewById(R.id.county_statistics_start_timee);
        county_statistics_end_time = (TextView) findViewById(R.id.county_statistics_end_time);
        county_statistics_search = (TextView) findViewById(R.id.county_statistics_search);
        day_tv_city1 = (TextView) findViewById(R.id.day_tv_city1);
        day_tv_city2 = (TextView) findViewById(R.id.day_tv_city2);
        county_ll_end_date = (LinearLayout) findViewById(R.id.county_ll_end_date);

        mListView = findViewById(R.id.mListView);
        horizontalScrollView = findViewById(R.id.mHorizontalScrollView);
        choice_lin = findViewById(R.id.choice_lin);
        choice_date = findViewById(R.id.choice_date);
        county_xuanzeshijie = (LinearLayout) findViewById(R.id.county_xuanzeshijie);
        // Day mode is the starting state: the daily date chooser is visible and the month-only row
        // is hidden.
        choice_lin.setVisibility(View.VISIBLE);
        moth_show = (LinearLayout) findViewById(R.id.moth_show);
        moth_show.setVisibility(View.GONE);

        day_city1 = (LinearLayout) findViewById(R.id.day_city1);
        day_ll_pm10_tb = (LinearLayout) findViewById(R.id.day_ll_pm10_tb);
        day_ll_pm25_tb = (LinearLayout) findViewById(R.id.day_ll_pm25_tb);
        day_ll_ylts_aqi = (LinearLayout) findViewById(R.id.day_ll_ylts_aqi);
        ll_ylts_klw = (LinearLayout) findViewById(R.id.ll_ylts_klw);
        day_ll_city2 = (LinearLayout) findViewById(R.id.day_ll_city2);
        day_ll_so2_tb = (LinearLayout) findViewById(R.id.day_ll_so2_tb);
        day_ll_no2_tb = (LinearLayout) findViewById(R.id.day_ll_no2_tb);
        day_ll_co_tb = (LinearLayout) findViewById(R.id.day_ll_co_tb);
        day_ll_o3_tb = (LinearLayout) findViewById(R.id.day_ll_o3_tb);
        ll_composite_county = (LinearLayout) findViewById(R.id.ll_composite_county);

        day_ib_city1 = (ImageButton) findViewById(R.id.day_ib_city1);
        day_ib_pm10_tb = (ImageButton) findViewById(R.id.day_ib_pm10_tb);
        day_ib_pm25_tb = (ImageButton) findViewById(R.id.day_ib_pm25_tb);
        day_ib_ylts_aqi = (ImageButton) findViewById(R.id.day_ib_ylts_aqi);
        ib_ylts_pm = (ImageButton) findViewById(R.id.ib_ylts_pm);
        day_ib_city2 = (ImageButton) findViewById(R.id.day_ib_city2);
        day_ib_so2 = (ImageButton) findViewById(R.id.day_ib_so2);
        day_ib_no2 = (ImageButton) findViewById(R.id.day_ib_no2);
        day_ib_co = (ImageButton) findViewById(R.id.day_ib_co);
        day_ib_o3 = (ImageButton) findViewById(R.id.day_ib_o3);
        county_ylts_composite = (ImageButton) findViewById(R.id.county_ylts_composite);

        day_tv_pm10_title = (TextView) findViewById(R.id.day_tv_pm10_title);
        day_tv_pm25_title = (TextView) findViewById(R.id.day_tv_pm25_title);
        day_tv_aqi_title = (TextView) findViewById(R.id.day_tv_aqi_title);
        day_tv_aqi_desc = (TextView) findViewById(R.id.day_tv_aqi_desc);

        tv_pm_title = (TextView) findViewById(R.id.tv_pm_title);
        tv_pm_desc = (TextView) findViewById(R.id.tv_pm_desc);
        day_tv_city2 = (TextView) findViewById(R.id.day_tv_city2);
        day_tv_city1 = (TextView) findViewById(R.id.day_tv_city1);
        day_tv_so2_title = (TextView) findViewById(R.id.day_tv_so2_title);
        day_tv_no2_title = (TextView) findViewById(R.id.day_tv_no2_title);
        day_tv_co_title = (TextView) findViewById(R.id.day_tv_co_title);
        day_tv_o3_title = (TextView) findViewById(R.id.day_tv_o3_title);

        // 设置显示或隐藏
        county_statistics_start_timee.setVisibility(View.GONE);
        // The range end, its container, the search button, the month and year date area and the
        // composite header all stay hidden until the month or year tab shows them.
        county_statistics_end_time.setVisibility(View.GONE);
        county_ll_end_date.setVisibility(View.GONE);
        county_statistics_search.setVisibility(View.GONE);
        county_xuanzeshijie.setVisibility(View.GONE);
        ll_composite_county.setVisibility(View.GONE);

        // 设置监听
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
        ll_composite_county.setOnClickListener(this);
        tv_day.setOnClickListener(this);
        tv_mouth.setOnClickListener(this);
        tv_year.setOnClickListener(this);
        county_statistics_start_timee.setOnClickListener(this);
        county_statistics_end_time.setOnClickListener(this);
        county_statistics_search.setOnClickListener(this);
        choice_date.setOnClickListener(this);
        // 初始化变量
        publicImageButton = day_ib_city1;//当前排序按钮
        // publicImageButton and day_ib_city1 are the same button here. Clearing both flags and
        // then selecting it leaves it selected but not activated, which doInBackground reads as
        // "asc", with an empty order.
        publicImageButton.setSelected(false);
        publicImageButton.setActivated(false);
        day_ib_city1.setSelected(true);
        order = "";
        // The screen size is read once here. dm is reused by MyAdapter's column widths and by
        // refreshHead.
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each daily header column gets a fifth of the screen width; on a 1080 px screen, 1080 * 1
        // / 5 = 216 px. The multiplication runs before the division, so nothing is truncated
        // early.
        LayoutParams Layouparame = day_tv_city1.getLayoutParams();
        Layouparame.width = dm.widthPixels * 1 / 5;
        day_tv_city1.setLayoutParams(Layouparame);
        LayoutParams Layouparame2 = day_tv_city2.getLayoutParams();
        Layouparame2.width = dm.widthPixels * 1 / 5;
        day_tv_city2.setLayoutParams(Layouparame2);
        // The cast to LinearLayout.LayoutParams requires this header's parent to be a
        // LinearLayout; any other parent makes the cast throw.
        LinearLayout.LayoutParams Layouparame3 =
                (LinearLayout.LayoutParams) day_ll_no2_tb.getLayoutParams();
        Layouparame3.width = dm.widthPixels * 1 / 5;
        day_ll_no2_tb.setLayoutParams(Layouparame3);
        LinearLayout.LayoutParams Layouparame4 =
                (LinearLayout.LayoutParams) day_ll_so2_tb.getLayoutParams();
        Layouparame4.width = dm.widthPixels * 1 / 5;
        day_ll_so2_tb.setLayoutParams(Layouparame4);
        LinearLayout.LayoutParams Layouparame5 =
                (LinearLayout.LayoutParams) day_ll_co_tb.getLayoutParams();
        Layouparame5.width = dm.widthPixels * 1 / 5;
        day_ll_co_tb.setLayoutParams(Layouparame5);
        LinearLayout.LayoutParams Layouparame6 =
                (LinearLayout.LayoutParams) day_ll_o3_tb.getLayoutParams();
        Layouparame6.width = dm.widthPixels * 1 / 5;
        day_ll_o3_tb.setLayoutParams(Layouparame6);
        LinearLayout.LayoutParams Layouparame7 =
                (LinearLayout.LayoutParams) day_ll_pm25_tb.getLayoutParams();
        Layouparame7.width = dm.widthPixels * 1 / 5;
        day_ll_pm25_tb.setLayoutParams(Layouparame7);
        LinearLayout.LayoutParams Layouparame8 =
                (LinearLayout.LayoutParams) day_ll_pm10_tb.getLayoutParams();
        Layouparame8.width = dm.widthPixels * 1 / 5;
        day_ll_pm10_tb.setLayoutParams(Layouparame8);
        LinearLayout.LayoutParams Layouparame9 =
                (LinearLayout.LayoutParams) day_ll_ylts_aqi.getLayoutParams();
        Layouparame9.width = dm.widthPixels * 1 / 5;
        day_ll_ylts_aqi.setLayoutParams(Layouparame9);
        LinearLayout.LayoutParams Layouparame10 = (LinearLayout.LayoutParams) ll_ylts_klw.getLayoutParams();
        Layouparame10.width = dm.widthPixels * 1 / 5;
        ll_ylts_klw.setLayoutParams(Layouparame10);

        // Fills date, dateMonth, dateEnd and both range labels before any picker or query reads
        // them. month_year is still 0 at this point, so dateStarr keeps its empty initial value.
        initCalendar(county_statistics_start_timee, county_statistics_end_time);
    }

    /**
     * Binds the headers of the month and year table, wires them to onClick, and sizes each of the
     * twelve header columns to a quarter of the screen width. On a 1080 px screen that is 270 px
     * per column, so the headers together span three screen widths.
     */
    private void initThreeView() {
        tv_pm10_title_auto = (TextView) findViewById(R.id.tv_pm10_title_auto);
        tv_pm25_title_auto = (TextView) findViewById(R.id.tv_pm25_title_auto);
        tv_so2_title_auto = (TextView) findViewById(R.id.tv_so2_title_auto);
        tv_no2_title_auto = (TextView) findViewById(R.id.tv_no2_title_auto);
        tv_o3_title_auto = (TextView) findViewById(R.id.tv_o3_title_auto);

        mHorizontalScrollView_auto = (AutoHorizontalScrollView) findViewById(R.id.mHorizontalScrollView_auto);
        titleLayout_auto = (LinearLayout) findViewById(R.id.titleLayout_auto);

        ll_city1_auto = (LinearLayout) findViewById(R.id.ll_city1_auto);
        ll_pm10_tb_auto = (LinearLayout) findViewById(R.id.ll_pm10_tb_auto);
        ll_pm25_tb_auto = (LinearLayout) findViewById(R.id.ll_pm25_tb_auto);
        ll_ylts_aqi_auto = (LinearLayout) findViewById(R.id.ll_ylts_aqi_auto);
        zong_lin_auto = (LinearLayout) findViewById(R.id.zong_lin_auto);
        ll_city2_auto = (LinearLayout) findViewById(R.id.ll_city2_auto);
        ll_so2_tb_auto = (LinearLayout) findViewById(R.id.ll_so2_tb_auto);
        ll_no2_tb_auto = (LinearLayout) findViewById(R.id.ll_no2_tb_auto);
        ll_city3_auto = (LinearLayout) findViewById(R.id.ll_city3_auto);
        ll_co_tb_auto = (LinearLayout) findViewById(R.id.ll_co_tb_auto);
        ll_o3_tb_auto = (LinearLayout) findViewById(R.id.ll_o3_tb_auto);
        zongbl_lin_auto = (LinearLayout) findViewById(R.id.zongbl_lin_auto);

        mListView_auto = (ListView) findViewById(R.id.mListView_auto);

        ib_city1_auto = (ImageButton) findViewById(R.id.ib_city1_auto);
        ib_pm10_tb_auto = (ImageButton) findViewById(R.id.ib_pm10_tb_auto);
        ib_pm25_tb_auto = (ImageButton) findViewById(R.id.ib_pm25_tb_auto);
        ib_ylts_aqi_auto = (ImageButton) findViewById(R.id.ib_ylts_aqi_auto);
        ib_city2_auto = (ImageButton) findViewById(R.id.ib_city2_auto);
        ib_so2_auto = (ImageButton) findViewById(R.id.ib_so2_auto);
        ib_no2_auto = (ImageButton) findViewById(R.id.ib_no2_auto);
        zong_dese_auto = (ImageButton) findViewById(R.id.zong_dese_auto);
        ib_city3_auto = (ImageButton) findViewById(R.id.ib_city3_auto);
        ib_co_auto = (ImageButton) findViewById(R.id.ib_co_auto);
        ib_o3_auto = (ImageButton) findViewById(R.id.ib_o3_auto);
        zongbl_dese_auto = (ImageButton) findViewById(R.id.zongbl_dese_auto);

        ll_city1_auto.setOnClickListener(this);
        ll_pm10_tb_auto.setOnClickListener(this);
        ll_pm25_tb_auto.setOnClickListener(this);
        ll_ylts_aqi_auto.setOnClickListener(this);
        zong_lin_auto.setOnClickListener(this);
        ll_city2_auto.setOnClickListener(this);
        ll_so2_tb_auto.setOnClickListener(this);
        ll_no2_tb_auto.setOnClickListener(this);
        ll_city3_auto.setOnClickListener(this);
        ll_co_tb_auto.setOnClickListener(this);
        ll_o3_tb_auto.setOnClickListener(this);
        zongbl_lin_auto.setOnClickListener(this);

        // These casts also require each header's parent to be a LinearLayout. The width is read
        // from the display again for every column, and the same value is used for all of them.
        LinearLayout.LayoutParams Layouparame =
                (LinearLayout.LayoutParams) ll_city1_auto.getLayoutParams();
        Layouparame.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        ll_city1_auto.setLayoutParams(Layouparame);
        LinearLayout.LayoutParams Layouparame2 =
                (LinearLayout.LayoutParams) ll_pm10_tb_auto.getLayoutParams();
        Layouparame2.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        ll_pm10_tb_auto.setLayoutParams(Layouparame2);
        LinearLayout.LayoutParams Layouparame3 =
                (LinearLayout.LayoutParams) ll_pm25_tb_auto.getLayoutParams();
        Layouparame3.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        ll_pm25_tb_auto.setLayoutParams(Layouparame3);
        LinearLayout.LayoutParams Layouparame4 =
                (LinearLayout.LayoutParams) ll_ylts_aqi_auto.getLayoutParams();
        Layouparame4.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        ll_ylts_aqi_auto.setLayoutParams(Layouparame4);
        LinearLayout.LayoutParams Layouparame5 =
                (LinearLayout.LayoutParams) zong_lin_auto.getLayoutParams();
        Layouparame5.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        zong_lin_auto.setLayoutParams(Layouparame5);
        LinearLayout.LayoutParams Layouparame6 =
                (LinearLayout.LayoutParams) ll_city2_auto.getLayoutParams();
        Layouparame6.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        ll_city2_auto.setLayoutParams(Layouparame6);
        LinearLayout.LayoutParams Layouparame7 =
                (LinearLayout.LayoutParams) ll_so2_tb_auto.getLayoutParams();
        Layouparame7.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        ll_so2_tb_auto.setLayoutParams(Layouparame7);
        LinearLayout.LayoutParams Layouparame8 =
                (LinearLayout.LayoutParams) ll_no2_tb_auto.getLayoutParams();
        Layouparame8.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        ll_no2_tb_auto.setLayoutParams(Layouparame8);
        LinearLayout.LayoutParams Layouparame9 =
                (LinearLayout.LayoutParams) ll_city3_auto.getLayoutParams();
        Layouparame9.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        ll_city3_auto.setLayoutParams(Layouparame9);
        LinearLayout.LayoutParams Layouparame10 =
                (LinearLayout.LayoutParams) ll_co_tb_auto.getLayoutParams();
        Layouparame10.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        ll_co_tb_auto.setLayoutParams(Layouparame10);
        LinearLayout.LayoutParams Layouparame11 =
                (LinearLayout.LayoutParams) ll_o3_tb_auto.getLayoutParams();
        Layouparame11.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        ll_o3_tb_auto.setLayoutParams(Layouparame11);
        LinearLayout.LayoutParams Layouparame12 =
                (LinearLayout.LayoutParams) zongbl_lin_auto.getLayoutParams();
        Layouparame12.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        zongbl_lin_auto.setLayoutParams(Layouparame12);
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        getMonitoringAqiTask = new GetMonitoringAqiTask();
        getMonitoringAqiTask.execute("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // How repeated taps behave: the first tap on a new column leaves it selected only,
            // which means ascending. A second tap makes it activated only, which means descending.
            // A third tap returns it to selected only.
            case R.id.day_city1:
                if (publicImageButton == day_ib_city1) {
                    if (day_ib_city1.isSelected()) {
                        day_ib_city1.setSelected(false);
                        day_ib_city1.setActivated(true);
                    } else {
                        day_ib_city1.setSelected(true);
                        day_ib_city1.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    day_ib_city1.setSelected(true);
                }
                publicImageButton = day_ib_city1;
                // The city-name columns send an empty order, so the request carries only the
                // direction taken from the arrow.
                order = "";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            case R.id.day_ll_pm10_tb:
                if (publicImageButton == day_ib_pm10_tb) {
                    if (day_ib_pm10_tb.isSelected()) {
                        day_ib_pm10_tb.setSelected(false);
                        day_ib_pm10_tb.setActivated(true);
                    } else {
                        day_ib_pm10_tb.setSelected(true);
                        day_ib_pm10_tb.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    day_ib_pm10_tb.setSelected(true);
                }
                publicImageButton = day_ib_pm10_tb;
                // Tapping PM10 again only changes the direction flag; the key stays "PM10", and
                // the same holds for every other column.
                order = "PM10";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            case R.id.day_ll_pm25_tb:
                if (publicImageButton == day_ib_pm25_tb) {
                    if (day_ib_pm25_tb.isSelected()) {
                        day_ib_pm25_tb.setSelected(false);
                        day_ib_pm25_tb.setActivated(true);
                    } else {
                        day_ib_pm25_tb.setSelected(true);
                        day_ib_pm25_tb.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    day_ib_pm25_tb.setSelected(true);
                }
                publicImageButton = day_ib_pm25_tb;
                // The daily PM2.5 key is "PM25", the same key the PM2.5 header of the month and
                // year table sends.
                order = "PM25";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            case R.id.day_ll_ylts_aqi:
                if (publicImageButton == day_ib_ylts_aqi) {
                    if (day_ib_ylts_aqi.isSelected()) {
                        day_ib_ylts_aqi.setSelected(false);
                        day_ib_ylts_aqi.setActivated(true);
                    } else {
                        day_ib_ylts_aqi.setSelected(true);
                        day_ib_ylts_aqi.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    day_ib_ylts_aqi.setSelected(true);
                }
                publicImageButton = day_ib_ylts_aqi;
                // This key follows the header's title text. setTitle(true) writes "AQI", which
                // gives the order "AQI". Any other title, such as the one setTitle(false) writes,
                // gives "CNT".
                if (day_tv_aqi_title.getText().toString().equals("AQI")) {
                    order = "AQI";
                } else {
                    order = "CNT";
                }
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            case R.id.day_ll_city2:
                if (publicImageButton == day_ib_city2) {
                    if (day_ib_city2.isSelected()) {
                        day_ib_city2.setSelected(false);
                        day_ib_city2.setActivated(true);
                    } else {
                        day_ib_city2.setSelected(true);
                        day_ib_city2.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    day_ib_city2.setSelected(true);
                }
                publicImageButton = day_ib_city2;
                // The second city column behaves like the first. It sends an empty order and
                // differs only in which arrow shows the direction.
                order = "";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            case R.id.day_ll_so2_tb:
                if (publicImageButton == day_ib_so2) {
                    if (day_ib_so2.isSelected()) {
                        day_ib_so2.setSelected(false);
                        day_ib_so2.setActivated(true);
                    } else {
                        day_ib_so2.setSelected(true);
                        day_ib_so2.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    day_ib_so2.setSelected(true);
                }
                publicImageButton = day_ib_so2;
                // The SO2, NO2 and CO headers send their own names as keys, in every mode.
                order = "SO2";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            case R.id.day_ll_no2_tb:
                if (publicImageButton == day_ib_no2) {
                    if (day_ib_no2.isSelected()) {
                        day_ib_no2.setSelected(false);
                        day_ib_no2.setActivated(true);
                    } else {
                        day_ib_no2.setSelected(true);
                        day_ib_no2.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    day_ib_no2.setSelected(true);
                }
                publicImageButton = day_ib_no2;
                order = "NO2";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            case R.id.day_ll_co_tb:
                if (publicImageButton == day_ib_co) {
                    if (day_ib_co.isSelected()) {
                        day_ib_co.setSelected(false);
                        day_ib_co.setActivated(true);
                    } else {
                        day_ib_co.setSelected(true);
                        day_ib_co.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    day_ib_co.setSelected(true);
                }
                publicImageButton = day_ib_co;
                order = "CO";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            case R.id.day_ll_o3_tb:
                if (publicImageButton == day_ib_o3) {
                    if (day_ib_o3.isSelected()) {
                        day_ib_o3.setSelected(false);
                        day_ib_o3.setActivated(true);
                    } else {
                        day_ib_o3.setSelected(true);
                        day_ib_o3.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    day_ib_o3.setSelected(true);
                }
                publicImageButton = day_ib_o3;
                // The daily O3 header sends "O3" when isliebiao is 1 and "O38H" in any other mode.
                if (isliebiao == 1) {
                    order = "O3";
                } else {
                    order = "O38H";
                }
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;


            // Switching to day mode brings the daily table back, returns the sort to the first
            // city column ascending, and sets isQiehuan so that the next onPostExecute calls
            // horizontalScrollView.scroll().
            case R.id.tv_day:
                horizontalScrollView.setVisibility(View.VISIBLE);
                mHorizontalScrollView_auto.setVisibility(View.GONE);
                publicImageButton.setSelected(false);
                publicImageButton.setActivated(false);
                day_ib_city1.setSelected(true);
                publicImageButton = day_ib_city1;
                order = "";
                isQiehuan = true;
                tv_day.setBackgroundResource(leftPress);
                tv_mouth.setBackgroundResource(centerPressDefault);
                tv_year.setBackgroundResource(rightPressDefault);

                // cslPress holds title_default_color and goes to the tapped tab. csl holds
                // title_press_color and goes to the other two tabs. The month and year cases below
                // follow the same split.
                ColorStateList csl = getResources().getColorStateList(
                        R.color.title_press_color);
                ColorStateList cslPress = getResources().getColorStateList(
                        R.color.title_default_color);
                tv_day.setTextColor(cslPress);
                tv_mouth.setTextColor(csl);
                tv_year.setTextColor(csl);
                county_statistics_end_time.setVisibility(View.GONE);
                county_ll_end_date.setVisibility(View.GONE);
                county_statistics_search.setVisibility(View.GONE);
                moth_show.setVisibility(View.GONE);
                ll_composite_county.setVisibility(View.GONE);
                // isliebiao is set before the task starts because doInBackground picks its URL and
                // dates from it. month_year keeps whatever the previous tab set, so initCalendar
                // still rewrites dateStarr for that mode; day queries never read dateStarr.
                isliebiao = 1;
                setTitle(true);
                // Resets date to yesterday, so the daily picker opens on yesterday. dateRibao is
                // left alone, so the reload keeps the day that was last picked.
                initCalendar(county_statistics_start_timee,
                        county_statistics_end_time);
                choice_lin.setVisibility(View.VISIBLE);
                county_xuanzeshijie.setVisibility(View.GONE);
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;

            // Month mode switches to the month and year table and shows only the start field,
            // relabelled for a month. It sets isliebiao to 5 and month_year to 30 and queries
            // dateMonth.
            case R.id.tv_mouth:
                horizontalScrollView.setVisibility(View.GONE);
                mHorizontalScrollView_auto.setVisibility(View.VISIBLE);
                publicImageButton.setActivated(false);
                publicImageButton.setSelected(false);
                ib_city1_auto.setSelected(true);
                publicImageButton = ib_city1_auto;
                order = "";
                isQiehuan = true;
                tv_day.setBackgroundResource(leftPressDefault);
                tv_mouth.setBackgroundResource(centerPress);
                tv_year.setBackgroundResource(rightPressDefault);

                ColorStateList csl2 = getResources().getColorStateList(
                        R.color.title_press_color);
                ColorStateList cslPress2 = getResources().getColorStateList(
                        R.color.title_default_color);

                tv_day.setTextColor(csl2);
                tv_mouth.setTextColor(cslPress2);
                tv_year.setTextColor(csl2);
                county_xuanzeshijie.setVisibility(View.VISIBLE);
                choice_lin.setVisibility(View.GONE);
                county_statistics_start_timee.setVisibility(View.VISIBLE);
                county_statistics_end_time.setVisibility(View.GONE);
                county_ll_end_date.setVisibility(View.GONE);
                county_statistics_search.setVisibility(View.GONE);
                ll_composite_county.setVisibility(View.VISIBLE);
                moth_show.setVisibility(View.VISIBLE);
                // With isliebiao at 5, a tap on the start field opens the month-only picker from
                // getDateMonth.
                isliebiao = 5;
                month_year = 30;
                county_tv_start_date_label.setText("选择月份 :");
                // With month_year at 30, initCalendar writes the current year plus "-01" to the
                // start field, and the setText that follows replaces it with dateMonth.
                // initCalendar also recomputes dateMonth, so a month picked earlier is replaced by
                // the default month every time this tab is tapped.
                initCalendar(county_statistics_start_timee,
                        county_statistics_end_time);
                setTitle(false);
                county_statistics_start_timee.setText(dateMonth);
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;

            // Year mode shows the full start and end range and the search button. It sets
            // isliebiao to 2 and month_year to 365, and queries from dateStarr to dateEnd.
            case R.id.tv_year:
                horizontalScrollView.setVisibility(View.GONE);
                mHorizontalScrollView_auto.setVisibility(View.VISIBLE);
                publicImageButton.setSelected(false);
                publicImageButton.setActivated(false);
                ib_city1_auto.setSelected(true);
                publicImageButton = ib_city1_auto;
                order = "";
                isQiehuan = true;
                tv_day.setBackgroundResource(leftPressDefault);
                tv_mouth.setBackgroundResource(centerPressDefault);
                tv_year.setBackgroundResource(rightPress);

                ColorStateList csl3 = getResources().getColorStateList(
                        R.color.title_press_color);
                ColorStateList cslPress3 = getResources().getColorStateList(
                        R.color.title_default_color);

                tv_day.setTextColor(csl3);
                tv_mouth.setTextColor(csl3);
                tv_year.setTextColor(cslPress3);
                county_xuanzeshijie.setVisibility(View.VISIBLE);
                choice_lin.setVisibility(View.GONE);
                moth_show.setVisibility(View.GONE);
                county_statistics_start_timee.setVisibility(View.VISIBLE);
                county_statistics_end_time.setVisibility(View.VISIBLE);
                county_ll_end_date.setVisibility(View.VISIBLE);
                county_statistics_search.setVisibility(View.VISIBLE);
                ll_composite_county.setVisibility(View.VISIBLE);
                isliebiao = 2;
                // With month_year at 365, initCalendar sets dateStarr to January 1 of this year
                // and dateEnd to yesterday. On 2024-03-15, for example, the range is 2024-01-01 to
                // 2024-03-14.
                month_year = 365;
                county_tv_start_date_label.setText("开始日期 :");
                setTitle(false);
                initCalendar(county_statistics_start_timee,
                        county_statistics_end_time);
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;

            // Reloads only when the start is not after the end. checkTime compares the two label
            // texts as strings; otherwise a toast asks the user to pick again.
            case R.id.county_statistics_search:
                if (checkTime(county_statistics_start_timee.getText().toString(),
                        county_statistics_end_time.getText().toString())) {
                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");

                } else {
                    ToastUtil.showShort(this, "时间选择有误，请重新选择");
                }
                break;

            // The start field opens the picker that matches the mode. Year mode posts
            // CenterTimeValueCode, month mode uses the month-only picker, and day mode posts
            // StartTimeValueCode. Any other mode writes the picked date straight into the field
            // through getDataPick, without a reload.
            case R.id.county_statistics_start_timee:
                if (isliebiao == 2) {
                    showPopwindow(getDataPickInt(CenterTimeValueCode));
                } else if (isliebiao == 5) {
                    showPopwindow(getDateMonth(MonthTimeValueCode));
                } else if (isliebiao == 1) {
                    showPopwindow(getDataPickInt(StartTimeValueCode));
                } else {
                    showPopwindow(getDataPick(county_statistics_start_timee));
                }
                break;

            // The end field always posts EndTimeValueCode, and the handler case for that code only
            // updates the label.
            case R.id.county_statistics_end_time:
                showPopwindow(getDataPickInt(EndTimeValueCode));
                break;

            // zong_lin_auto and ll_composite_county both send "zong", but each has its own arrow.
            // A tap on one resets the other like any other column change.
            case R.id.zong_lin_auto:
                if (publicImageButton == zong_dese_auto) {
                    if (zong_dese_auto.isSelected()) {
                        zong_dese_auto.setSelected(false);
                        zong_dese_auto.setActivated(true);
                    } else {
                        zong_dese_auto.setSelected(true);
                        zong_dese_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    zong_dese_auto.setSelected(true);
                }
                publicImageButton = zong_dese_auto;
                order = "zong";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;

            case R.id.ll_city1_auto:
                // All three city columns of the month and year table send an empty order, just
                // like the daily city columns.
                if (publicImageButton == ib_city1_auto) {
                    if (ib_city1_auto.isSelected()) {
                        ib_city1_auto.setSelected(false);
                        ib_city1_auto.setActivated(true);
                    } else {
                        ib_city1_auto.setSelected(true);
                        ib_city1_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    ib_city1_auto.setSelected(true);
                }
                publicImageButton = ib_city1_auto;
                order = "";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;

            case R.id.ll_pm10_tb_auto:
                if (publicImageButton == ib_pm10_tb_auto) {
                    if (ib_pm10_tb_auto.isSelected()) {
                        ib_pm10_tb_auto.setSelected(false);
                        ib_pm10_tb_auto.setActivated(true);
                    } else {
                        ib_pm10_tb_auto.setSelected(true);
                        ib_pm10_tb_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    ib_pm10_tb_auto.setSelected(true);
                }
                publicImageButton = ib_pm10_tb_auto;
                order = "PM10";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;

            case R.id.ll_pm25_tb_auto:
                if (publicImageButton == ib_pm25_tb_auto) {
                    if (ib_pm25_tb_auto.isSelected()) {
                        ib_pm25_tb_auto.setSelected(false);
                        ib_pm25_tb_auto.setActivated(true);
                    } else {
                        ib_pm25_tb_auto.setSelected(true);
                        ib_pm25_tb_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    ib_pm25_tb_auto.setSelected(true);
                }
                publicImageButton = ib_pm25_tb_auto;
                // The PM10 and PM2.5 headers of the month and year table send the same keys as the
                // daily ones; only the arrow buttons differ.
                order = "PM25";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;

            case R.id.ll_ylts_aqi_auto:
                if (publicImageButton == ib_ylts_aqi_auto) {
                    if (ib_ylts_aqi_auto.isSelected()) {
                        ib_ylts_aqi_auto.setSelected(false);
                        ib_ylts_aqi_auto.setActivated(true);
                    } else {
                        ib_ylts_aqi_auto.setSelected(true);
                        ib_ylts_aqi_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    ib_ylts_aqi_auto.setSelected(true);
                }
                publicImageButton = ib_ylts_aqi_auto;
                // This header reads the daily AQI title. Once tv_mouth or tv_year has run
                // setTitle(false), that title is no longer "AQI", so in month and year mode this
                // header sends "CNT".
                if (day_tv_aqi_title.getText().toString().equals("AQI")) {
                    order = "AQI";
                } else {
                    order = "CNT";
                }
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;

            case R.id.ll_city2_auto:
                if (publicImageButton == ib_city2_auto) {
                    if (ib_city2_auto.isSelected()) {
                        ib_city2_auto.setSelected(false);
                        ib_city2_auto.setActivated(true);
                    } else {
                        ib_city2_auto.setSelected(true);
                        ib_city2_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    ib_city2_auto.setSelected(true);
                }
                publicImageButton = ib_city2_auto;
                order = "";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;

            case R.id.ll_so2_tb_auto:
                if (publicImageButton == ib_so2_auto) {
                    if (ib_so2_auto.isSelected()) {
                        ib_so2_auto.setSelected(false);
                        ib_so2_auto.setActivated(true);
                    } else {
                        ib_so2_auto.setSelected(true);
                        ib_so2_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    ib_so2_auto.setSelected(true);
                }
                publicImageButton = ib_so2_auto;
                order = "SO2";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;

            case R.id.ll_no2_tb_auto:
                if (publicImageButton == ib_no2_auto) {
                    if (ib_no2_auto.isSelected()) {
                        ib_no2_auto.setSelected(false);
                        ib_no2_auto.setActivated(true);
                    } else {
                        ib_no2_auto.setSelected(true);
                        ib_no2_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    ib_no2_auto.setSelected(true);
                }
                publicImageButton = ib_no2_auto;
                order = "NO2";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;

            case R.id.ll_city3_auto:
                if (publicImageButton == ib_city3_auto) {
                    if (ib_city3_auto.isSelected()) {
                        ib_city3_auto.setSelected(false);
                        ib_city3_auto.setActivated(true);
                    } else {
                        ib_city3_auto.setSelected(true);
                        ib_city3_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    ib_city3_auto.setSelected(true);
                }
                publicImageButton = ib_city3_auto;
                // The third city column also sends an empty order.
                order = "";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            case R.id.ll_co_tb_auto:
                if (publicImageButton == ib_co_auto) {
                    if (ib_co_auto.isSelected()) {
                        ib_co_auto.setSelected(false);
                        ib_co_auto.setActivated(true);
                    } else {
                        ib_co_auto.setSelected(true);
                        ib_co_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    ib_co_auto.setSelected(true);
                }
                publicImageButton = ib_co_auto;
                order = "CO";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;

            case R.id.ll_o3_tb_auto:
                if (publicImageButton == ib_o3_auto) {
                    if (ib_o3_auto.isSelected()) {
                        ib_o3_auto.setSelected(false);
                        ib_o3_auto.setActivated(true);
                    } else {
                        ib_o3_auto.setSelected(true);
                        ib_o3_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    ib_o3_auto.setSelected(true);
                }
                publicImageButton = ib_o3_auto;
                // Sorting the month and year table by O3 always sends the "O38H" key.
                order = "O38H";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;

            case R.id.zongbl_lin_auto:
                if (publicImageButton == zongbl_dese_auto) {
                    if (zongbl_dese_auto.isSelected()) {
                        zongbl_dese_auto.setSelected(false);
                        zongbl_dese_auto.setActivated(true);
                    } else {
                        zongbl_dese_auto.setSelected(true);
                        zongbl_dese_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    zongbl_dese_auto.setSelected(true);
                }
                publicImageButton = zongbl_dese_auto;
                // The composite-change column sends "zhzsbhl", which is different from the "zong"
                // key of the two composite columns.
                order = "zhzsbhl";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;

            case R.id.ll_composite_county:
                // This header is bound with the daily ones but is shown only by the month and year
                // tabs. It shares the "zong" key with zong_lin_auto.
                if (publicImageButton == county_ylts_composite) {
                    if (county_ylts_composite.isSelected()) {
                        county_ylts_composite.setSelected(false);
                        county_ylts_composite.setActivated(true);
                    } else {
                        county_ylts_composite.setSelected(true);
                        county_ylts_composite.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    county_ylts_composite.setSelected(true);
                }
                publicImageButton = county_ylts_composite;
                order = "zong";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            case R.id.choice_date:
                // Tapping the daily date label opens the full-day picker seeded from date. A
                // confirmed pick goes through the handler, which reloads the table.
                showPopwindow(getDataPickInt(StartTimeValueCode));
                break;
            default:
                break;
        }
    }

    /**
     * Compares two date strings with String.compareTo. For zero-padded yyyy-MM-dd text this gives
     * the same order as the dates themselves, and the method returns true when start is on or
     * before end. For example, "2024-01-01" against "2024-03-14" is negative, so it returns true;
     * equal strings also return true; "2024-03-15" against "2024-03-14" is positive, so it returns
     * false.
     */
    private boolean checkTime(String start, String end) {
        if (start.compareTo(end) == 0) {
            return true;
        }
        if (start.compareTo(end) < 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Message codes that link each picker to its handler case. They only need to differ from one
     * another.
     */
    private static final int EndTimeValueCode = 0x66;
    private static final int StartTimeValueCode = 0x65;
    private static final int CenterTimeValueCode = 0x67;
    private static final int MonthTimeValueCode = 0x68;

    /**
     * Builds the month-only picker: a year wheel and a month wheel, with the day wheel hidden. It
     * seeds the wheels from date and, on confirm, posts "yyyy-MM" with typeCode to the handler.
     * Years before 2017 are refused with a toast and the popup stays open.
     */
    private View getDateMonth(final int typeCode) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        final View dateView = LayoutInflater.from(this).inflate(
                R.layout.datapick, null);
        // Overwriting the wheel fields makes scrollListener and this picker's set button act on
        // this picker.
        this.year = (WheelView) dateView.findViewById(R.id.year);
        // The year wheel's range starts at 1950, so a wheel index is the year minus 1950; 2024 is
        // index 74. Both the seeding below and the set button rely on this offset.
        NumericWheelAdapter numericWheelAdapters = new NumericWheelAdapter(
                1950, year);
        this.year.setAdapter(numericWheelAdapters);
        this.year.setLabel("年");
        this.year.setCyclic(true);// 改为true可以无限滚动

        this.year.addScrollingListener(scrollListener);

        this.month = (WheelView) dateView.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapterm = new NumericWheelAdapter(1,
                12);
        this.month.setAdapter(numericWheelAdapterm);
        this.month.setLabel("月");
        this.month.setCyclic(true);// 改为true可以无限滚动

        this.month.addScrollingListener(scrollListener);

        this.day = (WheelView) dateView.findViewById(R.id.day);
        // The day wheel is hidden, but initDay still gives it an adapter, because scrollListener
        // calls initDay on every scroll and the seeding below sets the day wheel's position.
        this.day.setVisibility(View.GONE);
        initDay(year, month);
        this.day.setLabel("日");
        this.day.setCyclic(true);// 改为true可以无限滚动
        // date holds yesterday as yyyy-MM-dd. For "2024-03-14" the substrings give 2024, 3 and 14,
        // which seed wheel items 74, 2 and 13.
        int y = Integer.parseInt(date.substring(0, 4));
        int m = Integer.parseInt(date.substring(5, 7));
        int d = Integer.parseInt(date.substring(8));
        this.year.setCurrentItem(y - 1950);
        this.month.setCurrentItem(m - 1);
        this.day.setCurrentItem(d - 1);
        Button set = (Button) dateView.findViewById(R.id.set);
        Button cancel = (Button) dateView.findViewById(R.id.cancel);

        set.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                int daycount1 = ProvincialSortActivity.this.day.getCurrentItem() + 1;
                String daysum = "" + daycount1;
                int length = daysum.length();
                String dateStr;
                // Months below 10 get a leading 0, so month item 2 gives "2024-03". The two int
                // operands on the left are added before any string is joined, so item 74 + 1950
                // yields 2024 and not "741950".
                if ((ProvincialSortActivity.this.month.getCurrentItem() + 1) < 10) {
                    dateStr = ProvincialSortActivity.this.year.getCurrentItem() + 1950 + "-" + 0
                            + (ProvincialSortActivity.this.month.getCurrentItem() + 1);
                } else {
                    dateStr = ProvincialSortActivity.this.year.getCurrentItem() + 1950 + "-"
                            + (ProvincialSortActivity.this.month.getCurrentItem() + 1);
                }

                int pickedYear = ProvincialSortActivity.this.year.getCurrentItem() + 1950;
                // Years before 2017 are refused. The toast shows and the popup stays open so the
                // user can choose again.
                if (pickedYear < 2017) {
                    Toast.makeText(ProvincialSortActivity.this, "请选择2017年或2017年以后的时间", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Posting through the handler, instead of setting fields here, keeps all
                    // storage of picked dates and all reloading in handleMessage.
                    Message message = new Message();
                    message.what = typeCode;
                    message.obj = dateStr;
                    handler.sendMessage(message);
                    menuWindow.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only closes the popup; no date is posted and nothing reloads.
                menuWindow.dismiss();
            }
        });

        return dateView;
    }

    /**
     * Builds a full-day picker seeded with today's date. On confirm it writes the zero-padded
     * yyyy-MM-dd text straight into tv_time, with no year check and no reload. onClick uses it
     * only for a tap on the start field in a mode other than 1, 2 or 5.
     */
    private View getDataPick(final TextView tv_time) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        final View dateView = LayoutInflater.from(this).inflate(
                R.layout.datapick, null);
        this.year = (WheelView) dateView.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapters = new NumericWheelAdapter(
                1950, year);
        this.year.setAdapter(numericWheelAdapters);
        this.year.setLabel("年");
        this.year.setCyclic(true);// 改为true可以无限滚动

        this.year.addScrollingListener(scrollListener);
        this.month = (WheelView) dateView.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapterm = new NumericWheelAdapter(1,
                12);
        this.month.setAdapter(numericWheelAdapterm);
        this.month.setLabel("月");
        this.month.setCyclic(true);// 改为true可以无限滚动

        this.month.addScrollingListener(scrollListener);
        this.day = (WheelView) dateView.findViewById(R.id.day);
        // The day wheel is sized for today's month, which matches the today-based seeding below;
        // March, for example, gets 31 items.
        initDay(year, month);
        this.day.setLabel("日");
        this.day.setCyclic(true);// 改为true可以无限滚动

        this.year.setCurrentItem(year - 1950);
        this.month.setCurrentItem(month - 1);
        this.day.setCurrentItem(day - 1);
        Button set = (Button) dateView.findViewById(R.id.set);
        Button cancel = (Button) dateView.findViewById(R.id.cancel);

        set.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                int daycount1 = ProvincialSortActivity.this.day.getCurrentItem() + 1;
                String daysum = "" + daycount1;
                int length = daysum.length();
                // Days 1 to 9 get a leading 0, so item 4 gives "05". This keeps the string
                // comparison in checkTime in date order.
                if (length == 1) {
                    daysum = 0 + daysum;
                }
                String dateStr;
                if ((ProvincialSortActivity.this.month.getCurrentItem() + 1) < 10) {
                    dateStr = ProvincialSortActivity.this.year.getCurrentItem() + 1950 + "-"
                            + 0
                            + (ProvincialSortActivity.this.month.getCurrentItem() + 1)
                            + "-" + daysum;
                } else {
                    dateStr = ProvincialSortActivity.this.year.getCurrentItem() + 1950 + "-"
                            + (ProvincialSortActivity.this.month.getCurrentItem() + 1)
                            + "-" + daysum;
                }
                // The picked text goes only into the label; no field is updated, so the next query
                // does not use it unless something else copies it.
                tv_time.setText(dateStr);
                menuWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
            }
        });

        return dateView;

    }

    /**
     * Builds a full-day picker seeded from date, which is yesterday by default. On confirm it
     * posts the zero-padded yyyy-MM-dd text with typeCode to the handler, which stores the date in
     * the field for that code. Picks before 2017 are refused with a toast and the popup stays
     * open.
     */
    private View getDataPickInt(final int typeCode) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        final View dateView = LayoutInflater.from(this).inflate(
                R.layout.datapick, null);
        this.year = (WheelView) dateView.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapters = new NumericWheelAdapter(
                1950, year);
        this.year.setAdapter(numericWheelAdapters);
        this.year.setLabel("年");
        this.year.setCyclic(true);// 改为true可以无限滚动

        this.year.addScrollingListener(scrollListener);

        this.month = (WheelView) dateView.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapterm = new NumericWheelAdapter(1,
                12);
        this.month.setAdapter(numericWheelAdapterm);
        this.month.setLabel("月");
        this.month.setCyclic(true);// 改为true可以无限滚动

        this.month.addScrollingListener(scrollListener);
        this.day = (WheelView) dateView.findViewById(R.id.day);

        // Parsing expects date to be exactly yyyy-MM-dd. initCalendar writes it in that form, and
        // initView calls initCalendar before any picker can be opened.
        int y = Integer.parseInt(date.substring(0, 4));
        int m = Integer.parseInt(date.substring(5, 7));
        int d = Integer.parseInt(date.substring(8));

        // The day adapter is built for the stored year and month, not today's. This makes the
        // wheel long enough for setCurrentItem(d - 1) below. For example, a stored day 31 needs a
        // 31-day adapter.
        initDay(y, m);
        this.day.setLabel("日");
        this.day.setCyclic(true);// 改为true可以无限滚动

        this.year.setCurrentItem(y - 1950);
        this.month.setCurrentItem(m - 1);
        this.day.setCurrentItem(d - 1);
        Button set = (Button) dateView.findViewById(R.id.set);
        Button cancel = (Button) dateView.findViewById(R.id.cancel);

        set.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // For a pick of 2024-03-05: the year item 74 + 1950 gives 2024, month item 2 is
                // padded to "03", and day item 4 is padded to "05", which produces "2024-03-05".
                int daycount1 = ProvincialSortActivity.this.day.getCurrentItem() + 1;
                String daysum = "" + daycount1;
                int length = daysum.length();
                if (length == 1) {
                    daysum = 0 + daysum;
                }
                String dateStr;
                if ((ProvincialSortActivity.this.month.getCurrentItem() + 1) < 10) {
                    dateStr = ProvincialSortActivity.this.year.getCurrentItem() + 1950 + "-" + 0
                            + (ProvincialSortActivity.this.month.getCurrentItem() + 1) + "-" + daysum;
                } else {
                    dateStr = ProvincialSortActivity.this.year.getCurrentItem() + 1950 + "-"
                            + (ProvincialSortActivity.this.month.getCurrentItem() + 1) + "-" + daysum;
                }

                int pickedYear = ProvincialSortActivity.this.year.getCurrentItem() + 1950;
                if (pickedYear < 2017) {
                    Toast.makeText(ProvincialSortActivity.this, "请选择2017年或2017年以后的时间",
                            Toast.LENGTH_SHORT).show();

                } else {
                    Message message = new Message();
                    message.what = typeCode;
                    message.obj = dateStr;
                    // typeCode selects the handler case, which decides the field that stores the
                    // date: dateRibao, dateEnd or dateStarr.
                    handler.sendMessage(message);
                    menuWindow.dismiss();
                }
            }


        });
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
            }
        });

        return dateView;
    }

    /**
     * Shared by the year and month wheels of all three pickers. When either wheel stops scrolling,
     * it rebuilds the day adapter for the year and month now shown, so February offers 28 or 29
     * days and April offers 30. It reads the wheel fields, so it always acts on the picker built
     * most recently.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int n_year = ProvincialSortActivity.this.year.getCurrentItem() + 1950;// 年
            int n_month = ProvincialSortActivity.this.month.getCurrentItem() + 1;// 月
            initDay(n_year, n_month);
        }
    };

    /**
     * Replaces the day wheel's adapter with one running from 1 to the length of the given month.
     * The "%02d" format pads 5 to "05".
     */
    private void initDay(int year, int month) {

        NumericWheelAdapter numericWheelAdaptern = new NumericWheelAdapter(1,
                getDay(year, month), "%02d");
        this.day.setAdapter(numericWheelAdaptern);
    }

    /**
     * Returns the number of days in a month. February gets 29 days when year % 4 is 0 and 28
     * otherwise, so 2024 gives 29 and 2023 gives 28. Months 1, 3, 5, 7, 8, 10 and 12 get 31, and
     * the remaining months get 30.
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

    private void showPopwindow(View view) {
        // A new popup is built on every call, full screen width and as tall as the picker,
        // centered horizontally. It is focusable so the picker's wheels and buttons receive input.
        menuWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        menuWindow.setFocusable(true);
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        menuWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, 0);
        menuWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Clearing the field on dismiss means menuWindow is non-null only while a picker
                // is open.
                menuWindow = null;
            }
        });

    }

    /**
     * Resizes the daily header columns. For R.id.tv_day each column gets a fifth of the width. For
     * any other id the city column gets 6/36 of the width and the value columns 10/36. The
     * division runs first, so a 1000 px screen gives 1000 / 36 = 27, then 27 * 10 = 270 px instead
     * of 277.
     */
    private void refreshHead(int id) {
        if (id == R.id.tv_day) {
            LayoutParams Layouparame = day_tv_city1.getLayoutParams();
            Layouparame.width = dm.widthPixels * 1 / 5;
            day_tv_city1.setLayoutParams(Layouparame);
            LinearLayout.LayoutParams Layouparame2 =
                    (LinearLayout.LayoutParams) day_ll_pm25_tb.getLayoutParams();
            Layouparame2.width = dm.widthPixels * 1 / 5;
            day_ll_pm25_tb.setLayoutParams(Layouparame2);
            LinearLayout.LayoutParams Layouparame3 =
                    (LinearLayout.LayoutParams) day_ll_pm10_tb.getLayoutParams();
            Layouparame3.width = dm.widthPixels * 1 / 5;
            day_ll_pm10_tb.setLayoutParams(Layouparame3);
            LinearLayout.LayoutParams Layouparame4 =
                    (LinearLayout.LayoutParams) day_ll_ylts_aqi.getLayoutParams();
            Layouparame4.width = dm.widthPixels * 1 / 5;
            day_ll_ylts_aqi.setLayoutParams(Layouparame4);
            LinearLayout.LayoutParams Layouparame5 =
                    (LinearLayout.LayoutParams) ll_ylts_klw.getLayoutParams();
            Layouparame5.width = dm.widthPixels * 1 / 5;
            ll_ylts_klw.setLayoutParams(Layouparame5);
        } else {
            LayoutParams Layouparame = day_tv_city1.getLayoutParams();
            Layouparame.width = getWindowManager().getDefaultDisplay().getWidth() / 36 * 6;
            day_tv_city1.setLayoutParams(Layouparame);
            LinearLayout.LayoutParams Layouparame2 =
                    (LinearLayout.LayoutParams) day_ll_pm25_tb.getLayoutParams();
            Layouparame2.width = dm.widthPixels / 36 * 10;
            day_ll_pm25_tb.setLayoutParams(Layouparame2);
            LinearLayout.LayoutParams Layouparame3 =
                    (LinearLayout.LayoutParams) day_ll_pm10_tb.getLayoutParams();
            Layouparame3.width = dm.widthPixels / 36 * 10;
            day_ll_pm10_tb.setLayoutParams(Layouparame3);
            LinearLayout.LayoutParams Layouparame4 =
                    (LinearLayout.LayoutParams) day_ll_ylts_aqi.getLayoutParams();
            Layouparame4.width = dm.widthPixels / 36 * 10;
            day_ll_ylts_aqi.setLayoutParams(Layouparame4);
            LinearLayout.LayoutParams Layouparame5 =
                    (LinearLayout.LayoutParams) ll_composite_county.getLayoutParams();
            Layouparame5.width = dm.widthPixels / 36 * 10;
            ll_composite_county.setLayoutParams(Layouparame5);
        }
    }

    /**
     * Writes the header titles, either for day mode (isDay true) or for the month and year modes.
     * Html.fromHtml turns the sub and small tags into subscripts, such as the 2.5 in PM2.5. The
     * AQI title written here later decides which AQI sort key onClick sends.
     */
    private void setTitle(Boolean isDay) {
        if (isDay) {
            // Day mode clears the two description texts but leaves their visibility as it is,
            // shows ll_ylts_klw and hides ib_ylts_pm.
            day_tv_aqi_desc.setText("");
            tv_pm_desc.setText("");
            day_tv_aqi_title.setText("AQI");
            day_tv_pm25_title.setText(Html.fromHtml("PM<sub><small><small>2.5</small></small></sub>"));
            day_tv_pm10_title.setText(Html.fromHtml("PM<sub><small><small>10</small></small></sub>"));
            day_tv_so2_title.setText(Html.fromHtml("SO<sub><small><small>2</small></small></sub>"));
            day_tv_o3_title.setText(Html.fromHtml("O<sub><small><small>3</small></small></sub>"));
            day_tv_co_title.setText("CO");
            day_tv_no2_title.setText(Html.fromHtml("NO<sub><small><small>2</small></small></sub>"));
            tv_pm_title.setText("首要\n污染物");
            ll_ylts_klw.setVisibility(View.VISIBLE);
            ib_ylts_pm.setVisibility(View.GONE);
        } else {
            // Month and year mode hides ll_ylts_klw and makes both descriptions visible. Every
            // pollutant title gains "/同比", and the same titles are copied to the headers of the
            // month and year table.
            ll_ylts_klw.setVisibility(View.GONE);
            day_tv_aqi_desc.setVisibility(View.VISIBLE);
            tv_pm_desc.setVisibility(View.VISIBLE);
            day_tv_aqi_desc.setText("(天)/同比");
            day_tv_aqi_title.setText("优良天数");
            day_tv_pm25_title.setText(Html.fromHtml("PM<sub><small><small>2.5</small></small></sub>/同比"));
            day_tv_pm10_title.setText(Html.fromHtml("PM<sub><small><small>10</small></small></sub>/同比"));
            day_tv_so2_title.setText(Html.fromHtml("SO<sub><small><small>2</small></small></sub>/同比"));
            day_tv_o3_title.setText(Html.fromHtml("O<sub><small><small>3</small></small></sub>/同比"));
            day_tv_co_title.setText("CO/同比");
            day_tv_no2_title.setText(Html.fromHtml("NO<sub><small><small>2</small></small></sub>/同比"));
            tv_pm25_title_auto.setText(Html.fromHtml("PM<sub><small><small>2.5</small></small></sub>/同比"));
            tv_pm10_title_auto.setText(Html.fromHtml("PM<sub><small><small>10</small></small></sub>/同比"));
            tv_so2_title_auto.setText(Html.fromHtml("SO<sub><small><small>2</small></small></sub>/同比"));
            tv_o3_title_auto.setText(Html.fromHtml("O<sub><small><small>3</small></small></sub>/同比"));
            tv_no2_title_auto.setText(Html.fromHtml("NO<sub><small><small>2</small></small></sub>/同比"));
        }
    }

    /**
     * Loads one ranking. onPreExecute checks the network and shows the dialog. doInBackground
     * turns isliebiao, the stored dates, order and the active arrow into a BusinessSearch request.
     * onPostExecute gives the rows to both adapters and shows the list for the current mode. Each
     * refresh creates a new instance, and nothing here cancels an older one.
     */
    private class GetMonitoringAqiTask extends
            AsyncTask<String, Void, List<AqiModel>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Without a network it shows a toast and makes sure the dialog is closed, ignoring any
            // exception from dismiss. Returning here only skips showing the dialog; nothing
            // cancels the task.
            if (!NetUtil.isNetworkConnected(ProvincialSortActivity.this)) {
                ToastUtil.showShort(ProvincialSortActivity.this, "无网络");
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                return;
            }
            // The isShowing check stops overlapping tasks from showing the dialog a second time.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }

        @Override
        protected List<AqiModel> doInBackground(String... params) {
            BusinessSearch businessSearch = new BusinessSearch();
            String startime = "", months = "", url = "";
            String dateEnd = ProvincialSortActivity.this.dateEnd;
            // Mode 1 sends dateRibao as the start, with the daily URL. Mode 2 sends the range from
            // dateStarr to dateEnd, and mode 5 sends dateMonth as months; both use the
            // month-or-year URL. Mode 9 sends only the real-time county URL, with an empty start
            // and months.
            if (isliebiao == 1) {
                startime = dateRibao;
                url = UrlComponent.getProvincialCapitalDaily;
                Log.d("xiaoming", "时间=" + startime);
            } else if (isliebiao == 5) {
                // Month queries always send an empty end date. This writes a local copy, so the
                // field keeps the end date a switch to year mode may have set meanwhile.
                dateEnd = "";
                months = dateMonth;
                url = UrlComponent.getProvincialCapitalmMonthOrYear;
            } else if (isliebiao == 2) {
                startime = dateStarr;
                url = UrlComponent.getProvincialCapitalmMonthOrYear;
            } else if (isliebiao == 9) {
                url = UrlComponent.getRealTimeCounty;
            }
            // Any exception is logged and turned into a null result, which onPostExecute reports
            // as a failed request.
            List<AqiModel> mainModels = null;
            try {
                String sort = "";
                // The direction comes from the active arrow: activated gives "desc" and anything
                // else gives "asc". With no active button, sort stays empty.
                if (publicImageButton != null) {
                    if (publicImageButton.isActivated()) {
                        sort = "desc";
                    } else {
                        sort = "asc";
                    }
                }
                // In mode 9 the sort and order values are passed in swapped positions compared
                // with the other modes.
                if (isliebiao == 9) {
                    mainModels = businessSearch.getMonitoringAqi(url, isliebiao,
                            startime, dateEnd, months, sort, order);
                } else {
                    mainModels = businessSearch.getMonitoringAqi(url, isliebiao,
                            startime, dateEnd, months, order, sort);
                }
                Log.d("xiaoming", "_Result=" + mainModels);
                // A null result from BusinessSearch is returned unchanged, and onPostExecute
                // treats it the same way as a failed request.
                return mainModels;
            } catch (Exception e) {
                Log.d("Exception=", "" + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(final List<AqiModel> mainModels) {
            // The dialog is closed on every outcome, before the result is examined.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // A null or empty result hides both lists, so no earlier rows stay shown; a null one
            // (a failed request) also says so.
            if (mainModels == null || mainModels.size() == 0) {
                // An empty list hides both tables without a toast; only a null result also shows
                // the failure message.
                mListView.setVisibility(View.GONE);
                mListView_auto.setVisibility(View.GONE);
                if (mainModels == null) {
                    ToastUtil.showShort(ProvincialSortActivity.this, "网络请求失败");
                }
                return;
            }

            // Both adapters get the same list and both lists receive an adapter. Only the
            // visibility set below decides which table appears.
            myAdapter = new MyAdapter();
            myAdapter.bindData(mainModels);

            myAdapter25 = new MyAdapter25();
            myAdapter25.bindData(mainModels);

            if (isliebiao == 1) {
                // Day mode also replaces the chooser label with the first row's time, so the label
                // shows the date the server answered for. This matters most on the first load,
                // when dateRibao is still empty.
                choice_date.setText(mainModels.get(0).getTime());
                Log.d("xiaoming", "系统时间=" + mainModels.get(0).getTime());
                mListView.setVisibility(View.VISIBLE);
                mListView.setAdapter(myAdapter);
                mListView_auto.setVisibility(View.GONE);
                mListView_auto.setAdapter(myAdapter25);
            } else if (isliebiao == 2 || isliebiao == 5) {
                // Modes 2 and 5 show only the month and year list.
                mListView.setVisibility(View.GONE);
                mListView.setAdapter(myAdapter);
                mListView_auto.setVisibility(View.VISIBLE);
                mListView_auto.setAdapter(myAdapter25);
            } else {
                // Any other mode, such as 9, shows the daily list.
                mListView.setVisibility(View.VISIBLE);
                mListView.setAdapter(myAdapter);
                mListView_auto.setVisibility(View.GONE);
                mListView_auto.setAdapter(myAdapter25);
            }
            // Runs once after a tab switch. The flag is cleared here so that later column sorts
            // skip the call.
            if (isQiehuan) {
                horizontalScrollView.scroll();
                isQiehuan = false;
            }
        }
    }

    /**
     * Cell references for one row of MyAdapter25. item is looked up only for average rows, so
     * other rows leave it null.
     */
    static class ViewHolder25 {
        private TextView rank, tv_pm10, tv_city2, tv_pm25, tv_zhzs_bl,
                tv_ylts, tv_co, tv_no2, tv_o3, tv_so2, tv_ylts_tb, tv_zong;
        private LinearLayout item;
        private TextView city, city_suoshu, first_polluction, aqi, grade,
                tv_city3;
        private LinearLayout linearyincang;
    }

    /**
     * Cell references for one row of MyAdapter. tv_zong maps to the layout's tv_aqi view, and item
     * is looked up only in the average-row layouts.
     */
    static class ViewHolder {
        private TextView rank, tv_pm10, tv_pm25, tv_city2, tv_zong, tv_ylts,
                tv_co, tv_no2, tv_o3, tv_so2, tv_sf, tv_ylts_tb, tv_composite,
                tv_number, tv_city;
        private LinearLayout item;
        private TextView city, city_suoshu, first_polluction, aqi, grade;
        private LinearLayout linearyincang;
    }

    /**
     * Adapter for mListView_auto. In month and year mode it builds a new row for every position,
     * choosing the average-row layout for "省平均" and "县平均" and the plain layout for other rows. It
     * fills each cell with the value on one line and its change on the next.
     */
    class MyAdapter25 extends BaseAdapter {
        private List<AqiModel> detailModels;

        public void bindData(List<AqiModel> detailModels) {
            this.detailModels = detailModels;
            // provinceAverageRow is reset for each new list; getView sets it when it draws the
            // "省平均" row.
            provinceAverageRow = 0;
        }


        @Override
        public int getCount() {
            // getCount relies on bindData having run first. onPostExecute binds the list before it
            // sets the adapter.
            return detailModels.size();
        }

        @Override
        public Object getItem(int i) {
            return detailModels.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            View view2 = view;
            final AqiModel detailModel = detailModels.get(i);
            final String cs = detailModel.getCITY();
            // A new holder is created on every call. In modes other than 2 and 5 no layout is
            // inflated, and the incoming view is returned unchanged.
            ViewHolder25 vh = new ViewHolder25();
            // Both average names select the average layout, but only "省平均" records its position.
            if (cs.equals("省平均") || cs.equals("县平均")) {// 平均值行
                if (cs.equals("省平均")) {
                    provinceAverageRow = i;
                }
                if (isliebiao == 2 || isliebiao == 5) {
                    view2 = LayoutInflater.from(ProvincialSortActivity.this)
                            .inflate(R.layout.monitor_itemm2_itemm5, viewgroup,
                                    false);
                    vh = new ViewHolder25();
                    vh.rank = (TextView) view2.findViewById(R.id.tv_city);
                    vh.tv_pm10 = (TextView) view2.findViewById(R.id.tv_pm10);
                    vh.tv_city2 = (TextView) view2.findViewById(R.id.tv_city2);
                    vh.tv_city3 = (TextView) view2.findViewById(R.id.tv_city3);
                    vh.tv_zhzs_bl = (TextView) view2.findViewById(R.id.tv_zhzs_bl);
                    vh.tv_pm25 = (TextView) view2.findViewById(R.id.tv_pm25);
                    vh.tv_co = (TextView) view2.findViewById(R.id.tv_co);
                    vh.tv_no2 = (TextView) view2.findViewById(R.id.tv_no2);
                    vh.tv_o3 = (TextView) view2.findViewById(R.id.tv_o3);
                    vh.tv_ylts_tb = (TextView) view2
                            .findViewById(R.id.tv_ylts_pm10_pm25);
                    vh.tv_so2 = (TextView) view2.findViewById(R.id.tv_so2);
                    vh.tv_ylts = (TextView) view2.findViewById(R.id.tv_ylts);
                    // Every column is a quarter of the screen width, matching the headers sized in
                    // initThreeView; on a 1080 px screen that is 270 px.
                    LayoutParams Layouparame1 = vh.rank.getLayoutParams();
                    Layouparame1.width = getWindowManager().getDefaultDisplay()
                            .getWidth() / 4;
                    vh.rank.setLayoutParams(Layouparame1);
                    LayoutParams Layouparame2 = vh.tv_city2.getLayoutParams();
                    Layouparame2.width = getWindowManager().getDefaultDisplay()
                            .getWidth() / 4;
                    vh.tv_city2.setLayoutParams(Layouparame2);
                    LayoutParams Layouparame3 = vh.tv_ylts.getLayoutParams();
                    Layouparame3.width = getWindowManager().getDefaultDisplay()
                            .getWidth() / 4;
                    vh.tv_ylts.setLayoutParams(Layouparame3);
                    LayoutParams Layouparame4 = vh.tv_ylts_tb.getLayoutParams();
                    Layouparame4.width = getWindowManager().getDefaultDisplay()
                            .getWidth() / 4;
                    vh.tv_ylts_tb.setLayoutParams(Layouparame4);
                    LayoutParams Layouparame5 = vh.tv_co.getLayoutParams();
                    Layouparame5.width = getWindowManager().getDefaultDisplay()
                            .getWidth() / 4;
                    vh.tv_co.setLayoutParams(Layouparame5);
                    LayoutParams Layouparame6 = vh.tv_o3.getLayoutParams();
                    Layouparame6.width = getWindowManager().getDefaultDisplay()
                            .getWidth() / 4;
                    vh.tv_o3.setLayoutParams(Layouparame6);
                    LayoutParams Layouparame7 = vh.tv_so2.getLayoutParams();
                    Layouparame7.width = getWindowManager().getDefaultDisplay()
                            .getWidth() / 4;
                    vh.tv_so2.setLayoutParams(Layouparame7);
                    LayoutParams Layouparame8 = vh.tv_no2.getLayoutParams();
                    Layouparame8.width = getWindowManager().getDefaultDisplay()
                            .getWidth() / 4;
                    vh.tv_no2.setLayoutParams(Layouparame8);
                    LayoutParams Layouparame9 = vh.tv_pm10.getLayoutParams();
                    Layouparame9.width = getWindowManager().getDefaultDisplay()
                            .getWidth() / 4;
                    vh.tv_pm10.setLayoutParams(Layouparame9);
                    LayoutParams Layouparame10 = vh.tv_pm25.getLayoutParams();
                    Layouparame10.width = getWindowManager().getDefaultDisplay()
                            .getWidth() / 4;
                    vh.tv_pm25.setLayoutParams(Layouparame10);
                    // tv_city3 is given the same LayoutParams object as tv_pm25. Both get the
                    // quarter width, and any later change to that object affects both cells.
                    vh.tv_city3.setLayoutParams(Layouparame10);
                    LayoutParams Layouparame11 = vh.tv_zhzs_bl.getLayoutParams();
                    Layouparame11.width = getWindowManager().getDefaultDisplay()
                            .getWidth() / 4;
                    vh.tv_zhzs_bl.setLayoutParams(Layouparame11);
                    vh.item = (LinearLayout) view2.findViewById(R.id.item);
                }
            } else {
                if (isliebiao == 2 || isliebiao == 5) {
                    view2 = LayoutInflater.from(ProvincialSortActivity.this)
							.inflate(R.layout.monitor_item2_item5, viewgroup,
									false);
                    vh = new ViewHolder25();
                    // Plain rows use the same cell ids and quarter widths as average rows but
                    // never look up item.
                    vh.rank = (TextView) view2.findViewById(R.id.tv_city);
                    vh.tv_pm10 = (TextView) view2.findViewById(R.id.tv_pm10);
                    vh.tv_city2 = (TextView) view2.findViewById(R.id.tv_city2);
                    vh.tv_city3 = (TextView) view2.findViewById(R.id.tv_city3);
                    vh.tv_zhzs_bl = (TextView) view2
                            .findViewById(R.id.tv_zhzs_bl);
                    vh.tv_pm25 = (TextView) view2.findViewById(R.id.tv_pm25);
                    vh.tv_co = (TextView) view2.findViewById(R.id.tv_co);
                    vh.tv_no2 = (TextView) view2.findViewById(R.id.tv_no2);
                    vh.tv_o3 = (TextView) view2.findViewById(R.id.tv_o3);
                    vh.tv_ylts_tb = (TextView) view2
                            .findViewById(R.id.tv_ylts_pm10_pm25);
                    vh.tv_so2 = (TextView) view2.findViewById(R.id.tv_so2);
                    vh.tv_ylts = (TextView) view2.findViewById(R.id.tv_ylts);
                    LayoutParams Layouparame1 = vh.rank.getLayoutParams();
                    Layouparame1.width = getWindowManager().getDefaultDisplay()
							.getWidth() / 4;
                    vh.rank.setLayoutParams(Layouparame1);
                    LayoutParams Layouparame2 = vh.tv_city2.getLayoutParams();
                    Layouparame2.width = getWindowManager().getDefaultDisplay()
							.getWidth() / 4;
                    vh.tv_city2.setLayoutParams(Layouparame2);
                    LayoutParams Layouparame3 = vh.tv_ylts.getLayoutParams();
                    Layouparame3.width = getWindowManager().getDefaultDisplay()
							.getWidth() / 4;
                    vh.tv_ylts.setLayoutParams(Layouparame3);
                    LayoutParams Layouparame4 = vh.tv_ylts_tb.getLayoutParams();
                    Layouparame4.width = getWindowManager().getDefaultDisplay()
							.getWidth() / 4;
                    vh.tv_ylts_tb.setLayoutParams(Layouparame4);
                    LayoutParams Layouparame5 = vh.tv_co.getLayoutParams();
                    Layouparame5.width = getWindowManager().getDefaultDisplay()
							.getWidth() / 4;
                    vh.tv_co.setLayoutParams(Layouparame5);
                    LayoutParams Layouparame6 = vh.tv_o3.getLayoutParams();
                    Layouparame6.width = getWindowManager().getDefaultDisplay()
							.getWidth() / 4;
                    vh.tv_o3.setLayoutParams(Layouparame6);
                    LayoutParams Layouparame7 = vh.tv_so2.getLayoutParams();
                    Layouparame7.width = getWindowManager().getDefaultDisplay()
							.getWidth() / 4;
                    vh.tv_so2.setLayoutParams(Layouparame7);
                    LayoutParams Layouparame8 = vh.tv_no2.getLayoutParams();
                    Layouparame8.width = getWindowManager().getDefaultDisplay()
                            .getWidth() / 4;
                    vh.tv_no2.setLayoutParams(Layouparame8);
                    LayoutParams Layouparame9 = vh.tv_pm10.getLayoutParams();
                    Layouparame9.width = getWindowManager().getDefaultDisplay()
                            .getWidth() / 4;
                    vh.tv_pm10.setLayoutParams(Layouparame9);
                    LayoutParams Layouparame10 = vh.tv_pm25.getLayoutParams();
                    Layouparame10.width = getWindowManager().getDefaultDisplay()
                            .getWidth() / 4;
                    vh.tv_pm25.setLayoutParams(Layouparame10);
                    LayoutParams Layouparame11 = vh.tv_city3.getLayoutParams();
                    Layouparame11.width = getWindowManager().getDefaultDisplay()
                            .getWidth() / 4;
                    vh.tv_city3.setLayoutParams(Layouparame11);
                    LayoutParams Layouparame12 = vh.tv_zhzs_bl.getLayoutParams();
                    Layouparame12.width = getWindowManager().getDefaultDisplay()
                            .getWidth() / 4;
                    vh.tv_zhzs_bl.setLayoutParams(Layouparame12);
                }
            }

            // The highlight color is applied only when PM2.5 and PM10 both parse as integers,
            // either whole or from the part before a "/"; "35/-5%" gives 35. Only average rows
            // look up item, so any failure, including a plain row whose holder has no item, is
            // swallowed and leaves the background as inflated.
            try {
                int pm25 = Integer.parseInt(detailModel.getPM25());
                int pm10 = Integer.parseInt(detailModel.getPM10());
                vh.item.setBackgroundColor(Color.parseColor("#27b3ae"));
            } catch (Exception e) {
                try {
                    int pm25 = Integer.parseInt(detailModel.getPM25().substring(0, detailModel.getPM25().indexOf("/")));
                    int pm10 = Integer.parseInt(detailModel.getPM10().substring(0, detailModel.getPM10().indexOf("/")));

                    vh.item.setBackgroundColor(Color.parseColor("#27b3ae"));
                } catch (Exception e1) {

                }
            }

            // Rank labels number every row except "省平均". Ascending order uses i + 1. Descending
            // order uses size - i - 1, so with 15 rows position 0 shows 14 and position 13 shows
            // 1.
            if (isliebiao == 2 || isliebiao == 5) {
                if (!cs.equals("省平均")) {
                    if (publicImageButton != null
							&& publicImageButton.isActivated()) {
                        vh.rank.setText(detailModels.size() - i - 1 + "."
                                + detailModel.getCITY());
                        vh.tv_city2.setText(detailModels.size() - i - 1 + "."
                                + detailModel.getCITY());
                        vh.tv_city3.setText(detailModels.size() - i - 1 + "."
                                + detailModel.getCITY());
                    } else {
                        vh.rank.setText((i + 1) + "." + detailModel.getCITY());
                        vh.tv_city2.setText((i + 1) + "."
								+ detailModel.getCITY());
                        vh.tv_city3.setText((i + 1) + "."
                                + detailModel.getCITY());
                    }
                } else {
                    // The average row shows only its name, with no number, in all three city
                    // columns.
                    vh.rank.setText(cs);
                    vh.tv_city2.setText(cs);
                    vh.tv_city3.setText(cs);
                }
                String pm10 = "--";
                String pm25 = "--";
                String o3 = "--";
                String co = "--";
                String so2 = "--";
                String no2 = "--";
                String zong = "--";

                // A value of "0" or "-1" is shown as "--"; any other value is shown as sent.
                if (!detailModel.getPM10().equals("0")
                        && !detailModel.getPM10().equals("-1")) {
                    pm10 = detailModel.getPM10() + "";
                }
                if (!detailModel.getPM25().equals("0")
                        && !detailModel.getPM25().equals("-1")) {
                    pm25 = detailModel.getPM25() + "";
                }
                if (!detailModel.getO3().equals("0")
                        && !detailModel.getO3().equals("-1")) {
                    o3 = detailModel.getO3() + "";
                }
                if (!detailModel.getCo().equals("0")
                        && !detailModel.getCo().equals("-1")) {
                    co = detailModel.getCo() + "";
                }
                if (!detailModel.getSo2().equals("0")
                        && !detailModel.getSo2().equals("-1")) {
                    so2 = detailModel.getSo2() + "";
                }
                if (!detailModel.getNo2().equals("0")
                        && !detailModel.getNo2().equals("-1")) {
                    no2 = detailModel.getNo2() + "";
                }
                detailModel.getCNT();
                detailModel.getCNTPM();

                // Each cell shows the value on its first line and the model's matching change
                // value on its second.
                vh.tv_pm10.setText(pm10 + "\n" + detailModel.getpM10per());
                vh.tv_pm25.setText(pm25 + "\n" + detailModel.getpM25per());
                vh.tv_o3.setText(o3 + "\n" + detailModel.getO3per());
                vh.tv_ylts.setText(detailModel.getCNT() + "\n"
						+ detailModel.getCNTper());
                vh.tv_co.setText(co + "\n" + detailModel.getCoper());
                vh.tv_no2.setText(no2 + "\n" + detailModel.getNo2per());
                vh.tv_so2.setText(so2 + "\n" + detailModel.getSo2per());
                vh.tv_zhzs_bl.setText(detailModel.getZhzsbhl());

                try {
                    // getZong is checked inside a try, so any exception it raises leaves zong as
                    // "--".
                    if (!detailModel.getZong().equals("0")
                            && !detailModel.getZong().equals("-1")) {
                        zong = detailModel.getZong() + "";
                    }
                } catch (Exception e) {
                }

                // The composite cell uses tv_ylts_pm10_pm25, and tv_zhzs_bl above shows the
                // composite change value as sent.
                vh.tv_ylts_tb.setText(zong + "\n" + detailModel.getZongper());
            }// 年月
            return view2;
        }

    }

    /**
     * Adapter for mListView. In day mode it inflates an average-row layout or a plain layout for
     * each position, shows plain values, the AQI and the primary pollutant, and colors the cells
     * of plain rows by value through CommonUtil. In month and year mode it shows each value with
     * its change and styles part of the text with spans.
     */
    class MyAdapter extends BaseAdapter {
        private List<AqiModel> detailModels;

        public void bindData(List<AqiModel> detailModels) {
            this.detailModels = detailModels;
            // listIndex is reset each time a new list is bound.
            listIndex = 0;
        }

        @Override
        public int getCount() {
            return detailModels.size();
        }

        @Override
        public Object getItem(int i) {
            return detailModels.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            View view2 = view;
            final AqiModel detailModel = detailModels.get(i);
            final String cs = detailModel.getCITY();
            ViewHolder vh = new ViewHolder();
            if (isliebiao == 1) {
                // In day mode, "省平均" gets the average layout with every column a fifth of the
                // width; other rows get monitor_item33.
                if (cs.equals("省平均")) {
                    view2 = LayoutInflater.from(ProvincialSortActivity.this)
							.inflate(R.layout.monitor_itemm22, viewgroup,
									false);
                    vh = new ViewHolder();
                    vh.rank = (TextView) view2.findViewById(R.id.tv_city);
                    vh.tv_pm10 = (TextView) view2.findViewById(R.id.tv_pm10);
                    vh.tv_pm25 = (TextView) view2.findViewById(R.id.tv_pm25);
                    vh.tv_city2 = (TextView) view2.findViewById(R.id.tv_city2);
                    vh.tv_zong = (TextView) view2.findViewById(R.id.tv_aqi);
                    vh.tv_ylts = (TextView) view2.findViewById(R.id.tv_ylts);
                    vh.tv_co = (TextView) view2.findViewById(R.id.tv_co);
                    vh.tv_no2 = (TextView) view2.findViewById(R.id.tv_no2);
                    vh.tv_o3 = (TextView) view2.findViewById(R.id.tv_o3);
                    vh.tv_ylts_tb = (TextView) view2
                            .findViewById(R.id.tv_ylts_pm10_pm25);// 首要污染物 污染物
                    vh.tv_so2 = (TextView) view2.findViewById(R.id.tv_so2);
                    LayoutParams Layouparame1 = vh.rank.getLayoutParams();
                    Layouparame1.width = dm.widthPixels * 1 / 5;
                    vh.rank.setLayoutParams(Layouparame1);
                    LayoutParams Layouparame2 = vh.tv_city2.getLayoutParams();
                    Layouparame2.width = dm.widthPixels * 1 / 5;
                    vh.tv_city2.setLayoutParams(Layouparame2);
                    LayoutParams Layouparame3 = vh.tv_ylts.getLayoutParams();
                    Layouparame3.width = dm.widthPixels * 1 / 5;
                    vh.tv_ylts.setLayoutParams(Layouparame3);
                    LayoutParams Layouparame4 = vh.tv_ylts_tb.getLayoutParams();
                    Layouparame4.width = dm.widthPixels * 1 / 5;
                    vh.tv_ylts_tb.setLayoutParams(Layouparame4);
                    LayoutParams Layouparame5 = vh.tv_co.getLayoutParams();
                    Layouparame5.width = dm.widthPixels * 1 / 5;
                    vh.tv_co.setLayoutParams(Layouparame5);
                    LayoutParams Layouparame6 = vh.tv_o3.getLayoutParams();
                    Layouparame6.width = dm.widthPixels * 1 / 5;
                    vh.tv_o3.setLayoutParams(Layouparame6);
                    LayoutParams Layouparame7 = vh.tv_so2.getLayoutParams();
                    Layouparame7.width = dm.widthPixels * 1 / 5;
                    vh.tv_so2.setLayoutParams(Layouparame7);
                    LayoutParams Layouparame8 = vh.tv_no2.getLayoutParams();
                    Layouparame8.width = dm.widthPixels * 1 / 5;
                    vh.tv_no2.setLayoutParams(Layouparame8);
                    LayoutParams Layouparame9 = vh.tv_pm10.getLayoutParams();
                    Layouparame9.width = dm.widthPixels * 1 / 5;
                    vh.tv_pm10.setLayoutParams(Layouparame9);
                    LayoutParams Layouparame10 = vh.tv_pm25.getLayoutParams();
                    Layouparame10.width = dm.widthPixels * 1 / 5;
                    vh.tv_pm25.setLayoutParams(Layouparame10);
                    vh.item = (LinearLayout) view2
							.findViewById(R.id.item);
                } else {
                    view2 = LayoutInflater.from(ProvincialSortActivity.this)
							.inflate(R.layout.monitor_item33, viewgroup,
									false);
                    vh = new ViewHolder();
                    // On plain daily rows the AQI and most pollutant cells are a fifth of the
                    // width minus dip2px(30), while the city and pollutant-name cells keep the
                    // full fifth.
                    vh.rank = (TextView) view2.findViewById(R.id.tv_city);
                    vh.tv_pm10 = (TextView) view2.findViewById(R.id.tv_pm10);
                    vh.tv_city2 = (TextView) view2.findViewById(R.id.tv_city2);
                    vh.tv_pm25 = (TextView) view2.findViewById(R.id.tv_pm25);
                    vh.tv_co = (TextView) view2.findViewById(R.id.tv_co);
                    vh.tv_no2 = (TextView) view2.findViewById(R.id.tv_no2);
                    vh.tv_o3 = (TextView) view2.findViewById(R.id.tv_o3);
                    vh.tv_ylts_tb = (TextView) view2
                            .findViewById(R.id.tv_ylts_pm10_pm25);// 首要污染物 污染物
                    vh.tv_so2 = (TextView) view2.findViewById(R.id.tv_so2);
                    vh.tv_zong = (TextView) view2.findViewById(R.id.tv_aqi);// AQI
                    vh.tv_ylts = (TextView) view2.findViewById(R.id.tv_ylts);
                    LayoutParams Layouparame1 = vh.rank.getLayoutParams();
                    Layouparame1.width = dm.widthPixels * 1 / 5;
                    vh.rank.setLayoutParams(Layouparame1);
                    LayoutParams Layouparame2 = vh.tv_city2.getLayoutParams();
                    Layouparame2.width = dm.widthPixels * 1 / 5;
                    vh.tv_city2.setLayoutParams(Layouparame2);
                    LayoutParams Layouparame3 = vh.tv_ylts.getLayoutParams();
                    Layouparame3.width = dm.widthPixels * 1 / 5
                            - CommonUtil.dip2px(ProvincialSortActivity.this, 30.0F);
                    vh.tv_ylts.setLayoutParams(Layouparame3);
                    LayoutParams Layouparame4 = vh.tv_ylts_tb.getLayoutParams();
                    Layouparame4.width = dm.widthPixels * 1 / 5;
                    vh.tv_ylts_tb.setLayoutParams(Layouparame4);
                    LayoutParams Layouparame5 = vh.tv_co.getLayoutParams();
                    Layouparame5.width = dm.widthPixels * 1 / 5
                            - CommonUtil.dip2px(ProvincialSortActivity.this, 30.0F);
                    vh.tv_co.setLayoutParams(Layouparame5);
                    LayoutParams Layouparame6 = vh.tv_o3.getLayoutParams();
                    Layouparame6.width = dm.widthPixels * 1 / 5
                            - CommonUtil.dip2px(ProvincialSortActivity.this, 30.0F);
                    vh.tv_o3.setLayoutParams(Layouparame6);
                    LayoutParams Layouparame7 = vh.tv_so2.getLayoutParams();
                    Layouparame7.width = dm.widthPixels * 1 / 5
                            - CommonUtil.dip2px(ProvincialSortActivity.this, 30.0F);
                    vh.tv_so2.setLayoutParams(Layouparame7);
                    LayoutParams Layouparame8 = vh.tv_no2.getLayoutParams();
                    Layouparame8.width = dm.widthPixels * 1 / 5
                            - CommonUtil.dip2px(ProvincialSortActivity.this, 30.0F);
                    vh.tv_no2.setLayoutParams(Layouparame8);
                    LayoutParams Layouparame9 = vh.tv_pm10.getLayoutParams();
                    Layouparame9.width = dm.widthPixels * 1 / 5
                            - CommonUtil.dip2px(ProvincialSortActivity.this, 30.0F);
                    vh.tv_pm10.setLayoutParams(Layouparame9);
                    LayoutParams Layouparame10 = vh.tv_pm25.getLayoutParams();
                    Layouparame10.width = dm.widthPixels * 1 / 5
                            - CommonUtil.dip2px(ProvincialSortActivity.this, 30.0F);
                    vh.tv_pm25.setLayoutParams(Layouparame10);
                }
            } else if (isliebiao == 2 || isliebiao == 5) {
                // In month and year mode, average rows and plain rows both use fifth-width
                // columns. They differ only in their layout and in whether item is looked up.
                if (cs.equals("省平均")) {
                    view2 = LayoutInflater.from(ProvincialSortActivity.this)
							.inflate(R.layout.monitor_itemm2, viewgroup, false);
                    vh = new ViewHolder();
                    vh.rank = (TextView) view2.findViewById(R.id.tv_city);
                    vh.tv_pm10 = (TextView) view2.findViewById(R.id.tv_pm10);
                    vh.tv_pm25 = (TextView) view2.findViewById(R.id.tv_pm25);
                    vh.tv_city2 = (TextView) view2.findViewById(R.id.tv_city2);
                    vh.tv_zong = (TextView) view2.findViewById(R.id.tv_aqi);
                    vh.tv_ylts = (TextView) view2.findViewById(R.id.tv_ylts);
                    vh.tv_co = (TextView) view2.findViewById(R.id.tv_co);
                    vh.tv_no2 = (TextView) view2.findViewById(R.id.tv_no2);
                    vh.tv_o3 = (TextView) view2.findViewById(R.id.tv_o3);
                    vh.tv_ylts_tb = (TextView) view2
                            .findViewById(R.id.tv_ylts_pm10_pm25);// 首要污染物 污染物
                    vh.tv_so2 = (TextView) view2.findViewById(R.id.tv_so2);
                    LayoutParams Layouparame1 = vh.rank.getLayoutParams();
                    Layouparame1.width = dm.widthPixels * 1 / 5;
                    vh.rank.setLayoutParams(Layouparame1);
                    LayoutParams Layouparame2 = vh.tv_city2.getLayoutParams();
                    Layouparame2.width = dm.widthPixels * 1 / 5;
                    vh.tv_city2.setLayoutParams(Layouparame2);
                    LayoutParams Layouparame3 = vh.tv_ylts.getLayoutParams();
                    Layouparame3.width = dm.widthPixels * 1 / 5;
                    vh.tv_ylts.setLayoutParams(Layouparame3);
                    LayoutParams Layouparame4 = vh.tv_ylts_tb.getLayoutParams();
                    Layouparame4.width = dm.widthPixels * 1 / 5;
                    vh.tv_ylts_tb.setLayoutParams(Layouparame4);
                    LayoutParams Layouparame5 = vh.tv_co.getLayoutParams();
                    Layouparame5.width = dm.widthPixels * 1 / 5;
                    vh.tv_co.setLayoutParams(Layouparame5);
                    LayoutParams Layouparame6 = vh.tv_o3.getLayoutParams();
                    Layouparame6.width = dm.widthPixels * 1 / 5;
                    vh.tv_o3.setLayoutParams(Layouparame6);
                    LayoutParams Layouparame7 = vh.tv_so2.getLayoutParams();
                    Layouparame7.width = dm.widthPixels * 1 / 5;
                    vh.tv_so2.setLayoutParams(Layouparame7);
                    LayoutParams Layouparame8 = vh.tv_no2.getLayoutParams();
                    Layouparame8.width = dm.widthPixels * 1 / 5;
                    vh.tv_no2.setLayoutParams(Layouparame8);
                    LayoutParams Layouparame9 = vh.tv_pm10.getLayoutParams();
                    Layouparame9.width = dm.widthPixels * 1 / 5;
                    vh.tv_pm10.setLayoutParams(Layouparame9);
                    LayoutParams Layouparame10 = vh.tv_pm25.getLayoutParams();
                    Layouparame10.width = dm.widthPixels * 1 / 5;
                    vh.tv_pm25.setLayoutParams(Layouparame10);
                    vh.item = (LinearLayout) view2
							.findViewById(R.id.item);

                } else {
                    view2 = LayoutInflater.from(ProvincialSortActivity.this)
							.inflate(R.layout.monitor_item2, viewgroup, false);
                    vh = new ViewHolder();
                    vh.rank = (TextView) view2.findViewById(R.id.tv_city);
                    vh.tv_pm10 = (TextView) view2.findViewById(R.id.tv_pm10);
                    vh.tv_pm25 = (TextView) view2.findViewById(R.id.tv_pm25);
                    vh.tv_city2 = (TextView) view2.findViewById(R.id.tv_city2);
                    vh.tv_zong = (TextView) view2.findViewById(R.id.tv_aqi);
                    vh.tv_ylts = (TextView) view2.findViewById(R.id.tv_ylts);
                    vh.tv_co = (TextView) view2.findViewById(R.id.tv_co);
                    vh.tv_no2 = (TextView) view2.findViewById(R.id.tv_no2);
                    vh.tv_o3 = (TextView) view2.findViewById(R.id.tv_o3);
                    vh.tv_ylts_tb = (TextView) view2
                            .findViewById(R.id.tv_ylts_pm10_pm25);// 首要污染物 污染物
                    vh.tv_so2 = (TextView) view2.findViewById(R.id.tv_so2);
                    LayoutParams Layouparame1 = vh.rank.getLayoutParams();
                    Layouparame1.width = dm.widthPixels * 1 / 5;
                    vh.rank.setLayoutParams(Layouparame1);
                    LayoutParams Layouparame2 = vh.tv_city2.getLayoutParams();
                    Layouparame2.width = dm.widthPixels * 1 / 5;
                    vh.tv_city2.setLayoutParams(Layouparame2);
                    LayoutParams Layouparame3 = vh.tv_ylts.getLayoutParams();
                    Layouparame3.width = dm.widthPixels * 1 / 5;
                    vh.tv_ylts.setLayoutParams(Layouparame3);
                    LayoutParams Layouparame4 = vh.tv_ylts_tb.getLayoutParams();
                    Layouparame4.width = dm.widthPixels * 1 / 5;
                    vh.tv_ylts_tb.setLayoutParams(Layouparame4);
                    LayoutParams Layouparame5 = vh.tv_co.getLayoutParams();
                    Layouparame5.width = dm.widthPixels * 1 / 5;
                    vh.tv_co.setLayoutParams(Layouparame5);
                    LayoutParams Layouparame6 = vh.tv_o3.getLayoutParams();
                    Layouparame6.width = dm.widthPixels * 1 / 5;
                    vh.tv_o3.setLayoutParams(Layouparame6);
                    LayoutParams Layouparame7 = vh.tv_so2.getLayoutParams();
                    Layouparame7.width = dm.widthPixels * 1 / 5;
                    vh.tv_so2.setLayoutParams(Layouparame7);
                    LayoutParams Layouparame8 = vh.tv_no2.getLayoutParams();
                    Layouparame8.width = dm.widthPixels * 1 / 5;
                    vh.tv_no2.setLayoutParams(Layouparame8);
                    LayoutParams Layouparame9 = vh.tv_pm10.getLayoutParams();
                    Layouparame9.width = dm.widthPixels * 1 / 5;
                    vh.tv_pm10.setLayoutParams(Layouparame9);
                    LayoutParams Layouparame10 = vh.tv_pm25.getLayoutParams();
                    Layouparame10.width = dm.widthPixels * 1 / 5;
                    vh.tv_pm25.setLayoutParams(Layouparame10);
                }
            } else {
                // For modes other than 1, 2 and 5, plain rows use monitor_item2 with the pollutant
                // cell hidden and widths measured in 36ths; 1080 / 36 * 10 = 300 px for the PM and
                // AQI cells.
                if (!cs.equals("省平均")) {
                    view2 = LayoutInflater.from(ProvincialSortActivity.this)
                            .inflate(R.layout.monitor_item2, viewgroup, false);
                    vh = new ViewHolder();
                    vh.rank = (TextView) view2.findViewById(R.id.tv_city);
                    vh.tv_pm10 = (TextView) view2.findViewById(R.id.tv_pm10);
                    vh.tv_city2 = (TextView) view2.findViewById(R.id.tv_city2);
                    vh.tv_pm25 = (TextView) view2.findViewById(R.id.tv_pm25);
                    vh.tv_zong = (TextView) view2.findViewById(R.id.tv_aqi);
                    vh.tv_co = (TextView) view2.findViewById(R.id.tv_co);
                    vh.tv_no2 = (TextView) view2.findViewById(R.id.tv_no2);
                    vh.tv_o3 = (TextView) view2.findViewById(R.id.tv_o3);
                    vh.tv_ylts_tb = (TextView) view2
                            .findViewById(R.id.tv_ylts_pm10_pm25);// 首要污染物 污染物
                    vh.tv_so2 = (TextView) view2.findViewById(R.id.tv_so2);
                    vh.tv_ylts = (TextView) view2.findViewById(R.id.tv_ylts);
                    vh.tv_ylts_tb.setVisibility(View.GONE);
                    LayoutParams Layouparame1 = vh.rank.getLayoutParams();
                    Layouparame1.width = dm.widthPixels / 36 * 6;
                    vh.rank.setLayoutParams(Layouparame1);
                    LayoutParams Layouparame2 = vh.tv_city2.getLayoutParams();
                    Layouparame2.width = dm.widthPixels * 1 / 5;
                    vh.tv_city2.setLayoutParams(Layouparame2);
                    LayoutParams Layouparame3 = vh.tv_ylts.getLayoutParams();
                    Layouparame3.width = dm.widthPixels / 36 * 10;
                    vh.tv_ylts.setLayoutParams(Layouparame3);
                    LayoutParams Layouparame4 = vh.tv_ylts_tb.getLayoutParams();
                    Layouparame4.width = dm.widthPixels * 1 / 5;
                    vh.tv_ylts_tb.setLayoutParams(Layouparame4);
                    LayoutParams Layouparame5 = vh.tv_co.getLayoutParams();
                    Layouparame5.width = dm.widthPixels * 1 / 5;
                    vh.tv_co.setLayoutParams(Layouparame5);
                    LayoutParams Layouparame6 = vh.tv_o3.getLayoutParams();
                    Layouparame6.width = dm.widthPixels * 1 / 5;
                    vh.tv_o3.setLayoutParams(Layouparame6);
                    LayoutParams Layouparame7 = vh.tv_so2.getLayoutParams();
                    Layouparame7.width = dm.widthPixels * 1 / 5;
                    vh.tv_so2.setLayoutParams(Layouparame7);
                    LayoutParams Layouparame8 = vh.tv_no2.getLayoutParams();
                    Layouparame8.width = dm.widthPixels * 1 / 5;
                    vh.tv_no2.setLayoutParams(Layouparame8);
                    LayoutParams Layouparame9 = vh.tv_pm10.getLayoutParams();
                    Layouparame9.width = dm.widthPixels / 36 * 10;
                    vh.tv_pm10.setLayoutParams(Layouparame9);
                    LayoutParams Layouparame10 = vh.tv_pm25.getLayoutParams();
                    Layouparame10.width = dm.widthPixels / 36 * 10;
                    vh.tv_pm25.setLayoutParams(Layouparame10);
                } else if (isliebiao == 2 || isliebiao == 5) {
                    view2 = LayoutInflater.from(ProvincialSortActivity.this)
                            .inflate(R.layout.monitor_itemm2, viewgroup, false);
                    vh = new ViewHolder();
                    vh.rank = (TextView) view2.findViewById(R.id.tv_city);
                    vh.tv_pm10 = (TextView) view2.findViewById(R.id.tv_pm10);
                    vh.tv_pm25 = (TextView) view2.findViewById(R.id.tv_pm25);
                    vh.tv_city2 = (TextView) view2.findViewById(R.id.tv_city2);
                    vh.tv_zong = (TextView) view2.findViewById(R.id.tv_aqi);
                    vh.tv_ylts = (TextView) view2.findViewById(R.id.tv_ylts);
                    vh.tv_co = (TextView) view2.findViewById(R.id.tv_co);
                    vh.tv_no2 = (TextView) view2.findViewById(R.id.tv_no2);
                    vh.tv_o3 = (TextView) view2.findViewById(R.id.tv_o3);
                    vh.tv_ylts_tb = (TextView) view2
                            .findViewById(R.id.tv_ylts_pm10_pm25);// 首要污染物 污染物
                    vh.tv_so2 = (TextView) view2.findViewById(R.id.tv_so2);
                    LayoutParams Layouparame1 = vh.rank.getLayoutParams();
                    vh.tv_ylts_tb.setVisibility(View.GONE);
                    Layouparame1.width = dm.widthPixels / 36 * 6;
                    vh.rank.setLayoutParams(Layouparame1);
                    LayoutParams Layouparame2 = vh.tv_city2.getLayoutParams();
                    Layouparame2.width = dm.widthPixels * 1 / 5;
                    vh.tv_city2.setLayoutParams(Layouparame2);
                    LayoutParams Layouparame3 = vh.tv_ylts.getLayoutParams();
                    Layouparame3.width = dm.widthPixels / 36 * 10;
                    vh.tv_ylts.setLayoutParams(Layouparame3);
                    LayoutParams Layouparame4 = vh.tv_ylts_tb.getLayoutParams();
                    Layouparame4.width = dm.widthPixels / 39 * 8;
                    vh.tv_ylts_tb.setLayoutParams(Layouparame4);
                    LayoutParams Layouparame5 = vh.tv_co.getLayoutParams();
                    Layouparame5.width = dm.widthPixels * 1 / 5
                            - CommonUtil.dip2px(ProvincialSortActivity.this, 10.0F);
                    vh.tv_co.setLayoutParams(Layouparame5);
                    LayoutParams Layouparame6 = vh.tv_o3.getLayoutParams();
                    Layouparame6.width = dm.widthPixels * 1 / 5
                            - CommonUtil.dip2px(ProvincialSortActivity.this, 10.0F);
                    vh.tv_o3.setLayoutParams(Layouparame6);
                    LayoutParams Layouparame7 = vh.tv_so2.getLayoutParams();
                    Layouparame7.width = dm.widthPixels * 1 / 5
                            - CommonUtil.dip2px(ProvincialSortActivity.this, 10.0F);
                    vh.tv_so2.setLayoutParams(Layouparame7);
                    LayoutParams Layouparame8 = vh.tv_no2.getLayoutParams();
                    Layouparame8.width = dm.widthPixels * 1 / 5
                            - CommonUtil.dip2px(ProvincialSortActivity.this, 10.0F);
                    vh.tv_no2.setLayoutParams(Layouparame8);
                    LayoutParams Layouparame9 = vh.tv_pm10.getLayoutParams();
                    Layouparame9.width = dm.widthPixels / 36 * 10
                            - CommonUtil.dip2px(ProvincialSortActivity.this, 10.0F);
                    vh.tv_pm10.setLayoutParams(Layouparame9);
                    LayoutParams Layouparame10 = vh.tv_pm25.getLayoutParams();
                    Layouparame10.width = dm.widthPixels / 36 * 10
                            - CommonUtil.dip2px(ProvincialSortActivity.this, 10.0F);
                    vh.tv_pm25.setLayoutParams(Layouparame10);
                    vh.item = (LinearLayout) view2
                            .findViewById(R.id.item);
                }
            }
            // The same highlight rule as in MyAdapter25: both PM values must parse, whole or
            // before the "/", and the holder must have item; otherwise the exception is swallowed.
            try {
                int pm25 = Integer.parseInt(detailModel.getPM25());
                int pm10 = Integer.parseInt(detailModel.getPM10());
                // 设置背景色
                vh.item.setBackgroundColor(Color.parseColor("#27b3ae"));
            } catch (Exception e) {
                try {
                    int pm25 = Integer.parseInt(detailModel.getPM25().substring(0, detailModel.getPM25().indexOf("/")));
                    int pm10 = Integer.parseInt(detailModel.getPM10().substring(0, detailModel.getPM10().indexOf("/")));
                    // 设置背景色
                    vh.item.setBackgroundColor(Color.parseColor("#27b3ae"));
                } catch (Exception e1) {

                }
            }

            if (isliebiao != 2 && isliebiao != 5) {
                // Within this branch, only isliebiao 1 fills any text; in other modes the row is
                // returned without text.
                if (isliebiao == 1) {// 按天
                    if (!cs.equals("省平均")) {
                        // The numbering matches MyAdapter25: ascending gives i + 1, descending
                        // gives size - i - 1, and "省平均" keeps its name without a number.
                        if (publicImageButton != null
								&& publicImageButton.isActivated()) {
                            vh.rank.setText(detailModels.size() - i - 1 + "."
                                    + detailModel.getCITY());
                            vh.tv_city2.setText(detailModels.size() - i - 1
                                    + "." + detailModel.getCITY());
                        } else {
                            vh.rank.setText((i + 1) + "."
									+ detailModel.getCITY());
                            vh.tv_city2.setText((i + 1) + "."
                                    + detailModel.getCITY());
                        }
                    } else {
                        vh.rank.setText(cs);
                        vh.tv_city2.setText(cs);
                    }
                    String pm10 = "--";
                    // PM10, PM2.5, O3, CO, SO2 and NO2 show "--" for "0" and for "-1". The AQI
                    // cell below shows "--" only for "0".
                    if (!"0".equals(detailModel.getPM10())
                            && !"-1".equals(detailModel.getPM10())) {
                        pm10 = detailModel.getPM10() + "";
                    }
                    String pm25 = "--";
                    if (!"0".equals(detailModel.getPM25())
                            && !"-1".equals(detailModel.getPM25())) {
                        pm25 = detailModel.getPM25() + "";
                    }
                    String o3 = "--";
                    if (!"0".equals(detailModel.getO3())
                            && !"-1".equals(detailModel.getO3())) {
                        o3 = detailModel.getO3() + "";
                    }
                    String co = "--";
                    if (!"0".equals(detailModel.getCo())
                            && !"-1".equals(detailModel.getCo())) {
                        co = detailModel.getCo() + "";
                    }
                    String so2 = "--";
                    if (!"0".equals(detailModel.getSo2())
                            && !"-1".equals(detailModel.getSo2())) {
                        so2 = detailModel.getSo2() + "";
                    }
                    String no2 = "--";
                    if (!"0".equals(detailModel.getNo2())
                            && !"-1".equals(detailModel.getNo2())) {
                        no2 = detailModel.getNo2() + "";
                    }
                    String aqi = "--";
                    if (!"0".equals(detailModel.getAQI())) {
                        aqi = detailModel.getAQI() + "";
                    }

                    vh.tv_pm10.setText(pm10 + "");
                    vh.tv_pm25.setText(pm25 + "");
                    vh.tv_o3.setText(o3 + "");
                    vh.tv_ylts.setText(aqi + "");
                    vh.tv_co.setText(co + "");
                    vh.tv_no2.setText(no2 + "");
                    vh.tv_so2.setText(so2 + "");
                    // First, the Chinese full names of the primary pollutant are reduced to
                    // formula codes: ozone, carbon monoxide, sulfur dioxide and nitrogen dioxide
                    // become O3, CO, SO2 and NO2. The first match wins, so each value is mapped at
                    // most once. A null value skips all of this and the cell shows "--".
                    String xuanran = detailModel.getPRIMARYPOLLUTANT();
                    if (xuanran != null) {
                        if (xuanran.contains("臭氧")) {
                            xuanran = "O3";
                        } else if (xuanran.contains("一氧化碳")) {
                            xuanran = "CO";
                        } else if (xuanran.contains("二氧化硫")) {
                            xuanran = "SO2";
                        } else if (xuanran.contains("二氧化氮")) {
                            xuanran = "NO2";
                        }
                        // replaceAll treats each pattern as a regular expression, so the dot in
                        // "PM2.5" matches any character; PM2.5 also gains a leading space. "null"
                        // and "无" become "--". The O3 variants are replaced before the bare "O3"
                        // rule: "O38H" becomes O3 followed by "_8h", and the generated "O<sub>"
                        // text no longer contains "O3", so it is not replaced again.
                        xuanran = xuanran.replaceAll("null", "--")
                                .replaceAll("无", "--")
                                .replaceAll(
                                        "PM2.5",
                                        " "
                                                + "PM<sub><small><small>2.5</small></small></sub>")
                                .replaceAll("PM10",
                                        "PM<sub><small><small>10</small></small></sub>")
                                .replaceAll("O31H",
                                        "O<sub><small><small>3</small></small></sub>")
                                .replaceAll("O31",
                                        "O<sub><small><small>3</small></small></sub>")
                                .replaceAll("O3-1H",
                                        "O<sub><small><small>3</small></small></sub>")
                                .replaceAll("O3-1",
                                        "O<sub><small><small>3</small></small></sub>")
                                .replaceAll(
                                        "O38H",
                                        "O<sub><small><small>3</small></small></sub>_8h")
                                .replaceAll(
                                        "O38",
                                        "O<sub><small><small>3</small></small></sub>_8h")
                                .replaceAll(
                                        "O3-8",
                                        "O<sub><small><small>3</small></small></sub>_8h")
                                .replaceAll(
                                        "O38",
                                        "O<sub><small><small>3</small></small></sub>_8h")
                                .replaceAll("O3",
                                        "O<sub><small><small>3</small></small></sub>")
                                .replaceAll("VOCS",
                                        "VOC<sub><small><small>s</small></small></sub>")
                                .replaceAll("NH3",
                                        "NH<sub><small><small>3</small></small></sub>")
                                .replaceAll("NOX",
                                        "NO<sub><small><small>x</small></small></sub>")
                                .replaceAll("NO2",
                                        "NO<sub><small><small>2</small></small></sub>")
                                .replaceAll("SO2",
                                        "SO<sub><small><small>2</small></small></sub>");

                        // Html.fromHtml renders the sub and small tags, so "PM2.5" shows 2.5 as a
                        // small subscript.
                        vh.tv_ylts_tb.setText(Html.fromHtml(xuanran));
                    } else {
                        vh.tv_ylts_tb.setText("--");
                    }
                    // Only plain rows get level colors. CommonUtil maps each displayed value,
                    // including "--", to a background resource and a text color for each pollutant
                    // and for the AQI.
                    if (!cs.equals("省平均")) {
                        vh.tv_pm10.setBackgroundResource(CommonUtil
								.getColorByPM10(pm10 + ""));
                        vh.tv_pm25.setBackgroundResource(CommonUtil
								.getColorByPM25(pm25 + ""));
                        vh.tv_pm10.setTextColor(CommonUtil
								.getTextColorByPM10(pm10));
                        vh.tv_pm25.setTextColor(CommonUtil
								.getTextColorByPM25(pm25));

                        vh.tv_co.setBackgroundResource(CommonUtil
								.getColorByType(co + "", "co"));
                        vh.tv_no2.setBackgroundResource(CommonUtil
								.getColorByType(no2 + "", "no2"));

                        vh.tv_co.setTextColor(CommonUtil.getTextColorByCO(co));
                        vh.tv_no2.setTextColor(CommonUtil.getTextColorByNO2(no2));

                        vh.tv_o3.setBackgroundResource(CommonUtil
								.getColorByType(o3 + "", "o3"));
                        vh.tv_so2.setBackgroundResource(CommonUtil
								.getColorByType(so2 + "", "so2"));

                        vh.tv_o3.setTextColor(CommonUtil.getTextColorByO3(o3));
                        vh.tv_so2.setTextColor(CommonUtil.getTextColorBysSO2(so2));

                        vh.tv_ylts.setBackgroundResource(CommonUtil
								.getColorByAQI(aqi));
                        vh.tv_ylts.setTextColor(CommonUtil.getTextColorByAQI(aqi));
                    }
                }
            } else { // 年月
                // Month and year numbering follows the same ascending and descending rule as the
                // daily rows.
                if (!cs.equals("省平均")) {
                    if (publicImageButton != null
							&& publicImageButton.isActivated()) {
                        vh.rank.setText(detailModels.size() - i - 1 + "."
								+ detailModel.getCITY());
                        vh.tv_city2.setText(detailModels.size() - i - 1 + "."
                                + detailModel.getCITY());
                    } else {
                        vh.rank.setText((i + 1) + "." + detailModel.getCITY());
                        vh.tv_city2.setText((i + 1) + "."
                                + detailModel.getCITY());
                    }
                } else {
                    vh.rank.setText(cs);
                    vh.tv_city2.setText(cs);
                }

                String pm10 = "--";
                String pm25 = "--";
                String o3 = "--";
                String co = "--";
                String so2 = "--";
                String no2 = "--";
                String zong = "--";

                if (!detailModel.getPM10().equals("0")
                        && !detailModel.getPM10().equals("-1")) {
                    pm10 = detailModel.getPM10() + "";
                }
                if (!detailModel.getPM25().equals("0")
                        && !detailModel.getPM25().equals("-1")) {
                    pm25 = detailModel.getPM25() + "";
                }
                if (!detailModel.getO3().equals("0")
                        && !detailModel.getO3().equals("-1")) {
                    o3 = detailModel.getO3() + "";
                }
                if (!detailModel.getCo().equals("0")
                        && !detailModel.getCo().equals("-1")) {
                    co = detailModel.getCo() + "";
                }
                if (!detailModel.getSo2().equals("0")
                        && !detailModel.getSo2().equals("-1")) {
                    so2 = detailModel.getSo2() + "";
                }
                if (!detailModel.getNo2().equals("0")
                        && !detailModel.getNo2().equals("-1")) {
                    no2 = detailModel.getNo2() + "";
                }
                // ylts keeps the raw CNT text for the span below, while the cell shows CNT with
                // its change on a second line.
                String ylts = detailModel.getCNT();
                detailModel.getCNTPM();

                vh.tv_pm10.setText(pm10 + "\n" + detailModel.getpM10per());
                vh.tv_pm25.setText(pm25 + "\n" + detailModel.getpM25per());
                vh.tv_o3.setText(o3 + "\n" + detailModel.getO3per());
                vh.tv_ylts.setText(detailModel.getCNT() + "\n"
						+ detailModel.getCNTper());
                vh.tv_co.setText(co + "\n" + detailModel.getCoper());
                vh.tv_no2.setText(no2 + "\n" + detailModel.getNo2per());
                vh.tv_so2.setText(so2 + "\n" + detailModel.getSo2per());
                // tv_zong shows the raw getZong() value. tv_ylts_tb shows zong, which becomes "--"
                // for "0" or "-1", together with its change.
                vh.tv_zong.setText(detailModel.getZong());

                try {
                    if (!detailModel.getZong().equals("0")
                            && !detailModel.getZong().equals("-1")) {
                        zong = detailModel.getZong() + "";
                    }
                } catch (Exception e) {
                }

                vh.tv_ylts_tb.setText(zong + "\n" + detailModel.getZongper());
                // Each span styles the part of a value after its first "/". The indices come from
                // the value string and still hold in the cell text, because the cell text starts
                // with that value. With no "/", indexOf gives -1, so the span starts at 0 and
                // covers the whole value: "45" styles characters 0 to 2, while "45/50" styles 3 to
                // 5. Any exception stops the remaining cells, which stay unstyled.
                try {
                    SpannableString spanBsd1 = new SpannableString(
                            vh.tv_pm10.getText().toString());
                    spanBsd1.setSpan(
                            (new TextAppearanceSpan(ProvincialSortActivity.this,
                                    R.style.stylebefore)),
                            pm10.indexOf("/") + 1, pm10.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    vh.tv_pm10.setText(spanBsd1);
                    SpannableString spanBsd2 = new SpannableString(
                            vh.tv_co.getText().toString());
                    spanBsd2.setSpan(
                            (new TextAppearanceSpan(ProvincialSortActivity.this,
                                    R.style.stylebefore)),
                            co.indexOf("/") + 1, co.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    vh.tv_co.setText(spanBsd2);
                    SpannableString spanBsd3 = new SpannableString(
                            vh.tv_so2.getText().toString());
                    spanBsd3.setSpan(
                            (new TextAppearanceSpan(ProvincialSortActivity.this,
                                    R.style.stylebefore)),
                            so2.indexOf("/") + 1, so2.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    vh.tv_so2.setText(spanBsd3);
                    SpannableString spanBsd4 = new SpannableString(
                            vh.tv_no2.getText().toString());
                    spanBsd4.setSpan(
                            (new TextAppearanceSpan(ProvincialSortActivity.this,
                                    R.style.stylebefore)),
                            no2.indexOf("/") + 1, no2.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    vh.tv_no2.setText(spanBsd4);
                    SpannableString spanBsd5 = new SpannableString(
                            vh.tv_ylts.getText().toString());
                    spanBsd5.setSpan(
                            (new TextAppearanceSpan(ProvincialSortActivity.this,
                                    R.style.stylebefore)),
                            ylts.indexOf("/") + 1, ylts.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    vh.tv_ylts.setText(spanBsd5);
                    SpannableString spanBsd7 = new SpannableString(
                            vh.tv_pm25.getText().toString());
                    spanBsd7.setSpan(
                            (new TextAppearanceSpan(ProvincialSortActivity.this,
                                    R.style.stylebefore)),
                            pm25.indexOf("/") + 1, pm25.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    vh.tv_pm25.setText(spanBsd7);
                    SpannableString spanBsd8 = new SpannableString(
                            vh.tv_o3.getText().toString());
                    spanBsd8.setSpan(
                            (new TextAppearanceSpan(ProvincialSortActivity.this,
                                    R.style.stylebefore)),
                            o3.indexOf("/") + 1, o3.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    vh.tv_o3.setText(spanBsd8, BufferType.SPANNABLE);
                } catch (Exception e) {
                }

            }// 年月
            return view2;
        }
    }


    /**
     * Derives the default dates from the clock. date and the end label become yesterday, and
     * dateMonth becomes this month, or the previous month on the first day of a month; dateStarr
     * depends on month_year. The method writes dateStarr to starttv and yesterday to endtv. Every
     * tab switch calls it, so dates picked earlier in these fields are replaced by the defaults.
     */
    private void initCalendar(TextView starttv, TextView endtv) {
        Calendar ca = Calendar.getInstance();// 得到一个Calendar的实例
        ca.setTime(new Date()); // 设置时间为当前时间
        ca.add(Calendar.MONTH, -1); // 月份减1
        if ((ca.get(Calendar.MONTH) + 1) < 10) {
            dateStar = ca.get(Calendar.YEAR) + "-" + 0
                    + (ca.get(Calendar.MONTH) + 2) + "-"
                    + (ca.get(Calendar.DATE) - 1);
            dateEnd = ca.get(Calendar.YEAR) + "-" + 0
                    + (ca.get(Calendar.MONTH) + 2) + "-"
                    + (ca.get(Calendar.DATE) - 1);
            MyLog.i("dateStarr4" + dateStarr);
        } else {
            dateStar = ca.get(Calendar.YEAR) + "-"
                    + (ca.get(Calendar.MONTH) + 1) + "-"
                    + (ca.get(Calendar.DATE) - 1);
            dateEnd = ca.get(Calendar.YEAR) + "-"
                    + (ca.get(Calendar.MONTH) + 1) + "-"
                    + (ca.get(Calendar.DATE) - 1);
            MyLog.i("dateStarr5" + dateStarr);
        }

        Date date = new Date();
        Date beginDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -1);// 得到前一天
        beginDate = calendar.getTime();
        // The formatted timestamps are cut by position: the first 10 characters give yyyy-MM-dd
        // and the first 7 give yyyy-MM.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String yesterday = sdf.format(beginDate);// 前一天
        String today = sdf.format(date);// 当前日期
        dateStar = yesterday.substring(0, 10);
        dateEnd = yesterday.substring(0, 10);
        MyLog.i("dateStarr3" + dateStarr);
        dateMonth = today.substring(0, 7);
        String year = today.substring(0, 4);
        String month = today.substring(5, 7);
        String day = today.substring(8, 10);
        // On the first of a month the default month steps back: "2024-03-01" gives "2024-02", and
        // "2024-01-01" also rolls the year back and gives "2023-12". A single-digit result gets
        // its leading 0 just below.
        if (day.equals("01")) {
            if (month.equals("01")) {
                year = (Integer.parseInt(year) - 1) + "";
                month = "12";
            } else {
                month = (Integer.parseInt(month) - 1) + "";
            }
        }
        if (month.length() == 1)
            month = 0 + month;
        dateMonth = year + "-" + month;
        // getDataPickInt and getDateMonth parse this value to seed their wheels.
        this.date = yesterday.substring(0, 10);

        Calendar car = Calendar.getInstance();
        // Year mode starts the range on January 1. On January 1 itself, that start would fall
        // after the end date, which is yesterday, so last year's January 1 is used instead:
        // 2024-01-01 gives 2023-01-01.
        if (month_year == 365) {
            if (day.equals("01") && today.substring(5, 7).equals("01")) {
                dateStarr = (Integer.parseInt(today.substring(0, 4)) - 1)
                        + "-01-01";
            } else {
                dateStarr = (car.get(Calendar.YEAR) + "-01-01");
            }
        }
        MyLog.i("dateStarr2" + dateStarr);
        // Month mode puts January of the current year into dateStarr. When month_year is 0,
        // dateStarr keeps its earlier value.
        if (month_year == 30) {
            dateStarr = (car.get(Calendar.YEAR) + "-01");
        }
        MyLog.i("dateStarr1" + dateStarr);
        // The start label shows dateStarr, which is empty on the first call from initView. The end
        // label always shows yesterday.
        starttv.setText(dateStarr);
        endtv.setText(yesterday.substring(0, 10));
    }

    /**
     * For each ACTION_DOWN in modes 1, 2 and 5, passes the touch coordinates to the daily scroll
     * view's setXy before normal dispatch. Other events and other modes go straight through, and
     * the method always returns what super returns.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            switch (isliebiao) {
                case 1:
                    horizontalScrollView.setXy(ev.getX(), ev.getY());
                    break;
                case 2:
                case 5:
                    horizontalScrollView.setXy(ev.getX(), ev.getY());
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
