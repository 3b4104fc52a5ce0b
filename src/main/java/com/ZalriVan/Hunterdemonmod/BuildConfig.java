package com.ZalriVan.Hunterdemonmod;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ZalriVan.Hunterdemonmod";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.7";
  public static final int VERSION_CODE = 3;
}
