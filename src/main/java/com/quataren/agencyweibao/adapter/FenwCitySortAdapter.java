/*
 * Shows one row per city record, pairing the current entry in list with the entries at the same
 * index in listLast and radio. getView writes each value as "current/other" and adds a signed
 * percentage change from getCalculatePercentage; the ylts cell instead shows the radio string as a
 * percentage. The rank cell is position plus one, so the displayed order is simply the order of
 * list. All three lists are read by the same index, so listLast and radio must be at least as long
 * as list or getView throws IndexOutOfBoundsException.
 */
package com.quataren.agencyweibao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.model.FenweiCityBean;

import java.math.BigDecimal;
import java.util.List;

public class FenwCitySortAdapter extends BaseAdapter {
	private Context context;
	private List<FenweiCityBean.DataBean> list;
	private List<String> radio;

	public FenwCitySortAdapter(List<FenweiCityBean.DataBean> list, List<FenweiCityBean.LastyearBean> listLast,
			List<String> radio, Context context) {
		this.list = list;
		this.listLast = listLast;
		this.context = context;
		this.radio = radio;
	}

	private List<FenweiCityBean.LastyearBean> listLast;

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A fresh row gets its views looked up once and cached in the tag; recycled rows reuse
		// that holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.fwcity_rank_item, null);
			holder.tv_city = (TextView) convertView
					.findViewById(R.id.tv_city);
			holder.tv_number = (TextView) convertView
					.findViewById(R.id.tv_number);
			holder.tv_pm10 = (TextView) convertView
					.findViewById(R.id.tv_pm10);
			holder.tv_pm25 = (TextView) convertView
					.findViewById(R.id.tv_pm25);
			holder.tv_ylts = (TextView) convertView
					.findViewById(R.id.tv_ylts);
			holder.tv_composite = (TextView) convertView
					.findViewById(R.id.tv_composite);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_city.setText(list.get(position).getCITY().trim());
		holder.tv_pm10.setText(list.get(position).getPM10()+"/"+listLast.get(position).getPM10()+"\n"+getCalculatePercentage(list.get(position).getPM10()+"", listLast.get(position).getPM10()+""));
		holder.tv_pm25.setText(list.get(position).getPM25()+"/"+listLast.get(position).getPM25()+"\n"+getCalculatePercentage(list.get(position).getPM25()+"", listLast.get(position).getPM25()+""));
		// Adding "" makes this a CharSequence, so setText does not treat the number as a resource
		// id.
		holder.tv_number.setText((position + 1) + "");
		// The radio string is parsed as a double, multiplied by 100 and rounded half up to one
		// decimal, e.g. "0.1234" gives 12.3%; a non-numeric string throws NumberFormatException.
		holder.tv_ylts
				.setText(list.get(position).getCNT() + "/"+listLast.get(position).getCNT()+"\n"+new BigDecimal(Double.parseDouble(radio.get(position))*100).
						setScale(1, BigDecimal.ROUND_HALF_UP)+"%");
		holder.tv_composite.setText(list.get(position).getTOTAL() + "/"+listLast.get(position).getTOTAL()+"\n"+
				getCalculatePercentage(list.get(position).getTOTAL()+"", listLast.get(position).getTOTAL()+""));
		return convertView;
	}

	static class ViewHolder {
		private LinearLayout item;
		private TextView city;
		private TextView tv_city;
		private TextView aqi;
		private TextView grade;
		private TextView first_polluction;// 首要污染物
		private TextView tv_pm10;
		private TextView tv_pm25;// 細顆粒物
		private TextView tv_composite;// 环境空氣質量綜合
		private TextView tv_ylts;
		private TextView tv_so2;// 二氧化硫
		private TextView tv_no2;// 二氧化氮
		private TextView tv_o3;// 臭氧8小時
		private TextView tv_co;
		private TextView tv_zong;
		private TextView tv_sf;
		private LinearLayout linearyincang;
		private TextView rank;
		private TextView city_suoshu,tv_city2,tv_number,tv_ylts_tb;
	}
	/**
	 * Both values arrive as strings and are parsed as doubles. The result is "--" when the second
	 * value is zero. Otherwise it is the absolute difference as a percentage of the second value,
	 * rounded half up to one decimal, with a sign prefix. Example: data 45, data2 60 gives
	 * difference -15 and 15*100/60 = 25.0, so "-25.0%". Equal values give "+0.0%".
	 */
	private String getCalculatePercentage(String data, String data2) {
		Double difference;
		String percentage;
		if(Double.parseDouble(data2)==0){
			percentage= "--";
		}else {
			difference = Double.parseDouble(data) - Double.parseDouble(data2);
			Double percent = new BigDecimal(Math.abs(difference) * 100 / Double.parseDouble(data2))
					.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
			if (difference >= 0) {
				percentage = "+" + percent + "%";
			} else {
				percentage = "-" + percent + "%";
			}
		}
		return percentage;

	}
}
