/*
 * Shows air quality rankings across five tabs: realtime, single day, forecast, month and date
 * range. Selecting a tab sets the default order, shows that tab's date pickers and calls
 * requestData, which sends a GET and stores its MD5 cache key in requestKey. The cached or network
 * answer goes to loadDataAsync, which drops answers whose key is no longer the latest, parses on a
 * pool thread into aqiList or forecastList, and calls bindTableData to build headers and cells for
 * the UI thread. A column header click flips the order, then refetches or, for a "zong" sort on
 * tabs 3 and 4, reorders the loaded list locally.
 */
package com.quataren.agencyweibao.activity.quality;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RowHeaderAdapter;
import adapter.TableAdapter;

import datasource.AqiDataSource;
import datasource.AqiSortStrategy;
import datasource.CountyDataSource;
import datasource.DefaultAqiDataSource;
import datasource.TimeSortStrategy;

import sizing.ColumnSizeProvider;
import sizing.SizeProviderDefaults;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.google.android.material.tabs.TabLayout;
import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.base.ActivityBase;
import com.quataren.agencyweibao.database.model.TableTitleModel;
import com.quataren.agencyweibao.model.AqiModel;
import com.quataren.agencyweibao.model.YuCeModel;
import com.quataren.agencyweibao.util.CalendarUtils;
import com.quataren.agencyweibao.util.CommonUtil;
import com.quataren.agencyweibao.util.DateFormatUtils;
import com.quataren.agencyweibao.webservice.ApiUrls;
import com.quataren.agencyweibao.widget.date.DatePopText;
import com.quataren.agencyweibao.widget.date.TimeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import listener.TableViewListenerDefaults;

import core.app.data.helper.JsonParser;

import helper.AqiFileReader;

