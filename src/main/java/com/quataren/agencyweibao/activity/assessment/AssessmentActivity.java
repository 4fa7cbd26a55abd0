/*
 * Shows a table of per-city air-quality readings for one month or for a year-to-date range, loaded
 * from a web service and ranked by a chosen column. Clicks on the tabs, date fields and column
 * headers go through onClick, which changes shared fields (dateType, days, queryType,
 * selectedButton, startDate, endDate, monthDate) and then starts a LoadAqiTask. That task reads
 * those fields on a background thread, calls BusinessSearch.getMonitoringAqi, and gives the result
 * to a new AqiAdapter bound to the ListView. The date pickers are wheel popups whose confirm
 * button posts a Message to messageHandler with a numeric code; the handler stores the date and,
 * for some codes, reloads. A header button that is selected means ascending order and one that is
 * activated means descending; that state sets both the request's sort order and the rank numbers
 * the adapter prints.
 */
package com.quataren.agencyweibao.activity.assessment;

import android.annotation.SuppressLint;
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
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.quataren.agencyweibao.activity.WeatherForecastActivity;
import com.quataren.agencyweibao.base.ActivityBase;
import com.quataren.agencyweibao.business.BusinessSearch;
import com.quataren.agencyweibao.model.AqiModel;
import com.quataren.agencyweibao.util.timepicker.WheelView;
import com.quataren.agencyweibao.view.AutoHorizontalScrollView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.quataren.agencyweibao.controls.AsyncTask;

import com.quataren.agencyweibao.util.CommonUtil;
import com.quataren.agencyweibao.util.MyLog;
import com.quataren.agencyweibao.util.NetUtil;
import com.quataren.agencyweibao.util.SharedPreferencesUtil;
import com.quataren.agencyweibao.util.ToastUtil;

import com.quataren.agencyweibao.util.timepicker.NumericWheelAdapter;
import com.quataren.agencyweibao.util.timepicker.OnWheelScrollListener;

import com.quataren.agencyweibao.webservice.ApiUrls;

public class AssessmentActivity extends ActivityBase implements OnClickListener {

	/**
	 * Column-header sort buttons. Exactly one of them is referenced by selectedButton at a time,
	 * and its selected or activated flag picks the sort direction.
	 */
	public ImageButton cityButton3, aqiButton, indexButton, cityButton2,
			no2Button, pm10Button, pm25Button, so2SelectButton,
			o3SelectButton, allButton, zhzsbhlButton, zongButton;

	/**
	 * Each picker popup rebuilds these wheels, so these fields always point at the wheels of the
	 * newest popup. wheelListener reads them when scrolling stops.
	 */
	public WheelView yearWheel;
	public WheelView monthWheel;
	public WheelView dayWheel;
	/**
	 * Holds a full "yyyy-MM-dd" date that both pickers split at fixed character positions to
	 * preset their wheels. initDateRange must have filled it (initViews does this) before any
	 * picker opens, and picker code 101 replaces it.
	 */
	public String selectedDate = "";
	/**
	 * Time in milliseconds of the last Back press that showed the exit toast. Starting at 0 makes
	 * the first press always count as more than two seconds later.
	 */
	public long lastBackTime = 0;
	/**
	 * Holds the open date popup, or null when none is shown. The popup's dismiss listener sets it
	 * back to null, and the confirm and close buttons dismiss through this field.
	 */
	public PopupWindow popupWindow;
	public TextView startDateView;
	/**
	 * Set to yesterday by initDateRange and to the picked date by code 101. The year-mode search
	 * rejects it when empty.
	 */
	public String rangeStart = "";
	/**
	 * Column key sent with the request. It is empty for the city and "all" columns; the other
	 * columns send fixed keys such as "PM25", "O38H", "zong" or "zhzsbhl".
	 */
	public String queryType;
	public ListView listView;
	public TextView noticeView;
	public AutoHorizontalScrollView scrollView;
	public boolean isLogin;
	/**
	 * In year mode this holds "yyyy-01-01" or a picked "yyyy-MM-dd"; in month mode it holds
	 * "yyyy-01" or the picked "yyyy-MM". It is sent as the year argument when dateType is 2.
	 */
	public String startDate = "";
	/**
	 * End of the year range, as "yyyy-MM-dd". It defaults to yesterday, and picker code 102
	 * replaces it.
	 */
	public String endDate = "";
	/**
	 * Month sent in month mode, as "yyyy-MM". initDateRange and picker code 104 set it.
	 */
	public String monthDate = "";
	/**
	 * Never null once initViews has run. Every header branch of onClick and doInBackground
	 * dereferences it.
	 */
	public ImageButton selectedButton;
	public TextView endDateView;
	public SharedPreferences sharedPrefs;
	/**
	 * Used as the name of the SharedPreferences file read in onCreate.
	 */
	public final String loginTagKey = "MAP_SHARE_LOGIN_TAG";
	public SharedPreferencesUtil preferencesUtil;
	public LinearLayout cityLayout2, zhzsbhlLayout, zongLayout,
			cityLayout3;
	public TextView pm10TitleView, pm25TitleView, so2TitleView,
			no2TitleView, o3TitleView;
	public Dialog loadingDialog;

	public TextView cityTitle1;
	public LinearLayout so2Layout;
	public LinearLayout no2Layout;
	public LinearLayout o3Layout;
	public LinearLayout pm25Layout;
	public LinearLayout pm10Layout;
	public LinearLayout coLayout;
	public LinearLayout aqiFilterLayout;
	public LinearLayout cityLayout1;
	public ImageButton coButton;
	/**
	 * Background resources for the two tabs. The year-tab click applies the two year ones and the
	 * month-tab click applies the two month ones, each time to both yearTab and monthTab.
	 */
	public int yearTabBg=2131231181;
	public int monthTabBg=2131231182;
	public int monthTabSelectedBg=2131231429;
	public int yearTabSelectedBg=2131231430;
	public TextView yearTab;
	public LinearLayout yearRangeLayout;
	public LinearLayout monthRangeLayout;
	public TextView monthTab;
	public Resources res;
	public TextView searchButton;
	/**
	 * Sent as the first argument of getMonitoringAqi. onPostExecute also uses it to decide whether
	 * the notice shows the day count. Picker code 104 forces it back to 5.
	 */
	public int dateType=5;//2表示年 5按月选
	public LinearLayout rangeRowLayout;
	public TextView rangeTitleView;

