package com.quataren.agencyweibao.model;

/**
 * AQI of one month (update_time "yyyy-MM"), read by Gson.
 */
public class WeatherInfoYear {
    /**
     * An int, so a month without a value reads as 0.
     */
    private int aqi;
    private String update_time;

    public int getAqi() {
        return aqi;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
