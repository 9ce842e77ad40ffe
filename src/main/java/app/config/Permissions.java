/*
 * Holds permission names for push messaging. Each name is built from the application id, so the
 * names are specific to this app's package.
 */
package app.config;

public final class Permissions {

  public static final class PushPermissions {

    /**
     * Unlike the other three names, this one puts the application id at the end.
     */
    public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService." + AppConfig.APPLICATION_ID;

    public static final String MIPUSH_RECEIVE_PERMISSION = AppConfig.APPLICATION_ID + ".permission.MIPUSH_RECEIVE";

    public static final String PUSH_MESSAGE_PERMISSION = AppConfig.APPLICATION_ID + ".push.permission.MESSAGE";

    public static final String C2D_MESSAGE_PERMISSION = AppConfig.APPLICATION_ID + ".permission.C2D_MESSAGE";
  }
}
