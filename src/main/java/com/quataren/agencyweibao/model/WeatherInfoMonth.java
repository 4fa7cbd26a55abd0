package com.quataren.agencyweibao.model;

/**
 * A day of the month's weather (a list type of EnvironmentWeatherRankkActivityOld; no member is read).
 */
public class WeatherInfoMonth {
}
