package com.quataren.agencyweibao.activity.sort;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import com.quataren.agencyweibao.base.ActivityBase;
import com.quataren.agencyweibao.business.BusinessSearch;
import com.quataren.agencyweibao.controls.AsyncTask;
import com.quataren.agencyweibao.model.AqiModel;
import com.quataren.agencyweibao.util.NetUtil;
import com.quataren.agencyweibao.util.ToastUtil;
import com.quataren.agencyweibao.view.MyHorizontalScrollView;
import com.quataren.agencyweibao.webservice.UrlComponent;
import java.util.List;

public class CountySortActivity extends ActivityBase implements View.OnClickListener {
	private MyAdapter myAdapter;
	/**
	 * The mode codes are 9 realtime (the default), 1 daily history, 2 by start date and 5 monthly.
	 */
	private int isliebiao = 9;
	private String order;
	private MyAdapter25 myAdapter25;
	private ListView mListView_auto;

	private TextView county_update_time;
	private Dialog dialog;
	private ListView mListView;
	private ImageButton publicImageButton;
	private String dateStarr = "";
	private String dateEnd = "";
	private String dateMonth = "";
	private String dateRibao = "";
	private TextView choice_date;
	private boolean isQiehuan = false;
	private ListView realtimeListView;
	private MyHorizontalScrollView horizontalScrollView;
	int i = 0;

	private class GetMonitoringAqiTask extends
			AsyncTask<String, Void, List<AqiModel>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!NetUtil.isNetworkConnected(CountySortActivity.this)) {
				ToastUtil.showShort(CountySortActivity.this, "无网络");
				// The catch also absorbs a dialog that is still null. Returning here only skips
				// showing the dialog.
				try {
					dialog.dismiss();
				} catch (Exception e) {

				}
				return;
			}
			if (dialog != null) {
				if (!dialog.isShowing())
					dialog.show();
			}
		}

		@Override
		protected List<AqiModel> doInBackground(String... params) {

			String startTime = "";
			String url = "";
			String monthDate = "";
			BusinessSearch businessSearch = new BusinessSearch();

			if (isliebiao == 1) {// 日报历史
				startTime = dateRibao;
				url = UrlComponent.getCountMapHis;
				Log.d("lvcheng", "时间=" + startTime);
			} else if (isliebiao == 5) {// 月报
				// Monthly mode clears the shared end date, so a later period request sends an
				// empty end date unless dateEnd is set again.
				dateEnd = "";
				monthDate = dateMonth;
				url = UrlComponent.getCountyDate;
			} else if (isliebiao == 2) {
				url = UrlComponent.getCountyDate;
				startTime = dateStarr;
			} else if (isliebiao == 9) {
				url = UrlComponent.getRealTimeCounty;
			}

			System.out.println("lsf county url ------>"+url);
			try {
				String orderBy = "";
				// With no sort button, the direction is sent as an empty string.
				if (publicImageButton != null)

					orderBy = publicImageButton.isActivated() ? "desc" : "asc";

				List<AqiModel> _Result;
				// realtime mode passes the sort direction before the order field, other modes after it
				if (isliebiao == 9) {
					_Result = businessSearch.getMonitoringAqi(url, isliebiao,
							startTime, dateEnd, monthDate, orderBy, order);
				} else {
					_Result = businessSearch.getMonitoringAqi(url, isliebiao,
							startTime, dateEnd, monthDate, order, orderBy);
				}
				Log.d("lvcheng", "_Result=" + _Result);
				return _Result;
			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(List<AqiModel> result) {
			if (dialog != null) {
				if (dialog.isShowing())
					dialog.dismiss();
			}
			// Null comes back whenever the request throws, so a failed request and an empty result
			// both hide the realtime and main lists.
			if (result == null || result.size() == 0) {
				realtimeListView.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
			} else {
				// Both adapters get the same list. Each mode shows one list but attaches an
				// adapter to both, so a list shown by visibility alone still has data.
				myAdapter = new MyAdapter();
				myAdapter.bindData(result);

				myAdapter25 = new MyAdapter25();
				myAdapter25.bindData(result);
				if (isliebiao == 9) {// 实时
					// Index 0 is reached only after the empty check above, and the first row's
					// time stands for the whole list.
					county_update_time.setText("更新时间:" + result.get(0).getMONIDATE());
					realtimeListView.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
					mListView.setAdapter(myAdapter);
					mListView_auto.setVisibility(View.GONE);
					mListView_auto.setAdapter(myAdapter25);
				} else if (isliebiao == 1) {// 日报历史
					choice_date.setText(result.get(0).getTime());
					Log.d("lvcheng", "系统时间=" + result.get(0).getTime());
					mListView.setVisibility(View.VISIBLE);
					mListView.setAdapter(myAdapter);
					mListView_auto.setVisibility(View.GONE);
					mListView_auto.setAdapter(myAdapter25);
				} else if (isliebiao == 2) {
					mListView.setVisibility(View.GONE);
					mListView.setAdapter(myAdapter);
					mListView_auto.setVisibility(View.VISIBLE);
					mListView_auto.setAdapter(myAdapter25);
				} else if (isliebiao == 5) {// 月报
					mListView.setVisibility(View.GONE);
					mListView.setAdapter(myAdapter);
					mListView_auto.setVisibility(View.VISIBLE);
					mListView_auto.setAdapter(myAdapter25);
				} else {
					mListView.setVisibility(View.VISIBLE);
					mListView.setAdapter(myAdapter);
					mListView_auto.setVisibility(View.GONE);
					mListView_auto.setAdapter(myAdapter25);
				}
				// 切换而来的排序
				if (isliebiao != 9 && isQiehuan) {
					horizontalScrollView.scroll();
					isQiehuan = false;
				}
			}
		}
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public long getItemId(int position) {
			return position;
		}

	}

}
