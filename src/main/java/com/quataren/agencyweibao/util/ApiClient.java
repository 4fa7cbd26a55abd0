package com.quataren.agencyweibao.util;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;
import okhttp3.Response;

public class ApiClient {

    /** Blocking GET; returns the body, or "" when the request fails or the server has nothing there. */
    public static String connServerForResult(String url) {
        try {
            // execute() blocks, so this must run off the main thread; Android rejects network
            // calls there.
            Response response = OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            try {
                // The body is read before the finally closes the response on either path.
                return response.isSuccessful() ? response.body().string() : "";
            } finally {
                response.close();
            }
        } catch (Exception e) {
            // Callers cannot tell a failure from an empty body.
            return "";
        }
    }
}
