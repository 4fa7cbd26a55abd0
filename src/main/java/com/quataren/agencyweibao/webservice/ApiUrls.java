package com.quataren.agencyweibao.webservice;

/** The data server's endpoints under the names the table, assessment and city screens use. */
public class ApiUrls {
    // the five-tab air-quality table
    public static final String REALTIME_AQI = UrlComponent.BASE + "table/realtime";
    public static final String DAILY_AQI = UrlComponent.BASE + "table/daily";
    public static final String FORECAST_AQI = UrlComponent.BASE + "table/forecast";
    public static final String COMPARE_AQI = UrlComponent.BASE + "table/compare";
    /**
     * The rank names are the same addresses as the table endpoints, not separate endpoints.
     */
    public static final String REALTIME_RANK = REALTIME_AQI;
    public static final String DAILY_RANK = DAILY_AQI;
    public static final String FORECAST = FORECAST_AQI;
    public static final String PERIOD_RANK = COMPARE_AQI;

    /**
     * This copies UrlComponent.getYearOrMouth when ApiUrls is loaded. A later assignment to that
     * field does not change this value.
     */
    public static final String ASSESSMENT_URL = UrlComponent.getYearOrMouth;

    // the city detail screen
    public static final String CITY_DETAILS_URL = UrlComponent.BASE + "city/details";
    public static final String PM_DAY_HOUR_URL = UrlComponent.BASE + "city/dayHour";
    public static final String CITY_RANK_URL = UrlComponent.BASE + "city/rank";
    public static final String TREND_URL = UrlComponent.BASE + "city/trend";

    /** The details of the city at a location. */
    public static String getCityDetailsUrl(String city, String lat, String lng) {
        // The values are joined in as given and nothing here encodes them, so callers pass text
        // that is already fit for a query string.
        return CITY_DETAILS_URL + "?city=" + city + "&lat=" + lat + "&lng=" + lng;
    }
}
