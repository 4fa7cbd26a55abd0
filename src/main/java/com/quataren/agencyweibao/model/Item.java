package com.quataren.agencyweibao.model;

/**
 * One city of a CityRank list (its name and the day's AQI).
 */
public class Item {
    /**
     * Filled by Gson by field name; both values stay text as sent.
     */
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    // the city's AQI of the day, shown by the rank list
    private String aqi;

    public String getAqi() {
        return aqi;
    }
}
