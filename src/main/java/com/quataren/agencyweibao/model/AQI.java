package com.quataren.agencyweibao.model;

/**
 * AQI at one time (an hour "yyyy-MM-dd HH:mm" or a day "yyyy-MM-dd"; "" where the server has no value), read by Gson.
 */
public class AQI {
    private String time;
    /**
     * An int, so a missing aqi key reads as 0.
     */
    private int aqi;

    public String getTime() {
        return time;
    }

    public int getAqi() {
        return aqi;
    }
}
