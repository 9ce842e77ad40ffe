package app.util;

import android.os.Build;

import androidx.cardview.widget.CardView;

/**
 * CardView的工具方法
 */
public final class CardViewUtils {

    /**
     * 设置 CardView 的阴影大小
     * @param cardView      目标 CardView
     * @param elevation     阴影大小
     */
    public static void setElevation(CardView cardView, float elevation) {
        if(cardView == null) {
            return;
        }

        cardView.setCardElevation(elevation);
        // Max elevation is kept equal so pre-Lollipop CardView, which pads content for the max
        // elevation, reserves no extra space.
        cardView.setMaxCardElevation(elevation);
    }

    /**
     * 重置 CardView 的阴影大小为 0
     * @param cardView 目标 CardView
     */
    public static void resetElevation(CardView cardView) {
        if(cardView == null) {
            return;
        }

        cardView.setCardElevation(0F);
        cardView.setMaxCardElevation(0F);
    }

    /**
     * 重置 21 以下版本的 CardView 的阴影大小为 0
     * @param cardView 目标 CardView
     */
    public static void resetElevationBelowLollipop(CardView cardView) {
        if(cardView == null) {
            return;
        }

        // On API 21 and above the elevation is left untouched.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cardView.setCardElevation(0F);
            cardView.setMaxCardElevation(0F);
        }
    }
}
