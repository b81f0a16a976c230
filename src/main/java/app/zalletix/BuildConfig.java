package app.zalletix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "app.zalletix.zhuhaidutyfree";
  public static final String BUILD_TYPE = "ldyFRelease";
  public static final String FLAVOR = "zhuhaiF";
  public static final int VERSION_CODE = 1000;
  public static final String VERSION_NAME = "1.0.0621";
}
