package com.quataren.agencyweibao.webservice;

/**
 * The data server's addresses. The base address is one setting, the system property
 * "weibao.server", read when this class is loaded; it defaults to the server the app names.
 */
public class UrlComponent {
    /**
     * This is read once, when the class loads. Set the property before first use, as scheme, host
     * and port without a trailing slash.
     */
    public static final String SERVER = System.getProperty("weibao.server", "http://203.0.113.10:18065");
    /**
     * BASE ends in "/", so each path after it starts without one.
     */
    public static final String BASE = SERVER + "/yewushare/";

    /**
     * These fields are not final. ApiUrls copies some of them when it loads, so a later
     * reassignment does not reach those copies.
     */
    public static String getWeatherForecast = BASE + "weatherForecast";

    // city rankings over a date range (order, sort, start, end)
    public static String getAllCityRankUrl = BASE + "cityRank/all";
    public static String get74CityRankUrl = BASE + "cityRank/c74";
    public static String getShCityRankUrl = BASE + "cityRank/sh";
    public static String get26CityDateUrl = BASE + "cityRank/c26";
    public static String getFWDateUrl = BASE + "cityRank/fw";

    // county rankings: real time, one day, a month or a period
    public static String getRealTimeCounty = BASE + "county/realtime";
    public static String getCountMapHis = BASE + "county/day";
    public static String getCountyDate = BASE + "county/period";

    // province rankings: one day, a month or a period
    public static String getProvincialCapitalDaily = BASE + "province/day";
    public static String getProvincialCapitalmMonthOrYear = BASE + "province/period";

    // assessments of cities and of districts: a month or a period
    public static String getYearOrMouth = BASE + "assessment/city";
    public static String getQuxiankaohe = BASE + "assessment/district";
}
