// Stand-in for OkGo's StringCallback (not served by any registry): the answer as a String, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * No onStart or onFinish here.
 */
public abstract class StringCallback {
    /** The server's answer. */
    public abstract void onSuccess(Response<String> response);

    /** The cached answer, given when the request failed and the cache holds one. */
    public void onCacheSuccess(Response<String> response) {
    }

    /** The request failed and no cached answer could stand in. */
    public void onError(Response<String> response) {
    }
}
