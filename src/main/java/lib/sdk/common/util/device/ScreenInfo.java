package lib.sdk.common.util.device;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The size of the device's screen in pixels, read from the display once.
 */
public class ScreenInfo {

    private static ScreenInfo instance;

    private final int screenWidth;
    private final int screenHeight;

    private ScreenInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public static synchronized ScreenInfo getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenInfo(context.getApplicationContext());
        }
        return instance;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
