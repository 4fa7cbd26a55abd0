package com.quataren.agencyweibao;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.quataren.agencyweibao";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "9.7";
    public static final int VERSION_CODE = 817;

    public static final boolean LOG_DEBUG = false;
}
