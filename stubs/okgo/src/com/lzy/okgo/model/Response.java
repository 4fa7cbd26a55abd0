// Stand-in for OkGo's Response (not served by any registry): the answer handed to a callback.
package com.lzy.okgo.model;

/**
 * OkGo's also carries the exception.
 */
public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    /** The answer's body (null on an error). */
    public T body() {
        return body;
    }
}
