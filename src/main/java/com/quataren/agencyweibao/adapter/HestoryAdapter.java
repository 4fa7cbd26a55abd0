/*
 * Lists the Someday entries of a HestoryModel, one row per entry, showing a ten-character date and
 * six pollutant readings in the six cells of hestory_item. The model is read again on every count
 * and bind, so changes to its list show after notifyDataSetChanged.
 */
package com.quataren.agencyweibao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.model.HestoryModel;

public class HestoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private HestoryModel model;
	private Context mcontext;

	public HestoryAdapter(Context mcontext, HestoryModel model) {
		this.inflater = LayoutInflater.from(mcontext);
		this.model = model;
		this.mcontext = mcontext;
	}

	@Override
	public int getCount() {
		return model.getSomeday().size();
	}

	@Override
	public Object getItem(int position) {
		return model.getSomeday().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so the row uses the layout's own size only as the list
			// lays it out.
			convertView = inflater.inflate(R.layout.hestory_item, null);
		}
		// Views are looked up again on every call since no holder is kept.

		TextView h_time = (TextView) convertView.findViewById(R.id.h_time);
		TextView h_item1 = (TextView) convertView.findViewById(R.id.h_item1);
		TextView h_item2 = (TextView) convertView.findViewById(R.id.h_item2);
		TextView h_item3 = (TextView) convertView.findViewById(R.id.h_item3);
		TextView h_item4 = (TextView) convertView.findViewById(R.id.h_item4);
		TextView h_item5 = (TextView) convertView.findViewById(R.id.h_item5);
		TextView h_item6 = (TextView) convertView.findViewById(R.id.h_item6);


		final HestoryModel.SomedayBean item = (HestoryModel.SomedayBean) model.getSomeday().get(position);
		// Each number is turned into a string first, because setText with an int would look it up
		// as a string resource id.
		String h_item1_value= item.getPM10()+"";
		String h_item2_value= item.getPM25()+"";
		String h_item3_value= item.getNO2()+"";
		String h_item4_value= item.getCO()+"";
		String h_item5_value= item.getO3()+"";
		String h_item6_value= item.getSO2()+"";

		// Keeps the first ten characters of MONIDATE; a shorter string throws
		// StringIndexOutOfBoundsException.
		h_time.setText(item.getMONIDATE().substring(0, 10));
		h_item1.setText(h_item1_value);
		h_item2.setText(h_item2_value);
		h_item3.setText(h_item3_value);
		h_item4.setText(h_item4_value);
		h_item5.setText(h_item5_value);
		h_item6.setText(h_item6_value);

		return convertView;
	}

}
