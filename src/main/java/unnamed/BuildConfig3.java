/*
 * Compile-time build flags: debugging off, release build type, and the library package name.
 */
package unnamed;

public final class BuildConfig3 {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.veldavan.face.language";
  public static final String BUILD_TYPE = "release";
}
