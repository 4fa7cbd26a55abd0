/*
 * Holds one station's values as Gson fills them from JSON keys spelled exactly like the fields.
 * Only getters exist, so an instance is read-only once parsed.
 */
package com.quataren.agencyweibao.model;

/**
 * One monitoring station of a city at its latest hour (monidate), read by Gson; total is the composite index.
 */
public class AqiStationModel {
    private String position;
    private String stationcode;
    private String monidate;
    /**
     * Unlike the text fields, aqi is an int, so Gson needs a number here; a missing key leaves it
     * 0.
     */
    private int aqi;
    /**
     * Pollutant values stay text, so they can go straight to CommonUtil's level lookups, which
     * give level 0 for text that is not a non-negative number.
     */
    private String pm25;
    private String pm10;
    private String o3;
    private String so2;
    private String no2;
    private String co;
    private String total;

    public String getPosition() {
        return position;
    }

    public String getStationcode() {
        return stationcode;
    }

    public String getMonidate() {
        return monidate;
    }

    public int getAqi() {
        return aqi;
    }

    public String getPm25() {
        return pm25;
    }

    public String getPm10() {
        return pm10;
    }

    public String getO3() {
        return o3;
    }

    public String getSo2() {
        return so2;
    }

    public String getNo2() {
        return no2;
    }

    public String getCo() {
        return co;
    }

    public String getTotal() {
        return total;
    }
}
