/*
 * Shows a ranked list of cities fetched from a remote rank endpoint, which the user can sort by
 * one of four fields and limit to a start and end date. onCreate builds the views and sends a
 * first request ordered by PM10 ascending. Every sort tap or date search calls requsetData, which
 * sends order, sort and the two date texts, then hands the parsed bean to a fresh
 * FenwCitySortAdapter. The four sort buttons share one toggle scheme keyed on ib_temp. Dates are
 * entered through a popup of three wheel views whose day wheel is rebuilt when year or month stops
 * scrolling.
 */
package com.quataren.agencyweibao.activity.sort;

import android.app.ActionBar;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

/**
 * 169城市排名
 */

public class C169SortActivity extends ActivityBase implements View.OnClickListener{

	private Dialog dialog;
	private TextView tv_pm10_title;
	private TextView tv_pm25_title;
	private ListView lv_city_sort;
	private FenwCitySortAdapter citySortAdapter;
	private LinearLayout ll_pm10_tb;
	private LinearLayout ll_pm25_tb;
	private LinearLayout ll_ylts_aqi;
	private LinearLayout ll_composite_index;
	private ImageButton ib_pm10_tb;
	private ImageButton ib_pm25_tb;
	private ImageButton ib_ylts_aqi;
	private ImageButton ib_ylts_composite;
    /**
     * True until the first response with data arrives; that response copies the server's start and
     * end into the date views, and later responses leave the user's chosen dates alone. If the
     * first reply is empty, the flag stays true, so the next reply with data fills the dates
     * instead.
     */
    private boolean isFiist;
	/**
	 * Set only by the sort taps and initData; sent unchanged as the "order" request parameter.
	 */
	private String order;//排序字段：ZONGHE、PM10、PM25、CNT
	private String sort;//排序方式：降序 desc，升序 asc
	private TextView start_date;
	private TextView end_date;
	private TextView date_search;
	/**
	 * The sort button that currently owns the order. Its selected state marks ascending and its
	 * activated state marks descending; every other sort button has both cleared.
	 */
	private ImageButton ib_temp;

