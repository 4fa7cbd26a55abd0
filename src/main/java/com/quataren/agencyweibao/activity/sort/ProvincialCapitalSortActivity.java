/*
 * Shows a list of city rows fetched from a ranking endpoint, which the user can sort by one of
 * four column headers and filter by a start and end date. onCreate builds the loading dialog and
 * wires the views, then initData sets PM10 ascending and sends the first request. Each header tap
 * or search calls requsetData again, using the shared order and sort fields and the current text
 * of the two date fields. The first non-empty response fills the date fields from the server's
 * start and end values. Dates are picked in a popup of wheels, and the day wheel is rebuilt
 * whenever the year or month wheel stops scrolling.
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

public class ProvincialCapitalSortActivity extends ActivityBase implements View.OnClickListener {
	
	private TextView tv_pm25_title, tv_pm10_title, start_date, end_date, date_search;
	private ListView lv_city_sort;
	private ImageButton ib_pm10_tb, ib_pm25_tb, ib_ylts_aqi, ib_ylts_composite, ib_temp;
	private LinearLayout ll_pm10_tb, ll_pm25_tb, ll_ylts_aqi, ll_composite_index;
	private PopupWindow menuWindow;
	private WheelView year;
	private WheelView month;
	private WheelView day;
	/**
	 * Both are sent as query parameters on every request and only change when a column header is
	 * tapped.
	 */
	private String order, sort;
	private FenwCitySortAdapter citySortAdapter;
	private Dialog dialog;
	/**
	 * Stays true until the first response with rows arrives, so the server's dates are copied into
	 * the fields only once.
	 */
	private boolean isFiist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_provincial_capital);
		
		dialog = CommonUtil.getCustomeDialog(this, R.style.load_dialog, R.layout.custom_progress_dialog);
		dialog.setCanceledOnTouchOutside(true);
		initView();
		initData();
		
		tv_pm25_title.setText(Html.fromHtml("PM<sub><small><small>2.5</small></small></sub>"));
		tv_pm10_title.setText(Html.fromHtml("PM<sub><small><small>10</small></small></sub>"));
	}
	
	private void initView(){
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
		
		// The header in ib_temp drives the order: selected means ascending and activated means
		// descending, which matches the initial PM10 ascending state.
		ib_pm10_tb.setSelected(true);
		ib_temp = ib_pm10_tb;
	}
	
	private void initData(){
		order = "PM10";
		sort = "asc";
		DateUtils.getTodayZero();
		isFiist = true;
		// The first request sends whatever text the date fields hold at this point; the response's
		// start and end then replace it.
		requsetData();
	}
	
