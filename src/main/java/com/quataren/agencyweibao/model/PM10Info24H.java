package com.quataren.agencyweibao.model;

/**
 * PM10 of one hour (time "yyyy-MM-dd HH:mm", "" where the server has no value), read by Gson.
 */
public class PM10Info24H {
    private String time;
    /**
     * An int, so an absent value reads as 0.
     */
    private int pm10;

    public String getTime() {
        return time;
    }

    public int getPm10() {
        return pm10;
    }
}
