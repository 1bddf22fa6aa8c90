package com.dorronor.waimaibiz;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.dida.shop";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "9.3.20240903";
  public static final int VERSION_CODE = 1725330075;
  public static final String API = "wm.shop.example";
}
