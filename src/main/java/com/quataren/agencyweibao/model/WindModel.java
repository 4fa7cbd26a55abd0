package com.quataren.agencyweibao.model;

/**
 * Wind of one hour in CityDetails (only the list is read).
 */
public class WindModel {
}
