package com.quataren.agencyweibao.activity.sort;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.base.ActivityBase;
import com.quataren.agencyweibao.util.ToastUtil;
import com.quataren.agencyweibao.view.AutoHorizontalScrollView;
import com.quataren.agencyweibao.view.MyHorizontalScrollView;

/**
 * County sort screen with four time modes: real time, day, month and year. Tapping a column header
 * sets the sort key in order and starts a new load. Tapping the same header again flips it between
 * the selected and activated states, so each header has two visual states. At most one header is
 * tracked as highlighted, in publicImageButton.
 */
public class CountySortActivity extends ActivityBase implements OnClickListener {

    private LinearLayout ll_composite_county, day_city1;
    //时间选择
    private LinearLayout county_ll_end_date, choice_lin;
    private ImageButton county_realtimeaqi, county_ylts_composite, county_real_time_pm25_tb, county_real_time_pm10_tb;
    private TextView county_statistics_start_timee, county_statistics_end_time, county_statistics_search;
    private TextView county_day, tv_day, tv_mouth, tv_year;
    private TextView county_update_time;
    private TextView day_tv_aqi_title, tv_realtime_firstpolution;
    private TextView ll_realtime_city, county_tv_start_date_label;
    private ListView realtimeListView;
    //点击按钮
    private ImageButton day_ib_ylts_aqi, day_ib_city1, day_ib_city2, day_ib_so2, day_ib_no2, day_ib_pm25_tb, day_ib_pm10_tb, day_ib_co, day_ib_o3;
    ImageButton zong_dese_auto, zongbl_dese_auto;
    /**
     * The one header currently highlighted. Every header branch clears or reads its flags when a
     * different header is tapped, so it must be non-null before the first tap reaches onClick.
     */
    private ImageButton publicImageButton;
    private LinearLayout county_real_time_head;
    private MyHorizontalScrollView horizontalScrollView;
    /**
     * Holds only the most recently started load. Every branch overwrites it with a fresh instance.
     */
    private GetMonitoringAqiTask getMonitoringAqiTask;
    /**
     * Sort key for the next load. Every header tap sets it, and the mode tabs reset it: "AQI" for
     * real time, empty for day, month and year.
     */
    private String order;
    private TextView tv_realtime_grade;
    private LinearLayout county_xuanzeshijie;

    //9实时，1天，5月，2年
    private int isliebiao = 9;

    //滚动条
    private AutoHorizontalScrollView mHorizontalScrollView_auto;
    //自动站下 指标
    ImageButton ib_no2_auto, ib_co_auto, ib_o3_auto, ib_pm25_tb_auto, ib_pm10_tb_auto, ib_so2_auto, ib_ylts_aqi_auto, ib_city1_auto, ib_city2_auto, ib_city3_auto;
    private LinearLayout moth_show;

    /**
     * Tab backgrounds. The active tab gets its press drawable and the others their default
     * drawable. Left is the real-time tab, center is day and month, right is year.
     */
    private int leftPressDefault = R.drawable.left_default;
    private int leftPress = R.drawable.left_press;
    private int centerPressDefault = R.drawable.menu_center_default;
    private int centerPress = R.drawable.menu_center_press;
    private int rightPressDefault = R.drawable.right_default;
    private int rightPress = R.drawable.right_press;
    /**
     * Written into the start-time field on entering month mode. It starts empty, so month mode
     * shows a blank start time unless it has been assigned.
     */
    private String dateMonth = "";

    /**
     * Set to true on entering day, month or year mode. Nothing in onClick sets it back to false.
     */
    private boolean isQiehuan = false;
    /**
     * 30 in month mode and 365 in year mode. Switching to real time or day leaves the last value
     * in place.
     */
    private int month_year = 0;

