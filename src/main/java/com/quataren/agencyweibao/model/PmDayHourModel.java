package com.quataren.agencyweibao.model;

import java.util.List;

/**
 * The hourly values of one day, read by Gson.
 */
public class PmDayHourModel {
    /**
     * null, not empty, when the answer has no hourModels key.
     */
    private List<PmModel> hourModels;

    public List<PmModel> getHourModels() {
        return hourModels;
    }
}
