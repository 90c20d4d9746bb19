package unnamed;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  /**
   * @deprecated This constant is deprecated. Use {@link #LIBRARY_PACKAGE_NAME} instead.
   **/
  @Deprecated
  public static final String APPLICATION_ID = "com.ashokvarma.bottomnavigation";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 21;
  public static final String VERSION_NAME = "2.2.0";

  public static final String LIBRARY_PACKAGE_NAME = "com.ashokvarma.bottomnavigation";
}
