// Stand-in for OkGo's CacheMode (not served by any registry): the one mode this app uses. A request without a
// mode neither stores nor reads the cache.
package com.lzy.okgo.cache;

/**
 * OkGo defines further modes.
 */
public enum CacheMode {
    /** Ask the server; store its answer; when the request fails, answer from the cache if it holds the key. */
    REQUEST_FAILED_READ_CACHE
}
