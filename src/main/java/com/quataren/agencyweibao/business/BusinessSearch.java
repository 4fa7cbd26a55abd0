package com.quataren.agencyweibao.business;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quataren.agencyweibao.model.AqiModel;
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
        if (mode == 9) {
            String direction = order;
            order = sort;
            sort = direction;
        }
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder()
                .addQueryParameter("type", String.valueOf(mode))
                .addQueryParameter("start", start)
                .addQueryParameter("end", end)
                .addQueryParameter("month", month)
                .addQueryParameter("order", order)
                .addQueryParameter("sort", sort);
        return new Gson().fromJson(get(builder.build()), new TypeToken<List<AqiModel>>() {
        }.getType());
    }

    private static String get(HttpUrl url) throws IOException {
        try (Response response = OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("request failed: " + response.code());
            }
            return response.body().string();
        }
    }
}
