package com.fennetor.ourapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fennetor.ourapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Live";
  public static final int VERSION_CODE = 74;
  public static final String VERSION_NAME = "4.8.0";
  public static final String SUBSCRIPTION_URL = "https://functions.example/";
  public static final String TOKEN = "Bearer YOUR_API_TOKEN";
  public static final String BASE_URL = "https://shop.example/";
}
