/*
 * Carries four text blocks of one forecast. Gson fills each from the capitalised JSON key of the
 * same spelling, and a missing key leaves its getter returning null.
 */
package com.quataren.agencyweibao.model;

/**
 * The regional air forecast text of WeatherForecastActivity, read by Gson.
 */
public class WeatherForecastModel {
    private String SUMMARY;
    private String WEATHER;
    private String TRAVELADVICE;
    private String FORECASTTIME;

    public String getSUMMARY() {
        return SUMMARY;
    }

    public String getWEATHER() {
        return WEATHER;
    }

    public String getTRAVELADVICE() {
        return TRAVELADVICE;
    }

    public String getFORECASTTIME() {
        return FORECASTTIME;
    }
}
