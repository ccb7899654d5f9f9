package com.soldevia.healthcloud.fetalparser;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.soldevia.healthcloud.fetalparser";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100086;
  public static final String VERSION_NAME = "1.0.86";
}
