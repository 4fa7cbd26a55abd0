package com.quataren.agencyweibao.model;

/**
 * A day of the week's weather (a list type of EnvironmentWeatherRankkActivityOld; no member is read).
 */
public class WeatherInfo7_tian {
}
