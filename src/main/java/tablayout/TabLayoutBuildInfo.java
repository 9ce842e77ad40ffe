/*
 * Fixed build constants for the tab layout library: a release build with debugging off and no
 * flavor, its package name, version code and version name.
 */
package tablayout;

public final class TabLayoutBuildInfo {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.flyco.tablayout";
    /**
     * @deprecated Use {@link #LIBRARY_PACKAGE_NAME}, which has the same value.
     */
    @Deprecated
    public static final String APPLICATION_ID = "com.flyco.tablayout";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 5;
    public static final String VERSION_NAME = "1.3.1";
}
