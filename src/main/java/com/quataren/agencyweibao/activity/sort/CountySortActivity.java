package com.quataren.agencyweibao.activity.sort;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.base.ActivityBase;
import com.quataren.agencyweibao.util.CommonUtil;
import com.quataren.agencyweibao.util.timepicker.OnWheelScrollListener;
import com.quataren.agencyweibao.util.timepicker.WheelView;
import com.quataren.agencyweibao.view.AutoHorizontalScrollView;
import com.quataren.agencyweibao.view.MyHorizontalScrollView;

import java.text.SimpleDateFormat;

/**
 * 城市Activity;
 */
public class CountySortActivity extends ActivityBase implements View.OnClickListener {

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

	private LinearLayout county_xuanzeshijie;// 选择时刻

	private LinearLayout day_ll_ylts_aqi;// 点击亿领空气排序
	private LinearLayout ll_ylts_klw;// 点击亿领空气排序2
	private LinearLayout day_ll_city2;// 点击所有X

	private LinearLayout day_ll_no2_tb;// 点击NO2
	private LinearLayout day_ll_so2_tb;// 点击SO2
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

	private AutoHorizontalScrollView mHorizontalScrollView_auto;// 横向滚动城市列表自动滚回
	ImageButton ib_city1_auto;// 横向滚动城市列表自动滚回

	private TextView tv_realtime_firstpolution;// 首要污染物
	private TextView tv_realtime_grade;// 等级

	private LinearLayout moth_show;

	private TextView county_tv_start_date_label;// 开始时间（总体变化和等级天数）
	private TextView county_statistics_start_timee;

	private TextView choice_date;// 时间choice_date
	private LinearLayout choice_lin;// 时间choice_date

	private boolean isQiehuan = false;// 等级交替点击
	private int month_year = 0;

	private TextView county_statistics_end_time;// 结束时间

	private TextView county_statistics_search;// 搜索(日报和总体变化)

	private LinearLayout county_real_time_head;// 实时listview的表头

	private LinearLayout county_real_time_liner;// 点击X按钮隐藏listview
	private LinearLayout county_real_time_pm10;// 点击进入城市排名界面
	private LinearLayout county_real_time_pm25;// 点击进入城市排名界面

	private ListView realtimeListView;

	private ListView mListView;

	private MyHorizontalScrollView horizontalScrollView;// 横向滚动城市列表

	private PopupWindow menuWindow;
	private SimpleDateFormat sdf;

	private String order;
	private ImageButton publicImageButton;
	private String sort;

	private TextView ll_realtime_city;// 实时头部升降序按钮

	private DisplayMetrics dm;// 屏幕大小

	private int isliebiao = 9;// 选择排序按钮

	private int leftPressDefault = R.drawable.left_default;// 选择按钮左默认
	private int leftPress = R.drawable.left_press;// 选择按钮左已选择
	private int centerPressDefault = R.drawable.menu_center_default;// 选择按钮中默认
	private int centerPress = R.drawable.menu_center_press;// 选择按钮中已选择
	private int rightPressDefault = R.drawable.right_default;// 选择按钮右默认
	private int rightPress = R.drawable.right_press;// 选择按钮右已选择

	private String dateStar = "";// 传值是年(list)
	private String dateStarr = "";// 总体变化开始时间所需的值
	private String dateEnd = "";// 总体变化结束时间所需的值
	private String dateMonth = "";// 日报和总体变化的按月日期所需的值
	private String date = "";
	private String dateRibao = "";// 日报日期所需的值

	private String url;
	private GetMonitoringAqiTask getMonitoringAqiTask;

	int i = 0;
	int j = 0;
	int num25Spj = 0;

	private static final int StartTimeValueCode = 101;
	private static final int EndTimeValueCode = 102;
	private static final int CenterTimeValueCode = 103;
	private static final int MonthTimeValueCode = 104;

	private WheelView year;
	private WheelView month;
	private WheelView day;

