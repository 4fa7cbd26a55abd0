/*
 * Shows a grid of ranking categories through ImageAdapter and opens a different screen when a cell
 * is tapped. Positions 0 to 7 map to fixed activity classes, and any other position does nothing.
 */
package com.quataren.agencyweibao.activity.sort;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.activity.WeatherForecastActivity;
import com.quataren.agencyweibao.adapter.ImageAdapter;
import com.quataren.agencyweibao.base.ActivityBase;

public class SortActivity extends ActivityBase {
	private GridView gridView;
	private ImageAdapter imageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sort);
		gridView = (GridView) findViewById(R.id.SortActivityrlTwo);
		imageAdapter = new ImageAdapter(this);
		gridView.setAdapter(imageAdapter);
		click(gridView);
	}

	/**
	 * Each position is an index into the adapter's items, so reordering the adapter changes which
	 * screen a cell opens.
	 */
	private void click(GridView item) {
		item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 opens ProvincialCapitalSortActivity, the date-filtered ranking
				// screen. Every branch starts its activity with a plain intent that carries no
				// extras.
				if (position == 0) {
					Intent intent = new Intent(SortActivity.this,
							ProvincialCapitalSortActivity.class);
					startActivity(intent);
				}else if (position == 1) {
					Intent intent = new Intent(SortActivity.this,
							FenWSortActivity.class);
					startActivity(intent);
				} else if (position == 2) {
					Intent intent = new Intent(SortActivity.this,
							C26SortActivity.class);
					startActivity(intent);
				} else if (position == 3) {
					Intent intent = new Intent(SortActivity.this,
							C169SortActivity.class);
					startActivity(intent);
				} else if (position == 4) {
					Intent intent = new Intent(SortActivity.this,
							C338SortActivity.class);
					startActivity(intent);
				} else if (position == 5) {
					Intent intent = new Intent(SortActivity.this,
							CountySortActivity.class);
					startActivity(intent);
				} else if (position == 6) {
					Intent intent = new Intent(SortActivity.this,
							ProvincialSortActivity.class);
					startActivity(intent);
				}else if (position == 7) {
					Intent intent = new Intent(SortActivity.this,
							WeatherForecastActivity.class);
					startActivity(intent);
				}
			}
		});
	}
}
