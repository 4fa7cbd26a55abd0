/*
 * Shows county air-quality rankings in four modes, kept in isliebiao: realtime (9), daily history
 * (1), monthly (5) and a period from a start date (2). onClick either switches mode or picks a
 * sort header, stores the sort key in order and the highlighted header in publicImageButton, then
 * starts a new GetMonitoringAqiTask. That task reads these shared fields and the date fields in
 * the background, calls BusinessSearch, then binds the rows to MyAdapter or MyAdapter25 and shows
 * the list for the mode. Popup wheel pickers post the chosen dates through handler. initCalendar
 * must run before getDataPickInt or getDateMonth, which parse the date field it sets.
 */
package com.quataren.agencyweibao.activity.sort;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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

/**
 * 城市Activity;
 *
 * County sort screen with four time modes: real time, day, month and year. Tapping a column header
 * sets the sort key in order and starts a new load. Tapping the same header again flips it between
 * the selected and activated states, so each header has two visual states. At most one header is
 * tracked as highlighted, in publicImageButton.
 */
public class CountySortActivity extends ActivityBase implements View.OnClickListener {

	/**
	 * Left segment of the mode switch; tapping it enters realtime mode 9, not a day mode.
	 */
	private TextView county_day;// 按日期
	private TextView county_update_time;// 最近更新时间
	private LinearLayout county_ll_end_date;// 结束时间（总体变化）

	private ImageButton county_real_time_pm10_tb;// 点击pm10图标
	private ImageButton county_real_time_pm25_tb;// 点击pm25图标

	private ImageButton day_ib_co;
	private LinearLayout titleLayout_auto;
	private ListView mListView_auto;
	private ImageButton county_realtimeaqi;

	// 日报和总体变化的年月日按钮
	private TextView tv_year;
	private TextView tv_mouth;
	private TextView tv_day;

	// 日报水平滚动char
	private LinearLayout day_city1;// 点击城市列表
	private LinearLayout day_ll_pm10_tb;// 点击X
	private LinearLayout day_ll_pm25_tb;// 第二个X

	private LinearLayout day_ll_co_tb;// 点击X
	private LinearLayout day_ll_o3_tb;// 点击X

	/**
	 * Shown in realtime, month and year mode. Day mode hides it and shows choice_lin instead.
	 */
	private LinearLayout county_xuanzeshijie;// 选择时刻

	private LinearLayout day_ll_ylts_aqi;// 点击亿领空气排序
	private LinearLayout ll_ylts_klw;// 点击亿领空气排序2
	private LinearLayout day_ll_city2;// 点击所有X

	private LinearLayout day_ll_no2_tb;// 点击NO2
	private LinearLayout day_ll_so2_tb;// 点击SO2
	/**
	 * Visible only in month and year mode. Its tap highlights county_ylts_composite and sorts by
	 * "zong".
	 */
	private LinearLayout ll_composite_county;// 点击综合
	// 日报水平滚动char里面的内容

	private TextView day_tv_pm10_title;
	private TextView tv_pm10_danwei;
	private TextView day_tv_pm25_title;
	private TextView tv_pm25_danwei;
	private ImageButton day_ib_city1;// 点击城市列表
	private ImageButton day_ib_pm10_tb;
	private TextView day_tv_city1;
	private ImageButton day_ib_pm25_tb;
	private ImageButton day_ib_ylts_aqi;
	private ImageButton ib_ylts_pm;
	private ImageButton county_ylts_composite;

	private TextView day_tv_city2;// 城市名（日报 所有一栏）
	private ImageButton day_ib_city2;// 城市名（日报 所有一栏）的反向排序

	private ImageButton day_ib_so2;// 点击所有SO2图标
	private TextView day_tv_so2_title;
	private TextView tv_so2_danwei;
	private LinearLayout ll_so2_tb_auto;// 点击所有SO2图标 自动归位
	ImageButton ib_so2_auto;// 点击所有SO2图标 自动归位
	ImageButton ib_o3_auto;// 点击所有O3图标 自动归位
	ImageButton ib_no2_auto;// 点击所有NO2图标 自动归位
	ImageButton ib_co_auto;// 点击所有CO图标 自动归位
	ImageButton ib_pm25_tb_auto;// 点击所有pm25图标 自动归位
	ImageButton ib_ylts_aqi_auto;// 点击所有亿领空气排序 自动归位
	ImageButton ib_pm10_tb_auto;// 点击所有pm10图标 自动归位
	ImageButton ib_city2_auto;// 点击所有城市列表 自动归位
	private LinearLayout ll_no2_tb_auto;// 点击所有NO2图标 自动归位
	private LinearLayout zong_lin_auto;// 总体变化滑动的layout
	private LinearLayout zongbl_lin_auto;// 总体变化滑动的layout
	ImageButton zong_dese_auto;
	ImageButton zongbl_dese_auto;

	private ImageButton day_ib_no2;// 点击所有NO2图标
	private TextView day_tv_no2_title;
	private TextView tv_no2_danwei;
	private ImageButton day_ib_o3;// 点击所有o3图标
	private TextView day_tv_o3_title;
	private TextView tv_o3_danwei;
	private TextView day_tv_co_title;// 点击所有co图标
	private TextView tv_co_danwei;

	private TextView day_tv_aqi_title;// 点击所有aqi图标
	private TextView day_tv_aqi_desc;// 点击所有aqi图标
	private TextView tv_pm_title;// 点击所有pm图标
	private TextView tv_pm_desc;// 点击所有pm图标

	private LinearLayout ll_pm10_tb_auto;// 点击所有pm10图标 自动归位
	private LinearLayout ll_pm25_tb_auto;// 点击所有pm25图标 自动归位
	ImageButton ib_city3_auto;// 点击X
	private LinearLayout ll_co_tb_auto;// 点击所有CO图标 自动归位

	private LinearLayout ll_o3_tb_auto;// 点击所有O3图标 自动归位
	private LinearLayout ll_ylts_aqi_auto;
	private LinearLayout ll_city1_auto;// 横向滚动城市列表
	private LinearLayout ll_city2_auto;// 横向滚动城市名
	private LinearLayout ll_city3_auto;// 横向滚动城市名反向

	/**
	 * Visible only in month and year mode. It holds the quarter-width headers from initThreeView
	 * and mListView_auto.
	 */
	private AutoHorizontalScrollView mHorizontalScrollView_auto;// 横向滚动城市列表自动滚回
	ImageButton ib_city1_auto;// 横向滚动城市列表自动滚回

	private TextView tv_realtime_firstpolution;// 首要污染物
	private TextView tv_realtime_grade;// 等级

	private LinearLayout moth_show;

	private TextView county_tv_start_date_label;// 开始时间（总体变化和等级天数）
	/**
	 * Start field. Its tap opens a different picker in each mode, and initCalendar rewrites its
	 * text on each switch into day, month or year mode.
	 */
	private TextView county_statistics_start_timee;

	/**
	 * Visible only in day mode. Tapping it opens the daily picker, and every non-empty daily load
	 * overwrites its text with the first row's time.
	 */
	private TextView choice_date;// 时间choice_date
	private LinearLayout choice_lin;// 时间choice_date

	/**
	 * Set to true on entering day, month or year mode. Nothing in onClick sets it back to false;
	 * GetMonitoringAqiTask.onPostExecute clears it after calling horizontalScrollView.scroll().
	 */
	private boolean isQiehuan = false;// 等级交替点击
	/**
	 * Set to 30 on entering month mode and 365 on entering year mode, before initCalendar reads it
	 * to decide how dateStarr is filled; any other value leaves dateStarr untouched there. It
	 * starts at 0 and neither realtime nor day mode resets it, so initCalendar called from day
	 * mode reuses whichever of 30 or 365 was set last.
	 */
	private int month_year = 0;

	private TextView county_statistics_end_time;// 结束时间

	/**
	 * Visible only in year mode. Its tap runs checkTime on the two field texts before loading.
	 */
	private TextView county_statistics_search;// 搜索(日报和总体变化)

	/**
	 * Realtime header row. Every mode switch, and onCreate, ends with it hidden.
	 */
	private LinearLayout county_real_time_head;// 实时listview的表头

	private LinearLayout county_real_time_liner;// 点击X按钮隐藏listview
	private LinearLayout county_real_time_pm10;// 点击进入城市排名界面
	private LinearLayout county_real_time_pm25;// 点击进入城市排名界面

	/**
	 * Every mode switch hides it, and so does onPostExecute. The realtime rows appear in mListView
	 * instead.
	 */
	private ListView realtimeListView;

	/**
	 * Shows MyAdapter rows in modes 9 and 1; onPostExecute hides it in modes 2 and 5.
	 */
	private ListView mListView;

	/**
	 * Scroll container for the mode 9 and mode 1 table. dispatchTouchEvent passes it touch-down
	 * positions in modes 1, 2 and 5, and onPostExecute calls its scroll() after a switch into a
	 * non-realtime mode.
	 */
	private MyHorizontalScrollView horizontalScrollView;// 横向滚动城市列表

	/**
	 * The picker popup currently open. Each showPopwindow replaces it, and it is cleared to null
	 * when the popup is dismissed.
	 */
	private PopupWindow menuWindow;
	private SimpleDateFormat sdf;

	/**
	 * Sort key sent to BusinessSearch. Header taps set it, for example "PM25", "O38H", "CNT" or
	 * "zong", and the city headers set it to an empty string.
	 */
	private String order;
	/**
	 * Header button whose state sets the sort direction: doInBackground sends "desc" while it is
	 * activated and "asc" otherwise. Most onClick cases call setSelected on it before anything
	 * else, so it must be non-null from initView on; initView seeds it.
	 */
	private ImageButton publicImageButton;
	private String sort;

	private TextView ll_realtime_city;// 实时头部升降序按钮

	/**
	 * Filled once in initView, so every width computed from dm uses the screen size at creation.
	 */
	private DisplayMetrics dm;// 屏幕大小

	/**
	 * The mode codes are 9 realtime (the default), 1 daily history, 2 by start date (year) and 5
	 * monthly. In mode 9 each row shows PM10, PM2.5, AQI, grade and primary pollutant, plus a
	 * second line of current/average pollutant values.
	 */
	private int isliebiao = 9;// 选择排序按钮

	/**
	 * Background ids for the four mode tabs. Only the tab for the current mode gets its pressed
	 * variant; the other three get the default one.
	 */
	private int leftPressDefault = R.drawable.left_default;// 选择按钮左默认
	private int leftPress = R.drawable.left_press;// 选择按钮左已选择
	private int centerPressDefault = R.drawable.menu_center_default;// 选择按钮中默认
	private int centerPress = R.drawable.menu_center_press;// 选择按钮中已选择
	private int rightPressDefault = R.drawable.right_default;// 选择按钮右默认
	private int rightPress = R.drawable.right_press;// 选择按钮右已选择

	private String dateStar = "";// 传值是年(list)
	/**
	 * Start date for mode 2 requests and the text of the start field. initCalendar fills it; the
	 * period-start picker (code 103) and the month picker (code 104) overwrite it.
	 */
	private String dateStarr = "";// 总体变化开始时间所需的值
	/**
	 * End date sent with every request. initCalendar sets it to yesterday as yyyy-MM-dd, and the
	 * end picker (code 102) overwrites it.
	 */
	private String dateEnd = "";// 总体变化结束时间所需的值
	/**
	 * Written into the start-time field on entering month mode, after initCalendar has set it to
	 * the current month as "yyyy-MM" (the previous month on the 1st). The month picker also sets it.
	 */
	private String dateMonth = "";// 日报和总体变化的按月日期所需的值
	/**
	 * Yesterday as yyyy-MM-dd, set by initCalendar. getDataPickInt and getDateMonth read it at
	 * fixed offsets 0-4, 5-7 and 8 onward, so it must keep exactly that shape.
	 */
	private String date = "";
	/**
	 * Date used for mode 1 requests. initCalendar sets it to yesterday, and the daily picker (code
	 * 101) replaces it.
	 */
	private String dateRibao = "";// 日报日期所需的值

	private String url;
	/**
	 * Each load creates a new task and stores it here. Nothing in this class cancels the previous
	 * one, so the load that finishes last decides the list.
	 */
	private GetMonitoringAqiTask getMonitoringAqiTask;

	/**
	 * Reset to 0 by MyAdapter.bindData. getView sets it to the position of the county-average row
	 * while that row is built in realtime mode.
	 */
	int countyAverageRow = 0;
	/**
	 * Reset to 0 by MyAdapter25.bindData. getView sets it to the position of the row whose city
	 * equals the first escaped name it checks.
	 */
	int j = 0;
	int num25Spj = 0;

	/**
	 * Message what codes for handler. Each picker posts its typeCode so handler knows where the
	 * chosen value goes: 101 the daily date, 102 the end date, 103 the period start, 104 the
	 * month.
	 */
	private static final int StartTimeValueCode = 101;
	private static final int EndTimeValueCode = 102;
	private static final int CenterTimeValueCode = 103;
	private static final int MonthTimeValueCode = 104;

	/**
	 * Wheels of the picker built most recently. Each picker builder reassigns all three, and
	 * scrollListener and initDay act on whatever these fields hold at the time.
	 */
	private WheelView year;
	private WheelView month;
	private WheelView day;