	/**
	 * Runs on the looper of the thread that builds the activity and writes to views, so date
	 * messages must be posted through this handler, not handled on a worker thread. Only the
	 * daily-report and month codes reload data; the end and start codes update their labels and
	 * wait for a search.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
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

			// Sets only the start value and its label; unlike the month case below, dateMonth is
			// left as it was.
			case CenterTimeValueCode: // list界面

				// 传到AQI界面的值是 年
				dateStarr = (String) msg.obj;
				// 上边label显示的时间
				county_statistics_start_timee.setText(dateStarr);
				break;

			// The picked month is written to both dateStarr and dateMonth, so the start label and
			// the month query keep the same value before the reload starts.
			case MonthTimeValueCode: // 略过界面的确定按键后页面刷新界面
				// 传到AQI界面的值是 年
				dateStarr = (String) msg.obj;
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
	private MyAdapter25 myAdapter25;
	private MyAdapter myAdapter;
	private Dialog dialog;
	/**
	 * Only the stop of a scroll matters, so the start callback stays empty.
	 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		// Runs when any wheel stops, the day wheel included, so the day range is rebuilt after
		// every change. Wheel index 0 is the year 1950 and index 0 of the month wheel is month 1,
		// so initDay gets a real year and a 1-based month.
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
		// setContentView must come before initView, because every findViewById there reads from
		// this layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_country_city);

		dialog = CommonUtil.getCustomeDialog(CountySortActivity.this,
				R.style.load_dialog, R.layout.custom_progress_dialog);

		// A touch outside the loading dialog dismisses it.
		dialog.setCanceledOnTouchOutside(true);
		// 初始化view
		initView();

		// The view fields are filled first, then the other setup, then the dates, and only then
		// are visibilities set. Without that order the fields below would still be null.
		initThreeView();

		initDate();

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

		// Modes, per the note below: 1 is daily report, 2 is overall change, 9 is real time. The
		// mode is set before setTitle and refreshHead run.
		isliebiao = 9;
		// isliebiao 日报= 1;总体= 2;实时= 9;
		setTitle(true);
		refreshHead(R.id.county_day);

		// These three calls override settings made above. The final state is the real-time list
		// hidden, its header hidden and the horizontal scroll view shown, even though the header
		// was made visible a few lines earlier.
		realtimeListView.setVisibility(View.GONE); // 设置实时list是隐藏状态
		county_real_time_head.setVisibility(View.GONE); // 点初始界面实时，隐藏实时头部
		horizontalScrollView.setVisibility(View.VISIBLE); // 显示横向滚动
	}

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
		// moth_show is looked up here, so the hide call must stay after the lookup and onCreate
		// depends on this method having run.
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
		publicImageButton.setSelected(false);
		publicImageButton.setActivated(false);
		day_ib_ylts_aqi.setSelected(true);

		// 给order赋值
		order = "AQI";
		// 获取屏幕尺寸，设置表头各列的宽度
		dm = new DisplayMetrics();
		// Column widths below are whole-pixel fractions of the screen width from these metrics,
		// and integer division rounds them down. On a 1080-pixel-wide screen a fifth is 216, a
		// sixth 180 and a third 360. On 1000 pixels a sixth becomes 166.
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// 第一个城市控件的大小
		ViewGroup.LayoutParams params2 = day_tv_city1.getLayoutParams();
		params2.width = dm.widthPixels / 5;

		day_tv_city1.setLayoutParams(params2);
		// 第二个城市控件的大小
		ViewGroup.LayoutParams params3 = day_tv_city2.getLayoutParams();
		// The second city column is narrower than the first: a sixth of the width against a fifth.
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
		// The CO column gets a third of the width, twice the other sixth-width columns. For
		// example, 360 against 180 pixels on a 1080-pixel screen.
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
		// PM2.5, PM10 and both AQI sort columns get a fifth of the width each.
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
		params_ylts.width = dm.widthPixels / 5;
		day_ll_ylts_aqi.setLayoutParams(params_ylts);
		// 日报排序布局亿领空气排序
		// 日报排序布局亿领空气排序2
		LinearLayout.LayoutParams params_ylts_klw = (LinearLayout.LayoutParams) ll_ylts_klw
				.getLayoutParams();
		params_ylts_klw.width = dm.widthPixels / 5;
		// Passing the changed params back through setLayoutParams is what makes the new width take
		// effect on the next layout pass.
		ll_ylts_klw.setLayoutParams(params_ylts_klw);

		// 日报排序布局亿领空气排序2

	}

}