//	order:[PM25/PM10/CNT/ZONGHE] sort:[asc/desc] start:开始日期 end:结束日期
	private void requsetData(){
		// The show call is skipped when the dialog is already up, so a second request during a
		// pending one leaves a single dialog.
		if(null != dialog && !dialog.isShowing()){
			dialog.show();
		}
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("order", order);
		params.put("sort", sort);
		params.put("start", start_date.getText().toString());
		params.put("end", end_date.getText().toString());
		
		OkHttpUtils
		.get()
		.url(UrlComponent.getShCityRankUrl)
		.params(params)
		.build()
		.execute(new Callback<FenweiCityBean>() {
			
			@Override
			public void onError(Call call, Exception e, int id) {
				if(null != dialog){
					dialog.dismiss();
				}
				lv_city_sort.setVisibility(View.GONE);
				ToastUtil.showShort(ProvincialCapitalSortActivity.this, "网络请求失败");
			}

			@Override
			public void onResponse(FenweiCityBean fenweiCityBean, int id) {
				// A null bean, a null list and an empty list all take the no-data branch, which
				// hides the list.
				if(null!= fenweiCityBean && null != fenweiCityBean.getData() && fenweiCityBean.getData().size() > 0){
					// A new adapter is built for each response and replaces the old one.
					citySortAdapter = new FenwCitySortAdapter(fenweiCityBean.getData(), 
							fenweiCityBean.getListLastYear(), fenweiCityBean.getRatio(), ProvincialCapitalSortActivity.this);
					
					// Later responses leave the fields alone, so dates the user picked are not
					// overwritten by the server's values.
					if(isFiist){
						start_date.setText(fenweiCityBean.getStart());
						end_date.setText(fenweiCityBean.getEnd());
						isFiist = false;
					}
					lv_city_sort.setAdapter(citySortAdapter);
					lv_city_sort.setVisibility(View.VISIBLE);
				}else{
					lv_city_sort.setVisibility(View.GONE);
					ToastUtil.showShort(ProvincialCapitalSortActivity.this, "暂无数据");
				}
				
			}
			
			@Override
			public FenweiCityBean parseNetworkResponse(Response response, int id)
					throws Exception {
				// The dialog is dismissed here, before onResponse runs. Failures that happen
				// before parsing are handled by the dismiss in onError.
				if(null != dialog){
					dialog.dismiss();
				}
				
				// A parse failure goes on to onError, which shows it as a failed request
				// rather than as no data.
				return new Gson().fromJson(response.body().string(), FenweiCityBean.class);
			}
		}); 
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.end_date:
			showPopwindow(getDataPick(end_date));
			break;
		case R.id.start_date:
			showPopwindow(getDataPick(start_date));
			break;
		case R.id.date_search:
			// Plain string order works because the picker writes zero-padded yyyy-MM-dd. For
			// example, "2019-03-05" against "2019-10-01" differs first at '0' versus '1', so the
			// range is accepted.
			if(checkTime(start_date.getText().toString(), end_date.getText().toString())){
				requsetData();
			}else{
				ToastUtil.showShort(this, "时间选择有误，请重新选择");
			}
			break;
		// A tap on the current column flips between ascending (selected) and descending
		// (activated). For example, the first tap after start turns PM10 to descending. A tap on
		// another column clears the old header's states and starts that column ascending. The next
		// three cases follow the same pattern.
		case R.id.ll_pm10_tb:
		case R.id.ib_pm10_tb:
			if(ib_temp == ib_pm10_tb){
				if(ib_pm10_tb.isSelected()){
					ib_pm10_tb.setSelected(false);
					ib_pm10_tb.setActivated(true);
					sort = "desc";
				}else{
					ib_pm10_tb.setSelected(true);
					ib_pm10_tb.setActivated(false);
					sort = "asc";
				}
			}else{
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
			if(ib_temp == ib_pm25_tb){
				if(ib_pm25_tb.isSelected()){
					ib_pm25_tb.setSelected(false);
					ib_pm25_tb.setActivated(true);
					sort = "desc";
				}else{
					ib_pm25_tb.setSelected(true);
					ib_pm25_tb.setActivated(false);
					sort = "asc";
				}
			}else{
				ib_temp.setSelected(false);
				ib_temp.setActivated(false);
				ib_pm25_tb.setSelected(true);
				sort = "asc";
				order = "PM25";
			}
			ib_temp = ib_pm25_tb;
			requsetData();
			break;
		// This column sends order "CNT", and the composite column below sends "ZONGHE".
		case R.id.ll_ylts_aqi:
		case R.id.ib_ylts_aqi:
			if(ib_temp == ib_ylts_aqi){
				if(ib_ylts_aqi.isSelected()){
					ib_ylts_aqi.setSelected(false);
					ib_ylts_aqi.setActivated(true);
					sort = "desc";
				}else{
					ib_ylts_aqi.setSelected(true);
					ib_ylts_aqi.setActivated(false);
					sort = "asc";
				}
			}else{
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
			if(ib_temp == ib_ylts_composite){
				if(ib_ylts_composite.isSelected()){
					ib_ylts_composite.setSelected(false);
					ib_ylts_composite.setActivated(true);
					sort = "desc";
				}else{
					ib_ylts_composite.setSelected(true);
					ib_ylts_composite.setActivated(false);
					sort = "asc";
				}
			}else{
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
	
	private void showPopwindow(View view) {
		// A new popup is built each time around a freshly inflated picker view.
		menuWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		menuWindow.setFocusable(true);
		// A background drawable is set so the focusable popup closes on an outside touch or the
		// back key.
		menuWindow.setBackgroundDrawable(new BitmapDrawable());
		menuWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, 0);// 设置layout在PopupWindow中显示的位置
		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				menuWindow = null;
			}
		});
	}
	
	/**
	 * The wheels are stored in shared fields because scrollListener reads them. Each new picker
	 * overwrites the previous picker's wheels. The year range runs from 1950 to the current year.
	 */
	private View getDataPick(final TextView tv_time) {
		Calendar c = Calendar.getInstance();
		int curYear = c.get(Calendar.YEAR);
		int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
		int curDate = c.get(Calendar.DATE);

		View view = LayoutInflater.from(this).inflate(R.layout.datapick, null);

		year = (WheelView) view.findViewById(R.id.year);
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(1950,curYear);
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
		// The day wheel gets its adapter for the current month before its item is set to today.
		initDay(curYear, curMonth);
		day.setLabel("日");
		day.setCyclic(true);

		// Wheel items are zero-based offsets, so the year 2020 is item 70 and March is item 2.
		year.setCurrentItem(curYear - 1950);
		month.setCurrentItem(curMonth - 1);
		day.setCurrentItem(curDate - 1);

		Button bt = (Button) view.findViewById(R.id.set);
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The day index plus one is padded to two digits, so index 4 gives "05". The month
				// is padded the same way below, giving for example "2019-03-05".
				String day_c = (day.getCurrentItem() + 1) + "";
				if (day_c.length() == 1) {
					day_c = "0" + day_c;
				}
				String date = "";
				if ((month.getCurrentItem() + 1) < 10) {
					date = (year.getCurrentItem() + 1950) + "-0"
							+ (month.getCurrentItem() + 1) + "-" + day_c;
				} else {
					date = (year.getCurrentItem() + 1950) + "-"
							+ (month.getCurrentItem() + 1) + "-" + day_c;
				}
				
				tv_time.setText(date);
				// Dismissing the popup triggers its listener, which clears menuWindow.
				menuWindow.dismiss();
			}
		});
		Button cancel = (Button) view.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuWindow.dismiss();
			}
		});
		return view;
	}

	/**
	 * Only the year and month wheels have this listener. When either stops, the day wheel is
	 * rebuilt for the selected month's length.
	 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			int n_year = year.getCurrentItem() + 1950;// 年
			int n_month = month.getCurrentItem() + 1;// 月
			initDay(n_year, n_month);
		}
	};

	/**
	 * Day labels are formatted "%02d", so they read 01 to 28, 29, 30 or 31.
	 */
	private void initDay(int yearValue, int monthValue) {
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1,
				getDay(yearValue, monthValue), "%02d");
		day.setAdapter(numericWheelAdapter);
	}
	
	/**
	 * February gets 29 days whenever the year is divisible by 4 (2024 gives 29, 2023 gives 28).
	 * Months 4, 6, 9 and 11 fall to the default of 30.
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
	 * Returns true when the start is not after the end in string order, so equal dates are
	 * accepted.
	 */
	private boolean checkTime(String starttime, String endtime){
		int flag = starttime.compareTo(endtime);
		if(flag == 0){
			return true;
		}else if(flag < 0){
			return true;
		}else{
			return false;
		}
	}
}
