package cn.com.dalsano.zalrivik.norvarex.location;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen an overlay is laid over, per orientation (0 portrait, 1 landscape): in portrait the
 * short side is the width, in landscape the long side.
 */
public class LocationInfo {

    /** The host player's name; some players show an ad label under the picture. */
    public String playerName;

    private final int shortSide;
    private final int longSide;

    public LocationInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public int getScreenWidth(int orientation) {
        return orientation == 1 ? longSide : shortSide;
    }

    public int getScreenHeight(int orientation) {
        return orientation == 1 ? shortSide : longSide;
    }
}
