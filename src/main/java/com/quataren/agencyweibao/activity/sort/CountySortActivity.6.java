package com.quataren.agencyweibao.activity.sort;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.base.ActivityBase;
import com.quataren.agencyweibao.model.AqiModel;
import com.quataren.agencyweibao.util.CommonUtil;
import java.util.List;

/**
 * Activity that lists per-county air-quality rows. The field isliebiao picks the row layout and
 * which values are shown. The values handled are 9, 1, 2 or 5, and any other value. The
 * county-average row gets its own layout in every mode.
 */
public class CountySortActivity extends ActivityBase implements View.OnClickListener {

	private DisplayMetrics dm;
	private ImageButton publicImageButton;
	/**
	 * Starts in mode 9. In that mode each row shows PM10, PM2.5, AQI, grade and primary pollutant,
	 * plus a second line of current/average pollutant values.
	 */
	private int isliebiao = 9;
	/**
	 * Holds the list position of the county-average row. It is written while that row is built in
	 * mode 9.
	 */
	int i = 0;

	/**
	 * Builds every row from a freshly inflated layout. convertView is only ever replaced, never
	 * reused, and the holder is not kept as a tag. So each call pays for a full inflate and the
	 * findViewById lookups.
	 */
	class MyAdapter extends BaseAdapter {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// position indexes detailModels directly, so the list must be set before the list view
			// asks for rows.
			final AqiModel model = detailModels.get(position);
			String city = model.getCITY();
			// Each branch below replaces this holder. A view that the chosen layout does not look
			// up stays null in the holder.
			ViewHolder holder = new ViewHolder();
			if (isliebiao == 9) {
				// "县平均" is the marker for the county-average row. That row gets a separate layout
				// and is never numbered.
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

					// Mode 9 first line: six columns, each one sixth of the display width. For
					// example, on a 1080 px display each column is 180 px.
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

					// Second line: five columns of one fifth each, 216 px at 1080 px. The four
					// pollutant columns are then narrowed by CommonUtil.dip2px(this, 5), so the
					// line fits beside the city column.
					ViewGroup.LayoutParams layoutParams25 = holder.tv_city2
							.getLayoutParams();
					layoutParams25.width = getWindowManager()
							.getDefaultDisplay().getWidth() / 5;
					holder.tv_city2.setLayoutParams(layoutParams25);

					ViewGroup.LayoutParams layoutParams30 = holder.tv_so2
							.getLayoutParams();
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
					// The average row uses its own layout, which also has the item container whose
					// background is tinted further down.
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

					// In the average-row layout all five second-line columns keep a full fifth,
					// with no narrowing.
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
						CountySortActivity.this.i = position;
					}
				}
			} else if (isliebiao == 1) {

				if (!city.equals("县平均")) {
					convertView = LayoutInflater.from(CountySortActivity.this)
							.inflate(R.layout.monitor_item33, parent, false);
					holder = new ViewHolder();
					// In these layouts the holder field rank is bound to the view R.id.tv_city,
					// and tv_zong is bound to R.id.tv_aqi. The holder names do not match the view
					// ids.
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

					// Mode 1 rows: the city columns and tv_ylts_tb keep a full fifth. The value
					// columns each lose CommonUtil.dip2px(this, 30).
					ViewGroup.LayoutParams layoutParams29 = holder.tv_ylts
							.getLayoutParams();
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
					// Average-row layout for mode 1. Every column gets a full fifth, and item is
					// looked up so the row can be tinted.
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
					// tv_ylts_tb is hidden in this layout, but it is still sized below.
					holder.tv_ylts_tb.setVisibility(View.GONE);

					// Division happens before multiplication, so the width is truncated to a whole
					// multiple. At 1080 px: 1080 / 36 = 30, then × 6 = 180. At 1000 px: 1000 / 36
					// = 27, then × 6 = 162, not 166.
					ViewGroup.LayoutParams layoutParams = holder.rank
							.getLayoutParams();
					layoutParams.width = dm.widthPixels / 36 * 6;
					holder.rank.setLayoutParams(layoutParams);

					ViewGroup.LayoutParams layoutParams27 = holder.tv_city2
							.getLayoutParams();
					layoutParams27.width = dm.widthPixels / 5;
					holder.tv_city2.setLayoutParams(layoutParams27);

					// Ten thirty-sixths of the width: 300 px at 1080 px.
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

						// 1080 / 39 = 27, then × 8 = 216 px, again truncated before multiplying.
						ViewGroup.LayoutParams layoutParams22 = holder.tv_ylts_tb
								.getLayoutParams();
						layoutParams22.width = dm.widthPixels / 39 * 8;
						holder.tv_ylts_tb.setLayoutParams(layoutParams22);

						// Value columns here are one fifth minus CommonUtil.dip2px(this, 10). PM10
						// and PM2.5 are ten thirty-sixths minus the same amount.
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
				// Reached only for modes 2 and 5.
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
			// Tints the item container when both PM2.5 and PM10 parse as whole numbers. If they do
			// not, it tries the text before the first "/": "35/40" gives "35". A value with no "/"
			// makes substring(0, -1) throw. Rows whose holder has no item view also throw here.
			// Both failures are swallowed, and the row keeps its layout background.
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
			// Modes 2 and 5 show each value with its share on a second line.
			if (isliebiao == 2 || isliebiao == 5) {
				if (!city.equals("县平均")) {
					// When publicImageButton exists and is activated, numbering counts down. With
					// 10 rows, position 0 shows 9 and the last row shows 0. Otherwise position 0
					// shows 1. The average row is counted in detailModels.size() but shows only
					// its name.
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
				// "0" and "-1" are shown as "--". These calls use getPM10().equals, so a null
				// value throws before the row text is set.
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
				// tv_zong receives the raw total. The "0"/"-1" filtering below only feeds
				// tv_ylts_tb.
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
				// Each span starts one character past the first "/" in the raw value and ends at
				// that value's length. It therefore stays inside the first line of the
				// "value\nshare" text. For "35/40", indexOf is 2, so the span covers characters 3
				// to 5, which is "40". With no "/", indexOf is -1 and the span covers the whole
				// value, for example "--". Any exception skips the spans that follow, while spans
				// already applied stay.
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
					// This span is measured on cnt from getCNT(), the first line of tv_ylts.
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
					// Only the O3 text is set with BufferType.SPANNABLE.
					holder.tv_o3.setText(str6, TextView.BufferType.SPANNABLE);
				} catch (Exception e) {
				}
			} else if (isliebiao == 1) {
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

				// The constant-first equals tolerates a null value. Null is neither "0" nor "-1",
				// so it passes and is shown through string concatenation.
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

				// Only "0" becomes "--" for AQI. "-1" is shown as is, unlike the pollutant values
				// above.
				String mytv_ylts = "0";
				mytv_ylts = model.getAQI() + "";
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
				// Chinese pollutant names are shortened to formulas: 臭氧 to O3, 一氧化碳 to CO, 二氧化硫 to
				// SO2 and 二氧化氮 to NO2. The match uses contains and the first hit in that order
				// wins. Any other name, such as a particulate one, is shown unchanged. Null shows
				// "--".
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

				// Level colours come from CommonUtil and are keyed on the displayed text,
				// including "--". The average row keeps the colours from its layout.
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

				// Mode 9 prefixes the number from getRN() rather than the list position. The
				// number therefore does not change with the sort button.
				if (!city.equals("县平均")) {
					// replaceAll removes every 市, 县 and 区 anywhere in the name, not only at the
					// end. Single characters like these match literally as patterns.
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
				// A single exception anywhere in this block stops the rest of the row from being
				// filled. The views already set keep their values, and the others keep the
				// inflated defaults.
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
					if ((model.getAVGPM10().equals(""))
							|| (model.getAVGPM10().equals(null))) {
						avgPm10 = "--";
					}

					String avgPm25 = model.getAVGPM25();
					if ((model.getAVGPM25().equals(""))
							|| (model.getAVGPM25().equals(null))) {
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

					// These first checks read the mixed-case getters.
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

					// These checks overwrite tv_o3, tv_co, tv_so2 and tv_no2 from above. They read
					// the upper-case getters, and they also turn an empty value into "--". The
					// values shown come from here.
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

					// Averages use the same rule: "0", "-1" and empty all show "--".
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

					// Each second-line cell shows "current/average". Both sides can be "--"
					// independently.
					holder.tv_o3.setText(tv_o3 + "/" + tv_o3_avg);
					holder.tv_co.setText(tv_co + "/" + tv_co_avg);
					holder.tv_no2.setText(tv_no2 + "/" + tv_no2_avg);
					holder.tv_so2.setText(tv_so2 + "/" + tv_so2_avg);

					// The average part gets stylebefore1. For "--/--", indexOf is 2, so the span
					// covers characters 3 to 5.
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
					// The grade background is only set when an AQI value is shown. Any failure in
					// CommonUtil.getRIdByAQI is swallowed, so the layout default stays.
					try{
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
					// tv_city is reused for the grade text derived from the displayed AQI.
					tv_city = CommonUtil.getDengJiByAQI(tv_city2);
					// With no AQI the grade reads "--" and keeps its layout text colour.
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
			// Always returns the view inflated in this call, or the passed convertView when no
			// branch inflated one.
			return convertView;

		}

		/**
		 * One entry per row, in display order. The county-average entry can appear at any
		 * position.
		 */
		private List<AqiModel> detailModels;
	}

	/**
	 * Plain container for one row's views. Each layout fills a different subset of these fields,
	 * and the rest stay null.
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

}
