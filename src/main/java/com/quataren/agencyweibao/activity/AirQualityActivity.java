/*
 * Shows air-quality readings for a list of cities as a table with five tabs in a fixed order:
 * realtime, daily, forecast, month comparison and date-range comparison. A tab change runs the
 * listener from createTabListener. That listener swaps the column titles and date controls, then
 * calls loadData. loadData sends a GET request for the selected tab. When the answer arrives, one
 * parsed list goes to both the city column adapter and the data adapter, or to the forecast pair
 * on the forecast tab. Taps on a column title or the city title write the shared orderField and
 * sortDirection and reload. onCreate must run initView, initData and loadData in that order.
 */
package com.quataren.agencyweibao.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.base.ActivityBase;
import com.quataren.agencyweibao.controls.WeiBaoApplication;
import com.quataren.agencyweibao.database.model.TableTitleModel;
import com.quataren.agencyweibao.model.AqiModel;
import com.quataren.agencyweibao.model.ThreeDayAqiTrendModel;
import com.quataren.agencyweibao.model.YuCeModel;
import com.quataren.agencyweibao.util.CalendarUtils;
import com.quataren.agencyweibao.util.CommonUtil;
import com.quataren.agencyweibao.util.DateFormatUtils;
import com.quataren.agencyweibao.util.MyLog;
import com.quataren.agencyweibao.util.ToastUtil;
import com.quataren.agencyweibao.webservice.ApiUrls;
import com.quataren.agencyweibao.widget.date.DateText;
import com.quataren.agencyweibao.widget.TableTitleView;
import com.table.TableMediator;
import com.table.TableTitleRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import core.app.data.helper.JsonParser;
import core.app.data.helper.ValueFormatter;
import support.base.text.TextHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * Members are public because TableTitleAdapter and TitleClickListener use them directly through
 * the activity. They read the selected tab, the title adapter and the title view, and they write
 * the sort fields.
 */
public class AirQualityActivity extends ActivityBase {
    // 城市列表适配器
    public BaseQuickAdapter<AqiModel, BaseViewHolder> cityAdapter;
    // 表格数据适配器
    public BaseQuickAdapter<AqiModel, BaseViewHolder> dataAdapter;
    // 表头标题适配器
    public BaseQuickAdapter<TableTitleModel, BaseViewHolder> titleAdapter;
    // 预测城市列表适配器
    public BaseQuickAdapter<YuCeModel, BaseViewHolder> yuceAdapter;
    // 预测数据适配器
    public BaseQuickAdapter<YuCeModel, BaseViewHolder> trendAdapter;

    /**
     * hintText shows the MONIDATE text of bound data rows and is visible only on the realtime tab.
     * noticeText shows the disclaimer set in loadData; on the range tab the day count is appended
     * to it.
     */
    public AppCompatTextView hintText, noticeText;
    /**
     * cityRecyclerView holds the city name column and dataRecyclerView the value rows. loadData
     * gives each list either the AQI adapter pair or the forecast pair, depending on the tab that
     * answered.
     */
    public RecyclerView cityRecyclerView, dataRecyclerView;
    public LinearLayoutCompat tableContainer, defaultLayout, dateLayout, rangeLayout;
    public TableTitleView titleView;
    public TableTitleRecyclerView titleRecyclerView;
    /**
     * Built over the title, city and data lists at the end of initData, and detached again in
     * onDestroy.
     */
    public TableMediator tableMediator;
    public TabLayout tabLayout;
    /**
     * loadData sends their text as the time, month, start and end parameters. The text format
     * therefore follows the tab: yyyy-MM-dd for daily and range, yyyy-MM for month comparison.
     */
    public DateText startDate, endDate;
    public AppCompatTextView confirmButton, dateLabel, rangeLabel, monthLabel, secondaryText;
    /**
     * Cached by createTabListener, so every call returns the same listener object.
     */
    public TabLayout.OnTabSelectedListener tabListener;
    public LinearLayoutCompat headerLayout;
    /**
     * Column name sent as the order parameter. When null, the daily and comparison tabs leave the
     * parameter out. Tab changes and city-title taps clear it, and TableTitleAdapter.toggleSort
     * sets it from the tapped column's order.
     */
    public String orderField = "AQI";
    /**
     * Sent as the sort parameter on every tab but forecast. cityAdapter also compares it with
     * "asc" to decide whether row numbers count up or count down toward the average row.
     */
    public String sortDirection = "asc";
    /**
     * Loading dialog created on first use by ensureDialog and reused by every later request.
     */
    public Dialog dialog;
    /**
     * Converted from dp through the application context when the activity object is constructed,
     * before onCreate runs. dataAdapter reads rangeWidth, cellWidth and rangeHeight to size
     * layout5 and layout7 for each tab.
     */
    public int itemHeight = CommonUtil.dip2px(WeiBaoApplication.getInstance(), 70.0f),
            itemWidth = CommonUtil.dip2px(WeiBaoApplication.getInstance(), 40.0f),
            dataWidth = CommonUtil.dip2px(WeiBaoApplication.getInstance(), 50.0f),
            cellWidth = CommonUtil.dip2px(WeiBaoApplication.getInstance(), 82.0f),
            rangeWidth = CommonUtil.dip2px(WeiBaoApplication.getInstance(), 52.0f),
            cellHeight = CommonUtil.dip2px(WeiBaoApplication.getInstance(), 62.0f),
            rangeHeight = CommonUtil.dip2px(WeiBaoApplication.getInstance(), 112.0f);

    /**
     * 关闭Dialog
     */
    public Dialog dismissDialog() {
        // The isShowing check lets the response paths and onDestroy call this whether or not a
        // load is running. The dialog object is kept so that showDialog can show it again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        return dialog;
    }

