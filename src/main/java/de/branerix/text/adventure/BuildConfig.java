package de.branerix.text.adventure;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "de.branerix.text.adventure";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.177";
  public static final int VERSION_CODE = 271;
  public static final String SIMPLE_VERSION_NAME = "1.0.177";
  public static final String BRANCH = "develop";
  public static final String BUILD_DATE = "1614359244453";
  public static final String CANONICAL_VERSION_NAME = "develop/1.0.177-94e8161";
  public static final String COMMIT_HASH = "94e8161";
  public static final String VSC = "https://git.vendor.example/team/app-project/";
}
