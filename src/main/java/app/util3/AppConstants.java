/*
 * Holds values shared across the app: fixed codes, counts, timeouts, ports, host names and the
 * dialing-code list, plus a few static fields that other code reads and writes at run time. Most
 * members are compile-time constants that Java inlines where they are used. ENV_CODE and
 * AREA_CODES are instead built in the static initializer, so the first real use of the class runs
 * that initializer.
 */
package app.util3;

import com.teltaria.zhanqiAndroid.Bean.Area;

public class AppConstants {
    public static final String ENCODED_TEXT = "cw/esLVnNbM1JX4vC7QIQvD+2c91dmzkpgiZqlzTmQkM5PwjLzQW4F0H+nxZW3u+p9PNPJBVLwygVawP0YRGom/r1zgPXBI/UleeBzUv/kipTb+RMiZLlyzH9UdAS2h4/i5lWaUXO03vMt6zGD2oRTQNIe+DOEBGnSI8PqM8VM8=wNuaCH4MsS6UUrd1ixW/BQls2Kkr+O12/Lw6HRebjM27I0eUook41+h+uddSbKdSJFv1C8U224nZ4k4Ls29vh/778onodL+pyM5v0jZWa+GR9kpLky2wFqamO+ZNYrFc3icU1VH48D+wc1/wnGAC94jMK7CdiT70AsKw47DreTY=";
    public static final boolean DEBUG_FLAG = false;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_FOUR = 4;
    /**
     * Sent as ver and 4G with each request that ApiUrls signs; the start-up sets them.
     */
    public static String version = "";
    public static int network4G;
    /**
     * Chosen once at class initialization from the stored debug-mode switch: 116 when the switch
     * reads 0, 107 otherwise. It keeps that value until the process restarts, even if the switch
     * changes later, so SettingsStore must be able to answer when this class is first initialized.
     */
    public static final int ENV_CODE = SettingsStore.getInstance().getDebugModeSwitch() == 0 ? 116 : 107;
    /**
     * Each entry pairs a dialing code with a display name; +1 appears twice under two names, so a
     * code alone does not pick out one entry.
     */
    public static final Area[] AREA_CODES = {
            new Area("+86", "中国"),
            new Area("+852", "香港"),
            new Area("+853", "澳门"),
            new Area("+886", "台湾"),
            new Area("+61", "澳大利亚"),
            new Area("+1", "加拿大"),
            new Area("+33", "法国"),
            new Area("+49", "德国"),
            new Area("+39", "意大利"),
            new Area("+81", "日本"),
            new Area("+82", "韩国"),
            new Area("+60", "马来西亚"),
            new Area("+64", "新西兰"),
            new Area("+31", "荷兰"),
            new Area("+7", "俄罗斯"),
            new Area("+65", "新加坡"),
            new Area("+66", "泰国"),
            new Area("+44", "英国"),
            new Area("+1", "美国"),
            new Area("+84", "越南"),
            new Area("+351", "葡萄牙")
    };
    public static final int NONE = -1;

    public static final int TIMEOUT_SHORT_MS = 10000;
    public static final int TIMEOUT_MID_MS = 15000;
    public static final int TIMEOUT_LONG_MS = 30000;
    /**
     * 180,000 ms is three minutes; the shorter timeouts above are 10, 15 and 30 seconds.
     */
    public static final int TIMEOUT_MS = 180000;
    public static final int DELAY_MS = 3000;

    public static final int SECONDS_PER_MINUTE = 60;

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;
    public static final int TYPE_ONE = 1;
    public static final int COUNT_THREE = 3;
    public static final int COUNT_FOUR = 4;
    public static final int COUNT_FIVE = 5;
    public static final int COUNT_SIX = 6;
    public static final int COUNT_EIGHT = 8;
    public static final int COUNT_TEN = 10;
    public static final int COUNT_TWELVE = 12;
    public static final int COUNT_FIFTEEN = 15;
    public static final int STATE_ONE = 1;
    public static final int CODE_126 = 126;
    public static final int LIMIT_EIGHT = 8;
    /**
     * counter, DEFAULT_VALUE and selectedAreaCode are mutable statics, so a write from anywhere
     * changes them for every reader in the process.
     */
    public static int counter;
    public static String DEFAULT_VALUE = "0";
    public static final int CODE_65 = 65;
    public static final int PORT_A = 9501;
    public static final int PORT_B = 9701;
    public static final int SIZE_720 = 720;
    public static String selectedAreaCode = "";

    public static final String SERVER_HOST = "k.live.example";
    public static final String GAMMER_HOST = "gammer.meipai";
    public static final String V2_INDEX_HOST = "v2index.meipai";
}
