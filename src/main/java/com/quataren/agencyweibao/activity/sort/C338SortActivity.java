/*
 * Loads a ranking list of cities for a date range and lets the user re-sort it by one of four
 * columns or change the dates through a wheel picker. Each request is built from the shared fields
 * order and sort plus the current text of the start and end date fields. Column clicks either flip
 * the direction of the current column or switch to a new one, then request again. The date fields
 * are filled from the first non-empty response, and after that they change only through the picker
 * popup, whose chosen date is written back into the tapped field.
 */
package com.quataren.agencyweibao.activity.sort;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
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

public class C338SortActivity extends ActivityBase implements View.OnClickListener {
	private TextView start_date, end_date, date_search,tv_pm10_title,tv_pm25_title;
	private LinearLayout ll_pm10_tb, ll_pm25_tb, ll_ylts_aqi, ll_composite_index;
	private ImageButton ib_pm10_tb, ib_pm25_tb, ib_ylts_aqi,ib_ylts_composite;
	/**
	 * The sort button currently in use. Selected means ascending and activated means descending,
	 * so a later click on another column can clear both of its states.
	 */
	private ImageButton ib_temp;
	/**
	 * order is one of "PM10", "PM25", "CNT" or "ZONGHE", and sort is "asc" or "desc". Both go
	 * straight into the request parameters.
	 */
	private String sort, order;
	private ListView  lv_city_sort;
	private FenwCitySortAdapter citySortAdapter;
	/**
	 * getDataPick reassigns these wheels each time a picker is built. scrollListener and the
	 * picker buttons read whichever wheels were built last.
	 */
	private WheelView year;
	private WheelView month;
	private WheelView day;
	private Dialog dialog;
	private PopupWindow menuWindow;
	/**
	 * Stays true until the first response with data. Only that response fills the date fields, so
	 * later responses don't overwrite dates the user picked.
	 */
	private boolean isFiist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_338city);
		// The dialog is created before initData, because initData's request shows it straight
		// away.
		dialog=CommonUtil.getCustomeDialog(C338SortActivity.this, R.style.load_dialog, R.layout.custom_progress_dialog);
		dialog.setCanceledOnTouchOutside(true);
		// initView must run first: requsetData reads the date TextViews and the list view that
		// initView looks up.
		initView();
		initData();
		tv_pm25_title.setText(Html.fromHtml("PM<sub><small><small>2.5</small></small></sub>"));
		tv_pm10_title.setText(Html.fromHtml("PM<sub><small><small>10</small></small></sub>"));
	}

	private void initView() {
		start_date = (TextView) findViewById(R.id.start_date);
		end_date = (TextView) findViewById(R.id.end_date);
		date_search = (TextView) findViewById(R.id.date_search);
		tv_pm10_title=(TextView)findViewById(R.id.tv_pm10_title);
		tv_pm25_title=(TextView)findViewById(R.id.tv_pm25_title);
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
		
		// This matches the starting state set in initData: PM10 selected, which means ascending.
		ib_pm10_tb.setSelected(true);
		ib_temp = ib_pm10_tb;
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		order = "PM10";
		sort = "asc";
		DateUtils.getTodayZero();
		isFiist=true;
		requsetData();
	}

	private void requsetData() {
		// The dialog is shown only if it isn't already visible, so quick repeated clicks don't
		// show it twice.
		if(dialog!=null&&!dialog.isShowing()){
			dialog.show();
		}
		Map<String,String> params=new HashMap<>();
		params.put("order",order);
		params.put("sort",sort);
		// The dates are read from the TextViews at request time, so a date picked in the popup
		// takes effect on the next column click or search.
		params.put("start",start_date.getText().toString());
		params.put("end",end_date.getText().toString());
		OkHttpUtils.get().url(UrlComponent.getAllCityRankUrl).params(params).build().execute(new Callback<FenweiCityBean>() {
			@Override
			public FenweiCityBean parseNetworkResponse(Response response, int id) throws Exception {
				// The dialog is dismissed here, before the body is read, so it closes whether
				// parsing then succeeds or fails.
				if(dialog!=null){
					dialog.dismiss();}
				String s = response.body().string();
				// Any read or parse failure goes on to onError, which shows the failed
				// request instead of the list.
				return new Gson().fromJson(s, FenweiCityBean.class);
			}

			@Override
			public void onError(Call call, Exception e, int id) {
                if(dialog!=null)
                { dialog.dismiss();}
                lv_city_sort.setVisibility(View.GONE);
				ToastUtil.showShort(C338SortActivity.this,"网络请求失败");
				Log.e("Error=",""+e.getMessage());
			}

			@Override
			public void onResponse(FenweiCityBean response, int id) {
				// A null body, null data or empty data hides the list and shows a toast. isFiist
				// stays true in that case, so a later non-empty response still fills the dates.
				if (response != null  && response.getData() != null && response.getData().size()>0) {
					// A new adapter is built for each response, from the data list, the last-year
					// list and the ratio.
					citySortAdapter = new FenwCitySortAdapter(
							response.getData(),response.getListLastYear(),response.getRatio(), C338SortActivity.this);
					if(isFiist){
						start_date.setText(response.getStart());
						end_date.setText(response.getEnd());
						isFiist=false;
					}

					lv_city_sort.setAdapter(citySortAdapter);
					lv_city_sort.setVisibility(View.VISIBLE);
				} else {
					lv_city_sort.setVisibility(View.GONE);
					ToastUtil.showShort(C338SortActivity.this,"暂无数据");
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// All four column cases follow one pattern. Clicking the current column flips its
		// direction. Clicking another column clears both states on the old button and starts the
		// new column ascending. Example: PM10 asc, tap PM10, now PM10 desc; tap PM2.5, PM10 is
		// cleared and PM25 is asc. Every click sends a request.
		case R.id.ll_pm10_tb:
		case R.id.ib_pm10_tb:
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
				order = "PM10";
			}
			// ib_temp is updated only after the comparison above, so the next click can tell
			// whether the same column was tapped again.
			ib_temp = ib_pm10_tb;
			requsetData();
			break;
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
		case R.id.start_date:
			// Picking a date only writes the text. No request is sent until search or a column
			// click.
			showPopwindow(getDataPick(start_date));
			break;
		case R.id.end_date:
			showPopwindow(getDataPick(end_date));
			break;
		case R.id.date_search:
			// A request is sent only when start is not after end. Otherwise a toast is shown and
			// the list is left as it was.
			if(checkTime(start_date.getText().toString(), end_date.getText().toString())){
				requsetData();
			}else{
				ToastUtil.showShort(C338SortActivity.this, "时间选择有误，请重新选择");
			}
			break;
		default:
			break;
		}
	}
	
	private void showPopwindow(View populayout) {

		// A new popup is made on every tap. Focusable together with a background drawable lets
		// touches outside the popup close it.
		menuWindow = new PopupWindow(populayout,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		menuWindow.setFocusable(true);
		menuWindow.setBackgroundDrawable(new BitmapDrawable());
		menuWindow.showAtLocation(populayout, Gravity.CENTER_HORIZONTAL, 0, 0);
		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Clearing the field on dismiss means it is non-null only while a picker is
				// showing.
				menuWindow = null;

			}
		});
	}

	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
		}

		// The day wheel is rebuilt whenever the year or month wheel stops, so the day range
		// follows the month that is now shown; WheelView.setAdapter keeps the day index inside it.
		public void onScrollingFinished(WheelView wheel) {
			// The wheel indexes start at zero. Year index 0 is 1950 and month index 0 is month 1.
			// Example: year index 10 and month index 1 give initDay(1960, 2), which gives 29 days.
			int year_num = year.getCurrentItem() + 1950;
			int month_num = month.getCurrentItem() + 1;
			initDay(year_num, month_num);
		}
	};

	private View getDataPick(final TextView tv_time) {
		Calendar c = Calendar.getInstance();
		int norYear = c.get(Calendar.YEAR);
		// The year wheel runs from 1950 to the current year, so the current year is the last item,
		// at index curYear - 1950.
		int curYear = norYear;
		int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
		int curDate = c.get(Calendar.DATE);
		LayoutInflater inflater = LayoutInflater.from(this);
		final View timepickerview = inflater.inflate(R.layout.datapick, null);

		year = (WheelView) timepickerview.findViewById(R.id.year);
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
				1950, norYear);
		year.setAdapter(numericWheelAdapter1);
		year.setLabel("年");
		year.setCyclic(true);
		year.addScrollingListener(scrollListener);

		month = (WheelView) timepickerview.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1,
				12);
		month.setAdapter(numericWheelAdapter2);
		month.setLabel("月");
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);

		day = (WheelView) timepickerview.findViewById(R.id.day);
		// The day adapter is set for the current month before setCurrentItem, so today's day index
		// is inside the range.
		initDay(curYear, curMonth);
		day.setLabel("日");
		day.setCyclic(true);

		year.setCurrentItem(curYear - 1950);
		month.setCurrentItem(curMonth - 1);
		day.setCurrentItem(curDate - 1);

		Button bt = (Button) timepickerview.findViewById(R.id.set);
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The day is zero-padded by hand: index 4 becomes "05". The month gets the same
				// treatment below, so the text is always yyyy-MM-dd, which checkTime depends on.
				int current = day.getCurrentItem() + 1;
				String date = current + "";
				if (date.length() == 1) {
					date = "0" + date;
				}
				// This first builds the string with an unpadded month. When the month is below 10,
				// it is rebuilt with a "0" before it, so index 2 gives "-03-".
				String time = year.getCurrentItem() + 1950 + "-"
						+ (month.getCurrentItem() + 1) + "-" + date;
				if ((month.getCurrentItem() + 1) < 10) {
					time = year.getCurrentItem() + 1950 + "-0"
							+ (month.getCurrentItem() + 1) + "-" + date;
				}
				tv_time.setText(time);
				// Dismissing also runs the dismiss listener, which sets menuWindow back to null.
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

	private void initDay(int year, int month) {
		// The day wheel runs from 1 to the month's length, shown as two digits, e.g. 1 to 28 as
		// "01" to "28".
		day.setAdapter(new NumericWheelAdapter(1, getDay(year, month), "%02d"));
	}

	/**
	 * Returns the month's length. Year divisible by 4 marks a leap year, so February of 1952 gives
	 * 29 and February of 1953 gives 28. Months 4, 6, 9 and 11 fall to the default of 30.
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

	// Dates are yyyy-MM-dd strings, so string order matches date order
	private boolean checkTime(String start_time, String end_time) {
		// Equal dates count as valid, giving a one-day range. Only a start after the end is
		// rejected.
		int result=start_time.compareTo(end_time);
		if(result==0){
			return true;
		}else if(result<0){
			return true;
		}else{
			return false;
		}
		
	}
	
}
