/*
 * Shows one city's air quality: current pollutant readings and sub-indexes, a sortable list of
 * monitoring stations, the city's place in a ranking, column charts of hourly, daily, 30-day and
 * yearly values, and a multi-line chart of hourly readings for a chosen date. loadData starts four
 * background tasks, and each task's onPostExecute writes into the activity's fields and redraws
 * its own part of the screen. CityDetailsTask feeds showCityDetails and showStationList, and
 * TrendTask fills the hour, week and month arrays for drawColumnChart. PmDayHourTask feeds
 * fillPmData and drawLineChart, and CityRankTask sets the rank texts. The date picker popup passes
 * the chosen date through updateHandler, which reruns the trend and hourly tasks, while onClick
 * switches chart tabs, opens other screens, sorts stations or opens the picker. Many value arrays
 * are static, so they are shared across instances, and the chart click listeners pass them on to a
 * detail screen.
 */
package com.quataren.agencyweibao.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.quataren.agencyweibao.base.ActivityBase;
import com.quataren.agencyweibao.business.BusinessSearch;
import com.quataren.agencyweibao.controls.AsyncTask;
import com.quataren.agencyweibao.controls.WeiBaoApplication;
import com.quataren.agencyweibao.database.dal.CityDB;
import com.quataren.agencyweibao.model.AQI;
import com.quataren.agencyweibao.model.AqiStationModel;
import com.quataren.agencyweibao.model.CityDetails;
import com.quataren.agencyweibao.model.CityRank;
import com.quataren.agencyweibao.model.EnvironmentForecastWeekModel;
import com.quataren.agencyweibao.model.Item;
import com.quataren.agencyweibao.model.Kongqizhishu;
import com.quataren.agencyweibao.model.ListHumiDityModel;
import com.quataren.agencyweibao.model.ListPolluctionModel;
import com.quataren.agencyweibao.model.PM10Info24H;
import com.quataren.agencyweibao.model.PM25;
import com.quataren.agencyweibao.model.PmDayHourModel;
import com.quataren.agencyweibao.model.PmModel;
import com.quataren.agencyweibao.model.TrendModel;
import com.quataren.agencyweibao.model.WeatherInfo24;
import com.quataren.agencyweibao.model.WeatherInfo7_tian;
import com.quataren.agencyweibao.model.WeatherInfoMonth;
import com.quataren.agencyweibao.model.WeatherInfoYear;
import com.quataren.agencyweibao.model.WindModel;
import com.quataren.agencyweibao.util.CommonUtil;
import com.quataren.agencyweibao.util.MyLog;
import com.quataren.agencyweibao.util.NetUtil;
import com.quataren.agencyweibao.util.PollutantText;
import com.quataren.agencyweibao.util.SharedPreferencesUtil;
import com.quataren.agencyweibao.util.ToastUtil;
import com.quataren.agencyweibao.util.timepicker.NumericWheelAdapter;
import com.quataren.agencyweibao.util.timepicker.OnWheelScrollListener;
import com.quataren.agencyweibao.util.timepicker.WheelView;
import com.quataren.agencyweibao.webservice.ApiUrls;
import com.quataren.agencyweibao.widget.FixGridLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

import org.litepal.util.ComparatorUtil;

/**
 * 城市空气质量
 */
