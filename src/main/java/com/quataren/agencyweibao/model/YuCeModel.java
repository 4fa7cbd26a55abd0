package com.quataren.agencyweibao.model;

import java.util.List;

/**
 * One city of the AQI forecast, read by Gson: the city and its forecast entries in time order
 * (the forecast table shows six).
 */
public class YuCeModel {
    private String city;
    /**
     * null, not empty, when the answer has no trendModels key.
     */
    private List<ThreeDayAqiTrendModel> trendModels;

    public String getCity() {
        return city;
    }

    public List<ThreeDayAqiTrendModel> getTrendModels() {
        return trendModels;
    }
}
