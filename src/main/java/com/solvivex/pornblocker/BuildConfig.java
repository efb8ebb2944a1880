package com.solvivex.pornblocker;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.solvivex.pornblocker";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "firebaseReleasePlay";

  public static final String FLAVOR_env = "firebaseRelease";

  public static final String FLAVOR_store = "play";

  public static final int VERSION_CODE = 95;

  public static final String VERSION_NAME = "2.7.16";

  public static final String BUGFENDER_KEY = "YOUR_BUGFENDER_KEY";

  public static final String BASE_URL_DOH = "https://doh.sample-host.example/";

  public static final String BASE_URL_IN_APP_PAY = "https://pay.sample-host.example/";

  public static final String BASE_LISTS_URL = "https://lists.sample-host.example/";

  public static final String STORE = "Play";

  public static final String ACCOUNTABILITY_URL = "http://links.sample-host.example/accountability";
}