@SuppressLint("NewApi")
public class EnvironmentWeatherRankkActivityOld extends ActivityBase implements View.OnClickListener,
        AdapterView.OnItemSelectedListener {

    /**
     * The last list handed to showStationList, in the order it was sorted to. Because it is
     * static, it is shared by every instance of this activity and outlives any one of them.
     */
    public static List<AqiStationModel> aqiStationModels;
    /**
     * Hourly AQI values plotted in aqiColumnChart and sent as both YVALUE and AQIVALUE by the
     * chart click listeners. TrendTask resets all 24 slots to 10 before filling them, so slots
     * past the end of a shorter response keep 10.
     */
    public static int[] aqi24_Lists = new int[24];
    /**
     * Day labels for the week chart. TrendTask stores each 7-day entry's time from index 5 on,
     * which drops the year and its dash from a yyyy-MM-dd time.
     */
    public static String[] days_data = new String[7];
    /**
     * Hour labels under aqiColumnChart. TrendTask takes characters 11 to 13 of each time, which is
     * the HH of a yyyy-MM-dd HH:mm:ss value.
     */
    public static String[] hours = new String[24];
    /**
     * Hour labels for pm25ColumnChart, written by both TrendTask.onPostExecute and
     * showCityDetails. Whichever of the two runs last decides what the chart shows.
     */
    public static String[] hours25 = new String[24];
    /**
     * Hour labels for pm10ColumnChart, filled only by TrendTask.
     */
    public static String[] hours10 = new String[24];
    /**
     * Labels for extraColumnChart, one per year-list entry, written by showCityDetails. Its fixed
     * length of 12 caps how many entries that loop can take.
     */
    public static String[] years = new String[12];
    /**
     * Labels for monthColumnChart. initViews refills all 31 slots with empty text, and TrendTask
     * replaces the array with one sized to the 30-day list.
     */
    public static String[] months = new String[31];
    public static String[] wind = new String[24];
    /**
     * Humidity hour labels. showCityDetails swaps in an array sized to the humidity list and drops
     * a leading zero, so "08" becomes "8".
     */
    public static String[] shidu = new String[24];
    /**
     * Full time strings of the hourly AQI entries, sent as TIMEVALUE when aqiColumnChart is
     * tapped, so the detail screen receives more than the two-digit hour.
     */
    public static String[] initialHoursAQI = new String[24];
    /**
     * Full PM2.5 entry times from TrendTask, passed on as TIMEVALUE by pm25ColumnChart's click
     * listener.
     */
    public static String[] initialHoursPM25 = new String[24];
    /**
     * Full PM10 entry times from TrendTask, passed on as TIMEVALUE by pm10ColumnChart's click
     * listener.
     */
    public static String[] initialHoursPM10 = new String[24];
    /**
     * Full times of the 7-day entries. Only entries with a non-empty time overwrite their slot.
     */
    public static String[] initialWeeks = new String[7];
    /**
     * Full times of the 30-day entries. Unlike months, this array keeps its length of 31.
     */
    public static String[] initialMonths = new String[31];
    /**
     * Line colours by line index 0 to 9. Each colour is used both as a check box's text colour in
     * fillPmData and as its line's colour in drawLineChart, so a box and its line match. onCreate
     * appends ten entries. Because the list is static, a later instance appends ten more, but
     * lookups only use indexes 0 to 9, which stay the first ten.
     */
    public static List<String> colorList = new ArrayList<String>();

    public TextView week2Text;
    public String longitude;
    public LinearLayout aqiLinkLayout;//空气质量24变化部分
    public TextView week3Text;
    public String cityName;//城市名称
    public LinearLayout linePmLayout;
    public TextView week4Text;
    public String pm25Value;
    public PopupWindow datePopup;
    public TextView pm25ValueText;
    public String levelValue;
    public WheelView yearWheel;
    public TextView aqiLevel2Text;
    public String positionName;
    public WheelView monthWheel;
    public TextView aqiLevel3Text;
    public String screenshotMessage;
    public WheelView wChooseDay;
    public TextView aqiLevel4Text;
    public String locationText;//定位地址
    public TextView cityTextView;
    /**
     * Update time of the pollutant readings, set by showCityDetails and passed as factor_uptime to
     * the monitor screen. It is null until the details arrive.
     */
    public String factorUpdateTime;
    public TextView weekTabText;
    public RelativeLayout rankEntryLayout;
    public TextView hourAqiTabText;
    public RelativeLayout trendLayout;//趋势图部分
    public TextView dateTextView;
    public TextView extraTabText;
    public RelativeLayout rankCountLayout;//排名layout
    public ImageView calendarImage;
    public TextView monthTabText;
    public LinearLayout aqiLayout;
    /**
     * Date text that TrendTask.doInBackground reads from dateTextView and sends with the trend
     * request.
     */
    public String selectedDate;
    public TextView monitorTabText;
    public CityRankTask rankTask;
    public TrendTask trendTask;
    public TextView pmMonitorLink;
    public TableLayout statisticsTable;
    public List<AQI> aqi7DayList;
    public TextView pm25LineLabel;
    public Dialog loadingDialog;
    public List<PM10Info24H> pm10InfoList;
    public TextView pm10LineLabel;
    /**
     * Size of the last city ranking list, used as the divisor of the percentage in CityRankTask.
     */
    public int totalRankCount;
    public List<AQI> aqi24hList;
    public ImageView backImage;
    /**
     * This city's 1-based place in the ranking list. It keeps its old value (0 at first) when the
     * city is not found in the list.
     */
    public int myRank;
    public List<AQI> aqi30DayList;
    public ImageView shareImage;
    public WeiBaoApplication app;
    /**
     * Hourly PM2.5 entries from the trend response. The list starts empty, so showCityDetails can
     * loop over it before TrendTask has finished.
     */
    public List<PM25> pm25InfoList = new ArrayList<PM25>();
    public TableRow weekTableRow1;
    public CityDB cityDb;
    public TableRow weekTableRow2;
    public TableRow weekTableRow3;
    public TextView pm25Text;
    public LinearLayout pm25TabLayout;
    public ImageButton sortButton;
    public TextView pm10Text;
    public LinearLayout pm10TabLayout;
    public RelativeLayout sortLayout;
    public TextView o3Text;
    public LocationReceiver locationReceiver;
    public TextView so2Text;
    public Spinner indexSpinner;
    public TextView no2Text;
    public TextView coText;
    public ArrayAdapter<String> indexAdapter;
    public TextView updateTimeText2;
    /**
     * Pollutant by which the station list is sorted and coloured. It is one of the eight strings
     * in indexNames and is set by onItemSelected.
     */
    public String pollutantType;
    public TextView stationUpdateText;
    public TextView pmDetailLink;
    public TextView updateTimeText;
    public TextView cityNameText;
    public LinearLayout factorLayout1;
    public TextView aqiLevelText;
    public LinearLayout factorLayout2;
    public TextView aqiText;
    public LinearLayout factorLayout3;
    public TextView rankPercentText;
    public RelativeLayout pollutionLayout;//空气质量部分
    public TextView rankButtonText;//排名
    /**
     * Details from the last CityDetailsTask whose flag was set. The tab and sort handlers check
     * this field before they touch the charts or the station list.
     */
    public CityDetails currentCityDetails;
    public LineChartView lineChartView;
    public LinearLayout stationListLayout;
    /**
     * Content URI of the last saved screenshot. It keeps its previous value when saving fails.
     */
    public Uri screenshotUri;
    public FixGridLayout pollutantGrid;
    public LinearLayout stationListHeader;
    public PmDayHourTask pmDayHourTask;
    public LinearLayout humidityLayout;
    public CityDetailsTask cityDetailsTask;
    public Context appContext;
    public TextView monitorPointTextView;
    public TextView locationTextView;
    public TextView aqiValueText;
    public TextView levelText;
    public TextView rankTextView;
    public TextView pm25IndexText;
    public TextView pm10IndexText;
    public TextView no2IndexText;
    public TextView so2IndexText;
    public TextView coIndexText;
    public ColumnChartView aqiColumnChart;
    public ColumnChartView pm10ColumnChart;
    public ColumnChartView pm25ColumnChart;
    public ColumnChartView weekColumnChart;
    public ColumnChartView extraColumnChart;
    public ColumnChartView monthColumnChart;
    public TextView o3IndexText;
    public LineChartData lineChartData;
    public TextView healthTipText;
    /**
     * Starts as the intent that launched the screen. Each chart click listener overwrites it with
     * the intent that listener starts.
     */
    public Intent launchIntent;
    /**
     * The value CityDetailsTask.doInBackground returns, written on every run whether or not the
     * request succeeded.
     */
    public CityDetails fetchedCityDetails;
    public TextView week1Text;
    public String latitude;
    public TrendModel trendModel;
    /**
     * Sort direction handed to ComparatorUtil, either "desc" or "asc". The sort button flips it.
     */
    public String sortOrder = "desc";
    /**
     * Spinner entries. Their order must match the position switch in onItemSelected and the type
     * strings that showStationList compares against.
     */
    public List<String> indexNames = new ArrayList<String>();
    /**
     * Hourly PM10 values for pm10ColumnChart. TrendTask sets every slot to 10 before it fills
     * them.
     */
    public int[] pm10Values = new int[24];
    /**
     * Hourly PM2.5 values for pm25ColumnChart, filled by TrendTask and again by showCityDetails.
     */
    public int[] pm25Values = new int[24];
    /**
     * Daily AQI values for the week chart. They are not reset, so slots that a shorter 7-day list
     * does not reach keep values from earlier runs.
     */
    public int[] aqiWeekValues = new int[7];
    /**
     * AQI per year-list entry for extraColumnChart. showCityDetails writes 10 wherever an entry
     * has no time.
     */
    public int[] aqiYearValues = new int[12];
    /**
     * AQI per 30-day entry for monthColumnChart. When the list is not empty, it is replaced by an
     * array sized to the list.
     */
    public int[] aqiMonthValues = new int[31];
    /**
     * Humidity per hour, starting as 24 values of 10 from initViews.
     */
    public int[] humidityValues = new int[24];
    public List<WeatherInfo7_tian> weather7DayList = new ArrayList<WeatherInfo7_tian>();
    public List<WeatherInfo24> weather24hList = new ArrayList<WeatherInfo24>();
    public List<PM25> pm25List = new ArrayList<PM25>();
    public List<PM10Info24H> pm10HourList = new ArrayList<PM10Info24H>();
    public List<WeatherInfoYear> weatherYearList = new ArrayList<WeatherInfoYear>();
    public List<WeatherInfoMonth> weatherMonthList = new ArrayList<WeatherInfoMonth>();
    public List<WindModel> windModels = new ArrayList<WindModel>();
    public List<ListHumiDityModel> humidityModels = new ArrayList<ListHumiDityModel>();
    /**
     * User type sent with each city details request.
     */
    public String userType = "2";
    /**
     * Hourly rows behind the line chart. drawLineChart makes one point per row for each visible
     * line.
     */
    public List<PmModel> pmModels = new ArrayList<PmModel>();
    /**
     * Indexes of the lines drawLineChart draws, stored as the strings "0" to "9". Because they are
     * strings, remove("" + tag) calls remove(Object) and removes by value rather than by position.
     */
    public List<String> visibleLineIndexes = new ArrayList<String>();
    /**
     * This shape and the flags below configure each line in drawLineChart, and resetChartFlags
     * restores these defaults. Note the mapping there: hasOutline sets cubic curves, hasSquares
     * sets value labels, and hasLabels sets the connecting lines.
     */
    public ValueShape pointShape = ValueShape.CIRCLE;
    public boolean showAxisLabels = true;
    public boolean showAxisTitles = false;
    public boolean hasLabels = true;
    public boolean hasPoints = true;
    public boolean isFilled = false;
    public boolean hasSquares = false;
    public boolean hasOutline = false;
    /**
     * Turns on value selection on the chart and, for each line, shows labels only for the selected
     * value.
     */
    public boolean valueSelectable = true;
    /**
     * Year and month as yyyy-MM. initDateText sets it to the previous month on the first day of a
     * month and to the current month otherwise.
     */
    public String currentMonth = "";//当前月份
    /**
     * Date the picker opens on. It must be yyyy-MM-dd, because createDatePicker parses it at fixed
     * character positions.
     */
    public String defaultDate = ""; //默认的日期
    /**
     * Date sent with the hourly request. It stays empty until the user picks a date.
     */
    public String queryDate = ""; //当前查询的日期
    public List<CheckBox> checkBoxList = new ArrayList<CheckBox>();
    /**
     * Receives the date chosen in the picker. Only what == 0 is handled: the date becomes both the
     * picker's start date and the query date, is shown in dateTextView, and the trend and hourly
     * tasks start again. The details and rank tasks are not rerun.
     */
    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                defaultDate = (String) msg.obj;
                queryDate = (String) msg.obj;
                dateTextView.setText(queryDate);
                trendTask = new TrendTask();
                trendTask.execute();

                pmDayHourTask = new PmDayHourTask();
                pmDayHourTask.execute("");
            }
        }
    };
    /**
     * When the year or month wheel stops scrolling, the day wheel is rebuilt for that month. Index
     * 0 of the year wheel is 1950, matching the adapter built in createDatePicker.
     */
    public OnWheelScrollListener wheelScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingFinished(WheelView wheel) {
            int year = yearWheel.getCurrentItem() + 1950;
            int month = monthWheel.getCurrentItem() + 1;
            updateDayWheel(year, month);
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {
        }
    };
    /**
     * True until the spinner's first selection callback has been consumed.
     */
    public boolean ifFirstSelect = true;

    /**
     * Maps a reading to a level word on the scale that type picks. In showStationList, type 0 is
     * used for AQI, 1 for PM2.5, 2 for PM10, 3 for O3, 4 for SO2, 5 for NO2, and 6 for CO and the
     * composite index, which are both passed as tenths via parseTenths. Each band includes its
     * upper bound: type 1 with a value of 80 passes 35 and 75 and stops at 115, giving 轻度. A value
     * of zero or less gives an empty string, and an unknown type gives 优.
     */
    public static String getDuValue(int value, int type) {
        String valueString = "";
        switch (type) {
            case 0:
                if (value <= 0) {
                    valueString = "";
                } else if (value <= 50) {
                    valueString = "优";
                } else if (value <= 100) {
                    valueString = "良";
                } else if (value <= 150) {
                    valueString = "轻度";
                } else if (value <= 200) {
                    valueString = "中度";
                } else if (value <= 300) {
                    valueString = "重度";
                } else {
                    valueString = "严重";
                }
                break;
            case 1:
                if (value <= 0) {
                    valueString = "";
                } else if (value <= 35) {
                    valueString = "优";
                } else if (value <= 75) {
                    valueString = "良";
                } else if (value <= 115) {
                    valueString = "轻度";
                } else if (value <= 150) {
                    valueString = "中度";
                } else if (value <= 250) {
                    valueString = "重度";
                } else {
                    valueString = "严重";
                }
                break;
            case 2:
                if (value <= 0) {
                    valueString = "";
                } else if (value <= 50) {
                    valueString = "优";
                } else if (value <= 150) {
                    valueString = "良";
                } else if (value <= 250) {
                    valueString = "轻度";
                } else if (value <= 350) {
                    valueString = "中度";
                } else if (value <= 420) {
                    valueString = "重度";
                } else {
                    valueString = "严重";
                }
                break;
            case 3:
                if (value <= 0) {
                    valueString = "";
                } else if (value <= 160) {
                    valueString = "优";
                } else if (value <= 200) {
                    valueString = "良";
                } else if (value <= 300) {
                    valueString = "轻度";
                } else if (value <= 400) {
                    valueString = "中度";
                } else if (value <= 800) {
                    valueString = "重度";
                } else {
                    valueString = "严重";
                }
                break;
            // This scale has only five bands: above 800 it goes straight to 严重, with no 重度 step.
            case 4:
                if (value <= 0) {
                    valueString = "";
                } else if (value <= 150) {
                    valueString = "优";
                } else if (value <= 500) {
                    valueString = "良";
                } else if (value <= 650) {
                    valueString = "轻度";
                } else if (value <= 800) {
                    valueString = "中度";
                } else {
                    valueString = "严重";
                }
                break;
            case 5:
                if (value <= 0) {
                    valueString = "";
                } else if (value <= 100) {
                    valueString = "优";
                } else if (value <= 200) {
                    valueString = "良";
                } else if (value <= 700) {
                    valueString = "轻度";
                } else if (value <= 1200) {
                    valueString = "中度";
                } else if (value <= 2340) {
                    valueString = "重度";
                } else {
                    valueString = "严重";
                }
                break;
            case 6:
                if (value <= 0) {
                    valueString = "";
                } else if (value <= 50) {
                    valueString = "优";
                } else if (value <= 100) {
                    valueString = "良";
                } else if (value <= 350) {
                    valueString = "轻度";
                } else if (value <= 600) {
                    valueString = "中度";
                } else if (value <= 900) {
                    valueString = "重度";
                } else {
                    valueString = "严重";
                }
                break;
            default:
                valueString = "优";
                break;
        }
        return valueString;

    }

    /**
     * Uses the same bands as getDuValue but returns a drawable resource id for the level
     * background. There is one id per band in the same order, plus a separate id for zero or less.
     * Keep the thresholds of the two methods in step, or a row's colour and its word will
     * disagree.
     */
    public static int getDuValueRes(int value, int type) {
        int dur = 2131230817;
        switch (type) {
            case 0:
                if (value <= 0) {
                    dur = 2131231659;
                } else if (value <= 50) {
                    dur = 2131230817;
                } else if (value <= 100) {
                    dur = 2131230818;
                } else if (value <= 150) {
                    dur = 2131230819;
                } else if (value <= 200) {
                    dur = 2131230820;
                } else if (value <= 300) {
                    dur = 2131230821;
                } else {
                    dur = 2131230822;
                }
                break;
            case 1:
                if (value <= 0) {
                    dur = 2131231659;
                } else if (value <= 35) {
                    dur = 2131230817;
                } else if (value <= 75) {
                    dur = 2131230818;
                } else if (value <= 115) {
                    dur = 2131230819;
                } else if (value <= 150) {
                    dur = 2131230820;
                } else if (value <= 250) {
                    dur = 2131230821;
                } else {
                    dur = 2131230822;
                }
                break;
            case 2:
                if (value <= 0) {
                    dur = 2131231659;
                } else if (value <= 50) {
                    dur = 2131230817;
                } else if (value <= 150) {
                    dur = 2131230818;
                } else if (value <= 250) {
                    dur = 2131230819;
                } else if (value <= 350) {
                    dur = 2131230820;
                } else if (value <= 420) {
                    dur = 2131230821;
                } else {
                    dur = 2131230822;
                }
                break;
            case 3:
                if (value <= 0) {
                    dur = 2131231659;
                } else if (value <= 160) {
                    dur = 2131230817;
                } else if (value <= 200) {
                    dur = 2131230818;
                } else if (value <= 300) {
                    dur = 2131230819;
                } else if (value <= 400) {
                    dur = 2131230820;
                } else if (value <= 800) {
                    dur = 2131230821;
                } else {
                    dur = 2131230822;
                }
                break;
            // As in getDuValue's type 4, there is no fifth band here: values above 800 take the
            // last id.
            case 4:
                if (value <= 0) {
                    dur = 2131231659;
                } else if (value <= 150) {
                    dur = 2131230817;
                } else if (value <= 500) {
                    dur = 2131230818;
                } else if (value <= 650) {
                    dur = 2131230819;
                } else if (value <= 800) {
                    dur = 2131230820;
                } else {
                    dur = 2131230822;
                }
                break;
            case 5:
                if (value <= 0) {
                    dur = 2131231659;
                } else if (value <= 100) {
                    dur = 2131230817;
                } else if (value <= 200) {
                    dur = 2131230818;
                } else if (value <= 700) {
                    dur = 2131230819;
                } else if (value <= 1200) {
                    dur = 2131230820;
                } else if (value <= 2340) {
                    dur = 2131230821;
                } else {
                    dur = 2131230822;
                }
                break;
            case 6:
                if (value <= 0) {
                    dur = 2131231659;
                } else if (value <= 50) {
                    dur = 2131230817;
                } else if (value <= 100) {
                    dur = 2131230818;
                } else if (value <= 350) {
                    dur = 2131230819;
                } else if (value <= 600) {
                    dur = 2131230820;
                } else if (value <= 900) {
                    dur = 2131230821;
                } else {
                    dur = 2131230822;
                }
                break;
            default:
                dur = 2131230817;
                break;
        }
        return dur;
    }

    /**
     * Handles clicks for every view registered with this listener, keyed by view id. The chart
     * tabs show one of six column charts and move the highlight drawable to the chosen tab. The
     * other ids start other screens, close this one, take a screenshot, open the date picker or
     * flip the sort.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the PM monitor screen with the city plus the AQI and level values received
            // from the launching intent. This link sends type "1", while the detail link further
            // down sends type "0".
            case 2131296666:
                Intent intentMonitor = new Intent(getApplicationContext(), EnvironmentMonitorPmActivity.class);
                intentMonitor.putExtra("city", cityName);
                intentMonitor.putExtra("aqi", pm25Value);
                intentMonitor.putExtra("level", levelValue);
                intentMonitor.putExtra("from", "CopyOfEnvironmentWeatherRankActivity");
                intentMonitor.putExtra("type", "1");
                intentMonitor.putExtra("factor_uptime", factorUpdateTime);
                startActivity(intentMonitor);
                break;
            case 2131296722:
                // Chart visibility only changes once details have loaded, but the tab highlight
                // below moves either way.
                if (currentCityDetails != null) {
                    weekColumnChart.setVisibility(View.VISIBLE);
                    aqiColumnChart.setVisibility(View.GONE);
                    extraColumnChart.setVisibility(View.GONE);
                    monthColumnChart.setVisibility(View.GONE);
                    pm10ColumnChart.setVisibility(View.GONE);
                    pm25ColumnChart.setVisibility(View.GONE);
                }
                weekTabText.setBackground(getResources().getDrawable(2131231178));
                hourAqiTabText.setBackground(null);
                extraTabText.setBackground(null);
                monthTabText.setBackground(null);
                pm10TabLayout.setBackground(null);
                pm25TabLayout.setBackground(null);
                break;
            case 2131296723:
                if (currentCityDetails != null) {
                    weekColumnChart.setVisibility(View.GONE);
                    aqiColumnChart.setVisibility(View.VISIBLE);
                    extraColumnChart.setVisibility(View.GONE);
                    monthColumnChart.setVisibility(View.GONE);
                    pm10ColumnChart.setVisibility(View.GONE);
                    pm25ColumnChart.setVisibility(View.GONE);
                }
                hourAqiTabText.setBackground(getResources().getDrawable(2131231178));
                weekTabText.setBackground(null);
                extraTabText.setBackground(null);
                monthTabText.setBackground(null);
                pm10TabLayout.setBackground(null);
                pm25TabLayout.setBackground(null);
                break;
            case 2131296725:
                if (currentCityDetails != null) {
                    weekColumnChart.setVisibility(View.GONE);
                    aqiColumnChart.setVisibility(View.GONE);
                    extraColumnChart.setVisibility(View.GONE);
                    monthColumnChart.setVisibility(View.GONE);
                    pm10ColumnChart.setVisibility(View.VISIBLE);
                    pm25ColumnChart.setVisibility(View.GONE);
                }
                hourAqiTabText.setBackground(null);
                weekTabText.setBackground(null);
                extraTabText.setBackground(null);
                monthTabText.setBackground(null);
                pm10TabLayout.setBackground(getResources().getDrawable(2131231178));
                pm25TabLayout.setBackground(null);
                break;
            case 2131296727:
                if (currentCityDetails != null) {
                    weekColumnChart.setVisibility(View.GONE);
                    aqiColumnChart.setVisibility(View.GONE);
                    extraColumnChart.setVisibility(View.GONE);
                    monthColumnChart.setVisibility(View.GONE);
                    pm10ColumnChart.setVisibility(View.GONE);
                    pm25ColumnChart.setVisibility(View.VISIBLE);
                }
                hourAqiTabText.setBackground(null);
                weekTabText.setBackground(null);
                extraTabText.setBackground(null);
                monthTabText.setBackground(null);
                pm10TabLayout.setBackground(null);
                pm25TabLayout.setBackground(getResources().getDrawable(2131231178));
                break;
            case 2131296728:
                if (currentCityDetails != null) {
                    aqiColumnChart.setVisibility(View.GONE);
                    weekColumnChart.setVisibility(View.GONE);
                    extraColumnChart.setVisibility(View.GONE);
                    monthColumnChart.setVisibility(View.VISIBLE);
                    pm10ColumnChart.setVisibility(View.GONE);
                    pm25ColumnChart.setVisibility(View.GONE);
                }
                monthTabText.setBackground(getResources().getDrawable(2131231178));
                weekTabText.setBackground(null);
                hourAqiTabText.setBackground(null);
                extraTabText.setBackground(null);
                pm10TabLayout.setBackground(null);
                pm25TabLayout.setBackground(null);
                break;
            case 2131296729:
                if (currentCityDetails != null) {
                    aqiColumnChart.setVisibility(View.GONE);
                    weekColumnChart.setVisibility(View.GONE);
                    extraColumnChart.setVisibility(View.VISIBLE);
                    monthColumnChart.setVisibility(View.GONE);
                    pm10ColumnChart.setVisibility(View.GONE);
                    pm25ColumnChart.setVisibility(View.GONE);
                }
                extraTabText.setBackground(getResources().getDrawable(2131231178));
                weekTabText.setBackground(null);
                hourAqiTabText.setBackground(null);
                monthTabText.setBackground(null);
                pm10TabLayout.setBackground(null);
                pm25TabLayout.setBackground(null);
                break;
            // Back arrow: closes the screen.
            case 2131296730:
                finish();
                break;
            // Share icon: saves a screenshot to the media store.
            case 2131296740:
                captureScreenshot();
                break;
            // Both the rank area and the rank text open the ranking screen for cityName.
            case 2131296754:
            case 2131297489:
                Intent intent = new Intent(getApplicationContext(), EnvironmentWeatherRankPaiMingActivity.class);
                intent.putExtra("city", cityName);
                startActivity(intent);
                break;
            // These two ids only change the background of monitorTabText; nothing else switches.
            case 2131296755:
                monitorTabText.setBackground(null);
                break;
            case 2131296758:
                monitorTabText.setBackground(getResources().getDrawable(2131231178));
                break;
            // The calendar icon and the date text both open the date picker. Type 0 comes back as
            // message.what, which is the only value updateHandler acts on.
            case 2131297024:
            case 2131298010:
                View datePickView = createDatePicker(0);
                showDatePopup(datePickView);
                break;
            case 2131297478:
                // There is nothing to sort until the details have brought a station list.
                if (currentCityDetails == null || currentCityDetails.getAqiStationModels() == null
                        || currentCityDetails.getAqiStationModels().size() == 0) {
                    break;
                }
                // Selected means descending. initViews starts the button selected, so the first
                // tap switches to ascending and the next tap back to descending; the activated
                // state marks ascending.
                if (sortButton.isSelected()) {
                    sortButton.setSelected(false);
                    sortButton.setActivated(true);
                    sortOrder = "asc";
                } else {
                    sortButton.setSelected(true);
                    sortButton.setActivated(false);
                    sortOrder = "desc";
                }
                showStationList(currentCityDetails.getAqiStationModels(), sortOrder, pollutantType);
                break;
            // Opens the 24-hour station trend screen for cityName.
            case 2131297640:
                Intent intentline = new Intent(getApplicationContext(), EnvironmnetAqi24hStationTrendActivity.class);
                intentline.putExtra("city", cityName);
                intentline.putExtra("from", "CopyOfEnvironmentWeatherRankActivity");
                startActivity(intentline);
                break;
            // Opens the line monitoring screen for cityName.
            case 2131297641:
                Intent intentPm = new Intent(this, EnvironmentLineMonitorActivity.class);
                intentPm.putExtra("city", cityName);
                startActivity(intentPm);
                break;
            // Opens the same monitor screen as the PM monitor link, but with type "0".
            case 2131297991:
                Intent intentDetail = new Intent(getApplicationContext(), EnvironmentMonitorPmActivity.class);
                intentDetail.putExtra("city", cityName);
                intentDetail.putExtra("aqi", pm25Value);
                intentDetail.putExtra("level", levelValue);
                intentDetail.putExtra("from", "CopyOfEnvironmentWeatherRankActivity");
                intentDetail.putExtra("type", "0");
                intentDetail.putExtra("factor_uptime", factorUpdateTime);
                startActivity(intentDetail);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the launch extras before initViews runs, because initViews writes cityName, pm25 and
     * level into views and calls latitude.equals, so the intent must carry "lat". The date views
     * are bound after initViews, and initDateText then puts today's date into dateTextView, which
     * TrendTask later reads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131493026);
        appContext = this;
        // One dialog is shared by the details, hourly and trend tasks. Each shows it in
        // onPreExecute and dismisses it in onPostExecute, so the dialog closes as soon as the
        // first of them finishes.
        loadingDialog = CommonUtil.getCustomeDialog(this, 2131821298, 2131492946);
        loadingDialog.setCanceledOnTouchOutside(true);
        TextView msgText = (TextView) loadingDialog.findViewById(2131296670);
        msgText.setText("正在加载");
        app = WeiBaoApplication.getInstance();
        cityDb = app.getCityDB();
        launchIntent = getIntent();
        // Ten colours for line indexes 0 to 9, in the order of fillPmData's check boxes: PM2.5,
        // PM10, O3, SO2, NO2, CO, wind speed, humidity, precipitation and temperature.
        colorList.add("#acd598");
        colorList.add("#00a8ff");
        colorList.add("#ffcf01");
        colorList.add("#00ffde");
        colorList.add("#f55521");
        colorList.add("#17b55f");
        colorList.add("#8c97cb");
        colorList.add("#a17e59");
        colorList.add("#FFB6C1");
        colorList.add("#9B30FF");
        latitude = launchIntent.getStringExtra("lat");
        longitude = launchIntent.getStringExtra("lng");
        cityName = launchIntent.getStringExtra("city");
        MyLog.i("city===" + cityName);
        pm25Value = launchIntent.getStringExtra("pm25");
        levelValue = launchIntent.getStringExtra("level");
        MyLog.i("dingweiStr:" + locationText);
        SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance(this);
        initViews();
        // locationText is shown only when location is enabled in the shared preferences.
        if (locationText != null) {
            if (instance.isLocationEnabled()) {
                locationTextView.setText(locationText);
            }
        }

        dateTextView = (TextView) this.findViewById(2131298010);
        dateTextView.setOnClickListener(this);
        calendarImage = (ImageView) this.findViewById(2131297024);
        calendarImage.setOnClickListener(this);

        initDateText(dateTextView);
    }

    /**
     * Description: 初始化控件
     */
    public final void initViews() {
        // Binds the views and their listeners and sets starting values. It must run after
        // cityName, latitude, pm25Value and levelValue have been read from the intent. Besides
        // finding views, it builds the spinner adapter, the chart click listeners, the default
        // month and humidity arrays, and the initial tab highlight.
        aqiLinkLayout = (LinearLayout) findViewById(2131297640);
        monitorPointTextView = (TextView) findViewById(2131296732);
        // A latitude of "0" switches the monitor point label to the centred 均值 text.
        // showCityDetails overwrites it when the details carry a position name.
        if (latitude.equals("0")) {
            monitorPointTextView.setText("均值");
            monitorPointTextView.setGravity(Gravity.CENTER);
        }

        linePmLayout = (LinearLayout) findViewById(2131297641);
        pmDetailLink = (TextView) findViewById(2131297991);
        lineChartView = (LineChartView) findViewById(2131297287);
        pollutantGrid = (FixGridLayout) findViewById(2131297299);
        // Paint.setFlags replaces all paint flags with underline only, so any antialias flag set
        // earlier is dropped. CityRankTask sets antialias again after its own setFlags call.
        pmDetailLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linePmLayout.setOnClickListener(this);
        pmDetailLink.setOnClickListener(this);
        /******************主页部分内容***********************/
        pollutionLayout = (RelativeLayout) findViewById(2131297629);
        locationTextView = (TextView) findViewById(2131297828);
        pm25Text = (TextView) findViewById(2131297324);
        pm10Text = (TextView) findViewById(2131297322);
        updateTimeText = (TextView) findViewById(2131297607);
        o3Text = (TextView) findViewById(2131297284);
        so2Text = (TextView) findViewById(2131297329);
        no2Text = (TextView) findViewById(2131297319);
        coText = (TextView) findViewById(2131297288);
        updateTimeText2 = (TextView) findViewById(2131297992);
        stationUpdateText = (TextView) findViewById(2131297957);

        pmMonitorLink = (TextView) findViewById(2131296666);
        pmMonitorLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        monitorTabText = (TextView) findViewById(2131296758);

        pmMonitorLink.setOnClickListener(this);
        aqiLinkLayout.setOnClickListener(this);
        factorLayout1 = (LinearLayout) findViewById(2131297296);
        factorLayout2 = (LinearLayout) findViewById(2131297297);
        factorLayout3 = (LinearLayout) findViewById(2131297298);
        humidityLayout = (LinearLayout) findViewById(2131296759);
        stationListHeader = (LinearLayout) findViewById(2131297752);

        // All factor rows start visible; showCityDetails hides them when the response has no
        // pollutant model.
        pollutionLayout.setVisibility(View.VISIBLE);
        factorLayout1.setVisibility(View.VISIBLE);
        factorLayout2.setVisibility(View.VISIBLE);
        factorLayout3.setVisibility(View.VISIBLE);
        stationListHeader.setOnClickListener(this);

        /******************Aqi部分***************** */
        aqiLayout = (LinearLayout) findViewById(2131297044);
        aqiValueText = (TextView) findViewById(2131296733);
        // Shows the value passed as "pm25" in the AQI slot until the details arrive.
        aqiValueText.setText(pm25Value);
        rankCountLayout = (RelativeLayout) findViewById(2131296523);
        levelText = (TextView) findViewById(2131296751);
        levelText.setText(levelValue);
        rankTextView = (TextView) findViewById(2131296739);
        pm25IndexText = (TextView) findViewById(2131296738);
        pm10IndexText = (TextView) findViewById(2131296737);
        no2IndexText = (TextView) findViewById(2131296734);
        so2IndexText = (TextView) findViewById(2131296741);
        coIndexText = (TextView) findViewById(2131296731);
        o3IndexText = (TextView) findViewById(2131296736);
        healthTipText = (TextView) findViewById(2131296742);
        week1Text = (TextView) findViewById(2131296747);
        week2Text = (TextView) findViewById(2131296748);
        week3Text = (TextView) findViewById(2131296749);
        week4Text = (TextView) findViewById(2131296750);
        pm25ValueText = (TextView) findViewById(2131296743);
        aqiLevel2Text = (TextView) findViewById(2131296744);
        aqiLevel3Text = (TextView) findViewById(2131296745);
        aqiLevel4Text = (TextView) findViewById(2131296746);
        cityNameText = (TextView) findViewById(2131296521);
        aqiLevelText = (TextView) findViewById(2131296380);
        aqiText = (TextView) findViewById(2131296403);
        rankPercentText = (TextView) findViewById(2131296418);
        rankButtonText = (TextView) findViewById(2131297489);
        extraTabText = (TextView) findViewById(2131296729);
        monthTabText = (TextView) findViewById(2131296728);
        pm25TabLayout = (LinearLayout) findViewById(2131296727);
        pm10TabLayout = (LinearLayout) findViewById(2131296725);
        pm25LineLabel = (TextView) findViewById(2131296726);
        pm10LineLabel = (TextView) findViewById(2131296724);
        pm25LineLabel.setText(Html.fromHtml(PollutantText.getPm25Html()));
        pm10LineLabel.setText(Html.fromHtml(PollutantText.getPm10Html()));
        monthTabText.setVisibility(View.VISIBLE);
        rankButtonText = (TextView) findViewById(2131297489);
        stationListLayout = (LinearLayout) findViewById(2131297748);
        weekTableRow1 = (TableRow) findViewById(2131297840);
        weekTableRow2 = (TableRow) findViewById(2131297786);
        weekTableRow3 = (TableRow) findViewById(2131297787);
        cityTextView = (TextView) findViewById(2131296752);
        cityTextView.setText(cityName);
        backImage = (ImageView) findViewById(2131296730);
        shareImage = (ImageView) findViewById(2131296740);
        /****************** 趋势图 部分*************** */
        trendLayout = (RelativeLayout) findViewById(2131297626);
        ((TextView) findViewById(2131297325)).setText(Html.fromHtml(PollutantText.getPm25Html()));
        ((TextView) findViewById(2131297323)).setText(Html.fromHtml(PollutantText.getPm10Html()));
        ((TextView) findViewById(2131297321)).setText(Html.fromHtml(PollutantText.getO3Html()));
        ((TextView) findViewById(2131297330)).setText(Html.fromHtml(PollutantText.getSo2Html()));
        ((TextView) findViewById(2131297320)).setText(Html.fromHtml(PollutantText.getNo2Html()));
        statisticsTable = (TableLayout) findViewById(2131297805);
        // Default sort type, matching spinner position 0.
        pollutantType = "AQI";

        /****************自定义排名********************/
        sortButton = (ImageButton) findViewById(2131296946);
        // Selected marks descending, matching sortOrder's default.
        sortButton.setSelected(true);
        sortLayout = (RelativeLayout) findViewById(2131297478);
        sortLayout.setOnClickListener(this);
        indexSpinner = (Spinner) findViewById(2131297542);
        indexNames.add("AQI");
        indexNames.add("PM2.5");
        indexNames.add("PM10");
        indexNames.add("O3");
        indexNames.add("SO2");
        indexNames.add("NO2");
        indexNames.add("CO");
        indexNames.add("综合指数");
        // Drop-down rows are inflated fresh on every call. Position 0 (AQI) uses its own layout
        // with an inner background layout; the other rows show the pollutant name as HTML from
        // PollutantText. The currently selected row is grey and the others white, and the closed
        // spinner uses the default view.
        indexAdapter = new ArrayAdapter<String>(this, 2131493171, indexNames) {
            @Override
            public View getDropDownView(final int position, View convertView, ViewGroup parent) {
                if (position == 0) {
                    convertView = LayoutInflater.from(EnvironmentWeatherRankkActivityOld.this).inflate(
                            2131493172, null);
                    LinearLayout bgLayout = (LinearLayout) convertView.findViewById(2131297003);
                    if (indexSpinner.getSelectedItemPosition() == position) {
                        bgLayout.setBackgroundColor(Color.parseColor("#e5e5e5"));
                    } else {
                        bgLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                } else {
                    convertView = LayoutInflater.from(EnvironmentWeatherRankkActivityOld.this).inflate(
                            2131493173, null);
                    ((TextView) convertView.findViewById(2131298006)).setText(Html.fromHtml(
                            PollutantText.getIndexHtml(indexNames.get(position))));
                    if (indexSpinner.getSelectedItemPosition() == position) {
                        convertView.setBackgroundColor(Color.parseColor("#e5e5e5"));
                    } else {
                        convertView.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                }
                return convertView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }
        };
        // Selecting 0 without animation before the adapter is set keeps the first entry as the
        // starting value.
        indexSpinner.setSelection(0, false);
        indexSpinner.setAdapter(indexAdapter);
        indexSpinner.setOnItemSelectedListener(this);
        /**折线图部分**/
        weekTabText = (TextView) findViewById(2131296722);
        hourAqiTabText = (TextView) findViewById(2131296723);
        weekTabText.setOnClickListener(this);
        hourAqiTabText.setOnClickListener(this);
        extraTabText.setOnClickListener(this);
        monthTabText.setOnClickListener(this);
        pm10TabLayout.setOnClickListener(this);
        pm25TabLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        aqiColumnChart = (ColumnChartView) findViewById(2131297598);
        // Opens the chart detail screen with the current static arrays, using TYPEVALUE 1 for AQI.
        // The PM10 and PM2.5 listeners below send 2 and 3 with their own values, but they still
        // pass the hourly AQI as AQIVALUE.
        aqiColumnChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchIntent = new Intent(EnvironmentWeatherRankkActivityOld.this, CityElementCharsActivity.class);
                launchIntent.putExtra("TYPEVALUE", 1);
                launchIntent.putExtra("XVALUE", hours);
                launchIntent.putExtra("YVALUE", aqi24_Lists);
                launchIntent.putExtra("TIMEVALUE", initialHoursAQI);
                launchIntent.putExtra("AQIVALUE", aqi24_Lists);
                launchIntent.putExtra("LOCATION", "" + cityNameText.getText());
                launchIntent.putExtra("TITLE", "24小时AQI");
                MyLog.i("hours" + hours);
                MyLog.i("aqi24" + aqi24_Lists);
                MyLog.i("city_name" + cityNameText.getText());
                startActivity(launchIntent);

            }
        });
        pm10ColumnChart = (ColumnChartView) findViewById(2131297599);
        pm10ColumnChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchIntent = new Intent(EnvironmentWeatherRankkActivityOld.this, CityElementCharsActivity.class);
                launchIntent.putExtra("TYPEVALUE", 2);
                launchIntent.putExtra("XVALUE", hours);
                launchIntent.putExtra("YVALUE", pm10Values);
                launchIntent.putExtra("TIMEVALUE", initialHoursPM10);
                launchIntent.putExtra("AQIVALUE", aqi24_Lists);
                launchIntent.putExtra("LOCATION", "" + cityNameText.getText());
                launchIntent.putExtra("TITLE", "24小时PM10");
                MyLog.i("hours" + hours);
                MyLog.i("aqi24" + aqi24_Lists);
                MyLog.i("city_name" + cityNameText.getText());
                startActivity(launchIntent);

            }
        });
        pm25ColumnChart = (ColumnChartView) findViewById(2131297600);
        pm25ColumnChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchIntent = new Intent(EnvironmentWeatherRankkActivityOld.this, CityElementCharsActivity.class);
                launchIntent.putExtra("TYPEVALUE", 3);
                launchIntent.putExtra("XVALUE", hours);
                launchIntent.putExtra("YVALUE", pm25Values);
                launchIntent.putExtra("TIMEVALUE", initialHoursPM25);
                launchIntent.putExtra("AQIVALUE", aqi24_Lists);
                launchIntent.putExtra("LOCATION", "" + cityNameText.getText());
                launchIntent.putExtra("TITLE", "24小时PM2.5");
                MyLog.i("hours" + hours);
                MyLog.i("aqi24" + aqi24_Lists);
                MyLog.i("city_name" + cityNameText.getText());
                startActivity(launchIntent);
            }
        });
        // A tap on the week chart sends the 7-day labels, values and full times, with TYPEVALUE 1.
        weekColumnChart = (ColumnChartView) findViewById(2131297601);
        weekColumnChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchIntent = new Intent(EnvironmentWeatherRankkActivityOld.this, CityElementCharsActivity.class);
                launchIntent.putExtra("TYPEVALUE", 1);
                launchIntent.putExtra("XVALUE", days_data);
                launchIntent.putExtra("YVALUE", aqiWeekValues);
                launchIntent.putExtra("TIMEVALUE", initialWeeks);
                launchIntent.putExtra("AQIVALUE", aqiWeekValues);
                launchIntent.putExtra("LOCATION", "" + cityNameText.getText());
                launchIntent.putExtra("TITLE", "最近一周空气质量");
                MyLog.i("days_data" + days_data);
                MyLog.i("aqi_Lists" + aqiWeekValues);
                MyLog.i("city_name" + cityNameText.getText());
                startActivity(launchIntent);
            }
        });
        // extraColumnChart gets no click listener here.
        extraColumnChart = (ColumnChartView) findViewById(2131297603);
        monthColumnChart = (ColumnChartView) findViewById(2131297605);
        // A tap on the month chart sends the 30-day arrays, although the log lines print the week
        // arrays.
        monthColumnChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchIntent = new Intent(EnvironmentWeatherRankkActivityOld.this, CityElementCharsActivity.class);
                launchIntent.putExtra("TYPEVALUE", 1);
                launchIntent.putExtra("XVALUE", months);
                launchIntent.putExtra("YVALUE", aqiMonthValues);
                launchIntent.putExtra("TIMEVALUE", initialMonths);
                launchIntent.putExtra("AQIVALUE", aqiMonthValues);
                launchIntent.putExtra("LOCATION", "" + cityNameText.getText());
                launchIntent.putExtra("TITLE", "最近30天空气质量");
                MyLog.i("days_data" + days_data);
                MyLog.i("aqi_Lists" + aqiWeekValues);
                MyLog.i("city_name" + cityNameText.getText());
                startActivity(launchIntent);
            }
        });
        // Defaults that give the month chart 31 empty slots of 10 until TrendTask replaces them.
        months = new String[31];
        aqiMonthValues = new int[31];
        for (int i = 0; i < 31; i++) {
            months[i] = "";
            aqiMonthValues[i] = 10;
        }

        for (int i = 0; i < 24; i++) {
            shidu[i] = "10";
            humidityValues[i] = 10;
        }
        // rankEntryLayout and rankButtonText both open the ranking screen through onClick.
        rankEntryLayout = (RelativeLayout) findViewById(2131296754);
        rankEntryLayout.setOnClickListener(this);
        rankButtonText.setOnClickListener(this);
        // The hourly AQI tab starts highlighted and the other tabs start plain.
        hourAqiTabText.setBackground(getResources().getDrawable(2131231178));
        weekTabText.setBackground(null);
        extraTabText.setBackground(null);
        monthTabText.setBackground(null);
        pm10TabLayout.setBackground(null);
        pm25TabLayout.setBackground(null);
    }

    /**
     * Restores the line options to their field defaults. It is called before each line redraw from
     * fillPmData and from the check boxes, so any change to these flags lasts only until the next
     * redraw.
     */
    public final void resetChartFlags() {
        showAxisLabels = true;
        showAxisTitles = false;
        hasLabels = true;
        hasPoints = true;
        pointShape = ValueShape.CIRCLE;
        isFilled = false;
        hasSquares = false;
        hasOutline = false;
        valueSelectable = true;
    }


    /*********************生成截图并保存为图片********************/
    public final void captureScreenshot() {
        // Does nothing but show a toast when there is no network connection. Otherwise it takes a
        // bitmap of the screen through CommonUtil, inserts it into the media store, and parses the
        // returned string into screenshotUri. Running out of memory, or any exception, shows the
        // failure toast and returns, leaving the previous URI in place. screenshotMessage is set
        // only on success.
        if (!NetUtil.isNetworkConnected(this)) {
            Toast.makeText(this, "请检查您的网络", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmapScreenshot = CommonUtil.takeScreenshot(this);
        try {
            screenshotUri = Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmapScreenshot,
                    null, null));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Toast.makeText(this, "截图失败", Toast.LENGTH_SHORT).show();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "截图失败", Toast.LENGTH_SHORT).show();
            return;
        }
        screenshotMessage = "空气质量环境，共建美好环境";

    }

    /**
     * 弹窗
     *
     * @param v
     */
    public final void showDatePopup(View v) {
        // Wraps v in a full-width popup centred horizontally. It is focusable and has a background
        // drawable, so back and outside touches dismiss it, and dismissal clears datePopup. The
        // picker's buttons call datePopup.dismiss() and so expect the popup shown here.
        datePopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        datePopup.setFocusable(true);
        datePopup.setBackgroundDrawable(new BitmapDrawable());
        datePopup.showAtLocation(v, Gravity.CENTER_HORIZONTAL, 0, 0);
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                datePopup = null;
            }
        });
    }

    @Override
    public void loadData() {
        // Starts the four loaders for the screen. A city name containing 自治州 is first replaced
        // through cityDb.getSuoSuo, and the replaced value stays in cityName, so the later tasks,
        // labels and intents all use it. CityDetailsTask receives the details URL and the city
        // name, and the hourly task uses queryDate, which is still empty at this point.
        cityDetailsTask = new CityDetailsTask();
        if (cityName.contains("自治州")) {
            cityName = cityDb.getSuoSuo(cityName);
        }
        // The four tasks run one after another (AsyncTask's serial executor), so the details
        // arrive before the trend. Each fills its own part of the screen when it finishes.
        cityDetailsTask.execute(ApiUrls.CITY_DETAILS_URL, cityName);
        pmDayHourTask = new PmDayHourTask();
        pmDayHourTask.execute("");
        rankTask = new CityRankTask();
        rankTask.execute("");
        trendTask = new TrendTask();
        trendTask.execute();
    }

    /**
     * Colour for a PM10 value in the column charts. The bands end at 50, 150, 250, 350 and 420,
     * the same as getDuValue type 2. Each test uses < with the next integer, so 150 still gets the
     * second colour and 151 gets the third.
     */
    public int getPM10ColorByIndex(int index) {
        int result;
        if (index > -1 && index < 51) {
            result = Color.parseColor("#39b711"); // 优
        } else if (index < 151) {
            result = Color.parseColor("#fed034"); // 良
        } else if (index < 251) {
            result = Color.parseColor("#ff7e00"); // 轻度
        } else if (index < 351) {
            result = Color.parseColor("#fc0d1b"); // 中度
        } else if (index < 421) {
            result = Color.parseColor("#97084c"); // 重度
        } else {
            result = Color.parseColor("#500017"); // 严重
        }
        return result;
    }

    /**
     * PM2.5 colours, with bands ending at 35, 75, 115, 150 and 250, the same as getDuValue type 1.
     * For example, 116 fails < 116, passes < 151, and takes the 中度 colour.
     */
    public int getPM25ColorByIndex(int index) {
        int result;
        if (index > -1 && index < 36) {
            result = Color.parseColor("#39b711"); // 优
        } else if (index < 76) {
            result = Color.parseColor("#fed034"); // 良
        } else if (index < 116) {
            result = Color.parseColor("#ff7e00"); // 轻度
        } else if (index < 151) {
            result = Color.parseColor("#fc0d1b"); // 中度
        } else if (index < 251) {
            result = Color.parseColor("#97084c"); // 重度
        } else {
            result = Color.parseColor("#500017"); // 严重
        }
        return result;
    }


    /**
     * 将数值乘以10后取整
     *
     * @param str
     * @return
     */
    public final int parseTenths(String str) {
        // Turns a decimal string into ten times its value as an int, so that CO and composite
        // values with one decimal can use the integer bands of getDuValue type 6. The first
        // parseDouble only checks the text. The product is rounded by DecimalFormat's default
        // half-even mode with no grouping, so "1.25" gives 12.5 and then 12, and "0.7" gives 7.
        // Empty, null or non-numeric text, or a product beyond the int range, gives 0.
        DecimalFormat decimalFormat1 = new DecimalFormat("######0");
        int result = 0;
        try {
            if (!str.isEmpty()) {
                Double.parseDouble(str);
                result = Integer.parseInt(decimalFormat1.format(Double.parseDouble(str) * 10.0));
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 字符串转为整数，空串或格式错误时为0
     */
    public final int chanteToInt(String str) {
        // Whole-number parse for the station values. Anything Integer.parseInt rejects, including
        // a decimal such as "35.5" or a null or empty string, yields 0, which getDuValue turns
        // into an empty level.
        int result = 0;
        try {
            if (!str.isEmpty()) {
                result = Integer.parseInt(str);
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Fetches the city details. Its two string parameters go to BusinessSearch.getCityDetails in
     * order, together with userType. loadData passes the details URL and the city name; the
     * location receiver passes a built URL and "3600".
     */
    public class CityDetailsTask extends AsyncTask<String, Void, CityDetails> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public CityDetails doInBackground(String... params) {
            // If the request throws, the freshly built CityDetails becomes the result instead of
            // null.
            BusinessSearch client = new BusinessSearch();
            fetchedCityDetails = new CityDetails();
            try {
                fetchedCityDetails = client.getCityDetails(params[0], params[1], userType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return fetchedCityDetails;
        }

        @Override
        public void onPostExecute(CityDetails result) {
            // Dismisses the shared dialog, then renders the result only if its flag is set. A
            // cleared flag shows the network toast and keeps the previous currentCityDetails.
            // Exceptions while filling the views are logged, and whatever was already set stays on
            // screen.
            try {
                MyLog.i("weibao result:" + result);
                super.onPostExecute(result);
                loadingDialog.dismiss();
                if (result == null) {
                    return;
                }
                if (!result.isFlag()) {
                    ToastUtil.showShort(getApplicationContext(), "请检查网络设置");
                } else {
                    currentCityDetails = result;
                    showCityDetails(result);
                }
            } catch (Exception e) {
                MyLog.e("weibao Exception", e);
            }
        }
    }


    /**
     * Rebuilds the station rows for one pollutant. Collections.sort reorders the passed list in
     * place, so currentCityDetails' station list keeps the new order. Callers check that the list
     * is not empty, because the first element supplies the update time. A station whose name
     * exactly matches cityName is skipped, but count and each row's position still include it, so
     * StationViewPagerActivity receives indexes into the full sorted list.
     */
    public final void showStationList(List<AqiStationModel> models, String sort, String type) {
        stationListLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        ComparatorUtil comparator = new ComparatorUtil(type, sort);
        Collections.sort(models, comparator);
        stationListHeader.setVisibility(View.VISIBLE);
        stationListLayout.setVisibility(View.VISIBLE);
        stationUpdateText.setText("更新于" + models.get(0).getMonidate());
        final int count = models.size();
        // Stores the sorted list in the static field.
        aqiStationModels = models;
        // The eight branches differ only in the value they read and how it is rated. AQI is an
        // int; the PM2.5, PM10, O3, SO2 and NO2 strings go through chanteToInt; CO and the
        // composite index go through parseTenths and the type 6 scale. Text colours come from
        // CommonUtil, which receives the raw value as text.
        if (type.equals("AQI")) {
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).getPosition().equals(cityName)) {
                    continue;
                }
                LinearLayout stationLayout = (LinearLayout) inflater.inflate(2131492915, null);
                TextView nameText = (TextView) stationLayout.findViewById(2131297750);
                TextView qualityText = (TextView) stationLayout.findViewById(2131297754);
                TextView indexText = (TextView) stationLayout.findViewById(2131297753);
                LinearLayout dengji = (LinearLayout) stationLayout.findViewById(2131297755);
                View divider = stationLayout.findViewById(2131297749);
                // Band background on the AQI scale; for example, 120 falls in the third band.
                dengji.setBackgroundResource(getDuValueRes(models.get(i).getAqi(), 0));
                nameText.setText(models.get(i).getPosition());
                try {
                    qualityText.setVisibility(View.VISIBLE);
                    qualityText.setText("" + getDuValue(models.get(i).getAqi(), 0));
                    qualityText.setTextColor(CommonUtil.getTextColorByAQI(models.get(i).getAqi() + ""));
                } catch (Exception e) {

                }
                indexText.setText("" + models.get(i).getAqi());
                indexText.setTextColor(CommonUtil.getTextColorByAQI(models.get(i).getAqi() + ""));
                if (i == models.size() - 1) {
                    divider.setVisibility(View.GONE);
                }
                // These copies into final locals let each row's listener open the station that row
                // was built for.
                final String stationCode = models.get(i).getStationcode();
                final String stationName = models.get(i).getPosition();
                final int position = i;
                stationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(EnvironmentWeatherRankkActivityOld.this, StationViewPagerActivity.class);
                        intent.putExtra("count", count);
                        intent.putExtra("position", position);
                        intent.putExtra("stationcode", stationCode);
                        intent.putExtra("stationname", stationName);
                        EnvironmentWeatherRankkActivityOld.this.startActivity(intent);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                stationListLayout.addView(stationLayout, params);
            }
        } else if (type.equals("PM2.5")) {
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).getPosition().equals(cityName)) {
                    continue;
                }
                LinearLayout stationLayout = (LinearLayout) inflater.inflate(2131492915, null);
                TextView nameText = (TextView) stationLayout.findViewById(2131297750);
                TextView qualityText = (TextView) stationLayout.findViewById(2131297754);
                TextView indexText = (TextView) stationLayout.findViewById(2131297753);
                LinearLayout dengji = (LinearLayout) stationLayout.findViewById(2131297755);
                View divider = stationLayout.findViewById(2131297749);
                // PM2.5 is rated on scale 1 after chanteToInt, so a value sent with decimals rates
                // as 0 and gets the zero background.
                dengji.setBackgroundResource(getDuValueRes(chanteToInt(models.get(i).getPm25()), 1));
                nameText.setText(models.get(i).getPosition());
                try {
                    qualityText.setVisibility(View.VISIBLE);
                    qualityText.setText("" + getDuValue(chanteToInt(models.get(i).getPm25()), 1));
                    qualityText.setTextColor(CommonUtil.getTextColorByPM25(models.get(i).getPm25() + ""));
                } catch (Exception e) {

                }
                indexText.setText("" + models.get(i).getPm25());
                indexText.setTextColor(CommonUtil.getTextColorByPM25(models.get(i).getPm25() + ""));
                if (i == models.size() - 1) {
                    divider.setVisibility(View.GONE);
                }
                final String stationCode = models.get(i).getStationcode();
                final String stationName = models.get(i).getPosition();
                final int position = i;
                stationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(EnvironmentWeatherRankkActivityOld.this, StationViewPagerActivity.class);
                        intent.putExtra("count", count);
                        intent.putExtra("position", position);
                        intent.putExtra("stationcode", stationCode);
                        intent.putExtra("stationname", stationName);
                        EnvironmentWeatherRankkActivityOld.this.startActivity(intent);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                stationListLayout.addView(stationLayout, params);
            }
        } else if (type.equals("PM10")) {
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).getPosition().equals(cityName)) {
                    continue;
                }
                LinearLayout stationLayout = (LinearLayout) inflater.inflate(2131492915, null);
                TextView nameText = (TextView) stationLayout.findViewById(2131297750);
                TextView qualityText = (TextView) stationLayout.findViewById(2131297754);
                TextView indexText = (TextView) stationLayout.findViewById(2131297753);
                LinearLayout dengji = (LinearLayout) stationLayout.findViewById(2131297755);
                View divider = stationLayout.findViewById(2131297749);
                // PM10 is rated on scale 2.
                dengji.setBackgroundResource(getDuValueRes(chanteToInt(models.get(i).getPm10()), 2));
                nameText.setText(models.get(i).getPosition());
                try {
                    qualityText.setVisibility(View.VISIBLE);
                    qualityText.setText("" + getDuValue(chanteToInt(models.get(i).getPm10()), 2));
                    qualityText.setTextColor(CommonUtil.getTextColorByPM10(models.get(i).getPm10() + ""));
                } catch (Exception e) {

                }
                indexText.setText("" + models.get(i).getPm10());
                indexText.setTextColor(CommonUtil.getTextColorByPM10(models.get(i).getPm10() + ""));
                if (i == models.size() - 1) {
                    divider.setVisibility(View.GONE);
                }
                final String stationCode = models.get(i).getStationcode();
                final String stationName = models.get(i).getPosition();
                final int position = i;
                stationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(EnvironmentWeatherRankkActivityOld.this, StationViewPagerActivity.class);
                        intent.putExtra("count", count);
                        intent.putExtra("position", position);
                        intent.putExtra("stationcode", stationCode);
                        intent.putExtra("stationname", stationName);
                        EnvironmentWeatherRankkActivityOld.this.startActivity(intent);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                stationListLayout.addView(stationLayout, params);
            }
        } else if (type.equals("O3")) {
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).getPosition().equals(cityName)) {
                    continue;
                }
                LinearLayout stationLayout = (LinearLayout) inflater.inflate(2131492915, null);
                TextView nameText = (TextView) stationLayout.findViewById(2131297750);
                TextView qualityText = (TextView) stationLayout.findViewById(2131297754);
                TextView indexText = (TextView) stationLayout.findViewById(2131297753);
                LinearLayout dengji = (LinearLayout) stationLayout.findViewById(2131297755);
                View divider = stationLayout.findViewById(2131297749);
                // O3 is rated on scale 3.
                dengji.setBackgroundResource(getDuValueRes(chanteToInt(models.get(i).getO3()), 3));
                nameText.setText(models.get(i).getPosition());
                try {
                    qualityText.setVisibility(View.VISIBLE);
                    qualityText.setText("" + getDuValue(chanteToInt(models.get(i).getO3()), 3));
                    qualityText.setTextColor(CommonUtil.getTextColorByO3(models.get(i).getO3() + ""));
                } catch (Exception e) {

                }
                indexText.setText("" + models.get(i).getO3());
                indexText.setTextColor(CommonUtil.getTextColorByO3(models.get(i).getO3() + ""));
                if (i == models.size() - 1) {
                    divider.setVisibility(View.GONE);
                }
                final String stationCode = models.get(i).getStationcode();
                final String stationName = models.get(i).getPosition();
                final int position = i;
                stationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(EnvironmentWeatherRankkActivityOld.this, StationViewPagerActivity.class);
                        intent.putExtra("count", count);
                        intent.putExtra("position", position);
                        intent.putExtra("stationcode", stationCode);
                        intent.putExtra("stationname", stationName);
                        EnvironmentWeatherRankkActivityOld.this.startActivity(intent);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                stationListLayout.addView(stationLayout, params);
            }
        } else if (type.equals("SO2")) {
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).getPosition().equals(cityName)) {
                    continue;
                }
                LinearLayout stationLayout = (LinearLayout) inflater.inflate(2131492915, null);
                TextView nameText = (TextView) stationLayout.findViewById(2131297750);
                TextView qualityText = (TextView) stationLayout.findViewById(2131297754);
                TextView indexText = (TextView) stationLayout.findViewById(2131297753);
                LinearLayout dengji = (LinearLayout) stationLayout.findViewById(2131297755);
                View divider = stationLayout.findViewById(2131297749);
                // SO2 is rated on scale 4, which has only five bands.
                dengji.setBackgroundResource(getDuValueRes(chanteToInt(models.get(i).getSo2()), 4));
                nameText.setText(models.get(i).getPosition());
                try {
                    qualityText.setText("" + getDuValue(chanteToInt(models.get(i).getSo2()), 4));
                    qualityText.setTextColor(CommonUtil.getTextColorBysSO2(models.get(i).getSo2() + ""));
                } catch (Exception e) {

                }
                indexText.setText("" + models.get(i).getSo2());
                indexText.setTextColor(CommonUtil.getTextColorBysSO2(models.get(i).getSo2() + ""));
                if (i == models.size() - 1) {
                    divider.setVisibility(View.GONE);
                }
                final String stationCode = models.get(i).getStationcode();
                final String stationName = models.get(i).getPosition();
                final int position = i;
                stationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(EnvironmentWeatherRankkActivityOld.this, StationViewPagerActivity.class);
                        intent.putExtra("count", count);
                        intent.putExtra("position", position);
                        intent.putExtra("stationcode", stationCode);
                        intent.putExtra("stationname", stationName);
                        EnvironmentWeatherRankkActivityOld.this.startActivity(intent);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                stationListLayout.addView(stationLayout, params);
            }
        } else if (type.equals("NO2")) {
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).getPosition().equals(cityName)) {
                    continue;
                }
                LinearLayout stationLayout = (LinearLayout) inflater.inflate(2131492915, null);
                TextView nameText = (TextView) stationLayout.findViewById(2131297750);
                TextView qualityText = (TextView) stationLayout.findViewById(2131297754);
                TextView indexText = (TextView) stationLayout.findViewById(2131297753);
                LinearLayout dengji = (LinearLayout) stationLayout.findViewById(2131297755);
                View divider = stationLayout.findViewById(2131297749);
                // NO2 is rated on scale 5.
                dengji.setBackgroundResource(getDuValueRes(chanteToInt(models.get(i).getNo2()), 5));
                nameText.setText(models.get(i).getPosition());
                try {
                    qualityText.setText("" + getDuValue(chanteToInt(models.get(i).getNo2()), 5));
                    qualityText.setTextColor(CommonUtil.getTextColorByNO2(models.get(i).getNo2() + ""));
                } catch (Exception e) {

                }
                indexText.setText("" + models.get(i).getNo2());
                indexText.setTextColor(CommonUtil.getTextColorByNO2(models.get(i).getNo2() + ""));
                if (i == models.size() - 1) {
                    divider.setVisibility(View.GONE);
                }
                final String stationCode = models.get(i).getStationcode();
                final String stationName = models.get(i).getPosition();
                final int position = i;
                stationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(EnvironmentWeatherRankkActivityOld.this, StationViewPagerActivity.class);
                        intent.putExtra("count", count);
                        intent.putExtra("position", position);
                        intent.putExtra("stationcode", stationCode);
                        intent.putExtra("stationname", stationName);
                        EnvironmentWeatherRankkActivityOld.this.startActivity(intent);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                stationListLayout.addView(stationLayout, params);
            }
        } else if (type.equals("CO")) {
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).getPosition().equals(cityName)) {
                    continue;
                }
                LinearLayout stationLayout = (LinearLayout) inflater.inflate(2131492915, null);
                TextView nameText = (TextView) stationLayout.findViewById(2131297750);
                TextView qualityText = (TextView) stationLayout.findViewById(2131297754);
                TextView indexText = (TextView) stationLayout.findViewById(2131297753);

                LinearLayout dengji = (LinearLayout) stationLayout.findViewById(2131297755);
                View divider = stationLayout.findViewById(2131297749);
                // CO goes in as tenths: "1.6" becomes 16 and rates 优 on scale 6.
                dengji.setBackgroundResource(getDuValueRes(parseTenths(models.get(i).getCo()), 6));
                nameText.setText(models.get(i).getPosition());
                try {
                    qualityText.setVisibility(View.VISIBLE);
                    qualityText.setText("" + getDuValue(parseTenths(models.get(i).getCo()), 6));
                    qualityText.setTextColor(CommonUtil.getTextColorByCO(models.get(i).getCo() + ""));
                } catch (Exception e) {

                }
                indexText.setText("" + models.get(i).getCo());
                indexText.setTextColor(CommonUtil.getTextColorByCO(models.get(i).getCo() + ""));
                if (i == models.size() - 1) {
                    divider.setVisibility(View.GONE);
                }
                final String stationCode = models.get(i).getStationcode();
                final String stationName = models.get(i).getPosition();
                final int position = i;
                stationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(EnvironmentWeatherRankkActivityOld.this, StationViewPagerActivity.class);
                        intent.putExtra("count", count);
                        intent.putExtra("position", position);
                        intent.putExtra("stationcode", stationCode);
                        intent.putExtra("stationname", stationName);
                        EnvironmentWeatherRankkActivityOld.this.startActivity(intent);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                stationListLayout.addView(stationLayout, params);
            }
        } else if (type.equals("综合指数")) {
            // The composite index uses the CO background scale and text colour, and shows "-"
            // instead of a level word.
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).getPosition().equals(cityName)) {
                    continue;
                }
                LinearLayout stationLayout = (LinearLayout) inflater.inflate(2131492915, null);
                TextView nameText = (TextView) stationLayout.findViewById(2131297750);
                TextView qualityText = (TextView) stationLayout.findViewById(2131297754);
                TextView indexText = (TextView) stationLayout.findViewById(2131297753);

                LinearLayout dengji = (LinearLayout) stationLayout.findViewById(2131297755);
                View divider = stationLayout.findViewById(2131297749);
                dengji.setBackgroundResource(getDuValueRes(parseTenths(models.get(i).getTotal()), 6));
                nameText.setText(models.get(i).getPosition());
                try {
                    qualityText.setVisibility(View.VISIBLE);
                    qualityText.setText("-");
                } catch (Exception e) {

                }
                indexText.setText("" + models.get(i).getTotal());
                indexText.setTextColor(CommonUtil.getTextColorByCO(models.get(i).getTotal() + ""));
                if (i == models.size() - 1) {
                    divider.setVisibility(View.GONE);
                }
                final String stationCode = models.get(i).getStationcode();
                final String stationName = models.get(i).getPosition();
                final int position = i;
                stationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(EnvironmentWeatherRankkActivityOld.this, StationViewPagerActivity.class);
                        intent.putExtra("count", count);
                        intent.putExtra("position", position);
                        intent.putExtra("stationcode", stationCode);
                        intent.putExtra("stationname", stationName);
                        EnvironmentWeatherRankkActivityOld.this.startActivity(intent);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                stationListLayout.addView(stationLayout, params);
            }
        }
    }

    /**
     * Description: 绑定初始界面填充的数据
     */
    public final void showCityDetails(CityDetails detail) {
        // Fills the main panel from a successful details response. It also resets and refills
        // hours25 and pm25Values from whatever pm25InfoList TrendTask left, then redraws
        // pm25ColumnChart. Pollutant values of 0 are not written, so their views keep the text
        // they already had.
        aqiLevelText.setText(CommonUtil.getDengJiByAQI("" + detail.getAqi()));
        aqiText.setText(detail.getAqi());
        cityNameText.setText(cityName);
        ListPolluctionModel polluctionModel = detail.getPolluctionModel();
        // Without a pollutant model, the whole pollutant block and its three factor rows are
        // hidden.
        if (polluctionModel != null) {
            pollutionLayout.setVisibility(View.VISIBLE);
            factorLayout1.setVisibility(View.VISIBLE);
            factorLayout2.setVisibility(View.VISIBLE);
            factorLayout3.setVisibility(View.VISIBLE);
            int pm25 = polluctionModel.getPm25();
            int pm10 = polluctionModel.getPm10();
            int o3 = polluctionModel.getO3();
            int so2 = polluctionModel.getSo2();
            int no2 = polluctionModel.getNo2();
            factorUpdateTime = polluctionModel.getTime();
            updateTimeText.setText("更新于" + factorUpdateTime);
            updateTimeText2.setText("更新于" + factorUpdateTime);
            // CO is a double and is shown as Java prints it, so 0.8 appears as "0.8" and 1 as
            // "1.0".
            double co = polluctionModel.getCo();
            if (pm25 != 0) {
                pm25Text.setText("" + pm25);
                pm25Text.setTextColor(CommonUtil.getTextColorByPM25(pm25 + ""));
                pm25Text.setBackgroundResource(CommonUtil.getColorByPM25(pm25 + ""));

            }
            if (pm10 != 0) {
                pm10Text.setText("" + pm10);
                pm10Text.setBackgroundResource(CommonUtil.getColorByPM10(pm10 + ""));
                pm10Text.setTextColor(CommonUtil.getTextColorByPM10(pm10 + ""));
            }
            if (o3 != 0) {
                o3Text.setText("" + o3);
                o3Text.setBackgroundResource(CommonUtil.getColorByType(o3 + "", "o3"));
                o3Text.setTextColor(CommonUtil.getTextColorByO3(o3 + ""));
            }
            if (so2 != 0) {
                so2Text.setText("" + so2);
                so2Text.setBackgroundResource(CommonUtil.getColorByType(so2 + "", "so2"));
                so2Text.setTextColor(CommonUtil.getTextColorBysSO2(so2 + ""));
            }
            if (no2 != 0) {
                no2Text.setText("" + no2);
                no2Text.setBackgroundResource(CommonUtil.getColorByType(no2 + "", "no2"));
                no2Text.setTextColor(CommonUtil.getTextColorByNO2(no2 + ""));
            }
            if (co != 0) {
                coText.setText("" + co);
                coText.setBackgroundResource(CommonUtil.getColorByType(co + "", "co"));
                coText.setTextColor(CommonUtil.getTextColorByCO(co + ""));
            }

        } else {
            pollutionLayout.setVisibility(View.GONE);
            factorLayout1.setVisibility(View.GONE);
            factorLayout2.setVisibility(View.GONE);
            factorLayout3.setVisibility(View.GONE);
        }
        // Stations are sorted descending here regardless of sortOrder, but by the spinner's
        // current pollutantType.
        if (detail.getAqiStationModels() != null && detail.getAqiStationModels().size() > 0) {
            showStationList(detail.getAqiStationModels(), "desc", pollutantType);
        }
        // Without a week forecast only the first table row shows; with one, the other two rows
        // show instead. In the no-forecast case the trend layout and the statistics table are also
        // hidden further down.
        if (detail.getWeekModel() == null) {
            weekTableRow1.setVisibility(View.VISIBLE);
            weekTableRow2.setVisibility(View.GONE);
            weekTableRow3.setVisibility(View.GONE);
        } else {
            weekTableRow1.setVisibility(View.GONE);
            weekTableRow2.setVisibility(View.VISIBLE);
            weekTableRow3.setVisibility(View.VISIBLE);
        }
        positionName = detail.getPosition_name();
        if (positionName != null && !positionName.equals("")) {
            monitorPointTextView.setText("监测点:" + positionName);
        }
        // A ranking of "0" hides the rank entry; any other value is shown as 第N位.
        if ("0".equals(detail.getRanking())) {
            rankEntryLayout.setVisibility(View.GONE);
        } else {
            rankTextView.setText("第" + detail.getRanking() + "位");
        }
        Kongqizhishu model = detail.getZhishu();
        if (model != null) {
            // Zero readings in the index model are replaced by "-" in the model itself before
            // display. Each getter must return non-null, because equals is called on its result.
            if (model.getPm25().equals("0")) {
                model.setPm25("-");
            }
            if (model.getPm10().equals("0")) {
                model.setPm10("-");
            }
            if (model.getNo2().equals("0")) {
                model.setNo2("-");
            }
            if (model.getSo2().equals("0")) {
                model.setSo2("-");
            }
            if (model.getCo().equals("0")) {
                model.setCo("-");
            }
            if (model.getO3().equals("0")) {
                model.setO3("-");
            }
            pm25IndexText.setText(model.getPm25());
            pm10IndexText.setText(model.getPm10());
            no2IndexText.setText(model.getNo2());
            so2IndexText.setText(model.getSo2());
            coIndexText.setText(model.getCo());
            o3IndexText.setText(model.getO3());
            healthTipText.setText("健康提示:" + model.getQingkuang());
        }
        EnvironmentForecastWeekModel model1 = detail.getWeekModel();
        if (model1 != null) {
            week1Text.setText(model1.getWeek1());
            week2Text.setText(model1.getWeek2());
            week3Text.setText(model1.getWeek3());
            week4Text.setText(model1.getWeek4());
            pm25ValueText.setText(pm25Value);
            aqiLevel2Text.setText(model1.getAqi_level_2());
            aqiLevel3Text.setText(model1.getAqi_level_3());
            aqiLevel4Text.setText(model1.getAqi_level_4());
        } else {
            trendLayout.setVisibility(View.GONE);
            statisticsTable.setVisibility(View.GONE);
        }
        // Resets the PM2.5 chart arrays to 10 before the fill below, so slots past the end of the
        // list keep 10.
        for (int i = 0; i < 24; i++) {
            hours25[i] = "10";
            pm25Values[i] = 10;
        }

        // pm25InfoList is set by TrendTask.onPostExecute, so this loop uses whatever that task
        // stored last (nothing when the details arrive first). Hour labels count back from the
        // last entry's hour and wrap past midnight: if the last hour is "02", then i = 5 gives
        // -3 + 24 = 21. Label and value of an entry share its slot, as in TrendTask's chart.
        for (int i = 0; i < pm25InfoList.size(); i++) {
            String time = pm25InfoList.get(pm25InfoList.size() - 1).getTime();
            if (!("".equals(time))) {
                String hourText = time.substring(11, 13);
                int hour = Integer.parseInt(hourText) - i;
                if (hour < 0) {
                    hour = 24 + hour;
                }
                hours25[pm25InfoList.size() - 1 - i] = String.format("%02d", hour);
                pm25Values[i] = pm25InfoList.get(i).getPm25();
            } else {
                hours25[i] = "10";
                pm25Values[i] = 10;
            }
        }
        drawColumnChart(pm25ColumnChart, hours25, pm25Values, 3);
        // The year list must be non-null. Each entry's time from index 5 on becomes its label; an
        // empty time gives an empty label and the value 10.
        weatherYearList = detail.getWeInfoYear();
        for (int i = 0; i < weatherYearList.size(); i++) {
            aqiYearValues[i] = weatherYearList.get(i).getAqi();
            String time = weatherYearList.get(i).getUpdate_time();
            if (!("".equals(time))) {
                years[i] = time.substring(5);
            } else {
                years[i] = "";
                aqiYearValues[i] = 10;
            }
        }
        drawColumnChart(extraColumnChart, years, aqiYearValues, 1);
        windModels = detail.getWindModels();
        humidityModels = detail.getHumiDityModels();
        // The humidity block is hidden when wind or humidity data is missing, and shown again
        // whenever humidity rows exist, so in the end the humidity rows alone decide.
        if (windModels == null || humidityModels == null) {
            humidityLayout.setVisibility(View.GONE);
        }
        if (humidityModels != null && humidityModels.size() > 0) {
            humidityLayout.setVisibility(View.VISIBLE);
            // These arrays are replaced with ones sized to the humidity list, so they can be
            // longer or shorter than 24.
            humidityValues = new int[humidityModels.size()];
            shidu = new String[humidityModels.size()];
            for (int i = 0; i < humidityModels.size(); i++) {
                humidityValues[i] = humidityModels.get(i).getHumidity();
                String time = humidityModels.get(i).getTimne();
                if (!("".equals(time))) {
                    String hourText = "" + time.substring(11, 13);
                    if (hourText.startsWith("0")) {
                        hourText = hourText.substring(1);
                    }
                    shidu[i] = hourText;
                } else {
                    shidu[i] = "";
                    humidityValues[i] = 10;
                }
            }
        }
    }

    /**
     * 画柱状图，包括30天，7天 24小时的
     */
    public final void drawColumnChart(ColumnChartView columnChartView, String[] xValues, int[] yValues, int type) {

        // Draws one column per value, with the label at the same index under it, so xValues must
        // be at least as long as yValues. type picks the colour scale: 1 for AQI, 2 for PM10, 3
        // for PM2.5, and any other value for AQI.
        int numColumns = yValues.length;

        List<AxisValue> axisXValues = new ArrayList<AxisValue>();
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        // max starts at 130, the lowest chart top, and grows to the largest value.
        int max = 130;//最小等于130
        for (int i = 0; i < numColumns; ++i) {
            values = new ArrayList<SubcolumnValue>();
            // This inner loop runs once, so each column has exactly one subcolumn.
            for (int j = 0; j < 1; ++j) {
                float num = yValues[i];
                if (num > max) {
                    max = (int) num;
                }
                SubcolumnValue value;
                switch (type) {
                    case 1:
                        value = new SubcolumnValue(num, getAqiColorByValue((int) num));
                        break;
                    case 2:
                        value = new SubcolumnValue(num, getPM10ColorByIndex((int) num));
                        break;
                    case 3:
                        value = new SubcolumnValue(num, getPM25ColorByIndex((int) num));
                        break;
                    default:
                        value = new SubcolumnValue(num, getAqiColorByValue((int) num));
                        break;
                }

                values.add(value);
            }
            axisXValues.add(new AxisValue(i).setLabel(xValues[i]));

            columns.add(new Column(values).setHasLabels(true));
        }
        ColumnChartData data = new ColumnChartData(columns);
        data.setAxisXBottom(new Axis(axisXValues).setHasLines(true));
        data.setAxisYLeft(new Axis().setHasLines(true));

        columnChartView.setColumnChartData(data);
        columnChartView.setValueSelectionEnabled(true);
        columnChartView.setValueTouchEnabled(true);
        columnChartView.setZoomType(ZoomType.HORIZONTAL);
        // Snaps the top of the y range to fixed steps. A max of 130 or less keeps 130, 200 gives
        // 240, 260 gives 340, and 500 gives 540; anything above 540 uses the max itself, so 600
        // gives 600.
        int top = 130;
        if (max > 130) {
            if (max > 130 && max <= 240) {
                top = 240;
            } else if (max > 240 && max <= 340) {
                top = 340;
            } else if (max > 340 && max <= 440) {
                top = 440;
            } else if (max > 440 && max <= 540) {
                top = 540;
            } else {
                top = max;
            }
        }

        // The x range runs from -1 to the column count, one unit past each end. It is set as both
        // the maximum and the current viewport, so the chart opens fully zoomed out.
        Viewport v = new Viewport(-1, top, yValues.length, 0);
        columnChartView.setMaximumViewport(v);
        columnChartView.setCurrentViewport(v);
    }

    /**
     * Description:绘制折线图
     *
     * @return void
     */
    public final void drawLineChart(String type) {
        // Rebuilds the hourly line chart from pmModels and the visible line indexes. Each index
        // picks one field of the hourly row: 0 PM2.5, 1 PM10, 2 O3, 3 SO2, 4 NO2, 5 CO, 6 wind, 7
        // humidity, 8 precipitation, 9 temperature. Every field read must parse as a float, or
        // Float.parseFloat throws.
        lineChartView.destroyDrawingCache();
        List<AxisValue> hoursAxisLabels = new ArrayList<AxisValue>();
        List<AxisValue> yAxisLabels = new ArrayList<AxisValue>();
        List<Line> lines = new ArrayList<Line>();
        for (int i = 0; i < visibleLineIndexes.size(); i++) {

            int location = Integer.parseInt(visibleLineIndexes.get(i));
            MyLog.i("location  +" + location);
            List<PointValue> lineEntities = new ArrayList<PointValue>();
            for (int j = 0; j < pmModels.size(); j++) {

                PointValue lineEntity;
                if (location == 0) {
                    lineEntity = new PointValue(j, Float.parseFloat(pmModels.get(j).getPM25()));
                } else if (location == 1) {
                    lineEntity = new PointValue(j, Float.parseFloat(pmModels.get(j).getPM10()));
                } else if (location == 2) {
                    lineEntity = new PointValue(j, Float.parseFloat(pmModels.get(j).getO3()));
                } else if (location == 3) {
                    lineEntity = new PointValue(j, Float.parseFloat(pmModels.get(j).getSO2()));
                } else if (location == 4) {
                    lineEntity = new PointValue(j, Float.parseFloat(pmModels.get(j).getNO2()));
                } else if (location == 5) {
                    // CO is plotted at 100 times its value and wind at 10 times, on the same axis
                    // as the other lines: a CO of 0.8 plots at 80 and a wind of 3.5 at 35.
                    lineEntity = new PointValue(j, Float.parseFloat(pmModels.get(j).getCO()) * 100);
                } else if (location == 6) {
                    lineEntity = new PointValue(j, Float.parseFloat(pmModels.get(j).getWind()) * 10);
                } else if (location == 7) {
                    lineEntity = new PointValue(j, Float.parseFloat(pmModels.get(j).getShiDu()));
                } else if (location == 8) {
                    lineEntity = new PointValue(j, Float.parseFloat(pmModels.get(j).getJiangShui()));
                } else if (location == 9) {
                    lineEntity = new PointValue(j, Float.parseFloat(pmModels.get(j).getQiWen()));
                } else {
                    lineEntity = null;
                }
                lineEntities.add(lineEntity);

                // Axis labels come from the first visible line only, so each hour gets one label.
                // Even rows get their time with ":00" removed ("08:00" becomes "08"), and odd rows
                // get an empty label. With no visible line, the x axis gets no labels.
                String hour = pmModels.get(j).getTIME();
                if (hour.endsWith(":00")) {
                    hour = hour.replace(":00", "");
                }

                if (j % 2 == 0 && i == 0) {
                    hoursAxisLabels.add(new AxisValue(j, hour.toCharArray()));
                } else if (i == 0) {
                    hoursAxisLabels.add(new AxisValue(j, "".toCharArray()));
                }
            }
            Line line = new Line(lineEntities);
            // Each line takes the colour of its index, which is also the colour of its check box.
            line.setColor(Color.parseColor(colorList.get(location)));
            line.setShape(pointShape);
            line.setCubic(hasOutline);
            line.setFilled(isFilled);
            line.setHasLabels(hasSquares);
            line.setHasLabelsOnlyForSelected(valueSelectable);
            line.setHasLines(hasLabels);
            line.setHasPoints(hasPoints);
            lines.add(line);

        }
        lineChartView.setZoomType(ZoomType.HORIZONTAL);
        lineChartView.setValueSelectionEnabled(valueSelectable);

        lineChartData = new LineChartData(lines);
        yAxisLabels.add(new AxisValue(0.0F));
        yAxisLabels.add(new AxisValue(100.0F));
        yAxisLabels.add(new AxisValue(200.0F));
        yAxisLabels.add(new AxisValue(300.0F));
        yAxisLabels.add(new AxisValue(400.0F));
        yAxisLabels.add(new AxisValue(500.0F));

        if (showAxisLabels) {
            Axis axisX = new Axis();
            Axis axisY = new Axis().setHasLines(true);
            axisX.setTextSize(10);
            axisX.setValues(hoursAxisLabels);
            if (showAxisTitles) {
                axisX.setName("Axis X");
                axisY.setName("Axis Y");
            }
            lineChartData.setAxisXBottom(axisX);
            lineChartData.setAxisYLeft(axisY);
        } else {
            lineChartData.setAxisXBottom(null);
            lineChartData.setAxisYLeft(null);
        }

        lineChartData.setBaseValue(Float.NEGATIVE_INFINITY);
        lineChartView.setLineChartData(lineChartData);
    }

    /**
     * AQI colours with bands ending at 50, 100, 150, 200 and 300, the same as getDuValue type 0.
     * drawColumnChart uses this for type 1 and for any type it does not recognise.
     */
    public final int getAqiColorByValue(int value) {
        int result;
        if (value > 0 && value <= 50) {

            result = Color.parseColor("#39b711"); // 优

        } else if (value <= 100) {

            result = Color.parseColor("#fed034"); // 良

        } else if (value <= 150) {

            result = Color.parseColor("#ff7e00"); // 轻度

        } else if (value <= 200) {

            result = Color.parseColor("#fc0d1b"); // 中度

        } else if (value <= 300) {

            result = Color.parseColor("#97084c"); // 重度

        } else {

            result = Color.parseColor("#500017"); // 严重

        }

        return result;
    }

    /**
     * Days in a 1-based month; February gets 29 whenever the year divides by four.
     */
    public final int getDaysInMonth(int year, int month) {
        boolean isLeap = (year % 4 == 0);
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                return isLeap ? 29 : 28;
            default:
                return 30;
        }
    }

    /**
     * Puts today's date as yyyy-MM-dd into textView and defaultDate, and sets currentMonth. On the
     * first day of a month, currentMonth is the previous month: day 01 of month 01 gives month 12
     * of the year before, and day 01 of month 03 gives "2", which is padded to "02". queryDate is
     * left empty.
     */
    public final void initDateText(TextView textView) {
        // 获取日历显示的日期
        Calendar cal = Calendar.getInstance(); // 日历对象
        cal.setTime(new Date()); // 设置当前日期
        cal.add(Calendar.MONTH, -1);
        Date date = new Date();
        Calendar cal1 = Calendar.getInstance(); // 日历对象
        cal1.setTime(date); // 设置当前日期
        cal1.add(Calendar.DATE, 0);
        Date date2 = cal1.getTime();
        // date2 is today plus 0 days, so lastDate and currentdate both format the current moment.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String lastDate = sdf.format(date2);
        String currentdate = sdf.format(date);
        currentMonth = currentdate.substring(0, 7);
        String year = currentdate.substring(0, 4);
        String month = currentdate.substring(5, 7);
        String day = currentdate.substring(8, 10);
        if (day.equals("01")) {
            if (month.equals("01")) {
                month = "12";
                year = Integer.parseInt(year) - 1 + "";
            } else {
                month = Integer.parseInt(month) - 1 + "";
            }
        }
        if (month.length() == 1) {
            month = "0" + month;
        }
        currentMonth = year + "-" + month;

        defaultDate = lastDate.substring(0, 10);
        textView.setText(lastDate.substring(0, 10));
    }

    // 24小时pm详情的异步任务
    public class PmDayHourTask extends AsyncTask<String, Void, PmDayHourModel> {
        /**
         * Loads the hourly readings for cityName on queryDate and hands them to fillPmData. The
         * shared dialog is shown before the request starts.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public PmDayHourModel doInBackground(String... params) {
            // The city and date are put into the query string exactly as they are.
            String url = ApiUrls.PM_DAY_HOUR_URL + "?city=" + cityName + "&date="
                    + queryDate;
            Log.d("pmtrace", "url=" + url);
            BusinessSearch client = new BusinessSearch();
            PmDayHourModel model = new PmDayHourModel();
            // If the request throws, the empty model built above is returned, and fillPmData still
            // receives it.
            try {
                model = client.getPmDayHourModel(url, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return model;
        }

        @Override
        public void onPostExecute(PmDayHourModel result) {
            super.onPostExecute(result);
            loadingDialog.dismiss();
            if (result == null) {
                return;
            }

            fillPmData(result);
        }
    }

    /**
     * 填充逐小时数据的选项并绘制折线图
     */
    public void fillPmData(PmDayHourModel result) {
        // Rebuilds the ten line check boxes and redraws the line chart, after replacing pmModels
        // with the new hour rows. Every box starts checked, and every index from 0 to 9 is put
        // back into visibleLineIndexes, so lines the user hid earlier come back after a new date
        // loads. Any exception while building is printed and stops the rebuild.
        if (result == null) {
            return;
        }
        pmModels = result.getHourModels();
        try {
            pollutantGrid.removeAllViews();
            for (int i = 0; i < 10; i++) {
                // The cell size is set on the grid on every pass, but only the last values count:
                // 45 by 120 dp.
                pollutantGrid.setmCellHeight(CommonUtil.dip2px(appContext, 45.0F));
                pollutantGrid.setmCellWidth(CommonUtil.dip2px(appContext, 120.0F));
                final CheckBox checkBox = new CheckBox(appContext);
                checkBox.setTextSize(CommonUtil.dip2px(appContext, 6.0F));
                checkBox.setTextColor(Color.parseColor(colorList.get(i)));
                // The tag holds the line index, which the listener reads back.
                checkBox.setTag(i);
                if (i == 0) {
                    checkBox.setText(Html.fromHtml(PollutantText.getPm25Html()));
                } else if (i == 1) {
                    checkBox.setText(Html.fromHtml(PollutantText.getPm10Html()));
                } else if (i == 2) {
                    checkBox.setText(Html.fromHtml(PollutantText.getO3Html()));
                } else if (i == 3) {
                    checkBox.setText(Html.fromHtml(PollutantText.getSo2Html()));
                } else if (i == 4) {
                    checkBox.setText(Html.fromHtml(PollutantText.getNo2Html()));
                } else if (i == 5) {
                    checkBox.setText("CO");
                } else if (i == 6) {
                    checkBox.setText("风速");
                } else if (i == 7) {
                    checkBox.setText("湿度");
                } else if (i == 8) {
                    checkBox.setText("降水");
                } else if (i == 9) {
                    checkBox.setText("气温");
                }
                // setChecked runs before the listener is attached, so it does not trigger a redraw
                // for each box.
                checkBox.setChecked(true);
                // 添加选择监听器
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        int tag = (Integer) checkBox.getTag();// 取出按钮的标签
                        MyLog.i("tag　：" + tag + " isChecked :" + isChecked);
                        resetChartFlags();
                        if (isChecked) {
                            MyLog
                                    .i("tag2　：" + tag + " !listShowLineNum.contains(tag + " + !visibleLineIndexes.contains("" + tag));
                            if (!visibleLineIndexes.contains("" + tag)) {
                                visibleLineIndexes.add("" + tag);
                            }

                        } else {
                            MyLog.i("tag3　：" + tag + "listShowLineNum.contains(tag +" + visibleLineIndexes.contains("" + tag));
                            if (visibleLineIndexes.contains("" + tag)) {
                                visibleLineIndexes.remove("" + tag);
                                new Thread() {

                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(500);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }.start();
                                MyLog.i("tag4　：" + tag + "listShowLineNum.contains(tag +" + visibleLineIndexes.contains("" + tag));
                            }
                        }
                        MyLog.i("generateData1");
                        drawLineChart("0");
                    }
                });
                if (!visibleLineIndexes.contains("" + i)) {
                    visibleLineIndexes.add("" + i);
                }
                pollutantGrid.addView(checkBox);
            }
            resetChartFlags();
            drawLineChart("0");
            MyLog.i("generateData2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 排名的异步任务
     */
    public class CityRankTask extends AsyncTask<String, Void, CityRank> {


        // 执行异步请求
        @Override
        public CityRank doInBackground(String... arg0) {
            // Fetches the city ranking list, passing the URL, 600 and the city name to
            // getCityRank, then shows this city's place and percentage. A 自治州 name is mapped
            // first, as in loadData, and stored back into cityName. Any exception returns null,
            // which onPostExecute ignores.
            String url = ApiUrls.CITY_RANK_URL;
            BusinessSearch client = new BusinessSearch();
            try {
                if (cityName.contains("自治州")) {
                    cityName = cityDb.getSuoSuo(cityName);
                }
                return client.getCityRank(url, 600, cityName);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        // 完成之后，回到activity，处理返回结果

        @Override
        public void onPostExecute(CityRank result) {
            super.onPostExecute(result);
            if (result != null) {
                // The rank is the 1-based index of the first entry with the same city name. If no
                // entry matches, the rank layout is hidden on the last pass and myRank keeps its
                // previous value.
                totalRankCount = result.get_Result().size();
                List<Item> countList = result.get_Result();
                MyLog.i(">>>>>>>citylength" + cityName);
                for (int i = 0; i < countList.size(); i++) {
                    Item item = countList.get(i);
                    if (cityName.equals(item.getCityName())) {
                        myRank = (i + 1);
                        break;
                    } else if (i == countList.size() - 1 && !(cityName.equals(item.getCityName()))) {
                        rankCountLayout.setVisibility(View.GONE);
                    }
                }
                // Share of cities ranked below this one, truncated to a whole number. With 300
                // cities, place 150 gives 150 / 300 × 100 = 50.0, shown as "50%", and place 1
                // gives 99.66, shown as "99%". A result of 0 shows as 1%, and 100, which is
                // reached only when myRank is 0, shows as 99%.
                float tempRank = ((float) totalRankCount - myRank) / totalRankCount * 100;
                String tempStringRank = tempRank + "";
                if (tempStringRank.contains(".")) {
                    tempStringRank = tempStringRank.substring(0, tempStringRank.indexOf("."));
                }
                if (tempStringRank.equals("0")) {
                    tempStringRank = "1";
                }
                if (tempStringRank.equals("100")) {
                    tempStringRank = "99";
                }
                rankPercentText.setText(tempStringRank + "%");
                rankButtonText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                rankButtonText.getPaint().setAntiAlias(true);//抗锯齿
                try {
                    // A rank of 0 means no match was found in any run; it is shown as 排名1.
                    if (myRank == 0) {
                        myRank = 1;
                    }
                    rankButtonText.setText("排名" + myRank);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Fetches the trend data for cityName and the date shown in dateTextView. It then fills the
     * hourly AQI, PM2.5 and PM10 arrays and the 7-day and 30-day arrays, and redraws their five
     * column charts. The hourly lists must not exceed 24 entries and the 30-day list 31; otherwise
     * the fill throws, the outer catch logs it, and the charts after that point keep their old
     * data.
     */
    public class TrendTask extends AsyncTask<String, Void, TrendModel> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public TrendModel doInBackground(String... params) {
            BusinessSearch client = new BusinessSearch();
            // If the request throws, the empty model built here is returned instead.
            trendModel = new TrendModel();

            String url = ApiUrls.TREND_URL;
            selectedDate = dateTextView.getText().toString();
            try {
                trendModel = client.getTrendModel(url, cityName, selectedDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return trendModel;
        }

        @Override
        public void onPostExecute(TrendModel result) {
            try {
                MyLog.i("weibao result:" + result);
                super.onPostExecute(result);
                loadingDialog.dismiss();
                if (result == null) {
                    return;
                }

                trendModel = result;
                aqi7DayList = trendModel.getListAQI7day();
                pm10InfoList = trendModel.getPm10Info24Hs();
                aqi24hList = trendModel.getListAQI24h();
                aqi30DayList = trendModel.getListAQI30d();
                // pm25InfoList is also read by showCityDetails, which rebuilds the PM2.5 chart
                // from it.
                pm25InfoList = trendModel.getListPM25Of24h();

                // Resets all 24 slots so that a shorter list does not leave values from a previous
                // date; slots without data show 10.
                for (int i = 0; i < 24; i++) {
                    hours[i] = "10";
                    aqi24_Lists[i] = 10;
                }

                for (int i = 0; i < aqi24hList.size(); i++) {
                    String time = aqi24hList.get(i).getTime();
                    MyLog.i("time :" + time);
                    MyLog.i("AQI" + aqi24hList.get(i).toString());
                    initialHoursAQI[i] = aqi24hList.get(i).getTime();
                    if (!("".equals(time))) {
                        // The label is the HH of the entry's time. An entry with an empty time
                        // gets the label "10" and the value 10, the same as after the reset.
                        hours[i] = time.substring(11, 13);
                        aqi24_Lists[i] = aqi24hList.get(i).getAqi();
                    } else {
                        hours[i] = "10";
                        aqi24_Lists[i] = 10;
                    }
                }
                drawColumnChart(aqiColumnChart, hours, aqi24_Lists, 1);
                for (int i = 0; i < 24; i++) {
                    hours25[i] = "10";
                    pm25Values[i] = 10;
                }

                for (int i = 0; i < pm25InfoList.size(); i++) {
                    String time = pm25InfoList.get(i).getTime();
                    initialHoursPM25[i] = pm25InfoList.get(i).getTime();
                    if (!("".equals(time))) {
                        hours25[i] = time.substring(11, 13);
                        pm25Values[i] = pm25InfoList.get(i).getPm25();
                    } else {
                        hours25[i] = "10";
                        pm25Values[i] = 10;
                    }
                }

                drawColumnChart(pm25ColumnChart, hours25, pm25Values, 3);

                for (int i = 0; i < 24; i++) {
                    hours10[i] = "10";
                    pm10Values[i] = 10;
                }
                for (int i = 0; i < pm10InfoList.size(); i++) {
                    String time = pm10InfoList.get(i).getTime();
                    initialHoursPM10[i] = pm10InfoList.get(i).getTime();
                    if (!("".equals(time))) {
                        hours10[i] = time.substring(11, 13);
                        pm10Values[i] = pm10InfoList.get(i).getPm10();
                    } else {
                        hours10[i] = "10";
                        pm10Values[i] = 10;
                    }
                }

                drawColumnChart(pm10ColumnChart, hours10, pm10Values, 2);
                if (aqi7DayList.size() > 0) {
                    for (int i = 0; i < aqi7DayList.size(); i++) {
                        // At most seven entries are used. Slots the list does not reach keep their
                        // previous values, because these arrays are not reset.
                        if (i != 7) {
                            aqiWeekValues[i] = aqi7DayList.get(i).getAqi();
                            String time = aqi7DayList.get(i).getTime();
                            if (!("".equals(time))) {
                                days_data[i] = time.substring(5);
                                initialWeeks[i] = aqi7DayList.get(i).getTime();
                            } else {
                                days_data[i] = "";
                                aqiWeekValues[i] = 10;
                            }
                        } else {
                            break;
                        }
                    }

                    drawColumnChart(weekColumnChart, days_data, aqiWeekValues, 1);
                }

                // The month arrays are replaced with ones sized to the list, so the chart gets
                // exactly one column per day returned. Labels take characters 5 to 10 of each
                // time, which is the MM-dd part.
                if (aqi30DayList != null && aqi30DayList.size() > 0) {
                    aqiMonthValues = new int[aqi30DayList.size()];
                    months = new String[aqi30DayList.size()];
                    for (int i = 0; i < aqi30DayList.size(); i++) {
                        aqiMonthValues[i] = aqi30DayList.get(i).getAqi();
                        String time = aqi30DayList.get(i).getTime();
                        initialMonths[i] = aqi30DayList.get(i).getTime();
                        if (!("".equals(time))) {
                            months[i] = time.substring(5, 10);
                        } else {
                            months[i] = "";
                            aqiMonthValues[i] = 10;
                        }
                    }

                    drawColumnChart(monthColumnChart, months, aqiMonthValues, 1);
                }
                MyLog.i("trendModel>>>>>" + trendModel);
            } catch (Exception e) {
                MyLog.e("weibao Exception", e);
            }
        }
    }

    /**
     * Reloads the details for the located city when the location-change broadcast arrives. It does
     * nothing while locationText is empty, and nothing when both the address and the city match
     * what is shown. Otherwise it updates the address and city texts (only when an address exists)
     * and runs a new CityDetailsTask with a URL built from the city, latitude and longitude,
     * passing "3600" as the second parameter. cityName itself is not changed.
     */
    public class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            MyLog.i("intent.getAction() :" + intent.getAction());
            if (intent.getAction() != null && intent.getAction().equals("com.mapuni.weibao.LocationChange")) {
                try {
                    String city = WeiBaoApplication.getInstance().getDingweicity();
                    String latitude = WeiBaoApplication.getInstance().getCurrentCityLatitude();
                    String longitude = WeiBaoApplication.getInstance().getCurrentCityLongitude();
                    String locationStr = WeiBaoApplication.getInstance().getXiangxidizhi();
                    if (locationText == null || "".equals(locationText)) {
                        return;
                    }
                    if (locationStr != null && locationStr.equals(locationText) && city.equals(cityName)) {
                        return;
                    }
                    if (locationStr != null) {
                        locationTextView.setText(locationStr);
                        cityTextView.setText(city);
                    }
                    cityDetailsTask = new CityDetailsTask();

                    MyLog.i("UrlComponent details" + ApiUrls.getCityDetailsUrl(city, latitude, longitude));
                    String tempCity = city;
                    // The 自治州 mapping applies only to the request; the city text above still shows
                    // the unmapped name.
                    if (city.contains("自治州")) {
                        tempCity = cityDb.getSuoSuo(city);
                    }

                    cityDetailsTask.execute(
                            ApiUrls.getCityDetailsUrl(tempCity, latitude, longitude), "3600");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 加载时间控件
     *
     * @return
     */
    public final View createDatePicker(final int type) {
        // Inflates the year, month and day picker and returns its root view for showDatePopup.
        // Years run from 1950 to the current year, so a year's wheel index is the year minus 1950,
        // and month and day indexes are one less than their numbers. The wheels start at
        // defaultDate, which must be yyyy-MM-dd; for a default day of 09, the day wheel starts at
        // index 8.
        final Calendar c = Calendar.getInstance();
        final int currentYear = c.get(Calendar.YEAR);
        final int currentMonth = c.get(Calendar.MONTH) + 1;
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(2131492948, null);
        // wheelScrollListener reads both yearWheel and monthWheel, so both must be assigned before
        // any scrolling starts.
        yearWheel = (WheelView) view.findViewById(2131298175);
        yearWheel.setAdapter(new NumericWheelAdapter(1950, currentYear));
        yearWheel.setLabel("年");
        yearWheel.setCyclic(true);
        yearWheel.addScrollingListener(wheelScrollListener);

        monthWheel = (WheelView) view.findViewById(2131297338);
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        monthWheel.setLabel("月");
        monthWheel.setCyclic(true);
        monthWheel.addScrollingListener(wheelScrollListener);

        wChooseDay = (WheelView) view.findViewById(2131296614);
        // The day wheel holds the days of the month the picker opens on (defaultDate's).
        updateDayWheel(Integer.parseInt(defaultDate.substring(0, 4)), Integer.parseInt(defaultDate.substring(5, 7)));

        wChooseDay.setLabel("日");
        wChooseDay.setCyclic(true);
        int currentDisYear = Integer.parseInt(defaultDate.substring(0, 4));
        int currentDisMonth = Integer.parseInt(defaultDate.substring(5, 7));
        int currentDisDay = Integer.parseInt(defaultDate.substring(8));
        // 设置为当前显示的日期
        yearWheel.setCurrentItem(currentDisYear - 1950);
        monthWheel.setCurrentItem(currentDisMonth - 1);
        wChooseDay.setCurrentItem(currentDisDay - 1);
        TextView btn_date_selected = (TextView) view.findViewById(2131297466);
        btn_date_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds yyyy-MM-dd from the wheels and pads the day and month to two digits; for
                // example, month index 2 and day index 4 give "-03-05" after the year.
                int day = wChooseDay.getCurrentItem() + 1;
                String dayStr = "" + day;
                if (dayStr.length() == 1)
                    dayStr = "0" + dayStr;
                String currentDateStr;
                if (monthWheel.getCurrentItem() + 1 < 10) {
                    currentDateStr = yearWheel.getCurrentItem() + 1950 + "-0" + (monthWheel.getCurrentItem() + 1) + "-"
                            + dayStr;
                } else {
                    currentDateStr = yearWheel.getCurrentItem() + 1950 + "-" + (monthWheel.getCurrentItem() + 1) + "-"
                            + dayStr;
                }
                // The date is sent through updateHandler instead of being handled here, so the
                // reload runs from the handler's message queue after this click returns.
                Message message = new Message();
                message.what = type;
                message.obj = currentDateStr;
                updateHandler.sendMessage(message);
                // Dismissing the popup triggers its dismiss listener, which sets datePopup back to
                // null.
                datePopup.dismiss();
            }
        });
        TextView btn_date_selected_cancel = (TextView) view.findViewById(2131296457);
        btn_date_selected_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                datePopup.dismiss();
            }
        });
        return view;
    }

    /**
     * Replaces the day wheel's adapter with the days from 1 to the month's length, each shown as
     * two digits. wChooseDay must already be bound, as createDatePicker ensures before its first
     * call here.
     */
    public final void updateDayWheel(int year, int month) {
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(1, getDaysInMonth(year, month), "%02d");
        wChooseDay.setAdapter(dayAdapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // A Spinner reports its initial selection to the listener once it has been laid out. That
        // first callback is swallowed here, so only the user's picks rebuild the station list.
        if (ifFirstSelect) {
            ifFirstSelect = false;
            return;
        } else {
            // Positions follow the order of indexNames, and any position outside 0 to 7 falls back
            // to AQI. The list is then rebuilt with the current sortOrder.
            switch (position) {
                case 0:
                    pollutantType = "AQI";
                    break;
                case 1:
                    pollutantType = "PM2.5";
                    break;
                case 2:
                    pollutantType = "PM10";
                    break;
                case 3:
                    pollutantType = "O3";
                    break;
                case 4:
                    pollutantType = "SO2";
                    break;
                case 5:
                    pollutantType = "NO2";
                    break;
                case 6:
                    pollutantType = "CO";
                    break;
                case 7:
                    pollutantType = "综合指数";
                    break;
                default:
                    pollutantType = "AQI";
                    break;
            }
            // Before the details have brought a station list, only the choice is kept;
            // showCityDetails lists the stations by it.
            if (currentCityDetails != null && currentCityDetails.getAqiStationModels() != null
                    && currentCityDetails.getAqiStationModels().size() > 0) {
                showStationList(currentCityDetails.getAqiStationModels(), sortOrder, pollutantType);
            }
        }
    }

    /**
     * Losing the selection needs no handling here.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * These lifecycle overrides only call through to the base class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Creates a LocationReceiver, registers it for the location-change action with priority 1000,
     * and keeps it in locationReceiver. Each call registers another receiver.
     */
    public void registerMessageReceiver() {
        locationReceiver = new LocationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("com.mapuni.weibao.LocationChange");
        registerReceiver(locationReceiver, filter);
    }
}
