package cn.com.dalsano.zalrivik.norvarex.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Backgrounds of the anchor panel's tabs: a light rounded fill while pressed or selected, clear
 * otherwise.
 */
public class SelectorDrawables {

    public static Drawable createSelector(Context context, int width, int height) {
        GradientDrawable active = new GradientDrawable();
        active.setColor(Color.parseColor("#33FFFFFF"));
        active.setCornerRadius(Math.min(width, height) / 8f);
        active.setSize(width, height);
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, active);
        selector.addState(new int[]{android.R.attr.state_selected}, active);
        selector.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        return selector;
    }
}
