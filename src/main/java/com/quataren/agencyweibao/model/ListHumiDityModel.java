package com.quataren.agencyweibao.model;

/**
 * Humidity (%) of one hour (timne "yyyy-MM-dd HH:mm"), read by Gson.
 */
public class ListHumiDityModel {
    private int humidity;
    /**
     * The field is named as the JSON key, timne; renaming it leaves it null.
     */
    private String timne;

    public int getHumidity() {
        return humidity;
    }

    public String getTimne() {
        return timne;
    }
}
