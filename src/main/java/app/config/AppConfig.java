package app.config;

public final class AppConfig {

  public static final boolean DEBUG = false;

  /**
   * Build constants; APPLICATION_ID also forms every push permission name in Permissions.
   */
  public static final String APPLICATION_ID = "com.teltaria.zhanqiAndroid";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 200;

  public static final String VERSION_NAME = "3.4.6";

  /**
   * Version of the first-start guide and privacy notice: a start whose saved guide version
   * differs shows them again.
   */
  public static final String GUIDE_VERSION = VERSION_NAME;
}
