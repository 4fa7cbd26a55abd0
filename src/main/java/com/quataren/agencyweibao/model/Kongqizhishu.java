/*
 * Holds the day's pollutant values as text plus the hint text. Unlike the other models here, it
 * has a setter for every pollutant, so a caller can overwrite a value after parsing.
 */
package com.quataren.agencyweibao.model;

/**
 * The city's values of the day and the health hint (qingkuang) for its level, read by Gson.
 */
public class Kongqizhishu {
    private String pm25;
    private String pm10;
    private String no2;
    private String so2;
    private String co;
    private String o3;
    /**
     * Has no setter, so it only ever holds what Gson read from the key qingkuang.
     */
    private String qingkuang;

    public String getPm25() {
        return pm25;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public String getPm10() {
        return pm10;
    }

    public void setPm10(String pm10) {
        this.pm10 = pm10;
    }

    public String getNo2() {
        return no2;
    }

    public void setNo2(String no2) {
        this.no2 = no2;
    }

    public String getSo2() {
        return so2;
    }

    public void setSo2(String so2) {
        this.so2 = so2;
    }

    public String getCo() {
        return co;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public String getO3() {
        return o3;
    }

    public void setO3(String o3) {
        this.o3 = o3;
    }

    public String getQingkuang() {
        return qingkuang;
    }
}
