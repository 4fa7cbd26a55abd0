/*
 * Shows a list of cities ranked by one air-quality column over a chosen date range. onCreate
 * builds the progress dialog, binds the views, then initData sets PM10 ascending as the default
 * and sends the first request. The first response that carries data writes the server's start and
 * end dates into the date fields. Each header tap either flips the sort direction of the active
 * column or switches to a new column in ascending order, then sends a new request. The date fields
 * open a wheel picker in a popup, and the search button sends a request only when start is not
 * after end.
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.adapter.FenwCitySortAdapter;
import com.quataren.agencyweibao.base.ActivityBase;
import com.quataren.agencyweibao.model.FenweiCityBean;
import com.quataren.agencyweibao.util.CommonUtil;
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

public class FenWSortActivity extends ActivityBase implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fen);
		// The dialog must exist before initData runs, because requsetData shows it on the first
		// request.
		dialog = CommonUtil.getCustomeDialog(FenWSortActivity.this,
				R.style.load_dialog, R.layout.custom_progress_dialog);
		dialog.setCanceledOnTouchOutside(true);
		initView();
		initData();
		// Html.fromHtml renders the number as a small subscript, so the title reads as the
		// pollutant symbol instead of plain text.
		tv_pm25_title.setText(Html
				.fromHtml("PM<sub><small><small>2.5</small></small></sub>"));

		tv_pm10_title.setText(Html
				.fromHtml("PM<sub><small><small>10</small></small></sub>"));

	}

	private TextView start_date, end_date, date_search;
	private WheelView year;
	private WheelView month;
	private WheelView day;
	private PopupWindow menuWindow;
	/**
	 * order is the column key sent to the server (PM10, PM25, CNT or ZONGHE), and sort is either
	 * "asc" or "desc".
	 */
	private String order, sort;

	private LinearLayout ll_pm10_tb;
	private LinearLayout ll_pm25_tb;
	private LinearLayout ll_ylts_aqi;
	private LinearLayout ll_composite_index;

	private ImageButton ib_temp;
	private ImageButton ib_pm10_tb;
	private ImageButton ib_pm25_tb;
	private ImageButton ib_ylts_aqi;
	private ImageButton ib_ylts_composite;
	/**
	 * Stays true until a response with data arrives, so the server's dates fill the fields only
	 * once and later requests keep the dates the user picked.
	 */
	private boolean isFiist;
	private TextView tv_pm10_title;
	private TextView tv_pm25_title;
	private ListView lv_city_sort;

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
		// A selected button means ascending and an activated button means descending; ib_temp
		// always points at the header button that is currently active.
		ib_pm10_tb.setSelected(true);
		ib_temp = ib_pm10_tb;
	}

	private void initData() {
		order = "PM10";
		sort = "asc";
		isFiist = true;
		// The first request sends whatever text the date fields hold from the layout, and the
		// reply then supplies the real range.
		requsetData();

	}

	private void requsetData() {
		// The isShowing check stops a second show when a request starts while another is still
		// loading.
		if (dialog != null && !dialog.isShowing())
			dialog.show();
		Map<String, String> map = new HashMap<String, String>();
		map.put("order", order);
		map.put("sort", sort);
		map.put("start", start_date.getText().toString());
		map.put("end", end_date.getText().toString());
		// Sends a GET request with four query parameters: order, sort, start and end.
		OkHttpUtils.get().url(UrlComponent.getFWDateUrl).params(map).build()
				.execute(new Callback<FenweiCityBean>() {

					@Override
					public void onError(Call call, Exception e, int id) {
						if (dialog != null)
							dialog.dismiss();
						// A failed request hides the list instead of leaving stale rows from an
						// earlier order on screen.
						lv_city_sort.setVisibility(View.GONE);
						ToastUtil.showShort(FenWSortActivity.this,
								"网络请求失败");
					}

					@Override
					public void onResponse(FenweiCityBean bean, int id) {

						// A null bean, null data or an empty list are all handled the same way as
						// "no data".
						if (bean == null || bean.getData() == null
								|| bean.getData().size() <= 0) {
							lv_city_sort.setVisibility(View.GONE);
							ToastUtil.showShort(FenWSortActivity.this,
									"暂无数据");
						} else {
							// The adapter is rebuilt on every response from the data list, the
							// last-year list and the ratio.
							citySortAdapter = new FenwCitySortAdapter(bean
									.getData(), bean.getListLastYear(), bean
									.getRatio(), FenWSortActivity.this);
							if (isFiist) {
								start_date.setText(bean.getStart());
								end_date.setText(bean.getEnd());
								isFiist = false;
							}
							lv_city_sort.setAdapter(citySortAdapter);
							lv_city_sort.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public FenweiCityBean parseNetworkResponse(Response response,
							int id) throws Exception {
						// The dialog closes as soon as a response arrives, before the body is
						// parsed; if parsing throws, the dialog is already closed.
						if (dialog != null)
							dialog.dismiss();
						Gson gson = new Gson();
						// The body string can only be read once, and Gson maps it straight into
						// FenweiCityBean.
						return gson.fromJson(response.body().string(),
								FenweiCityBean.class);
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_date:
			// Each tap inflates a new picker bound to the tapped field, so the chosen date goes
			// back to that field.
			showPopwindow(getDataPick(start_date));
			break;
		case R.id.end_date:
			showPopwindow(getDataPick(end_date));

			break;
		case R.id.date_search:
			// checkTime compares the strings, not dates; this works because the picker always
			// writes zero-padded year-month-day text, so text order matches date order.
			if (checkTime(start_date.getText().toString(), end_date.getText()
					.toString())) {
				requsetData();
			} else {
				ToastUtil.showShort(FenWSortActivity.this,
						"时间选择有误，请重新选择");
			}
			break;
		case R.id.ll_pm10_tb:
		case R.id.ib_pm10_tb:
			// Tapping the active column toggles its direction: ascending goes to descending, and
			// descending goes back to ascending. Tapping another column clears both states on the
			// old button, selects the new one and resets to ascending.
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
				ib_temp.setSelected(false);
				ib_temp.setActivated(false);
				ib_pm10_tb.setSelected(true);
				sort = "asc";
				// order only changes when the column changes; a repeat tap keeps it and changes
				// only sort.
				order = "PM10";
			}
			ib_temp = ib_pm10_tb;
			requsetData();
			break;
		// Same toggle-or-switch rule as PM10, using the key PM25.
		case R.id.ll_pm25_tb:
		case R.id.ib_pm25_tb:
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
		// Same rule, using the key CNT.
		case R.id.ll_ylts_aqi:
		case R.id.ib_ylts_aqi:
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
		// Same rule, using the key ZONGHE.
		case R.id.ll_composite_index:
		case R.id.ib_ylts_composite:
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
				order = "ZONGHE";
			}
			ib_temp = ib_ylts_composite;
			requsetData();

			break;
		default:
			break;
		}

	}

	/**
	 * 显示PopWindow
	 * 
	 * @param view
	 */
	private void showPopwindow(View view) {

		// 设置PopWindow的View
		menuWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		// 设置SelectPicPopupWindow弹出窗体可点击
		menuWindow.setFocusable(true);

		// 设置SelectPicPopupWindow弹出窗体的背景
		menuWindow.setBackgroundDrawable(new BitmapDrawable());

		// 显示PopupWindow
		menuWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, 0);

		// Clearing the field on dismiss drops the reference to the closed popup; the picker
		// buttons call dismiss through this field.
		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				menuWindow = null;
			}
		});
	}

	/**
	 * 时间选择控件
	 * 
	 * @param tv_time
	 * @return
	 */
	private View getDataPick(final TextView tv_time) {
		// The picker opens on today's date.
		Calendar c = Calendar.getInstance();
		int curYear = c.get(Calendar.YEAR);
		int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
		int curDate = c.get(Calendar.DATE);
		View view = LayoutInflater.from(this).inflate(R.layout.datapick, null);
		// 年
		year = (WheelView) view.findViewById(R.id.year);
		// The year wheel runs from 1950 to the current year, so an item index is the year minus
		// 1950; for example, 1990 is index 40.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
				1950, curYear);
		year.setAdapter(numericWheelAdapter1);
		year.setLabel("年");
		year.setCyclic(true);
		year.addScrollingListener(scrollListener);

		// 月
		month = (WheelView) view.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1,
				12);
		month.setAdapter(numericWheelAdapter2);
		month.setLabel("月");
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);
		// 日
		day = (WheelView) view.findViewById(R.id.day);
		// The day wheel is sized for the current month before today's day is selected, so that
		// index is in range.
		initDay(curYear, curMonth);
		day.setLabel("日");
		day.setCyclic(true);
		// 默认选中当前日期
		year.setCurrentItem(curYear - 1950);
		month.setCurrentItem(curMonth - 1);
		day.setCurrentItem(curDate - 1);

		Button bt = (Button) view.findViewById(R.id.set);
		bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds year-month-day text with the month and day padded to two digits. For
				// example, year index 40, month index 2 and day index 4 give year 1990, "-03-" and
				// "05".
				int n_day = day.getCurrentItem() + 1;// 日

				String chooseDay;
				if ((n_day + "").length() == 1) {
					chooseDay = "0" + n_day;
				} else {
					chooseDay = n_day + "";
				}

				String chooseDate;
				if ((month.getCurrentItem() + 1) < 10) {
					chooseDate = (year.getCurrentItem() + 1950) + "-0"
							+ (month.getCurrentItem() + 1) + "-" + chooseDay;
				} else {
					chooseDate = (year.getCurrentItem() + 1950) + "-"
							+ (month.getCurrentItem() + 1) + "-" + chooseDay;
				}
				tv_time.setText(chooseDate);
				// Dismissing fires the listener set in showPopwindow, which clears menuWindow.
				menuWindow.dismiss();

			}
		});

		bt = (Button) view.findViewById(R.id.cancel);
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuWindow.dismiss();
			}
		});
		return view;
	}

	// 添加change事件
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// When the year or month wheel stops, the day range is rebuilt for that month; the day
			// wheel has no listener because its own range never changes.
			int n_year = year.getCurrentItem() + 1950;// 年
			int n_month = month.getCurrentItem() + 1;// 月
			initDay(n_year, n_month);
		}
	};

	// 按年月设置日的范围
	private void initDay(int year, int month) {
		// "%02d" pads the day labels to two digits, matching the text the set button writes.
		day.setAdapter(new NumericWheelAdapter(1, getDay(year, month), "%02d"));
	}

	// 分情况讨论每月天数
	private int getDay(int year, int month) {
		// Counts any year divisible by 4 as a leap year, so February has 29 days in 1952 and 28 in
		// 1951. Months not listed as 31-day months or February get 30 days.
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

	private boolean checkTime(String start, String end) {
		// Equal or lower text order passes, so a one-day range (start equal to end) is allowed.
		int s = start.compareTo(end);
		if (s == 0) {
			return true;
		} else if (s < 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * One dialog is shared by every request and by all three response callbacks.
	 */
	private Dialog dialog;

	/**
	 * Replaced on each response that carries data and set on the list at once.
	 */
	private FenwCitySortAdapter citySortAdapter;
}
