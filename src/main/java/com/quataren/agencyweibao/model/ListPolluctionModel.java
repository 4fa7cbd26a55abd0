/*
 * Holds the latest values as numbers, so Gson needs numeric JSON for each of them. A missing key
 * leaves the value 0 rather than null.
 */
package com.quataren.agencyweibao.model;

/**
 * The city's pollutant values at its latest hour (time), read by Gson.
 */
public class ListPolluctionModel {
    private int pm25;
    private int pm10;
    private int o3;
    private int so2;
    private int no2;
    /**
     * co alone is a double, so fractional values fit.
     */
    private double co;
    private int aqi;
    private String time;

    public int getPm25() {
        return pm25;
    }

    public int getPm10() {
        return pm10;
    }

    public int getO3() {
        return o3;
    }

    public int getSo2() {
        return so2;
    }

    public int getNo2() {
        return no2;
    }

    public double getCo() {
        return co;
    }

    public int getAqi() {
        return aqi;
    }

    public String getTime() {
        return time;
    }
}