	/**
	 * Replaced by a new instance on every non-empty load.
	 */
	public AqiAdapter aqiAdapter;
	/**
	 * Set by both tab clicks and cleared by onPostExecute after a non-empty result.
	 */
	public boolean reload = false;
	/**
	 * Holds only the most recently started load. Starting another load simply replaces the
	 * reference.
	 */
	public LoadAqiTask task;
	/**
	 * 365 after the year tab, 30 after the month tab, and 0 before either is clicked. It decides
	 * which picker startDateView opens, whether the search button validates a range, and which
	 * startDate form initDateRange writes.
	 */
	public int days=0;
	public TextView aqiSwitchLabel;
	public TextView indexTitleView;
	public TextView cityTitle2;
	/**
	 * Read from the preferences file in onCreate, defaulting to 0.
	 */
	public long lastUpdateTime;
	
	
	 /**滚动时更新日期控件
     */
    public final void refreshDayWheel(int year, int month) {
        // Replaces the day wheel's adapter with 1 up to the month's length, printed with two
        // digits. For example, year 2024 and month 2 give "01" to "29".
        dayWheel.setAdapter(new NumericWheelAdapter(1, getDaysInMonth(year,month), "%02d"));
    }

	
	/**
	 * Shared by the year and month wheels of either picker. When one of them stops scrolling, the
	 * day wheel is rebuilt to fit the newly shown month.
	 */
	public OnWheelScrollListener wheelListener = new OnWheelScrollListener() {

		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// The year adapter starts at 1950, so the wheel index is an offset: index 74 is 2024.
			// Month index 1 is February.
			int year = yearWheel.getCurrentItem() + 1950;
			int month = monthWheel.getCurrentItem()+1;
            refreshDayWheel(year, month);
		}
	};
	    
	/**
	 * 弹出的日期控件以及处理函数
	 */
	public final View createDayPickerView(final int what) {
		// Builds the content of a full-date popup: years from 1950 to the current year, months 1
		// to 12, and days sized to the month, all preset from selectedDate. On confirm, the chosen
		// date is posted to messageHandler with the caller's code: 101 for the start, 102 for the
		// end, and 103 for the year-mode start field. The handler stores the date.
		View view = null;
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);

		int month = calendar.get(Calendar.MONTH) + 1;
		
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		
		view = LayoutInflater.from(this).inflate(2131492948, null);
		yearWheel = (WheelView) view.findViewById(2131298175);
		yearWheel.setAdapter(new NumericWheelAdapter(1950, year));// 设置最大值
		yearWheel.setLabel("年");
		yearWheel.setCyclic(true);
		yearWheel.addScrollingListener(wheelListener);

		monthWheel = (WheelView) view.findViewById(2131297338);
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12));// 设置最大值
		monthWheel.setLabel("月");
		monthWheel.setCyclic(true);
		monthWheel.addScrollingListener(wheelListener);

		dayWheel = (WheelView) view.findViewById(2131296614);
		// The day wheel is first sized for today's month so that it has an adapter before the
		// preset below resizes it.
		refreshDayWheel(year, month);
		dayWheel.setLabel("日");
		dayWheel.setCyclic(true);
		
		// Splits a string such as "2024-03-15" into year 2024, month 3 and day 15. substring(8)
		// takes everything after the second dash.
		int yearTemp=Integer.parseInt(selectedDate.substring(0, 4));
		int monthTemp=Integer.parseInt(selectedDate.substring(5, 7));
		int dayTemp=Integer.parseInt(selectedDate.substring(8));
		
		// Wheel indices are offsets from each adapter's minimum: year 2017 minus 1950 gives index
		// 67, and month and day are 1-based, so each is shifted down by one. The day wheel is
		// first rebuilt for the preset month, which may have more days than the current one.
		yearWheel.setCurrentItem(yearTemp - 1950);
		monthWheel.setCurrentItem(monthTemp - 1);
		refreshDayWheel(yearTemp, monthTemp);
		dayWheel.setCurrentItem(dayTemp-1);
		

		TextView textView = (TextView) view.findViewById(2131297466);
		textView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The day index is padded to two digits, and the month is padded when it is below
				// 10. For example, year index 74, month index 2 and day index 4 give "2024-03-05".
				String day=(dayWheel.getCurrentItem()+1)+"";
				String dateStr="";
				if(day.length()==1){
					day="0"+day;
				}
				if(monthWheel.getCurrentItem()+1<10){
					// Java's + is left-associative, so index plus 1950 is added as integers before
					// the dashes make it a string: 74 becomes "2024", not "741950".
					dateStr=yearWheel.getCurrentItem() + 1950+"-"+"0"+(monthWheel.getCurrentItem()+1)+"-"+day;
				}else{
					dateStr=yearWheel.getCurrentItem() + 1950+"-"+(monthWheel.getCurrentItem()+1)+"-"+day;
				}
				// Years before 2015 are refused with a toast. The method returns without
				// dismissing, so the popup stays open for another choice.
				if(yearWheel.getCurrentItem() + 1950<2015){
					ToastMessage(AssessmentActivity.this, "请选择2015年或2015年以后的时间");
					return;
				}
				
				// The date reaches the activity's fields through messageHandler.handleMessage,
				// keyed by the code this picker was built with.
				Message msg = new Message();
				msg.what=what;
				msg.obj=dateStr;
				messageHandler.sendMessage(msg);
				popupWindow.dismiss();
				
			}
		});

		// Closing sends no message, so no field or view changes.
		TextView close = (TextView) view.findViewById(2131296457);
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		return view;
	}
	
	/**
	 * 弹出的日期控件（只到月份）以及处理函数
	 */
	public final View createMonthPickerView(final int what) {
		// Month-only variant of the picker. It uses the same layout with the day wheel hidden and
		// posts "yyyy-MM" under the caller's code, which is always 104 here.
		View view = null;
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);

		int month = calendar.get(Calendar.MONTH) + 1;
		
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		
		view = LayoutInflater.from(this).inflate(2131492948, null);
		yearWheel = (WheelView) view.findViewById(2131298175);
		yearWheel.setAdapter(new NumericWheelAdapter(1950, year));// 设置最大值
		yearWheel.setLabel("年");
		yearWheel.setCyclic(true);
		yearWheel.addScrollingListener(wheelListener);

		monthWheel = (WheelView) view.findViewById(2131297338);
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12));// 设置最大值
		monthWheel.setLabel("月");
		monthWheel.setCyclic(true);
		monthWheel.addScrollingListener(wheelListener);

		dayWheel = (WheelView) view.findViewById(2131296614);
		// The day wheel is hidden but still built, because the shared wheelListener rebuilds it
		// whenever the year or month wheel stops.
		dayWheel.setVisibility(View.GONE);
		refreshDayWheel(year, month);
		dayWheel.setLabel("日");
		dayWheel.setCyclic(true);
		
		// selectedDate must still be a full "yyyy-MM-dd" here, because the same fixed positions
		// are parsed even though only the year and month are shown.
		int yearTemp=Integer.parseInt(selectedDate.substring(0, 4));
		int monthTemp=Integer.parseInt(selectedDate.substring(5, 7));
		int dayTemp=Integer.parseInt(selectedDate.substring(8));
		
		yearWheel.setCurrentItem(yearTemp - 1950);
		monthWheel.setCurrentItem(monthTemp - 1);
		dayWheel.setCurrentItem(dayTemp-1);
		

		TextView textView = (TextView) view.findViewById(2131297466);
		textView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String day=(dayWheel.getCurrentItem()+1)+"";
				String dateStr="";
				if(monthWheel.getCurrentItem()+1<10){				
					// For example, year index 74 and month index 2 give "2024-03".
					dateStr=yearWheel.getCurrentItem() + 1950+"-"+"0"+(monthWheel.getCurrentItem()+1);
				}else{
					dateStr=yearWheel.getCurrentItem() + 1950+"-"+(monthWheel.getCurrentItem()+1);
				}
				
				if(yearWheel.getCurrentItem() + 1950<2015){
					ToastMessage(AssessmentActivity.this, "请选择2015年或2015年以后的时间");
					return;
				}
				
				Message msg = new Message();
				msg.what=what;
				msg.obj=dateStr;
				messageHandler.sendMessage(msg);
				popupWindow.dismiss();
				
			}
		});

		TextView close = (TextView) view.findViewById(2131296457);
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		return view;
	}

	/**
	 * 弹出日期选择窗口
	 * @param parentView
	 */
	public final void showPopupWindow(View parentView) {
		// The given view is used both as the popup content and as the window token for
		// showAtLocation. The popup is full width, as tall as its content, and centered
		// horizontally at offset 0. Each call creates a new PopupWindow and overwrites the field.
		popupWindow = new PopupWindow(parentView,LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Focus lets the popup receive key and touch events. The background drawable lets touches
		// outside the popup dismiss it.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(parentView, Gravity.CENTER_HORIZONTAL, 0, 0);

		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				popupWindow = null;
			}
		});
	}

	/**
	 * 导航条点击事件处理
	 */
	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. The two tabs switch between year and month mode and
		// reset sorting to the "all" column in ascending order. The date fields open pickers. The
		// search button validates and loads. Every header toggles or moves the sort state and
		// reloads.
		if (v.getId() == 2131298176) {
			updateColumnWidths(2131298176);
			selectedButton.setSelected(false);
			selectedButton.setActivated(false);
			allButton.setSelected(true);
			selectedButton = allButton;
			queryType = "";
			reload = true;
			// days must be set before initDateRange, because that method chooses the startDate
			// form from days. Here it produces "yyyy-01-01" for year mode.
			days = 365;
			searchButton.setVisibility(View.VISIBLE);
			initDateRange(startDateView, endDateView);
			rangeRowLayout.setVisibility(View.VISIBLE);
			yearRangeLayout.setVisibility(View.VISIBLE);
			monthRangeLayout.setVisibility(View.GONE);
			dateType=2;
			rangeRowLayout.setVisibility(View.VISIBLE);
			rangeTitleView.setText("开始日期:");
			yearTab.setBackgroundResource(yearTabSelectedBg);
			monthTab.setBackgroundResource(yearTabBg);
			// The two color lists are swapped between the tabs, so the pressed tab and the other
			// tab always show different text colors.
			ColorStateList csltext=res.getColorStateList(2131099927);
			ColorStateList cssnotselect=res.getColorStateList(2131099926);
			yearTab.setTextColor(cssnotselect);
			monthTab.setTextColor(csltext);
			Log.d("lvcheng", "年累计");
			task = new LoadAqiTask();
			task.execute("");
		}else if(v.getId() == 2131297346){
			updateColumnWidths(2131297346);
			selectedButton.setSelected(false);
			selectedButton.setActivated(false);
			allButton.setSelected(true);
			selectedButton = allButton;
			queryType = "";
			reload = true;
			// In month mode, startDate becomes "yyyy-01" through initDateRange, but the start
			// field is then overwritten with monthDate. For example, the field shows "2024-03".
			days = 30;			
			searchButton.setVisibility(View.GONE);
			monthRangeLayout.setVisibility(View.VISIBLE);
			initDateRange(startDateView, endDateView);
			startDateView.setText(monthDate);
			rangeTitleView.setText("选择月份:");
			yearRangeLayout.setVisibility(View.GONE);
			rangeRowLayout.setVisibility(View.VISIBLE);
			dateType=5;
			rangeRowLayout.setVisibility(View.VISIBLE);
			yearTab.setBackgroundResource(monthTabSelectedBg);
			monthTab.setBackgroundResource(monthTabBg);
			ColorStateList csltext=res.getColorStateList(2131099927);
			ColorStateList cssnotselect=res.getColorStateList(2131099926);
			yearTab.setTextColor(csltext);
			monthTab.setTextColor(cssnotselect);
			Log.d("lvcheng", "月累计");
			task = new LoadAqiTask();
			task.execute("");
		}
		else if (v.getId() == 2131297757) {
			// The end-date field uses code 102, which only stores the date. A year range is
			// fetched after the search button is pressed.
			showPopupWindow(createDayPickerView(102));

		} else if (v.getId() == 2131297759) {
			// Code 101 stores the date in selectedDate and rangeStart and reloads at once.
			showPopupWindow(createDayPickerView(101));
		} else if (v.getId() == 2131297760) {

			// In year mode, the start field opens a full-date picker (code 103, store only).
			// Otherwise it opens the month picker (code 104, store and reload). That includes the
			// initial state, where days is 0.
			if(days==365){
				showPopupWindow(createDayPickerView(103));
			}else{
				showPopupWindow(createMonthPickerView(104));
			}
			

		} else if (v.getId() == 2131297758) {

			
			// Outside year mode the search button skips all checks and just reloads.
			if(!(days==365)){
				task = new LoadAqiTask();
				task.execute("");
				return;
			}
			// An empty rangeStart or endDate is refused with a toast before any date is parsed.
			if(rangeStart.equals("")||endDate.equals("")){
				ToastUtil.showShort(this, "开始时间或结束时间没有选择");
				return;
			}
			boolean startBeforeEnd=isStartBeforeEnd(startDate, endDate);
			// Both dates must begin with a four-digit year. A gap of more than one year is
			// refused. For example, 2023-01-01 to 2024-12-31 passes, while 2022-05-01 to
			// 2024-01-01 does not.
			int endYear=Integer.parseInt(endDate.substring(0, 4));
			int startYear=Integer.parseInt(startDate.substring(0, 4));
			
			if((endYear-startYear)>1){
				ToastUtil.showShort(this, "只能选择同一年时间段或相邻两年的");
				return;
			}
			// Start and end must be strictly ordered. The same date twice, or a start after the
			// end, is refused.
			if(!startBeforeEnd){
				ToastUtil.showShort(this, "选择时间有误，请重新选择");
				return;
			}
			task = new LoadAqiTask();
			task.execute("");
		} else if (v.getId() == 2131297144) {
			// Every header branch follows the same toggle. Clicking the current column flips it
			// between selected (ascending) and activated (descending). Clicking another column
			// clears the old one and selects the new one in ascending order. For example, clicking
			// PM2.5 three times gives asc, desc, asc.
			if (selectedButton == allButton) {
				if (allButton.isSelected()) {
					allButton.setSelected(false);
					allButton.setActivated(true);
				} else {
					allButton.setSelected(true);
					allButton.setActivated(false);
				}
			} else {
				selectedButton.setSelected(false);
				selectedButton.setActivated(false);
				allButton.setSelected(true);
			}
			selectedButton = allButton;
			queryType = "";
			task = new LoadAqiTask();
			task.execute("");
		} else if (v.getId() == 2131297146) {
			if (selectedButton == cityButton2) {
				if (cityButton2.isSelected()) {
					cityButton2.setSelected(false);
					cityButton2.setActivated(true);
				} else {
					cityButton2.setSelected(true);
					cityButton2.setActivated(false);
				}
			} else {
				selectedButton.setSelected(false);
				selectedButton.setActivated(false);
				cityButton2.setSelected(true);
			}
			selectedButton = cityButton2;
			queryType = "";
			task = new LoadAqiTask();
			task.execute("");
		} else if (v.getId() == 2131297148) {
			if (selectedButton == cityButton3) {
				if (cityButton3.isSelected()) {
					cityButton3.setSelected(false);
					cityButton3.setActivated(true);
				} else {
					cityButton3.setSelected(true);
					cityButton3.setActivated(false);
				}
			} else {
				selectedButton.setSelected(false);
				selectedButton.setActivated(false);
				cityButton3.setSelected(true);
			}
			selectedButton = cityButton3;
			queryType = "";
			task = new LoadAqiTask();
			task.execute("");
		} else if (v.getId() == 2131297151) {
			if (selectedButton == coButton) {
				if (coButton.isSelected()) {
					coButton.setSelected(false);
					coButton.setActivated(true);
				} else {
					coButton.setSelected(true);
					coButton.setActivated(false);
				}
			} else {
				selectedButton.setSelected(false);
				selectedButton.setActivated(false);
				coButton.setSelected(true);
			}
			selectedButton = coButton;
			// queryType tells the server which column to order by. Each branch sets its own key
			// before loading.
			queryType = "CO";
			task = new LoadAqiTask();
			task.execute("");
		} else if (v.getId() == 2131297158) {
			if (selectedButton == no2Button) {
				if (no2Button.isSelected()) {
					no2Button.setSelected(false);
					no2Button.setActivated(true);
				} else {
					no2Button.setSelected(true);
					no2Button.setActivated(false);
				}
			} else {
				selectedButton.setSelected(false);
				selectedButton.setActivated(false);
				no2Button.setSelected(true);
			}
			selectedButton = no2Button;
			queryType = "NO2";
			task = new LoadAqiTask();
			task.execute("");
		} else if (v.getId() == 2131297169) {
			if (selectedButton == so2SelectButton) {
				if (so2SelectButton.isSelected()) {
					so2SelectButton.setSelected(false);
					so2SelectButton.setActivated(true);
				} else {
					so2SelectButton.setSelected(true);
					so2SelectButton.setActivated(false);
				}
			} else {
				selectedButton.setSelected(false);
				selectedButton.setActivated(false);
				so2SelectButton.setSelected(true);
			}
			selectedButton = so2SelectButton;
			queryType = "SO2";
			task = new LoadAqiTask();
			task.execute("");
		} else if (v.getId() == 2131297160) {
			if (selectedButton == o3SelectButton) {
				if (o3SelectButton.isSelected()) {
					o3SelectButton.setSelected(false);
					o3SelectButton.setActivated(true);
				} else {
					o3SelectButton.setSelected(true);
					o3SelectButton.setActivated(false);
				}
			} else {
				selectedButton.setSelected(false);
				selectedButton.setActivated(false);
				o3SelectButton.setSelected(true);
			}
			selectedButton = o3SelectButton;
			queryType = "O38H";
			task = new LoadAqiTask();
			task.execute("");
		} else if (v.getId() == 2131297162) {
			if (selectedButton == pm10Button) {
				if (pm10Button.isSelected()) {
					pm10Button.setSelected(false);
					pm10Button.setActivated(true);
				} else {
					pm10Button.setSelected(true);
					pm10Button.setActivated(false);
				}
			} else {
				selectedButton.setSelected(false);
				selectedButton.setActivated(false);
				pm10Button.setSelected(true);
			}
			selectedButton = pm10Button;
			queryType = "PM10";
			task = new LoadAqiTask();
			task.execute("");
		} else if (v.getId() == 2131297164) {
			if (selectedButton == pm25Button) {
				if (pm25Button.isSelected()) {
					pm25Button.setSelected(false);
					pm25Button.setActivated(true);
				} else {
					pm25Button.setSelected(true);
					pm25Button.setActivated(false);
				}
			} else {
				selectedButton.setSelected(false);
				selectedButton.setActivated(false);
				pm25Button.setSelected(true);
			}
			selectedButton = pm25Button;
			queryType = "PM25";
			task = new LoadAqiTask();
			task.execute("");
		} else if (v.getId() == 2131297171) {
			if (selectedButton == aqiButton) {
				if (aqiButton.isSelected()) {
					aqiButton.setSelected(false);
					aqiButton.setActivated(true);
				} else {
					aqiButton.setSelected(true);
					aqiButton.setActivated(false);
				}
			} else {
				selectedButton.setSelected(false);
				selectedButton.setActivated(false);
				aqiButton.setSelected(true);
			}
			selectedButton = aqiButton;
			// The AQI header sends "AQI" or "CNT" depending on what its label currently reads.
			if(aqiSwitchLabel.getText().toString().equals("AQI")){
				queryType = "AQI";
			}else{
				queryType = "CNT";
			}
			
			task = new LoadAqiTask();
			task.execute("");
		}else if(v.getId() == 2131298258 || v.getId() == 2131298256){
			if (selectedButton == zongButton) {
				if (zongButton.isSelected()) {
					zongButton.setSelected(false);
					zongButton.setActivated(true);
				} else {
					zongButton.setSelected(true);
					zongButton.setActivated(false);
				}
			} else {
				selectedButton.setSelected(false);
				selectedButton.setActivated(false);
				zongButton.setSelected(true);
			}
			selectedButton = zongButton;
			queryType = "zong";
			task = new LoadAqiTask();
			task.execute("");
		} else if (v.getId() == 2131297173) {
			// The index header only reacts while its title reads "综合指数". Otherwise the click
			// returns before any state changes.
			if(!indexTitleView.getText().toString().equals("综合指数")){
				return;
			}
			queryType = "zong";
			if (selectedButton == indexButton) {
				if (indexButton.isSelected()) {
					indexButton.setSelected(false);
					indexButton.setActivated(true);
				} else {
					indexButton.setSelected(true);
					indexButton.setActivated(false);
				}
			} else {
				selectedButton.setSelected(false);
				selectedButton.setActivated(false);
				indexButton.setSelected(true);
			}
			selectedButton = indexButton;
			task = new LoadAqiTask();
			task.execute("");
		} else if (v.getId() == 2131298255 || v.getId() == 2131298254) {
			if (selectedButton == zhzsbhlButton) {
				if (zhzsbhlButton.isSelected()) {
					zhzsbhlButton.setSelected(false);
					zhzsbhlButton.setActivated(true);
				} else {
					zhzsbhlButton.setSelected(true);
					zhzsbhlButton.setActivated(false);
				}
			} else {
				selectedButton.setSelected(false);
				selectedButton.setActivated(false);
				zhzsbhlButton.setSelected(true);
			}
			selectedButton = zhzsbhlButton;
			queryType = "zhzsbhl";
			task = new LoadAqiTask();
			task.execute("");
		}

	}

	/**
	 * Passes every touch straight to the default dispatch with nothing added.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		return super.dispatchTouchEvent(event);
	}

	/**
	 * 列表数据
	 */
	public static class ViewHolder {
		/**
		 * Plain holder for the views of one table row. getView fills a fresh one for every call
		 * and never stores it on the view.
		 */
		public TextView rankText, pm10Text, cityText, pm25Text, coText,
				no2Text, o3Text, zongText, so2Text, cntText, cityNameText, zhzsbhlText;
		public LinearLayout colorBar;
		public TextView getRankText() {
			return rankText;
		}
		public void setRankText(TextView rankText) {
			this.rankText = rankText;
		}
		public TextView getPm10Text() {
			return pm10Text;
		}
		public void setPm10Text(TextView pm10Text) {
			this.pm10Text = pm10Text;
		}
		public TextView getCityText() {
			return cityText;
		}
		public void setCityText(TextView cityText) {
			this.cityText = cityText;
		}
		public TextView getPm25Text() {
			return pm25Text;
		}
		public void setPm25Text(TextView pm25Text) {
			this.pm25Text = pm25Text;
		}
		public TextView getCoText() {
			return coText;
		}
		public void setCoText(TextView coText) {
			this.coText = coText;
		}
		public TextView getNo2Text() {
			return no2Text;
		}
		public void setNo2Text(TextView no2Text) {
			this.no2Text = no2Text;
		}
		public TextView getO3Text() {
			return o3Text;
		}
		public void setO3Text(TextView o3Text) {
			this.o3Text = o3Text;
		}
		public TextView getZongText() {
			return zongText;
		}
		public void setZongText(TextView zongText) {
			this.zongText = zongText;
		}
		public TextView getSo2Text() {
			return so2Text;
		}
		public void setSo2Text(TextView so2Text) {
			this.so2Text = so2Text;
		}
		public TextView getCntText() {
			return cntText;
		}
		public void setCntText(TextView cntText) {
			this.cntText = cntText;
		}
		public TextView getCityNameText() {
			return cityNameText;
		}
		public void setCityNameText(TextView cityNameText) {
			this.cityNameText = cityNameText;
		}
		public TextView getZhzsbhlText() {
			return zhzsbhlText;
		}
		public void setZhzsbhlText(TextView zhzsbhlText) {
			this.zhzsbhlText = zhzsbhlText;
		}
		public LinearLayout getColorBar() {
			return colorBar;
		}
		public void setColorBar(LinearLayout colorBar) {
			this.colorBar = colorBar;
		}
		
	}

	/**
	 * avgCityIndex is the position of the last "市平均" row that getView drew; setModels resets it to
	 * 0. avgRowIndex is the last "市平均" position in the whole list, set by onPostExecute. Both feed
	 * the rank numbers.
	 */
	public int avgCityIndex=0, avgRowIndex=0;

	/**
	 * 表格数据适配器
	 */
	public class AqiAdapter extends BaseAdapter {

		/**
		 * Must be set through setModels before the adapter is attached, because getCount and
		 * getView read it directly.
		 */
		public List<AqiModel> models;

		/**
		 * Resets avgCityIndex so that ranks for a new list do not use an average-row position from
		 * the previous list.
		 */
		public void setModels(List<AqiModel> aqis) {
			this.models = aqis;
			Log.d("lvcheng", "detailModels=" + aqis);
			avgCityIndex=0;
		}

		/**
		 * Inflates a new row for every position, ignoring convertView. "市平均" and "县平均" rows get
		 * one layout and all other rows another. Every cell is sized to a quarter of the screen
		 * width, then the rank label and the pollutant cells are filled from the row's AqiModel.
		 */
		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			final int index = position;

			AqiModel aqi = models.get(index);
			String cityName = aqi.getCITY();
			ViewHolder holder=new ViewHolder();
			// getView runs as rows are drawn, so avgCityIndex ends up holding the position of the
			// most recently drawn "市平均" row.
			if (cityName.equals("市平均")||cityName.equals("县平均")) {
				if(cityName.equals("市平均")){
					avgCityIndex=index;
				}
				view = LayoutInflater.from(AssessmentActivity.this).inflate(
						2131493096, parent, false);
				holder=new ViewHolder();
				
				holder.setRankText((TextView) view.findViewById(2131297914));
				holder.setPm10Text((TextView) view.findViewById(2131297975));
				holder.setPm25Text((TextView) view.findViewById(2131297982));
				holder.setCityText((TextView) view.findViewById(2131297917));
				holder.setCityNameText((TextView) view.findViewById(2131297919));
				holder.setCntText((TextView) view.findViewById(2131298017));
				holder.setCoText((TextView) view.findViewById(2131297928));
				holder.setNo2Text((TextView) view.findViewById(2131297960));
				holder.setO3Text((TextView) view.findViewById(2131297968));
				holder.setZongText((TextView) view.findViewById(2131298018));
				holder.setSo2Text((TextView) view.findViewById(2131298000));
				holder.setZhzsbhlText((TextView) view.findViewById(2131298019));
				
				// Each cell is one quarter of the display width; for example, 1080 px gives 270
				// px. This matches the header widths set in initViews and updateColumnWidths, so
				// the cells line up under their headers.
				LayoutParams titemparam =holder.getRankText().getLayoutParams();
				titemparam.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getRankText().setLayoutParams(titemparam);
				LayoutParams titemparam1 =holder.getCityText().getLayoutParams();
				titemparam1.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getCityText().setLayoutParams(titemparam1);
				LayoutParams titemparam2 =holder.getCntText().getLayoutParams();
				titemparam2.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getCntText().setLayoutParams(titemparam2);
				LayoutParams titemparam3 =holder.getZongText().getLayoutParams();
				titemparam3.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getZongText().setLayoutParams(titemparam3);
				LayoutParams titemparam4 =holder.getCoText().getLayoutParams();
				titemparam4.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getCoText().setLayoutParams(titemparam4);
				LayoutParams titemparam5 =holder.getO3Text().getLayoutParams();
				titemparam5.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getO3Text().setLayoutParams(titemparam5);
				LayoutParams titemparam6 =holder.getSo2Text().getLayoutParams();
				titemparam6.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getSo2Text().setLayoutParams(titemparam6);
				LayoutParams titemparam7 =holder.getNo2Text().getLayoutParams();
				titemparam7.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getNo2Text().setLayoutParams(titemparam7);
				LayoutParams titemparam8 =holder.getPm10Text().getLayoutParams();
				titemparam8.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getPm10Text().setLayoutParams(titemparam8);
				LayoutParams titemparam9 =holder.getPm25Text().getLayoutParams();
				titemparam9.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getPm25Text().setLayoutParams(titemparam9);
				holder.setColorBar((LinearLayout) view.findViewById(2131296998));
				LayoutParams titemparam10 =holder.getCityNameText().getLayoutParams();
				titemparam10.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getCityNameText().setLayoutParams(titemparam10);
				LayoutParams titemparam11 =holder.getZhzsbhlText().getLayoutParams();
				titemparam11.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getZhzsbhlText().setLayoutParams(titemparam11);
			} else {
				view = LayoutInflater.from(AssessmentActivity.this).inflate(
						2131493089, parent, false);
				holder=new ViewHolder();
				
				holder.setRankText((TextView) view.findViewById(2131297914));
				holder.setPm10Text((TextView) view.findViewById(2131297975));
				holder.setCityText((TextView) view.findViewById(2131297917));
				holder.setPm25Text((TextView) view.findViewById(2131297982));
				holder.setCoText((TextView) view.findViewById(2131297928));
				holder.setNo2Text((TextView) view.findViewById(2131297960));
				holder.setO3Text((TextView) view.findViewById(2131297968));
				holder.setZongText((TextView) view.findViewById(2131298018));
				holder.setSo2Text((TextView) view.findViewById(2131298000));
				holder.setCntText((TextView) view.findViewById(2131298017));
				holder.setCityNameText((TextView) view.findViewById(2131297919));
				holder.setZhzsbhlText((TextView) view.findViewById(2131298019));
				
				LayoutParams titemparam =holder.getRankText().getLayoutParams();
				titemparam.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getRankText().setLayoutParams(titemparam);
				LayoutParams titemparam1 =holder.getCityText().getLayoutParams();
				titemparam1.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getCityText().setLayoutParams(titemparam1);
				LayoutParams titemparam2 =holder.getCntText().getLayoutParams();
				titemparam2.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getCntText().setLayoutParams(titemparam2);
				LayoutParams titemparam3 =holder.getZongText().getLayoutParams();
				titemparam3.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getZongText().setLayoutParams(titemparam3);
				LayoutParams titemparam4 =holder.getCoText().getLayoutParams();
				titemparam4.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getCoText().setLayoutParams(titemparam4);
				LayoutParams titemparam5 =holder.getO3Text().getLayoutParams();
				titemparam5.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getO3Text().setLayoutParams(titemparam5);
				LayoutParams titemparam6 =holder.getSo2Text().getLayoutParams();
				titemparam6.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getSo2Text().setLayoutParams(titemparam6);
				LayoutParams titemparam7 =holder.getNo2Text().getLayoutParams();
				titemparam7.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getNo2Text().setLayoutParams(titemparam7);
				LayoutParams titemparam8 =holder.getPm10Text().getLayoutParams();
				titemparam8.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getPm10Text().setLayoutParams(titemparam8);
				LayoutParams titemparam9 =holder.getPm25Text().getLayoutParams();
				titemparam9.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getPm25Text().setLayoutParams(titemparam9);
				LayoutParams titemparam10 =holder.getCityNameText().getLayoutParams();
				titemparam10.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getCityNameText().setLayoutParams(titemparam10);
				LayoutParams titemparam11 =holder.getZhzsbhlText().getLayoutParams();
				titemparam11.width=(int) getWindowManager().getDefaultDisplay().getWidth() / 4;
				holder.getZhzsbhlText().setLayoutParams(titemparam11);
				
			}

				// The bar is colored when both PM2.5 and PM10 parse as numbers. Failing that, it
				// tries the text before each value's first "/". If that also fails, the bar keeps
				// its layout appearance.
				try {
					Double v = Double.parseDouble(aqi.getPM25());
					Double v1 = Double.parseDouble(aqi.getPM10());
					holder.getColorBar().setBackgroundColor(
							Color.parseColor("#27b3ae"));
				} catch (Exception exc) {
					try {
						// A value without "/" gives indexOf -1, and substring then throws into the
						// empty catch.
						Double v = Double.parseDouble(aqi.getPM25().substring(0,aqi.getPM25().indexOf("/")));
						Double v1 = Double.parseDouble(aqi.getPM10().substring(0,aqi.getPM10().indexOf("/")));
						holder.getColorBar().setBackgroundColor(
								Color.parseColor("#27b3ae"));
					} catch (Exception exc1) {

					}

				}
			
			

			// Average rows show only their name. Other rows get "rank.city", and the rank comes
			// from the row's position.
			if(cityName.equals("市平均")){
				holder.getRankText().setText(cityName);
				holder.getCityText().setText(cityName);
				holder.getCityNameText().setText(cityName);
			}else if (cityName.equals("县平均")){
				holder.getRankText().setText(cityName);
				holder.getCityText().setText(cityName);
				holder.getCityNameText().setText(cityName);
			}else if (selectedButton != null
					&& selectedButton.isActivated()) {
				// Descending order. Rows before the city-average row count down to 1: avgRowIndex
				// minus position. Rows after it count down to the end. Example: 10 rows with "市平均"
				// at 5 and "县平均" at 9. Position 0 shows 5 and position 4 shows 1. Position 6 shows
				// 10-6-1=3 and position 8 shows 1.
				if(index>avgCityIndex&&avgCityIndex!=0){
					holder.getRankText().setText((models.size()-index-1) + "."
							+ aqi.getCITY());
					holder.getCityText().setText((models.size()-index-1) + "."
							+ aqi.getCITY());
					holder.getCityNameText().setText((models.size()-index-1) + "."
							+ aqi.getCITY());
				}else{
					holder.getRankText().setText((avgRowIndex-index) + "."
							+ aqi.getCITY());
					holder.getCityText()
							.setText((avgRowIndex-index) + "."
									+ aqi.getCITY());
					holder.getCityNameText()
							.setText((avgRowIndex-index) + "."
									+ aqi.getCITY());
				}
			} else{
				// Ascending order. Ranks restart at 1 after the city-average row. In the same
				// 10-row example, position 0 shows 1, position 4 shows 5, position 6 shows 1 and
				// position 8 shows 3. An average row at position 0 leaves avgCityIndex at 0, so no
				// restart happens.
				if(index>avgCityIndex&&avgCityIndex!=0){
					holder.getRankText().setText((index - avgCityIndex) + "."
							+ aqi.getCITY());
					holder.getCityText().setText((index - avgCityIndex) + "."
							+ aqi.getCITY());
					holder.getCityNameText().setText((index - avgCityIndex) + "."
							+ aqi.getCITY());
				}else{
					holder.getRankText().setText((index + 1) + "."
							+ aqi.getCITY());
					holder.getCityText().setText((index + 1) + "."
							+ aqi.getCITY());
					holder.getCityNameText().setText((index + 1) + "."
							+ aqi.getCITY());
				}
			}
			// The values "0" and "-1" both show as "--". Each cell then puts the matching change
			// figure from the model on a second line.
			String pm10 = aqi.getPM10().equals("0")||aqi.getPM10().equals("-1") ? "--"
					: aqi.getPM10() + "";
			String pm25 = aqi.getPM25().equals("0")||aqi.getPM25().equals("-1") ? "--"
					: aqi.getPM25() + ""; 
			String o3 = aqi.getO3().equals("0")||aqi.getO3().equals("-1") ? "--"
					: aqi.getO3() + "";
			String co = aqi.getCo().equals("0")||aqi.getCo().equals("-1") ? "--"
					: aqi.getCo() + "";
			String so2 = aqi.getSo2().equals("0")||aqi.getSo2().equals("-1") ? "--"
					: aqi.getSo2() + "";
			String no2 = aqi.getNo2().equals("0")||aqi.getNo2().equals("-1") ? "--"
					: aqi.getNo2() + "";
			String zong = aqi.getZong().equals("0")||aqi.getZong().equals("-1") ? "--"
					: aqi.getZong() + "";
			
			holder.getZongText().setText(
					zong+"\n"+aqi.getZongper());
			holder.getZhzsbhlText().setText(
					aqi.getZhzsbhl());
			aqi.getCNT();
			aqi.getCNTPM();
			holder.getPm10Text()
					.setText(pm10+"\n"+aqi.getpM10per());
			holder.getPm25Text().setText(
					pm25+"\n"+aqi.getpM25per());
			holder.getO3Text().setText(
					o3+"\n"+aqi.getO3per());
			holder.getCntText().setText(
					aqi.getCNT() + "\n" + aqi.getCNTper());
			holder.getCoText().setText(
					co+"\n"+aqi.getCoper());
			holder.getNo2Text().setText(
					no2+"\n"+aqi.getNo2per());
			holder.getSo2Text().setText(
					so2+"\n"+aqi.getSo2per());
			// Without permission, the PM10, PM2.5, O3 and count cells are cut to the text before
			// their first "/". A cell with no "/" makes substring throw, the stack trace is
			// printed, and the full text stays.
			try {
				// 未授权时只显示"/"之前的部分
				if (!preferencesUtil.getQuanXian()) {
					try {
						int t = holder.getPm10Text().getText().toString()
								.indexOf("/");
						String pm10s = holder.getPm10Text().getText().toString()
								.substring(0, t);
						holder.getPm10Text().setText(pm10s);
					} catch (Exception exc) {
						exc.printStackTrace();
					}
					try {
						int t = holder.getPm25Text().getText().toString()
								.indexOf("/");
						String pm25s = holder.getPm25Text().getText().toString()
								.substring(0, t);
						holder.getPm25Text().setText(pm25s);
					} catch (Exception exc) {
						exc.printStackTrace();
					}
					try {
						int t = holder.getO3Text().getText().toString()
								.indexOf("/");
						String o3s = holder.getO3Text().getText().toString()
								.substring(0, t);
						holder.getO3Text().setText(o3s);
					} catch (Exception exc) {
						exc.printStackTrace();
					}
					try {
						int t = holder.getCntText().getText().toString()
								.indexOf("/");
						String cnts = holder.getCntText().getText().toString()
								.substring(0, t);
						holder.getCntText().setText(cnts);
					} catch (Exception exc) {
						exc.printStackTrace();
					}

				}
			} catch (Exception exc) {

			}

			return view;
		}

		@Override
		public int getCount() {

			// Safe to call only after setModels. onPostExecute calls setModels before setAdapter,
			// which keeps that order.
			return models.size();
		}

		@Override
		public Object getItem(int position) {

			return models.get(position);
		}

		@Override
		public long getItemId(int position) {

			// The position is the id, so ids are not stable across reloads.
			return position;
		}

	}

	/**
	 * 返回键处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first Back press, or one more than 2000 ms after the last toast, shows a toast and
		// records the time. A second press within 2000 ms finishes the activity and ends the
		// process. For example, presses at 0 and 1500 ms exit; presses at 0 and 2500 ms show the
		// toast again. Back returns true, so default handling never runs for it. Other keys go to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			long nowTime = System.currentTimeMillis();
			if ((nowTime - lastBackTime) > (2 * 1000)) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
				android.os.Process.killProcess(android.os.Process.myPid());
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Created with the no-argument constructor during field initialization, so it uses the main
	 * thread's looper and may update views. Codes: 101 stores the start and reloads; 102 stores
	 * the end; 103 stores the year start; 104 forces month mode, stores the month and reloads.
	 * Other codes are ignored.
	 */
	public Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 101:
				selectedDate = (String) msg.obj;
				rangeStart = (String) msg.obj;
				task = new LoadAqiTask();
				task.execute("");
				break;
			case 102:
				endDate = (String) msg.obj;
				endDateView.setText(endDate);
				break;
			case 103:
				startDate = (String) msg.obj;
				startDateView.setText(startDate);
				break;
			case 104:
				dateType=5;
				startDate = (String) msg.obj;
				// monthDate is what doInBackground sends in month mode. Updating only startDate
				// would change the display but not the request.
				monthDate=startDate;
				startDateView.setText(monthDate);
				task = new LoadAqiTask();
				task.execute("");
				break;
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, and the content must be set
		// before any findViewById below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(2131492933);
		res = getResources();
		// The loading dialog is created here and shown and dismissed by each LoadAqiTask. A touch
		// outside it closes it without stopping the load.
		loadingDialog = CommonUtil.getCustomeDialog(this,2131821298, 2131492946);
		loadingDialog.setCanceledOnTouchOutside(true);

		// The preferences file is named by loginTagKey. lastUpdateTime is 0 when no value has been
		// stored.
		sharedPrefs = this.getSharedPreferences(loginTagKey, Context.MODE_PRIVATE);
		lastUpdateTime = sharedPrefs.getLong("lastUpdateTime", 0);

		this.preferencesUtil = SharedPreferencesUtil.getInstance(this);
		this.isLogin = preferencesUtil.getoldshow();

		pm10TitleView = (TextView) findViewById(2131297979);
		pm25TitleView = (TextView) findViewById(2131297986);
		so2TitleView = (TextView) findViewById(2131298004);
		no2TitleView = (TextView) findViewById(2131297964);
		o3TitleView = (TextView) findViewById(2131297972);

		// Html.fromHtml turns the sub and small tags into subscripted chemical names in the column
		// titles, each followed by the literal "/同比".
		pm25TitleView.setText(Html
				.fromHtml("PM<sub><small><small>2.5</small></small></sub>/同比"));
		pm10TitleView.setText(Html.fromHtml("PM<sub><small><small>10</small></small></sub>/同比"));
		so2TitleView
				.setText(Html.fromHtml("SO<sub><small><small>2</small></small></sub>/同比"));
		o3TitleView.setText(Html.fromHtml("O<sub><small><small>3</small></small></sub>/同比"));
		no2TitleView.setText(Html
				.fromHtml("NO<sub><small><small>2</small></small></sub>/同比"));

		// initViews runs last because it needs the layout and the resources fetched above. The
		// first load is started by onResume, which follows onCreate.
		initViews();
	}

	
	/**
	 * 初始化站点选择和排序按钮
	 */
	public final void initStationButtons() {
		// Looks up a third city column and the zhzsbhl column, sizes both layouts to a quarter of
		// the screen width, and routes their clicks to onClick. That means the zhzsbhl button as
		// well as its layout, but only the layout of the third city column.
		cityLayout3 = (LinearLayout) findViewById(2131297148);
		cityButton3 = (ImageButton) findViewById(2131296951);
		zhzsbhlButton = (ImageButton) findViewById(2131298254);
		zhzsbhlLayout = (LinearLayout) findViewById(2131298255);

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cityLayout3
				.getLayoutParams();
		params.width = (int) getWindowManager().getDefaultDisplay().getWidth() / 4;
		cityLayout3.setLayoutParams(params);

		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) zhzsbhlLayout
				.getLayoutParams();
		params1.width = (int) getWindowManager().getDefaultDisplay().getWidth() / 4;
		zhzsbhlLayout.setLayoutParams(params1);

		zhzsbhlLayout.setOnClickListener(this);
		zhzsbhlButton.setOnClickListener(this);
		cityLayout3.setOnClickListener(this);
	}

	
	/**
	 * 加载主界面的页面元素进来
	 */
	public final void initViews() {
		// Binds the main views and sets the starting state. Month mode is shown with the search
		// button hidden, and the "all" column is selected in ascending order. Header widths are
		// set to a quarter of the screen, and the default dates are filled in.
		yearTab=(TextView) findViewById(2131298176);
		monthTab=(TextView) findViewById(2131297346);
		rangeRowLayout=(LinearLayout) findViewById(2131297695);
		rangeTitleView=(TextView) findViewById(2131298007);
		startDateView = (TextView) findViewById(2131297760);
		yearRangeLayout=(LinearLayout) findViewById(2131297155);
		monthRangeLayout=(LinearLayout) findViewById(2131297156);
		endDateView = (TextView) findViewById(2131297757);
		searchButton=(TextView) findViewById(2131297758);
		cityLayout1 = (LinearLayout) findViewById(2131297144);
		cityTitle1=(TextView) findViewById(2131297915);
		allButton = (ImageButton) findViewById(2131296947);
		pm10Layout = (LinearLayout) findViewById(2131297162);
		pm10Button = (ImageButton) findViewById(2131296960);
		pm25Layout = (LinearLayout) findViewById(2131297164);
		pm25Button = (ImageButton) findViewById(2131296962);		
		aqiFilterLayout = (LinearLayout) findViewById(2131297171);
		aqiSwitchLabel=(TextView) findViewById(2131297908);
		aqiButton = (ImageButton) findViewById(2131296967);
		indexTitleView=(TextView) findViewById(2131297990);
		indexButton = (ImageButton) findViewById(2131296970);
		cityLayout2 = (LinearLayout) findViewById(2131297146);
		cityTitle2=(TextView) findViewById(2131297917);
		cityButton2 = (ImageButton) findViewById(2131296949);
		so2Layout = (LinearLayout) findViewById(2131297169);
		so2SelectButton = (ImageButton) findViewById(2131296964);
		no2Layout = (LinearLayout) findViewById(2131297158);
		no2Button = (ImageButton) findViewById(2131296956);
		coLayout = (LinearLayout) findViewById(2131297151);
		coButton = (ImageButton) findViewById(2131296954);

		o3Layout = (LinearLayout) findViewById(2131297160);
		o3SelectButton = (ImageButton) findViewById(2131296958);

		listView = (ListView) findViewById(2131297213);
		scrollView = (AutoHorizontalScrollView) findViewById(2131297211);
		
		noticeView=(TextView) findViewById(2131297944);

		OnClickListener forecastLayoutClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AssessmentActivity.this,
						WeatherForecastActivity.class);
				startActivity(intent);
			}

		};
		
		// The visible controls match dateType's initial value of 5, month mode, although days is
		// still 0 until a tab is clicked.
		yearRangeLayout.setVisibility(View.GONE);
		monthRangeLayout.setVisibility(View.VISIBLE);
		searchButton.setVisibility(View.GONE);
		cityLayout1.setOnClickListener(this);
		cityLayout2.setOnClickListener(this);
		no2Layout.setOnClickListener(this);
		so2Layout.setOnClickListener(this);
		coLayout.setOnClickListener(this);
		o3Layout.setOnClickListener(this);
		pm10Layout.setOnClickListener(this);
		pm25Layout.setOnClickListener(this);
		
		// selectedButton must be set here, before any click can reach onClick or any load reads
		// it.
		allButton.setSelected(true);
		selectedButton = allButton;

		zongLayout = (LinearLayout) findViewById(2131298258);
		zongButton = (ImageButton) findViewById(2131298256);
		zongLayout.setOnClickListener(this);
		zongButton.setOnClickListener(this);
		
		// Header layouts are set to a quarter of the screen width, the same width getView gives
		// each row cell, so columns align.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) no2Layout
				.getLayoutParams();
		params.width = (int) getWindowManager().getDefaultDisplay().getWidth() / 4;
		no2Layout.setLayoutParams(params);

		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) so2Layout
				.getLayoutParams();
		params1.width = (int) getWindowManager().getDefaultDisplay().getWidth() / 4;
		so2Layout.setLayoutParams(params1);

		LinearLayout.LayoutParams params12 = (LinearLayout.LayoutParams) coLayout
				.getLayoutParams();
		params12.width = (int) getWindowManager().getDefaultDisplay().getWidth() / 4;
		coLayout.setLayoutParams(params12);

		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) o3Layout
				.getLayoutParams();
		params2.width = (int) getWindowManager().getDefaultDisplay().getWidth() / 4;
		o3Layout.setLayoutParams(params2);

		LinearLayout.LayoutParams params21 = (LinearLayout.LayoutParams) pm25Layout
				.getLayoutParams();
		params21.width = (int) getWindowManager().getDefaultDisplay().getWidth() / 4;
		pm25Layout.setLayoutParams(params21);

		LinearLayout.LayoutParams params22 = (LinearLayout.LayoutParams) pm10Layout
				.getLayoutParams();
		params22.width = (int) getWindowManager().getDefaultDisplay().getWidth() / 4;
		pm10Layout.setLayoutParams(params22);

		LinearLayout.LayoutParams params23 = (LinearLayout.LayoutParams) aqiFilterLayout
				.getLayoutParams();
		params23.width = (int) getWindowManager().getDefaultDisplay().getWidth() / 4;
		aqiFilterLayout.setLayoutParams(params23);
		
		LinearLayout.LayoutParams params25 = (LinearLayout.LayoutParams) zongLayout
				.getLayoutParams();
		params25.width = (int) getWindowManager().getDefaultDisplay().getWidth() / 4;
		zongLayout.setLayoutParams(params25);

		params25.width = (int) getWindowManager().getDefaultDisplay().getWidth() / 4;
		aqiFilterLayout.setOnClickListener(this);
		
		yearTab.setOnClickListener(this);
		monthTab.setOnClickListener(this);
		startDateView.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		// With days still 0, initDateRange sets rangeStart, endDate and selectedDate to yesterday
		// and monthDate to the current month, but leaves startDate empty. The next setText then
		// replaces the empty start field with monthDate.
		initDateRange(startDateView, endDateView);
		endDateView.setOnClickListener(this);
		startDateView.setText(monthDate);
		updateColumnWidths(2131297346);

		initStationButtons();

		// Leaves the "all" column selected and not activated, so the first request asks for
		// ascending order.
		selectedButton.setSelected(false);
		selectedButton.setActivated(false);
		allButton.setSelected(true);
	}

	public final void updateColumnWidths(int id) {
		// Only the two tab ids resize anything. Any other id leaves the headers unchanged.
		if(id==2131297346||id==2131298176){
			LinearLayout.LayoutParams params21 = (LinearLayout.LayoutParams) pm25Layout
					.getLayoutParams();
			params21.width = (int) getWindowManager().getDefaultDisplay().getWidth() / 4;
			pm25Layout.setLayoutParams(params21);

			LinearLayout.LayoutParams params22 = (LinearLayout.LayoutParams) pm10Layout
					.getLayoutParams();
			params22.width = (int) getWindowManager().getDefaultDisplay().getWidth() / 4;
			pm10Layout.setLayoutParams(params22);

			LinearLayout.LayoutParams params23 = (LinearLayout.LayoutParams) aqiFilterLayout
					.getLayoutParams();
			params23.width = (int) getWindowManager().getDefaultDisplay().getWidth() / 4;
			aqiFilterLayout.setLayoutParams(params23);
			
			LinearLayout.LayoutParams params25 = (LinearLayout.LayoutParams) zongLayout
					.getLayoutParams();
			params25.width = (int) getWindowManager().getDefaultDisplay().getWidth() / 4;
			zongLayout.setLayoutParams(params25);
			
			LayoutParams params30 = cityTitle1.getLayoutParams();
			params30.width = (int) getWindowManager().getDefaultDisplay().getWidth() / 4;
			cityTitle1.setLayoutParams(params30);
		}
	}
	
	 /**
	 * 初始化开始时间和结束时间
	 * @param startTimeTextView
	 * @param endTimeTextView
	 */
	public final void initDateRange(TextView startTimeTextView, TextView endTimeTextView) {
			// Derives default dates from the device clock. rangeStart, endDate and selectedDate
			// become yesterday as "yyyy-MM-dd". monthDate becomes the current month, or the
			// previous month on the 1st. startDate's form depends on days. Finally, startDate and
			// yesterday are written to the two given views.
			Calendar calendar=Calendar.getInstance();
			calendar.setTime(new Date());
			calendar.add(Calendar.MONTH, -1);
			if(calendar.get(Calendar.MONTH) + 1<10){
				rangeStart=calendar.get(Calendar.YEAR)+"-0"+(calendar.get(Calendar.MONTH) + 2)+"-"+(calendar.get(Calendar.DAY_OF_MONTH)-1);
				endDate=calendar.get(Calendar.YEAR)+"-0"+(calendar.get(Calendar.MONTH) + 2)+"-"+(calendar.get(Calendar.DAY_OF_MONTH)-1);
				 MyLog.i("dateStarr4"+startDate);
			}else{
				rangeStart=calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH) + 1)+"-"+(calendar.get(Calendar.DAY_OF_MONTH)-1);
				endDate=calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH) + 1)+"-"+(calendar.get(Calendar.DAY_OF_MONTH)-1);	
				 MyLog.i("dateStarr5"+startDate);
			}
			Date date = new Date();
			Date newDate = new Date();
			Calendar calendar4 = Calendar.getInstance();
			calendar4.setTime(date);
			// Going back one day through Calendar rolls across month and year boundaries. For
			// example, 2024-03-01 gives 2024-02-29 and 2024-01-01 gives 2023-12-31.
			calendar4.add(Calendar.DATE,-1);
			date = calendar4.getTime();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String newdate = sdf.format(date);// 昨天
			String currentDateStr = sdf.format(newDate);// 今天
			rangeStart=newdate.substring(0,10);
			endDate=newdate.substring(0,10);
			 MyLog.i("dateStarr3"+startDate);
			monthDate=currentDateStr.substring(0,7);
			String monthDateUpdate1=currentDateStr.substring(0,4);
			String monthDateUpdate2=currentDateStr.substring(5,7);
			// On the 1st, monthDate steps back one month, because the current month has no full
			// day yet. For example, 2024-01-01 gives "2023-12" and 2024-03-01 gives "2024-02"
			// after padding. Any other day keeps the current month, such as "2024-03".
			if(currentDateStr.substring(8,10).equals("01")){
				if(monthDateUpdate2.equals("01")){
					int monthdate1=Integer.parseInt(monthDateUpdate1);
					monthdate1--;
					monthDateUpdate2="12";
					monthDateUpdate1=monthdate1+"";
				}else{
					int monthdate2=Integer.parseInt(monthDateUpdate2);
					monthdate2--;
					monthDateUpdate2=monthdate2+"";
				}
			}
			if(monthDateUpdate2.length()==1){
				monthDateUpdate2="0"+monthDateUpdate2;
			}
			monthDate=monthDateUpdate1+"-"+monthDateUpdate2;
			selectedDate=newdate.substring(0,10);
			
			Calendar calendar1=Calendar.getInstance();
			if(days==365){
				 // In year mode the start is January 1 of this year. On January 1 itself it is the
				 // previous year's January 1, such as "2023-01-01", so that it is not after the
				 // end date, which is yesterday.
				 if(currentDateStr.substring(8,10).equals("01")&&currentDateStr.substring(5,7).equals("01")){
					 int yeartemp=Integer.parseInt(currentDateStr.substring(0,4));
					 int yeartemp1=yeartemp-1;
					startDate=yeartemp1+"-01-01";
				 }else{
					 startDate=calendar1.get(Calendar.YEAR) + "-01-01";
				 }			
			}
			 MyLog.i("dateStarr2"+startDate);
			 
			// In month mode startDate becomes "yyyy-01", such as "2024-01". When days is 0,
			// neither branch runs and startDate keeps its previous value.
			if(days==30){
				startDate=calendar1.get(Calendar.YEAR) + "-01";
			}
			 MyLog.i("dateStarr1"+startDate);
			startTimeTextView.setText(startDate);
			endTimeTextView.setText(newdate.substring(0,10));
	}
	
	
	/**
	 * 比较开始时间和结束时间
	 * @param startDate
	 * 			开始时间
	 * @param stopDate
	 * 			结束时间
	 * @return true表示开始时间在结束时间之前，false则相反
	 */
	public final boolean isStartBeforeEnd(String startDate, String stopDate) {
		// Compares the strings character by character, which orders dates correctly only when both
		// are zero-padded "yyyy-MM-dd". For example, "2024-01-01" against "2024-03-05" gives true,
		// and equal dates give false.
		int temp=startDate.compareTo(stopDate);
		if(temp==0){
			return false;
		}else if(temp<0){
			return true;
		}
		return false;
	}

	/**
	 * 根据年和月判断该月有多少天
	 */
    public final int getDaysInMonth(int year, int month) {
        // Treats every year divisible by 4 as a leap year, so February has 29 days in 2024 and 28
        // in 2023. Month numbers outside 1 to 12 fall to the default of 30.
        boolean isLeapYear = (year % 4==0);
        switch (month) {
        case 1:
        case 3:
        case 5:
        case 7:
        case 8:
        case 10:
        case 12:
            return 31;
        case 4:
        case 6:
        case 9:
        case 11:
            return 30;
        case 2:
            return isLeapYear ? 29 : 28;
        default:
            return 30;
        }
    }
	
	/**
	 * 列表异步对象
	 */
	public class LoadAqiTask extends AsyncTask<String, Void, List<AqiModel>> {

		/**
		 * With no network, this shows a toast and closes the loading dialog if it is open.
		 * Otherwise it shows the dialog unless it is already showing.
		 */
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			if (!NetUtil.isNetworkConnected(AssessmentActivity.this)) {
				ToastUtil.showShort(AssessmentActivity.this, "无网络");
				try {
					loadingDialog.dismiss();
				} catch (Exception exc) {
				}

				return;
			}
			if (loadingDialog != null && !loadingDialog.isShowing()) {
				loadingDialog.show();
			}

		}

		/**
		 * Runs off the main thread and reads the activity fields as they are at that moment. The
		 * request takes dateType, the year start (year mode only), endDate, the month (month mode
		 * only), queryType and the sort direction. Any exception is printed and null is returned.
		 */
		@Override
		public List<AqiModel> doInBackground(String... params) {

			BusinessSearch server = new BusinessSearch();

			String url = ApiUrls.ASSESSMENT_URL;			
			MyLog.i("dateStarrsss"+startDate);
			MyLog.i("dateStarrsss22"+endDate);
			MyLog.i("dateStar"+rangeStart);
			String monthTemp="";
			String yearTemp="";
			String endDate=AssessmentActivity.this.endDate;
			// In month mode a local copy of endDate is cleared and only monthDate is sent; the
			// field keeps the end date that a switch to year mode may have set meanwhile. In year
			// mode startDate travels as the year argument.
			if(dateType==5){
				 endDate="";
				 monthTemp=monthDate;
			}else{
				yearTemp=startDate;
			}
			
			List<AqiModel> aqiList = null;
			try {
				String orderby="";
				// An activated header asks for "desc" and any other state asks for "asc". For
				// example, PM2.5 clicked twice sends "desc".
				if(selectedButton!=null){
					if(selectedButton.isActivated()){
						orderby="desc";
					}else{
						orderby="asc";
					}
				}				
				aqiList = server.getMonitoringAqi(url, dateType, yearTemp, endDate, monthTemp, queryType, orderby);
				
				Log.d("lvcheng", "_Result=" + aqiList);

			} catch (Exception exc) {
				exc.printStackTrace();
			}
			// 此处返回值将传到onPostExecute()中
			return aqiList;
		}

		/**
		 * Runs on the main thread. It closes the loading dialog, then either hides the list or
		 * binds a new adapter to the fresh rows.
		 */
		@Override
		public void onPostExecute(List<AqiModel> aqiList) {
			super.onPostExecute(aqiList);
			if (null != loadingDialog && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			// A null result, from a failed request or caught exception, hides the list the same
			// way an empty one does, and a toast says the request failed.
			if (null == aqiList || aqiList.size() == 0) {
				listView.setVisibility(View.GONE);
				if (null == aqiList) {
					ToastUtil.showShort(AssessmentActivity.this, "网络请求失败");
				}

			} else {
				listView.setVisibility(View.VISIBLE);
				// In year mode the notice also shows the day count taken from the first row.
				if(dateType==2){
					noticeView.setText("(数据仅供参考，以有关部门发布为准)　有效总天数"+aqiList.get(0).getDAYS());
				}else{
					noticeView.setText("(数据仅供参考，以有关部门发布为准)");
				}
				try {
					aqiAdapter = new AqiAdapter();
					// avgRowIndex is found again on every load; the last matching row wins.
					avgRowIndex=0;
					for (int i=0;i<aqiList.size();i++) {
						if ("市平均".equals(aqiList.get(i).getCITY())) {
							avgRowIndex=i;
						}
					}
					
					aqiAdapter.setModels(aqiList);
					listView.setAdapter(aqiAdapter);

					// Cleared only after a non-empty result, so a failed or empty tab load leaves
					// it set.
					if (reload) {

						reload = false;
					}
				} catch (Exception exc) {

				}
			}
		}
	}

	
	/**
	 * activity 恢复时重新加载数据
	 */
	@Override
	public void onResume() {
		// Runs after onCreate and after every return to this screen, so each time it comes to the
		// front the login flag is re-read and the table is fetched again.
		super.onResume();		
		this.isLogin = SharedPreferencesUtil.getInstance(this).getoldshow();
		task = new LoadAqiTask();
		task.execute("");
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * activity destroy的时候被调用
	 */
	@Override
	public void onDestroy() {
		// After the default teardown, ends the whole process.
		super.onDestroy();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Shows a short toast. The pickers use it for the minimum-year message.
	 */
	public static void ToastMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

}
