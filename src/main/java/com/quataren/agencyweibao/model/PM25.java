package com.quataren.agencyweibao.model;

/**
 * PM2.5 of one hour (time "yyyy-MM-dd HH:mm", "" where the server has no value), read by Gson.
 */
public class PM25 {
    private String time;
    /**
     * An int, so an absent value reads as 0.
     */
    private int pm25;

    public String getTime() {
        return time;
    }

    public int getPm25() {
        return pm25;
    }
}
