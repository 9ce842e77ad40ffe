package cn.com.norvarex.mall.layoutmanager.swipecard;

import android.content.Context;

/**
 * Layout of the goods card stack: how many cards show, how much smaller and how much lower each
 * card under the top one is. init sets the step in pixels for the screen.
 */
public class CardStackConstants {

    public static final int VISIBLE_COUNT = 3;
    public static final float SCALE_STEP = 0.05f;
    public static int TRANSLATION_STEP;

    public static void init(Context context) {
        TRANSLATION_STEP = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