    /**
     * 获取Dialog
     */
    public Dialog ensureDialog() {
        // The dialog and its loading message are set up once; every later call returns that same
        // instance.
        if (dialog == null) {
            dialog = CommonUtil.getCustomeDialog(this, R.style.load_dialog, R.layout.custom_progress_dialog);
            ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).setText(R.string.loading_text);
        }
        return dialog;
    }

    // 构建标题
    public final List<TableTitleModel> buildDefaultTitles() {
        // 表格数据项宽度
        int dataWidth = CommonUtil.dip2px(AirQualityActivity.this, 70.0f),
                // 表格城市列表项宽度
                cityWidth = CommonUtil.dip2px(AirQualityActivity.this, 40.0f),
                // 标题项宽带
                titleWidth = CommonUtil.dip2px(AirQualityActivity.this, 50.0f),
                // CO标题项宽度
                forecastWidth = CommonUtil.dip2px(AirQualityActivity.this, 100.0f);
        // Double-brace initialisation builds an anonymous ArrayList subclass. The add order is the
        // left-to-right order of the realtime title row, and the descriptions say each cell holds
        // a current and an accumulated value.
        return new ArrayList<TableTitleModel>() {{
            add(new TableTitleModel("PM<sub><small><small>10</small></small></sub>", "实时/累计", dataWidth));
            add(new TableTitleModel("PM<sub><small><small>2.5</small></small></sub>", "实时/累计", dataWidth));
            // AQI starts marked ascending, which matches the initial orderField "AQI" and
            // sortDirection "asc" that the first realtime request sends.
            add(new TableTitleModel("AQI", "", cityWidth).setAsc(Boolean.TRUE));
            add(new TableTitleModel("级别", "", cityWidth, true, false));
            add(new TableTitleModel("首要\n污染物", "", titleWidth, true, false));
            add(new TableTitleModel("SO<sub><small><small>2</small></small></sub>", "实时/累计", dataWidth));
            add(new TableTitleModel("NO<sub><small><small>2</small></small></sub>", "实时/累计", dataWidth));
            // CO is the only realtime column given the 100 dp width; the other pollutant columns
            // get 70 dp.
            add(new TableTitleModel("CO", "实时/累计", forecastWidth));
            add(new TableTitleModel("O<sub><small><small>3</small></small></sub>", "实时/累计", dataWidth));
        }};
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView,
        // otherwise the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_air_quality);
        // initView must come first because initData reads every view it finds. initData must come
        // before loadData, which needs the tabs and adapters that initData creates.
        initView();
        initData();
        // Loads the realtime tab, which is selected at this point because TabLayout selects the
        // first tab added to an empty layout.
        loadData();
    }

    /**
     * onCreate has already loaded the first tab; ActivityBase's first load (onPostCreate calls
     * reload, whose default calls loadData) would send the same request a second time.
     */
    @Override
    public void reload() {
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        // The tab is captured here. A response that returns after the user has switched to another
        // tab is dropped, because the adapters render rows in the layout of the selected tab.
        final int tabPosition = this.tabLayout.getSelectedTabPosition();
        RequestCall call = null;
        // The five branches follow the tab order of R.array.aqi_tabs. Any other position leaves
        // call null.
        if (tabPosition == 0) {
            // 实时数据
            call = OkHttpUtils.get().url(ApiUrls.REALTIME_AQI)
                    .addParams("sort", sortDirection)
                    .addParams("order", orderField)
                    .build();
        } else if (tabPosition == 1) {
            // 按日数据
            GetBuilder getBuilder = OkHttpUtils.get().url(ApiUrls.DAILY_AQI)
                    .addParams("sort", sortDirection)
                    .addParams("time", startDate.getText().toString());
            // While orderField is null, as it is after switching to this tab or tapping the city
            // title, the request carries only the direction and the date.
            if (orderField != null) {
                getBuilder.addParams("order", orderField);
            }
            call = getBuilder.build();
        } else if (tabPosition == 2) {
            // 趋势预测数据
            call = OkHttpUtils.get().url(ApiUrls.FORECAST_AQI).build();
        } else if (tabPosition == 3) {
            // 月比较数据
            GetBuilder getBuilder = OkHttpUtils.get().url(ApiUrls.COMPARE_AQI)
                    .addParams("sort", sortDirection)
                    .addParams("month", startDate.getText().toString());
            if (orderField != null) {
                getBuilder.addParams("order", orderField);
            }
            // Month and range comparison call the same endpoint and differ only in their date
            // parameters: month for the month tab, start and end for the range tab.
            call = getBuilder.build();
        } else if (tabPosition == 4) {
            // 时间段比较数据
            GetBuilder getBuilder = OkHttpUtils.get().url(ApiUrls.COMPARE_AQI)
                    .addParams("sort", sortDirection)
                    .addParams("start", startDate.getText().toString())
                    .addParams("end", endDate.getText().toString());
            if (orderField != null) {
                getBuilder.addParams("order", orderField);
            }
            call = getBuilder.build();
        }
        // With call still null nothing is sent and the loading dialog is not shown.
        if (call == null) {
            return;
        }
        // showDialog does not open a second dialog when one is already showing. The response or
        // error that gets handled is what dismisses it.
        showDialog();
        call.execute(new StringCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String s, int id) {
                // A screen closed meanwhile, or an older tab's answer, is not drawn.
                if (isDestroyed() || tabPosition != tabLayout.getSelectedTabPosition()) {
                    // A dropped response leaves the dialog up. The request for the tab now
                    // selected dismisses it when that request completes.
                    return;
                }
                try {
                    dismissDialog();
                    // The forecast columns come from the first city's trend list only. Every other
                    // city's cells are placed under those columns by position.
                    if (tabPosition == 2) {
                        // 趋势预测数据
                        // 从后台获取数据
                        List<YuCeModel> yucelist = JsonParser.parseForecastList(s);
                        // A null or empty forecast list keeps whatever table was shown before and
                        // only shows the toast.
                        if (yucelist == null || yucelist.isEmpty()) {
                            ToastUtil.showShort(AirQualityActivity.this, "加载失败，请重新加载...");
                            return;
                        } else {
                            // 预测表格适配对应子项
                            titleAdapter.setNewInstance(buildTrendTitles(yucelist.get(0).getTrendModels()));
                            // 城市列表适配对应子项
                            yuceAdapter.setNewInstance(yucelist);
                            // 预测数据适配对应子项
                            trendAdapter.setNewInstance(yucelist);
                            // 更新预测数据适配列表
                            dataRecyclerView.setAdapter(trendAdapter);
                            // 更新城市预测列表
                            cityRecyclerView.setAdapter(yuceAdapter);
                            // 设置标题高度
                            titleView.getLayoutParams().height=CommonUtil.dip2px(AirQualityActivity.this, 36.0f);
                            // Forecast titles are fixed at 36 dp. That is the city row height and
                            // also the forecast title height that TableTitleAdapter sets.
                            titleView.setMinimumHeight(CommonUtil.dip2px(AirQualityActivity.this, 36.0f));
                        }
                    } else {
                        // 其它数据
                        // 从后台获取数据
                        titleView.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
                        // Other tabs let the city title grow, with a 56 dp minimum.
                        // TableTitleAdapter gives the non-forecast title cells the same floor.
                        titleView.setMinimumHeight(CommonUtil.dip2px(AirQualityActivity.this, 56.0f));
                        List<AqiModel> newData;
                        if (tabPosition == 3) {
                            // parseAqiList gets 5 for the month tab and 2 for the range tab rather
                            // than their tab index. Realtime and daily pass their index, 0 and 1.
                            newData = JsonParser.parseAqiList(s, 5);
                            noticeText.setText("(数据仅供参考，以有关部门发布为准)");
                        } else if (tabPosition == 4) {
                            newData = JsonParser.parseAqiList(s, 2);
                            if (newData != null && !newData.isEmpty()) {
                                // The day count is read from the first row only. With a null or
                                // empty list the notice keeps the text from an earlier response.
                                noticeText.setText("(数据仅供参考，以有关部门发布为准)" + "\u3000" + "有效总天数" + newData.get(0).getDAYS());
                            }

                        } else {
                            newData = JsonParser.parseAqiList(s, tabPosition);
                            noticeText.setText("(数据仅供参考，以有关部门发布为准)");
                        }
                        // Both adapters get the same list, so city rows and data rows line up by
                        // index. setNewInstance on cityAdapter also recomputes avgIndex.
                        cityAdapter.setNewInstance(newData);
                        dataAdapter.setNewInstance(newData);
                        // The adapters are set again because a forecast response may have left
                        // trendAdapter and yuceAdapter on the two lists.
                        dataRecyclerView.setAdapter(dataAdapter);
                        cityRecyclerView.setAdapter(cityAdapter);
                    }
                } catch (Exception e) {
                    // Exceptions from parsing, or from handing the data to the adapters, stop
                    // here. A malformed response then ends in the toast instead of an uncaught
                    // exception.
                    e.printStackTrace();
                    ToastUtil.showShort(AirQualityActivity.this, "加载失败，请重新加载...");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request dismisses the dialog, shows the toast and keeps the previous
                // table on screen.
                dismissDialog();
                ToastUtil.showShort(AirQualityActivity.this, "加载失败，请重新加载...");
            }
        });
    }

    /**
     * 构建趋势预测标题
     *
     * @param models 预测模型
     */
    public final List<TableTitleModel> buildTrendTitles(List<ThreeDayAqiTrendModel> models) {
        // 标题项宽度
        int columnWidth = CommonUtil.dip2px(AirQualityActivity.this, 100.0f), forecastWidth = CommonUtil.dip2px(AirQualityActivity.this, 120.0f);
        // 新预测标题
        List<TableTitleModel> titleModels = new ArrayList<>();
        // Builds one title per trend entry, in list order, titled with that entry's forecast time.
        // Each has no description and a 100 dp width, and trendAdapter reads entries in the same
        // order.
        for (ThreeDayAqiTrendModel model : models) {
            titleModels.add(new TableTitleModel(
                    //title
                    model.getFORECASTTIME(),
                    //desc
                    null,
                    //width
                    columnWidth,
                    true, false));
        }

        return titleModels;
    }

    // 创建标签切换监听器
    public final TabLayout.OnTabSelectedListener createTabListener() {
        // 已经创建，则返回
        if (null != tabListener) {
            // Later calls get the listener built on the first call, so initData and any other
            // caller share one object.
            return tabListener;
        }
        // 切换表格数据，刷新界面
        tabListener = new TabLayout.OnTabSelectedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 当前选择标签索引
                int position = tab.getPosition();
                // 实时数据
                if (position == 0) {
                    // Realtime centres the city title. The daily and comparison tabs reset it to
                    // the view's own gravity instead.
                    titleView.setTitleGravity(Gravity.CENTER);
                    // Realtime always sorts by AQI, ascending as its title shows, and the request
                    // always sends the order field. The city title does not sort here.
                    orderField = "AQI";
                    sortDirection = "asc";
                    // Clearing the city title's marker shows that the city column is not the
                    // active sort on this tab.
                    titleView.setAsc(null);
                    // The confirm button belongs to the range tab only. It is hidden here, and
                    // showDefaultView hides it again.
                    confirmButton.setVisibility(View.GONE);
                    headerLayout.setVisibility(View.GONE);
                    secondaryText.setVisibility(View.GONE);
                    // The rebuilt titles carry AQI marked ascending, which agrees with the two
                    // sort fields set just above.
                    titleAdapter.setNewInstance(buildDefaultTitles());
                    // showDefaultView hides the hint along with the date controls, so the hint is
                    // made visible again after it.
                    showDefaultView();
                    hintText.setVisibility(View.VISIBLE);
                }
                // 按日数据
                else if (position == 1) {
                    // 表格数据排序字段为空
                    orderField = null;
                    // The rebuilt titles mark AQI ascending.
                    sortDirection = "asc";
                    // The city title's sort marker is cleared here as well, so a tap on it starts
                    // again at ascending.
                    titleView.setAsc(null);
                    titleView.resetTitleGravity();
                    headerLayout.setVisibility(View.GONE);
                    secondaryText.setVisibility(View.GONE);
                    // 构建按日数据标题
                    titleAdapter.setNewInstance(buildMonthTitles());
                    showDefaultView();
                    // The date controls are shown after showDefaultView, because that call hides
                    // them on every tab.
                    dateLayout.setVisibility(View.VISIBLE);
                    dateLabel.setText("选择日期");
                    // This default date goes out as the time parameter of the first daily request,
                    // sent at the end of this listener.
                    startDate.setText(DateFormatUtils.format(CalendarUtils.defaultDate(), "yyyy-MM-dd"));
                    startDate.setFormat("yyyy-MM-dd");
                    startDate.setFull(false);
                }
                // 趋势预测数据
                else if (position == 2) {
                    // The forecast tab leaves orderField and sortDirection unchanged because its
                    // request sends neither. Its titles are replaced only when the forecast
                    // response arrives.
                    titleView.setTitleGravity(Gravity.CENTER);
                    headerLayout.setVisibility(View.VISIBLE);
                    secondaryText.setVisibility(View.VISIBLE);
                    // showDefaultView is not called for the forecast tab. defaultLayout is hidden
                    // directly and the forecast header is shown.
                    defaultLayout.setVisibility(View.GONE);
                }
                // 月比较数据
                else if (position == 3) {
                    // Only the order field is cleared. sortDirection carries over from the
                    // previous tab and is still sent as the sort parameter.
                    orderField = null;
                    titleView.resetTitleGravity();
                    headerLayout.setVisibility(View.GONE);
                    secondaryText.setVisibility(View.GONE);
                    titleAdapter.setNewInstance(buildYearTitles());
                    showDefaultView();
                    dateLayout.setVisibility(View.VISIBLE);
                    dateLabel.setText("选择月份");
                    // Defaults to the current month in yyyy-MM, the form loadData sends as the
                    // month parameter.
                    startDate.setText(DateFormatUtils.formatNow("yyyy-MM"));
                    // The month label is shown only on this tab; showDefaultView hides it for the
                    // others.
                    monthLabel.setVisibility(View.VISIBLE);
                    startDate.setFormat("yyyy-MM");
                    startDate.setFull(false);
                }
                // 时间段比较数据
                else if (position == 4) {
                    // As on the month tab, only the order field is cleared and the previous
                    // direction is kept.
                    orderField = null;
                    titleView.resetTitleGravity();
                    headerLayout.setVisibility(View.GONE);
                    secondaryText.setVisibility(View.GONE);
                    titleAdapter.setNewInstance(buildYearTitles());
                    showDefaultView();
                    dateLayout.setVisibility(View.VISIBLE);
                    dateLabel.setText("开始日期");
                    startDate.setFormat("yyyy-MM-dd");
                    startDate.setFull(false);
                    // 当前年份
                    int currentYear = CalendarUtils.now().get(Calendar.YEAR);
                    startDate.setText(currentYear + "-01-01");
                    rangeLayout.setVisibility(View.VISIBLE);
                    // The range ends on CalendarUtils.defaultDate, the same date the daily tab
                    // starts from.
                    endDate.setText(DateFormatUtils.format(CalendarUtils.defaultDate(), "yyyy-MM-dd"));
                    endDate.setFormat("yyyy-MM-dd");
                    endDate.setFull(false);
                    // Only this tab shows the confirm button, which reloads with both dates as
                    // they stand.
                    confirmButton.setVisibility(View.VISIBLE);
                }
                // 加载数据
                loadData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the tab that is already selected does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        return tabListener;
    }

    // 构建标题
    public final List<TableTitleModel> buildMonthTitles() {
        // 表格数据项宽度
        int dataWidth = CommonUtil.dip2px(AirQualityActivity.this, 70.0f),
                // 表格城市列表项宽度
                cityWidth = CommonUtil.dip2px(AirQualityActivity.this, 40.0f),
                // 标题项宽带
                titleWidth = CommonUtil.dip2px(AirQualityActivity.this, 50.0f);
        return new ArrayList<TableTitleModel>() {{
            add(new TableTitleModel("PM<sub><small><small>10</small></small></sub>", "ug/m3", dataWidth));
            add(new TableTitleModel("PM<sub><small><small>2.5</small></small></sub>", "ug/m3", dataWidth));
            add(new TableTitleModel("AQI", "", dataWidth).setAsc(Boolean.TRUE));
            add(new TableTitleModel("首要\n污染物", "", titleWidth, true, false));
            add(new TableTitleModel("SO<sub><small><small>2</small></small></sub>", "ug/m3", dataWidth));
            add(new TableTitleModel("NO<sub><small><small>2</small></small></sub>", "ug/m3", dataWidth));
            add(new TableTitleModel("CO", "ug/m3", dataWidth));
            add(new TableTitleModel("O<sub><small><small>3</small></small></sub>", "ug/m3", dataWidth));
        }};
    }

    // 构建标题
    public final List<TableTitleModel> buildYearTitles() {
        // 表格普通数据项宽度
        int normalWidth = CommonUtil.dip2px(AirQualityActivity.this, 70.0f),
                // 表格普通城市列表项宽度
                normalCityWidth = CommonUtil.dip2px(AirQualityActivity.this, 40.0f),
                // 较宽标题项宽度
                rangeCityWidth = CommonUtil.dip2px(AirQualityActivity.this, 100.0f),
                // 综合指数变化率标题项宽度
                rangeSortWidth = CommonUtil.dip2px(AirQualityActivity.this, 120.0f);
        return new ArrayList<TableTitleModel>() {{
            add(new TableTitleModel("PM<sub><small><small>10</small></small></sub>/同比",
                    "ug/m3", normalWidth));
            add(new TableTitleModel("PM<sub><small><small>2.5</small></small></sub>/同比",
                    "ug/m3", normalWidth));
            add(new TableTitleModel("优良天数", "达标率同比", rangeCityWidth));
            add(new TableTitleModel("SO<sub><small><small>2</small></small></sub>/同比", "ug/m3",
                    normalWidth));
            add(new TableTitleModel("NO<sub><small><small>2</small></small></sub>/同比",
                    "ug/m3", normalWidth));
            add(new TableTitleModel("CO/同比", "ug/m3", normalWidth));
            add(new TableTitleModel("O<sub><small><small>3</small></small></sub>/同比",
                    "ug/m3", normalWidth));
            add(new TableTitleModel("综合指数", "数据仅参考", rangeCityWidth));
            add(new TableTitleModel("综合指数变化率", null, rangeSortWidth));
        }};
    }

    /**
     * 初始化数据与适配器
     */
    public final void initData() {
        // 表格标签
        String[] tables = getResources().getStringArray(R.array.aqi_tabs);
        // Positions 0 to 4 are compared against in loadData, the listener and the adapters. The
        // entries of R.array.aqi_tabs must therefore stay in that order.
        int tabCount = tables.length;
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.newTab().setText(tables[i]);
            // The first and last tabs get their own backgrounds and every middle tab shares one.
            // With a single tab only the first-tab background applies.
            if (i == 0) {
                tab.view.setBackgroundResource(R.drawable.f24_1);
            } else if (i == tabCount - 1) {
                tab.view.setBackgroundResource(R.drawable.f26_3);
            } else {
                tab.view.setBackgroundResource(R.drawable.f25_2);
            }
            // Tabs are added before the listener is registered, so the automatic selection of the
            // first tab triggers no load; onCreate loads it instead.
            tabLayout.addTab(tab);
        }
        // 标签选择监听器
        tabLayout.addOnTabSelectedListener(createTabListener());
        // 表格行高、城市列宽
        int rowHeight = CommonUtil.dip2px(AirQualityActivity.this, 36.0f);
        // Both sizes are captured by the city adapters, so every city cell is 36 dp tall and 65 dp
        // wide.
        int cityColumnWidth = CommonUtil.dip2px(AirQualityActivity.this, 65.0f);
        titleView.setTitle("城市", "");
        titleView.setTitleGravity(Gravity.CENTER);
        // The city title takes the city column's width so that the header lines up with the names
        // below it.
        titleView.getLayoutParams().width = cityColumnWidth;
        titleView.setMinimumHeight(CommonUtil.dip2px(AirQualityActivity.this, 56.0f));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = tabLayout.getSelectedTabPosition();
                // City-title sorting is available only on the daily and comparison tabs. Taps on
                // realtime and forecast are ignored.
                if (position == 2 || position == 0) {
                    return;
                }
                // 设置标题排序为空
                for (TableTitleModel model : titleAdapter.getData()) {
                    // Every column marker is cleared so that the city title is the only active
                    // sort shown.
                    model.setAsc(null);
                }
                // With orderField null, the next request carries only the sort direction.
                orderField = null;
                // The first tap sorts ascending and each later tap flips the direction: null
                // becomes true, true becomes false and false becomes true.
                if (titleView.isAsc() == null) {
                    titleView.setAsc(Boolean.valueOf(true));
                } else {
                    titleView.setAsc(Boolean.valueOf(!titleView.isAsc()));
                }
                sortDirection = titleView.getAscOrDesc();
                // Rebinding the titles removes the column markers cleared above before the new
                // data arrives.
                titleAdapter.notifyDataSetChanged();
                loadData();
            }
        });
        // Picking a start or end date reloads at once. On the range tab the confirm button
        // triggers the same reload.
        startDate.setOnDateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        endDate.setOnDateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // 数据列表分割线
        Drawable dataDrawable = ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.h01);
        // getDrawable may return null, and then no divider decoration is added to this list.
        if (null != dataDrawable) {
            DividerItemDecoration dataItemDecoration = new DividerItemDecoration(this,
                    DividerItemDecoration.VERTICAL);
            dataItemDecoration.setDrawable(dataDrawable);
            dataRecyclerView.addItemDecoration(dataItemDecoration);
        }
        // 城市列表分割线
        Drawable cityDrawable = ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.h01);
        if (null != cityDrawable) {
            DividerItemDecoration cityItemDecoration = new DividerItemDecoration(this,
                    DividerItemDecoration.VERTICAL);
            cityItemDecoration.setDrawable(cityDrawable);
            cityRecyclerView.addItemDecoration(cityItemDecoration);
        }
        // 表格标题适配器
        titleAdapter = new TableTitleAdapter(this,R.layout.item_table_title, buildDefaultTitles());
        // 表格标题适配器
        titleRecyclerView.setAdapter(titleAdapter);
        // 表格标题布局
        titleRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false));
        // 预测城市列表适配器
        yuceAdapter = new BaseQuickAdapter<YuCeModel, BaseViewHolder>(R.layout.item_table_city, new ArrayList<>()) {
            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, YuCeModel model) {
                // Forecast city cells show only the city name, with no ranking, in the same 36 by
                // 65 dp cell as the other city rows.
                AppCompatTextView textView = (AppCompatTextView) baseViewHolder.itemView;
                baseViewHolder.itemView.getLayoutParams().height = rowHeight;
                baseViewHolder.itemView.getLayoutParams().width = cityColumnWidth;
                textView.setText(model.getCity());
                baseViewHolder.itemView.setBackgroundResource(R.color.white);
            }
        };
        // 城市列表适配器
        cityAdapter = new BaseQuickAdapter<AqiModel, BaseViewHolder>(R.layout.item_table_city, new ArrayList<>()) {
            // Index of the last row named "市平均" in the current list, or 0 when there is none. The
            // numbering below treats 0 as having no average row.
            public int avgIndex = 0;

            @SuppressLint("SetTextI18n")
            @Override
            public void convert(BaseViewHolder baseViewHolder, AqiModel model) {
                // The tab is read at bind time, so rows bound after a tab switch use the numbering
                // of the new tab.
                int position = tabLayout.getSelectedTabPosition();
                // The binding position is the row's index in the list held by both adapters, which
                // makes it the base of the counted rankings.
                int adapterPosition = baseViewHolder.getBindingAdapterPosition();
                AppCompatTextView textView = (AppCompatTextView) baseViewHolder.itemView;
                baseViewHolder.itemView.getLayoutParams().height = rowHeight;
                baseViewHolder.itemView.getLayoutParams().width = cityColumnWidth;
                // 平均项
                if (TextUtils.equals("市平均", model.getCITY())
                        || TextUtils.equals("县平均", model.getCITY())) {
                    // 设置背景色
                    baseViewHolder.itemView.setBackgroundResource(R.drawable.bg_avg3);
                    // Average rows show the bare name and return before the white background is
                    // applied.
                    textView.setText(model.getCITY());
                    return;
                }
                // 排序数字
                String ranking = null;
                // 实时数据
                if (position == 0) {
                    // Realtime rows take their ranking text from getRN instead of counting
                    // positions.
                    ranking = model.getRN();
                } else if (position == 1 || position == 3 || position == 4) {
                    // 数据升序
                    if (TextUtils.equals(sortDirection, "asc")) {
                        // Ascending example with "市平均" at index 5: rows 0 to 4 show 1 to 5, and
                        // row 6 restarts at 6 - 5 = 1. With avgIndex 0, every row shows its
                        // position plus one.
                        if (adapterPosition >= avgIndex && avgIndex != 0) {
                            ranking = String.valueOf(adapterPosition - avgIndex);
                        } else {
                            ranking = String.valueOf(adapterPosition + 1);
                        }
                    } else {
                        // 降序
                        if (adapterPosition >= avgIndex && avgIndex != 0) {
                            // When descending, rows count down toward the average row. For
                            // example, with 10 items, "市平均" at index 5 and "县平均" closing the
                            // list at index 9, rows 0 to 4 show 5 to 1 and rows 6 to 8 show 3 to 1.
                            ranking = String.valueOf(getItemCount() - adapterPosition - 1);
                        } else {
                            ranking = String.valueOf(avgIndex - adapterPosition);
                        }
                    }
                }
                // The ranking stays null on any tab other than 0, 1, 3 and 4, and then only the
                // city name is shown.
                if (ranking == null) {
                    textView.setText(model.getCITY());
                } else {
                    // 设置排名开头
                    textView.setText(ranking + "." + model.getCITY());
                }
                // 设置背景色
                baseViewHolder.itemView.setBackgroundResource(R.color.white);
            }

            @Override
            public void setNewInstance(@Nullable List<AqiModel> data) {
                // Resetting first means a list without "市平均", or a null list, leaves avgIndex at 0
                // instead of an index from the previous list.
                avgIndex = 0;
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        // The scan does not stop at the first match, so if the name occurs more
                        // than once the last index wins.
                        if (TextUtils.equals("市平均", data.get(i).getCITY())) {
                            avgIndex = i;
                        }
                    }
                }
                // The scan must happen before super.setNewInstance, because that call triggers
                // rebinding, and convert reads avgIndex.
                super.setNewInstance(data);
            }
        };
        cityRecyclerView.setAdapter(cityAdapter);
        // 预测数据适配器
        trendAdapter = new BaseQuickAdapter<YuCeModel, BaseViewHolder>(R.layout.item_aqd_yuce_item4, new ArrayList<>()) {

            // 各等级对应颜色
            public int[] levels = new int[]{R.color.aqi_level1, R.color.aqi_level2, R.color.aqi_level3, R.color.aqi_level4,
                    R.color.aqi_level5, R.color.aqi_level6, R.color.aqi_level7};

            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, YuCeModel model) {
                // Each forecast row reads trend entries 0 to 5. A shorter list throws inside the
                // try, and the cells after that point keep what they showed before.
                List<ThreeDayAqiTrendModel> trendModels = model.getTrendModels();
                try {
                    // Each entry fills two cells, its minimum and its maximum. The level text is
                    // parsed after stripping "*" to pick the colour, and the raw text decides
                    // whether the "*" mark shows.
                    bindLevel((AppCompatTextView) baseViewHolder.getView(R.id.grTv6),
                            Integer.parseInt(trendModels.get(0).getMINAIRLEVEL().replace("*", "")),
                            trendModels.get(0).getMINAIRLEVEL1());
                    bindLevel((AppCompatTextView) baseViewHolder.getView(R.id.grTv7),
                            Integer.parseInt(trendModels.get(0).getMAXAIRLEVEL().replace("*", "")),
                            trendModels.get(0).getMAXAIRLEVEL1());

                    bindLevel((AppCompatTextView) baseViewHolder.getView(R.id.grTv8),
                            Integer.parseInt(trendModels.get(1).getMINAIRLEVEL().replace("*", "")),
                            trendModels.get(1).getMINAIRLEVEL1());
                    bindLevel((AppCompatTextView) baseViewHolder.getView(R.id.grTv9),
                            Integer.parseInt(trendModels.get(1).getMAXAIRLEVEL().replace("*", "")),
                            trendModels.get(1).getMAXAIRLEVEL1());

                    bindLevel((AppCompatTextView) baseViewHolder.getView(R.id.grTv10),
                            Integer.parseInt(trendModels.get(2).getMINAIRLEVEL().replace("*", "")),
                            trendModels.get(2).getMINAIRLEVEL1());
                    bindLevel((AppCompatTextView) baseViewHolder.getView(R.id.grTv11),
                            Integer.parseInt(trendModels.get(2).getMAXAIRLEVEL().replace("*", "")),
                            trendModels.get(2).getMAXAIRLEVEL1());

                    bindLevel((AppCompatTextView) baseViewHolder.getView(R.id.grTv12),
                            Integer.parseInt(trendModels.get(3).getMINAIRLEVEL().replace("*", "")),
                            trendModels.get(3).getMINAIRLEVEL1());
                    bindLevel((AppCompatTextView) baseViewHolder.getView(R.id.grTv13),
                            Integer.parseInt(trendModels.get(3).getMAXAIRLEVEL().replace("*", "")),
                            trendModels.get(3).getMAXAIRLEVEL1());

                    bindLevel((AppCompatTextView) baseViewHolder.getView(R.id.grTv14),
                            Integer.parseInt(trendModels.get(4).getMINAIRLEVEL().replace("*", "")),
                            trendModels.get(4).getMINAIRLEVEL1());
                    bindLevel((AppCompatTextView) baseViewHolder.getView(R.id.grTv15),
                            Integer.parseInt(trendModels.get(4).getMAXAIRLEVEL().replace("*", "")),
                            trendModels.get(4).getMAXAIRLEVEL1());

                    bindLevel((AppCompatTextView) baseViewHolder.getView(R.id.grTv16),
                            Integer.parseInt(trendModels.get(5).getMINAIRLEVEL().replace("*", "")),
                            trendModels.get(5).getMINAIRLEVEL1());
                    bindLevel((AppCompatTextView) baseViewHolder.getView(R.id.grTv17),
                            Integer.parseInt(trendModels.get(5).getMAXAIRLEVEL().replace("*", "")),
                            trendModels.get(5).getMAXAIRLEVEL1());

                    // The second block colours one cell per entry from its AQI text. That text is
                    // passed twice: stripped and parsed for colorFor, and raw for the "*" check.
                    bindLevel((AppCompatTextView) baseViewHolder.getView(R.id.dTv6),
                            Integer.parseInt(trendModels.get(0).getAqi().replace("*", "")),
                            trendModels.get(0).getAqi());
                    bindLevel((AppCompatTextView) baseViewHolder.getView(R.id.dTv7),
                            Integer.parseInt(trendModels.get(1).getAqi().replace("*", "")),
                            trendModels.get(1).getAqi());
                    bindLevel((AppCompatTextView) baseViewHolder.getView(R.id.dTv8),
                            Integer.parseInt(trendModels.get(2).getAqi().replace("*", "")),
                            trendModels.get(2).getAqi());
                    bindLevel((AppCompatTextView) baseViewHolder.getView(R.id.dTv9),
                            Integer.parseInt(trendModels.get(3).getAqi().replace("*", "")),
                            trendModels.get(3).getAqi());
                    bindLevel((AppCompatTextView) baseViewHolder.getView(R.id.dTv10),
                            Integer.parseInt(trendModels.get(4).getAqi().replace("*", "")),
                            trendModels.get(4).getAqi());
                    bindLevel((AppCompatTextView) baseViewHolder.getView(R.id.dTv11),
                            Integer.parseInt(trendModels.get(5).getAqi().replace("*", "")),
                            trendModels.get(5).getAqi());

                } catch (Exception e) {
                    // A failure stops binding for this row only; other rows are bound separately.
                    e.printStackTrace();
                }
            }


            /**
             * 按等级设置背景色，带*的值显示*标记
             */
            public final void bindLevel(AppCompatTextView textView, int level, String levelName) {

                // The background comes from the parsed level. Only a value containing "*" shows
                // any text, a white "*"; otherwise the cell is left blank.
                textView.setBackgroundResource(colorFor(level));
                // A null levelName throws here, and the try in convert catches it.
                if (levelName.contains("*")) {
                    MyLog.i("add *");
                    textView.setTextColor(Color.WHITE);
                    textView.setText("*");
                } else {
                    textView.setText("");
                }
            }

            /**
             * 等级对应的颜色资源，未知等级按一级处理
             */
            public int colorFor(int level) {
                // Levels 1 to 6 map to levels[0] to levels[5]. Any other value, for example 0 or
                // 7, returns levels[0].
                if (level == 1) {
                    return levels[0];
                }
                if (level == 2) {
                    return levels[1];
                }
                if (level == 3) {
                    return levels[2];
                }
                if (level == 4) {
                    return levels[3];
                }
                if (level == 5) {
                    return levels[4];
                }
                if (level == 6) {
                    return levels[5];
                }
                return levels[0];
            }
        };
        // 表格数据适配器
        dataAdapter = new BaseQuickAdapter<AqiModel, BaseViewHolder>(R.layout.item_table_row2, new ArrayList<>()) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, AqiModel aqiModel) {
                // The tab is read at bind time. loadData drops answers for other tabs, so this
                // matches the tab whose list the adapter holds.
                int position = tabLayout.getSelectedTabPosition();
                String dateHint = TextHelper.emptyToNull(aqiModel.getMONIDATE());
                // A non-empty MONIDATE overwrites the shared hint, so the last row bound decides
                // the hint text.
                if (dateHint != null) {
                    hintText.setText(dateHint);
                }
                // 各种布局
                FrameLayout layout1 = baseViewHolder.getView(R.id.layout1);
                FrameLayout layout2 = baseViewHolder.getView(R.id.layout2);
                FrameLayout layout3 = baseViewHolder.getView(R.id.layout3);
                FrameLayout layout4 = baseViewHolder.getView(R.id.layout4);
                FrameLayout layout7 = baseViewHolder.getView(R.id.layout7);
                FrameLayout layout5 = baseViewHolder.getView(R.id.layout5);
                // 实时数据
                if (position == 0) {
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.GONE);
                    layout3.setVisibility(View.VISIBLE);
                    layout4.setVisibility(View.VISIBLE);
                    // 颜色
                    baseViewHolder.setTextColor(R.id.so_text, Color.WHITE);
                    baseViewHolder.setTextColor(R.id.no2_text, Color.WHITE);
                    baseViewHolder.setTextColor(R.id.co_text, Color.WHITE);
                    baseViewHolder.setTextColor(R.id.aqi_text, Color.WHITE);
                    baseViewHolder.setTextColor(R.id.o3_text, Color.WHITE);
                    baseViewHolder.setTextColor(R.id.pm10_text, Color.WHITE);
                    baseViewHolder.setTextColor(R.id.pm25_text, Color.WHITE);
                    // 背景
                    baseViewHolder.setBackgroundResource(R.id.so_text, R.color.white);
                    baseViewHolder.setBackgroundResource(R.id.no2_text, R.color.white);
                    baseViewHolder.setBackgroundResource(R.id.co_text, R.color.white);
                    baseViewHolder.setBackgroundResource(R.id.aqi_text, R.color.white);
                    baseViewHolder.setBackgroundResource(R.id.o3_text, R.color.white);
                    baseViewHolder.setBackgroundResource(R.id.pm10_text, R.color.white);
                    baseViewHolder.setBackgroundResource(R.id.pm25_text, R.color.white);
                    // 数据设置
                    baseViewHolder.setText(R.id.pm10_text, aqiModel.getPM10() + "/" + aqiModel.getAVGPM10());
                    baseViewHolder.setText(R.id.pm25_text, aqiModel.getPM25() + "/" + aqiModel.getAVGPM25());
                    baseViewHolder.setText(R.id.aqi_text, ValueFormatter.format(aqiModel.getAQI()));
                    // A null AIRLEVEL shows "--". Otherwise the text 污染 is removed before display.
                    if (aqiModel.getAIRLEVEL() != null) {
                        baseViewHolder.setText(R.id.level_text, aqiModel.getAIRLEVEL().replace("污染", ""));
                    } else {
                        baseViewHolder.setText(R.id.level_text, "--");
                    }
                    baseViewHolder.setText(R.id.so_text, aqiModel.getSO2() + "/" + aqiModel.getAVGSO2());
                    baseViewHolder.setText(R.id.no2_text, aqiModel.getNO2() + "/" + aqiModel.getAVGNO2());
                    baseViewHolder.setText(R.id.co_text, aqiModel.getCO() + "/" + aqiModel.getAVGCO());
                    baseViewHolder.setText(R.id.o3_text, aqiModel.getO3() + "/" + aqiModel.getAVGO3());
                    // 设置级别背景
                    baseViewHolder.setBackgroundResource(R.id.level_text, CommonUtil.getRIdByAQI(aqiModel.getAQI()));
                    // setGone with false makes layout3 visible, so this repeats the visibility set
                    // above.
                    baseViewHolder.setGone(R.id.layout3, false);
                    // 设置列表标题宽度
                    layout5.getLayoutParams().width = rangeWidth;
                    layout7.getLayoutParams().width = rangeHeight;
                    // Average rows run after the general values and override the level and primary
                    // pollutant with "--". They also return the level cell to white.
                    if (TextUtils.equals("市平均", aqiModel.getCITY()) || TextUtils.equals("县平均", aqiModel.getCITY())) {
                        // 整行数据设置
                        baseViewHolder.itemView.setBackgroundResource(R.drawable.bg_avg3);
                        baseViewHolder.setText(R.id.level_text, "--");
                        baseViewHolder.setText(R.id.paimary_text, "--");
                        baseViewHolder.setBackgroundResource(R.id.level_text, R.color.white);
                    } else {
                        baseViewHolder.setText(R.id.paimary_text, formatPollutant(aqiModel.getPRIMARYPOLLUTANT()));
                        baseViewHolder.itemView.setBackgroundResource(R.color.white);
                    }
                }
                // 按日数据
                else if (position == 1) {
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.GONE);
                    layout3.setVisibility(View.GONE);
                    layout4.setVisibility(View.VISIBLE);
                    // 数据设置
                    baseViewHolder.setText(R.id.pm10_text, aqiModel.getPM10());
                    baseViewHolder.setText(R.id.pm25_text, aqiModel.getPM25());
                    baseViewHolder.setText(R.id.aqi_text, ValueFormatter.format(aqiModel.getAQI()));
                    baseViewHolder.setText(R.id.so_text, aqiModel.getSo2());
                    baseViewHolder.setText(R.id.no2_text, aqiModel.getNo2());
                    baseViewHolder.setText(R.id.co_text, aqiModel.getCo());
                    baseViewHolder.setText(R.id.o3_text, aqiModel.getO3());
                    // 设置列表标题宽度
                    layout5.getLayoutParams().width = cellWidth;
                    layout7.getLayoutParams().width = cellWidth;
                    // Average rows reset every value colour to white. Other rows are painted by
                    // CommonUtil from each value.
                    if (TextUtils.equals("市平均", aqiModel.getCITY()) || TextUtils.equals("县平均", aqiModel.getCITY())) {
                        // 整行数据设置
                        baseViewHolder.itemView.setBackgroundResource(R.drawable.bg_avg3);
                        baseViewHolder.setText(R.id.paimary_text, "--");
                        // 各种颜色清理
                        baseViewHolder.setTextColor(R.id.co_text, Color.WHITE);
                        baseViewHolder.setTextColor(R.id.pm10_text, Color.WHITE);
                        baseViewHolder.setTextColor(R.id.pm25_text, Color.WHITE);
                        baseViewHolder.setTextColor(R.id.aqi_text, Color.WHITE);
                        baseViewHolder.setTextColor(R.id.so_text, Color.WHITE);
                        baseViewHolder.setTextColor(R.id.no2_text, Color.WHITE);
                        baseViewHolder.setTextColor(R.id.o3_text, Color.WHITE);
                        // 各种背景清理
                        baseViewHolder.setBackgroundResource(R.id.co_text, R.color.white);
                        baseViewHolder.setBackgroundResource(R.id.pm10_text, R.color.white);
                        baseViewHolder.setBackgroundResource(R.id.pm25_text, R.color.white);
                        baseViewHolder.setBackgroundResource(R.id.aqi_text, R.color.white);
                        baseViewHolder.setBackgroundResource(R.id.so_text, R.color.white);
                        baseViewHolder.setBackgroundResource(R.id.no2_text, R.color.white);
                        baseViewHolder.setBackgroundResource(R.id.o3_text, R.color.white);
                    } else {
                        baseViewHolder.setText(R.id.paimary_text, formatPollutant(aqiModel.getPRIMARYPOLLUTANT()));
                        baseViewHolder.itemView.setBackgroundResource(R.color.white);
                        // 各种颜色设置
                        baseViewHolder.setTextColor(R.id.pm10_text, CommonUtil.getTextColorByPM10(aqiModel.getPM10()));
                        baseViewHolder.setTextColor(R.id.pm25_text, CommonUtil.getTextColorByPM25(aqiModel.getPM25()));
                        // The AQI colour lookups use the formatted text, the same string shown in
                        // the cell.
                        baseViewHolder.setTextColor(R.id.aqi_text, CommonUtil.getTextColorByAQI(ValueFormatter.format(aqiModel.getAQI())));
                        baseViewHolder.setTextColor(R.id.so_text, CommonUtil.getTextColorBysSO2(aqiModel.getSo2()));
                        baseViewHolder.setTextColor(R.id.no2_text, CommonUtil.getTextColorByNO2(aqiModel.getNo2()));
                        baseViewHolder.setTextColor(R.id.co_text, CommonUtil.getTextColorByCO(aqiModel.getCo()));
                        baseViewHolder.setTextColor(R.id.o3_text, CommonUtil.getTextColorByO3(aqiModel.getO3()));
                        // 各种背景设置
                        baseViewHolder.setBackgroundResource(R.id.pm10_text, CommonUtil.getColorByPM10(aqiModel.getPM10()));
                        baseViewHolder.setBackgroundResource(R.id.pm25_text, CommonUtil.getColorByPM25(aqiModel.getPM25()));
                        baseViewHolder.setBackgroundResource(R.id.aqi_text, CommonUtil.getColorByAQI(ValueFormatter.format(aqiModel.getAQI())));
                        baseViewHolder.setBackgroundResource(R.id.so_text, CommonUtil.getColorByType(aqiModel.getSo2(), "so2"));
                        baseViewHolder.setBackgroundResource(R.id.no2_text, CommonUtil.getColorByType(aqiModel.getNo2(), "no2"));
                        baseViewHolder.setBackgroundResource(R.id.co_text, CommonUtil.getColorByType(aqiModel.getCo(), "co"));
                        baseViewHolder.setBackgroundResource(R.id.o3_text, CommonUtil.getColorByType(aqiModel.getO3(), "o3"));
                    }
                }
                // 月比较、时间段比较数据
                else if (position == 3 || position == 4) {
                    // The comparison tabs show layout1 and layout2 and hide the realtime and daily
                    // parts.
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.GONE);
                    layout4.setVisibility(View.GONE);
                    // 设置列表标题宽度
                    layout5.getLayoutParams().width = rangeHeight;
                    layout7.getLayoutParams().width = cellWidth;
                    // 设置颜色
                    baseViewHolder.setTextColor(R.id.pm10_text, Color.WHITE);
                    baseViewHolder.setTextColor(R.id.pm25_text, Color.WHITE);
                    baseViewHolder.setTextColor(R.id.so_text, Color.WHITE);
                    baseViewHolder.setTextColor(R.id.no2_text, Color.WHITE);
                    baseViewHolder.setTextColor(R.id.co_text, Color.WHITE);
                    baseViewHolder.setTextColor(R.id.o3_text, Color.WHITE);
                    baseViewHolder.setTextColor(R.id.aqi_text, Color.WHITE);
                    // 设置背景
                    baseViewHolder.setBackgroundResource(R.id.pm10_text, R.color.white);
                    baseViewHolder.setBackgroundResource(R.id.pm25_text, R.color.white);
                    baseViewHolder.setBackgroundResource(R.id.so_text, R.color.white);
                    baseViewHolder.setBackgroundResource(R.id.no2_text, R.color.white);
                    baseViewHolder.setBackgroundResource(R.id.co_text, R.color.white);
                    baseViewHolder.setBackgroundResource(R.id.o3_text, R.color.white);
                    baseViewHolder.setBackgroundResource(R.id.aqi_text, R.color.white);
                    // 数据设置
                    baseViewHolder.setText(R.id.pm10_text, aqiModel.getPM10() + "\n" + aqiModel.getpM10per());
                    baseViewHolder.setText(R.id.pm25_text, aqiModel.getPM25() + "\n" + aqiModel.getpM25per());
                    // The AQI cell shows getCNT and getCNTper rather than the AQI value.
                    baseViewHolder.setText(R.id.aqi_text, ValueFormatter.format(aqiModel.getCNT()) + "\n" + aqiModel.getCNTper());
                    baseViewHolder.setText(R.id.so_text, aqiModel.getSo2() + "\n" + aqiModel.getSo2per());
                    baseViewHolder.setText(R.id.no2_text, aqiModel.getNo2() + "\n" + aqiModel.getNo2per());
                    baseViewHolder.setText(R.id.co_text, aqiModel.getCo() + "\n" + aqiModel.getCoper());
                    baseViewHolder.setText(R.id.o3_text, aqiModel.getO3() + "\n" + aqiModel.getO3per());
                    baseViewHolder.setText(R.id.zong_text, aqiModel.getZong() + "\n" + aqiModel.getZongper());
                    // The change-rate cell is filled for every row and then blanked again for
                    // average rows below.
                    baseViewHolder.setText(R.id.zhzwzt_text, aqiModel.getZhzsbhl());
                    if (TextUtils.equals("市平均", aqiModel.getCITY()) || TextUtils.equals("县平均", aqiModel.getCITY())) {
                        // 整行数据设置
                        baseViewHolder.itemView.setBackgroundResource(R.drawable.bg_avg3);
                        baseViewHolder.setText(R.id.zhzwzt_text, "");
                    } else {
                        // 整行数据设置
                        baseViewHolder.itemView.setBackgroundResource(R.color.white);
                    }
                }
            }
        };
        // 表格数据适配
        dataRecyclerView.setAdapter(dataAdapter);
        // Built only after all three lists have their adapters.
        tableMediator = new TableMediator(titleRecyclerView, cityRecyclerView, dataRecyclerView);
        if (!tableMediator.isAttached()) {
            tableMediator.attach();
        }
    }

    /**
     * 格式化首要污染物
     */
    public final Spanned formatPollutant(String source) {
        // A null or empty source shows "--".
        if (TextHelper.emptyToNull(source) == null) {
            return HtmlCompat.fromHtml("--", HtmlCompat.FROM_HTML_MODE_LEGACY);
        } else {
            String html = TextHelper.orEmpty(source);
            // Once a name matches, the whole text is replaced, so later checks run on the formula.
            // The first name in check order wins: "一氧化碳、二氧化硫" becomes CO.
            if (html.contains("臭氧")) {
                html = "O3";
            }
            if (html.contains("一氧化碳")) {
                html = "CO";
            }
            if (html.contains("二氧化硫")) {
                html = "SO2";
            }
            if (html.contains("二氧化氮")) {
                html = "NO2";
            }
            // Formulas become HTML with small subscript digits, the same markup the column titles
            // use. "O3" is replaced last, and none of the earlier replacements produce that text.
            html = html.replace("PM25", "PM<sub><small><small>2.5</small></small></sub>");
            html = html.replace("PM10", "PM<sub><small><small>10</small></small></sub>");
            html = html.replace("SO2", "SO<sub><small><small>2</small></small></sub>");
            html = html.replace("NO2", "NO<sub><small><small>2</small></small></sub>");
            html = html.replace("O3", "O<sub><small><small>3</small></small></sub>");
            return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
        }
    }

    /**
     * 显示Dialog
     */
    public Dialog showDialog() {
        // An existing dialog is reused and shown only when hidden, so overlapping loads keep a
        // single dialog.
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            dialog = ensureDialog();
            dialog.show();
        }
        return dialog;
    }

    // 初始化界面
    public final void initView() {
        // titleView and the three lists are looked up inside the table container and the rest from
        // the whole layout. Later code uses all of them without null checks.
        tableContainer = findViewById(R.id.aqi_table_view);
        defaultLayout = findViewById(R.id.default_layout);
        titleView = tableContainer.findViewById(R.id.city_text);
        titleRecyclerView = tableContainer.findViewById(R.id.horizontal_recycler);
        cityRecyclerView = tableContainer.findViewById(R.id.vertical_recycler);
        dataRecyclerView = tableContainer.findViewById(R.id.table_recycler);
        headerLayout = findViewById(R.id.header_layout);
        hintText = findViewById(R.id.hint_forecast);
        noticeText = findViewById(R.id.notice_text);
        secondaryText = findViewById(R.id.secondary_text);
        dateLayout = findViewById(R.id.date_layout);
        dateLabel = findViewById(R.id.date_text);
        startDate = findViewById(R.id.date_picker);
        monthLabel = findViewById(R.id.month_text);
        rangeLayout = findViewById(R.id.range_layout);
        rangeLabel = findViewById(R.id.range_text);
        endDate = findViewById(R.id.range_picker);
        confirmButton = findViewById(R.id.confirm_text);
        tabLayout = findViewById(R.id.table_tab);
    }

    /**
     * 显示默认视图
     */
    public final void showDefaultView() {
        // Tabs call this first and then show again the controls they need, so it hides every date
        // control, the hint and the confirm button.
        defaultLayout.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.GONE);
        dateLayout.setVisibility(View.GONE);
        rangeLayout.setVisibility(View.GONE);
        monthLabel.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // The mediator is detached before super.onDestroy, while its three lists still exist.
        if (tableMediator != null && tableMediator.isAttached()) {
            tableMediator.detach();
        }
        // A load still running must not leave its dialog window behind.
        dismissDialog();
        super.onDestroy();
    }
}
