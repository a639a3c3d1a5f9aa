package com.zl.hairstyle;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOG_ENABLED = false;
  public static final boolean IS_DEBUG = DEBUG || LOG_ENABLED;

  public static final String VERSION_NAME = "3.1.35";
  public static final String APPLICATION_ID = "com.zl.hairstyle";
  public static final String BUILD_TYPE = "release";
  public static final String HOST = "http://api.example/";
  public static final String IMGHOST = "http://api.example";
  public static final int VERSION_CODE = 65;
}