	/**
	 * Built with the no-argument constructor while the activity is being constructed, so it is
	 * bound to the main looper and handleMessage may update views directly.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes 101 and 104 store the value and reload at once. Codes 102 and 103 only store
			// and show it; in year mode the search button starts the load after checkTime.
			switch (msg.what) {
			case StartTimeValueCode: // 日报界面

				// 传到AQI界面的值是 年
				dateRibao = (String) msg.obj;
				// 上边label显示的时间
				choice_date.setText(dateRibao);
				// 点击确定才刷新数据
				getMonitoringAqiTask = new GetMonitoringAqiTask();
				getMonitoringAqiTask.execute("");
				break;
			case EndTimeValueCode: // 总体变化结束
				// 传到AQI界面的值是 年
				dateEnd = (String) msg.obj;
				// 上边label显示的时间
				county_statistics_end_time.setText(dateEnd);
				break;

			case CenterTimeValueCode: // list界面

				// 传到AQI界面的值是 年
				dateStarr = (String) msg.obj;
				// 上边label显示的时间
				county_statistics_start_timee.setText(dateStarr);
				break;

			case MonthTimeValueCode: // 略过界面的确定按键后页面刷新界面
				// 传到AQI界面的值是 年
				dateStarr = (String) msg.obj;
				// doInBackground sends dateMonth in mode 5, so it is updated here together with
				// dateStarr.
				dateMonth = dateStarr;
				// 上边label显示的时间
				county_statistics_start_timee.setText(dateMonth);

				getMonitoringAqiTask = new GetMonitoringAqiTask();
				getMonitoringAqiTask.execute("");
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Both adapters are rebuilt by onPostExecute on every non-empty load; their bindData calls
	 * also reset j and countyAverageRow.
	 */
	private MyAdapter25 myAdapter25;
	private MyAdapter myAdapter;
	private Dialog dialog;
	/**
	 * Shared by the year and month wheels of whichever picker was built last, since it reads the
	 * year and month fields when scrolling ends.
	 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// 当前年
			int year_num = year.getCurrentItem() + 1950;
			// 当前月
            int month_num =  month.getCurrentItem() + 1;
            // 重新设置日
			initDay(year_num, month_num);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_country_city);

		// A single loading dialog is created here and reused by every task: onPreExecute shows it
		// and onPostExecute dismisses it.
		dialog = CommonUtil.getCustomeDialog(CountySortActivity.this,
				R.style.load_dialog, R.layout.custom_progress_dialog);

		dialog.setCanceledOnTouchOutside(true);
		// 初始化view
		initView();

		initThreeView();

		// The first load starts here with mode 9 (the field default), order "AQI" and an ascending
		// direction, because day_ib_ylts_aqi was only setSelected. The visibility changes below
		// run while that load is in flight.
		initDate();

		// Same view setup as the county_day click case, but without re-highlighting a header and
		// without starting a second load.
		county_xuanzeshijie.setVisibility(View.VISIBLE);// 选择时间的view
		horizontalScrollView.setVisibility(View.GONE);// 横向滚动的view
		mHorizontalScrollView_auto.setVisibility(View.GONE);// 横向滚动自动滚回，滚动的view
		county_real_time_head.setVisibility(View.VISIBLE);// 实时的头部
		county_update_time.setVisibility(View.VISIBLE);// 实时的头部 日期

		county_tv_start_date_label.setVisibility(View.GONE);// 开始时间label
		county_statistics_start_timee.setVisibility(View.GONE);// 开始时间选择
		county_statistics_end_time.setVisibility(View.GONE);// 结束时间选择label

		county_ll_end_date.setVisibility(View.GONE);
		moth_show.setVisibility(View.GONE);

		county_statistics_search.setVisibility(View.GONE);// 搜索按钮

		choice_lin.setVisibility(View.GONE);// 时间日期选择控件

		ll_realtime_city.setVisibility(View.VISIBLE);// 实时系统的城市排名

		day_city1.setVisibility(View.GONE);// 更新动态分割城市列
		tv_realtime_firstpolution.setVisibility(View.GONE);
		tv_realtime_grade.setVisibility(View.VISIBLE);
		ll_composite_county.setVisibility(View.GONE);// 点击切换到综合

		isliebiao = 9;
		// isliebiao 日报= 1;总体= 2;实时= 9;
		setTitle(true);
		refreshHead(R.id.county_day);

		// These lines override the earlier settings for the same views. The final state hides the
		// realtime list and its header and shows horizontalScrollView.
		realtimeListView.setVisibility(View.GONE); // 设置实时list是隐藏状态
		county_real_time_head.setVisibility(View.GONE); // 点初始界面实时，隐藏实时头部
		horizontalScrollView.setVisibility(View.VISIBLE); // 显示横向滚动
	}

	/**
	 * Looks up the day-row and realtime-row header views, routes their clicks to onClick, seeds
	 * the sort state and sets the first column widths from the screen size.
	 */
	private void initView() {

		// 日期view 点击日
		county_day = (TextView) findViewById(R.id.county_day);

		// 日期view
		tv_day = (TextView) findViewById(R.id.tv_day);
		tv_mouth = (TextView) findViewById(R.id.tv_mouth);
		tv_year = (TextView) findViewById(R.id.tv_year);
		// 日期view

		// 只在实时界面才显示
		county_update_time = (TextView) findViewById(R.id.county_update_time);

		// label(总体变化和5日7日排名)
		county_tv_start_date_label = (TextView) findViewById(R.id.county_tv_start_date_label);
		// lablel 默认显示日期（总体变化和5日7日排名）
		county_statistics_start_timee = (TextView) findViewById(R.id.county_statistics_start_timee);
		// 默认隐藏时间（结束总体变化和5日7日排名）
		county_statistics_end_time = (TextView) findViewById(R.id.county_statistics_end_time);

		// 搜索按钮（日报和总体变化）
		county_statistics_search = (TextView) findViewById(R.id.county_statistics_search);

		// 默认日报城市
		day_tv_city1 = (TextView) findViewById(R.id.day_tv_city1);
		// 默认日报城市
		day_tv_city2 = (TextView) findViewById(R.id.day_tv_city2);
		// 设置结束默认布局（总体变化和5日7日排名）
		county_ll_end_date = (LinearLayout) findViewById(R.id.county_ll_end_date);
		// 实时界面头部（总体变化和5日7日排名）
		county_real_time_head = (LinearLayout) findViewById(R.id.county_real_time_head);
		// 进入城市排名的布局接口（PM10）
		county_real_time_pm10 = (LinearLayout) findViewById(R.id.county_real_time_pm10);
		// 进入城市排名的布局接口（PM2.5）
		county_real_time_pm25 = (LinearLayout) findViewById(R.id.county_real_time_pm25);
		// 点击布局，切换X部分的布局
		county_real_time_liner = (LinearLayout) findViewById(R.id.county_real_time_liner);
		// 实时界面pm10的X布局
		county_real_time_pm10_tb = (ImageButton) findViewById(R.id.county_real_time_pm10_tb);
		// 实时界面pm25的X布局
		county_real_time_pm25_tb = (ImageButton) findViewById(R.id.county_real_time_pm25_tb);
		county_realtimeaqi = (ImageButton) findViewById(R.id.county_realtimeaqi);
		realtimeListView = (ListView) findViewById(R.id.realtimeListView);

		mListView = (ListView) findViewById(R.id.mListView);

		horizontalScrollView = (MyHorizontalScrollView) findViewById(R.id.mHorizontalScrollView);// 横向滚动view

		choice_lin = (LinearLayout) findViewById(R.id.choice_lin);// 时间日期选择控件
		choice_date = (TextView) findViewById(R.id.choice_date);// 时间日期选择的时间

		county_xuanzeshijie = (LinearLayout) findViewById(R.id.county_xuanzeshijie);// 选择日期view

		ll_realtime_city = (TextView) findViewById(R.id.ll_realtime_city);// 实时系统的头部城市排名

		// 实时系统的头部首要污染物
		tv_realtime_firstpolution = (TextView) findViewById(R.id.tv_realtime_firstpolution);

		// 实时系统的头部等级
		tv_realtime_grade = (TextView) findViewById(R.id.tv_realtime_grade);

		// 各污染物的单位
		tv_pm10_danwei = (TextView) findViewById(R.id.tv_pm10_danwei1);// pm10的单位
		tv_pm25_danwei = (TextView) findViewById(R.id.tv_pm25_danwei1);// pm25的单位

		tv_so2_danwei = (TextView) findViewById(R.id.tv_so2_danwei1);// so2的单位
		tv_no2_danwei = (TextView) findViewById(R.id.tv_no2_danwei1);// no2的单位
		tv_co_danwei = (TextView) findViewById(R.id.tv_co_danwei1);// co的单位
		tv_o3_danwei = (TextView) findViewById(R.id.tv_o3_danwei1);// o3的单位

		// 日报的头的水平滚动区域（动态排序和固定排序）

		// 默认日报城市layout
		day_city1 = (LinearLayout) findViewById(R.id.day_city1);
		// 点击日报pm10
		day_ll_pm10_tb = (LinearLayout) findViewById(R.id.day_ll_pm10_tb);
		// 点击pm25
		day_ll_pm25_tb = (LinearLayout) findViewById(R.id.day_ll_pm25_tb);

		// 日报亿领空气排序
		day_ll_ylts_aqi = (LinearLayout) findViewById(R.id.day_ll_ylts_aqi);

		// 日报亿领空气排序2
		ll_ylts_klw = (LinearLayout) findViewById(R.id.ll_ylts_klw);

		// 日报所有列表
		day_ll_city2 = (LinearLayout) findViewById(R.id.day_ll_city2);

		// 日报所有SO2图标
		day_ll_so2_tb = (LinearLayout) findViewById(R.id.day_ll_so2_tb);

		// 日报所有NO2图标
		day_ll_no2_tb = (LinearLayout) findViewById(R.id.day_ll_no2_tb);
		// 日报所有co图标
		day_ll_co_tb = (LinearLayout) findViewById(R.id.day_ll_co_tb);
		// 日报所有o3图标
		day_ll_o3_tb = (LinearLayout) findViewById(R.id.day_ll_o3_tb);

		// 综合变化城市layout
		ll_composite_county = (LinearLayout) findViewById(R.id.ll_composite_county);

		// 日报城市 点击排序
		day_ib_city1 = (ImageButton) findViewById(R.id.day_ib_city1);
		// 日报pm10 点击排序
		day_ib_pm10_tb = (ImageButton) findViewById(R.id.day_ib_pm10_tb);
		// 日报pm25点击排序
		day_ib_pm25_tb = (ImageButton) findViewById(R.id.day_ib_pm25_tb);
		// 日报亿领空气图标
		day_ib_ylts_aqi = (ImageButton) findViewById(R.id.day_ib_ylts_aqi);
		// 日报亿领空气图标2
		ib_ylts_pm = (ImageButton) findViewById(R.id.ib_ylts_pm);
		// 日报城市排序二
		day_ib_city2 = (ImageButton) findViewById(R.id.day_ib_city2);
		// 日报各污染物排序按钮
		day_ib_so2 = (ImageButton) findViewById(R.id.day_ib_so2);
		day_ib_no2 = (ImageButton) findViewById(R.id.day_ib_no2);
		day_ib_co = (ImageButton) findViewById(R.id.day_ib_co);
		day_ib_o3 = (ImageButton) findViewById(R.id.day_ib_o3);

		// 综合变化点击排序按钮
		county_ylts_composite = (ImageButton) findViewById(R.id.county_ylts_composite);

		// 日报的头的滚动区域（动态排序和固定排序）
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

		// 显示更新时间的地方
		county_update_time.setVisibility(View.VISIBLE);
		// 总体变化
		county_tv_start_date_label.setVisibility(View.GONE);
		// 总体变化的初始日期（总体变化）
		county_statistics_start_timee.setVisibility(View.GONE);
		// 总体变化的结束日期（总体变化）
		county_statistics_end_time.setVisibility(View.GONE);

		// 隐藏结束时间的布局
		county_ll_end_date.setVisibility(View.GONE);
		// 搜索的按钮（总体变化）
		county_statistics_search.setVisibility(View.GONE);
		// 隐藏月份选择的布局
		moth_show = (LinearLayout) findViewById(R.id.moth_show);
		moth_show.setVisibility(View.GONE);

		// 监听器就写在这里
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

		// 日期点击
		tv_day.setOnClickListener(this);
		tv_mouth.setOnClickListener(this);
		tv_year.setOnClickListener(this);
		county_day.setOnClickListener(this);

		// 实时界面
		county_real_time_pm10.setOnClickListener(this);
		county_real_time_pm25.setOnClickListener(this);
		county_real_time_liner.setOnClickListener(this);
		county_real_time_pm10_tb.setOnClickListener(this);
		county_real_time_pm25_tb.setOnClickListener(this);

		county_realtimeaqi.setOnClickListener(this);

		county_statistics_start_timee.setOnClickListener(this);
		county_statistics_end_time.setOnClickListener(this);
		county_statistics_search.setOnClickListener(this);

		choice_date.setOnClickListener(this);

		// 设置日报的初始值是横向滚动选择AQI
		publicImageButton = day_ib_ylts_aqi;
		// publicImageButton starts as day_ib_ylts_aqi so onClick always has a previous header to
		// clear. Clearing both states and then selecting it leaves it selected and not activated,
		// which doInBackground reads as ascending.
		publicImageButton.setSelected(false);
		publicImageButton.setActivated(false);
		day_ib_ylts_aqi.setSelected(true);

		// 给order赋值
		order = "AQI";
		// 获取屏幕尺寸，设置表头各列的宽度
		dm = new DisplayMetrics();
		// The screen size is read once. Every width below is a whole fraction of dm.widthPixels,
		// computed with integer division.
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// 第一个城市控件的大小
		ViewGroup.LayoutParams params2 = day_tv_city1.getLayoutParams();
		// The city column takes a fifth of the width; for example, 1080 px gives 216 px.
		params2.width = dm.widthPixels / 5;

		day_tv_city1.setLayoutParams(params2);
		// 第二个城市控件的大小
		ViewGroup.LayoutParams params3 = day_tv_city2.getLayoutParams();
		// The second city column takes a sixth: 1080 / 6 = 180 px.
		params3.width = dm.widthPixels / 6;
		day_tv_city2.setLayoutParams(params3);

		// 日报排序最大布局NO2
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) day_ll_no2_tb
				.getLayoutParams();
		params.width = dm.widthPixels / 6;
		day_ll_no2_tb.setLayoutParams(params);

