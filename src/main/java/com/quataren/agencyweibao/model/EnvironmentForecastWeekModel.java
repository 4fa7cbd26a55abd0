package com.quataren.agencyweibao.model;

/**
 * The forecast rows: week1..week4 name today and the next three days, aqi_level_2..4 the levels forecast for those three.
 */
public class EnvironmentForecastWeekModel {
    private String week1;
    private String week2;
    private String week3;
    private String week4;
    /**
     * aqi_level_n goes with weekn; there is no aqi_level_1, so today has no level here.
     */
    private String aqi_level_2;
    private String aqi_level_3;
    private String aqi_level_4;

    public String getWeek1() {
        return week1;
    }

    public String getWeek2() {
        return week2;
    }

    public String getWeek3() {
        return week3;
    }

    public String getWeek4() {
        return week4;
    }

    public String getAqi_level_2() {
        return aqi_level_2;
    }

    public String getAqi_level_3() {
        return aqi_level_3;
    }

    public String getAqi_level_4() {
        return aqi_level_4;
    }
}
