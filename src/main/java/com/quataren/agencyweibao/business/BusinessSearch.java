package com.quataren.agencyweibao.business;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quataren.agencyweibao.model.AqiModel;
import com.quataren.agencyweibao.model.CityDetails;
import com.quataren.agencyweibao.model.CityRank;
import com.quataren.agencyweibao.model.PmDayHourModel;
import com.quataren.agencyweibao.model.TrendModel;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/** Blocking requests to the data server, run from the screens' background tasks. */
public class BusinessSearch {

    /**
     * Rankings and assessments as AqiModel rows. mode: 1 one day (start), 2 a period (start, end),
     * 5 a month (month), 9 real time; in mode 9 the callers pass the direction before the order.
     */
    public List<AqiModel> getMonitoringAqi(String url, int mode, String start, String end, String month,
                                           String order, String sort) throws Exception {
        // In mode 9 the direction arrives in order. Swapping the two means the server still gets
        // the field as order and the direction as sort.
        if (mode == 9) {
            String direction = order;
            order = sort;
            sort = direction;
        }
        // All six parameters go on every request, whatever the mode.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder()
                .addQueryParameter("type", String.valueOf(mode))
                .addQueryParameter("start", start)
                .addQueryParameter("end", end)
                .addQueryParameter("month", month)
                .addQueryParameter("order", order)
                .addQueryParameter("sort", sort);
        // The TypeToken keeps the List element type, which a plain List.class would lose.
        return new Gson().fromJson(get(builder.build()), new TypeToken<List<AqiModel>>() {
        }.getType());
    }

    private static String get(HttpUrl url) throws IOException {
        // try-with-resources closes the response and its body, even when the status check throws.
        try (Response response = OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                // A status outside 2xx becomes an IOException; the screens catch it and show no
                // data.
                throw new IOException("request failed: " + response.code());
            }
            // string() reads the whole body into memory and can be called only once.
            return response.body().string();
        }
    }

    // the city detail screen

    /** The details of a city (its header values, stations, index values and forecast rows). */
    public CityDetails getCityDetails(String url, String city, String userType) throws Exception {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder()
                .addQueryParameter("city", city)
                .addQueryParameter("userType", userType);
        return new Gson().fromJson(get(builder.build()), CityDetails.class);
    }

    /** The hourly values of the day the url names (city, date); cache is the callers' hint, nothing is cached. */
    public PmDayHourModel getPmDayHourModel(String url, boolean cache) throws Exception {
        // The url must already carry its query. HttpUrl.get throws IllegalArgumentException if the
        // url is not a valid http or https URL.
        return new Gson().fromJson(get(HttpUrl.get(url)), PmDayHourModel.class);
    }

    /** The cities ranked by the day's AQI; cacheSeconds is the callers' hint, nothing is cached. */
    public CityRank getCityRank(String url, int cacheSeconds, String city) throws Exception {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder().addQueryParameter("city", city);
        return new Gson().fromJson(get(builder.build()), CityRank.class);
    }

    /** The 24-hour, 7-day and 30-day trend of a city up to a day (yyyy-MM-dd). */
    public TrendModel getTrendModel(String url, String city, String date) throws Exception {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder()
                .addQueryParameter("city", city)
                .addQueryParameter("date", date);
        return new Gson().fromJson(get(builder.build()), TrendModel.class);
    }
}
