package com.quataren.agencyweibao.activity.sort;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.base.ActivityBase;
import com.quataren.agencyweibao.view.AutoHorizontalScrollView;

/**
 * Activity holding a twelve-column sortable header over a ListView. Every header cell reports
 * clicks to this class, which implements View.OnClickListener.
 */
public class CountySortActivity extends ActivityBase implements View.OnClickListener{

	private AutoHorizontalScrollView mHorizontalScrollView_auto;
	private LinearLayout titleLayout_auto;
	private LinearLayout ll_city1_auto;
	private LinearLayout ll_pm10_tb_auto;
	private LinearLayout ll_pm25_tb_auto;
	private LinearLayout ll_ylts_aqi_auto;
	private LinearLayout zong_lin_auto;
	private LinearLayout ll_city2_auto;
	private LinearLayout ll_so2_tb_auto;
	private LinearLayout ll_no2_tb_auto;
	private LinearLayout ll_city3_auto;
	private LinearLayout ll_co_tb_auto;
	private LinearLayout ll_o3_tb_auto;
	private LinearLayout zongbl_lin_auto;
	private ListView mListView_auto; 
	private GetMonitoringAqiTask getMonitoringAqiTask;
		
	ImageButton ib_city1_auto;
	ImageButton ib_pm10_tb_auto;
	ImageButton ib_pm25_tb_auto;
	ImageButton ib_ylts_aqi_auto;
	ImageButton zong_dese_auto;
	ImageButton ib_city2_auto;
	ImageButton ib_so2_auto;
	ImageButton ib_no2_auto;
	ImageButton ib_city3_auto;
	ImageButton ib_co_auto;
	ImageButton ib_o3_auto;
	ImageButton zongbl_dese_auto;

	/**
	 * Looks up the header views and sizes them. It must run after the content view is set, or
	 * findViewById returns null and the listener calls below throw.
	 */
	private void initThreeView(){
		mHorizontalScrollView_auto = (AutoHorizontalScrollView) findViewById(R.id.mHorizontalScrollView_auto);
		titleLayout_auto = (LinearLayout) findViewById(R.id.titleLayout_auto);
		ll_city1_auto = (LinearLayout) findViewById(R.id.ll_city1_auto);
		ll_pm10_tb_auto = (LinearLayout) findViewById(R.id.ll_pm10_tb_auto);
		ll_pm25_tb_auto = (LinearLayout) findViewById(R.id.ll_pm25_tb_auto);
		ll_ylts_aqi_auto = (LinearLayout) findViewById(R.id.ll_ylts_aqi_auto);
		zong_lin_auto = (LinearLayout) findViewById(R.id.zong_lin_auto);
		ll_city2_auto = (LinearLayout) findViewById(R.id.ll_city2_auto);
		ll_so2_tb_auto = (LinearLayout) findViewById(R.id.ll_so2_tb_auto);
		ll_no2_tb_auto = (LinearLayout) findViewById(R.id.ll_no2_tb_auto);
		ll_city3_auto = (LinearLayout) findViewById(R.id.ll_city3_auto);
		ll_co_tb_auto = (LinearLayout) findViewById(R.id.ll_co_tb_auto);
		ll_o3_tb_auto = (LinearLayout) findViewById(R.id.ll_o3_tb_auto);
		zongbl_lin_auto = (LinearLayout) findViewById(R.id.zongbl_lin_auto);
		mListView_auto = (ListView) findViewById(R.id.mListView_auto);
		
		ib_city1_auto =(ImageButton)findViewById(R.id.ib_city1_auto);
		ib_pm10_tb_auto =(ImageButton)findViewById(R.id.ib_pm10_tb_auto);
		ib_pm25_tb_auto =(ImageButton)findViewById(R.id.ib_pm25_tb_auto);
		ib_ylts_aqi_auto =(ImageButton)findViewById(R.id.ib_ylts_aqi_auto);
		ib_city2_auto =(ImageButton)findViewById(R.id.ib_city2_auto);
		ib_so2_auto =(ImageButton)findViewById(R.id.ib_so2_auto);
		ib_no2_auto =(ImageButton)findViewById(R.id.ib_no2_auto);
		zong_dese_auto =(ImageButton)findViewById(R.id.zong_dese_auto);
		ib_city3_auto =(ImageButton)findViewById(R.id.ib_city3_auto);
		ib_co_auto =(ImageButton)findViewById(R.id.ib_co_auto);
		ib_o3_auto =(ImageButton)findViewById(R.id.ib_o3_auto);
		zongbl_dese_auto =(ImageButton)findViewById(R.id.zongbl_dese_auto);

		// Click listeners go on the LinearLayout cells, not on the ImageButtons found above. All
		// twelve cells route to the same onClick, so it has to tell them apart by view.
		ll_city1_auto.setOnClickListener(this);
		ll_pm10_tb_auto.setOnClickListener(this);
		ll_pm25_tb_auto.setOnClickListener(this);
		ll_ylts_aqi_auto.setOnClickListener(this);
		zong_lin_auto.setOnClickListener(this);
		ll_city2_auto.setOnClickListener(this);
		ll_so2_tb_auto.setOnClickListener(this);
		ll_no2_tb_auto.setOnClickListener(this);
		ll_city3_auto.setOnClickListener(this);
		ll_co_tb_auto.setOnClickListener(this);
		ll_o3_tb_auto.setOnClickListener(this);
		zongbl_lin_auto.setOnClickListener(this);
		
		// Each column header takes a quarter of the display width
		LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) ll_city1_auto
				.getLayoutParams();
		// Integer division drops the remainder. A 1080 px display gives 270 px per cell, and so
		// does a 1083 px one. Twelve cells at a quarter width each span three screen widths, so
		// only four fit at once and the rest need the horizontal scroll view.
		linearParams1.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		// The width is changed on the existing params object. Passing it back through
		// setLayoutParams makes the cell lay out again at the new size.
		ll_city1_auto.setLayoutParams(linearParams1);

		LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) ll_pm10_tb_auto
				.getLayoutParams();
		linearParams2.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		ll_pm10_tb_auto.setLayoutParams(linearParams2);

		LinearLayout.LayoutParams linearParams3 = (LinearLayout.LayoutParams) ll_pm25_tb_auto
				.getLayoutParams();
		linearParams3.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		ll_pm25_tb_auto.setLayoutParams(linearParams3);

		LinearLayout.LayoutParams linearParams4 = (LinearLayout.LayoutParams) ll_ylts_aqi_auto
				.getLayoutParams();
		linearParams4.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		ll_ylts_aqi_auto.setLayoutParams(linearParams4);

		LinearLayout.LayoutParams linearParams5 = (LinearLayout.LayoutParams) zong_lin_auto
				.getLayoutParams();
		linearParams5.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		zong_lin_auto.setLayoutParams(linearParams5);

		LinearLayout.LayoutParams linearParams6 = (LinearLayout.LayoutParams) ll_city2_auto
				.getLayoutParams();
		linearParams6.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		ll_city2_auto.setLayoutParams(linearParams6);

		LinearLayout.LayoutParams linearParams7 = (LinearLayout.LayoutParams) ll_so2_tb_auto
				.getLayoutParams();
		linearParams7.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		ll_so2_tb_auto.setLayoutParams(linearParams7);

		LinearLayout.LayoutParams linearParams8 = (LinearLayout.LayoutParams) ll_no2_tb_auto
				.getLayoutParams();
		linearParams8.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		ll_no2_tb_auto.setLayoutParams(linearParams8);

		LinearLayout.LayoutParams linearParams9 = (LinearLayout.LayoutParams) ll_city3_auto
				.getLayoutParams();
		linearParams9.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		ll_city3_auto.setLayoutParams(linearParams9);

		LinearLayout.LayoutParams linearParams10 = (LinearLayout.LayoutParams) ll_co_tb_auto
				.getLayoutParams();
		linearParams10.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		ll_co_tb_auto.setLayoutParams(linearParams10);

		LinearLayout.LayoutParams linearParams11 = (LinearLayout.LayoutParams) ll_o3_tb_auto
				.getLayoutParams();
		linearParams11.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		ll_o3_tb_auto.setLayoutParams(linearParams11);

		LinearLayout.LayoutParams linearParams12 = (LinearLayout.LayoutParams) zongbl_lin_auto
				.getLayoutParams();
		linearParams12.width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
		zongbl_lin_auto.setLayoutParams(linearParams12);
	}
	

	/**
	 * Builds a new task on every call. The field only keeps the latest one, so an earlier task
	 * still running is no longer referenced here.
	 */
	private void initDate(){
		getMonitoringAqiTask = new GetMonitoringAqiTask();
		getMonitoringAqiTask.execute("");
	}
	

}
