/*
 * Fixed build constants for the framework module: release build type, debugging off, and its
 * application id.
 */
package app.framework;

public final class FrameworkBuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.framework";
    public static final String BUILD_TYPE = "release";
}
