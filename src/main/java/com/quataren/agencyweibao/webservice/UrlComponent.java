package com.quataren.agencyweibao.webservice;

/**
 * The data server's addresses. The base address is one setting, the system property
 * "weibao.server", read when this class is loaded; it defaults to the server the app names.
 */
public class UrlComponent {
    public static final String SERVER = System.getProperty("weibao.server", "http://203.0.113.10:18065");
    public static final String BASE = SERVER + "/yewushare/";

    public static String getWeatherForecast = BASE + "weatherForecast";
}
