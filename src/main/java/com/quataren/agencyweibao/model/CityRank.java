package com.quataren.agencyweibao.model;

import java.util.List;

/**
 * The cities ranked by the day's AQI, best first, read by Gson.
 */
public class CityRank {
    /**
     * The field name, leading underscore included, is the JSON key.
     */
    private List<Item> _Result;

    public List<Item> get_Result() {
        return _Result;
    }
}
