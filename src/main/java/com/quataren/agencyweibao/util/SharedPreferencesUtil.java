/*
 * Reads three boolean settings from one private preferences file. getInstance builds a new wrapper
 * on every call, and every wrapper reads the same named file.
 */
package com.quataren.agencyweibao.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地设置。权限（getQuanXian）未保存时为无权限。
 */
public class SharedPreferencesUtil {

    private static final String NAME = "MAP_SHARE_LOGIN_TAG";
    private static final String KEY_QUANXIAN = "quanxian";
    private static final String KEY_OLD_SHOW = "oldshow";
    private static final String KEY_LOCATION = "location";

    private final SharedPreferences preferences;

    private SharedPreferencesUtil(Context context) {
        // Going through the application context keeps a passed-in activity from being held by the
        // wrapper.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        return new SharedPreferencesUtil(context);
    }

    /**
     * 是否有查看全部数据的权限
     */
    public boolean getQuanXian() {
        return preferences.getBoolean(KEY_QUANXIAN, false);
    }

    /**
     * 是否显示往年数据
     */
    public boolean getoldshow() {
        return preferences.getBoolean(KEY_OLD_SHOW, false);
    }

    /**
     * 是否显示定位地址
     */
    public boolean isLocationEnabled() {
        // Unlike the other two flags, this one defaults to true when it was never saved.
        return preferences.getBoolean(KEY_LOCATION, true);
    }
}
