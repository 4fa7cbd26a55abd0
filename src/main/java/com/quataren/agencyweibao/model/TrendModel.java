package com.quataren.agencyweibao.model;

import java.util.List;

/**
 * The city's trend for one day, read by Gson: 24 hours of AQI, PM2.5 and PM10, the AQI of 7 and of 30 days.
 */
public class TrendModel {
    /**
     * Each field name is its JSON key; a list whose key is missing is null, not empty.
     */
    private List<AQI> listAQI24h;
    private List<PM25> listPM25Of24h;
    /**
     * Named unlike listPM25Of24h because its key differs.
     */
    private List<PM10Info24H> pm10Info24Hs;
    private List<AQI> listAQI7day;
    private List<AQI> listAQI30d;

    public List<AQI> getListAQI24h() {
        return listAQI24h;
    }

    public List<PM25> getListPM25Of24h() {
        return listPM25Of24h;
    }

    public List<PM10Info24H> getPm10Info24Hs() {
        return pm10Info24Hs;
    }

    public List<AQI> getListAQI7day() {
        return listAQI7day;
    }

    public List<AQI> getListAQI30d() {
        return listAQI30d;
    }
}
