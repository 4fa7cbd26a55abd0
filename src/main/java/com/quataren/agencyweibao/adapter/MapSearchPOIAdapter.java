/*
 * Lists the map search results held as Baidu PoiInfo objects, showing each result's name in one
 * row of map_search_lst. getItem returns the PoiInfo typed, so callers can read its fields without
 * a cast.
 */
package com.quataren.agencyweibao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.quataren.agencyweibao.R;

import java.util.List;

public class MapSearchPOIAdapter extends BaseAdapter {
	private List<PoiInfo> lstPoiInfo;
	private LayoutInflater inflater;
	private Context mcontext;

	public MapSearchPOIAdapter(Context mcontext, List<PoiInfo> lstPoiInfo) {
		this.inflater = LayoutInflater.from(mcontext);
		this.lstPoiInfo = lstPoiInfo;
		this.mcontext = mcontext;
	}

	@Override
	public int getCount() {
		return lstPoiInfo.size();
	}

	@Override
	public PoiInfo getItem(int position) {
		return lstPoiInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.map_search_lst, null);
		}

		TextView txt_poi_content = (TextView) convertView.findViewById(R.id.txt_poi_content);
		// Only the name field is shown; the other PoiInfo data stays reachable through getItem.
		txt_poi_content.setText(lstPoiInfo.get(position).name);
		return convertView;
	}

}