    /**
     * Single dispatcher for header taps, mode tabs, the search button and the date fields. Each
     * header branch follows one pattern: update the highlight, set order, then start a new
     * GetMonitoringAqiTask. Ids without a case are ignored.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Headers ending in _auto sit in mHorizontalScrollView_auto, which is shown only in
            // month and year modes. The day_ headers sit in horizontalScrollView, shown in real
            // time and day modes.
            case R.id.zongbl_lin_auto://自动站
                // Same header tapped again: swap selected and activated, so exactly one of the two
                // is true afterwards. Different header: clear both flags on the old one and select
                // the new one, which starts it in the selected state.
                if (publicImageButton == zongbl_dese_auto) {
                    //如果是点过
                    if (zongbl_dese_auto.isSelected()) {
                        zongbl_dese_auto.setSelected(false);
                        zongbl_dese_auto.setActivated(true);
                    } else {
                        zongbl_dese_auto.setSelected(true);
                        zongbl_dese_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    zongbl_dese_auto.setSelected(true);
                }
                publicImageButton = zongbl_dese_auto;
                // This key is distinct from the "zong" sent by zong_lin_auto and
                // ll_composite_county.
                order = "zhzsbhl";
                // An AsyncTask instance can be executed only once, so each load needs a new one.
                // Calling execute again on the previous instance would throw.
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            case R.id.zong_lin_auto:
                if (publicImageButton == zong_dese_auto) {
                    //如果是点过
                    if (zong_dese_auto.isSelected()) {
                        zong_dese_auto.setSelected(false);
                        zong_dese_auto.setActivated(true);
                    } else {
                        zong_dese_auto.setSelected(true);
                        zong_dese_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    zong_dese_auto.setSelected(true);
                }
                publicImageButton = zong_dese_auto;
                order = "zong";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            case R.id.county_real_time_pm10:
                if (publicImageButton == county_real_time_pm10_tb) {
                    //如果是点过
                    if (county_real_time_pm10_tb.isSelected()) {
                        county_real_time_pm10_tb.setSelected(false);
                        county_real_time_pm10_tb.setActivated(true);
                    } else {
                        county_real_time_pm10_tb.setSelected(true);
                        county_real_time_pm10_tb.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    county_real_time_pm10_tb.setSelected(true);
                }
                publicImageButton = county_real_time_pm10_tb;
                order = "PM10";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            case R.id.county_real_time_pm25:
                if (publicImageButton == county_real_time_pm25_tb) {
                    //如果是点过
                    if (county_real_time_pm25_tb.isSelected()) {
                        county_real_time_pm25_tb.setSelected(false);
                        county_real_time_pm25_tb.setActivated(true);
                    } else {
                        county_real_time_pm25_tb.setSelected(true);
                        county_real_time_pm25_tb.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    county_real_time_pm25_tb.setSelected(true);
                }
                publicImageButton = county_real_time_pm25_tb;
                order = "PM25";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            // Sends the same "zong" key as zong_lin_auto, so the two headers produce the same
            // ordering.
            case R.id.ll_composite_county://综合指数
                if (publicImageButton == county_ylts_composite) {
                    //如果是点过
                    if (county_ylts_composite.isSelected()) {
                        county_ylts_composite.setSelected(false);
                        county_ylts_composite.setActivated(true);
                    } else {
                        county_ylts_composite.setSelected(true);
                        county_ylts_composite.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    county_ylts_composite.setSelected(true);
                }
                publicImageButton = county_ylts_composite;
                order = "zong";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            case R.id.county_real_time_liner://aqi
                if (publicImageButton == county_realtimeaqi) {
                    //如果是点过
                    if (county_realtimeaqi.isSelected()) {
                        county_realtimeaqi.setSelected(false);
                        county_realtimeaqi.setActivated(true);
                    } else {
                        county_realtimeaqi.setSelected(true);
                        county_realtimeaqi.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    county_realtimeaqi.setSelected(true);
                }
                publicImageButton = county_realtimeaqi;
                order = "AQI";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;

            // Real-time mode. It resets the sort to AQI on county_realtimeaqi and hides every date
            // field, the search button, the month row and the day/month/year header layer.
            case R.id.county_day://实时
                publicImageButton.setSelected(false);
                publicImageButton.setActivated(false);
                county_realtimeaqi.setSelected(true);
                publicImageButton = county_realtimeaqi;
                order = "AQI";
                // Exactly one tab gets its press background. Text colors run the other way: the
                // active tab uses title_default_color and the other three use title_press_color.
                county_day.setBackgroundResource(leftPress);
                tv_day.setBackgroundResource(centerPressDefault);
                tv_mouth.setBackgroundResource(centerPressDefault);
                tv_year.setBackgroundResource(rightPressDefault);
                ColorStateList press_color = getResources().getColorStateList(R.color.title_press_color);
                ColorStateList default_color = getResources().getColorStateList(R.color.title_default_color);
                county_day.setTextColor(default_color);
                tv_day.setTextColor(press_color);
                tv_mouth.setTextColor(press_color);
                tv_year.setTextColor(press_color);
                county_xuanzeshijie.setVisibility(View.VISIBLE);
                horizontalScrollView.setVisibility(View.GONE);
                mHorizontalScrollView_auto.setVisibility(View.GONE);
                county_real_time_head.setVisibility(View.VISIBLE);
                county_update_time.setVisibility(View.VISIBLE);
                county_tv_start_date_label.setVisibility(View.GONE);
                county_statistics_start_timee.setVisibility(View.GONE);
                county_statistics_end_time.setVisibility(View.GONE);
                county_ll_end_date.setVisibility(View.GONE);
                moth_show.setVisibility(View.GONE);
                county_statistics_search.setVisibility(View.GONE);
                choice_lin.setVisibility(View.GONE);
                ll_realtime_city.setVisibility(View.VISIBLE);
                day_city1.setVisibility(View.GONE);//代表日，月，年 自动站层
                tv_realtime_firstpolution.setVisibility(View.GONE);
                tv_realtime_grade.setVisibility(View.VISIBLE);
                ll_composite_county.setVisibility(View.GONE);

                // Must be set before any further header tap, because several header branches only
                // act when this is 9 or 1.
                isliebiao = 9;
                setTitle(true);
                refreshHead(R.id.county_day);
                // These calls come after refreshHead and override the settings made above. The
                // head row ends hidden and horizontalScrollView ends visible.
                realtimeListView.setVisibility(View.GONE);
                county_real_time_head.setVisibility(View.GONE);
                horizontalScrollView.setVisibility(View.VISIBLE);
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            // Day mode. The sort falls back to day_ib_city1 with an empty key, and the day_
            // headers stay in horizontalScrollView.
            case R.id.tv_day:// 天数据
                publicImageButton.setSelected(false);
                publicImageButton.setActivated(false);
                day_ib_city1.setSelected(true);
                publicImageButton = day_ib_city1;
                order = "";

                // Every non-real-time tab sets this flag. It is never cleared here.
                isQiehuan = true;
                county_day.setBackgroundResource(leftPressDefault);
                tv_day.setBackgroundResource(centerPress);
                tv_mouth.setBackgroundResource(centerPressDefault);
                tv_year.setBackgroundResource(rightPressDefault);
                ColorStateList press_color1 = getResources().getColorStateList(R.color.title_press_color);
                ColorStateList default_color1 = getResources().getColorStateList(R.color.title_default_color);
                county_day.setTextColor(press_color1);
                tv_day.setTextColor(default_color1);
                tv_mouth.setTextColor(press_color1);
                tv_year.setTextColor(press_color1);
                ll_realtime_city.setVisibility(View.GONE);
                day_city1.setVisibility(View.VISIBLE);//代表日，月，年 自动站层
                tv_realtime_firstpolution.setVisibility(View.GONE);
                tv_realtime_grade.setVisibility(View.GONE);
                horizontalScrollView.setVisibility(View.VISIBLE);
                mHorizontalScrollView_auto.setVisibility(View.GONE);
                county_real_time_head.setVisibility(View.GONE);
                county_update_time.setVisibility(View.GONE);
                county_tv_start_date_label.setVisibility(View.VISIBLE);
                county_statistics_end_time.setVisibility(View.GONE);
                county_ll_end_date.setVisibility(View.GONE);
                county_statistics_search.setVisibility(View.GONE);
                // The list stays hidden in day mode as in the other modes.
                realtimeListView.setVisibility(View.GONE);
                ll_composite_county.setVisibility(View.GONE);
                moth_show.setVisibility(View.GONE);
                isliebiao = 1;
                setTitle(true);
                refreshHead(R.id.tv_day);
                // The end field, its row and the search button stay hidden in this mode. The date
                // is chosen through choice_lin, which is shown just below.
                initCalendar(county_statistics_start_timee, county_statistics_end_time);
                choice_lin.setVisibility(View.VISIBLE);
                county_xuanzeshijie.setVisibility(View.GONE);
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            // Month mode. It switches to the _auto headers and the moth_show row, with only the
            // start field shown for picking the month.
            case R.id.tv_mouth://按月
                publicImageButton.setActivated(false);
                day_ib_city1.setSelected(true);
                publicImageButton = day_ib_city1;
                order = "";

                isQiehuan = true;
                county_day.setBackgroundResource(leftPressDefault);
                tv_day.setBackgroundResource(centerPressDefault);
                tv_mouth.setBackgroundResource(centerPress);
                tv_year.setBackgroundResource(rightPressDefault);
                ColorStateList press_color2 = getResources().getColorStateList(R.color.title_press_color);
                ColorStateList default_color2 = getResources().getColorStateList(R.color.title_default_color);
                county_day.setTextColor(press_color2);
                tv_day.setTextColor(press_color2);
                tv_mouth.setTextColor(default_color2);
                tv_year.setTextColor(press_color2);
                ll_realtime_city.setVisibility(View.GONE);
                day_city1.setVisibility(View.VISIBLE);//代表日，月，年 自动站层
                tv_realtime_firstpolution.setVisibility(View.GONE);
                tv_realtime_grade.setVisibility(View.GONE);
                horizontalScrollView.setVisibility(View.GONE);
                mHorizontalScrollView_auto.setVisibility(View.VISIBLE);
                county_xuanzeshijie.setVisibility(View.VISIBLE);
                choice_lin.setVisibility(View.GONE);
                county_real_time_head.setVisibility(View.GONE);
                county_update_time.setVisibility(View.GONE);
                county_tv_start_date_label.setVisibility(View.VISIBLE);
                county_statistics_start_timee.setVisibility(View.VISIBLE);
                county_statistics_end_time.setVisibility(View.GONE);
                county_ll_end_date.setVisibility(View.GONE);
                county_statistics_search.setVisibility(View.GONE);
                // ll_composite_county is shown only in month and year modes.
                ll_composite_county.setVisibility(View.VISIBLE);
                realtimeListView.setVisibility(View.GONE);
                moth_show.setVisibility(View.VISIBLE);
                isliebiao = 5;
                // Period length for month mode. Year mode uses 365.
                month_year = 30;
                // Only month mode sets this label text. Year mode shows the label without setting
                // it, so it keeps whatever text it had last.
                county_tv_start_date_label.setText("选择月份 :");
                initCalendar(county_statistics_start_timee, county_statistics_end_time);
                // setTitle gets false in month and year modes and true in real time and day.
                setTitle(false);
                // Set after initCalendar, so dateMonth is what ends up in the start field whatever
                // initCalendar wrote there.
                county_statistics_start_timee.setText(dateMonth);

                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            // Year mode. It is the only mode that shows the end field, its row and the search
            // button, so a start/end range can be entered and checked.
            case R.id.tv_year://按年
                publicImageButton.setSelected(false);
                publicImageButton.setActivated(false);
                day_ib_city1.setSelected(true);
                publicImageButton = day_ib_city1;
                order = "";

                isQiehuan = true;
                county_day.setBackgroundResource(leftPressDefault);
                tv_day.setBackgroundResource(centerPressDefault);
                tv_mouth.setBackgroundResource(centerPressDefault);
                tv_year.setBackgroundResource(rightPress);
                ColorStateList press_color3 = getResources().getColorStateList(R.color.title_press_color);
                ColorStateList default_color3 = getResources().getColorStateList(R.color.title_default_color);
                county_day.setTextColor(press_color3);
                tv_day.setTextColor(press_color3);
                tv_mouth.setTextColor(press_color3);
                tv_year.setTextColor(default_color3);
                ll_realtime_city.setVisibility(View.GONE);
                day_city1.setVisibility(View.VISIBLE);//代表日，月，年 自动站层
                tv_realtime_firstpolution.setVisibility(View.GONE);
                tv_realtime_grade.setVisibility(View.GONE);
                horizontalScrollView.setVisibility(View.GONE);
                mHorizontalScrollView_auto.setVisibility(View.VISIBLE);
                county_xuanzeshijie.setVisibility(View.VISIBLE);
                choice_lin.setVisibility(View.GONE);
                county_real_time_head.setVisibility(View.GONE);
                county_update_time.setVisibility(View.GONE);
                county_tv_start_date_label.setVisibility(View.VISIBLE);
                county_statistics_start_timee.setVisibility(View.VISIBLE);
                county_statistics_end_time.setVisibility(View.VISIBLE);
                county_ll_end_date.setVisibility(View.VISIBLE);
                county_statistics_search.setVisibility(View.VISIBLE);
                ll_composite_county.setVisibility(View.VISIBLE);
                realtimeListView.setVisibility(View.GONE);
                moth_show.setVisibility(View.GONE);
                isliebiao = 2;
                // Period length for year mode. Month mode uses 30.
                month_year = 365;
                setTitle(false);
                initCalendar(county_statistics_start_timee, county_statistics_end_time);
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;


            // This day_ header has no mode check, unlike pm25 and pm10, so it reacts in every
            // mode.
            case R.id.day_ll_so2_tb://二氧化硫

                if (publicImageButton == day_ib_so2) {
                    //如果是点过
                    if (day_ib_so2.isSelected()) {
                        day_ib_so2.setSelected(false);
                        day_ib_so2.setActivated(true);
                    } else {
                        day_ib_so2.setSelected(true);
                        day_ib_so2.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    day_ib_so2.setSelected(true);
                }
                publicImageButton = day_ib_so2;
                order = "SO2";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            case R.id.ll_so2_tb_auto://二氧化硫

                if (publicImageButton == ib_so2_auto) {
                    //如果是点过
                    if (ib_so2_auto.isSelected()) {
                        ib_so2_auto.setSelected(false);
                        ib_so2_auto.setActivated(true);
                    } else {
                        ib_so2_auto.setSelected(true);
                        ib_so2_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    ib_so2_auto.setSelected(true);
                }
                publicImageButton = ib_so2_auto;
                // The auto SO2 header sends the same key as the day_ SO2 header.
                order = "SO2";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            case R.id.day_ll_pm25_tb://pm25
                // Only real-time (9) and day (1) modes react. In month and year modes, tapping
                // this header does nothing: no highlight change and no load. Both branches do the
                // same work. A new mode value would also need a branch here.
                if (isliebiao == 9) {
                    if (publicImageButton == day_ib_pm25_tb) {
                        //如果是点过
                        if (day_ib_pm25_tb.isSelected()) {
                            day_ib_pm25_tb.setSelected(false);
                            day_ib_pm25_tb.setActivated(true);
                        } else {
                            day_ib_pm25_tb.setSelected(true);
                            day_ib_pm25_tb.setActivated(false);
                        }
                    } else {
                        publicImageButton.setSelected(false);
                        publicImageButton.setActivated(false);
                        day_ib_pm25_tb.setSelected(true);
                    }
                    publicImageButton = day_ib_pm25_tb;
                    order = "PM25";
                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");
                } else if (isliebiao == 1) {
                    if (publicImageButton == day_ib_pm25_tb) {
                        //如果是点过
                        if (day_ib_pm25_tb.isSelected()) {
                            day_ib_pm25_tb.setSelected(false);
                            day_ib_pm25_tb.setActivated(true);
                        } else {
                            day_ib_pm25_tb.setSelected(true);
                            day_ib_pm25_tb.setActivated(false);
                        }
                    } else {
                        publicImageButton.setSelected(false);
                        publicImageButton.setActivated(false);
                        day_ib_pm25_tb.setSelected(true);
                    }
                    publicImageButton = day_ib_pm25_tb;
                    order = "PM25";
                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");
                }
                break;
            case R.id.ll_pm25_tb_auto://pm25

                if (publicImageButton == ib_pm25_tb_auto) {
                    //如果是点过
                    if (ib_pm25_tb_auto.isSelected()) {
                        ib_pm25_tb_auto.setSelected(false);
                        ib_pm25_tb_auto.setActivated(true);
                    } else {
                        ib_pm25_tb_auto.setSelected(true);
                        ib_pm25_tb_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    ib_pm25_tb_auto.setSelected(true);
                }
                publicImageButton = ib_pm25_tb_auto;
                order = "PM25";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            case R.id.day_ll_pm10_tb://pm10
                // Same mode gate as the pm25 header: only modes 9 and 1 react.
                if (isliebiao == 9) {
                    if (publicImageButton == day_ib_pm10_tb) {
                        //如果是点过
                        if (day_ib_pm10_tb.isSelected()) {
                            day_ib_pm10_tb.setSelected(false);
                            day_ib_pm10_tb.setActivated(true);
                        } else {
                            day_ib_pm10_tb.setSelected(true);
                            day_ib_pm10_tb.setActivated(false);
                        }
                    } else {
                        publicImageButton.setSelected(false);
                        publicImageButton.setActivated(false);
                        day_ib_pm10_tb.setSelected(true);
                    }
                    publicImageButton = day_ib_pm10_tb;
                    order = "PM10";
                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");
                } else if (isliebiao == 1) {
                    if (publicImageButton == day_ib_pm10_tb) {
                        //如果是点过
                        if (day_ib_pm10_tb.isSelected()) {
                            day_ib_pm10_tb.setSelected(false);
                            day_ib_pm10_tb.setActivated(true);
                        } else {
                            day_ib_pm10_tb.setSelected(true);
                            day_ib_pm10_tb.setActivated(false);
                        }
                    } else {
                        publicImageButton.setSelected(false);
                        publicImageButton.setActivated(false);
                        day_ib_pm10_tb.setSelected(true);
                    }
                    publicImageButton = day_ib_pm10_tb;
                    order = "PM10";
                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");
                }
                break;
            case R.id.ll_pm10_tb_auto://pm10

                if (publicImageButton == ib_pm10_tb_auto) {
                    //如果是点过
                    if (ib_pm10_tb_auto.isSelected()) {
                        ib_pm10_tb_auto.setSelected(false);
                        ib_pm10_tb_auto.setActivated(true);
                    } else {
                        ib_pm10_tb_auto.setSelected(true);
                        ib_pm10_tb_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    ib_pm10_tb_auto.setSelected(true);
                }
                publicImageButton = ib_pm10_tb_auto;
                order = "PM10";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            case R.id.day_ll_no2_tb://no2
                if (publicImageButton == day_ib_no2) {
                    //如果是点过
                    if (day_ib_no2.isSelected()) {
                        day_ib_no2.setSelected(false);
                        day_ib_no2.setActivated(true);
                    } else {
                        day_ib_no2.setSelected(true);
                        day_ib_no2.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    day_ib_no2.setSelected(true);
                }
                publicImageButton = day_ib_no2;
                order = "NO2";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            case R.id.ll_no2_tb_auto://no2

                if (publicImageButton == ib_no2_auto) {
                    //如果是点过
                    if (ib_no2_auto.isSelected()) {
                        ib_no2_auto.setSelected(false);
                        ib_no2_auto.setActivated(true);
                    } else {
                        ib_no2_auto.setSelected(true);
                        ib_no2_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    ib_no2_auto.setSelected(true);
                }
                publicImageButton = ib_no2_auto;
                order = "NO2";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            // Like SO2 and NO2, this header has no mode check.
            case R.id.day_ll_co_tb://co
                if (publicImageButton == day_ib_co) {
                    //如果是点过
                    if (day_ib_co.isSelected()) {
                        day_ib_co.setSelected(false);
                        day_ib_co.setActivated(true);
                    } else {
                        day_ib_co.setSelected(true);
                        day_ib_co.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    day_ib_co.setSelected(true);
                }
                publicImageButton = day_ib_co;
                order = "CO";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            case R.id.ll_co_tb_auto://co

                if (publicImageButton == ib_co_auto) {
                    //如果是点过
                    if (ib_co_auto.isSelected()) {
                        ib_co_auto.setSelected(false);
                        ib_co_auto.setActivated(true);
                    } else {
                        ib_co_auto.setSelected(true);
                        ib_co_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    ib_co_auto.setSelected(true);
                }
                publicImageButton = ib_co_auto;
                order = "CO";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            case R.id.day_ll_o3_tb://o3
                if (publicImageButton == day_ib_o3) {
                    //如果是点过
                    if (day_ib_o3.isSelected()) {
                        day_ib_o3.setSelected(false);
                        day_ib_o3.setActivated(true);
                    } else {
                        day_ib_o3.setSelected(true);
                        day_ib_o3.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    day_ib_o3.setSelected(true);
                }
                publicImageButton = day_ib_o3;
                // Day mode sorts by "O3". Real time, and any other mode that reaches this branch,
                // uses "O38H".
                if (isliebiao == 1) {
                    order = "O3";
                } else {
                    order = "O38H";
                }

                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            case R.id.ll_o3_tb_auto://o3

                if (publicImageButton == ib_o3_auto) {
                    //如果是点过
                    if (ib_o3_auto.isSelected()) {
                        ib_o3_auto.setSelected(false);
                        ib_o3_auto.setActivated(true);
                    } else {
                        ib_o3_auto.setSelected(true);
                        ib_o3_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    ib_o3_auto.setSelected(true);
                }
                publicImageButton = ib_o3_auto;
                // The auto O3 header always sends "O38H", whatever the mode.
                order = "O38H";


                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            case R.id.ll_ylts_aqi_auto://综合aqi
                if (publicImageButton == ib_ylts_aqi_auto) {
                    if (ib_ylts_aqi_auto.isSelected()) {
                        ib_ylts_aqi_auto.setSelected(false);
                        ib_ylts_aqi_auto.setActivated(true);
                    } else {
                        ib_ylts_aqi_auto.setSelected(true);
                        ib_ylts_aqi_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    ib_ylts_aqi_auto.setSelected(true);
                }
                publicImageButton = ib_ylts_aqi_auto;

                // The key follows the header title text. If it reads exactly "AQI" the key is
                // "AQI". Any other text, including an empty or renamed title, gives "CNT".
                if (day_tv_aqi_title.getText().toString().equals("AQI")) {
                    order = "AQI";
                } else {
                    order = "CNT";
                }


                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;
            case R.id.day_ll_ylts_aqi://综合指数

                // Same mode gate as pm25 and pm10. In real time the key is always "AQI". In day
                // mode it follows day_tv_aqi_title, as in the auto header above.
                if (isliebiao == 9) {
                    if (publicImageButton == day_ib_ylts_aqi) {
                        if (day_ib_ylts_aqi.isSelected()) {
                            day_ib_ylts_aqi.setSelected(false);
                            day_ib_ylts_aqi.setActivated(true);
                        } else {
                            day_ib_ylts_aqi.setSelected(true);
                            day_ib_ylts_aqi.setActivated(false);
                        }
                    } else {
                        publicImageButton.setSelected(false);
                        publicImageButton.setActivated(false);
                        county_realtimeaqi.setSelected(true);
                    }
                    publicImageButton = day_ib_ylts_aqi;
                    order = "AQI";
                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");
                } else if (isliebiao == 1) {
                    if (publicImageButton == day_ib_ylts_aqi) {
                        if (day_ib_ylts_aqi.isSelected()) {
                            day_ib_ylts_aqi.setSelected(false);
                            day_ib_ylts_aqi.setActivated(true);
                        } else {
                            day_ib_ylts_aqi.setSelected(true);
                            day_ib_ylts_aqi.setActivated(false);
                        }
                    } else {
                        publicImageButton.setSelected(false);
                        publicImageButton.setActivated(false);
                        day_ib_ylts_aqi.setSelected(true);
                    }
                    publicImageButton = day_ib_ylts_aqi;

                    if (day_tv_aqi_title.getText().toString().equals("AQI")) {
                        order = "AQI";
                    } else {
                        order = "CNT";
                    }
                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");
                }
                break;
            case R.id.day_ll_city2:

                // Only day mode reacts to this header. Taps in the other modes are ignored.
                if (isliebiao == 1) {//天数据
                    if (publicImageButton == day_ib_city2) {
                        //如果是点过
                        if (day_ib_city2.isSelected()) {
                            day_ib_city2.setSelected(false);
                            day_ib_city2.setActivated(true);
                        } else {
                            day_ib_city2.setSelected(true);
                            day_ib_city2.setActivated(false);
                        }
                    } else {
                        publicImageButton.setSelected(false);
                        publicImageButton.setActivated(false);
                        day_ib_city2.setSelected(true);
                    }
                    publicImageButton = day_ib_city2;
                    // City/station headers send an empty key.
                    order = "";
                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");
                }

                break;
            // Entering day, month or year mode selects this header. So the first tap on it
            // afterwards flips it to activated instead of selecting it again.
            case R.id.day_city1://实时或者天
                if (publicImageButton == day_ib_city1) {
                    //如果是点过
                    if (day_ib_city1.isSelected()) {
                        day_ib_city1.setSelected(false);
                        day_ib_city1.setActivated(true);
                    } else {
                        day_ib_city1.setSelected(true);
                        day_ib_city1.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    day_ib_city1.setSelected(true);
                }
                publicImageButton = day_ib_city1;
                order = "";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            case R.id.ll_city1_auto://实时站
                if (publicImageButton == ib_city1_auto) {
                    //如果是点过
                    if (ib_city1_auto.isSelected()) {
                        ib_city1_auto.setSelected(false);
                        ib_city1_auto.setActivated(true);
                    } else {
                        ib_city1_auto.setSelected(true);
                        ib_city1_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    ib_city1_auto.setSelected(true);
                }
                publicImageButton = ib_city1_auto;
                // Each of the three auto station headers sends an empty key, like day_city1 and
                // day_ll_city2.
                order = "";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            case R.id.ll_city2_auto://实时站
                if (publicImageButton == ib_city2_auto) {
                    //如果是点过
                    if (ib_city2_auto.isSelected()) {
                        ib_city2_auto.setSelected(false);
                        ib_city2_auto.setActivated(true);
                    } else {
                        ib_city2_auto.setSelected(true);
                        ib_city2_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    ib_city2_auto.setSelected(true);
                }
                publicImageButton = ib_city2_auto;
                order = "";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");

                break;
            case R.id.ll_city3_auto://实时站
                if (publicImageButton == ib_city3_auto) {
                    //如果是点过
                    if (ib_city3_auto.isSelected()) {
                        ib_city3_auto.setSelected(false);
                        ib_city3_auto.setActivated(true);
                    } else {
                        ib_city3_auto.setSelected(true);
                        ib_city3_auto.setActivated(false);
                    }
                } else {
                    publicImageButton.setSelected(false);
                    publicImageButton.setActivated(false);
                    ib_city3_auto.setSelected(true);
                }
                publicImageButton = ib_city3_auto;

                order = "";
                getMonitoringAqiTask = new GetMonitoringAqiTask();
                getMonitoringAqiTask.execute("");
                break;


            // The load runs only when checkTime accepts the start and end text. Otherwise only a
            // toast is shown and no new load starts. The search button is shown only in year mode.
            case R.id.county_statistics_search://搜索

                if (checkTime(county_statistics_start_timee.getText().toString(), county_statistics_end_time.getText().toString())) {

                    getMonitoringAqiTask = new GetMonitoringAqiTask();
                    getMonitoringAqiTask.execute("");
                } else {
                    ToastUtil.showShort(this, "时间选择有误，请重新选择");
                }
                break;
            //时间选择
            case R.id.choice_date://选择具体的日期
                // Uses the same picker code as the day-mode start field.
                showPopwindow(getDataPickInt(101));
                break;
            case R.id.county_statistics_start_timee://起始时间
                // The picker depends on the mode: year and day use getDataPickInt with different
                // codes, and month uses getDateMonth. Real time, and any unlisted mode, falls
                // through to getDataPick bound to this field.
                if (isliebiao == 2) {//年
                    showPopwindow(getDataPickInt(103));
                } else if (isliebiao == 5) {//月
                    showPopwindow(getDateMonth(104));
                } else if (isliebiao == 1) {
                    showPopwindow(getDataPickInt(101));
                } else {//时间段选择
                    showPopwindow(getDataPick(county_statistics_start_timee));
                }
                break;
            case R.id.county_statistics_end_time://结束时间
                // The end field opens the same picker in every mode. Only year mode shows this
                // field.
                showPopwindow(getDataPickInt(102));

                break;
        }

    }
}
