/*
 * Wraps the list under the JSON key data. Gson maps fields by exact name and case, so Data's
 * upper-case fields must match the server's keys letter for letter.
 */
package com.quataren.agencyweibao.model;

import java.util.List;

/**
 * Answer of the city rankings of CityRankActivity, read by Gson.
 */
public class CityRankBean {
    /**
     * Null when the answer has no data key.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String CITY;
        private String PM10;
        private String PM25;
        // good days
        private String CNT;
        // composite index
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
}
