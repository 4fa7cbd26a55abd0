package com.quataren.agencyweibao.model;

import java.util.List;

/**
 * Answer of the date-range city rankings, read by Gson: data, listLastYear and ratio are read by
 * the same position (one entry per city), start and end are the range the server used.
 */
public class FenweiCityBean {
    /**
     * null, not empty, when its key is missing; every list below is read at the same index as this
     * one.
     */
    private List<DataBean> data;
    /**
     * Its entries carry no CITY, so they belong to a city only by their position in data.
     */
    private List<LastyearBean> listLastYear;
    // share of good days in the range (优良天数比例) as a fraction, e.g. "0.1234"
    private List<String> ratio;
    // yyyy-MM-dd
    private String start;
    /**
     * yyyy-MM-dd, like start.
     */
    private String end;

    public List<DataBean> getData() {
        return data;
    }

    public List<LastyearBean> getListLastYear() {
        return listLastYear;
    }

    public List<String> getRatio() {
        return ratio;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    /**
     * The same keys as CityRankBean.Data.
     */
    public static class DataBean {
        private String CITY;
        private String PM10;
        private String PM25;
        private String CNT;
        private String TOTAL;

        public String getCITY() {
            return CITY;
        }

        public String getPM10() {
            return PM10;
        }

        public String getPM25() {
            return PM25;
        }

        public String getCNT() {
            return CNT;
        }

        public String getTOTAL() {
            return TOTAL;
        }
    }

    /**
     * The keys of DataBean without CITY.
     */
    public static class LastyearBean {
        private String PM10;
        private String PM25;
        private String CNT;
        private String TOTAL;

        public String getPM10() {
            return PM10;
        }

        public String getPM25() {
            return PM25;
        }

        public String getCNT() {
            return CNT;
        }

        public String getTOTAL() {
            return TOTAL;
        }
    }
}
