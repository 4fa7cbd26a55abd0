package com.quataren.agencyweibao.activity.sort;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.base.ActivityBase;
import com.quataren.agencyweibao.util.timepicker.NumericWheelAdapter;
import com.quataren.agencyweibao.util.timepicker.WheelView;
import java.util.Calendar;

/**
 * The three picker builders share the year, month and day wheel fields and the single menuWindow,
 * so each call overwrites what the previous picker set up.
 */
public class CountySortActivity extends ActivityBase implements
		View.OnClickListener {
	/**
	 * Only the value 9 is tested, in setTitle, where it picks the unit row text.
	 */
	private int isliebiao = 9;
	private String date = "";
	private TextView day_tv_city1, day_tv_aqi_title, day_tv_pm25_title,
			day_tv_pm10_title, day_tv_aqi_desc, day_tv_city2, tv_pm_title,
			day_tv_co_title, day_tv_no2_title, tv_pm_desc,
			day_tv_so2_title, tv_realtime_grade, tv_pm25_danwei,
			tv_pm10_danwei, tv_so2_danwei, ll_realtime_city, tv_co_danwei,
			tv_no2_danwei, day_tv_o3_title, tv_o3_danwei;
	private LinearLayout day_ll_pm25_tb, ll_ylts_klw, day_ll_pm10_tb,
			day_ll_so2_tb, day_ll_co_tb, day_ll_no2_tb, day_ll_o3_tb,
			day_ll_ylts_aqi, ll_composite_county;
	private ImageButton ib_ylts_pm;

	private WheelView year;
	private WheelView month;
	private WheelView day;

	private DisplayMetrics dm;

	// 判断 s 是否不晚于 s1（按字符串比较）
	private boolean checkTime(String s, String s1) {
		// Plain string comparison, so dates order correctly only when both use the same
		// zero-padded layout, e.g. "2018-03-05" before "2018-11-20". Equal strings count as not
		// later.
		int result = s.compareTo(s1);
		if (result == 0) {
			return true;
		}
		return result < 0;
	}

	// 日期
	private View getDataPickInt(final int typeCode) {
		// Builds a year/month/day picker preset from date. date must already be "yyyy-MM-dd": year
		// from chars 0-4, month from 5-7, day from 8 on. A shorter or non-numeric string throws
		// while parsing.
		Calendar c = Calendar.getInstance();
		int curYear = c.get(Calendar.YEAR);
		int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
		int curDate = c.get(Calendar.DATE);

		LayoutInflater inflater = LayoutInflater.from(this);
		final View timepickerview = inflater.inflate(R.layout.datapick, null);

		year = (WheelView) timepickerview.findViewById(R.id.year);
		// The year wheel lists 1950 through the current year, so an item index is year minus 1950,
		// e.g. 2018 is item 68. The preset and the set handler both rely on this offset.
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
		int y = Integer.parseInt(date.substring(0, 4));
		int m = Integer.parseInt(date.substring(5, 7));
		int d = Integer.parseInt(date.substring(8));

		// The day wheel is sized to the preset month before its item is set, e.g. February 2019
		// gets 28 items.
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

				// Item indexes are zero-based. Day and month are padded to two digits so the
				// result is "yyyy-MM-dd", e.g. "2018-03-05", which keeps string comparisons such
				// as checkTime in order.
				String new_date_day = day.getCurrentItem() + 1 + "";
				if (new_date_day.length() == 1) {
					new_date_day = "0" + new_date_day;
				}
				String new_date;
				if ((month.getCurrentItem() + 1) < 10) {
					new_date = (year.getCurrentItem() + 1950) + "-0"
							+ (month.getCurrentItem() + 1) + "-"
							+ new_date_day;
				} else {
					new_date = (year.getCurrentItem() + 1950) + "-"
							+ (month.getCurrentItem() + 1) + "-"
							+ new_date_day;
				}
				// Years before 2017 get a toast and the popup stays open. Only accepted dates
				// reach handler, with typeCode as what and the date string as obj.
				if ((year.getCurrentItem() + 1950) < 2017) {
					Toast.makeText(CountySortActivity.this, "请选择2017年或2017年以后的时间",
							Toast.LENGTH_SHORT).show();
				} else {
					Message message = new Message();
					message.what = typeCode;
					message.obj = new_date;
					handler.sendMessage(message);
					// Dismissing fires the listener set in showPopwindow, which sets menuWindow to
					// null.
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

	// 日期
	private View getDataPick(final TextView v1) {

		// Same wheels, but preset to today, with the result written into v1 as "yyyy-MM-dd". There
		// is no 2017 lower bound here.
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
				v1.setText(new_date);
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

		// Month-only picker: the day wheel is hidden and the string sent to handler is "yyyy-MM",
		// e.g. "2018-03". date is still parsed as "yyyy-MM-dd", so it needs the full form.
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
		day.setVisibility(View.GONE);
		initDay(curYear, curMonth);
		day.setLabel("日");
		day.setCyclic(true);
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

	private void initDay(int arg1, int arg2) {
		// "%02d" shows single-digit days with a leading zero, e.g. 01.
		day.setAdapter(new NumericWheelAdapter(1, getDay(arg1, arg2), "%02d"));
	}

	private int getDay(int year, int month) {
		// Leap years come from year % 4 alone. Across the wheel's range from 1950 to now, this
		// matches the Gregorian rule because 2000 is divisible by 400. A month outside 1-12 falls
		// to 30.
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

	private PopupWindow menuWindow;

	// 显示弹出窗口
	@SuppressWarnings("deprecation")
	private void showPopwindow(View view) {
		menuWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable lets the wheels and buttons take input and lets Back close the popup.
		menuWindow.setFocusable(true);
		// PopupWindow needs a background drawable to close on an outside touch on older platform
		// versions. The empty BitmapDrawable supplies one without drawing anything.
		menuWindow.setBackgroundDrawable(new BitmapDrawable());
		menuWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, 0);

		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// menuWindow stays null from here until the next showPopwindow call.
				menuWindow = null;
			}
		});
	}

	/**
	 * Sets header column widths for the given table mode. dm must be filled before this runs, and
	 * the casts require those views to have LinearLayout parents.
	 */
	private void refreshHead(int titleType) {
		if (titleType == R.id.tv_day) {
			ViewGroup.LayoutParams params = day_tv_city1.getLayoutParams();
			// Day mode gives each column a fifth of the screen and city2 a sixth, e.g. 216 and 180
			// px at 1080 px.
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
			// County-day mode gives the first group of columns a sixth of the display width each
			// (180 px at 1080). ll_ylts_klw is made visible because setTitle(false) hides it.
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
			ll_ylts_klw.setVisibility(View.VISIBLE);
			params = (LinearLayout.LayoutParams) ll_ylts_klw.getLayoutParams();
			params.width = getWindowManager().getDefaultDisplay().getWidth() / 6;
			ll_ylts_klw.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) tv_realtime_grade.getLayoutParams();
			params.width = getWindowManager().getDefaultDisplay().getWidth() / 6;
			tv_realtime_grade.setLayoutParams(params);
			params = day_tv_city2.getLayoutParams();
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
			// Other modes split the width into 36 units: 6 for the city, 10 for each value column.
			// The division happens first, so at 1080 px a unit is 30, giving 180 and 300, and the
			// remainder of an uneven width is dropped.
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

	private void setTitle(Boolean requestType) {
		// true shows pollutant-name headings. false switches to good-day counts and year-on-year
		// (同比) headings and hides ll_ylts_klw.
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
			ll_ylts_klw.setVisibility(View.VISIBLE);
			ib_ylts_pm.setVisibility(View.GONE);

			// When isliebiao is 9, the unit row reads 实时/累计 instead of concentration units.
			// Otherwise CO is the only column shown in mg/m3.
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
				tv_co_danwei.setText("mg/m3");
				tv_o3_danwei.setText("ug/m3");
			}
		} else {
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

}
