/*
 * Sends info and error messages to Android's log under one tag, so they can be filtered together.
 */
package com.quataren.agencyweibao.util;

import android.util.Log;

public class MyLog {

    private static final String TAG = "weibao";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
