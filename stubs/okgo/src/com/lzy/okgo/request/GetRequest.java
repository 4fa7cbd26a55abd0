// Stand-in for OkGo's GetRequest (not served by any registry): builds the GET with its query parameters, runs it
// on OkHttp and answers the callback on the main thread, with the cache its cache mode asks for.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest<T> {
    /** Answers by cache key: {time stored (ms), body}. */
    private static final Map<String, Object[]> CACHE = new HashMap<>();

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private String cacheKey;
    private CacheMode cacheMode;
    private long cacheTime = -1;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public GetRequest<T> cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public GetRequest<T> cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    /** How long (ms) a cached answer may stand in; -1 (the default) = for ever. */
    public GetRequest<T> cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public void execute(final StringCallback callback) {
        final Call call;
        try {
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
            call = OkGo.getOkHttpClient().newCall(new Request.Builder().url(builder.build()).build());
        } catch (IllegalArgumentException e) {
            failed(callback);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                failed(callback);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                final String body;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response's code is : " + response.code());
                    }
                    body = response.body().string();
                } catch (IOException e) {
                    failed(callback);
                    return;
                } finally {
                    response.close();
                }
                // Without a cache key nothing is stored here, and failed reads nothing either,
                // unlike OkGo, which keys the cache by the URL with its query parameters when none
                // is set.
                if (cacheMode != null && cacheKey != null) {
                    synchronized (CACHE) {
                        CACHE.put(cacheKey, new Object[]{System.currentTimeMillis(), body});
                    }
                }
                post(new Runnable() {
                    public void run() {
                        callback.onSuccess(new Response<>(body));
                    }
                });
            }
        });
    }

    private void failed(final StringCallback callback) {
        Object[] cached = null;
        if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && cacheKey != null) {
            synchronized (CACHE) {
                cached = CACHE.get(cacheKey);
            }
            if (cached != null && cacheTime >= 0 && System.currentTimeMillis() - (Long) cached[0] > cacheTime) {
                cached = null;
            }
        }
        final String body = cached == null ? null : (String) cached[1];
        post(new Runnable() {
            public void run() {
                if (body != null) {
                    callback.onCacheSuccess(new Response<>(body));
                } else {
                    callback.onError(new Response<String>(null));
                }
            }
        });
    }

    private static void post(Runnable r) {
        OkGo.getMainHandler().post(r);
    }
}
