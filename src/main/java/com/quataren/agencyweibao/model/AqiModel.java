package com.quataren.agencyweibao.model;

/**
 * One row of an AQI table or ranking, read by Gson: each field name is its JSON key. Real-time rows
 * use the upper-case pollutant keys (CO, NO2, SO2, AVG*), day and period rows the camel-case ones
 * (Co, No2, So2, *per); both sets are distinct keys. All values are text.
 */
public class AqiModel {
    // city or county name; "市平均"/"县平均" mark the average rows
    private String CITY;
    // rank (real-time)
    private String RN;
    /**
     * Gson matches JSON keys to field names, so renaming a field breaks parsing. A key missing
     * from the JSON leaves its field null.
     */
    private String AQI;
    private String AIRLEVEL;
    private String PRIMARYPOLLUTANT;
    // monitoring time (real-time)
    private String MONIDATE;
    // day of the data, yyyy-MM-dd
    private String Time;
    // valid day count
    private String DAYS;
    // may be "x/y"
    private String PM10;
    // may be "x/y"
    private String PM25;
    private String O3;
    // upper case: real-time values
    private String CO;
    /**
     * NO2 and No2 are separate keys. A real-time row fills NO2 and leaves No2 null, and a day or
     * period row does the reverse.
     */
    private String NO2;
    private String SO2;
    // averages beside the real-time values
    private String AVGPM10;
    /**
     * The AVG fields are filled only on real-time rows; elsewhere they stay null.
     */
    private String AVGPM25;
    private String AVGCO;
    private String AVGNO2;
    private String AVGO3;
    private String AVGSO2;
    // camel case: day and period values
    private String Co;
    /**
     * Camel case, so these stay null on real-time rows.
     */
    private String No2;
    private String So2;
    // good days
    private String CNT;
    private String CNTPM;
    // composite index, may be "x/y"
    private String Zong;
    // composite index change rate
    private String Zhzsbhl;
    // year-on-year changes
    private String CNTper;
    /**
     * The lower-case first letter must match the JSON key exactly; the getter keeps the same form.
     */
    private String pM10per;
    private String pM25per;
    private String O3per;
    private String Coper;
    private String No2per;
    private String So2per;
    private String Zongper;

    public String getCITY() {
        return CITY;
    }

    public String getRN() {
        return RN;
    }

    public String getAQI() {
        return AQI;
    }

    public String getAIRLEVEL() {
        return AIRLEVEL;
    }

    public String getPRIMARYPOLLUTANT() {
        return PRIMARYPOLLUTANT;
    }

    public String getMONIDATE() {
        return MONIDATE;
    }

    public String getTime() {
        return Time;
    }

    public String getDAYS() {
        return DAYS;
    }

    public String getPM10() {
        return PM10;
    }

    public String getPM25() {
        return PM25;
    }

    public String getO3() {
        return O3;
    }

    public String getCO() {
        return CO;
    }

    public String getNO2() {
        return NO2;
    }

    public String getSO2() {
        return SO2;
    }

    public String getAVGPM10() {
        return AVGPM10;
    }

    public String getAVGPM25() {
        return AVGPM25;
    }

    public String getAVGCO() {
        return AVGCO;
    }

    public String getAVGNO2() {
        return AVGNO2;
    }

    public String getAVGO3() {
        return AVGO3;
    }

    public String getAVGSO2() {
        return AVGSO2;
    }

    public String getCo() {
        return Co;
    }

    public String getNo2() {
        return No2;
    }

    public String getSo2() {
        return So2;
    }

    public String getCNT() {
        return CNT;
    }

    public String getCNTPM() {
        return CNTPM;
    }

    public String getZong() {
        return Zong;
    }

    public String getZhzsbhl() {
        return Zhzsbhl;
    }

    public String getCNTper() {
        return CNTper;
    }

    public String getpM10per() {
        return pM10per;
    }

    public String getpM25per() {
        return pM25per;
    }

    public String getO3per() {
        return O3per;
    }

    public String getCoper() {
        return Coper;
    }

    public String getNo2per() {
        return No2per;
    }

    public String getSo2per() {
        return So2per;
    }

    public String getZongper() {
        return Zongper;
    }
}
