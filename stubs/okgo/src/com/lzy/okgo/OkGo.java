// Stand-in for the OkGo library (com.lzy.okgo, not served by any registry): the members this app calls, written
// from its callers, on the served OkHttp 3. A GET request with query parameters and a cache: answers kept in
// memory under the request's cache key, read back (within the cache time) when the network request fails.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static OkHttpClient client;
    private static Handler mainHandler;

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            // Plain client here; OkGo itself sets 60-second timeouts.
            client = new OkHttpClient();
        }
        return client;
    }

    /** Callbacks run on the main thread. */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