		// 日报排序最大布局SO2
		LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) day_ll_so2_tb
				.getLayoutParams();
		params4.width = dm.widthPixels / 6;
		day_ll_so2_tb.setLayoutParams(params4);
		// 日报排序最大布局SO2

		// 日报排序最大布局co
		LinearLayout.LayoutParams paramsco = (LinearLayout.LayoutParams) day_ll_co_tb
				.getLayoutParams();
		// The CO header gets a third of the width, twice the sixth given to NO2, SO2 and O3.
		// onCreate's refreshHead(R.id.county_day) resets it to a fifth straight away.
		paramsco.width = dm.widthPixels / 3;
		day_ll_co_tb.setLayoutParams(paramsco);
		// 日报排序最大布局co

		// 日报排序最大布局o3
		LinearLayout.LayoutParams paramso3 = (LinearLayout.LayoutParams) day_ll_o3_tb
				.getLayoutParams();
		paramso3.width = dm.widthPixels / 6;
		day_ll_o3_tb.setLayoutParams(paramso3);
		// 日报排序最大布局o3

		// 日报排序布局pm25
		LinearLayout.LayoutParams paramspm25 = (LinearLayout.LayoutParams) day_ll_pm25_tb
				.getLayoutParams();
		paramspm25.width = dm.widthPixels / 5;
		day_ll_pm25_tb.setLayoutParams(paramspm25);
		// 日报排序布局pm25

		// 日报排序布局pm10
		LinearLayout.LayoutParams paramspm10 = (LinearLayout.LayoutParams) day_ll_pm10_tb
				.getLayoutParams();
		paramspm10.width = dm.widthPixels / 5;
		day_ll_pm10_tb.setLayoutParams(paramspm10);
		// 日报排序布局pm10

		// 日报排序布局亿领空气排序
		LinearLayout.LayoutParams params_ylts = (LinearLayout.LayoutParams) day_ll_ylts_aqi
				.getLayoutParams();
		// The AQI and second AQI headers take a fifth each, like PM10 and PM2.5 above.
		params_ylts.width = dm.widthPixels / 5;
		day_ll_ylts_aqi.setLayoutParams(params_ylts);
		// 日报排序布局亿领空气排序
		// 日报排序布局亿领空气排序2
		LinearLayout.LayoutParams params_ylts_klw = (LinearLayout.LayoutParams) ll_ylts_klw
				.getLayoutParams();
		params_ylts_klw.width = dm.widthPixels / 5;
		ll_ylts_klw.setLayoutParams(params_ylts_klw);

		// 日报排序布局亿领空气排序2

	}

	/**
	 * Binds the header row of mHorizontalScrollView_auto, the table shown in month and year mode
	 * with mListView_auto and MyAdapter25, and sends each header's clicks to onClick.
	 */
	private void initThreeView(){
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
		
		ib_city1_auto =(ImageButton)findViewById(R.id.ib_city1_auto);
		ib_pm10_tb_auto =(ImageButton)findViewById(R.id.ib_pm10_tb_auto);
		ib_pm25_tb_auto =(ImageButton)findViewById(R.id.ib_pm25_tb_auto);
		ib_ylts_aqi_auto =(ImageButton)findViewById(R.id.ib_ylts_aqi_auto);
		ib_city2_auto =(ImageButton)findViewById(R.id.ib_city2_auto);
		ib_so2_auto =(ImageButton)findViewById(R.id.ib_so2_auto);
		ib_no2_auto =(ImageButton)findViewById(R.id.ib_no2_auto);
		zong_dese_auto =(ImageButton)findViewById(R.id.zong_dese_auto);
		ib_city3_auto =(ImageButton)findViewById(R.id.ib_city3_auto);
		ib_co_auto =(ImageButton)findViewById(R.id.ib_co_auto);
		ib_o3_auto =(ImageButton)findViewById(R.id.ib_o3_auto);
		zongbl_dese_auto =(ImageButton)findViewById(R.id.zongbl_dese_auto);

		// All twelve header containers go to onClick. There each maps to an *_auto ImageButton
		// that joins the same publicImageButton tracking as the day-row headers.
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
		
		// Each column header takes a quarter of the display width
		LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) ll_city1_auto
				.getLayoutParams();
		linearParams1.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		ll_city1_auto.setLayoutParams(linearParams1);

		LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) ll_pm10_tb_auto
				.getLayoutParams();
		linearParams2.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		ll_pm10_tb_auto.setLayoutParams(linearParams2);

		LinearLayout.LayoutParams linearParams3 = (LinearLayout.LayoutParams) ll_pm25_tb_auto
				.getLayoutParams();
		linearParams3.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		ll_pm25_tb_auto.setLayoutParams(linearParams3);

		LinearLayout.LayoutParams linearParams4 = (LinearLayout.LayoutParams) ll_ylts_aqi_auto
				.getLayoutParams();
		linearParams4.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		ll_ylts_aqi_auto.setLayoutParams(linearParams4);

		LinearLayout.LayoutParams linearParams5 = (LinearLayout.LayoutParams) zong_lin_auto
				.getLayoutParams();
		linearParams5.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		zong_lin_auto.setLayoutParams(linearParams5);

		LinearLayout.LayoutParams linearParams6 = (LinearLayout.LayoutParams) ll_city2_auto
				.getLayoutParams();
		linearParams6.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		ll_city2_auto.setLayoutParams(linearParams6);

		LinearLayout.LayoutParams linearParams7 = (LinearLayout.LayoutParams) ll_so2_tb_auto
				.getLayoutParams();
		linearParams7.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		ll_so2_tb_auto.setLayoutParams(linearParams7);

		LinearLayout.LayoutParams linearParams8 = (LinearLayout.LayoutParams) ll_no2_tb_auto
				.getLayoutParams();
		linearParams8.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		ll_no2_tb_auto.setLayoutParams(linearParams8);

		LinearLayout.LayoutParams linearParams9 = (LinearLayout.LayoutParams) ll_city3_auto
				.getLayoutParams();
		linearParams9.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		ll_city3_auto.setLayoutParams(linearParams9);

		LinearLayout.LayoutParams linearParams10 = (LinearLayout.LayoutParams) ll_co_tb_auto
				.getLayoutParams();
		linearParams10.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		ll_co_tb_auto.setLayoutParams(linearParams10);

		LinearLayout.LayoutParams linearParams11 = (LinearLayout.LayoutParams) ll_o3_tb_auto
				.getLayoutParams();
		linearParams11.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		ll_o3_tb_auto.setLayoutParams(linearParams11);

		LinearLayout.LayoutParams linearParams12 = (LinearLayout.LayoutParams) zongbl_lin_auto
				.getLayoutParams();
		linearParams12.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		zongbl_lin_auto.setLayoutParams(linearParams12);
	}
	

	/**
	 * Starts a load with whatever mode, sort key and dates the fields hold when the task runs.
	 */
	private void initDate(){
		getMonitoringAqiTask = new GetMonitoringAqiTask();
		getMonitoringAqiTask.execute("");
	}

    /**
     * Two kinds of cases. The mode tabs (county_day, tv_day, tv_mouth, tv_year) rebuild
     * visibility, labels and dates, then reload. Every header case follows one pattern: tapping
     * the highlighted header toggles it between selected (ascending) and activated (descending);
     * tapping another header clears both states on the old one and selects the new one, so the
     * first tap on a header always sorts ascending. For example, a PM10 tap gives selected and
     * asc, a second tap gives activated and desc, and a third gives selected and asc. The case
     * then sets order and reloads.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Sends "zhzsbhl", the key for the column MyAdapter25 fills from getZhzsbhl.
            case R.id.zongbl_lin_auto://自动站
                if (publicImageButton == zongbl_dese_auto) {
                    //如果是点过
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
                order = "zhzsbhl";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            // zong_lin_auto and ll_composite_county both send "zong" but highlight different
            // buttons, so switching between them restarts at ascending.
            case R.id.zong_lin_auto:
                if (publicImageButton == zong_dese_auto) {
                    //如果是点过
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
            // The realtime PM10 container drives county_real_time_pm10_tb, a button distinct from
            // the day-row day_ib_pm10_tb.
            case R.id.county_real_time_pm10:
                if (publicImageButton == county_real_time_pm10_tb) {
                    //如果是点过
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
                publicImageButton = county_real_time_pm10_tb;
                order = "PM10";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            // Same pattern for PM2.5 on the realtime row, sending "PM25".
            case R.id.county_real_time_pm25:
                if (publicImageButton == county_real_time_pm25_tb) {
                    //如果是点过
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
                order = "PM25";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            // The composite header highlights county_ylts_composite and sends "zong", the same key
            // as zong_lin_auto.
            case R.id.ll_composite_county://综合指数
                if (publicImageButton == county_ylts_composite) {
                    //如果是点过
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
            // The container county_real_time_liner drives the realtime AQI button
            // county_realtimeaqi and sends "AQI".
            case R.id.county_real_time_liner://aqi
                if (publicImageButton == county_realtimeaqi) {
                    //如果是点过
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
                order = "AQI";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;

            // Tapping the realtime tab always resets the sort to AQI on county_realtimeaqi,
            // ascending. This holds even when that button was already highlighted and descending,
            // because both of its states are cleared before it is selected again.
            case R.id.county_day://实时
                publicImageButton.setSelected(false);
                publicImageButton.setActivated(false);
                county_realtimeaqi.setSelected(true);
                publicImageButton = county_realtimeaqi;
                order = "AQI";
                // Tab highlight: only the active tab gets its pressed background. The active tab's
                // text takes the title_default_color list and the other three take
                // title_press_color.
                county_day.setBackgroundResource(leftPress);
                tv_day.setBackgroundResource(centerPressDefault);
                tv_mouth.setBackgroundResource(centerPressDefault);
                tv_year.setBackgroundResource(rightPressDefault);
                ColorStateList press_color = getResources().getColorStateList(R.color.title_press_color);
                ColorStateList default_color = getResources().getColorStateList(R.color.title_default_color);
                county_day.setTextColor(default_color);
                tv_day.setTextColor(press_color);
                tv_mouth.setTextColor(press_color);
                tv_year.setTextColor(press_color);
                county_xuanzeshijie.setVisibility(View.VISIBLE);
                horizontalScrollView.setVisibility(View.GONE);
                mHorizontalScrollView_auto.setVisibility(View.GONE);
                county_real_time_head.setVisibility(View.VISIBLE);
                county_update_time.setVisibility(View.VISIBLE);
                county_tv_start_date_label.setVisibility(View.GONE);
                county_statistics_start_timee.setVisibility(View.GONE);
                county_statistics_end_time.setVisibility(View.GONE);
                county_ll_end_date.setVisibility(View.GONE);
                moth_show.setVisibility(View.GONE);
                county_statistics_search.setVisibility(View.GONE);
                choice_lin.setVisibility(View.GONE);
                ll_realtime_city.setVisibility(View.VISIBLE);
                day_city1.setVisibility(View.GONE);//代表日，月，年 自动站层
                tv_realtime_firstpolution.setVisibility(View.GONE);
                tv_realtime_grade.setVisibility(View.VISIBLE);
                ll_composite_county.setVisibility(View.GONE);

                // The mode is set to 9 before setTitle(true) so the units read as realtime;
                // refreshHead then switches the columns to sixths.
                isliebiao = 9;
                setTitle(true);
                refreshHead(R.id.county_day);
                // These final lines override the earlier ones for the same views, leaving the
                // realtime list and header hidden and horizontalScrollView shown, exactly as
                // onCreate ends.
                realtimeListView.setVisibility(View.GONE);
                county_real_time_head.setVisibility(View.GONE);
                horizontalScrollView.setVisibility(View.VISIBLE);
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            // Entering day mode resets the sort to the city header with an empty order, ascending.
            case R.id.tv_day:// 天数据
                publicImageButton.setSelected(false);
                publicImageButton.setActivated(false);
                day_ib_city1.setSelected(true);
                publicImageButton = day_ib_city1;
                order = "";

                isQiehuan = true;
                county_day.setBackgroundResource(leftPressDefault);
                tv_day.setBackgroundResource(centerPress);
                tv_mouth.setBackgroundResource(centerPressDefault);
                tv_year.setBackgroundResource(rightPressDefault);
                ColorStateList press_color1 = getResources().getColorStateList(R.color.title_press_color);
                ColorStateList default_color1 = getResources().getColorStateList(R.color.title_default_color);
                county_day.setTextColor(press_color1);
                tv_day.setTextColor(default_color1);
                tv_mouth.setTextColor(press_color1);
                tv_year.setTextColor(press_color1);
                ll_realtime_city.setVisibility(View.GONE);
                day_city1.setVisibility(View.VISIBLE);//代表日，月，年 自动站层
                tv_realtime_firstpolution.setVisibility(View.GONE);
                tv_realtime_grade.setVisibility(View.GONE);
                horizontalScrollView.setVisibility(View.VISIBLE);
                mHorizontalScrollView_auto.setVisibility(View.GONE);
                county_real_time_head.setVisibility(View.GONE);
                county_update_time.setVisibility(View.GONE);
                county_tv_start_date_label.setVisibility(View.VISIBLE);
                county_tv_start_date_label.setText("选择时间 :");
                county_statistics_end_time.setVisibility(View.GONE);
                county_ll_end_date.setVisibility(View.GONE);
                county_statistics_search.setVisibility(View.GONE);
                realtimeListView.setVisibility(View.GONE);
                ll_composite_county.setVisibility(View.GONE);
                moth_show.setVisibility(View.GONE);
                // isliebiao is set to 1 before setTitle(true), so the units become ug/m3 and mg/m3
                // rather than the realtime labels. refreshHead then sizes the columns to fifths.
                isliebiao = 1;
                setTitle(true);
                refreshHead(R.id.tv_day);
                // initCalendar resets dateRibao to yesterday, so entering day mode again drops a
                // daily date picked earlier. It also rewrites the start and end field texts.
                initCalendar(county_statistics_start_timee, county_statistics_end_time);
                // choice_lin holds choice_date, whose tap opens getDataPickInt with code 101.
                choice_lin.setVisibility(View.VISIBLE);
                county_xuanzeshijie.setVisibility(View.GONE);
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            // Entering month mode also resets the sort to the city header, ascending with an empty
            // order, and swaps to the auto scroll table.
            case R.id.tv_mouth://按月
                publicImageButton.setSelected(false);
                publicImageButton.setActivated(false);
                day_ib_city1.setSelected(true);
                publicImageButton = day_ib_city1;
                order = "";

                isQiehuan = true;
                county_day.setBackgroundResource(leftPressDefault);
                tv_day.setBackgroundResource(centerPressDefault);
                tv_mouth.setBackgroundResource(centerPress);
                tv_year.setBackgroundResource(rightPressDefault);
                ColorStateList press_color2 = getResources().getColorStateList(R.color.title_press_color);
                ColorStateList default_color2 = getResources().getColorStateList(R.color.title_default_color);
                county_day.setTextColor(press_color2);
                tv_day.setTextColor(press_color2);
                tv_mouth.setTextColor(default_color2);
                tv_year.setTextColor(press_color2);
                ll_realtime_city.setVisibility(View.GONE);
                day_city1.setVisibility(View.VISIBLE);//代表日，月，年 自动站层
                tv_realtime_firstpolution.setVisibility(View.GONE);
                tv_realtime_grade.setVisibility(View.GONE);
                horizontalScrollView.setVisibility(View.GONE);
                mHorizontalScrollView_auto.setVisibility(View.VISIBLE);
                county_xuanzeshijie.setVisibility(View.VISIBLE);
                choice_lin.setVisibility(View.GONE);
                county_real_time_head.setVisibility(View.GONE);
                county_update_time.setVisibility(View.GONE);
                county_tv_start_date_label.setVisibility(View.VISIBLE);
                county_statistics_start_timee.setVisibility(View.VISIBLE);
                county_statistics_end_time.setVisibility(View.GONE);
                county_ll_end_date.setVisibility(View.GONE);
                county_statistics_search.setVisibility(View.GONE);
                ll_composite_county.setVisibility(View.VISIBLE);
                realtimeListView.setVisibility(View.GONE);
                moth_show.setVisibility(View.VISIBLE);
                // Mode 5 and month_year 30 are set before initCalendar, which then sets dateStarr
                // to January of the current year.
                isliebiao = 5;
                month_year = 30;
                // Day, month and year mode each set this label text.
                county_tv_start_date_label.setText("选择月份 :");
                initCalendar(county_statistics_start_timee, county_statistics_end_time);
                // setTitle(false) switches the headers to the comparison labels. day_tv_aqi_title
                // then no longer reads "AQI", so the auto AQI header sorts by "CNT".
                setTitle(false);
                county_statistics_start_timee.setText(dateMonth);

                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            // Year mode shows the start, end and search controls. Picking an end date alone does
            // not reload; the search button does.
            case R.id.tv_year://按年
                publicImageButton.setSelected(false);
                publicImageButton.setActivated(false);
                day_ib_city1.setSelected(true);
                publicImageButton = day_ib_city1;
                order = "";

                isQiehuan = true;
                county_day.setBackgroundResource(leftPressDefault);
                tv_day.setBackgroundResource(centerPressDefault);
                tv_mouth.setBackgroundResource(centerPressDefault);
                tv_year.setBackgroundResource(rightPress);
                ColorStateList press_color3 = getResources().getColorStateList(R.color.title_press_color);
                ColorStateList default_color3 = getResources().getColorStateList(R.color.title_default_color);
                county_day.setTextColor(press_color3);
                tv_day.setTextColor(press_color3);
                tv_mouth.setTextColor(press_color3);
                tv_year.setTextColor(default_color3);
                ll_realtime_city.setVisibility(View.GONE);
                day_city1.setVisibility(View.VISIBLE);//代表日，月，年 自动站层
                tv_realtime_firstpolution.setVisibility(View.GONE);
                tv_realtime_grade.setVisibility(View.GONE);
                horizontalScrollView.setVisibility(View.GONE);
                mHorizontalScrollView_auto.setVisibility(View.VISIBLE);
                county_xuanzeshijie.setVisibility(View.VISIBLE);
                choice_lin.setVisibility(View.GONE);
                county_real_time_head.setVisibility(View.GONE);
                county_update_time.setVisibility(View.GONE);
                county_tv_start_date_label.setVisibility(View.VISIBLE);
                county_tv_start_date_label.setText("开始日期 :");
                county_statistics_start_timee.setVisibility(View.VISIBLE);
                county_statistics_end_time.setVisibility(View.VISIBLE);
                county_ll_end_date.setVisibility(View.VISIBLE);
                county_statistics_search.setVisibility(View.VISIBLE);
                ll_composite_county.setVisibility(View.VISIBLE);
                realtimeListView.setVisibility(View.GONE);
                moth_show.setVisibility(View.GONE);
                isliebiao = 2;
                // month_year 365 makes initCalendar set dateStarr to January 1 of the current
                // year, or of the previous year when today is January 1. The end field gets
                // yesterday.
                month_year = 365;
                setTitle(false);
                initCalendar(county_statistics_start_timee, county_statistics_end_time);
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;


            // Unlike the day-row PM headers, the SO2, NO2, CO and O3 headers on this row act in
            // every mode.
            case R.id.day_ll_so2_tb://二氧化硫

                if (publicImageButton == day_ib_so2) {
                    //如果是点过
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
                order = "SO2";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            // Each *_auto header sends the same key as its day-row counterpart, except O3 (always
            // "O38H") and AQI (chosen from the title text).
            case R.id.ll_so2_tb_auto://二氧化硫

                if (publicImageButton == ib_so2_auto) {
                    //如果是点过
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
            // The day-row PM2.5 header reacts only in modes 9 and 1, and both branches do the same
            // work. In modes 2 and 5 the tap changes nothing and does not reload.
            case R.id.day_ll_pm25_tb://pm25
                if (isliebiao == 9) {
                    if (publicImageButton == day_ib_pm25_tb) {
                        //如果是点过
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
                    order = "PM25";
                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");
                } else if (isliebiao == 1) {
                    if (publicImageButton == day_ib_pm25_tb) {
                        //如果是点过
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
                    order = "PM25";
                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");
                }
                break;
            case R.id.ll_pm25_tb_auto://pm25

                if (publicImageButton == ib_pm25_tb_auto) {
                    //如果是点过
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
                order = "PM25";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            // PM10 follows the same rule as PM2.5: it acts only in modes 9 and 1 and sends "PM10".
            case R.id.day_ll_pm10_tb://pm10
                if (isliebiao == 9) {
                    if (publicImageButton == day_ib_pm10_tb) {
                        //如果是点过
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
                    order = "PM10";
                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");
                } else if (isliebiao == 1) {
                    if (publicImageButton == day_ib_pm10_tb) {
                        //如果是点过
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
                    order = "PM10";
                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");
                }
                break;
            case R.id.ll_pm10_tb_auto://pm10

                if (publicImageButton == ib_pm10_tb_auto) {
                    //如果是点过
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
            // NO2 sends "NO2" in every mode.
            case R.id.day_ll_no2_tb://no2
                if (publicImageButton == day_ib_no2) {
                    //如果是点过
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
            case R.id.ll_no2_tb_auto://no2

                if (publicImageButton == ib_no2_auto) {
                    //如果是点过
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
            // CO sends "CO" in every mode.
            case R.id.day_ll_co_tb://co
                if (publicImageButton == day_ib_co) {
                    //如果是点过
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
            case R.id.ll_co_tb_auto://co

                if (publicImageButton == ib_co_auto) {
                    //如果是点过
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
            case R.id.day_ll_o3_tb://o3
                if (publicImageButton == day_ib_o3) {
                    //如果是点过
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
                // Daily mode sorts by "O3"; every other mode sorts by "O38H".
                if (isliebiao == 1) {
                    order = "O3";
                } else {
                    order = "O38H";
                }

                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            case R.id.ll_o3_tb_auto://o3

                if (publicImageButton == ib_o3_auto) {
                    //如果是点过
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
                // The auto O3 header, shown in month and year mode, always sends "O38H".
                order = "O38H";


                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            case R.id.ll_ylts_aqi_auto://综合aqi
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

                // day_tv_aqi_title reads "AQI" only after setTitle(true). Month and year mode call
                // setTitle(false), so from those modes this header sends "CNT".
                if (day_tv_aqi_title.getText().toString().equals("AQI")) {
                    order = "AQI";
                } else {
                    order = "CNT";
                }


                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            case R.id.day_ll_ylts_aqi://综合指数

                // In mode 9 this always sends "AQI". In mode 1 it checks the title, which tv_day
                // left as "AQI", so it sends "AQI" there too. Other modes ignore the tap.
                if (isliebiao == 9) {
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
                    order = "AQI";
                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");
                } else if (isliebiao == 1) {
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

                    if (day_tv_aqi_title.getText().toString().equals("AQI")) {
                        order = "AQI";
                    } else {
                        order = "CNT";
                    }
                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");
                }
                break;
            case R.id.day_ll_city2:

                // The second city header sorts only in daily mode; elsewhere the tap is ignored
                // and nothing reloads.
                if (isliebiao == 1) {//天数据
                    if (publicImageButton == day_ib_city2) {
                        //如果是点过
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
                    order = "";
                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");
                }

                break;
            // City header: empty order, with the direction taken from the highlight like any other
            // header.
            case R.id.day_city1://实时或者天
                if (publicImageButton == day_ib_city1) {
                    //如果是点过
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
                order = "";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            // The three auto city headers each send an empty order; they differ only in which
            // button is highlighted, and so in the direction that follows.
            case R.id.ll_city1_auto://实时站
                if (publicImageButton == ib_city1_auto) {
                    //如果是点过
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
            case R.id.ll_city2_auto://实时站
                if (publicImageButton == ib_city2_auto) {
                    //如果是点过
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
            case R.id.ll_city3_auto://实时站
                if (publicImageButton == ib_city3_auto) {
                    //如果是点过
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

                order = "";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;


            // The start and end texts come from initCalendar or from the pickers, all zero-padded
            // yyyy-MM-dd, which is what lets a string comparison stand in for a date comparison.
            case R.id.county_statistics_search://搜索

                // A failed check keeps the current list and only shows a toast.
                if (checkTime(county_statistics_start_timee.getText().toString(), county_statistics_end_time.getText().toString())) {

                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");
                } else {
                    ToastUtil.showShort(this, "时间选择有误，请重新选择");
                }
                break;
            //时间选择
            case R.id.choice_date://选择具体的日期
                // Daily picker. Its result comes back through handler code 101, which reloads.
                showPopwindow(getDataPickInt(StartTimeValueCode));
                break;
            // The picker opened here depends on the mode: period start (code 103) in mode 2, month
            // (code 104) in mode 5, daily (code 101) in mode 1; otherwise a plain picker writes
            // straight into the field.
            case R.id.county_statistics_start_timee://起始时间
                if (isliebiao == 2) {//年
                    showPopwindow(getDataPickInt(CenterTimeValueCode));
                } else if (isliebiao == 5) {//月
                    showPopwindow(getDateMonth(MonthTimeValueCode));
                } else if (isliebiao == 1) {
                    showPopwindow(getDataPickInt(StartTimeValueCode));
                } else {//时间段选择
                    showPopwindow(getDataPick(county_statistics_start_timee));
                }
                break;
            case R.id.county_statistics_end_time://结束时间
                // The end picker reports through code 102, which only updates dateEnd and the
                // label.
                showPopwindow(getDataPickInt(EndTimeValueCode));

                break;
        }

    }

	// 判断 start 是否不晚于 end（按字符串比较）
	private boolean checkTime(String start, String end) {
		// Lexicographic order matches calendar order for equal-length, zero-padded text. For
		// example, "-03-" against "-11-" first differs at the month's leading digit, '0' < '1', so
		// the result is negative and the check passes.
		int result = start.compareTo(end);
		if (result == 0) {
			return true;
		}
		return result < 0;
	}

	/*
	 * The three picker builders share the year, month and day wheel fields and the single menuWindow,
	 * so each call overwrites what the previous picker set up.
	 */
	// 日期
	private View getDataPickInt(final int typeCode) {
		// Builds the year/month/day picker preset to the date field and returns its view for
		// showPopwindow. Set posts typeCode with the chosen date to handler.
		Calendar c = Calendar.getInstance();
		int curYear = c.get(Calendar.YEAR);
		int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
		int curDate = c.get(Calendar.DATE);

		LayoutInflater inflater = LayoutInflater.from(this);
		final View timepickerview = inflater.inflate(R.layout.datapick, null);

		year = (WheelView) timepickerview.findViewById(R.id.year);
		// The year wheel spans 1950 to the current year, so year item i is 1950 + i. The wheels
		// are cyclic and wrap from the last item to the first.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(1950,
				curYear);
		year.setAdapter(numericWheelAdapter1);
		year.setLabel("年");
		year.setCyclic(true);// 是否可循环滑动
		year.addScrollingListener(scrollListener);

		month = (WheelView) timepickerview.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
		month.setAdapter(numericWheelAdapter2);
		month.setLabel("月");
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);

		day = (WheelView) timepickerview.findViewById(R.id.day);
		// date must be yyyy-MM-dd. substring(8) takes the day: a day part of "05" gives 5, whose
		// wheel item is 4.
		int y = Integer.parseInt(date.substring(0, 4));
		int m = Integer.parseInt(date.substring(5, 7));
		int d = Integer.parseInt(date.substring(8));

		// The day wheel is sized for the preset year and month before its item is set, so
		// setCurrentItem(d - 1) lands inside the range.
		initDay(y, m);
		day.setLabel("日");
		day.setCyclic(true);
		year.setCurrentItem(y - 1950);
		month.setCurrentItem(m - 1);
		day.setCurrentItem(d - 1);

		Button set = (Button) timepickerview.findViewById(R.id.set);
		set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Item index plus one, padded to two digits: item 4 becomes "05" and item 11
				// becomes "12".
				String new_date_day = day.getCurrentItem() + 1 + "";
				if (new_date_day.length() == 1) {
					new_date_day = "0" + new_date_day;
				}
				String new_date;
				// Months below 10 get "-0": month item 2 gives "-03", and item 10 gives "-11".
				if ((month.getCurrentItem() + 1) < 10) {
					new_date = (year.getCurrentItem() + 1950) + "-0"
							+ (month.getCurrentItem() + 1) + "-"
							+ new_date_day;
				} else {
					new_date = (year.getCurrentItem() + 1950) + "-"
							+ (month.getCurrentItem() + 1) + "-"
							+ new_date_day;
				}
				// Years before 2017 are refused with a toast and the popup stays open. Only a
				// later year posts the message and closes the popup.
				if ((year.getCurrentItem() + 1950) < 2017) {
					Toast.makeText(CountySortActivity.this, "请选择2017年或2017年以后的时间",
							Toast.LENGTH_SHORT).show();
				} else {
					// The message goes through handler, whose case for typeCode decides which
					// field receives new_date and whether to reload.
					Message message = new Message();
					message.what = typeCode;
					message.obj = new_date;
					handler.sendMessage(message);
					menuWindow.dismiss();
				}
			}
		});

		// Cancel only closes the popup; no message is sent and no field changes.
		Button cancel = (Button) timepickerview.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuWindow.dismiss();
			}
		});
		return timepickerview;
	}

	// 日期
	private View getDataPick(final TextView tv_time) {

		// Same wheels, but preset to today, with the result written into tv_time as "yyyy-MM-dd".
		// There is no 2017 lower bound here.
		Calendar c = Calendar.getInstance();
		int curYear = c.get(Calendar.YEAR);
		int curMonth = c.get(Calendar.MONTH) + 1;
		int curDate = c.get(Calendar.DATE);
		LayoutInflater inflater = LayoutInflater.from(this);
		final View timepickerview = inflater.inflate(R.layout.datapick, null);

		year = (WheelView) timepickerview.findViewById(R.id.year);
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
				1950, curYear);
		year.setAdapter(numericWheelAdapter1);
		year.setLabel("年");
		year.setCyclic(true);// 是否可循环滑动
		year.addScrollingListener(scrollListener);

		month = (WheelView) timepickerview.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
		month.setAdapter(numericWheelAdapter2);
		month.setLabel("月");
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);

		day = (WheelView) timepickerview.findViewById(R.id.day);
		initDay(curYear, curMonth);
		day.setLabel("日");
		day.setCyclic(true);
		year.setCurrentItem(curYear - 1950);
		month.setCurrentItem(curMonth - 1);
		day.setCurrentItem(curDate - 1);

		Button set = (Button) timepickerview.findViewById(R.id.set);
		set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same date formatting as getDataPickInt, but the text goes straight into tv_time,
				// with no handler message and no reload.
				String day2 = day.getCurrentItem() + 1 + "";
				if (day2.length() == 1) {
					day2 = "0" + day2;
				}
				String new_date;
				if ((month.getCurrentItem() + 1) < 10) {
					new_date = (year.getCurrentItem() + 1950) + "-0"
							+ (month.getCurrentItem() + 1) + "-"
							+ day2;
				} else {
					new_date = (year.getCurrentItem() + 1950) + "-"
							+ (month.getCurrentItem() + 1) + "-"
							+ day2;
				}
				tv_time.setText(new_date);
				menuWindow.dismiss();
			}
		});

		Button cancel = (Button) timepickerview.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuWindow.dismiss();
			}
		});
		return timepickerview;
	}

	// 日期
	private View getDateMonth(final int typeCode) {

		// Month picker: the same wheels with the day wheel hidden. Set posts "yyyy-MM" with
		// typeCode, and code 104 is the only one this class passes.
		Calendar c = Calendar.getInstance();
		int curYear = c.get(Calendar.YEAR);
		int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
		int curDate = c.get(Calendar.DATE);

		LayoutInflater inflater = LayoutInflater.from(this);
		final View timepickerview = inflater.inflate(R.layout.datapick, null);

		year = (WheelView) timepickerview.findViewById(R.id.year);
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(1950,
				curYear);
		year.setAdapter(numericWheelAdapter1);
		year.setLabel("年");
		year.setCyclic(true);// 是否可循环滑动
		year.addScrollingListener(scrollListener);

		month = (WheelView) timepickerview.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
		month.setAdapter(numericWheelAdapter2);
		month.setLabel("月");
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);

		day = (WheelView) timepickerview.findViewById(R.id.day);
		// The hidden day wheel is still built and positioned, because the Set listener reads
		// day.getCurrentItem().
		day.setVisibility(View.GONE);
		initDay(curYear, curMonth);
		day.setLabel("日");
		day.setCyclic(true);
		// The preset comes from date, so the picker opens on yesterday's year and month as set by
		// initCalendar.
		int y = Integer.parseInt(date.substring(0, 4));
		int m = Integer.parseInt(date.substring(5, 7));
		int d = Integer.parseInt(date.substring(8));

		year.setCurrentItem(y - 1950);
		month.setCurrentItem(m - 1);
		day.setCurrentItem(d - 1);

		Button set = (Button) timepickerview.findViewById(R.id.set);
		set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String new_date_day = day.getCurrentItem() + 1 + "";
				if (new_date_day.length() == 1) {
					new_date_day = "0" + new_date_day;
				}
				String new_date;
				// The result has no day part: month item 2 gives the year followed by "-03".
				if ((month.getCurrentItem() + 1) < 10) {
					new_date = (year.getCurrentItem() + 1950) + "-0"
							+ (month.getCurrentItem() + 1);
				} else {
					new_date = (year.getCurrentItem() + 1950) + "-"
							+ (month.getCurrentItem() + 1);
				}
				/**
				 * 断言选择的是否为2016年之后的日期
				 */
				if ((year.getCurrentItem() + 1950) < 2017) {
					Toast.makeText(CountySortActivity.this, "请选择2017年或2017年以后的时间",
							Toast.LENGTH_SHORT).show();
				} else {
					Message message = new Message();
					message.what = typeCode;
					message.obj = new_date;
					handler.sendMessage(message);
					menuWindow.dismiss();
				}
			}
		});

		Button cancel = (Button) timepickerview.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuWindow.dismiss();
			}
		});
		return timepickerview;
	}

	/**
	 * Replaces the day wheel's adapter with 1 to getDay(year, month), each shown with two digits
	 * via "%02d". The day field must already hold the wheel of the current picker.
	 */
	private void initDay(int year, int month) {
		day.setAdapter(new NumericWheelAdapter(1, getDay(year, month), "%02d"));
	}

	/**
	 * Days in a month: 31 for months 1, 3, 5, 7, 8, 10 and 12, 28 or 29 for February, and 30 for
	 * every other value, including any month outside 1 to 12.
	 */
	private int getDay(int year, int month) {
		int day = 30;
		boolean flag = false;
		// February has 29 days whenever year % 4 is 0: 2024 gives 29 and 2023 gives 28.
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

	// 显示弹出窗口
	@SuppressWarnings("deprecation")
	private void showPopwindow(View view) {
		// Builds a new full-width popup on each call. It is focusable and given a background
		// drawable, the usual PopupWindow setup that lets outside touches and the back key dismiss
		// it.
		menuWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		menuWindow.setFocusable(true);
		menuWindow.setBackgroundDrawable(new BitmapDrawable());
		menuWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, 0);

		// Any dismissal, whether by Set, Cancel or otherwise, clears menuWindow.
		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				menuWindow = null;
			}
		});
	}

	/**
	 * Resizes header columns for a mode. tv_day uses fifths with the second city column a sixth;
	 * county_day uses sixths for the first row and fifths for the second; any other id uses 36ths.
	 */
	private void refreshHead(int titleType) {
		if (titleType == R.id.tv_day) {
			ViewGroup.LayoutParams params = day_tv_city1.getLayoutParams();
			// Day mode: 1080 px gives 216 px for each of these columns.
			params.width = dm.widthPixels / 5;
			day_tv_city1.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) day_ll_pm25_tb.getLayoutParams();
			params.width = dm.widthPixels / 5;
			day_ll_pm25_tb.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) day_ll_pm10_tb.getLayoutParams();
			params.width = dm.widthPixels / 5;
			day_ll_pm10_tb.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) day_ll_ylts_aqi.getLayoutParams();
			params.width = dm.widthPixels / 5;
			day_ll_ylts_aqi.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) ll_ylts_klw.getLayoutParams();
			params.width = dm.widthPixels / 5;
			ll_ylts_klw.setLayoutParams(params);
			params = day_tv_city2.getLayoutParams();
			params.width = dm.widthPixels / 6;
			day_tv_city2.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) day_ll_no2_tb.getLayoutParams();
			params.width = dm.widthPixels / 5;
			day_ll_no2_tb.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) day_ll_so2_tb.getLayoutParams();
			params.width = dm.widthPixels / 5;
			day_ll_so2_tb.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) day_ll_co_tb.getLayoutParams();
			params.width = dm.widthPixels / 5;
			day_ll_co_tb.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) day_ll_o3_tb.getLayoutParams();
			params.width = dm.widthPixels / 5;
			day_ll_o3_tb.setLayoutParams(params);
		} else if (titleType == R.id.county_day) {
			ViewGroup.LayoutParams params = (LinearLayout.LayoutParams) ll_realtime_city
					.getLayoutParams();
			// Realtime first row: six columns of a sixth each, matching the six one-sixth cells
			// MyAdapter builds for each realtime row.
			params.width = getWindowManager().getDefaultDisplay().getWidth() / 6;
			ll_realtime_city.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) day_ll_pm10_tb
					.getLayoutParams();
			params.width = getWindowManager().getDefaultDisplay().getWidth() / 6;
			day_ll_pm10_tb.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) day_ll_pm25_tb
					.getLayoutParams();
			params.width = getWindowManager().getDefaultDisplay().getWidth() / 6;
			day_ll_pm25_tb.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) day_ll_ylts_aqi
					.getLayoutParams();
			params.width = getWindowManager().getDefaultDisplay().getWidth() / 6;
			day_ll_ylts_aqi.setLayoutParams(params);
			// The realtime header shows the second AQI column, which setTitle(false) hides in the
			// comparison modes.
			ll_ylts_klw.setVisibility(View.VISIBLE);
			params = (LinearLayout.LayoutParams) ll_ylts_klw.getLayoutParams();
			params.width = getWindowManager().getDefaultDisplay().getWidth() / 6;
			ll_ylts_klw.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) tv_realtime_grade.getLayoutParams();
			params.width = getWindowManager().getDefaultDisplay().getWidth() / 6;
			tv_realtime_grade.setLayoutParams(params);
			params = day_tv_city2.getLayoutParams();
			// Second row in fifths, for example 1080 px to 216 px, the same base MyAdapter uses
			// for the realtime second-row cells before trimming 5 dp.
			params.width = dm.widthPixels / 5;
			day_tv_city2.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) day_ll_no2_tb.getLayoutParams();
			params.width = dm.widthPixels / 5;
			day_ll_no2_tb.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) day_ll_so2_tb.getLayoutParams();
			params.width = dm.widthPixels / 5;
			day_ll_so2_tb.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) day_ll_co_tb.getLayoutParams();
			params.width = dm.widthPixels / 5;
			day_ll_co_tb.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) day_ll_o3_tb.getLayoutParams();
			params.width = dm.widthPixels / 5;
			day_ll_o3_tb.setLayoutParams(params);
		} else {
			ViewGroup.LayoutParams params = day_tv_city1.getLayoutParams();
			// Integer division runs first: 1000 px / 36 = 27, which gives 162 after * 6 and 270
			// after * 10, slightly under the exact sixth and 5/18.
			params.width = getWindowManager().getDefaultDisplay().getWidth()
					/ 36 * 6;
			day_tv_city1.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) day_ll_pm25_tb
					.getLayoutParams();
			params.width = dm.widthPixels / 36 * 10;
			day_ll_pm25_tb.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) day_ll_pm10_tb
					.getLayoutParams();
			params.width = dm.widthPixels / 36 * 10;
			day_ll_pm10_tb.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) day_ll_ylts_aqi
					.getLayoutParams();
			params.width = dm.widthPixels / 36 * 10;
			day_ll_ylts_aqi.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) ll_composite_county
					.getLayoutParams();
			params.width = dm.widthPixels / 36 * 10;
			ll_composite_county.setLayoutParams(params);
		}
	}

	/**
	 * true gives the pollutant headings for realtime and daily, with the units chosen by
	 * isliebiao, so the mode must be set before the call. false gives the comparison headings,
	 * each with a "/同比" suffix and the description lines shown.
	 */
	private void setTitle(Boolean requestType) {
		if (requestType) {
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
			// The true branch shows ll_ylts_klw and hides ib_ylts_pm; the false branch hides
			// ll_ylts_klw again.
			ll_ylts_klw.setVisibility(View.VISIBLE);
			ib_ylts_pm.setVisibility(View.GONE);

			if (isliebiao == 9) {
				tv_pm10_danwei.setText("实时/累计");
				tv_pm25_danwei.setText("实时/累计");
				tv_so2_danwei.setText("实时/累计");
				tv_no2_danwei.setText("实时/累计");
				tv_co_danwei.setText("实时/累计");
				tv_o3_danwei.setText("实时/累计");
			} else {
				tv_pm10_danwei.setText("ug/m3");
				tv_pm25_danwei.setText("ug/m3");
				tv_so2_danwei.setText("ug/m3");
				tv_no2_danwei.setText("ug/m3");
				// CO alone is labeled mg/m3; the other pollutants are labeled ug/m3.
				tv_co_danwei.setText("mg/m3");
				tv_o3_danwei.setText("ug/m3");
			}
		} else {
			// The false branch leaves the unit labels as the last true call set them.
			ll_ylts_klw.setVisibility(View.GONE);
			// Only this branch makes the description views visible. The true branch clears their
			// text but leaves their visibility as it was.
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
	 * Resets the date fields from the current clock: dateRibao, dateEnd and date to yesterday,
	 * dateMonth to this month (the previous month on the 1st), and dateStarr according to
	 * month_year. It then writes dateStarr into star and yesterday into end.
	 */
	private void initCalendar(TextView star, TextView end) {
		Calendar c = Calendar.getInstance();
		Date date = new Date();
		c.setTime(date);
		c.add(Calendar.MONTH, -1);

		// The dateEnd value set in this block is overwritten further down with yesterday, so only
		// dateStar keeps a value from here.
		if (c.get(Calendar.MONTH) + 1 < 10) {
			dateStar = c.get(Calendar.YEAR) + "-0" + (c.get(Calendar.MONTH) + 2) + "-" + (c.get(Calendar.DAY_OF_MONTH) - 1);
			dateEnd = c.get(Calendar.YEAR) + "-0" + (c.get(Calendar.MONTH) + 2) + "-" + (c.get(Calendar.DAY_OF_MONTH) - 1);
			MyLog.i("dateStarr4" + dateStarr);
		} else {
			dateStar = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + (c.get(Calendar.DAY_OF_MONTH) - 1);
			dateEnd = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + (c.get(Calendar.DAY_OF_MONTH) - 1);
			MyLog.i("dateStarr5" + dateStarr);

		}

		Date date1 = new Date();// 获取当前时间
		Date date2 = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date1);
		// Subtracting one DATE lets Calendar roll the month and year, so on the 1st yesterday is
		// the last day of the previous month.
		calendar.add(Calendar.DATE, -1); // 设置为前一天
		date1 = calendar.getTime(); // 得到前一天的时间
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String yestoday = sdf.format(date1); // 获得前一天的时间
		String today = sdf.format(date2); // 获取当前时间
		// substring(0, 10) keeps the yyyy-MM-dd part of the "yyyy-MM-dd HH:mm:ss" text.
		dateRibao = yestoday.substring(0, 10);
		dateEnd = yestoday.substring(0, 10);
		MyLog.i("dateStarr3" + dateStarr);
		// This first value is replaced below by the adjusted year-month.
		dateMonth = today.substring(0, 7);

		String year = today.substring(0, 4);
		String month = today.substring(5, 7);
		// 每月1日时取上个月
		if (today.substring(8, 10).equals("01")) {
			// In January the 1st rolls back to December of the previous year: month "01" gives
			// year - 1 and "12".
			if (month.equals("01")) {
				year = (Integer.parseInt(year) - 1) + "";
				month = "12";
			} else {
				// parseInt drops the leading zero: "05" gives 4, written as "4", which the padding
				// below turns back into "04".
				month = (Integer.parseInt(month) - 1) + "";
			}
		}
		if (1 == month.length()) {
			month = "0" + month;
		}
		dateMonth = year + "-" + month;
		this.date = yestoday.substring(0, 10);

		Calendar c1 = Calendar.getInstance();
		// month_year 365: January 1 of the current year, except on January 1 itself, where it
		// takes the previous year's January 1.
		if (month_year == 365) {

			if (today.substring(8, 10).equals("01") && today.substring(5, 7).equals("01")) {
				dateStarr = Integer.parseInt(today.substring(0, 4)) - 1 + "-" + "01" + "-" + "01";
			} else {
				dateStarr = c1.get(Calendar.YEAR) + "-" + "01" + "-" + "01";
			}

		}
		MyLog.i("dateStarr2" + dateStarr);
		if (month_year == 30) {

			// month_year 30: January of the current year as yyyy-01. Month mode then replaces the
			// field text with dateMonth.
			dateStarr = c1.get(Calendar.YEAR) + "-" + "01";
		}

		MyLog.i("dateStarr1" + dateStarr);
		// star shows dateStarr whatever month_year is. With month_year still 0 it shows whatever
		// dateStarr last held, which starts empty.
		star.setText(dateStarr);

		end.setText(yestoday.substring(0, 10));
	}

	/**
	 * Records the position of every touch-down anywhere in the activity while in modes 1, 2 or 5,
	 * before normal dispatch. super is still called, so the views get the event as usual.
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
	 * Loads the rankings for the current mode. doInBackground reads the activity fields when it
	 * runs, not when the task is created, so a field changed in between goes into the request.
	 */
	private class GetMonitoringAqiTask extends
			AsyncTask<String, Void, List<AqiModel>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Without a network it shows a toast, tries to close the dialog and returns before
			// showing it. Returning from this method does not cancel the task.
			if (!NetUtil.isNetworkConnected(CountySortActivity.this)) {
				ToastUtil.showShort(CountySortActivity.this, "无网络");
				try {
					dialog.dismiss();
				} catch (Exception e) {

				}
				return;
			}
			// The dialog is shown only if it is not already showing, so overlapping loads share
			// one dialog and the first to finish dismisses it.
			if (dialog != null) {
				if (!dialog.isShowing())
					dialog.show();
			}
		}

		@Override
		protected List<AqiModel> doInBackground(String... params) {

			String startTime = "";
			String url = "";
			String monthDate = "";
			// Modes 9, 1 and 2 send the end date exactly as the field holds it at this moment.
			String dateEnd = CountySortActivity.this.dateEnd;
			BusinessSearch businessSearch = new BusinessSearch();

			// Only startTime, monthDate and url change with the mode. Mode 1 sends dateRibao as
			// the start, mode 2 sends dateStarr, mode 5 sends dateMonth as monthDate, and mode 9
			// sends neither a start nor a month.
			if (isliebiao == 1) {// 日报历史
				startTime = dateRibao;
				url = UrlComponent.getCountMapHis;
				Log.d("lvcheng", "时间=" + startTime);
			} else if (isliebiao == 5) {// 月报
				// Monthly mode clears a local copy of the end date; the field keeps the one a
				// switch to period mode may have set meanwhile.
				dateEnd = "";
				monthDate = dateMonth;
				url = UrlComponent.getCountyDate;
			} else if (isliebiao == 2) {
				url = UrlComponent.getCountyDate;
				startTime = dateStarr;
			} else if (isliebiao == 9) {
				url = UrlComponent.getRealTimeCounty;
			}

			System.out.println("lsf county url ------>"+url);
			try {
				String orderBy = "";
				// orderBy follows the highlighted header: "desc" when it is activated and "asc"
				// otherwise. With no header it stays empty.
				if (publicImageButton != null)

					orderBy = publicImageButton.isActivated() ? "desc" : "asc";

				List<AqiModel> result;
				// realtime mode passes the sort direction before the order field, other modes after it
				if (isliebiao == 9) {
					result = businessSearch.getMonitoringAqi(url, isliebiao,
							startTime, dateEnd, monthDate, orderBy, order);
				} else {
					result = businessSearch.getMonitoringAqi(url, isliebiao,
							startTime, dateEnd, monthDate, order, orderBy);
				}
				Log.d("lvcheng", "_Result=" + result);
				return result;
			} catch (Exception e) {

			}
			// Any exception from the request is swallowed here and null is returned, which
			// onPostExecute reports as a failed request.
			return null;
		}

		@Override
		protected void onPostExecute(List<AqiModel> result) {
			if (dialog != null) {
				if (dialog.isShowing())
					dialog.dismiss();
			}
			// Null comes back whenever the request throws. A failed request and an empty result
			// both hide the lists, so no earlier rows stay shown; a failed one also says so.
			if (result == null || result.size() == 0) {
				realtimeListView.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				mListView_auto.setVisibility(View.GONE);
				if (result == null) {
					ToastUtil.showShort(CountySortActivity.this, "网络请求失败");
				}
			} else {
				// Both adapters are rebuilt from the same list on every load. The mode picks which
				// ListView is shown, and the hidden one still gets its adapter.
				myAdapter = new MyAdapter();
				myAdapter.bindData(result);

				myAdapter25 = new MyAdapter25();
				myAdapter25.bindData(result);
				if (isliebiao == 9) {// 实时
					// The first row's MONIDATE is shown as the update time for the whole list.
					county_update_time.setText("更新时间:" + result.get(0).getMONIDATE());
					realtimeListView.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
					mListView.setAdapter(myAdapter);
					mListView_auto.setVisibility(View.GONE);
					mListView_auto.setAdapter(myAdapter25);
				} else if (isliebiao == 1) {// 日报历史
					// The date label takes the first row's time, so it shows the date of the data
					// returned rather than the date requested.
					choice_date.setText(result.get(0).getTime());
					Log.d("lvcheng", "系统时间=" + result.get(0).getTime());
					mListView.setVisibility(View.VISIBLE);
					mListView.setAdapter(myAdapter);
					mListView_auto.setVisibility(View.GONE);
					mListView_auto.setAdapter(myAdapter25);
				} else if (isliebiao == 2) {
					// Modes 2 and 5 show mListView_auto with MyAdapter25, whose quarter-width
					// cells match the headers from initThreeView.
					mListView.setVisibility(View.GONE);
					mListView.setAdapter(myAdapter);
					mListView_auto.setVisibility(View.VISIBLE);
					mListView_auto.setAdapter(myAdapter25);
				} else if (isliebiao == 5) {// 月报
					mListView.setVisibility(View.GONE);
					mListView.setAdapter(myAdapter);
					mListView_auto.setVisibility(View.VISIBLE);
					mListView_auto.setAdapter(myAdapter25);
				} else {
					mListView.setVisibility(View.VISIBLE);
					mListView.setAdapter(myAdapter);
					mListView_auto.setVisibility(View.GONE);
					mListView_auto.setAdapter(myAdapter25);
				}
				// 切换而来的排序
				if (isliebiao != 9 && isQiehuan) {
					horizontalScrollView.scroll();
					isQiehuan = false;
				}
			}
		}
	}

	/**
	 * 城市要素的Adapter
	 *
	 * Builds every row from a freshly inflated layout. convertView is only ever replaced, never
	 * reused, and the holder is not kept as a tag. So each call pays for a full inflate and the
	 * findViewById lookups.
	 */
	class MyAdapter extends BaseAdapter {

		/**
		 * Set by bindData and read by getCount and getView, so bindData must run before the
		 * adapter is attached.
		 */
		private List<AqiModel> detailModels;

		/**
		 * Binding a new list also resets countyAverageRow to 0.
		 */
		public void bindData(List<AqiModel> detailModels) {
			this.detailModels = detailModels;
			countyAverageRow = 0;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// Chooses a layout by mode and by whether the row's city is "县平均", binds the holder,
			// sizes the cells and then fills the text by mode. The city must not be null, because
			// equals is called on it.
			final AqiModel model = detailModels.get(position);
			String city = model.getCITY();
			ViewHolder holder = new ViewHolder();
			if (isliebiao == 9) {
				// Realtime county rows use monitor_item_0_new. The county-average row uses
				// monitor_itemm_new, which also binds holder.item.
				if (!city.equals("县平均")) {
					convertView = LayoutInflater.from(CountySortActivity.this)
							.inflate(R.layout.monitor_item_0_new, parent, false);
					holder = new ViewHolder();
					holder.rank = (TextView) convertView.findViewById(R.id.rank);
					holder.city = (TextView) convertView.findViewById(R.id.city);
					holder.city_suoshu = (TextView) convertView.findViewById(R.id.city_suoshu);
					holder.aqi = (TextView) convertView.findViewById(R.id.aqi);
					holder.first_polluction = (TextView) convertView.findViewById(R.id.first_polluction);
					holder.grade = (TextView) convertView.findViewById(R.id.grade);
					holder.linearyincang = (LinearLayout) convertView.findViewById(R.id.linearyincang);
					holder.tv_city2 = (TextView) convertView.findViewById(R.id.tv_city2);
					holder.tv_so2 = (TextView) convertView.findViewById(R.id.tv_so2);
					holder.tv_no2 = (TextView) convertView.findViewById(R.id.tv_no2);
					holder.tv_co = (TextView) convertView.findViewById(R.id.tv_co);
					holder.tv_o3 = (TextView) convertView.findViewById(R.id.tv_o3);

					ViewGroup.LayoutParams layoutParams = holder.rank
							.getLayoutParams();
					// Six first-row cells of a sixth each, matching the realtime header that
					// refreshHead builds.
					layoutParams.width = getWindowManager().getDefaultDisplay()
							.getWidth() / 6;
					holder.rank.setLayoutParams(layoutParams);

					ViewGroup.LayoutParams layoutParams1 = holder.city
							.getLayoutParams();
					layoutParams1.width = getWindowManager().getDefaultDisplay()
							.getWidth() / 6;
					holder.city.setLayoutParams(layoutParams1);
					ViewGroup.LayoutParams layoutParams5 = holder.city_suoshu
							.getLayoutParams();
					layoutParams5.width = getWindowManager().getDefaultDisplay()
							.getWidth() / 6;
					holder.city_suoshu.setLayoutParams(layoutParams5);
					ViewGroup.LayoutParams layoutParams6 = holder.aqi
							.getLayoutParams();
					layoutParams6.width = getWindowManager().getDefaultDisplay()
							.getWidth() / 6;
					holder.aqi.setLayoutParams(layoutParams6);
					ViewGroup.LayoutParams layoutParams7 = holder.first_polluction
							.getLayoutParams();
					layoutParams7.width = getWindowManager().getDefaultDisplay()
							.getWidth() / 6;
					holder.first_polluction.setLayoutParams(layoutParams7);
					ViewGroup.LayoutParams layoutParams8 = holder.linearyincang
							.getLayoutParams();
					layoutParams8.width = getWindowManager().getDefaultDisplay()
							.getWidth() / 6;
					holder.linearyincang.setLayoutParams(layoutParams8);

					ViewGroup.LayoutParams layoutParams25 = holder.tv_city2
							.getLayoutParams();
					layoutParams25.width = getWindowManager()
							.getDefaultDisplay().getWidth() / 5;
					holder.tv_city2.setLayoutParams(layoutParams25);

					ViewGroup.LayoutParams layoutParams30 = holder.tv_so2
							.getLayoutParams();
					// Second-row pollutant cells are a fifth of the width minus 5 dp, converted to
					// pixels by CommonUtil.dip2px. The average row below keeps the full fifth.
					layoutParams30.width = getWindowManager()
							.getDefaultDisplay().getWidth() / 5 - CommonUtil.dip2px(CountySortActivity.this, 5);
					holder.tv_so2.setLayoutParams(layoutParams30);
					ViewGroup.LayoutParams layoutParams26 = holder.tv_no2
							.getLayoutParams();
					layoutParams26.width = getWindowManager()
							.getDefaultDisplay().getWidth() / 5 - CommonUtil.dip2px(CountySortActivity.this, 5);
					holder.tv_no2.setLayoutParams(layoutParams26);
					ViewGroup.LayoutParams layoutParams27 = holder.tv_co
							.getLayoutParams();
					layoutParams27.width = getWindowManager()
							.getDefaultDisplay().getWidth() / 5-CommonUtil.dip2px(CountySortActivity.this, 5);
					holder.tv_co.setLayoutParams(layoutParams27);
					ViewGroup.LayoutParams layoutParams28 = holder.tv_o3
							.getLayoutParams();
					layoutParams28.width = getWindowManager()
							.getDefaultDisplay().getWidth() / 5-CommonUtil.dip2px(CountySortActivity.this, 5);
					holder.tv_o3.setLayoutParams(layoutParams28);
				} else {
					convertView = LayoutInflater.from(CountySortActivity.this)
							.inflate(R.layout.monitor_itemm_new, parent, false);
					holder = new ViewHolder();
					holder.rank = (TextView) convertView.findViewById(R.id.rank);
					holder.city = (TextView) convertView.findViewById(R.id.city);
					holder.city_suoshu = (TextView) convertView
							.findViewById(R.id.city_suoshu);
					holder.aqi = (TextView) convertView.findViewById(R.id.aqi);
					holder.first_polluction = (TextView) convertView
							.findViewById(R.id.first_polluction);
					holder.grade = (TextView) convertView
							.findViewById(R.id.grade);
					holder.linearyincang = (LinearLayout) convertView
							.findViewById(R.id.linearyincang);
					holder.item = (LinearLayout) convertView
							.findViewById(R.id.item);
					holder.tv_city2 = (TextView) convertView
							.findViewById(R.id.tv_city2);
					holder.tv_so2 = (TextView) convertView
							.findViewById(R.id.tv_so2);

					holder.tv_co = (TextView) convertView
							.findViewById(R.id.tv_co);
					holder.tv_no2 = (TextView) convertView
							.findViewById(R.id.tv_no2);
					holder.tv_o3 = (TextView) convertView
							.findViewById(R.id.tv_o3);
					ViewGroup.LayoutParams layoutParams = holder.rank
							.getLayoutParams();
					layoutParams.width = getWindowManager().getDefaultDisplay()
							.getWidth() / 6;
					holder.rank.setLayoutParams(layoutParams);

					ViewGroup.LayoutParams layoutParams1 = holder.city
							.getLayoutParams();
					layoutParams1.width = getWindowManager().getDefaultDisplay()
							.getWidth() / 6;
					holder.city.setLayoutParams(layoutParams1);
					ViewGroup.LayoutParams layoutParams5 = holder.city_suoshu
							.getLayoutParams();
					layoutParams5.width = getWindowManager().getDefaultDisplay()
							.getWidth() / 6;
					holder.city_suoshu.setLayoutParams(layoutParams5);
					ViewGroup.LayoutParams layoutParams6 = holder.aqi
							.getLayoutParams();
					layoutParams6.width = getWindowManager().getDefaultDisplay()
							.getWidth() / 6;
					holder.aqi.setLayoutParams(layoutParams6);
					ViewGroup.LayoutParams layoutParams7 = holder.first_polluction
							.getLayoutParams();
					layoutParams7.width = getWindowManager().getDefaultDisplay()
							.getWidth() / 6;
					holder.first_polluction.setLayoutParams(layoutParams7);
					ViewGroup.LayoutParams layoutParams8 = holder.linearyincang
							.getLayoutParams();
					layoutParams8.width = getWindowManager().getDefaultDisplay()
							.getWidth() / 6;
					holder.linearyincang.setLayoutParams(layoutParams8);

					ViewGroup.LayoutParams layoutParams25 = holder.tv_city2
							.getLayoutParams();
					layoutParams25.width = getWindowManager()
							.getDefaultDisplay().getWidth() / 5;
					holder.tv_city2.setLayoutParams(layoutParams25);

					ViewGroup.LayoutParams layoutParams30 = holder.tv_so2
							.getLayoutParams();
					layoutParams30.width = getWindowManager()
							.getDefaultDisplay().getWidth() / 5;
					holder.tv_so2.setLayoutParams(layoutParams30);

					ViewGroup.LayoutParams layoutParams27 = holder.tv_co
							.getLayoutParams();
					layoutParams27.width = getWindowManager()
							.getDefaultDisplay().getWidth() / 5;
					holder.tv_co.setLayoutParams(layoutParams27);

					ViewGroup.LayoutParams layoutParams26 = holder.tv_no2
							.getLayoutParams();
					layoutParams26.width = getWindowManager()
							.getDefaultDisplay().getWidth() / 5;
					holder.tv_no2.setLayoutParams(layoutParams26);
					ViewGroup.LayoutParams layoutParams28 = holder.tv_o3
							.getLayoutParams();
					layoutParams28.width = getWindowManager()
							.getDefaultDisplay().getWidth() / 5;
					holder.tv_o3.setLayoutParams(layoutParams28);
					// remember the row of the county average
					if (city.equals("县平均")) {
						countyAverageRow = position;
					}
				}
			} else if (isliebiao == 1) {

				// Daily rows: monitor_item33 for counties and monitor_itemm22 for the average row.
				// rank is bound to R.id.tv_city and tv_zong to R.id.tv_aqi.
				if (!city.equals("县平均")) {
					convertView = LayoutInflater.from(CountySortActivity.this)
							.inflate(R.layout.monitor_item33, parent, false);
					holder = new ViewHolder();
					holder.rank = (TextView) convertView
							.findViewById(R.id.tv_city);
					holder.tv_pm10 = (TextView) convertView
							.findViewById(R.id.tv_pm10);
					holder.tv_city2 = (TextView) convertView
							.findViewById(R.id.tv_city2);
					holder.tv_pm25 = (TextView) convertView
							.findViewById(R.id.tv_pm25);
					holder.tv_zong = (TextView) convertView
							.findViewById(R.id.tv_aqi);

					holder.tv_ylts = (TextView) convertView
							.findViewById(R.id.tv_ylts);
					holder.tv_co = (TextView) convertView
							.findViewById(R.id.tv_co);
					holder.tv_no2 = (TextView) convertView
							.findViewById(R.id.tv_no2);
					holder.tv_o3 = (TextView) convertView
							.findViewById(R.id.tv_o3);
					holder.tv_ylts_tb = (TextView) convertView
							.findViewById(R.id.tv_ylts_pm10_pm25);
					holder.tv_so2 = (TextView) convertView
							.findViewById(R.id.tv_so2);
					ViewGroup.LayoutParams layoutParams = holder.rank
							.getLayoutParams();
					layoutParams.width = dm.widthPixels / 5;
					holder.rank.setLayoutParams(layoutParams);

					ViewGroup.LayoutParams layoutParams27 = holder.tv_city2
							.getLayoutParams();
					layoutParams27.width = dm.widthPixels / 5;
					holder.tv_city2.setLayoutParams(layoutParams27);

					ViewGroup.LayoutParams layoutParams29 = holder.tv_ylts
							.getLayoutParams();
					// In county rows the value cells are a fifth minus 30 dp while the city cells
					// keep the full fifth. In the average row every cell is a full fifth.
					layoutParams29.width = dm.widthPixels / 5 - CommonUtil.dip2px(CountySortActivity.this, 30);
					holder.tv_ylts.setLayoutParams(layoutParams29);

					ViewGroup.LayoutParams layoutParams22 = holder.tv_ylts_tb
							.getLayoutParams();
					layoutParams22.width = dm.widthPixels / 5;
					holder.tv_ylts_tb.setLayoutParams(layoutParams22);

					ViewGroup.LayoutParams layoutParams30 = holder.tv_co
							.getLayoutParams();
					layoutParams30.width = dm.widthPixels / 5 - CommonUtil.dip2px(CountySortActivity.this, 30);
					holder.tv_co.setLayoutParams(layoutParams30);

					ViewGroup.LayoutParams layoutParams31 = holder.tv_o3
							.getLayoutParams();
					layoutParams31.width = dm.widthPixels / 5 - CommonUtil.dip2px(CountySortActivity.this, 30);
					holder.tv_o3.setLayoutParams(layoutParams31);
					ViewGroup.LayoutParams layoutParams33 = holder.tv_so2
							.getLayoutParams();
					layoutParams33.width = dm.widthPixels / 5 - CommonUtil.dip2px(CountySortActivity.this, 30);
					holder.tv_so2.setLayoutParams(layoutParams33);
					ViewGroup.LayoutParams layoutParams32 = holder.tv_no2
							.getLayoutParams();
					layoutParams32.width = dm.widthPixels / 5 - CommonUtil.dip2px(CountySortActivity.this, 30);
					holder.tv_no2.setLayoutParams(layoutParams32);

					ViewGroup.LayoutParams layoutParams7 = holder.tv_pm10
							.getLayoutParams();
					layoutParams7.width = dm.widthPixels / 5 - CommonUtil.dip2px(CountySortActivity.this, 30);
					holder.tv_pm10.setLayoutParams(layoutParams7);

					ViewGroup.LayoutParams layoutParams2 = holder.tv_pm25
							.getLayoutParams();
					layoutParams2.width = dm.widthPixels / 5 - CommonUtil.dip2px(CountySortActivity.this, 30);
					holder.tv_pm25.setLayoutParams(layoutParams2);
				} else {
					convertView = LayoutInflater.from(CountySortActivity.this)
							.inflate(R.layout.monitor_itemm22, parent, false);
					holder = new ViewHolder();
					holder.rank = (TextView) convertView
							.findViewById(R.id.tv_city);
					holder.tv_pm10 = (TextView) convertView
							.findViewById(R.id.tv_pm10);
					holder.tv_pm25 = (TextView) convertView
							.findViewById(R.id.tv_pm25);
					holder.tv_city2 = (TextView) convertView
							.findViewById(R.id.tv_city2);
					holder.tv_zong = (TextView) convertView
							.findViewById(R.id.tv_aqi);

					holder.tv_ylts = (TextView) convertView
							.findViewById(R.id.tv_ylts);
					holder.tv_co = (TextView) convertView
							.findViewById(R.id.tv_co);
					holder.tv_no2 = (TextView) convertView
							.findViewById(R.id.tv_no2);
					holder.tv_o3 = (TextView) convertView
							.findViewById(R.id.tv_o3);
					holder.tv_ylts_tb = (TextView) convertView
							.findViewById(R.id.tv_ylts_pm10_pm25);
					holder.tv_so2 = (TextView) convertView
							.findViewById(R.id.tv_so2);
					ViewGroup.LayoutParams layoutParams = holder.rank
							.getLayoutParams();
					layoutParams.width = dm.widthPixels / 5;
					holder.rank.setLayoutParams(layoutParams);

					ViewGroup.LayoutParams layoutParams27 = holder.tv_city2
							.getLayoutParams();
					layoutParams27.width = dm.widthPixels / 5;
					holder.tv_city2.setLayoutParams(layoutParams27);

					ViewGroup.LayoutParams layoutParams29 = holder.tv_ylts
							.getLayoutParams();
					layoutParams29.width = dm.widthPixels / 5;
					holder.tv_ylts.setLayoutParams(layoutParams29);

					ViewGroup.LayoutParams layoutParams22 = holder.tv_ylts_tb
							.getLayoutParams();
					layoutParams22.width = dm.widthPixels / 5;
					holder.tv_ylts_tb.setLayoutParams(layoutParams22);

					ViewGroup.LayoutParams layoutParams30 = holder.tv_co
							.getLayoutParams();
					layoutParams30.width = dm.widthPixels / 5;
					holder.tv_co.setLayoutParams(layoutParams30);

					ViewGroup.LayoutParams layoutParams31 = holder.tv_o3
							.getLayoutParams();
					layoutParams31.width = dm.widthPixels / 5;
					holder.tv_o3.setLayoutParams(layoutParams31);
					ViewGroup.LayoutParams layoutParams33 = holder.tv_so2
							.getLayoutParams();
					layoutParams33.width = dm.widthPixels / 5;
					holder.tv_so2.setLayoutParams(layoutParams33);
					ViewGroup.LayoutParams layoutParams32 = holder.tv_no2
							.getLayoutParams();
					layoutParams32.width = dm.widthPixels / 5;
					holder.tv_no2.setLayoutParams(layoutParams32);

					ViewGroup.LayoutParams layoutParams7 = holder.tv_pm10
							.getLayoutParams();
					layoutParams7.width = dm.widthPixels / 5;
					holder.tv_pm10.setLayoutParams(layoutParams7);

					ViewGroup.LayoutParams layoutParams2 = holder.tv_pm25
							.getLayoutParams();
					layoutParams2.width = dm.widthPixels / 5;
					holder.tv_pm25.setLayoutParams(layoutParams2);
					holder.item = (LinearLayout) convertView
							.findViewById(R.id.item);
				}
			}

			else if (isliebiao != 2 && isliebiao != 5) {
				if (!city.equals("县平均")) {
					convertView = LayoutInflater.from(CountySortActivity.this)
							.inflate(R.layout.monitor_item2, parent, false);
					holder = new ViewHolder();
					holder.rank = (TextView) convertView
							.findViewById(R.id.tv_city);
					holder.tv_pm10 = (TextView) convertView
							.findViewById(R.id.tv_pm10);
					holder.tv_city2 = (TextView) convertView
							.findViewById(R.id.tv_city2);
					holder.tv_pm25 = (TextView) convertView
							.findViewById(R.id.tv_pm25);
					holder.tv_zong = (TextView) convertView
							.findViewById(R.id.tv_aqi);
					holder.tv_co = (TextView) convertView
							.findViewById(R.id.tv_co);
					holder.tv_no2 = (TextView) convertView
							.findViewById(R.id.tv_no2);
					holder.tv_o3 = (TextView) convertView
							.findViewById(R.id.tv_o3);
					holder.tv_ylts_tb = (TextView) convertView
							.findViewById(R.id.tv_ylts_pm10_pm25);
					holder.tv_so2 = (TextView) convertView
							.findViewById(R.id.tv_so2);
					holder.tv_ylts = (TextView) convertView
							.findViewById(R.id.tv_ylts);
					holder.tv_ylts_tb.setVisibility(View.GONE);

					ViewGroup.LayoutParams layoutParams = holder.rank
							.getLayoutParams();
					// The city cell gets 6/36 of the width and the PM and AQI-related cells 10/36,
					// the same split refreshHead uses in its last branch.
					layoutParams.width = dm.widthPixels / 36 * 6;
					holder.rank.setLayoutParams(layoutParams);

					ViewGroup.LayoutParams layoutParams27 = holder.tv_city2
							.getLayoutParams();
					layoutParams27.width = dm.widthPixels / 5;
					holder.tv_city2.setLayoutParams(layoutParams27);

					ViewGroup.LayoutParams layoutParams29 = holder.tv_ylts
							.getLayoutParams();
					layoutParams29.width = dm.widthPixels / 36 * 10;
					holder.tv_ylts.setLayoutParams(layoutParams29);

					ViewGroup.LayoutParams layoutParams22 = holder.tv_ylts_tb
							.getLayoutParams();
					layoutParams22.width = dm.widthPixels / 5;
					holder.tv_ylts_tb.setLayoutParams(layoutParams22);

					ViewGroup.LayoutParams layoutParams30 = holder.tv_co
							.getLayoutParams();
					layoutParams30.width = dm.widthPixels / 5;
					holder.tv_co.setLayoutParams(layoutParams30);

					ViewGroup.LayoutParams layoutParams31 = holder.tv_o3
							.getLayoutParams();
					layoutParams31.width = dm.widthPixels / 5;
					holder.tv_o3.setLayoutParams(layoutParams31);
					ViewGroup.LayoutParams layoutParams33 = holder.tv_so2
							.getLayoutParams();
					layoutParams33.width = dm.widthPixels / 5;
					holder.tv_so2.setLayoutParams(layoutParams33);
					ViewGroup.LayoutParams layoutParams32 = holder.tv_no2
							.getLayoutParams();
					layoutParams32.width = dm.widthPixels / 5;
					holder.tv_no2.setLayoutParams(layoutParams32);

					ViewGroup.LayoutParams layoutParams7 = holder.tv_pm10
							.getLayoutParams();
					layoutParams7.width = dm.widthPixels / 36 * 10;
					holder.tv_pm10.setLayoutParams(layoutParams7);

					ViewGroup.LayoutParams layoutParams2 = holder.tv_pm25
							.getLayoutParams();
					layoutParams2.width = dm.widthPixels / 36 * 10;
					holder.tv_pm25.setLayoutParams(layoutParams2);
				} else {
					if (isliebiao == 2 || isliebiao == 5) {
						convertView = LayoutInflater.from(
								CountySortActivity.this).inflate(
								R.layout.monitor_itemm2, parent, false);
						holder = new ViewHolder();
						holder.rank = (TextView) convertView
								.findViewById(R.id.tv_city);
						holder.tv_pm10 = (TextView) convertView
								.findViewById(R.id.tv_pm10);
						holder.tv_pm25 = (TextView) convertView
								.findViewById(R.id.tv_pm25);
						holder.tv_city2 = (TextView) convertView
								.findViewById(R.id.tv_city2);
						holder.tv_zong = (TextView) convertView
								.findViewById(R.id.tv_aqi);
						holder.tv_ylts = (TextView) convertView
								.findViewById(R.id.tv_ylts);
						holder.tv_co = (TextView) convertView
								.findViewById(R.id.tv_co);
						holder.tv_no2 = (TextView) convertView
								.findViewById(R.id.tv_no2);
						holder.tv_o3 = (TextView) convertView
								.findViewById(R.id.tv_o3);
						holder.tv_ylts_tb = (TextView) convertView
								.findViewById(R.id.tv_ylts_pm10_pm25);
						holder.tv_so2 = (TextView) convertView
								.findViewById(R.id.tv_so2);
						ViewGroup.LayoutParams layoutParams = holder.rank
								.getLayoutParams();
						holder.tv_ylts_tb.setVisibility(View.GONE);
						layoutParams.width = dm.widthPixels / 36 * 6;
						holder.rank.setLayoutParams(layoutParams);

						ViewGroup.LayoutParams layoutParams27 = holder.tv_city2
								.getLayoutParams();
						layoutParams27.width = dm.widthPixels / 5;
						holder.tv_city2.setLayoutParams(layoutParams27);

						ViewGroup.LayoutParams layoutParams29 = holder.tv_ylts
								.getLayoutParams();
						layoutParams29.width = dm.widthPixels / 36 * 10;
						holder.tv_ylts.setLayoutParams(layoutParams29);

						ViewGroup.LayoutParams layoutParams22 = holder.tv_ylts_tb
								.getLayoutParams();
						layoutParams22.width = dm.widthPixels / 39 * 8;
						holder.tv_ylts_tb.setLayoutParams(layoutParams22);

						ViewGroup.LayoutParams layoutParams30 = holder.tv_co
								.getLayoutParams();
						layoutParams30.width = dm.widthPixels / 5 - CommonUtil.dip2px(CountySortActivity.this, 10);
						holder.tv_co.setLayoutParams(layoutParams30);

						ViewGroup.LayoutParams layoutParams31 = holder.tv_o3
								.getLayoutParams();
						layoutParams31.width = dm.widthPixels / 5 - CommonUtil.dip2px(CountySortActivity.this, 10);
						holder.tv_o3.setLayoutParams(layoutParams31);
						ViewGroup.LayoutParams layoutParams33 = holder.tv_so2
								.getLayoutParams();
						layoutParams33.width = dm.widthPixels / 5 - CommonUtil.dip2px(CountySortActivity.this, 10);
						holder.tv_so2.setLayoutParams(layoutParams33);
						ViewGroup.LayoutParams layoutParams32 = holder.tv_no2
								.getLayoutParams();
						layoutParams32.width = dm.widthPixels / 5 - CommonUtil.dip2px(CountySortActivity.this, 10);
						holder.tv_no2.setLayoutParams(layoutParams32);

						ViewGroup.LayoutParams layoutParams7 = holder.tv_pm10
								.getLayoutParams();
						layoutParams7.width = dm.widthPixels / 36 * 10-CommonUtil.dip2px(CountySortActivity.this, 10);
						holder.tv_pm10.setLayoutParams(layoutParams7);

						ViewGroup.LayoutParams layoutParams2 = holder.tv_pm25
								.getLayoutParams();
						layoutParams2.width = dm.widthPixels / 36 * 10-CommonUtil.dip2px(CountySortActivity.this, 10);
						holder.tv_pm25.setLayoutParams(layoutParams2);
						holder.item = (LinearLayout) convertView
								.findViewById(R.id.item);
					}
				}
			}

			else {
				// Modes 2 and 5 land here. County rows use monitor_item2 and the average row
				// monitor_itemm2, all cells a fifth of the width. Only the average layout binds
				// holder.item.
				if (!city.equals("县平均")) {
					convertView = LayoutInflater.from(CountySortActivity.this)
							.inflate(R.layout.monitor_item2, parent, false);
					holder = new ViewHolder();
					holder.rank = (TextView) convertView
							.findViewById(R.id.tv_city);
					holder.tv_pm10 = (TextView) convertView
							.findViewById(R.id.tv_pm10);
					holder.tv_city2 = (TextView) convertView
							.findViewById(R.id.tv_city2);
					holder.tv_pm25 = (TextView) convertView
							.findViewById(R.id.tv_pm25);
					holder.tv_zong = (TextView) convertView
							.findViewById(R.id.tv_aqi);

					holder.tv_co = (TextView) convertView
							.findViewById(R.id.tv_co);
					holder.tv_no2 = (TextView) convertView
							.findViewById(R.id.tv_no2);
					holder.tv_o3 = (TextView) convertView
							.findViewById(R.id.tv_o3);
					holder.tv_ylts_tb = (TextView) convertView
							.findViewById(R.id.tv_ylts_pm10_pm25);
					holder.tv_so2 = (TextView) convertView
							.findViewById(R.id.tv_so2);
					holder.tv_ylts = (TextView) convertView
							.findViewById(R.id.tv_ylts);
					ViewGroup.LayoutParams layoutParams = holder.rank
							.getLayoutParams();
					layoutParams.width = dm.widthPixels / 5;
					holder.rank.setLayoutParams(layoutParams);

					ViewGroup.LayoutParams layoutParams27 = holder.tv_city2
							.getLayoutParams();
					layoutParams27.width = dm.widthPixels / 5;
					holder.tv_city2.setLayoutParams(layoutParams27);

					ViewGroup.LayoutParams layoutParams29 = holder.tv_ylts
							.getLayoutParams();
					layoutParams29.width = dm.widthPixels / 5;
					holder.tv_ylts.setLayoutParams(layoutParams29);

					ViewGroup.LayoutParams layoutParams22 = holder.tv_ylts_tb
							.getLayoutParams();
					layoutParams22.width = dm.widthPixels / 5;
					holder.tv_ylts_tb.setLayoutParams(layoutParams22);

					ViewGroup.LayoutParams layoutParams30 = holder.tv_co
							.getLayoutParams();
					layoutParams30.width = dm.widthPixels / 5;
					holder.tv_co.setLayoutParams(layoutParams30);

					ViewGroup.LayoutParams layoutParams31 = holder.tv_o3
							.getLayoutParams();
					layoutParams31.width = dm.widthPixels / 5;
					holder.tv_o3.setLayoutParams(layoutParams31);
					ViewGroup.LayoutParams layoutParams33 = holder.tv_so2
							.getLayoutParams();
					layoutParams33.width = dm.widthPixels / 5;
					holder.tv_so2.setLayoutParams(layoutParams33);
					ViewGroup.LayoutParams layoutParams32 = holder.tv_no2
							.getLayoutParams();
					layoutParams32.width = dm.widthPixels / 5;
					holder.tv_no2.setLayoutParams(layoutParams32);

					ViewGroup.LayoutParams layoutParams7 = holder.tv_pm10
							.getLayoutParams();
					layoutParams7.width = dm.widthPixels / 5;
					holder.tv_pm10.setLayoutParams(layoutParams7);

					ViewGroup.LayoutParams layoutParams2 = holder.tv_pm25
							.getLayoutParams();
					layoutParams2.width = dm.widthPixels / 5;
					holder.tv_pm25.setLayoutParams(layoutParams2);
				} else {
					if (isliebiao == 2 || isliebiao == 5) {
						convertView = LayoutInflater.from(
								CountySortActivity.this).inflate(
								R.layout.monitor_itemm2, parent, false);
						holder = new ViewHolder();
						holder.rank = (TextView) convertView
								.findViewById(R.id.tv_city);
						holder.tv_pm10 = (TextView) convertView
								.findViewById(R.id.tv_pm10);
						holder.tv_pm25 = (TextView) convertView
								.findViewById(R.id.tv_pm25);
						holder.tv_city2 = (TextView) convertView
								.findViewById(R.id.tv_city2);
						holder.tv_zong = (TextView) convertView
								.findViewById(R.id.tv_aqi);
						holder.tv_ylts = (TextView) convertView
								.findViewById(R.id.tv_ylts);
						holder.tv_co = (TextView) convertView
								.findViewById(R.id.tv_co);
						holder.tv_no2 = (TextView) convertView
								.findViewById(R.id.tv_no2);
						holder.tv_o3 = (TextView) convertView
								.findViewById(R.id.tv_o3);
						holder.tv_ylts_tb = (TextView) convertView
								.findViewById(R.id.tv_ylts_pm10_pm25);
						holder.tv_so2 = (TextView) convertView
								.findViewById(R.id.tv_so2);
						ViewGroup.LayoutParams layoutParams = holder.rank
								.getLayoutParams();

						layoutParams.width = dm.widthPixels / 5;
						holder.rank.setLayoutParams(layoutParams);

						ViewGroup.LayoutParams layoutParams27 = holder.tv_city2
								.getLayoutParams();
						layoutParams27.width = dm.widthPixels / 5;
						holder.tv_city2.setLayoutParams(layoutParams27);

						ViewGroup.LayoutParams layoutParams29 = holder.tv_ylts
								.getLayoutParams();
						layoutParams29.width = dm.widthPixels / 5;
						holder.tv_ylts.setLayoutParams(layoutParams29);

						ViewGroup.LayoutParams layoutParams22 = holder.tv_ylts_tb
								.getLayoutParams();
						layoutParams22.width = dm.widthPixels / 5;
						holder.tv_ylts_tb.setLayoutParams(layoutParams22);

						ViewGroup.LayoutParams layoutParams30 = holder.tv_co
								.getLayoutParams();
						layoutParams30.width = dm.widthPixels / 5;
						holder.tv_co.setLayoutParams(layoutParams30);

						ViewGroup.LayoutParams layoutParams31 = holder.tv_o3
								.getLayoutParams();
						layoutParams31.width = dm.widthPixels / 5;
						holder.tv_o3.setLayoutParams(layoutParams31);
						ViewGroup.LayoutParams layoutParams33 = holder.tv_so2
								.getLayoutParams();
						layoutParams33.width = dm.widthPixels / 5;
						holder.tv_so2.setLayoutParams(layoutParams33);
						ViewGroup.LayoutParams layoutParams32 = holder.tv_no2
								.getLayoutParams();
						layoutParams32.width = dm.widthPixels / 5;
						holder.tv_no2.setLayoutParams(layoutParams32);

						ViewGroup.LayoutParams layoutParams7 = holder.tv_pm10
								.getLayoutParams();
						layoutParams7.width = dm.widthPixels / 5;
						holder.tv_pm10.setLayoutParams(layoutParams7);

						ViewGroup.LayoutParams layoutParams2 = holder.tv_pm25
								.getLayoutParams();
						layoutParams2.width = dm.widthPixels / 5;
						holder.tv_pm25.setLayoutParams(layoutParams2);
						holder.item = (LinearLayout) convertView
								.findViewById(R.id.item);
					}
				}
			}
			// Row highlight: the teal background applies only when PM2.5 and PM10 both parse as
			// integers, either whole or as the part before a "/". Any exception in both attempts
			// leaves the layout's own background.
			try {
				Integer.parseInt(model.getPM25());
				Integer.parseInt(model.getPM10());
				holder.item.setBackgroundColor(Color.parseColor("#27b3ae"));
			} catch (Exception e) {
				try {
					String pm25 = model.getPM25().substring(0,
							model.getPM25().indexOf("/"));
					String pm10 = model.getPM10().substring(0,
							model.getPM10().indexOf("/"));
					Integer.parseInt(pm25);
					Integer.parseInt(pm10);
					holder.item.setBackgroundColor(Color.parseColor("#27b3ae"));
				} catch (Exception e1) {
				}
			}
			// Numbering follows the direction of the highlighted header. With n rows, position p
			// is labeled p + 1 ascending and n - p - 1 when activated; for n = 10 and p = 0 that
			// gives 1 or 9. The average row shows its name without a number.
			if (isliebiao == 2 || isliebiao == 5) {
				if (!city.equals("县平均")) {
					if (publicImageButton != null
							&& publicImageButton.isActivated()) {
						holder.rank.setText((detailModels.size() - position - 1)
								+ "." + model.getCITY());
						holder.tv_city2.setText((detailModels.size() - position
								- 1)
								+ "." + model.getCITY());

					} else {
						holder.rank.setText((position + 1) + "."
								+ model.getCITY());
						holder.tv_city2.setText((position + 1) + "."
								+ model.getCITY());

					}
				} else {
					holder.rank.setText(city);
					holder.tv_city2.setText(city);
				}
				String tv_pm10 = "--";
				String tv_pm25 = "--";
				String tv_co = "--";
				String tv_no2 = "--";
				String tv_o3 = "--";
				String tv_so2 = "--";
				// A "0" or "-1" value shows as "--". Each getter must return non-null here,
				// because equals is called on its result.
				if (!model.getPM10().equals("0")
						&& !model.getPM10().equals("-1")) {
					tv_pm10 = model.getPM10() + "";
				} else
					tv_pm10 = "--";
				if (!model.getPM25().equals("0")
						&& !model.getPM25().equals("-1")) {
					tv_pm25 = model.getPM25() + "";
				} else
					tv_pm25 = "--";
				if (!model.getO3().equals("0") && !model.getO3().equals("-1")) {
					tv_o3 = model.getO3() + "";
				} else
					tv_o3 = "--";
				if (!model.getCo().equals("0")
						&& !model.getCo().equals("-1")) {
					tv_co = model.getCo() + "";
				} else
					tv_co = "--";

				if (!model.getSo2().equals("0")
						&& !model.getSo2().equals("-1")) {
					tv_so2 = model.getSo2() + "";
				} else
					tv_so2 = "--";

				if (!model.getNo2().equals("0")
						&& !model.getNo2().equals("-1")) {
					tv_no2 = model.getNo2() + "";
				} else
					tv_no2 = "--";

				String cnt = model.getCNT();
				model.getCNTPM();
				// value on the first line, share on the second
				holder.tv_pm10.setText(tv_pm10 + "\n" + model.getpM10per());
				holder.tv_pm25.setText(tv_pm25 + "\n" + model.getpM25per());
				holder.tv_o3.setText(tv_o3 + "\n" + model.getO3per());
				holder.tv_ylts.setText(model.getCNT() + "\n" + model.getCNTper());
				holder.tv_co.setText(tv_co + "\n" + model.getCoper());
				holder.tv_no2.setText(tv_no2 + "\n" + model.getNo2per());
				holder.tv_so2.setText(tv_so2 + "\n" + model.getSo2per());
				// tv_zong gets the raw zong value. The cleaned zong with its percentage goes into
				// tv_ylts_tb below.
				holder.tv_zong.setText(model.getZong());
				String tv_zong;
				try {
					if (!model.getZong().equals("0")
							&& !model.getZong().equals("-1")) {
						tv_zong = model.getZong() + "";
					} else
						tv_zong = "--";
				} catch (Exception e) {
					tv_zong = "--";
				}
				holder.tv_ylts_tb.setText(tv_zong + "\n" + model.getZongper());
				// Each span styles the text from just after the first "/" of the value string to
				// that string's length, counted in the full two-line text: for "35/40" it covers
				// "40". With no "/", indexOf gives -1, so the span covers the whole value, for
				// example all of "--". An exception in one span, such as a null CNT, skips every
				// span after it.
				try {
					SpannableString str = new SpannableString(holder.tv_pm10
							.getText().toString());
					str.setSpan(new TextAppearanceSpan(CountySortActivity.this,
							R.style.stylebefore), tv_pm10.indexOf("/") + 1,
							tv_pm10.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_pm10.setText(str);
					SpannableString str1 = new SpannableString(holder.tv_co
							.getText().toString());
					str1.setSpan(new TextAppearanceSpan(CountySortActivity.this,
							R.style.stylebefore), tv_co.indexOf("/") + 1,
							tv_co.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_co.setText(str1);
					SpannableString str2 = new SpannableString(holder.tv_so2
							.getText().toString());
					str2.setSpan(new TextAppearanceSpan(CountySortActivity.this,
							R.style.stylebefore), tv_so2.indexOf("/") + 1,
							tv_so2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_so2.setText(str2);
					SpannableString str3 = new SpannableString(holder.tv_no2
							.getText().toString());
					str3.setSpan(new TextAppearanceSpan(CountySortActivity.this,
							R.style.stylebefore), tv_no2.indexOf("/") + 1,
							tv_no2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_no2.setText(str3);
					SpannableString str4 = new SpannableString(holder.tv_ylts
							.getText().toString());
					str4.setSpan(new TextAppearanceSpan(CountySortActivity.this,
							R.style.stylebefore), cnt.indexOf("/") + 1,
							cnt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_ylts.setText(str4);
					SpannableString str5 = new SpannableString(holder.tv_pm25
							.getText().toString());
					str5.setSpan(new TextAppearanceSpan(CountySortActivity.this,
							R.style.stylebefore), tv_pm25.indexOf("/") + 1,
							tv_pm25.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_pm25.setText(str5);
					SpannableString str6 = new SpannableString(holder.tv_o3
							.getText().toString());
					str6.setSpan(new TextAppearanceSpan(CountySortActivity.this,
							R.style.stylebefore), tv_o3.indexOf("/") + 1,
							tv_o3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_o3.setText(str6, TextView.BufferType.SPANNABLE);
				} catch (Exception e) {
				}
			} else if (isliebiao == 1) {
				// Daily rows use the same numbering rule as modes 2 and 5: p + 1 ascending, n - p
				// - 1 when the header is activated, and no number on the average row.
				if (!city.equals("县平均")) {
					if (publicImageButton != null
							&& publicImageButton.isActivated()) {
						holder.rank.setText((detailModels.size() - position - 1)
								+ "." + model.getCITY());
						holder.tv_city2.setText((detailModels.size() - position
								- 1)
								+ "." + model.getCITY());

					} else {
						holder.rank.setText((position + 1) + "."
								+ model.getCITY());
						holder.tv_city2.setText((position + 1) + "."
								+ model.getCITY());

					}
				} else {
					holder.rank.setText(city);
					holder.tv_city2.setText(city);
				}
				String tv_pm10 = "--";
				String tv_pm25 = "--";
				String tv_ylts = "--";
				String tv_co = "--";
				String tv_no2 = "--";

				String tv_o3 = "--";
				String tv_so2 = "--";

				// Constant-first equals keeps a null field from throwing here; "0" and "-1" become
				// "--".
				if (!"0".equals(model.getPM10())
						&& !"-1".equals(model.getPM10())) {
					tv_pm10 = model.getPM10() + "";
				} else
					tv_pm10 = "--";
				if (!"0".equals(model.getPM25())
						&& !"-1".equals(model.getPM25())) {
					tv_pm25 = model.getPM25() + "";
				} else
					tv_pm25 = "--";
				if (!"0".equals(model.getO3()) && !"-1".equals(model.getO3())) {
					tv_o3 = model.getO3() + "";
				} else
					tv_o3 = "--";
				if (!"0".equals(model.getCo())
						&& !"-1".equals(model.getCo())) {
					tv_co = model.getCo() + "";
				} else
					tv_co = "--";

				if (!"0".equals(model.getSo2())
						&& !"-1".equals(model.getSo2())) {
					tv_so2 = model.getSo2() + "";
				} else
					tv_so2 = "--";

				if (!"0".equals(model.getNo2())
						&& !"-1".equals(model.getNo2())) {
					tv_no2 = model.getNo2() + "";
				} else
					tv_no2 = "--";

				// For AQI only "0" becomes "--"; every other value, including "-1", is shown as it
				// is.
				String mytv_ylts = model.getAQI() + "";
				if ("0".equals(model.getAQI())) {
					tv_ylts = "--";
				} else
					tv_ylts = mytv_ylts;

				holder.tv_pm10.setText(tv_pm10 + "");
				holder.tv_pm25.setText(tv_pm25 + "");
				holder.tv_o3.setText(tv_o3 + "");
				holder.tv_ylts.setText(tv_ylts + "");
				holder.tv_co.setText(tv_co + "");
				holder.tv_no2.setText(tv_no2 + "");
				holder.tv_so2.setText(tv_so2 + "");
				// A primary-pollutant name containing the Chinese name of ozone, carbon monoxide,
				// sulfur dioxide or nitrogen dioxide becomes O3, CO, SO2 or NO2, checked in that
				// order so the first match wins. Any other name is shown unchanged, and null is
				// shown as "--".
				String myprimaryName=model.getPRIMARYPOLLUTANT();
				if(myprimaryName!=null){
					if(myprimaryName.contains("臭氧")){
						myprimaryName="O3";
					}else if(myprimaryName.contains("一氧化碳")){
						myprimaryName="CO";
					}else if(myprimaryName.contains("二氧化硫")){
						myprimaryName="SO2";
					}else if(myprimaryName.contains("二氧化氮")){
						myprimaryName="NO2";
					}
					holder.tv_ylts_tb.setText(myprimaryName);
				}else{
					holder.tv_ylts_tb.setText("--");
				}

				// Colors come from CommonUtil and are looked up from the displayed strings, "--"
				// included. The average row keeps the colors from its layout.
				if (!city.equals("县平均")) {
					holder.tv_pm10
							.setBackgroundResource(CommonUtil
									.getColorByPM10(tv_pm10 + ""));
					holder.tv_pm25
							.setBackgroundResource(CommonUtil
									.getColorByPM25(tv_pm25 + ""));
					holder.tv_pm10.setTextColor(CommonUtil
							.getTextColorByPM10(tv_pm10));
					holder.tv_pm25.setTextColor(CommonUtil
							.getTextColorByPM25(tv_pm25));
					holder.tv_co.setBackgroundResource(CommonUtil
							.getColorByType(tv_co + "", "co"));
					holder.tv_no2.setBackgroundResource(CommonUtil
							.getColorByType(tv_no2 + "", "no2"));
					holder.tv_co.setTextColor(CommonUtil
							.getTextColorByCO(tv_co + ""));
					holder.tv_no2.setTextColor(CommonUtil
							.getTextColorByNO2(tv_no2 + ""));
					holder.tv_o3.setBackgroundResource(CommonUtil
							.getColorByType(tv_o3 + "", "o3"));
					holder.tv_so2.setBackgroundResource(CommonUtil
							.getColorByType(tv_so2 + "", "so2"));
					holder.tv_o3.setTextColor(CommonUtil
							.getTextColorByO3(tv_o3 + ""));
					holder.tv_so2.setTextColor(CommonUtil
							.getTextColorBysSO2(tv_so2 + ""));
					holder.tv_ylts.setBackgroundResource(CommonUtil
							.getColorByAQI(tv_ylts));
					holder.tv_ylts.setTextColor(CommonUtil
							.getTextColorByAQI(tv_ylts));
				}
			} else if (isliebiao == 9) {

				// Realtime rows put RN in front and remove every 市, 县 and 区 character anywhere in
				// the name, not only a trailing one.
				if (!city.equals("县平均")) {
					holder.rank.setText(model.getRN()
							+ "."
							+ model.getCITY().replaceAll("市", "")
									.replaceAll("县", "").replaceAll("区", ""));
					holder.tv_city2.setText(model.getRN()
							+ "."
							+ model.getCITY().replaceAll("市", "")
									.replaceAll("县", "").replaceAll("区", ""));
				} else {
					holder.rank.setText(model.getCITY().replaceAll("市", "")
							.replaceAll("县", "").replaceAll("区", ""));
					holder.tv_city2.setText(model.getCITY().replaceAll("市", "")
							.replaceAll("县", "").replaceAll("区", ""));

				}
				// The whole realtime fill sits in one try. An exception anywhere stops filling the
				// rest of the row, and the row is still returned.
				try {
					holder.linearyincang.setVisibility(View.VISIBLE);
					holder.first_polluction.setVisibility(View.VISIBLE);
					String tv_city = "--";
					String tv_city1 = "--";
					String tv_city2 = "--";

					if (!model.getPM10().equals("0")
							&& !model.getPM10().equals("-1")) {
						tv_city = model.getPM10() + "";
					} else
						tv_city = "--";
					if (!model.getPM25().equals("0")
							&& !model.getPM25().equals("-1")) {
						tv_city1 = model.getPM25() + "";
					} else
						tv_city1 = "--";

					if (!model.getAQI().equals("0")
							&& !model.getAQI().equals("-1")) {
						tv_city2 = model.getAQI() + "";
					} else
						tv_city2 = "--";

					String avgPm10 = model.getAVGPM10();
					if ((model.getAVGPM10() == null)
							|| (model.getAVGPM10().equals(""))) {
						avgPm10 = "--";
					}

					String avgPm25 = model.getAVGPM25();
					if ((model.getAVGPM25() == null)
							|| (model.getAVGPM25().equals(""))) {
						avgPm25 = "--";
					}
					// current value / average value
					String pm10mycity = tv_city + "/" + avgPm10;

					String pm25myecity1 = tv_city1 + "/" + avgPm25;

					String tv_co = "--";
					String tv_co_avg = "--";
					String tv_no2 = "--";
					String tv_so2 = "--";
					String tv_so2_avg = "--";
					String tv_no2_avg = "--";
					String tv_o3 = "--";
					String tv_o3_avg = "--";

					if (!"0".equals(model.getO3())
							&& !"-1".equals(model.getO3())) {
						tv_o3 = model.getO3() + "";
					} else
						tv_o3 = "--";
					if (!"0".equals(model.getCo())
							&& !"-1".equals(model.getCo())) {
						tv_co = model.getCo() + "";
					} else
						tv_co = "--";

					if (!"0".equals(model.getSo2())
							&& !"-1".equals(model.getSo2())) {
						tv_so2 = model.getSo2() + "";
					} else
						tv_so2 = "--";

					if (!"0".equals(model.getNo2())
							&& !"-1".equals(model.getNo2())) {
						tv_no2 = model.getNo2() + "";
					} else
						tv_no2 = "--";

					// This second set of checks uses the uppercase getters and also treats "" as
					// missing. It overwrites tv_o3, tv_co, tv_so2 and tv_no2 from the checks
					// above, so the values shown come from these getters.
					if (!"0".equals(model.getO3())
							&& !"-1".equals(model.getO3())
							&& !"".equals(model.getO3())) {
						tv_o3 = model.getO3() + "";
					} else
						tv_o3 = "--";
					if (!"0".equals(model.getCO())
							&& !"-1".equals(model.getCO())
							&& !"".equals(model.getCO())) {
						tv_co = model.getCO() + "";
					} else
						tv_co = "--";

					if (!"0".equals(model.getSO2())
							&& !"-1".equals(model.getSO2())
							&& !"".equals(model.getSO2())) {
						tv_so2 = model.getSO2() + "";
					} else
						tv_so2 = "--";

					if (!"0".equals(model.getNO2())
							&& !"-1".equals(model.getNO2())
							&& !"".equals(model.getNO2())) {
						tv_no2 = model.getNO2() + "";
					} else
						tv_no2 = "--";

					// The averages treat "0", "-1" and "" as missing and show "--" for them.
					if (!"0".equals(model.getAVGNO2())
							&& !"-1".equals(model.getAVGNO2())
							&& !"".equals(model.getAVGNO2())) {
						tv_no2_avg = model.getAVGNO2() + "";
					} else
						tv_no2_avg = "--";

					if (!"0".equals(model.getAVGSO2())
							&& !"-1".equals(model.getAVGSO2())
							&& !"".equals(model.getAVGSO2())) {
						tv_so2_avg = model.getAVGSO2() + "";
					} else
						tv_so2_avg = "--";

					if (!"0".equals(model.getAVGCO())
							&& !"-1".equals(model.getAVGCO())
							&& !"".equals(model.getAVGCO())) {
						tv_co_avg = model.getAVGCO() + "";
					} else
						tv_co_avg = "--";

					if (!"0".equals(model.getAVGO3())
							&& !"-1".equals(model.getAVGO3())
							&& !"".equals(model.getAVGO3())) {
						tv_o3_avg = model.getAVGO3() + "";
					} else
						tv_o3_avg = "--";

					// Each gas cell reads current/average, for example "12/--" when the average is
					// missing.
					holder.tv_o3.setText(tv_o3 + "/" + tv_o3_avg);
					holder.tv_co.setText(tv_co + "/" + tv_co_avg);
					holder.tv_no2.setText(tv_no2 + "/" + tv_no2_avg);
					holder.tv_so2.setText(tv_so2 + "/" + tv_so2_avg);

					// The span styles the average after the "/" with stylebefore1: for "80/65",
					// indices 3 to 5 cover "65". holder.city carries the PM10 pair and
					// holder.city_suoshu the PM2.5 pair.
					SpannableString str = new SpannableString(pm10mycity);

					str.setSpan(
							new TextAppearanceSpan(CountySortActivity.this,
									R.style.stylebefore1), pm10mycity
									.indexOf("/") + 1, pm10mycity.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.city.setText(str);

					SpannableString str1 = new SpannableString(pm25myecity1);

					str1.setSpan(
							new TextAppearanceSpan(CountySortActivity.this,
									R.style.stylebefore1), pm25myecity1
									.indexOf("/") + 1, pm25myecity1.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.city_suoshu.setText(str1);
					holder.aqi.setText(tv_city2 + "");
					try{
						// The grade background is set only for a real AQI. If its lookup throws,
						// the error is ignored.
						if(!tv_city2.equals("--")){
							holder.grade.setBackgroundResource(CommonUtil
									.getRIdByAQI(model.getAQI() + ""));
						}
					}catch(Exception e){

					}

					String myprimaryName=model.getPRIMARYPOLLUTANT();
					if(myprimaryName!=null){
						if(myprimaryName.contains("臭氧")){
							myprimaryName="O3";
						}else if(myprimaryName.contains("一氧化碳")){
							myprimaryName="CO";
						}else if(myprimaryName.contains("二氧化硫")){
							myprimaryName="SO2";
						}else if(myprimaryName.contains("二氧化氮")){
							myprimaryName="NO2";
						}
						holder.first_polluction.setText(myprimaryName);
					}else{
						holder.first_polluction.setText("--");
					}
					// tv_city is reused here to hold the grade text from
					// CommonUtil.getDengJiByAQI.
					tv_city = CommonUtil.getDengJiByAQI(tv_city2);
					if (tv_city2.equals("--")) {
						holder.grade.setText("--");
					} else {
						holder.grade.setText(tv_city);
						holder.grade.setTextColor(CommonUtil
								.getTextColorByAQI(tv_city2));
					}
				} catch (Exception e) {

				}
			}
			return convertView;

		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	/**
	 * Adapter for mListView_auto, the four-column list shown in modes 2 and 5. It builds rows only
	 * in those modes; in any other mode getView returns the view it was given, unchanged. Like
	 * MyAdapter, it inflates a new layout on each call.
	 */
	class MyAdapter25 extends BaseAdapter {

		/**
		 * Set by bindData, which must run before getCount or getView.
		 */
		private List<AqiModel> detailModels;

		public void bindData(List<AqiModel> detailModels) {
			this.detailModels = detailModels;
			j = 0;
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
		public View getView(int position, View view, ViewGroup parent) {
			AqiModel detailModel = detailModels.get(position);

			String cityName = detailModel.getCITY();
			ViewHolder25 holder = new ViewHolder25();
			// Two escaped city names mark the average rows. Both use the monitor_itemm2_itemm5
			// layout, and the position of a row with the first name is stored in j.
			if (cityName.equals("\u5e02\u5e73\u5747") || cityName.equals("\u53bf\u5e73\u5747")) {
				if (cityName.equals("\u5e02\u5e73\u5747")) {
					j = position;
				}
				if (isliebiao == 2 || isliebiao == 5) {
					view = LayoutInflater.from(CountySortActivity.this).inflate(R.layout.monitor_itemm2_itemm5, parent, false);
					holder = new ViewHolder25();
					holder.rank = (TextView) view.findViewById(R.id.tv_city);
					holder.tv_pm10 = (TextView) view.findViewById(R.id.tv_pm10);
					holder.tv_pm25 = (TextView) view.findViewById(R.id.tv_pm25);
					holder.tv_city2 = (TextView) view.findViewById(R.id.tv_city2);
					holder.tv_city3 = (TextView) view.findViewById(R.id.tv_city3);
					holder.tv_zhzs_bl = (TextView) view.findViewById(R.id.tv_zhzs_bl);
					holder.tv_ylts = (TextView) view.findViewById(R.id.tv_ylts);
					holder.tv_co = (TextView) view.findViewById(R.id.tv_co);
					holder.tv_no2 = (TextView) view.findViewById(R.id.tv_no2);
					holder.tv_o3 = (TextView) view.findViewById(R.id.tv_o3);
					holder.tv_ylts_tb = (TextView) view.findViewById(R.id.tv_ylts_pm10_pm25);
					holder.tv_so2 = (TextView) view.findViewById(R.id.tv_so2);

					// Every cell is a quarter of the screen width, matching the quarter-width
					// headers that initThreeView builds.
					LayoutParams lp = holder.rank.getLayoutParams();
					lp.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.rank.setLayoutParams(lp);
					LayoutParams lp2 = holder.tv_city2.getLayoutParams();
					lp2.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_city2.setLayoutParams(lp2);
					LayoutParams lp3 = holder.tv_ylts.getLayoutParams();
					lp3.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_ylts.setLayoutParams(lp3);
					LayoutParams lp4 = holder.tv_ylts_tb.getLayoutParams();
					lp4.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_ylts_tb.setLayoutParams(lp4);
					LayoutParams lp5 = holder.tv_co.getLayoutParams();
					lp5.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_co.setLayoutParams(lp5);
					LayoutParams lp6 = holder.tv_o3.getLayoutParams();
					lp6.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_o3.setLayoutParams(lp6);
					LayoutParams lp7 = holder.tv_so2.getLayoutParams();
					lp7.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_so2.setLayoutParams(lp7);
					LayoutParams lp8 = holder.tv_no2.getLayoutParams();
					lp8.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_no2.setLayoutParams(lp8);
					LayoutParams lp12 = holder.tv_pm10.getLayoutParams();
					lp12.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_pm10.setLayoutParams(lp12);
					LayoutParams lp13 = holder.tv_pm25.getLayoutParams();
					lp13.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_pm25.setLayoutParams(lp13);
					// tv_city3 takes the same params object as tv_pm25, so both carry that quarter
					// width.
					holder.tv_city3.setLayoutParams(lp13);
					LayoutParams lp10 = holder.tv_zhzs_bl.getLayoutParams();
					lp10.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_zhzs_bl.setLayoutParams(lp10);
					// Only this average-row layout binds holder.item, so the teal highlight below
					// can appear only on these rows.
					holder.item = (LinearLayout) view.findViewById(R.id.item);
				}

			} else {
				if (isliebiao == 2 || isliebiao == 5) {
					view = LayoutInflater.from(CountySortActivity.this).inflate(R.layout.monitor_item2_item5, parent, false);
					holder = new ViewHolder25();
					holder.rank = (TextView) view.findViewById(R.id.tv_city);
					holder.tv_pm10 = (TextView) view.findViewById(R.id.tv_pm10);
					holder.tv_city2 = (TextView) view.findViewById(R.id.tv_city2);
					holder.tv_city3 = (TextView) view.findViewById(R.id.tv_city3);
					holder.tv_zhzs_bl = (TextView) view.findViewById(R.id.tv_zhzs_bl);
					holder.tv_pm25 = (TextView) view.findViewById(R.id.tv_pm25);
					holder.tv_co = (TextView) view.findViewById(R.id.tv_co);
					holder.tv_no2 = (TextView) view.findViewById(R.id.tv_no2);
					holder.tv_o3 = (TextView) view.findViewById(R.id.tv_o3);
					holder.tv_ylts_tb = (TextView) view.findViewById(R.id.tv_ylts_pm10_pm25);
					holder.tv_so2 = (TextView) view.findViewById(R.id.tv_so2);
					holder.tv_ylts = (TextView) view.findViewById(R.id.tv_ylts);
					LayoutParams lp = holder.rank.getLayoutParams();
					lp.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.rank.setLayoutParams(lp);
					LayoutParams lp2 = holder.tv_city2.getLayoutParams();
					lp2.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_city2.setLayoutParams(lp2);
					LayoutParams lp3 = holder.tv_ylts.getLayoutParams();
					lp3.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_ylts.setLayoutParams(lp3);
					LayoutParams lp4 = holder.tv_ylts_tb.getLayoutParams();
					lp4.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_ylts_tb.setLayoutParams(lp4);
					LayoutParams lp5 = holder.tv_co.getLayoutParams();
					lp5.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_co.setLayoutParams(lp5);
					LayoutParams lp6 = holder.tv_o3.getLayoutParams();
					lp6.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_o3.setLayoutParams(lp6);
					LayoutParams lp7 = holder.tv_so2.getLayoutParams();
					lp7.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_so2.setLayoutParams(lp7);
					LayoutParams lp8 = holder.tv_no2.getLayoutParams();
					lp8.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_no2.setLayoutParams(lp8);
					LayoutParams lp12 = holder.tv_pm10.getLayoutParams();
					lp12.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_pm10.setLayoutParams(lp12);
					LayoutParams lp13 = holder.tv_pm25.getLayoutParams();
					lp13.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_pm25.setLayoutParams(lp13);
					LayoutParams lp9 = holder.tv_city3.getLayoutParams();
					lp9.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_city3.setLayoutParams(lp9);
					LayoutParams lp10 = holder.tv_zhzs_bl.getLayoutParams();
					lp10.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_zhzs_bl.setLayoutParams(lp10);
				}
			}

			// Same highlight rule as MyAdapter: both PM values must parse as integers, either
			// whole or as the part before a "/".
			try {
				Integer.parseInt(detailModel.getPM25());
				Integer.parseInt(detailModel.getPM10());
				holder.item.setBackgroundColor(Color.parseColor("#27b3ae"));
			} catch (Exception e) {
				try {
					Integer.parseInt(detailModel.getPM25().substring(0, detailModel.getPM25().indexOf("/")));
					Integer.parseInt(detailModel.getPM10().substring(0, detailModel.getPM10().indexOf("/")));
					holder.item.setBackgroundColor(Color.parseColor("#27b3ae"));
				} catch (Exception e2) {
				}

			}

			if (isliebiao == 2 || isliebiao == 5) {
				// Numbering checks only the second escaped name. A row with the first escaped name
				// is numbered like any county: p + 1 ascending, n - p - 1 when activated.
				if (!cityName.equals("\u53bf\u5e73\u5747")) {
					if (publicImageButton != null && publicImageButton.isActivated()) {
						holder.rank.setText((detailModels.size() - position - 1) + "." + detailModel.getCITY());
						holder.tv_city2.setText((detailModels.size() - position - 1) + "." + detailModel.getCITY());
						holder.tv_city3.setText((detailModels.size() - position - 1) + "." + detailModel.getCITY());
					} else {
						holder.rank.setText((position + 1) + "." + detailModel.getCITY());
						holder.tv_city2.setText((position + 1) + "." + detailModel.getCITY());
						holder.tv_city3.setText((position + 1) + "." + detailModel.getCITY());
					}

				} else {
					holder.rank.setText(cityName + "");
					holder.tv_city2.setText(cityName + "");
					holder.tv_city3.setText(cityName + "");
				}
				// "0" and "-1" readings become "--". The getters must be non-null, because equals
				// is called on them.
				String tv_pm10_str = (!detailModel.getPM10().equals("0") && !detailModel.getPM10().equals("-1")) ? detailModel.getPM10() + "" : "--";
				String tv_pm25Str = (!detailModel.getPM25().equals("0") && !detailModel.getPM25().equals("-1")) ? detailModel.getPM25() + "" : "--";
				String tv_o3Str = (!detailModel.getO3().equals("0") && !detailModel.getO3().equals("-1")) ? detailModel.getO3() + "" : "--";
				String tv_coStr = (!detailModel.getCo().equals("0") && !detailModel.getCo().equals("-1")) ? detailModel.getCo() + "" : "--";
				String tv_so2Str = (!detailModel.getSo2().equals("0") && !detailModel.getSo2().equals("-1")) ? detailModel.getSo2() + "" : "--";
				String tv_no2Str = (!detailModel.getNo2().equals("0") && !detailModel.getNo2().equals("-1")) ? detailModel.getNo2() + "" : "--";
				String tv_ylts = detailModel.getCNT();
				detailModel.getCNTPM();

				holder.tv_pm10.setText(tv_pm10_str + "\n" + detailModel.getpM10per());
				holder.tv_pm25.setText(tv_pm25Str + "\n" + detailModel.getpM25per());
				holder.tv_o3.setText(tv_o3Str + "\n" + detailModel.getO3per());
				holder.tv_ylts.setText(detailModel.getCNT() + "\n" + detailModel.getCNTper());
				holder.tv_co.setText(tv_coStr + "\n" + detailModel.getCoper());
				holder.tv_no2.setText(tv_no2Str + "\n" + detailModel.getNo2per());
				holder.tv_so2.setText(tv_so2Str + "\n" + detailModel.getSo2per());
				// tv_zhzs_bl shows getZhzsbhl unchanged, with no "--" substitution.
				holder.tv_zhzs_bl.setText(detailModel.getZhzsbhl());
				String tv_zong_Str;
				try {
					tv_zong_Str = (!detailModel.getZong().equals("0") && !detailModel.getZong().equals("-1")) ? detailModel.getZong() + "" : "--";
				} catch (Exception e) {
					tv_zong_Str = "--";
				}
				holder.tv_ylts_tb.setText(tv_zong_Str + "\n" + detailModel.getZongper());

				// The spans follow the same rule as MyAdapter: from after the value's first "/" to
				// the value's length, or over the whole value when it has no "/". tv_ylts takes
				// its bounds from the CNT string.
				try {
					SpannableString tv_pm10_spanStr = new SpannableString(holder.tv_pm10.getText().toString());
					tv_pm10_spanStr.setSpan(new TextAppearanceSpan(CountySortActivity.this, R.style.stylebefore), tv_pm10_str.indexOf("/") + 1, tv_pm10_str.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_pm10.setText(tv_pm10_spanStr);

					SpannableString tv_co_spanStr = new SpannableString(holder.tv_co.getText().toString());
					tv_co_spanStr.setSpan(new TextAppearanceSpan(CountySortActivity.this, R.style.stylebefore), tv_coStr.indexOf("/") + 1, tv_coStr.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_co.setText(tv_co_spanStr);

					SpannableString tv_so2_spanStr = new SpannableString(holder.tv_so2.getText().toString());
					tv_so2_spanStr.setSpan(new TextAppearanceSpan(CountySortActivity.this, R.style.stylebefore), tv_so2Str.indexOf("/") + 1, tv_so2Str.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_so2.setText(tv_so2_spanStr);

					SpannableString tv_no2_spanStr = new SpannableString(holder.tv_no2.getText().toString());
					tv_no2_spanStr.setSpan(new TextAppearanceSpan(CountySortActivity.this, R.style.stylebefore), tv_no2Str.indexOf("/") + 1, tv_no2Str.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_no2.setText(tv_no2_spanStr);

					SpannableString tv_ylts_spanStr = new SpannableString(holder.tv_ylts.getText().toString());
					tv_ylts_spanStr.setSpan(new TextAppearanceSpan(CountySortActivity.this, R.style.stylebefore), tv_ylts.indexOf("/") + 1, tv_ylts.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_ylts.setText(tv_ylts_spanStr);

					SpannableString tv_pm25Span = new SpannableString(holder.tv_pm25.getText().toString());
					tv_pm25Span.setSpan(new TextAppearanceSpan(CountySortActivity.this, R.style.stylebefore), tv_pm25Str.indexOf("/") + 1, tv_pm25Str.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_pm25.setText(tv_pm25Span);

					SpannableString tv_o3_spanStr = new SpannableString(holder.tv_o3.getText().toString());
					tv_o3_spanStr.setSpan(new TextAppearanceSpan(CountySortActivity.this, R.style.stylebefore), tv_o3Str.indexOf("/") + 1, tv_o3Str.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_o3.setText(tv_o3_spanStr, BufferType.SPANNABLE);
				} catch (Exception e) {
				}
			}
			return view;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}
	}

	/**
	 * Plain view container for MyAdapter. Each layout branch binds only some of its fields; the
	 * rest stay null.
	 */
	static class ViewHolder {
		private TextView rank, city;
		private TextView tv_city;
		private TextView tv_city2;
		private TextView first_polluction;
		private TextView city_suoshu;
		private TextView aqi;
		private TextView grade, tv_ylts_tb;
		private TextView tv_pm10;
		private TextView tv_pm25;
		private TextView tv_sf;
		private TextView tv_ylts;
		private TextView tv_zong;
		private TextView tv_co;
		private TextView tv_no2;
		private TextView tv_o3;
		private TextView tv_so2;
		private TextView tv_number;
		private TextView tv_composite;
		private LinearLayout linearyincang;
		private LinearLayout item;

	}

	/**
	 * Same role for MyAdapter25. tv_city3 and tv_zhzs_bl are bound only by MyAdapter25's layouts.
	 */
	static class ViewHolder25 {

		private TextView rank;

		private TextView tv_city2;

		private TextView city_suoshu;

		private TextView aqi;

		private TextView grade;

		private TextView first_polluction;

		private TextView city;

		private TextView tv_pm10;
		private TextView tv_pm25;
		private TextView tv_o3;
		private TextView tv_ylts;
		private TextView tv_co;
		private TextView tv_so2;
		private TextView tv_no2;

		private LinearLayout linearyincang;

		private TextView tv_zong;

		private TextView tv_city3;

		private TextView tv_zhzs_bl;
		private TextView tv_ylts_tb;
		private LinearLayout item;
	}

}
