package com.zenroro.qzone;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zenroro.qzone";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "appchina";
    public static final int VERSION_CODE = 16;
    public static final String VERSION_NAME = "1.1.6";
}
