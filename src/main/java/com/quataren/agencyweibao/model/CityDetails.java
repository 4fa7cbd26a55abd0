/*
 * Gathers everything Gson reads for one city: headline values as text, nested objects for the
 * day's index, the latest pollutants and the forecast, and lists for stations, months, wind and
 * humidity. Only getters exist, so parsing is the only way to fill it.
 */
package com.quataren.agencyweibao.model;

import java.util.List;

/**
 * Details of one city for EnvironmentWeatherRankkActivityOld, read by Gson: flag is true for an answer about a known city.
 */
public class CityDetails {
    private boolean flag;
    /**
     * The city's AQI is text here, while the station and pollutant models hold it as an int.
     */
    private String aqi;
    private String position_name;
    private String ranking;
    private Kongqizhishu zhishu;
    private ListPolluctionModel polluctionModel;
    private EnvironmentForecastWeekModel weekModel;
    /**
     * Gson leaves a nested object or list null, not empty, when its key is missing. So each getter
     * below can return null and needs a check before use.
     */
    private List<AqiStationModel> aqiStationModels;
    private List<WeatherInfoYear> weInfoYear;
    private List<WindModel> windModels;
    private List<ListHumiDityModel> humiDityModels;

    public boolean isFlag() {
        return flag;
    }

    public String getAqi() {
        return aqi;
    }

    public String getPosition_name() {
        return position_name;
    }

    public String getRanking() {
        return ranking;
    }

    public Kongqizhishu getZhishu() {
        return zhishu;
    }

    public ListPolluctionModel getPolluctionModel() {
        return polluctionModel;
    }

    public EnvironmentForecastWeekModel getWeekModel() {
        return weekModel;
    }

    public List<AqiStationModel> getAqiStationModels() {
        return aqiStationModels;
    }

    public List<WeatherInfoYear> getWeInfoYear() {
        return weInfoYear;
    }

    public List<WindModel> getWindModels() {
        return windModels;
    }

    public List<ListHumiDityModel> getHumiDityModels() {
        return humiDityModels;
    }
}
