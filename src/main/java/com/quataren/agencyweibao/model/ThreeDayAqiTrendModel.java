package com.quataren.agencyweibao.model;

/**
 * One forecast entry of a city, read by Gson. The levels are AQI grades "1".."6"; a "*" in a value
 * marks it on the table.
 */
public class ThreeDayAqiTrendModel {
    // column title of the entry
    private String FORECASTTIME;
    /**
     * Text, so a "*" mark can travel with the grade; remove it before reading the grade as a
     * number.
     */
    private String MINAIRLEVEL;
    private String MINAIRLEVEL1;
    private String MAXAIRLEVEL;
    private String MAXAIRLEVEL1;
    /**
     * The only lower-case key of the entry, as sent.
     */
    private String aqi;

    public String getFORECASTTIME() {
        return FORECASTTIME;
    }

    public String getMINAIRLEVEL() {
        return MINAIRLEVEL;
    }

    public String getMINAIRLEVEL1() {
        return MINAIRLEVEL1;
    }

    public String getMAXAIRLEVEL() {
        return MAXAIRLEVEL;
    }

    public String getMAXAIRLEVEL1() {
        return MAXAIRLEVEL1;
    }

    public String getAqi() {
        return aqi;
    }
}
