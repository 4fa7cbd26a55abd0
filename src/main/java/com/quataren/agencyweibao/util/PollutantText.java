/*
 * Returns HTML in which the digits of each pollutant formula are a subscript, shrunk twice by
 * nested small tags. getIndexHtml maps display names onto these builders.
 */
package com.quataren.agencyweibao.util;

/**
 * 污染物名称的 HTML 写法（下标），供 Html.fromHtml 使用。
 */
public class PollutantText {

    public static String getPm25Html() {
        return "PM<sub><small><small>2.5</small></small></sub>";
    }

    public static String getPm10Html() {
        return "PM<sub><small><small>10</small></small></sub>";
    }

    public static String getO3Html() {
        return "O<sub><small><small>3</small></small></sub>";
    }

    public static String getSo2Html() {
        return "SO<sub><small><small>2</small></small></sub>";
    }

    public static String getNo2Html() {
        return "NO<sub><small><small>2</small></small></sub>";
    }

    /**
     * 指标名（AQI、PM2.5、PM10、O3、SO2、NO2、CO、综合指数）的 HTML 写法
     */
    public static String getIndexHtml(String name) {
        // Matching is exact and case-sensitive, so "pm2.5" or "PM25" falls through.
        if ("PM2.5".equals(name)) {
            return getPm25Html();
        } else if ("PM10".equals(name)) {
            return getPm10Html();
        } else if ("O3".equals(name)) {
            return getO3Html();
        } else if ("SO2".equals(name)) {
            return getSo2Html();
        } else if ("NO2".equals(name)) {
            return getNo2Html();
        }
        // AQI, CO, 综合指数, any unknown name and null come back as given.
        return name;
    }
}
