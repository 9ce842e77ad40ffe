/*
 * Shared string constants for live features: a log tag, three stream codes, keys for stored or
 * exchanged values, start and stop action names, and the app package name.
 */
package app.live.constants;

public class LiveConstants {

    /* Live Configuration */

    public static final String TAG = "LM_TAG";

    public static final String SD = "sd";

    public static final String HD = "hd";

    public static final String SHD = "shd";

    /* Key List */

    public static final String INFO_KEY = "lminfo";

    public static final String LIST_KEY = "lmList";

    public static final String STM_LIST_KEY = "lmStmList";

    public static final String STATUS_KEY = "lmStatus";

    public static final String SWITCH_KEY = "lmswitch";

    public static final String RESP_KEY = "lmresp";

    public static final String EVENT_KEY = "lmevent";

    public static final String IGNORE_KEY = "lmignore";

    public static final String START_LIVE = "startLive";

    public static final String STOP_LIVE = "stopLive";

    /**
     * APP包名
     */
    public static final String PACKAGE_NAME = "com.teltaria.zhanqiAndroid";
}
