package com.quataren.agencyweibao.model;

/**
 * An hour of weather (a list type of EnvironmentWeatherRankkActivityOld; no member is read).
 */
public class WeatherInfo24 {
}