	/**
	 * Non-null only while a date popup is showing; the dismiss listener resets it.
	 */
	private PopupWindow menuWindow;
	/**
	 * These three fields are overwritten each time getDataPick builds a picker, so the set button
	 * and scrollListener always read the wheels of the newest popup.
	 */
	private WheelView year;
	private WheelView month;
	private WheelView day;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_169city);
		// The loading dialog is shown by requsetData and dismissed on every outcome of the
		// request.
		dialog = CommonUtil.getCustomeDialog(C169SortActivity.this, R.style.load_dialog, R.layout.custom_progress_dialog);
		dialog.setCanceledOnTouchOutside(true);
		initView();
		initData();
		// Html.fromHtml renders the digits after "PM" as small subscript text.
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
        // This starting state must match initData's PM10/asc, so the first tap on PM10 flips it to
        // descending.
        ib_pm10_tb.setSelected(true);
        ib_temp = ib_pm10_tb;


	}

	private void initData() {
        order = "PM10";
        sort = "asc";
		DateUtils.getTodayZero();
        isFiist = true;
		// The first request sends whatever text the date views hold from the layout, because the
		// server's dates are only copied in after the reply.
		requsetData();
	}

	private void requsetData() {
		// Skips show() when the dialog is already up, for example after quick repeated taps.
		if(dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
		Map<String, String> params = new HashMap<>();
		params.put("order", order);
		params.put("sort", sort);
		params.put("start", start_date.getText().toString());
		params.put("end", end_date.getText().toString());
		OkHttpUtils.get().url(UrlComponent.get74CityRankUrl).params(params).build().execute(new Callback<FenweiCityBean>() {
			@Override
			public FenweiCityBean parseNetworkResponse(Response response, int i) throws Exception {
				if(dialog !=null){
					dialog.dismiss();
				}
				// An unreadable body is passed on to onError, which shows the failed request.
				return new Gson().fromJson(response.body().string(), FenweiCityBean.class);
			}

			@Override
			public void onError(Call call, Exception e, int i) {
				if(dialog !=null){
					dialog.dismiss();
				}
				// A failed request hides the list instead of keeping the previous results on
				// screen.
				lv_city_sort.setVisibility(View.GONE);
				ToastUtil.showShort(C169SortActivity.this,"网络请求失败");
			}

			@Override
			public void onResponse(FenweiCityBean bean, int i) {
				// A null bean, null data or an empty list all count as "no data" and hide the
				// list.
				if(bean != null && bean.getData() != null && bean.getData().size() > 0) {
					citySortAdapter = new FenwCitySortAdapter(bean.getData(), bean.getListLastYear(), bean.getRatio(),C169SortActivity.this);
					if(isFiist){
                        start_date.setText(bean.getStart());
                        end_date.setText(bean.getEnd());
						isFiist = false;
					}
					// Each reply replaces the adapter rather than updating the old one.
					lv_city_sort.setAdapter(citySortAdapter);
					lv_city_sort.setVisibility(View.VISIBLE);
				}else{
					lv_city_sort.setVisibility(View.GONE);
					ToastUtil.showShort(C169SortActivity.this,"暂无数据");
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_pm10_tb://排序-PM10
		case R.id.ib_pm10_tb:
			// A second tap on the owning button flips the direction: ascending becomes descending
			// and the reverse. The order field stays unchanged.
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
				// Switching to another field clears both states on the old owner and always
				// restarts in ascending order.
				ib_temp.setSelected(false);
				ib_temp.setActivated(false);
				ib_pm10_tb.setSelected(true);
                sort = "asc";
                order = "PM10";
            }
            // Every branch refetches at once with the new order and sort.
            ib_temp = ib_pm10_tb;
            requsetData();
			break;
		case R.id.ll_pm25_tb://排序-PM25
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
		case R.id.ll_ylts_aqi://排序-优良天数AQI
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
		case R.id.ib_ylts_composite://排序-综指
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

		// Both date views share one picker builder; the tapped TextView is the one the set button
		// writes into.
		case R.id.start_date:
			showPopwindow(getDataPick(start_date));
			break;
		case R.id.end_date:
			showPopwindow(getDataPick(end_date));
			break;
		case R.id.date_search:
			// The search only runs when the start text is not after the end text; an equal start
			// and end is allowed.
			if(checkTime(start_date.getText().toString(),end_date.getText().toString())) {
				requsetData();
			}else{
				ToastUtil.showShort(this,"时间选择有误，请重新选择");
			}
			break;
		default:
			break;
		}
	}

    /**
     * 显示日期选择框
     *
     * @param view
     */
    private void showPopwindow(View view) {
        // 设置PopupWindow的View
        menuWindow = new PopupWindow(view, ActionBar.LayoutParams.FILL_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        menuWindow.setFocusable(true);
        // 设置弹出窗体的背景
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        // Shown centred horizontally over the activity window; the view passed here only supplies
        // the window token.
        menuWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, 0);
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                // Clears the reference so a stale window is not kept after it closes.
                menuWindow = null;
            }
        });
    }

    /**
     * 创建日期选择控件
     *
     * @param tv_time
     * @return
     */
    private View getDataPick(final TextView tv_time) {
        // The wheels open on today's date.
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);

        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.datapick, null);

        year = (WheelView) view.findViewById(R.id.year);
        // Year items run from 1950 to the current year, so item 0 is 1950.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(1950, curYear);
        year.setAdapter(numericWheelAdapter1);
        year.setLabel("年");
        // Cyclic wheels wrap around, so scrolling past the last item returns to the first.
        year.setCyclic(true);
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
        month.setAdapter(numericWheelAdapter2);
        month.setLabel("月");
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        day = (WheelView) view.findViewById(R.id.day);
        // The day adapter must exist before setCurrentItem is called on the day wheel below.
        initDay(curYear, curMonth);
        day.setLabel("日");
        day.setCyclic(true);


        // 设置当前时间
        year.setCurrentItem(curYear - 1950);
        // Items are zero-based offsets. The year item is the year minus 1950, and the month and
        // day items are one less than their values; the set handler reverses this mapping.
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);

        Button bt = (Button) view.findViewById(R.id.set);
        bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String date_selected = "";
                // Builds "year-MM-DD" with a zero-padded month and day. For example, month item 2
                // and day item 4 give "-03-05". This padding keeps checkTime's string comparison
                // in date order.
                int days_selected = C169SortActivity.this.day.getCurrentItem() + 1;
                if (days_selected < 10) {
                    date_selected = "0" + days_selected;
                } else
                    date_selected = "" + days_selected;
                if (C169SortActivity.this.month.getCurrentItem() + 1 < 10)
                    date_selected = (C169SortActivity.this.year.getCurrentItem() + 1950) + "-"
                            + "0" + (C169SortActivity.this.month.getCurrentItem() + 1) + "-"
                            + date_selected;
                else
                    date_selected = (C169SortActivity.this.year.getCurrentItem() + 1950) + "-"
                            + (C169SortActivity.this.month.getCurrentItem() + 1) + "-"
                            + date_selected;
                tv_time.setText(date_selected);
                // menuWindow is set by showPopwindow, which runs after this view is built and
                // before any tap can reach it.
                menuWindow.dismiss();
            }
        });

        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                menuWindow.dismiss();
            }
        });
        return view;
    }

    /**
     * 初始化日期
     *
     * @param year
     * @param month
     */
    private void initDay(int year, int month) {
        // Days run from 1 to the month's length and are shown as two digits.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, getDay(year, month),
                "%02d");
        day.setAdapter(numericWheelAdapter);

    }

    /**
     * 获取代表月份的天数
     *
     * @param year
     * @param month
     * @return
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        // The leap-year flag comes only from year % 4.
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        // For example, month 2 with flag true gives 29, month 4 gives 30 and month 12 gives 31.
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
     * 比较日期大小
     *
     * @param begin
     * @param end
     * @return true/false
     */
    private boolean checkTime(String begin, String end) {
        // This is a lexicographic string comparison. It matches date order only when both strings
        // use the same zero-padded year-month-day layout, as in "-03-05" before "-03-15".
        int res = begin.compareTo(end);
        if (res == 0) {
            return true;
        } else if (res < 0) {
            return true;
        } else {
            return false;
        }
    }

    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
        }

        // Rebuilds the day wheel whenever year or month stops scrolling, so the day count follows
        // the new month; WheelView.setAdapter moves a day past the month's end to its last day.
        public void onScrollingFinished(WheelView wheel) {
            // The day wheel has no scroll listener of its own, so only year and month changes
            // resize it. The current year and month are read back from the shared wheel fields
            // with the same offsets used by the set handler.
            int year_num = year.getCurrentItem() + 1950;
            int month_num = month.getCurrentItem() + 1;
            initDay(year_num, month_num);
        }
    };
}