import format.DataFormatUtils;
import format.SortUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AirQualityTableActivity extends ActivityBase {
  // 排序
  public String orderBy = "AQI";
  /**
   * Sent as the "sort" parameter and read by sortByZong, where only the exact text "asc" sorts
   * ascending and any other value sorts descending.
   */
  public String sortOrder = "asc";
  /**
   * Null until the first parse. Each parse for tabs 0, 1, 3 and 4 replaces it on a pool thread,
   * and splitCityAverages reorders it in place.
   */
  public List<AqiModel> aqiList = null;
  /**
   * Filled only by the forecast tab's parse and read only when tab 2 is bound.
   */
  public List<YuCeModel> forecastList;
  /**
   * Created lazily by showProgressDialog and reused for every later request.
   */
  public Dialog progressDialog;
  public AppCompatTextView titleText;
  public AppCompatTextView noticeText;
  public TabLayout tabLayout;
  public LinearLayoutCompat headerLayout;
  public AppCompatTextView updateTimeText;
  public LinearLayoutCompat dateLayout;
  public AppCompatTextView dateLabel;
  public DatePopText startDate;
  public AppCompatTextView monthLabel;
  public LinearLayoutCompat rangeLayout;
  public AppCompatTextView endDateLabel;
  public DatePopText endDate;
  public AppCompatTextView queryButton;
  public TableView mainTableView;
  public TableView secondTableView;
  public TableAdapter mainAdapter;
  public RowHeaderAdapter secondAdapter;
  public TabLayout.OnTabSelectedListener tabSelectedListener;
  public AppCompatTextView hintText;
  public View panelView;
  /**
   * Copied from startDate by requestData on tab 1, then read by bindTableData to build that day's
   * midnight timestamp.
   */
  public String selectedDate;
  // the cache key of the latest request; answers to earlier ones are dropped
  public String requestKey;

  /**
   * Dismisses only a dialog that is showing. Returns the field as it stands, which is null if no
   * request has shown a dialog yet.
   */
  public Dialog hideProgressDialog() {
    //是否显示
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    return progressDialog;
  }

  /**
   * Runs on the pool thread started by loadDataAsync or splitCityAverages. It picks a data source
   * per tab, with tab 4 and any unknown index falling back to DefaultAqiDataSource. It builds the
   * lists off the UI thread and touches views only inside the posted runnable.
   */
  public final void bindTableData(final int tabIndex) {
    AqiDataSource aqiDataSource;
    if (tabIndex == 0) {
      aqiDataSource = new AqiSortStrategy();
    } else if (tabIndex == 1) {
      // Appending " 00:00:00" to the "yyyy-MM-dd" text gives the chosen day's midnight in
      // milliseconds, which TimeSortStrategy receives.
      long dayStart = DateFormatUtils.parseMillis(selectedDate + " 00:00:00", DateFormatUtils.FULL);
      aqiDataSource = new TimeSortStrategy(dayStart);
    } else if (tabIndex == 2) {
      aqiDataSource = new CountyDataSource();
    } else if (tabIndex == 3) {
      aqiDataSource = new DefaultAqiDataSource();
    } else {
      aqiDataSource = new DefaultAqiDataSource();
    }
    // Left as raw lists because each data source decides the element types the adapters receive.
    final List columnHeaders;
    final List rowHeaders;
    final List cells;
    // Only the forecast source gets its rows for the column headers; every other source builds
    // headers from the order and sort direction alone.
    if (tabIndex == 2) {
      columnHeaders = aqiDataSource.buildColumnHeaders(forecastList, orderBy, sortOrder);
      rowHeaders = aqiDataSource.buildRowHeaders(forecastList, sortOrder);
      cells = aqiDataSource.buildCells(forecastList);
    } else {
      columnHeaders = aqiDataSource.buildColumnHeaders(null, orderBy, sortOrder);
      rowHeaders = aqiDataSource.buildRowHeaders(aqiList, sortOrder);
      cells = aqiDataSource.buildCells(aqiList);
    }
    // Captures the list reference now, so the UI runnable reads the list that was just parsed,
    // even if a later parse has replaced the field by the time it runs.
    final List<AqiModel> currentList = aqiList;

    runOnUiThread(new Runnable() {
      @SuppressLint("SetTextI18n")
      @Override
      public void run() {
        // The update time is the first non-empty MONIDATE found in the list, formatted by
        // SortUtils. It stays "无" when the list is null, empty, or has no date.
        if (tabIndex == 0) {
          String updateTime = "无";
          if (currentList != null && currentList.isEmpty() == false) {
            for (AqiModel model : currentList) {
              String moniDate = model.getMONIDATE();
              if (TextUtils.isEmpty(moniDate) == false) {
                updateTime = SortUtils.formatTime(moniDate);
                break;
              }
            }
          }
          updateTimeText.setText("更新时间: " + updateTime);
        } else if (tabIndex == 3) {
          noticeText.setText("(数据仅供参考，以有关部门发布为准)");
        } else if (tabIndex == 4) {
          // For the range tab the day count comes from the first row. With an empty list the
          // notice keeps its previous text.
          if (currentList != null && currentList.isEmpty() == false) {
            noticeText.setText("(数据仅供参考，以有关部门发布为准)　有效总天数" + currentList.get(0).getDAYS());
          }
        } else {
          noticeText.setText("(数据仅供参考，以有关部门发布为准)");
        }
        // The forecast tab has its own table and adapter; every other tab shares the main table.
        if (tabIndex == 2) {
          secondAdapter.setTableData(columnHeaders, rowHeaders, cells);
        } else {
          mainAdapter.setTableData(columnHeaders, rowHeaders, cells);

          // A fresh listener is set on each bind. Only the column header click has its own
          // handling; every other event is passed to TableViewListenerDefaults.
          mainTableView.setTableViewListener(new ITableViewListener() {
            @Override
            public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {
              // Assumes the main adapter's column headers are TableTitleModel items, as the data
              // sources build them.
              TableTitleModel item = (TableTitleModel) mainAdapter.getColumnHeader(columnPosition);
              handleColumnHeaderClick(item);
            }

            @Override
            public void onColumnHeaderDoubleClicked(RecyclerView.ViewHolder columnHeaderView, int columnPosition) {
              TableViewListenerDefaults.onColumnHeaderDoubleClicked(this, columnHeaderView, columnPosition);
            }

            @Override
            public void onCellClicked(RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {
              TableViewListenerDefaults.onCellClicked(this, cellView, columnPosition, rowPosition);
            }

            @Override
            public void onRowHeaderClicked(RecyclerView.ViewHolder rowHeaderView, int rowPosition) {
              TableViewListenerDefaults.onRowHeaderClicked(this, rowHeaderView, rowPosition);
            }

            @Override
            public void onColumnHeaderLongPressed(RecyclerView.ViewHolder columnHeaderView, int columnPosition) {
              TableViewListenerDefaults.onColumnHeaderLongPressed(this, columnHeaderView, columnPosition);
            }

            @Override
            public void onRowHeaderDoubleClicked(RecyclerView.ViewHolder rowHeaderView, int rowPosition) {
              TableViewListenerDefaults.onRowHeaderDoubleClicked(this, rowHeaderView, rowPosition);
            }

            @Override
            public void onCellDoubleClicked(RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {
              TableViewListenerDefaults.onCellDoubleClicked(this, cellView, columnPosition, rowPosition);
            }

            @Override
            public void onRowHeaderLongPressed(RecyclerView.ViewHolder rowHeaderView, int rowPosition) {
              TableViewListenerDefaults.onRowHeaderLongPressed(this, rowHeaderView, rowPosition);
            }

            @Override
            public void onCellLongPressed(RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {
              TableViewListenerDefaults.onCellLongPressed(this, cellView, columnPosition, rowPosition);
            }
          });
        }
        // When the month tab gets no rows for the current month, the picker steps back one month
        // and the request is repeated. The retried month no longer equals the current month, so a
        // second empty answer does not repeat the step.
        if (tabIndex == 3 && (currentList == null || currentList.isEmpty()) && TextUtils.equals(DateFormatUtils.formatNow("yyyy-MM"), String.valueOf(startDate.getText()))) {
          startDate.setText(DateFormatUtils.format(CalendarUtils.previousMonth(), "yyyy-MM"));
          requestData();
        }
      }
    });
  }

  public final void initViews() {
    titleText = findViewById(R.id.title);
    noticeText = findViewById(R.id.btn_notice);
    tabLayout = findViewById(R.id.tab_layout);
    headerLayout = findViewById(R.id.layout_header);
    updateTimeText = findViewById(R.id.text_update);
    dateLayout = findViewById(R.id.layout_date);
    dateLabel = findViewById(R.id.text_label);
    startDate = findViewById(R.id.start_date);
    monthLabel = findViewById(R.id.text_month);
    rangeLayout = findViewById(R.id.layout_range);
    endDateLabel = findViewById(R.id.label_end);
    endDate = findViewById(R.id.end_date);
    queryButton = findViewById(R.id.btn_query);
    mainTableView = findViewById(R.id.tb_content);
    secondTableView = findViewById(R.id.tb_second);
    hintText = findViewById(R.id.text_hint);
    panelView = findViewById(R.id.panel);
  }

  /**
   * Each tab builds its own request and a cache key: the MD5 of the URL plus a hand-built query
   * string that mirrors the parameters. Nothing is sent when there is no tab layout, when the
   * range spans two years, or when the tab index is outside 0 to 4.
   */
  public final void requestData() {
    if (tabLayout == null) {
      return;
    }
    final int tabIndex = tabLayout.getSelectedTabPosition();
    GetRequest<String> api = null;
    String url = null;
    String md5 = null;
    if (tabIndex == 0) {
      // The realtime tab reads the cache only when the network request fails. Cached entries
      // expire after 120 * 60 * 1000 = 7,200,000 ms, which is two hours.
      String query = "?sort=" + sortOrder + "&order=" + orderBy;
      url = ApiUrls.REALTIME_RANK;
      md5 = EncryptUtils.encryptMD5ToString(url + query);
      api = OkGo.<String>get(url)
              .cacheKey(md5)
              .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
              .cacheTime(120 * 60 * 1000)
              .params("sort", sortOrder)
              .params("order", orderBy);
    } else if (tabIndex == 1) {
      selectedDate = startDate.getText().toString();
      // This tab's key string has no order part, so answers for different orders share one cache
      // key.
      String query = "?sort=" + sortOrder + "&time=" + startDate.getText().toString();
      url = ApiUrls.DAILY_RANK;
      md5 = EncryptUtils.encryptMD5ToString(url + query);
      api = OkGo.<String>get(url)
              .cacheKey(md5)
              .params("sort", sortOrder)
              .params("time", startDate.getText().toString());
      // orderBy is null right after tabs 1, 3 and 4 are selected, so the "order" parameter is left
      // out until a header click sets it.
      if (orderBy != null) {
        api.params("order", orderBy);
      }
    } else if (tabIndex == 2) {
      // The forecast key hashes the URL alone because this request sends no parameters.
      url = ApiUrls.FORECAST;
      md5 = EncryptUtils.encryptMD5ToString(url);
      api = OkGo.<String>get(url).cacheKey(md5);
    } else if (tabIndex == 3) {
      // With a null orderBy the key text ends in "order=null", which is still a distinct, stable
      // key.
      String query = "?sort=" + sortOrder + "&month=" + startDate.getText().toString() + "&order=" + orderBy;
      url = ApiUrls.PERIOD_RANK;
      md5 = EncryptUtils.encryptMD5ToString(url + query);
      api = OkGo.<String>get(url)
              .cacheKey(md5)
              .params("sort", sortOrder)
              .params("month", startDate.getText().toString());
      if (orderBy != null) {
        api.params("order", orderBy);
      }
    } else if (tabIndex == 4) {
      String startText = startDate.getText().toString();
      String endText = endDate.getText().toString();
      Calendar startCal = DateFormatUtils.parseCalendar(startText, "yyyy-MM-dd");
      Calendar endCal = DateFormatUtils.parseCalendar(endText, "yyyy-MM-dd");
      // Only the years are compared. A range whose start and end fall in different years shows a
      // toast and returns before the dialog opens.
      if (startCal.get(Calendar.YEAR) != endCal.get(Calendar.YEAR)) {
        ToastUtils.showShort("开始时间结束时间请选择同一年！");
        return;
      }
      String query = "?sort=" + sortOrder + "&start=" + startDate.getText().toString() + "&end=" + endDate.getText().toString() + "&order=" + orderBy;
      url = ApiUrls.PERIOD_RANK;
      md5 = EncryptUtils.encryptMD5ToString(url + query);
      api = OkGo.<String>get(url)
              .cacheKey(md5)
              .params("sort", sortOrder)
              .params("start", startDate.getText().toString())
              .params("end", endDate.getText().toString());
      if (orderBy != null) {
        api.params("order", orderBy);
      }
    }
    // Only reached with a null request when the tab index matches no branch above.
    if (api == null) {
      return;
    }
    showProgressDialog();

    final String cacheKey = md5;
    // Stored before execute so that every callback, including a cache hit, is checked against the
    // latest request.
    requestKey = md5;

    api.execute(new StringCallback() {
      //先读取缓存
      @Override
      public void onCacheSuccess(Response<String> response) {
        try {
          String body = response.body();
          //能走到这里，说明缓存有
          hideProgressDialog();
          loadDataAsync(cacheKey, tabIndex, body);
        } catch (Exception e) {
          e.printStackTrace();
          ToastUtils.showShort("加载失败，请重新加载...");
        }
      }

      @Override
      public void onError(Response<String> response) {
        // Only dismisses the dialog and shows a toast; the table keeps whatever it showed before.
        super.onError(response);

        hideProgressDialog();
        ToastUtils.showShort("加载失败，请重新加载...");
      }

      @Override
      public void onSuccess(Response<String> response) {
        try {
          String body = response.body();
          hideProgressDialog();
          loadDataAsync(cacheKey, tabIndex, body);

        } catch (Exception e) {
          e.printStackTrace();
          ToastUtils.showShort("加载失败，请重新加载...");
        }

      }
    });
  }

  /**
   * Ignores null or non-clickable headers. The first click on a header sets ascending, because
   * isAsc starts null; each later click flips it. The header's order key and direction then become
   * the shared sort state.
   */
  public final void handleColumnHeaderClick(TableTitleModel item) {
    if (item == null || !item.isClick()) {
      return;
    }
    if (item.isAsc() != null) {
      item.setAsc(!item.isAsc());
    } else {
      item.setAsc(true);
    }

    orderBy = item.getOrder();
    sortOrder = item.getAscOrDesc();

    int current = tabLayout.getSelectedTabPosition();
    // On the month and range tabs, a "zong" sort with data already loaded is done locally; every
    // other case asks the server again with the new order.
    if ((current == 3 || current == 4) && SortUtils.isEqual(orderBy, "zong") && aqiList != null) {
      splitCityAverages(current);
    } else {
      requestData();
    }
  }

  /**
   * The common starting layout that each tab branch then adds its own views to. The forecast
   * branch calls it not at all and sets its views itself.
   */
  public final void resetVisibility() {
    headerLayout.setVisibility(View.VISIBLE);
    updateTimeText.setVisibility(View.GONE);
    dateLayout.setVisibility(View.GONE);
    rangeLayout.setVisibility(View.GONE);
    monthLabel.setVisibility(View.GONE);
    queryButton.setVisibility(View.GONE);
    // the forecast tab's colour legend
    panelView.setVisibility(View.GONE);
  }

  /**
   * Creates the dialog on first use and otherwise only shows it if it is hidden, so overlapping
   * requests never stack dialogs.
   */
  public Dialog showProgressDialog() {
    if (progressDialog != null) {
      if (!progressDialog.isShowing()) {
        progressDialog.show();
      }
    } else {
      progressDialog = this.createProgressDialog();
      progressDialog.show();
    }
    return progressDialog;
  }

  /**
   * Needs initViews to have run first, since it uses the looked-up views. The update time starts
   * as the current hour, for example "HH:00:00", until tab 0 binds real data.
   */
  public final void initData() {
    String hourStart = DateFormatUtils.formatNow("yyyy-MM-dd HH") + ":00:00";
    updateTimeText.setText("更新时间: " + hourStart);
    // The size callbacks read the selected tab each time they are called, so the shared table's
    // sizes follow whichever tab is showing.
    mainAdapter = new TableAdapter(false, new ColumnSizeProvider() {
      private final int widthAqi = SizeUtils.dp2px(100.0F);
      private final int defaultWidth = SizeUtils.dp2px(80.0F);
      private final int smallWidth = SizeUtils.dp2px(56.0F);
      private final int col3Width = SizeUtils.dp2px(56.0F);
      private final int tab1Width = SizeUtils.dp2px(70.0F);
      private final int tab1Col3Width = SizeUtils.dp2px(52.0F);

      @Override
      public int getRowHeaderWidth() {
        return SizeUtils.dp2px(90.0F);
      }

      @Override
      public int getCellWidth(int globalColumnPosition, int defaultWidth) {
        int current = tabLayout.getSelectedTabPosition();
        if (current == 1) {
          return SizeUtils.dp2px(44.0F);
        }
        return 0;
      }

      @Override
      public int getColumnHeaderHeight() {
        return SizeUtils.dp2px(70.0F);
      }

      @Override
      public int getRowHeight(int rowPosition) {
        int current = tabLayout.getSelectedTabPosition();
        // Tabs 0 to 2 use 36 dp rows; the month and range tabs use 44 dp.
        if (current == 0 || current == 1 || current == 2) {
          return SizeUtils.dp2px(36.0F);
        }
        return SizeUtils.dp2px(44.0F);
      }

      @Override
      public int getColumnWidth(int columnPosition) {
        // Realtime: columns 2, 3 and 4 are 56 dp, column 7 is 100 dp, the rest 80 dp. Daily:
        // column 3 is 52 dp, the rest 70 dp. Month and range: columns 6 and 8 are 106 dp, the rest
        // 84 dp.
        int current = tabLayout.getSelectedTabPosition();
        if (current == 0) {
          if (columnPosition == 2 || columnPosition == 4) {
            return smallWidth;
          }
          if (columnPosition == 3) {
            return col3Width;
          }
          if (columnPosition == 7) {
            return widthAqi;
          }
          return defaultWidth;
        } else if (current == 1) {
          if (columnPosition == 3) {
            return tab1Col3Width;
          }
          return tab1Width;
        } else if (columnPosition == 6 || columnPosition == 8) {
          return SizeUtils.dp2px(106.0F);
        }
        return SizeUtils.dp2px(84.0F);
      }
    });
    mainAdapter.setCornerText("城市");
    // The forecast table uses fixed sizes for every tab: a 120 dp row header, 42 dp rows and
    // header, and 88 dp columns.
    secondAdapter = new RowHeaderAdapter(new ColumnSizeProvider() {
      @Override
      public int getRowHeaderWidth() {
        return SizeUtils.dp2px(120.0F);
      }

      @Override
      public int getCellWidth(int globalColumnPosition, int defaultWidth) {
        return SizeProviderDefaults.getCellWidth(this, globalColumnPosition, defaultWidth);
      }

      @Override
      public int getColumnHeaderHeight() {
        return SizeUtils.dp2px(42.0F);
      }

      @Override
      public int getRowHeight(int rowPosition) {
        return SizeUtils.dp2px(42.0F);
      }

      @Override
      public int getColumnWidth(int columnPosition) {
        return SizeUtils.dp2px(88.0F);
      }
    });
    secondAdapter.setCornerText("城市");
    secondTableView.setAdapter(secondAdapter);
    mainTableView.setAdapter(mainAdapter);

    // The first tab, the last tab and the ones between get different backgrounds from the string
    // array order. A one-item array takes the first-tab background.
    String[] titles = getResources().getStringArray(R.array.quality_tabs);
    int len = titles.length;
    for (int i = 0; i < len; ++i) {
      TabLayout.Tab tab = tabLayout.newTab().setText(titles[i]);
      if (i == 0) {
        tab.view.setBackgroundResource(R.drawable.bg_actionbar_button);
      } else if (i == len - 1) {
        tab.view.setBackgroundResource(R.drawable.bg_actionbar_button_right);
      } else {
        tab.view.setBackgroundResource(R.drawable.bg_actionbar_button_center);
      }

      tabLayout.addTab(tab);
    }

    // Attached after the tabs are added, so the first tab's automatic selection during addTab does
    // not run onTabSelected or start a request here.
    tabLayout.addOnTabSelectedListener(this.createTabSelectedListener());
    startDate.setCenterPopup(true);
    endDate.setCenterPopup(true);


    // Changing either date, or pressing the query button that only the range tab shows, sends a
    // new request for the current tab.
    startDate.setOnTimeListener(new TimeView.OnTimeChangeListener() {
      @Override
      public void onTimeChanged(TimeView timeView, long newTime) {
        requestData();
      }

    });

    endDate.setOnTimeListener(new TimeView.OnTimeChangeListener() {
      @Override
      public void onTimeChanged(TimeView timeView, long newTime) {
        requestData();
      }

    });

    queryButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        requestData();
      }
    });
  }

  @Override
  public void reload() {
    requestData();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_quality_table);
    initViews();
    initData();
  }

  /**
   * Also assigns the field, so callers and showProgressDialog see the same dialog.
   */
  public Dialog createProgressDialog() {
    progressDialog = CommonUtil.getCustomeDialog(this, R.style.load_dialog, R.layout.custom_progress_dialog);
    ((TextView) progressDialog.findViewById(R.id.tv_dialog_msg)).setText(R.string.msg_wait);
    return progressDialog;
  }

  /**
   * Each tab resets orderBy: "AQI" for realtime, null for daily, month and range, and unchanged
   * for the forecast. It then sets that tab's views and date format before requesting. Reselecting
   * a tab only requests again.
   */
  public final TabLayout.OnTabSelectedListener createTabSelectedListener() {
    tabSelectedListener = new TabLayout.OnTabSelectedListener() {
      @SuppressLint("SetTextI18n")
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        final int position = tab.getPosition();
        if (position == 0) {
          orderBy = "AQI";
          queryButton.setVisibility(View.GONE);
          resetVisibility();
          hintText.setVisibility(View.GONE);
          updateTimeText.setVisibility(View.VISIBLE);
          mainTableView.setVisibility(View.VISIBLE);
          secondTableView.setVisibility(View.GONE);
        } else if (position == 1) {
          orderBy = null;
          resetVisibility();
          hintText.setVisibility(View.GONE);
          dateLayout.setVisibility(View.VISIBLE);
          dateLabel.setText("选择日期");
          startDate.setText(DateFormatUtils.format(CalendarUtils.defaultDate(), "yyyy-MM-dd"));
          startDate.setFormat("yyyy-MM-dd");
          startDate.setFull(false);
          mainTableView.setVisibility(View.VISIBLE);
          secondTableView.setVisibility(View.GONE);
        } else if (position == 2) {
          headerLayout.setVisibility(View.GONE);
          panelView.setVisibility(View.VISIBLE);
          hintText.setVisibility(View.VISIBLE);
          mainTableView.setVisibility(View.GONE);
          secondTableView.setVisibility(View.VISIBLE);
        } else if (position == 3) {
          orderBy = null;
          resetVisibility();
          hintText.setVisibility(View.GONE);
          dateLayout.setVisibility(View.VISIBLE);
          dateLabel.setText("选择月份");
          Calendar today = CalendarUtils.now();

          // On the first day of a month the picker starts on the previous month; on any other day
          // it starts on the current month.
          if (today.get(Calendar.DAY_OF_MONTH) == 1) {
            startDate.setText(DateFormatUtils.format(CalendarUtils.previousMonth(), "yyyy-MM"));
          } else {
            startDate.setText(DateFormatUtils.formatNow("yyyy-MM"));
          }
          monthLabel.setVisibility(View.VISIBLE);
          startDate.setFormat("yyyy-MM");
          startDate.setFull(false);
          mainTableView.setVisibility(View.VISIBLE);
          secondTableView.setVisibility(View.GONE);
        } else if (position == 4) {
          orderBy = null;
          resetVisibility();
          hintText.setVisibility(View.GONE);
          dateLayout.setVisibility(View.VISIBLE);
          dateLabel.setText("开始日期");
          startDate.setFormat("yyyy-MM-dd");
          startDate.setFull(false);
          Calendar now = CalendarUtils.now();
          int year = now.get(Calendar.YEAR);
          // The range starts on January 1st of the current year, with the end date set from
          // CalendarUtils.defaultDate.
          startDate.setText(year + "-01-01");

          rangeLayout.setVisibility(View.VISIBLE);
          endDate.setText(DateFormatUtils.format(CalendarUtils.defaultDate(), "yyyy-MM-dd"));
          endDate.setFormat("yyyy-MM-dd");
          endDate.setFull(false);

          queryButton.setVisibility(View.VISIBLE);
          mainTableView.setVisibility(View.VISIBLE);
          secondTableView.setVisibility(View.GONE);
        }
        requestData();
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
        requestData();
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }
    };
    return this.tabSelectedListener;
  }

  /**
   * Parses the response off the main thread; the parse mode differs per tab. Only tab 0 first
   * passes the body through AqiFileReader with its cache key. Binding follows on the same worker
   * thread, and bindTableData hops to the UI thread itself. An answer to an earlier request than
   * the latest (another tab, date or order) is dropped.
   */
  public final void loadDataAsync(final String cacheKey, final int tabIndex, final String body) {
    // Drops an answer whose key differs from requestKey, for example a slow daily answer that
    // arrives after the user has switched to the month tab.
    if (!TextUtils.equals(cacheKey, requestKey)) {
      return;
    }
    ThreadUtils.getCachedPool().execute(new Runnable() {
      @Override
      public void run() {
        // Only the realtime body is first passed through AqiFileReader with its cache key. The
        // tabs use parse modes 0, 1, 5 and 2, and tab 4 and any other index use 2.
        if (tabIndex == 0) {
          String content = AqiFileReader.read(cacheKey, body, 0);
          aqiList = JsonParser.parseAqiList(content, 0);
        } else if (tabIndex == 1) {
          aqiList = JsonParser.parseAqiList(body, 1);
        } else if (tabIndex == 2) {
          forecastList = JsonParser.parseForecastList(body);
        } else if (tabIndex == 3) {
          aqiList = JsonParser.parseAqiList(body, 5);
        } else {
          aqiList = JsonParser.parseAqiList(body, 2);
        }
        bindTableData(tabIndex);
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Splits the loaded rows into the rows before the "市平均" row and the rows after it. The row at
   * the average's index and the last row of the list are left out. Example: [A, B, 市平均, C, D, 县平均]
   * gives cities [A, B] and counties [C, D]. Each group is sorted by total, the two average rows
   * found by name are appended, and the list is rebuilt in place. Any exception falls back to a
   * server request on the main thread.
   */
  public final void splitCityAverages(final int tabIndex) {
    ThreadUtils.getCachedPool().execute(new Runnable() {
      @Override
      public void run() {
        try {
          int index = 0;
          List<AqiModel> cities = new ArrayList<>();
          List<AqiModel> counties = new ArrayList<>();

          int cityAverageIndex = 0;
          AqiModel cityAverage = null;
          AqiModel countyAverage = null;
          int listSize = aqiList.size();
          for (; index < listSize; index++) {
            AqiModel model = aqiList.get(index);
            if (TextUtils.equals("市平均", model.getCITY())) {
              cityAverageIndex = index;
              cityAverage = model;
            }
            if (TextUtils.equals("县平均", model.getCITY())) {
              countyAverage = model;
            }

            // cityAverageIndex stays 0 until the "市平均" row is seen, so every row before it counts
            // as a city.
            if (cityAverageIndex == 0) {
              cities.add(model);
            } else if (cityAverageIndex == index || index == listSize - 1) {
              // don't touch average line
            } else {
              counties.add(model);
            }
          }

          // 城市，县区 分别排序
          sortByZong(cities);
          sortByZong(counties);

          if (cityAverage != null) {
            cities.add(cityAverage);
          }
          if (countyAverage != null) {
            counties.add(countyAverage);
          }
          aqiList.clear();
          aqiList.addAll(cities);
          aqiList.addAll(counties);
          bindTableData(tabIndex);
        } catch (Exception e) {
          e.printStackTrace();
          ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
              requestData();
            }
          });
        }
      }
    });
  }

  /**
   * Compares the number before the first "/" in each total, for example "3.5/12" gives 3.5. It
   * sorts ascending only when sortOrder is "asc", and equal totals compare as 0.
   */
  public final void sortByZong(List<AqiModel> list) {
    Collections.sort(list, new Comparator<AqiModel>() {
      @Override
      public int compare(AqiModel o1, AqiModel o2) {
        Double zong1 = DataFormatUtils.parseDouble(o1.getZong().split("/")[0]);
        Double zong2 = DataFormatUtils.parseDouble(o2.getZong().split("/")[0]);
        // The sign of the difference decides the order.
        if (zong1 - zong2 == 0) {
          return 0;
        }
        if (SortUtils.isEqual("asc", sortOrder)) {
          return (zong1 - zong2) > 0 ? 1 : -1;
        }
        return (zong1 - zong2) > 0 ? -1 : 1;
      }
    });
  }
}
