/*
 * Shows a ranking table of air-quality readings per city or county (PM10, PM2.5, SO2, NO2, CO, O3,
 * a composite index and related ratios) for either a single month or a range of dates within a
 * year. Header cells pick the sort key held in `order`. The state of the button held in `ib_temp`
 * picks the direction: selected means ascending and activated means descending. Each click, tab
 * switch, resume or qualifying date pick starts a new GetMonitoringAqiTask, which reads the shared
 * date fields, `isliebiao`, `order` and `ib_temp`, and queries BusinessSearch in the background.
 * Date pickers shown in a PopupWindow post their choice to `handler`, which updates those fields.
 * onPostExecute binds the returned rows into MyAdapter, which sizes every cell to a quarter of the
 * screen width and numbers rows around the "市平均"/"县平均" summary rows.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
 * Handles every header, tab and date-field click itself, so each of those views is registered with
 * `this` as its listener and dispatched on its view id in onClick.
 */
public class XianquAssessmentActivity extends ActivityBase implements View.OnClickListener{

	/**
	 * Values for `Message.what`. A picker's confirm button sends its code, and `handler` uses it
	 * to decide which date field the chosen string updates and whether to reload at once.
	 */
	private static final int StartTimeValueCode = 101;
	private static final int EndTimeValueCode = 102;
	private static final int CenterTimeValueCode = 103;
	private static final int MonthTimeValueCode = 104;

	private TextView map;
	private TextView tv_month;
	private LinearLayout xuanzeshijian;
	private TextView statistics_start_timee;
	private LinearLayout ll_end_date;
	private LinearLayout ll_end_date1;
	private TextView statistics_end_time;
	private TextView statistics_search;
	private ListView mListView;
	private LinearLayout ll_city1;
	private TextView tv_city1;
	ImageButton ib_city1;
	private LinearLayout ll_pm10_tb;
	ImageButton ib_pm10;
	private LinearLayout ll_pm_25;
	ImageButton ib_pm25;
	private LinearLayout ll_ylts_aqi;
	private TextView tv_aqi_title;
	ImageButton ib_ylts_aqi;
	private TextView tv_pm_title;
	ImageButton ib_ylts_pm;
	private LinearLayout ll_city2;
	private TextView tv_city2;
	ImageButton ib_city2;
	private LinearLayout ll_so2_tb;
	ImageButton ib_so2;
	private LinearLayout ll_no2;
	ImageButton ib_no2;
	private LinearLayout ll_co_tb;
	ImageButton ib_co;
	private LinearLayout ll_o3_tb;
	ImageButton ib_o3;
	private AutoHorizontalScrollView mHorizontalScrollView;
	private LinearLayout zong_lin;
	ImageButton zong_dese;
	private Resources resource;

	/**
	 * Background drawables swapped between the year tab (`map`, right-hand shape) and the month
	 * tab (`tv_month`, left-hand shape) to show which tab is active.
	 */
	private int centerPressDefault = R.drawable.left_default;
	private int centerPress = R.drawable.left_press;
	private int rightPressDefault = R.drawable.right_default;
	private int rightPress =  R.drawable.right_press;

	/**
	 * Mode code passed to the server and checked in doInBackground. 5 means month mode, which is
	 * the initial mode and sends only `dateMonth`. 2 means year mode, which sends the
	 * `dateStarr`..`dateEnd` range.
	 */
	private int isliebiao = 5;
	private PopupWindow menuWindow;
	private WheelView year;
	private WheelView month;
	private WheelView day;
	/**
	 * Date strings shared by the pickers, the handler and the task. initCalendar sets
	 * `dateStar`/`dateEnd` to yesterday as yyyy-MM-dd. `dateStarr` is the year-mode start,
	 * `dateMonth` is yyyy-MM, and in month mode the handler also copies the month into
	 * `dateStarr`.
	 */
	private String dateStar = "";
	private String dateStarr = "";
	private String dateEnd = "";
	private String dateMonth = "";
	Dialog dialog;

	private GetMonitoringAqiTask getMonitoringAqiTask;
	private MyAdapter myAdapter;
	private TextView tv_start_date_label;
	/**
	 * Name of the preference file from which onCreate reads `lastUpdateTime`.
	 */
	private final String SHARE_LOGIN_TAG = "MAP_SHARE_LOGIN_TAG";
	private SharedPreferences shares;
	private long lastUpdateTime;
	public SharedPreferencesUtil preferencesUtil;
	/**
	 * 365 after the year tab is clicked, 30 after the month tab, and 0 until either is clicked.
	 * initCalendar and the start-date click branch on it.
	 */
	private int month_year=0;
	private long exitTime = 0;
	private LinearLayout zong_bl_lin;
	ImageButton zong_bl_dese;
	private boolean isShowOld = false;
	/**
	 * Yesterday as yyyy-MM-dd, from initCalendar or the start-date message. Both pickers parse it
	 * by fixed offsets (year at 0-4, month at 5-7, day from 8), so it must keep that shape.
	 */
	private String date="";
	private LinearLayout ll_city3;
	ImageButton ib_city3;
	/**
	 * The header button of the column currently sorted on. Its activated flag (descending) or
	 * selected flag (ascending) is read by the adapter for numbering and by the task for
	 * `orderStatus`.
	 */
	ImageButton ib_temp;
	/**
	 * Sort key sent to the server, set by the column clicks. The city columns and both tab
	 * switches set it to "".
	 */
	private String order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题
		setContentView(R.layout.asessment_activity);
		
