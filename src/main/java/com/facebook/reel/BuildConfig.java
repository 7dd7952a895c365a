package com.facebook.reel;

public class BuildConfig {
  public static final boolean IS_DEV;
  public static final boolean IS_INHOUSE;
  public static final boolean IS_RELEASE;

  public static final boolean DEBUG = false;
  public static final int VERSION_CODE;
  public static final String KEYSTORE_TYPE = "prod";
  public static final boolean IS_INTERNAL_BUILD = false;
  public static final String CPU_FILTERS = "arm,armv7";
  public static final boolean IS_EXOPACKAGE = false;
  public static final int EXOPACKAGE_FLAGS = 0;

  static {
    IS_DEV = false;
    IS_INHOUSE = false;
    IS_RELEASE = true;
    VERSION_CODE = 9300771;
  }

  private BuildConfig() {}
}
