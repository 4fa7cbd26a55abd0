/*
 * Holds one hour's row as text. Gson fills a field only from a JSON key with exactly the same
 * spelling and case, so renaming a field leaves it null without any error.
 */
package com.quataren.agencyweibao.model;

/**
 * Pollutant and weather values of one hour (TIME "HH:mm"), read by Gson; each field name is its JSON key.
 */
public class PmModel {
    /**
     * Numbers stay strings too, so they can be handed straight to CommonUtil's level and colour
     * lookups. Those lookups read empty or non-numeric text as level 0.
     */
    private String PM25;
    private String PM10;
    private String O3;
    private String SO2;
    private String NO2;
    private String CO;
    private String Wind;
    private String ShiDu;
    private String JiangShui;
    private String QiWen;
    private String TIME;

    public String getPM25() {
        return PM25;
    }

    public String getPM10() {
        return PM10;
    }

    public String getO3() {
        return O3;
    }

    public String getSO2() {
        return SO2;
    }

    public String getNO2() {
        return NO2;
    }

    public String getCO() {
        return CO;
    }

    public String getWind() {
        return Wind;
    }

    public String getShiDu() {
        return ShiDu;
    }

    public String getJiangShui() {
        return JiangShui;
    }

    public String getQiWen() {
        return QiWen;
    }

    public String getTIME() {
        return TIME;
    }
}
