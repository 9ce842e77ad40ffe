/*
 * Holds shared constants for the app: timeouts, limits and page sizes, chat server endpoints, a
 * phone area-code table and an encoded configuration string. Most values are compile-time
 * constants. VARIANT_CODE is computed from stored preferences when the class is first loaded.
 * pendingTag, currentIndex and defaultValue are mutable statics that any code in the process can
 * read and change.
 */
package app.core;

import com.teltaria.zhanqiAndroid.Bean.Area;

public class AppConstants {
    public static final boolean DEBUG_ENABLED = false;
    public static final String ENCODED_CONFIG_BLOB = "cw/esLVnNbM1JX4vC7QIQvD+2c91dmzkpgiZqlzTmQkM5PwjLzQW4F0H+nxZW3u+p9PNPJBVLwygVawP0YRGom/r1zgPXBI/UleeBzUv/kipTb+RMiZLlyzH9UdAS2h4/i5lWaUXO03vMt6zGD2oRTQNIe+DOEBGnSI8PqM8VM8=wNuaCH4MsS6UUrd1ixW/BQls2Kkr+O12/Lw6HRebjM27I0eUook41+h+uddSbKdSJFv1C8U224nZ4k4Ls29vh/778onodL+pyM5v0jZWa+GR9kpLky2wFqamO+ZNYrFc3icU1VH48D+wc1/wnGAC94jMK7CdiT70AsKw47DreTY=";
    public static final int INVALID_ID = -1;
    public static final int LARGE_LIMIT = 15;
    /**
     * 180000 ms is three minutes, against three seconds for SHORT_TIMEOUT_MS.
     */
    public static final int LONG_TIMEOUT_MS = 180000;
    public static final int MAX_ITEMS = 12;
    public static final int MAX_RETRY_COUNT = 2;
    public static final int MEDIUM_LIMIT = 10;
    public static final int MIN_RETRY_COUNT = 3;
    public static final int PAGE_SIZE_LARGE = 4;
    public static final int PAGE_SIZE_MEDIUM = 2;
    public static final int PAGE_SIZE_SMALL = 4;
    public static final int PAGE_STEP = 1;
    public static final int SHORT_TIMEOUT_MS = 3000;
    public static final int SMALL_LIMIT = 6;
    /**
     * Mutable and shared process-wide; starts empty until some caller assigns it.
     */
    public static String pendingTag = "";
    public static final int DEFAULT_LEVEL             = 1;
    public static final int SECONDS_PER_MINUTE        = 60;
    public static final int RETRY_DELAY               = 3;
    public static final int MAX_THREADS               = 4;
    public static final int BUFFER_SIZE               = 8;
    public static final int CACHE_SIZE                = 8;
    /**
     * Mutable static starting at 0, so every reader sees the last value written anywhere.
     */
    public static int              currentIndex             = 0;
    public static String           defaultValue             = "0";
    public static final int SCREEN_HEIGHT         = 720;
    public static final int BATCH_SIZE            = 5;


    public static final String SERVER_HOST   = "chat.stream.example";
    public static final int    SERVER_PORT   = 9501;
    public static final int    SERVER_SECURE_PORT = 9701;
    /**
     * Timeouts are written as seconds times 1000, giving 10 s connect, 30 s read and 15 s write.
     */
    public static final int CONNECT_TIMEOUT_MS    = 10 * 1000;
    public static final int READ_TIMEOUT_MS       = 30 * 1000;
    public static final int WRITE_TIMEOUT_MS      = 15 * 1000;
    public static final String GAMMER_HOST        = "gammer.meipai";
    public static final String V2_INDEX_HOST      = "v2index.meipai";
    /**
     * Code "+1" appears twice, for Canada and the United States, so a code alone does not pick a
     * single entry; the display name is needed.
     */
    public static final Area[] AREA_CODES = new Area[]{new Area("+86", "中国"), new Area("+852", "中国香港"), new Area("+853", "中国澳门"), new Area("+886", "中国台湾"), new Area("+61", "澳大利亚"), new Area("+1", "加拿大"), new Area("+33", "法国"), new Area("+49", "德国"), new Area("+39", "意大利"), new Area("+81", "日本"), new Area("+82", "韩国"), new Area("+60", "马来西亚"), new Area("+64", "新西兰"), new Area("+31", "荷兰"), new Area("+7", "俄罗斯"), new Area("+65", "新加坡"), new Area("+66", "泰国"), new Area("+44", "英国"), new Area("+1", "美国"), new Area("+84", "越南"), new Area("+351", "葡萄牙")};
    /**
     * Evaluated once during class initialisation: a debug switch of 0 yields 116 and any other
     * value yields 107. AppPrefs must therefore be usable before AppConstants is first touched,
     * and later switch changes are not seen until the process restarts.
     */
    public static final int VARIANT_CODE = (AppPrefs.getInstance().getDebugModeSwitch() == 0 ? 116 : 107);
    public static final int MAX_ANGLE = 65;
    public static final int MAX_HEIGHT_CODE = 126;
    public static final int MIN_VERSION = 1;
}