		resource = getResources();
		// Shared loading dialog. Each task shows it in onPreExecute unless it is already showing,
		// and hides it in onPostExecute. A touch outside also closes it.
		dialog = CommonUtil.getCustomeDialog(this, R.style.load_dialog, R.layout.custom_progress_dialog);
		dialog.setCanceledOnTouchOutside(true);
		shares = getSharedPreferences(SHARE_LOGIN_TAG, Context.MODE_PRIVATE); 
		// Defaults to 0 when the preference file holds no such key.
		lastUpdateTime = shares.getLong("lastUpdateTime", 0);
		preferencesUtil = SharedPreferencesUtil.getInstance(XianquAssessmentActivity.this);
		isShowOld = preferencesUtil.getoldshow();
		initView();

	}
	
	/**
	 * Looks up the views, wires the click listener and sets every header cell to a quarter of the
	 * screen width so it lines up with the row cells built in getView. It then sets up month mode
	 * with the first city column sorted ascending. The first data load comes from onResume, which
	 * runs after onCreate.
	 */
	private void initView() {
		
		map=(TextView) findViewById(R.id.year_accumulative);
		tv_month=(TextView) findViewById(R.id.monthly_accumulative);
		xuanzeshijian=(LinearLayout) findViewById(R.id.select_time);
		tv_start_date_label=(TextView) findViewById(R.id.tv_start_date_label);
		statistics_start_timee=(TextView) findViewById(R.id.statistics_start_timee);
		ll_end_date=(LinearLayout) findViewById(R.id.ll_end_date);
		ll_end_date1=(LinearLayout) findViewById(R.id.ll_end_date1);
		statistics_end_time=(TextView) findViewById(R.id.statistics_end_time);
		statistics_search=(TextView) findViewById(R.id.statistics_search);

		ll_city1 =(LinearLayout) findViewById(R.id.ll_city1);
		tv_city1 =(TextView) findViewById(R.id.tv_city1);
		ib_city1 =(ImageButton) findViewById(R.id.ib_city1);
		ll_pm10_tb =(LinearLayout) findViewById(R.id.ll_pm10_tb);
		ib_pm10 =(ImageButton) findViewById(R.id.ib_pm10_tb);
		ll_pm_25 =(LinearLayout) findViewById(R.id.ll_pm25_tb);
		ib_pm25 =(ImageButton) findViewById(R.id.ib_pm25_tb);
		ll_ylts_aqi=(LinearLayout) findViewById(R.id.ll_ylts_aqi);
		tv_aqi_title =(TextView) findViewById(R.id.tv_aqi_title);
		ib_ylts_aqi =(ImageButton) findViewById(R.id.ib_ylts_aqi);
		tv_pm_title=(TextView) findViewById(R.id.tv_pm_title);
		ib_ylts_pm =(ImageButton) findViewById(R.id.ib_ylts_pm);

		ll_city2 =(LinearLayout) findViewById(R.id.ll_city2);
		tv_city2 =(TextView) findViewById(R.id.tv_city2);
		ib_city2 =(ImageButton) findViewById(R.id.ib_city2);
		ll_so2_tb =(LinearLayout) findViewById(R.id.ll_so2_tb);
		ib_so2 =(ImageButton) findViewById(R.id.ib_so2);
		ll_no2 =(LinearLayout) findViewById(R.id.ll_no2_tb);
		ib_no2 =(ImageButton) findViewById(R.id.ib_no2);
		ll_co_tb =(LinearLayout) findViewById(R.id.ll_co_tb);
		ib_co =(ImageButton) findViewById(R.id.ib_co);
		ll_o3_tb =(LinearLayout) findViewById(R.id.ll_o3_tb);
		ib_o3 =(ImageButton) findViewById(R.id.ib_o3);
		
		
		mListView=(ListView) findViewById(R.id.mListView);
		mHorizontalScrollView=(AutoHorizontalScrollView) findViewById(R.id.mHorizontalScrollView);
		View.OnClickListener l=new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(XianquAssessmentActivity.this,WeatherForecastActivity.class));
			}
		};

		// Month-mode layout: one date field is shown and the search button is hidden, because a
		// month pick reloads immediately through the handler.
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
		ib_city1.setSelected(true);
		ib_temp =ib_city1;
		zong_lin=(LinearLayout) findViewById(R.id.zong_lin);
		zong_dese=(ImageButton) findViewById(R.id.zong_dese);
		zong_lin.setOnClickListener(this);
		zong_dese.setOnClickListener(this);

		// Column width is a quarter of the display width, e.g. 1080 px gives 270 px per cell. The
		// same value is applied to the row cells in getView, so header and rows stay aligned
		// inside the horizontal scroll view.
		int width = getWindowManager().getDefaultDisplay().getWidth()/4;  
		LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams)ll_no2.getLayoutParams();
		tvParams.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
		ll_no2.setLayoutParams(tvParams);

		LinearLayout.LayoutParams tvParams3 = (LinearLayout.LayoutParams)ll_so2_tb.getLayoutParams();
		tvParams3.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
		ll_so2_tb.setLayoutParams(tvParams3);

		LinearLayout.LayoutParams tvParams2 = (LinearLayout.LayoutParams)ll_co_tb.getLayoutParams();
		tvParams2.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
		ll_co_tb.setLayoutParams(tvParams2);

		LinearLayout.LayoutParams tvParams4 = (LinearLayout.LayoutParams)ll_o3_tb.getLayoutParams();
		tvParams4.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
		ll_o3_tb.setLayoutParams(tvParams4);

		LinearLayout.LayoutParams tvParams5 = (LinearLayout.LayoutParams)ll_pm_25.getLayoutParams();
		tvParams5.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
		ll_pm_25.setLayoutParams(tvParams5);

		LinearLayout.LayoutParams tvParams6 = (LinearLayout.LayoutParams)ll_pm10_tb.getLayoutParams();
		tvParams6.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
		ll_pm10_tb.setLayoutParams(tvParams6);

		LinearLayout.LayoutParams tvParams7 = (LinearLayout.LayoutParams)ll_ylts_aqi.getLayoutParams();
		tvParams7.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
		ll_ylts_aqi.setLayoutParams(tvParams7);

		LinearLayout.LayoutParams tvParams8 = (LinearLayout.LayoutParams)zong_lin.getLayoutParams();
		tvParams8.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
		zong_lin.setLayoutParams(tvParams8);

		tvParams8.width =  getWindowManager().getDefaultDisplay().getWidth()/4;

		ll_ylts_aqi.setOnClickListener(this);
		map.setOnClickListener(this);
		tv_month.setOnClickListener(this);
		statistics_start_timee.setOnClickListener(this);
		statistics_search.setOnClickListener(this);
		// `month_year` is still 0 here, so initCalendar leaves `dateStarr` empty and writes that
		// into the start field. The next line replaces it with the month string.
		initCalendar(statistics_start_timee, statistics_end_time);
		statistics_end_time.setOnClickListener(this);
		statistics_start_timee.setText(dateMonth);
		refreshHead(R.id.monthly_accumulative);
		// Must run before any click reaches onClick, because the `ll_city3` and `zong_bl_lin`
		// cases use the views it looks up.
		initThreeView();
		// `ib_temp` is `ib_city1` at this point, so these lines clear both flags and then reselect
		// it. The first city column starts ascending and not activated.
		ib_temp.setSelected(false);
		ib_temp.setActivated(false);
		ib_city1.setSelected(true);
		
	}
	
	
	/**
	 * Looks up the third city column and the composite-ratio column, gives them the same
	 * quarter-width cells and registers their clicks.
	 */
	private void initThreeView() {
		ll_city3 =(LinearLayout) findViewById(R.id.ll_city3);
		ib_city3 =(ImageButton) findViewById(R.id.ib_city3);
		zong_bl_dese=(ImageButton) findViewById(R.id.zong_bl_dese);
		zong_bl_lin=(LinearLayout) findViewById(R.id.zong_bl_lin);
		LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams)ll_city3.getLayoutParams();
		tvParams.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
		ll_city3.setLayoutParams(tvParams);
		LinearLayout.LayoutParams tvParams7 = (LinearLayout.LayoutParams)zong_bl_lin.getLayoutParams();
		tvParams7.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
		zong_bl_lin.setLayoutParams(tvParams7);
		zong_bl_lin.setOnClickListener(this);
		ll_city3.setOnClickListener(this);
	}


	//年、月累计定义头部间距
	private void refreshHead(int id) {
		// Only the two tab ids re-apply the widths. Any other id leaves the layout unchanged.
		if (id==R.id.monthly_accumulative||id==R.id.year_accumulative) {
			LinearLayout.LayoutParams tvParams6 = (LinearLayout.LayoutParams)ll_pm_25.getLayoutParams();
			tvParams6.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
			ll_pm_25.setLayoutParams(tvParams6);
			LinearLayout.LayoutParams tvParams7 = (LinearLayout.LayoutParams)ll_pm10_tb.getLayoutParams();
			tvParams7.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
			ll_pm10_tb.setLayoutParams(tvParams7);
			LinearLayout.LayoutParams tvParams9 = (LinearLayout.LayoutParams)ll_ylts_aqi.getLayoutParams();
			tvParams9.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
			ll_ylts_aqi.setLayoutParams(tvParams9);
			LinearLayout.LayoutParams tvParams10 = (LinearLayout.LayoutParams)zong_lin.getLayoutParams();
			tvParams10.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
			zong_lin.setLayoutParams(tvParams10);
			ViewGroup.LayoutParams tvParams8 = tv_city1.getLayoutParams();
			tvParams8.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
			tv_city1.setLayoutParams(tvParams8);
		}
	}

	/**
	 * Derives the default dates from the current clock and writes the start and end fields.
	 * `dateStar`, `dateEnd`, `date` and `dateMonth` come from yesterday and today. `dateStarr`
	 * depends on `month_year`: Jan 1 in year mode, current-year "-01" in month mode, unchanged
	 * when it is 0.
	 */
	private void initCalendar(TextView star,TextView endTextView) {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		c.add(Calendar.MONTH, -1);
		if (c.get(Calendar.MONTH)+1<10) {
			dateStar = c.get(Calendar.YEAR)+"-0"+(c.get(Calendar.MONTH) + 2) + "-" + (c.get(Calendar.DATE)-1);
			dateEnd = c.get(Calendar.YEAR)+"-0"+(c.get(Calendar.MONTH) + 2) + "-" + (c.get(Calendar.DATE)-1);
			MyLog.i("dateStarr4"+dateStarr);
		}else {
			dateStar = c.get(Calendar.YEAR)+"-"+(c.get(Calendar.MONTH)+1)+ "-" + (c.get(Calendar.DATE)-1);
			dateEnd = c.get(Calendar.YEAR)+"-"+(c.get(Calendar.MONTH) +1) + "-" + (c.get(Calendar.DATE)-1);
			MyLog.i("dateStarr5"+dateStarr);
		}
		
		Date nowdate = new Date();
		Date date = null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(nowdate);
		// Yesterday. For example, on Y-03-01 `startDateStr` holds the last day of February and
		// `endDateStr` holds Y-03-01.
		calendar.add(Calendar.DATE, -1);

		date = calendar.getTime();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String startDateStr = simpleDateFormat.format(date);
		String endDateStr = simpleDateFormat.format(nowdate);

		    // The first ten characters of the formatted string are yyyy-MM-dd, so both bounds
		    // become yesterday.
		    dateStar=startDateStr.substring(0, 10);
			dateEnd=startDateStr.substring(0, 10);
			MyLog.i("dateStarr3"+dateStarr);
		dateMonth= endDateStr.substring(0, 7);

		// 每月1日时取上一个月
		String yearStr = endDateStr.substring(0, 4);
		String monthStr = endDateStr.substring(5, 7);
		String dayStr = endDateStr.substring(8, 10);

		// On the first of a month the month steps back so that a whole month of data exists.
		// Y-01-01 gives (Y-1)-12. Y-03-01 gives "2", which is padded to "02" below, giving Y-02.
		// On other days the current month is kept.
		if(dayStr.equals("01")){
			if(monthStr.equals("01")){
				yearStr = ""+(Integer.parseInt(yearStr) - 1);
				monthStr = "12" ;
			}else{
				monthStr =  "" + (Integer.parseInt(monthStr) - 1);
			}
		}
		
		if(monthStr.length() == 1){
			monthStr = "0" + monthStr ;
		}
		dateMonth = yearStr + "-" + monthStr;
		// Presets both picker dialogs to yesterday.
		this.date=startDateStr.substring(0, 10);
		Calendar c1 = Calendar.getInstance();
		// Year mode starts at January 1 of the current year. On January 1 itself, yesterday lies
		// in the previous year, so the start becomes (Y-1)-01-01 and the range up to yesterday
		// stays within one year.
		if (month_year==365) {
			if(endDateStr.substring(8, 10).equals("01")&&endDateStr.substring(5, 7).equals("01")){
				dateStarr=Integer.parseInt(endDateStr.substring(0, 4)) -1+"-01-01";
			}else {
				dateStarr=c1.get(Calendar.YEAR)+"-01-01";
			}
		}
		MyLog.i("dateStarr2"+dateStarr);
		// In month mode the start text becomes e.g. "Y-01". The month-tab click then overwrites
		// the field with `dateMonth`.
		if (month_year==30) {
			dateStarr=c1.get(Calendar.YEAR)+"-01";
		}
		MyLog.i("dateStarr1"+dateStarr);
		// The start field shows `dateStarr` and the end field shows yesterday, whichever mode is
		// active.
		star.setText(dateStarr);
		endTextView.setText(startDateStr.substring(0, 10));
	}

	public static void ToastMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Switching to year mode resets sorting to the first city column ascending. It sets the
		// mode fields, shows both date fields and the search button, and loads at once using the
		// default Jan-1-to-yesterday range from initCalendar.
		case R.id.year_accumulative:
			refreshHead(R.id.year_accumulative);
			ib_temp.setSelected(false);
			ib_temp.setActivated(false);
			ib_city1.setSelected(true);
			ib_temp=ib_city1;
			order = "";
			
			isQiehuan = true;
			MobclickAgent.onEvent(this, "WeatherYear");
			month_year=365;
			statistics_search.setVisibility(View.VISIBLE);
			initCalendar(statistics_start_timee, statistics_end_time);
			xuanzeshijian.setVisibility(View.VISIBLE);
			ll_end_date.setVisibility(View.VISIBLE);
			ll_end_date1.setVisibility(View.GONE);
			isliebiao = 2;
			xuanzeshijian.setVisibility(View.VISIBLE);
			tv_start_date_label.setText("开始日期:");
			Calendar c = Calendar.getInstance();
			// The tab just chosen gets its pressed background and the other tab its default one.
			// The colours are swapped by ColorStateList.
			map.setBackgroundResource(rightPress);
			tv_month.setBackgroundResource(centerPressDefault);
			ColorStateList csl1=resource.getColorStateList(R.color.title_press_color);
			ColorStateList csl2=resource.getColorStateList(R.color.title_default_color);
			map.setTextColor(csl2);
			tv_month.setTextColor(csl1);
			Log.d("lvcheng", "年累计");
			getMonitoringAqiTask = new GetMonitoringAqiTask();
			getMonitoringAqiTask.execute("");
			break;

		// Switching to month mode resets the sort the same way. It hides the end field and search
		// button and sets `isliebiao` to 5, so the load that follows sends only `dateMonth`.
		case R.id.monthly_accumulative:
			refreshHead(R.id.monthly_accumulative);
			ib_temp.setSelected(false);
			ib_temp.setActivated(false);
			ib_city1.setSelected(true);
			ib_temp=ib_city1;
			order = "";
			isQiehuan = true;
			MobclickAgent.onEvent(this, "WeatherMonth");
			month_year=30;
			statistics_search.setVisibility(View.GONE);
			ll_end_date1.setVisibility(View.VISIBLE);
			initCalendar(statistics_start_timee,statistics_end_time);
			// initCalendar put `dateStarr` ("Y-01") in the field. It is replaced with `dateMonth`,
			// the value month-mode requests actually send.
			statistics_start_timee.setText(dateMonth);
			tv_start_date_label.setText("选择月份:");
			ll_end_date.setVisibility(View.GONE);
			xuanzeshijian.setVisibility(View.VISIBLE);
			isliebiao = 5;

			xuanzeshijian.setVisibility(View.VISIBLE);
			map.setBackgroundResource(rightPressDefault);
			tv_month.setBackgroundResource(centerPress);
			ColorStateList csl3=resource.getColorStateList(R.color.title_press_color);
			ColorStateList csl4=resource.getColorStateList(R.color.title_default_color);
			map.setTextColor(csl3);
			tv_month.setTextColor(csl4);
			Log.d("lvcheng", "月累计");
			getMonitoringAqiTask = new GetMonitoringAqiTask();
			getMonitoringAqiTask.execute("");
			break;

		// In year mode the start field opens the full year-month-day picker. Otherwise, including
		// before any tab is clicked, it opens the month-only picker.
		case R.id.statistics_start_timee:
			if (month_year==365) {
				showPopwindow(getDataPick(CenterTimeValueCode));
			}else {
				showPopwindow(getDateMonth(MonthTimeValueCode));
			}

			break;
		case R.id.statistics_start_time:
			showPopwindow(getDataPick(StartTimeValueCode));

			break;
		// An end-date pick only updates `dateEnd` and its field. Reloading waits for the search
		// button.
		case R.id.statistics_end_time:
			showPopwindow(getDataPick(EndTimeValueCode));

			break;
		// Year mode is validated before loading: the start must sort strictly before the end, and
		// the years may differ by at most one. For example, (Y-1)-06-01..Y-02-01 passes,
		// (Y-2)-12-01..Y-01-01 is refused, and equal dates are refused by checkTime.
		case R.id.statistics_search:
			MobclickAgent.onEvent(this, "WeatherSelectTime");
			if (month_year==365) {
				if (!dateStar.equals("") && !dateEnd.equals("")) {
					boolean btime = checkTime(dateStarr, dateEnd);
					int endYear = Integer.parseInt(dateEnd.substring(0, 4));
					int startYear = Integer.parseInt(dateStarr.substring(0,4));
					if (endYear-startYear > 1) {
						ToastUtil.showShort(this, "只能选择同一年时间段或相邻两年的");
						return;
					}

					if (!btime) {
						ToastUtil.showShort(this, "选择时间有误，请重新选择");
						return;
					}
				} else {
					ToastUtil.showShort(this, "开始时间或结束时间没有选择");
					return;
				}
			}

			getMonitoringAqiTask = new GetMonitoringAqiTask();
			getMonitoringAqiTask.execute("");
			break;
		case R.id.ll_city1:

			// Clicking the column already sorted on flips it between selected (ascending) and
			// activated (descending). Clicking another column clears both flags on the old button
			// and selects the new one, which starts ascending. The same pattern repeats for every
			// column case below, followed by setting `order` and reloading.
			if (ib_temp == ib_city1) {
				if (ib_city1.isSelected()) {
					ib_city1.setSelected(false);
					ib_city1.setActivated(true);
				}else {
					ib_city1.setSelected(true);
					ib_city1.setActivated(false);
				}
			}else {
				ib_temp.setSelected(false);
				ib_temp.setActivated(false);
				ib_city1.setSelected(true);
			}
			ib_temp=ib_city1;
			order = "";
			getMonitoringAqiTask = new GetMonitoringAqiTask();
			getMonitoringAqiTask.execute("");
			break;
		case R.id.ll_city2:
			if (ib_temp == ib_city2) {
				if (ib_city2.isSelected()) {
					ib_city2.setSelected(false);
					ib_city2.setActivated(true);
				}else {
					ib_city2.setSelected(true);
					ib_city2.setActivated(false);
				}
			}else {
				ib_temp.setSelected(false);
				ib_temp.setActivated(false);
				ib_city2.setSelected(true);
			}
			ib_temp=ib_city2;
			order = "";
			getMonitoringAqiTask = new GetMonitoringAqiTask();
			getMonitoringAqiTask.execute("");
			break;
		case R.id.zong_bl_lin:
			if (ib_temp == zong_bl_dese) {
				if (zong_bl_dese.isSelected()) {
					zong_bl_dese.setSelected(false);
					zong_bl_dese.setActivated(true);
				}else {
					zong_bl_dese.setSelected(true);
					zong_bl_dese.setActivated(false);
				}
			}else {
				ib_temp.setSelected(false);
				ib_temp.setActivated(false);
				zong_bl_dese.setSelected(true);
			}
			ib_temp=zong_bl_dese;
			// The composite-ratio column sorts by the server key "zhzsbhl".
			order="zhzsbhl";
			getMonitoringAqiTask = new GetMonitoringAqiTask();
			getMonitoringAqiTask.execute("");
			break;
		case R.id.ll_city3:
			if (ib_temp == ib_city3) {
				if (ib_city3.isSelected()) {
					ib_city3.setSelected(false);
					ib_city3.setActivated(true);
				}else {
					ib_city3.setSelected(true);
					ib_city3.setActivated(false);
				}
			}else {
				ib_temp.setSelected(false);
				ib_temp.setActivated(false);
				ib_city3.setSelected(true);
			}
			ib_temp=ib_city3;
			order = "";
			getMonitoringAqiTask = new GetMonitoringAqiTask();
			getMonitoringAqiTask.execute("");
			break;
		case R.id.ll_pm10_tb:
			if (ib_temp == ib_pm10) {
				if (ib_pm10.isSelected()) {
					ib_pm10.setSelected(false);
					ib_pm10.setActivated(true);
				}else {
					ib_pm10.setSelected(true);
					ib_pm10.setActivated(false);
				}
			}else {
				ib_temp.setSelected(false);
				ib_temp.setActivated(false);
				ib_pm10.setSelected(true);
			}
			ib_temp=ib_pm10;
			order = "PM10";
			getMonitoringAqiTask = new GetMonitoringAqiTask();
			getMonitoringAqiTask.execute("");
			break;
		case R.id.ll_pm25_tb:
			if (ib_temp == ib_pm25) {
				if (ib_pm25.isSelected()) {
					ib_pm25.setSelected(false);
					ib_pm25.setActivated(true);
				}else {
					ib_pm25.setSelected(true);
					ib_pm25.setActivated(false);
				}
			}else {
				ib_temp.setSelected(false);
				ib_temp.setActivated(false);
				ib_pm25.setSelected(true);
			}
			ib_temp=ib_pm25;
			order = "PM25";
			getMonitoringAqiTask = new GetMonitoringAqiTask();
			getMonitoringAqiTask.execute("");
			break;
		case R.id.ll_ylts_aqi:
			if (ib_temp == ib_ylts_aqi) {
				if (ib_ylts_aqi.isSelected()) {
					ib_ylts_aqi.setSelected(false);
					ib_ylts_aqi.setActivated(true);
				}else {
					ib_ylts_aqi.setSelected(true);
					ib_ylts_aqi.setActivated(false);
				}
			}else {
				ib_temp.setSelected(false);
				ib_temp.setActivated(false);
				ib_ylts_aqi.setSelected(true);
			}
			ib_temp=ib_ylts_aqi;

			// The key depends on the header text currently shown: "AQI" when the title reads AQI,
			// otherwise "CNT".
			String aqi=tv_aqi_title.getText().toString();
			if (aqi.equals("AQI")) {
				order = "AQI";
			}else {
				order = "CNT";
			}

			getMonitoringAqiTask = new GetMonitoringAqiTask();
			getMonitoringAqiTask.execute("");

			break;
		// This column is sortable only while its title reads "综合指数". Any other title returns
		// before the sort state or `order` changes. Here `order` is set before the button is
		// toggled.
		case R.id.ll_ylts_klw:
			String klw = tv_pm_title.getText().toString();

			if (klw.equals("综合指数")) {
				order = "zong";
			} else {
				return;
			}

			if (ib_temp == ib_ylts_pm) {
				if (ib_ylts_pm.isSelected()) {
					ib_ylts_pm.setSelected(false);
					ib_ylts_pm.setActivated(true);
				}else {
					ib_ylts_pm.setSelected(true);
					ib_ylts_pm.setActivated(false);
				}
			}else {
				ib_temp.setSelected(false);
				ib_temp.setActivated(false);
				ib_ylts_pm.setSelected(true);
			}
			ib_temp=ib_ylts_pm;
			getMonitoringAqiTask = new GetMonitoringAqiTask();
			getMonitoringAqiTask.execute("");

			break;
		case R.id.ll_so2_tb:
			if (ib_temp == ib_so2) {
				if (ib_so2.isSelected()) {
					ib_so2.setSelected(false);
					ib_so2.setActivated(true);
				}else {
					ib_so2.setSelected(true);
					ib_so2.setActivated(false);
				}
			}else {
				ib_temp.setSelected(false);
				ib_temp.setActivated(false);
				ib_so2.setSelected(true);
			}
			ib_temp=ib_so2;
			order = "SO2";
			getMonitoringAqiTask = new GetMonitoringAqiTask();
			getMonitoringAqiTask.execute("");
			break;
		case R.id.ll_no2_tb:

			if (ib_temp == ib_no2) {
				if (ib_no2.isSelected()) {
					ib_no2.setSelected(false);
					ib_no2.setActivated(true);
				}else {
					ib_no2.setSelected(true);
					ib_no2.setActivated(false);
				}
			}else {
				ib_temp.setSelected(false);
				ib_temp.setActivated(false);
				ib_no2.setSelected(true);
			}
			ib_temp=ib_no2;
			order = "NO2";
			getMonitoringAqiTask = new GetMonitoringAqiTask();
			getMonitoringAqiTask.execute("");
			break;
		case R.id.ll_co_tb:

			if (ib_temp == ib_co) {
				if (ib_co.isSelected()) {
					ib_co.setSelected(false);
					ib_co.setActivated(true);
				}else {
					ib_co.setSelected(true);
					ib_co.setActivated(false);
				}
			}else {
				ib_temp.setSelected(false);
				ib_temp.setActivated(false);
				ib_co.setSelected(true);
			}
			ib_temp=ib_co;
			order = "CO";
			getMonitoringAqiTask = new GetMonitoringAqiTask();
			getMonitoringAqiTask.execute("");
			break;
		case R.id.ll_o3_tb:
			if (ib_temp == ib_o3) {
				if (ib_o3.isSelected()) {
					ib_o3.setSelected(false);
					ib_o3.setActivated(true);
				}else {
					ib_o3.setSelected(true);
					ib_o3.setActivated(false);
				}
			}else {
				ib_temp.setSelected(false);
				ib_temp.setActivated(false);
				ib_o3.setSelected(true);
			}
			ib_temp=ib_o3;
			order = "O3";
			getMonitoringAqiTask = new GetMonitoringAqiTask();
			getMonitoringAqiTask.execute("");
			break;
		// The container and its button share one case, and both are registered in initView, so
		// tapping either one toggles the composite-index sort.
		case R.id.zong_lin:
		case R.id.zong_dese:
			if (ib_temp == zong_dese) {
				if (zong_dese.isSelected()) {
					zong_dese.setSelected(false);
					zong_dese.setActivated(true);
				}else {
					zong_dese.setSelected(true);
					zong_dese.setActivated(false);
				}
			}else {
				ib_temp.setSelected(false);
				ib_temp.setActivated(false);
				zong_dese.setSelected(true);
			}
			ib_temp=zong_dese;
			order = "zong";
			getMonitoringAqiTask = new GetMonitoringAqiTask();
			getMonitoringAqiTask.execute("");
			break;

		default:
			break;
		}
	}

	//比较时间早晚的方法
		private boolean checkTime(String sdate, String edate) {
			boolean btime = true;
			if (sdate.compareTo(edate) == 0) {
				btime = false;
			} else if (sdate.compareTo(edate) < 0) {
				btime = true;
			} else {
				btime = false;
			}
			return btime;
		}

	// 滚动结束后按所选年月重建日的列表
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingFinished(WheelView wheel) {
			int curYear = year.getCurrentItem() + 1950;
			int curMonth = month.getCurrentItem() + 1;
			initDay(curYear, curMonth);
		}

		@Override
		public void onScrollingStarted(WheelView wheel) {
		}
	};

	/**
	 * Created while the activity is constructed on the main thread, so messages from the picker
	 * buttons are handled on the UI thread, where the fields and views can be touched.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// Start-date picks update both `date` (which presets the next picker) and `dateStar`,
			// then reload.
			case StartTimeValueCode:
				date=(String) msg.obj;
				dateStar=(String) msg.obj;
				getMonitoringAqiTask = new GetMonitoringAqiTask();
				getMonitoringAqiTask.execute("");
				break;
			case EndTimeValueCode:
				dateEnd = (String) msg.obj;
				statistics_end_time.setText(dateEnd);

				break;
			case CenterTimeValueCode:
				// A year-mode start pick only updates `dateStarr` and its field. The search button
				// validates and reloads.
				dateStarr=(String) msg.obj;
				statistics_start_timee.setText(dateStarr);

				break;
			case MonthTimeValueCode:
				// A month pick forces month mode (`isliebiao` 5), stores the yyyy-MM string in
				// both `dateStarr` and `dateMonth`, and reloads at once.
				isliebiao=5;
				dateStarr=(String) msg.obj;
				dateMonth=dateStarr;
				statistics_start_timee.setText(dateMonth);
				getMonitoringAqiTask = new GetMonitoringAqiTask();
				getMonitoringAqiTask.execute("");


				break;

			default:
				break;
			}

		}
	};

	/**
	 * Builds the year/month/day wheel picker. `typeCode` travels to `handler` as `what` when
	 * confirmed. The wheels are stored in fields so the shared `scrollListener` and initDay can
	 * reach them, which means only the most recently built picker is live.
	 */
	private View getDataPick(final int typeCode) {
		Calendar c = Calendar.getInstance();
		int norYear = c.get(Calendar.YEAR);
		int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
		int curDate = c.get(Calendar.DATE);
		View view = LayoutInflater.from(this).inflate(R.layout.datapick, null);
		year = (WheelView) view.findViewById(R.id.year);
		// Wheel index = year − 1950, up to the current year. The preset below relies on `date`'s
		// year falling inside this range.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(1950, norYear);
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
		String formDate = date;
		int fromYear = Integer.parseInt(formDate.substring(0, 4));
		int fromMonth = Integer.parseInt(formDate.substring(5, 7));
		// The day wheel is first sized for date's month. It is only resized after the user
		// scrolls the year or month wheel.
		initDay(fromYear, fromMonth);
		day.setLabel("日");
		day.setCyclic(true);

		// `substring(8)` takes everything after the second dash, so `date` must end at the day.
		// For example, "Y-03-09" gives 9, then index 8 on the day wheel.
		int fromDay = Integer.parseInt(formDate.substring(8));
		year.setCurrentItem(fromYear - 1950);
		month.setCurrentItem(fromMonth - 1);
		day.setCurrentItem(fromDay - 1);

		Button btn_sure = (Button) view.findViewById(R.id.set);
		btn_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String time = "";
				String strDate = "";
				String strMonth = "";
				// The day is padded to two digits: index 4 gives "05".
				strDate = (day.getCurrentItem() + 1) + "";
				if (strDate.length() == 1) {
					strDate = "0" + strDate;
				}

				// Only months below 10 get a leading zero, so March gives "Y-03-05" and November
				// gives "Y-11-05".
				if (month.getCurrentItem() + 1 < 10) {
					time = year.getCurrentItem() + 1950 + "-0"+ (month.getCurrentItem() + 1) + "-" + strDate;
				} else {
					time = year.getCurrentItem() + 1950 + "-"+ (month.getCurrentItem() + 1) + "-" + strDate;
				}
				// Years before 2016 are refused with a toast, and the popup stays open so the user
				// can choose again.
				if (year.getCurrentItem() + 1950 < 2016) {
					Toast.makeText(XianquAssessmentActivity.this, "请选择2016年或2016年以后的时间",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// Handing the result to `handler` instead of updating fields here keeps all date
				// updates in one place keyed by `typeCode`.
				Message message = new Message();
				message.what = typeCode;
				message.obj = time;
				handler.sendMessage(message);
				menuWindow.dismiss();
			}
		});

		Button btn_cancel = (Button) view.findViewById(R.id.cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuWindow.dismiss();
			}
		});

		return view;
	}
	/**
	 * Same wheels as getDataPick but with the day wheel hidden. Confirming yields yyyy-MM, e.g.
	 * "Y-07", under `typeCode`. The day wheel is still filled and positioned from `date`, because
	 * the shared scroll listener resizes it whenever year or month scroll.
	 */
	private View getDateMonth(final int typeCode) {
		Calendar c = Calendar.getInstance();
		int norYear = c.get(Calendar.YEAR);
		int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
		int curDate = c.get(Calendar.DATE);
		View view = LayoutInflater.from(this).inflate(R.layout.datapick, null);

		year = (WheelView) view.findViewById(R.id.year);
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(1950, norYear);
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
		day.setVisibility(View.GONE);
		initDay(norYear, curMonth);
		day.setLabel("日");
		day.setCyclic(true);

		String formDate = date;
		int fromYear = Integer.parseInt(formDate.substring(0, 4));
		int fromMonth = Integer.parseInt(formDate.substring(5, 7));
		int fromDay = Integer.parseInt(formDate.substring(8));
		year.setCurrentItem(fromYear - 1950);
		month.setCurrentItem(fromMonth - 1);
		day.setCurrentItem(fromDay - 1);

		Button btn_sure = (Button) view.findViewById(R.id.set);
		btn_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String time = "";

				if (month.getCurrentItem() + 1 < 10) {
					// Month padding works as in getDataPick: 7 gives "-07", 12 gives "-12".
					time = year.getCurrentItem() + 1950 + "-0"+ (month.getCurrentItem() + 1) ;
				} else {
					time = year.getCurrentItem() + 1950 + "-"+ (month.getCurrentItem() + 1);
				}

				if (year.getCurrentItem() + 1950 < 2016) {
					Toast.makeText(XianquAssessmentActivity.this, "请选择2016年或2016年以后的时间",
							Toast.LENGTH_SHORT).show();
					return;
				}

				Message message = new Message();
				message.what = typeCode;
				message.obj = time;
				handler.sendMessage(message);
				menuWindow.dismiss();
			}
		});

		Button btn_cancel = (Button) view.findViewById(R.id.cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuWindow.dismiss();
			}
		});

		return view;
	}
	/**
	 * Replaces the day wheel's adapter with 1..days-in-month, labelled with two digits
	 * ("01".."31").
	 */
	private void initDay(int year, int month) {
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1,getDay(year, month), "%02d");
		day.setAdapter(numericWheelAdapter);
	}
	/**
	 * Returns 31, 30, or 28/29 for February. Leap years are taken as years divisible by 4, which
	 * matches the calendar for the 1950-to-current years the year wheel offers.
	 */
	private int getDay(int year, int month) {
		int day = 30;

		boolean flat = false;

		flat = year % 4 == 0;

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
			day = flat ? 29 : 28;
			break;

		default:
			day = 30;
			break;

		}

		return day;
	}
	/**
	 * Shows the picker as a full-width popup. Focus plus a background drawable let a tap outside
	 * or the back key close it. The dismiss listener clears `menuWindow`, and the picker buttons
	 * dismiss through that field.
	 */
	private void showPopwindow(View v) {
		menuWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		menuWindow.setFocusable(true);
		menuWindow.setBackgroundDrawable(new BitmapDrawable()); 
		menuWindow.showAtLocation(v, Gravity.CENTER_HORIZONTAL, 0, 0);
		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				menuWindow = null;
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("WeatherActivity");
		MobclickAgent.onResume(this);
		isShowOld = SharedPreferencesUtil.getInstance(this).getoldshow();
		getMonitoringAqiTask = new GetMonitoringAqiTask();
		getMonitoringAqiTask.execute("");

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("WeatherActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Plain holder for one row's cells. getView builds a new one for each row and does not keep it
	 * on the view.
	 */
	static class ViewHolder {
		private TextView rank,tv_co;
		private TextView city;
		private TextView aqi;
		private TextView first_polluction;
		private TextView city_suoshu;
		private LinearLayout linearyincang;
		private TextView grade;
		private TextView tv_pm10;
		private TextView tv_pm25;
		private TextView tv_ylts,tv_ylts_tb,tv_zhzs_bl;
		private TextView tv_o3;
		private TextView tv_so2;
		private TextView tv_no2;
		private TextView tv_zong;
		private TextView tv_city2;
		private TextView tv_city3;
		private LinearLayout item;

	}
	/**
	 * Set by both tab clicks and cleared after a successful bind in onPostExecute.
	 */
	private boolean isQiehuan = false;
	/**
	 * Adapter over one server result. Summary rows ("市平均", "县平均") and ordinary rows use different
	 * layouts, and every cell gets the quarter-width used by the header.
	 */
	class MyAdapter extends BaseAdapter{

		private List<AqiModel> detailModels;

		/**
		 * Resetting `i` to 0 makes getView find the "市平均" row again for the new list before
		 * numbering later rows from it.
		 */
		public void bindData(List<AqiModel> data) {

			this.detailModels = data;
			Log.d("lvcheng", "detailModels="+data);
			i=0;
		}
		@Override
		public int getCount() {
			// The list must be bound before the adapter is attached. onPostExecute calls bindData
			// before setAdapter.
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

		/**
		 * Inflates a fresh row each time instead of reusing `convertView`. It fills the cells with
		 * values whose "0"/"-1" markers become "--", numbers ordinary rows by sort direction, and
		 * styles the part after "/" when `preferencesUtil.getQuanXian()` is true.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AqiModel model = detailModels.get(position);
			String city = model.getCITY();
			View thisView;
			ViewHolder holder = new ViewHolder();
			if (city.equals("市平均")||city.equals("县平均")) {
				if (city.equals("市平均")) {
					// Remembers where the city-average row sits so that ascending rows after it
					// restart their numbering at 1.
					i = position;
				}
				thisView = LayoutInflater.from(XianquAssessmentActivity.this).inflate(R.layout.monitor_itemm2_itemm5, parent, false);
				holder.rank = (TextView) thisView.findViewById(R.id.tv_city);
				holder.tv_pm10 = (TextView) thisView.findViewById(R.id.tv_pm10);
				holder.tv_pm25 = (TextView) thisView.findViewById(R.id.tv_pm25);
				holder.tv_city2 = (TextView) thisView.findViewById(R.id.tv_city2);
				holder.tv_city3 = (TextView) thisView.findViewById(R.id.tv_city3);

				holder.tv_ylts = (TextView) thisView.findViewById(R.id.tv_ylts);
				holder.tv_co = (TextView) thisView.findViewById(R.id.tv_co);
				holder.tv_no2 = (TextView) thisView.findViewById(R.id.tv_no2);
				holder.tv_o3 = (TextView) thisView.findViewById(R.id.tv_o3);
				holder.tv_ylts_tb = (TextView) thisView.findViewById(R.id.tv_ylts_pm10_pm25);
				holder.tv_so2 = (TextView) thisView.findViewById(R.id.tv_so2);
				holder.tv_zhzs_bl = (TextView) thisView.findViewById(R.id.tv_zhzs_bl);

				// The same quarter-screen width as the header cells keeps row columns under their
				// titles.
				ViewGroup.LayoutParams tvParams1 = holder.rank.getLayoutParams();
				tvParams1.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.rank.setLayoutParams(tvParams1);

				ViewGroup.LayoutParams tvParams8 = holder.tv_city2.getLayoutParams();
				tvParams8.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_city2.setLayoutParams(tvParams8);

				ViewGroup.LayoutParams tvParams6 = holder.tv_ylts.getLayoutParams();
				tvParams6.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_ylts.setLayoutParams(tvParams6);

				ViewGroup.LayoutParams tvParams7 = holder.tv_ylts_tb.getLayoutParams();
				tvParams7.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_ylts_tb.setLayoutParams(tvParams7);

				ViewGroup.LayoutParams tvParams = holder.tv_co.getLayoutParams();
				tvParams.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_co.setLayoutParams(tvParams);

				ViewGroup.LayoutParams tvParams3 = holder.tv_o3.getLayoutParams();
				tvParams3.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_o3.setLayoutParams(tvParams3);

				ViewGroup.LayoutParams tvParams2 = holder.tv_so2.getLayoutParams();
				tvParams2.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_so2.setLayoutParams(tvParams2);

				ViewGroup.LayoutParams tvParams4 = holder.tv_no2.getLayoutParams();
				tvParams4.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_no2.setLayoutParams(tvParams4);

				ViewGroup.LayoutParams tvParams5 = holder.tv_pm10.getLayoutParams();
				tvParams5.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_pm10.setLayoutParams(tvParams5);

				ViewGroup.LayoutParams tvParams01 = holder.tv_pm25.getLayoutParams();
				tvParams01.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_pm25.setLayoutParams(tvParams01);

				holder.item = (LinearLayout) thisView.findViewById(R.id.item);

				ViewGroup.LayoutParams tvParams02 = holder.tv_city3.getLayoutParams();
				tvParams02.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_city3.setLayoutParams(tvParams02);

				ViewGroup.LayoutParams tvParams03 = holder.tv_zhzs_bl.getLayoutParams();
				tvParams03.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_zhzs_bl.setLayoutParams(tvParams03);

			}else {

				thisView = LayoutInflater.from(XianquAssessmentActivity.this).inflate(
						R.layout.monitor_item2_item5, parent, false);
				holder = new ViewHolder();
				holder.rank = (TextView) thisView.findViewById(R.id.tv_city);
				holder.tv_pm10 = (TextView) thisView.findViewById(R.id.tv_pm10);
				holder.tv_city2 = (TextView) thisView.findViewById(R.id.tv_city2);
				holder.tv_pm25 = (TextView) thisView.findViewById(R.id.tv_pm25);
				holder.tv_co = (TextView) thisView.findViewById(R.id.tv_co);
				holder.tv_no2 = (TextView) thisView.findViewById(R.id.tv_no2);
				holder.tv_o3 = (TextView) thisView.findViewById(R.id.tv_o3);
				holder.tv_ylts_tb = (TextView) thisView.findViewById(R.id.tv_ylts_pm10_pm25);
				holder.tv_so2 = (TextView) thisView.findViewById(R.id.tv_so2);
				holder.tv_ylts = (TextView) thisView.findViewById(R.id.tv_ylts);
				holder.tv_city3 = (TextView) thisView.findViewById(R.id.tv_city3);
				holder.tv_zhzs_bl = (TextView) thisView.findViewById(R.id.tv_zhzs_bl);


				ViewGroup.LayoutParams tvParams1 = holder.rank.getLayoutParams();
				tvParams1.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.rank.setLayoutParams(tvParams1);

				ViewGroup.LayoutParams tvParams7 = holder.tv_city2.getLayoutParams();
				tvParams7.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_city2.setLayoutParams(tvParams7);



				ViewGroup.LayoutParams tvParams6 = holder.tv_ylts.getLayoutParams();
				tvParams6.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_ylts.setLayoutParams(tvParams6);

				ViewGroup.LayoutParams tvParams8 = holder.tv_ylts_tb.getLayoutParams();
				tvParams8.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_ylts_tb.setLayoutParams(tvParams8);

				ViewGroup.LayoutParams tvParams = holder.tv_co.getLayoutParams();
				tvParams.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_co.setLayoutParams(tvParams);

				ViewGroup.LayoutParams tvParams3 = holder.tv_o3.getLayoutParams();
				tvParams3.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_o3.setLayoutParams(tvParams3);

				ViewGroup.LayoutParams tvParams2 = holder.tv_so2.getLayoutParams();
				tvParams2.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_so2.setLayoutParams(tvParams2);

				ViewGroup.LayoutParams tvParams4 = holder.tv_no2.getLayoutParams();
				tvParams4.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_no2.setLayoutParams(tvParams4);

				ViewGroup.LayoutParams tvParams5 = holder.tv_pm10.getLayoutParams();
				tvParams5.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_pm10.setLayoutParams(tvParams5);

				ViewGroup.LayoutParams tvParams01 = holder.tv_pm25.getLayoutParams();
				tvParams01.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_pm25.setLayoutParams(tvParams01);

				ViewGroup.LayoutParams tvParams02 = holder.tv_city3.getLayoutParams();
				tvParams02.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_city3.setLayoutParams(tvParams02);

				ViewGroup.LayoutParams tvParams03 = holder.tv_zhzs_bl.getLayoutParams();
				tvParams03.width =  getWindowManager().getDefaultDisplay().getWidth()/4;
				holder.tv_zhzs_bl.setLayoutParams(tvParams03);

			}
			// `holder.item` is looked up only for summary rows. For other rows this call throws,
			// is caught, and the row keeps its layout background. A summary row gets the fixed
			// colour when its PM2.5 and PM10 parse as integers, either whole or the part before
			// "/", e.g. "35/12" gives 35.
			try {
				int PM25 = Integer.parseInt(model.getPM25());
				int PM10 = Integer.parseInt(model.getPM10());
				holder.item.setBackgroundColor(Color.parseColor("#27b3ae"));

			} catch (Exception e1) {
				try {
					int PM25 = Integer.parseInt(model.getPM25().substring(0,model.getPM25().indexOf("/")));
					int PM10 = Integer.parseInt(model.getPM10().substring(0,model.getPM10().indexOf("/")));
					holder.item.setBackgroundColor(Color.parseColor("#27b3ae"));
				} catch (Exception e) {
				}


			}



			if (city.equals("市平均")||city.equals("县平均")) {
				holder.rank.setText(city);
				holder.tv_city2.setText(city);
				holder.tv_city3.setText(city);
			}else{
				// Sort direction is encoded on the column button. Selected means ascending and
				// activated means descending. When descending, rows are numbered from the bottom:
				// with 10 rows, the last being the closing "县平均" row, position 0 shows "9." and
				// position 8 shows "1.".
				if (ib_temp!=null&&ib_temp.isActivated()) {
					holder.rank.setText((detailModels.size()-position-1)+"." + model.getCITY());
					holder.tv_city2.setText((detailModels.size()-position-1)+"." + model.getCITY());
					holder.tv_city3.setText((detailModels.size()-position-1)+"." + model.getCITY());
				}else {
					// Ascending rows after a city-average row found earlier (`i` > 0) restart at
					// 1. For example, with `i` = 5, position 6 shows "1.". When `i` is 0,
					// numbering is position + 1.
					if (position>i&&i!=0) {
						holder.rank.setText((position-i)+"." + model.getCITY());
						holder.tv_city2.setText((position-i)+"." + model.getCITY());
						holder.tv_city3.setText((position-i)+"." + model.getCITY());
					}else {
						holder.rank.setText((position+1)+"." + model.getCITY());
						holder.tv_city2.setText((position+1)+"." + model.getCITY());
						holder.tv_city3.setText((position+1)+"." + model.getCITY());
					}

				}

			}

			String conbe_10;
			// Readings of "0" or "-1" are shown as "--". The same rule applies to every pollutant
			// and to the composite value below.
			if (model.getPM10().equals("0")||model.getPM10().equals("-1")) {
				conbe_10 = "--";
			}else {
				conbe_10=model.getPM10()+"";
			}
			String conbe_25;
			if (model.getPM25().equals("0")||model.getPM25().equals("-1")) {
				conbe_25 = "--";
			}else {
				conbe_25=model.getPM25()+"";
			}

			String conbe_o3;
			if (model.getO3().equals("0")||model.getO3().equals("-1")) {
				conbe_o3 = "--";
			}else {
				conbe_o3=model.getO3()+"";
			}

			String conbe_co;
			if (model.getCo().equals("0")||model.getCo().equals("-1")) {
				conbe_co= "--";
			}else {
				conbe_co=model.getCo()+"";
			}

			String conbe_so2;
			if (model.getSo2().equals("0")||model.getSo2().equals("-1")) {
				conbe_so2 = "--";
			}else {
				conbe_so2=model.getSo2()+"";
			}

			String conbe_no2;
			if (model.getNo2().equals("0")||model.getNo2().equals("-1")) {
				conbe_no2 = "--";
			}else {
				conbe_no2=model.getNo2()+"";
			}

			String conbe_zong;
			if (model.getZong().equals("0")||model.getZong().equals("-1")) {
				conbe_zong = "--";
			}else {
				conbe_zong=model.getZong()+"";
			}
			// Each cell shows the value on the first line and the matching `...per` field on the
			// second.
			holder.tv_ylts_tb.setText(conbe_zong+"\n"+model.getZongper());
			holder.tv_zhzs_bl.setText(model.getZhzsbhl());
			String cnt=model.getCNT();
			String cntpm=model.getCNTPM();
			holder.tv_pm10.setText(conbe_10+ "\n"+ model.getpM10per());
			holder.tv_pm25.setText(conbe_25 + "\n" + model.getpM25per());
			holder.tv_o3.setText(conbe_o3 + "\n" + model.getO3per());
			holder.tv_ylts.setText(model.getCNT()+ "\n" + model.getCNTper());
			holder.tv_co.setText(conbe_co + "\n" + model.getCoper());
			holder.tv_no2.setText(conbe_no2 + "\n" + model.getNo2per());
			holder.tv_so2.setText(conbe_so2 + "\n" + model.getSo2per());

			// With the permission flag set, the text after the first "/" of each raw value is
			// restyled. Indexes are taken from the value string, which starts the cell text, so
			// for "35/12" the span covers chars 3..5. Without "/", indexOf gives -1 and the whole
			// value is styled. If anything throws, the outer catch leaves the remaining cells
			// plain.
			try {
				if (preferencesUtil.getQuanXian()) {
					SpannableString pmibe = new SpannableString(holder.tv_pm10.getText().toString());
					pmibe.setSpan(
							new TextAppearanceSpan(XianquAssessmentActivity.this, R.style.stylebefore),
							conbe_10.indexOf("/") + 1, conbe_10.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_pm10.setText(pmibe);

					SpannableString coibe = new SpannableString(holder.tv_co.getText().toString());
					coibe.setSpan(
							new TextAppearanceSpan(XianquAssessmentActivity.this, R.style.stylebefore),
							conbe_co.indexOf("/") + 1, conbe_co.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_co.setText(coibe);

					SpannableString so2ibe = new SpannableString(holder.tv_so2.getText().toString());
					so2ibe.setSpan(
							new TextAppearanceSpan(XianquAssessmentActivity.this, R.style.stylebefore),
							conbe_so2.indexOf("/") + 1, conbe_so2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_so2.setText(so2ibe);

					SpannableString no2ibe = new SpannableString(holder.tv_no2.getText().toString());
					no2ibe.setSpan(
							new TextAppearanceSpan(XianquAssessmentActivity.this, R.style.stylebefore),
							conbe_no2.indexOf("/") + 1, conbe_no2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_no2.setText(no2ibe);

					SpannableString ylibe = new SpannableString(holder.tv_ylts.getText().toString());
					ylibe.setSpan(
							new TextAppearanceSpan(XianquAssessmentActivity.this, R.style.stylebefore),
							cnt.indexOf("/") + 1, cnt.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_ylts.setText(ylibe);

					SpannableString pm25ibe = new SpannableString(holder.tv_pm25.getText().toString());
					pm25ibe.setSpan(
							new TextAppearanceSpan(XianquAssessmentActivity.this, R.style.stylebefore),
							conbe_25.indexOf("/") + 1, conbe_25.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_pm25.setText(pm25ibe);

					SpannableString o3ibe = new SpannableString(holder.tv_o3.getText().toString());
					o3ibe.setSpan(
							new TextAppearanceSpan(XianquAssessmentActivity.this, R.style.stylebefore),
							conbe_o3.indexOf("/") + 1, conbe_o3.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_o3.setText(o3ibe, TextView.BufferType.SPANNABLE);
				}else {
					// Without the flag, four cells are cut at their first "/", which also drops
					// the second line. A cell with no "/" makes substring(0, -1) throw, and that
					// cell keeps its full text.
					try {
						int pmi = holder.tv_pm10.getText().toString().indexOf("/");
						holder.tv_pm10.setText(holder.tv_pm10.getText().toString().substring(0, pmi));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						int pmi2 = holder.tv_pm25.getText().toString().indexOf("/");
						holder.tv_pm25.setText(holder.tv_pm25.getText().toString().substring(0, pmi2));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						int pmi3 = holder.tv_o3.getText().toString().indexOf("/");
						holder.tv_o3.setText(holder.tv_o3.getText().toString().substring(0, pmi3));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						int pmi4 = holder.tv_ylts.getText().toString().indexOf("/");
						holder.tv_ylts.setText(holder.tv_ylts.getText().toString().substring(0, pmi4));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
			}


			return thisView;
		}
	}
	/**
	 * Gives `str` two styles: up to and including the first "/" in the normal style, and the
	 * remainder in the "before" style.
	 */
	private void transText(TextView tv, String str) {
		SpannableString pmibe = new SpannableString(str);
		pmibe.setSpan(
				new TextAppearanceSpan(XianquAssessmentActivity.this,R.style.stylenormal), 0,
				str.indexOf("/") + 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(pmibe,TextView.BufferType.SPANNABLE); 
		pmibe.setSpan(
				new TextAppearanceSpan(XianquAssessmentActivity.this, R.style.stylebefore),
				str.indexOf("/") + 1, str.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(pmibe,TextView.BufferType.SPANNABLE); 

	}

	/**
	 * `i` is the position of the "市平均" row in the current list, written by getView and reset by
	 * bindData. `numSpj` is the index of the last "市平均" row in the first non-empty result,
	 * computed only while it is still 0.
	 */
	int i = 0;
	int numSpj = 0;

	/**
	 * 获得AQI列表
	 */
	private class GetMonitoringAqiTask extends AsyncTask<String, Void, List<AqiModel>> {

		/**
		 * When offline, it shows a "no network" toast, closes the dialog and returns before
		 * showing it. Otherwise it shows the dialog unless it is already visible.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (!NetUtil.isNetworkConnected(XianquAssessmentActivity.this)) {
				ToastUtil.showShort(XianquAssessmentActivity.this, "无网络");
				try {
					dialog.dismiss();
				} catch (Exception e) {
				}
				return;
			}

			if (dialog!=null&&!dialog.isShowing()) {
				dialog.show();
			}
		}

		@Override
		protected List<AqiModel> doInBackground(String... params) {
			BusinessSearch businessSearch=new BusinessSearch();
			String url= UrlComponent.getQuxiankaohe;
			String datestrr= "";
			String datemon= "";
			String dateEnd = XianquAssessmentActivity.this.dateEnd;
			MyLog.i("dateStarrsss"+dateStarr);
			MyLog.i("dateStarrsss22"+dateEnd);
			MyLog.i("dateStar" + dateStar);
			// isliebiao 5 is month mode: only dateMonth is sent, and the local dateEnd is cleared
			// for the request (the field keeps the end date a switch to year mode may have set
			// meanwhile). Any other value (2 for year mode) sends the dateStarr..dateEnd range
			// instead.
			if (isliebiao==5) {
				dateEnd="";
				datemon=dateMonth;
			}else {
				datestrr=dateStarr;
			}
			List<AqiModel> _Result = null;
			try {
				// Stays "" only when no column button is set. Otherwise activated maps to "desc"
				// and selected or neither maps to "asc".
				String orderStatus = "";
				if (ib_temp != null) {
					if (ib_temp.isActivated()) {
						orderStatus = "desc";
					}else {
						orderStatus = "asc";
					}
				}
				
				// If the call throws, the exception is logged and `_Result` stays null, which
				// onPostExecute reports as a failed request.
				_Result=businessSearch.getMonitoringAqi(url,isliebiao, datestrr, dateEnd, datemon,order,orderStatus);
				Log.d("lvcheng", "_Result="+_Result);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return _Result;
		}

		@Override
		protected void onPostExecute(List<AqiModel> _Result) {
			super.onPostExecute(_Result);
			if (dialog!=null&&dialog.isShowing()) {
				dialog.dismiss();
			}
			// A null result (the request threw) and an empty result are treated alike: the list is
			// hidden and the old adapter is left in place. A null one also says so.
			if (_Result == null||_Result.size()==0) {
				mListView.setVisibility(View.GONE);
				if (_Result == null) {
					ToastUtil.showShort(XianquAssessmentActivity.this, "网络请求失败");
				}
				return;
			}

			mListView.setVisibility(View.VISIBLE);
			Calendar c = Calendar.getInstance(); 

			try {
				// A new adapter is built for every load, so `i` starts at 0 for each list.
				myAdapter = new MyAdapter();

				// Scans the whole list and keeps the last matching index. Because the scan only
				// runs while `numSpj` is 0, later loads do not update it.
				if (numSpj==0) {
					for (int i=0;i<_Result.size();i++) {
						if ("市平均".equals(_Result.get(i).getCITY())) {
							numSpj=i;
						}
					}
				}
				myAdapter.bindData(_Result);
				mListView.setAdapter(myAdapter);
				if (isQiehuan) {
					isQiehuan = false;
				}
			} catch (Exception e) {

			}
		}
	}

}
