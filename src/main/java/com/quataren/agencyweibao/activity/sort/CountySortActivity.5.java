package com.quataren.agencyweibao.activity.sort;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.base.ActivityBase;
import com.quataren.agencyweibao.model.AqiModel;
import com.quataren.agencyweibao.util.MyLog;
import com.quataren.agencyweibao.view.MyHorizontalScrollView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CountySortActivity extends ActivityBase implements View.OnClickListener {

	private MyHorizontalScrollView horizontalScrollView;
	private String dateStar = "";// 开始日期
	private String dateStarr = "";// 开始日期
	private String dateEnd = "";// 结束日期
	private String dateMonth = "";
	private String date = "";
	private SimpleDateFormat sdf;
	int i = 0;
	int j = 0;

	/**
	 * Fills the start and end fields of a date range. The end is always yesterday; the start
	 * depends on month_year.
	 */
	private void initCalendar(TextView star, TextView end) {
		Calendar c = Calendar.getInstance();
		Date date = new Date();
		c.setTime(date);
		c.add(Calendar.MONTH, -1);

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
		// Subtracting a day through Calendar carries over month and year boundaries. On the 1st,
		// yesterday is the last day of the previous month.
		calendar.add(Calendar.DATE, -1); // 设置为前一天
		date1 = calendar.getTime(); // 得到前一天的时间
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String yestoday = sdf.format(date1); // 获得前一天的时间
		String da2 = sdf.format(date2); // 获取当前时间
		// The first ten characters of "yyyy-MM-dd HH:mm:ss" are the date part only.
		dateStar = yestoday.substring(0, 10);
		dateEnd = yestoday.substring(0, 10);
		MyLog.i("dateStarr3" + dateStarr);
		dateMonth = da2.substring(0, 7);

		String year = da2.substring(0, 4);
		String month = da2.substring(5, 7);
		// 每月1日时取上个月
		if (da2.substring(8, 10).equals("01")) {
			// On the first of January, the previous month is December of the year before.
			if (month.equals("01")) {
				year = year + "";
				year = (Integer.parseInt(year) - 1) + "";
				month = "12";
			} else {
				month = month + "";
				// Parsing drops the leading zero, so "03" becomes 2. The padding below turns it
				// back into "02".
				month = (Integer.parseInt(month) - 1) + "";
			}
		}
		// Keeps the month two digits wide so dateMonth stays in "yyyy-MM" form.
		if (1 == month.length()) {
			month = "0" + month;
		}
		dateMonth = year + "-" + month;
		this.date = yestoday.substring(0, 10);

		Calendar c1 = Calendar.getInstance();
		// In the 365 mode the range starts on January 1st. On January 1st itself yesterday falls
		// in the previous year, so that year's January 1st is used.
		if (month_year == 365) {

			if (da2.substring(8, 10).equals("01") && da2.substring(5, 7).equals("01")) {
				dateStarr = Integer.parseInt(da2.substring(0, 4)) - 1 + "-" + "01" + "-" + "01";
			} else {
				dateStarr = c1.get(Calendar.YEAR) + "-" + "01" + "-" + "01";
			}

		}
		MyLog.i("dateStarr2" + dateStarr);
		if (month_year == 30) {

			// In the 30 mode the start is shown as "yyyy-01" using the current calendar year.
			dateStarr = c1.get(Calendar.YEAR) + "-" + "01";
		}

		MyLog.i("dateStarr1" + dateStarr);
		// If month_year is neither 365 nor 30, dateStarr keeps its current value, which is "" at
		// first.
		star.setText(dateStarr);

		end.setText(yestoday.substring(0, 10));
	}

	/**
	 * 城市要素的Adapter
	 */
	class MyAdapter extends BaseAdapter {

		private List<AqiModel> detailModels;

		/**
		 * Binding a new list also resets i to 0.
		 */
		public void bindData(List<AqiModel> detailModels) {
			this.detailModels = detailModels;
			i = 0;
		}

		@Override
		public int getCount() {
			return detailModels.size();
		}

		@Override
		public Object getItem(int i) {
			return detailModels.get(i);
		}

	}

	private int isliebiao = 9;

	static class ViewHolder {
		private TextView rank;
		private TextView city;

		private TextView city_suoshu;

		private TextView aqi;

		private TextView grade;

		private TextView first_polluction;

		private TextView tv_city;

		private TextView tv_composite;

		private TextView tv_pm10;
		private TextView tv_pm25;
		private TextView tv_o3;
		private TextView tv_ylts;
		private TextView tv_co;
		private TextView tv_so2;
		private TextView tv_no2;
		private TextView tv_number;
		private TextView tv_city2;

		private LinearLayout linearyincang;
		private TextView tv_zong;

		private TextView tv_sf;
		private TextView tv_ylts_tb;
		private LinearLayout item;
	}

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

	class MyAdapter25 extends BaseAdapter {

		private List<AqiModel> detailModels;

		/**
		 * Binding a new list also resets j, the recorded position of the first escaped-name row,
		 * to 0.
		 */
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
		public View getView(int position, View view, ViewGroup arg2) {
			AqiModel detailModel = detailModels.get(position);

			String cityName = detailModel.getCITY();
			ViewHolder25 holder = new ViewHolder25();
			// Rows whose city is one of the two escaped names get the alternate layout; every
			// other row gets the regular one. Only the first name records its position in j.
			if (cityName.equals("\u5e02\u5e73\u5747") || cityName.equals("\u53bf\u5e73\u5747")) {
				if (cityName.equals("\u5e02\u5e73\u5747")) {
					j = position;
				}
				// Rows are only inflated when isliebiao is 2 or 5. A fresh layout and holder are
				// built on every call, so the recycled view passed in is never reused.
				if (isliebiao == 2 || isliebiao == 5) {
					view = LayoutInflater.from(CountySortActivity.this).inflate(R.layout.monitor_itemm2_itemm5, arg2, false);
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

					LayoutParams lp = holder.rank.getLayoutParams();
					// Each column is a quarter of the display width, so four columns fit on screen
					// and the rest are reached by scrolling sideways. For example, a 1080 px wide
					// display gives 270 px per column.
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
					// tv_city3 shares the same LayoutParams object as tv_pm25, so a later width
					// change on either applies to both.
					holder.tv_city3.setLayoutParams(lp13);
					LayoutParams lp10 = holder.tv_zhzs_bl.getLayoutParams();
					lp10.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
					holder.tv_zhzs_bl.setLayoutParams(lp10);
					holder.item = (LinearLayout) view.findViewById(R.id.item);
				}

			} else {
				if (isliebiao == 2 || isliebiao == 5) {
					view = LayoutInflater.from(CountySortActivity.this).inflate(R.layout.monitor_item2_item5, arg2, false);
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

			// The highlight colour is set only when both PM2.5 and PM10 parse as integers. If that
			// fails, the text before the first "/" is tried, so "35/12" counts as 35. Anything
			// else leaves the background unchanged and the exception is dropped.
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
				if (!cityName.equals("\u53bf\u5e73\u5747")) {
					if (publicImageButton != null && publicImageButton.isActivated()) {
						// With the button activated, numbering counts down from size - 1. For
						// example, with 10 rows the first row shows 9 and the last shows 0.
						holder.rank.setText((detailModels.size() - position - 1) + "." + detailModel.getCITY());
						holder.tv_city2.setText((detailModels.size() - position - 1) + "." + detailModel.getCITY());
						holder.tv_city3.setText((detailModels.size() - position - 1) + "." + detailModel.getCITY());
					} else {
						holder.rank.setText((position + 1) + "." + detailModel.getCITY());
						holder.tv_city2.setText((position + 1) + "." + detailModel.getCITY());
						holder.tv_city3.setText((position + 1) + "." + detailModel.getCITY());
					}

				} else {
					// The second escaped name is shown without a rank number.
					holder.rank.setText(cityName + "");
					holder.tv_city2.setText(cityName + "");
					holder.tv_city3.setText(cityName + "");
				}
				// "0" and "-1" both display as "--". Any other value is shown exactly as received.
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
				holder.tv_zhzs_bl.setText(detailModel.getZhzsbhl());
				String tv_zong_Str;
				// A missing total is caught here and shown as "--" like the other unset values.
				try {
					tv_zong_Str = (!detailModel.getZong().equals("0") && !detailModel.getZong().equals("-1")) ? detailModel.getZong() + "" : "--";
				} catch (Exception e) {
					tv_zong_Str = "--";
				}
				holder.tv_ylts_tb.setText(tv_zong_Str + "\n" + detailModel.getZongper());

				// Each span starts just after the first "/" in the value and ends at the value's
				// length, so only the part after the slash is restyled. For example, "35/12"
				// styles characters 3 to 5 ("12"). A value without "/" gives indexOf -1, so the
				// span starts at 0 and covers the whole value, including "--". The "\n" and the
				// percentage that follow are never styled.
				try {
					// The fields are styled in this order. The first exception stops the rest, and
					// those fields keep the plain text set above.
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

	private ImageButton publicImageButton;

	/**
	 * On each ACTION_DOWN in list modes 1, 2 and 5, the touch point is handed to the horizontal
	 * scroll view before normal dispatch, so it has the coordinates before any child handles the
	 * event. The initial value 9 matches none of these modes.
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

	private int month_year = 0;

}
