// Stand-in for okhttputils' RequestCall: runs the GET on OkHttp and hands the answer to the callback
// on the main thread (parsing runs on OkHttp's thread, as the callback's parseNetworkResponse expects).
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final String url;
    private final Map<String, String> params;

    public RequestCall(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    public <T> void execute(final Callback<T> callback) {
        final Call call;
        try {
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
            call = OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(builder.build()).build());
        } catch (final IllegalArgumentException e) {
            post(new Runnable() {
                public void run() {
                    callback.onError(null, e, 0);
                }
            });
            return;
        }
        // No onBefore or onAfter is called around the request, unlike okhttputils, whose Callback
        // receives both on the main thread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, final IOException e) {
                post(new Runnable() {
                    public void run() {
                        callback.onError(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response's code is : " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, 0);
                    post(new Runnable() {
                        public void run() {
                            callback.onResponse(result, 0);
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        public void run() {
                            callback.onError(call, e, 0);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void post(Runnable r) {
        OkHttpUtils.getMainHandler().post(r);
    }
}
