/*
 * Shows a map popup for one city with its air-quality history, fetched in the background. The
 * constructor inflates the layout, binds the child views, drops "市" from the city name and starts
 * a HistoryTask on the base history URL plus the query string. The task parses the JSON array into
 * parallel per-pollutant fields. Its onPostExecute then reads those fields on the UI thread to
 * fill the title, the live value for the chosen pollutant, the header image, one history cell per
 * time step and one coloured bar per step in each pollutant chart. A null _level is the shared
 * signal that the fetch or parse failed.
 */
package com.quataren.agencyweibao.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.controls.AsyncTask;
import com.quataren.agencyweibao.controls.WeiBaoApplication;
import com.quataren.agencyweibao.util.ApiClient;
import com.quataren.agencyweibao.util.CommonUtil;
import com.quataren.agencyweibao.util.WbMapUtil;
import com.quataren.agencyweibao.webservice.UrlComponent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapPopOfCity extends LinearLayout {

	ImageView titleimg = null;   // 图标
	TextView titletxt = null;    // 城市名
	TextView updatetime = null;  // 更新时间
	TextView realvaltxt = null;  // 实时值
	/**
	 * Set opaque in every outcome of onPostExecute.
	 */
	LinearLayout main = null;

	/**
	 * 历史观测值列表，每个时次一格，显示等级、数值和小时。
	 */
	LinearLayout historylayout = null;
	LinearLayout aqichart = null;
	LinearLayout pm10chart = null;
	LinearLayout pm25chart = null;
	LinearLayout no2chart = null;
	LinearLayout so2chart = null;
	LinearLayout cochart = null;
	LinearLayout o3chart = null;

	/**
	 * Made visible in every outcome of onPostExecute, including failure and empty data.
	 */
	LinearLayout cont = null;

	/**
	 * The arrays from here to _weekday are parallel, one slot per JSON element, so index i means
	 * the same time step in each. The last slot is the latest reading and supplies the live value.
	 */
	private double[] _aqi;
	private double[] _co;
	private String[] _level;
	private double[] _no2;
	private double[] _o3;
	private double[] _pm10;
	private double[] _pm25;
	private double[] _so2;
	private String[] _uptdate;
	private String[] _weekday;
	private String cityname; //城市名称
	/**
	 * Shown verbatim in updatetime and never parsed.
	 */
	private String releaseUpdateTimemp;

	Context _context = null;

	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
	}

	public MapPopOfCity(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Picks the pollutant for the live value and history cells: 11 AQI, 22 PM2.5, 33 PM10, 44 SO2,
	 * 55 NO2, 66 O3, 77 CO.
	 */
	private int pollutionType;

	/**
	 * The aqi string is only forwarded to the task. querystr is appended unchanged to the history
	 * base URL.
	 */
	public MapPopOfCity(Context context, String city, String aqi,int pollutiontype,String releaseUpdateTimemp,
			String querystr) {
		super(context);
		this.releaseUpdateTimemp=releaseUpdateTimemp;
		cityname = city;
		this.pollutionType = pollutiontype;
		LayoutInflater.from(context).inflate(R.layout.map_popup_city_a, this);

		titleimg = (ImageView) findViewById(R.id.map_pop_ac_titleimg);
		titletxt = (TextView) findViewById(R.id.map_pop_ac_title);
		updatetime = (TextView) findViewById(R.id.update_time);
		realvaltxt = (TextView) findViewById(R.id.map_pop_ac_realval);
		main = (LinearLayout) findViewById(R.id.map_pop_ac_main);

		historylayout = (LinearLayout) findViewById(R.id.map_pop_ac_historyval);

		aqichart = (LinearLayout) findViewById(R.id.map_pop_ac_chart_aqi);
		pm10chart = (LinearLayout) findViewById(R.id.map_pop_ac_chart_pm10);
		pm25chart = (LinearLayout) findViewById(R.id.map_pop_ac_chart_pm25);
		no2chart = (LinearLayout) findViewById(R.id.map_pop_ac_chart_no2);
		so2chart = (LinearLayout) findViewById(R.id.map_pop_ac_chart_so2);
		cochart = (LinearLayout) findViewById(R.id.map_pop_ac_chart_co);
		o3chart = (LinearLayout) findViewById(R.id.map_pop_ac_chart_o3);
		cont = (LinearLayout) findViewById(R.id.map_pop_ac_cont);
		_context = context;

		WeiBaoApplication.getInstance().getCityDB();
		// replace removes every "市", so "北京市" becomes "北京". The shortened name is both the task
		// argument and the title text shown later.
		if (cityname.contains("市")) {
			cityname = cityname.replace("市", "");

		}
		String url = UrlComponent.aqihistoryURL + querystr;
		// doInBackground reads its arguments by position, so this order (url, city, aqi) must be
		// kept.
		new HistoryTask().execute(url, cityname, aqi);
	}

	// 取得时间
	private int gethourFromTimestr(String timestr) {
		if (timestr == null)
			return 0;
		String h = timestr.split("T")[1].split(":")[0];
		return Integer.parseInt(h);
	}

	// 画色块-纯色
	private void addrectview(LinearLayout parent, double val, double max,
			String type) {
		// 设置view颜色
		View v = new View(_context);
		// The colour is taken from the raw value before the minimum-height clamp below, so a tiny
		// reading keeps its own level colour.
		int color = getChartItemColor(val, max, type);
		v.setBackgroundColor(color);
		// 色块高度最小为最大值的10%
		if ((val / max) < 0.1f) {
			val = max * 0.1f;
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) WbMapUtil.dip2px(
						_context,
						(float) ((val / max) * 30)
				), 1);
		v.setLayoutParams(params);
		parent.addView(v);
		// 添加间隔色块
		View sep = new View(_context);
		// No background is set, so the separator is only a 1-px gap between bars.
		LinearLayout.LayoutParams sepparams = new LinearLayout.LayoutParams(1,
				LayoutParams.MATCH_PARENT);
		sep.setLayoutParams(sepparams);
		parent.addView(sep);
	}

	// 取得图表的单个柱子的颜色
	// type:pm10=0,pm25=1,o3=2,so2=3,no2=4,co=5,aqi=6
	private int getChartItemColor(double val, double max, String type) {
		int color = getResources().getColor(R.color.air1);
		if (type.equals("0")) {// pm10
			if (val <= 50) {
				color = getResources().getColor(R.color.air1);
			} else if (val <= 150) {
				color = getResources().getColor(R.color.air2);
			} else if (val <= 250) {
				color = getResources().getColor(R.color.air3);
			} else if (val <= 350) {
				color = getResources().getColor(R.color.air4);
			} else if (val <= 420) {
				color = getResources().getColor(R.color.air5);
			}
			else
			{
				color = getResources().getColor(R.color.air6);
			}
		} else if (type.equals("1")) {// pm25
			if (val <= 35) {
				color = getResources().getColor(R.color.air1);
			} else if (val <= 75) {
				color = getResources().getColor(R.color.air2);
			} else if (val <= 115) {
				color = getResources().getColor(R.color.air3);
			} else if (val <= 150) {
				color = getResources().getColor(R.color.air4);
			} else if (val <= 250) {
				color = getResources().getColor(R.color.air5);
			} else {
				color = getResources().getColor(R.color.air6);
			}
		} else if (type.equals("2")) {// O3
			if (val <= 160) {
				color = getResources().getColor(R.color.air1);
			} else if (val <= 200) {
				color = getResources().getColor(R.color.air2);
			} else if (val <= 300) {
				color = getResources().getColor(R.color.air3);
			} else if (val <= 400) {
				color = getResources().getColor(R.color.air4);
			} else if (val <= 800) {
				color = getResources().getColor(R.color.air5);
			} else {
				color = getResources().getColor(R.color.air6);
			}
		} else if (type.equals("3")) {// SO2
			if (val <= 150) {
				color = getResources().getColor(R.color.air1);
			} else if (val <= 500) {
				color = getResources().getColor(R.color.air2);
			} else if (val <= 650) {
				color = getResources().getColor(R.color.air3);
			} else if (val <= 800) {
				color = getResources().getColor(R.color.air4);
			} else if (val <= 1600) {
				color = getResources().getColor(R.color.air5);
			} else {
				color = getResources().getColor(R.color.air6);
			}
		} else if (type.equals("4")) {// NO2
			if (val <= 100) {
				color = getResources().getColor(R.color.air1);
			} else if (val <= 200) {
				color = getResources().getColor(R.color.air2);
			} else if (val <= 700) {
				color = getResources().getColor(R.color.air3);
			} else if (val <= 1200) {
				color = getResources().getColor(R.color.air4);
			} else if (val <= 2340) {
				color = getResources().getColor(R.color.air5);
			} else {
				color = getResources().getColor(R.color.air6);
			}
		} else if (type.equals("5")) {// CO
			if (val <= 5) {
				color = getResources().getColor(R.color.air1);
			} else if (val <= 10) {
				color = getResources().getColor(R.color.air2);
			} else if (val <= 35) {
				color = getResources().getColor(R.color.air3);
			} else if (val <= 60) {
				color = getResources().getColor(R.color.air4);
			} else if (val <= 90) {
				color = getResources().getColor(R.color.air5);
			} else {
				color = getResources().getColor(R.color.air6);
			}
		} else if (type.equals("6")) {// AQI
			if (val <= 50) {
				color = getResources().getColor(R.color.air1);
			} else if (val <= 100) {
				color = getResources().getColor(R.color.air2);
			} else if (val <= 150) {
				color = getResources().getColor(R.color.air3);
			} else if (val <= 200) {
				color = getResources().getColor(R.color.air4);
			} else if (val <= 300) {
				color = getResources().getColor(R.color.air5);
			} else {
				color = getResources().getColor(R.color.air6);
			}
		}

		return color;

	}

	/**
	 * Runs the fetch and parse in doInBackground and writes the outer arrays, then renders from
	 * them in onPostExecute.
	 */
	class HistoryTask extends AsyncTask<String, Void, Void> {

		int aqi;

		@Override
		protected Void doInBackground(String... args) {
			String url = args[0];

			String city = args[1];

			String aqistr = args[2];

			Map<String, String> params = new HashMap<String, String>();
			params.put("city", args[1]);
			String res = null;
			try {
				// If the request throws, res stays null and is handed to the JSON parse below.
				res = ApiClient.connServerForResult(args[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// Strips ".0" so "85.0" parses as 85. Any text that still fails leaves aqi at 0.
				String aqiDigits = args[2].replace(".0", "");
				aqi = Integer.parseInt(aqiDigits);
			} catch (Exception ex) {

				ex.printStackTrace();
			}

			// If the response is not a JSON array, or an entry lacks a required key, _level is
			// null and onPostExecute shows that the request failed.
			try {
				JSONArray arr = new JSONArray(res);
				// Every array is sized from the response length, so an empty JSON array gives
				// zero-length arrays and the "no data" branch later.
				_aqi = new double[arr.length()];
				_pm10 = new double[arr.length()];
				_pm25 = new double[arr.length()];
				_so2 = new double[arr.length()];
				_no2 = new double[arr.length()];
				_co = new double[arr.length()];
				_o3 = new double[arr.length()];

				_uptdate = new String[arr.length()];
				_weekday = new String[arr.length()];
				_level = new String[arr.length()];

				for (int i = 0; i < arr.length(); i++) {
					JSONObject json = arr.getJSONObject(i);

					// These three keys are required: a missing one throws out of the whole loop.
					_uptdate[i] = json.getString("update_time");
					_weekday[i] = json.getString("weekDay");
					_level[i] = json.getString("level");

					try {// 判断是否有aqi的值
						// A missing or non-numeric field stores 0, which is drawn as a
						// minimum-height bar in the lowest colour band. The same fallback applies
						// to each pollutant below.
						_aqi[i] = json.getDouble("aqi");
					} catch (Exception ex) {
						try {
							_aqi[i] = 0;
						} catch (Exception exx) {
							break;
						}
					}

					try {// 判断是否有pm10的值
						_pm10[i] = json.getDouble("pm10");
					} catch (Exception ex) {
						try {
							_pm10[i] = 0;
						} catch (Exception exx) {
							break;
						}
					}

					try {// 判断是否有pm25的值
						_pm25[i] = json.getDouble("pm25");
					} catch (Exception ex) {
						try {
							_pm25[i] = 0;
						} catch (Exception exx) {
							break;
						}
					}

					try {
						_so2[i] = json.getDouble("so2");
					} catch (Exception ex) {// 判断是否有so2的值
						try {
							_so2[i] = 0;
						} catch (Exception exx) {
							break;
						}
					}

					try {
						_no2[i] = json.getDouble("no2");
					} catch (Exception ex) {// 判断是否有no2的值
						try {
							_no2[i] = 0;
						} catch (Exception exx) {
							break;
						}
					}

					try {
						_co[i] = json.getDouble("co");
					} catch (Exception ex) {
						try {
							_co[i] = 0;
						} catch (Exception exx) {
							break;
						}
					}

					try {
						_o3[i] = json.getDouble("o3");
					} catch (Exception ex) {
						try {
							_o3[i] = 0;
						} catch (Exception exx) {
							break;
						}
					}
				}
			} catch (Exception ex) {
				_level = null;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// This is null only when the fetch or parse failed; the popup then says so.
			if (_level == null) {
				main.setAlpha(1f);
				cont.setVisibility(View.VISIBLE);
				titletxt.setText("网络请求失败");
				return;
			}
			// Only a non-empty result reaches the rendering below, so the length-1 reads cannot go
			// below zero here.
			if (_level.length > 0) {
				main.setAlpha(1f);
				cont.setVisibility(View.VISIBLE);

				// 实时数据取数据集合的最后一个值
				String atitle = "暂无数据";
				try {
					// The newest entry's level text picks the default header image below.
					atitle = _level[_level.length - 1].toString();
				} catch (Exception ex) {
				}

				// This level-based choice is only a fallback: any recognised pollutionType
				// replaces it with the drawable for that pollutant's latest value.
				int resid = R.drawable.excellent; // 默认图片

				if (atitle.equals("严重污染")) {
					resid = R.drawable.bg_img6;
				} else if (atitle.equals("重度污染")) {
					resid = R.drawable.bg_img5;
				} else if (atitle.equals("中度污染")) {
					resid = R.drawable.bg_img4;
				} else if (atitle.equals("轻度污染")) {
					resid = R.drawable.bg_img3;
				} else if (atitle.equals("良")) {
					resid = R.drawable.bg_img2;
				} else if (atitle.equals("优")) {
					resid = R.drawable.bg_img1;
				}

				titletxt.setText(cityname);
				updatetime.setText(releaseUpdateTimemp);

				double[] vals = null;
				String txt = "";

				/**
				 * 实时值 -> 城市更新 resid，txt
				 */
				if (pollutionType == 11) {
					// 实时值
					txt = CommonUtil.getLevelStringByType(_aqi[_aqi.length - 1], "aqi") + "  AQI: " + _aqi[_aqi.length - 1];
					// For each pollutant code, the latest array slot gives both the live text and
					// the header drawable, and vals keeps the whole series for the history cells.
					vals = _aqi;
					// 头部背景图
					resid = CommonUtil.getDrawableByType(_aqi[_aqi.length - 1], "aqi");
				} else if (pollutionType == 22) {
					// 实时值
					txt = CommonUtil.getLevelStringByType(_pm25[_pm25.length - 1], "pm25") + "  PM2.5: " + _pm25[_pm25.length - 1];
					vals = _pm25;
					// 头部背景图
					resid = CommonUtil.getDrawableByType(_pm25[_pm25.length - 1], "pm25");
				} else if (pollutionType == 33) {
					// 实时值
					txt = CommonUtil.getLevelStringByType(_pm10[_pm10.length - 1], "pm10") + "  PM10: " + _pm10[_pm10.length - 1];
					vals = _pm10;
					// 头部背景图
					resid = CommonUtil.getDrawableByType(_pm10[_pm10.length - 1], "pm10");
				} else if (pollutionType == 44) {
					// 实时值
					txt = CommonUtil.getLevelStringByType(_so2[_so2.length - 1], "so2") + "  SO2: " + _so2[_so2.length - 1];
					vals = _so2;
					// 头部背景图
					resid = CommonUtil.getDrawableByType(_so2[_so2.length - 1], "so2");
				} else if (pollutionType == 55) {
					// 实时值
					txt = CommonUtil.getLevelStringByType(_no2[_no2.length - 1], "no2") + "  NO2: " + _no2[_no2.length - 1];
					vals = _no2;
					// 头部背景图
					resid = CommonUtil.getDrawableByType(_no2[_no2.length - 1], "no2");
				} else if (pollutionType == 77) {
					// 实时值
					txt = CommonUtil.getLevelStringByType(_co[_co.length - 1], "co") + "  CO: " + _co[_co.length - 1];
					vals = _co;
					// 头部背景图
					resid = CommonUtil.getDrawableByType(_co[_co.length - 1], "co");
				} else if (pollutionType == 66) {
					// 实时值
					txt = CommonUtil.getLevelStringByType(_o3[_o3.length - 1], "o3") + "  O3: " + _o3[_o3.length - 1];
					vals = _o3;
					// 头部背景图
					resid = CommonUtil.getDrawableByType(_o3[_o3.length - 1], "o3");
				}

				realvaltxt.setText(txt);

				// 头部背景图
				Drawable drawable = getResources().getDrawable(resid);
				// Uses resid after any pollutant-specific override, so the header reflects the
				// selected pollutant rather than the level text.
				titleimg.setBackground(drawable);

				// This one params object is passed to addView for every cell and separator. The
				// params given to addView replace any set on the child beforehand, including those
				// set on itemtxt just below.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				for (int i = 0; i < vals.length; i++) {
					// 历史观测值数据单个子项设置
					int houri = gethourFromTimestr(_uptdate[i]);
					TextView itemtxt = new TextView(_context);
					itemtxt.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
					// The (int) cast truncates, so level "良", value 72.6 and hour 8 produce " 良 \n
					// 72 \n 8h ".
					itemtxt.setText(" " + _level[i] + " \n " + (int) vals[i] + " \n " + houri + "h ");
					itemtxt.setGravity(Gravity.CENTER);
					// Hours 7 to 17 get the light daytime style; 18 and later, 6 and earlier, and
					// null times (hour 0) get the grey style.
					if (houri < 18 && houri > 6) {
						itemtxt.setBackgroundColor(Color.parseColor("#D3D9FE"));
						itemtxt.setTextColor(Color.parseColor("#7C7C7D"));
					} else {
						itemtxt.setBackgroundColor(Color.parseColor("#B1B1B3"));
						itemtxt.setTextColor(Color.parseColor("#ffffff"));
					}

					itemtxt.setPadding(2, 0, 2, 0);
					itemtxt.setAlpha(1f);
					historylayout.addView(itemtxt, layoutParams);
					View sepview = new View(_context);
					sepview.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, 1));
					// Separator after each cell, added with the shared params like the cell.
					historylayout.addView(sepview, layoutParams);
					historylayout.refreshDrawableState();

					// 历史数据趋势图色块设置。
					addrectview(aqichart, _aqi[i], 500, "6");
					addrectview(pm10chart, _pm10[i], 600, "0");
					addrectview(pm25chart, _pm25[i], 500, "1");
					addrectview(no2chart, _no2[i], 3840, "4");
					addrectview(so2chart, _so2[i], 800, "3");
					addrectview(cochart, _co[i], 150, "5");
					addrectview(o3chart, _o3[i], 800, "2");
				}
			} else {
				main.setAlpha(1f);
				cont.setVisibility(View.VISIBLE);
				titletxt.setText("暂未提供数据。");
				updatetime.setText("暂未提供数据。");
			}
		}

	}
}
