package com.quataren.agencyweibao.model;

/**
 * One city of a CityRank list.
 */
public class Item {
    private String cityName;

    public String getCityName() {
        return cityName;
    }
}
