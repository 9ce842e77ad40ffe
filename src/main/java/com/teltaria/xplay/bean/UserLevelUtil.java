package com.teltaria.xplay.bean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.core.system.AppContext;

import com.teltaria.xplay.R;

/**
 * Icons of a user's profile values. Gender 0 is female, any other value male (as in UserInfo2).
 */
public class UserLevelUtil {

    public static int getGenderResId(int gender) {
        return gender == 0 ? R.drawable.ic_gender_female : R.drawable.ic_gender_male;
    }

    /**
     * The medal of a user level: bill_board_consume_level_N for levels 1 to 37, an empty drawable
     * for any other level. The caller sets the bounds.
     */
    public static Drawable getLevelDrawable(int level) {
        Context context = AppContext.getContext();
        int resId = level > 0 ? context.getResources().getIdentifier(
                "bill_board_consume_level_" + level, "drawable", context.getPackageName()) : 0;
        Drawable drawable = resId == 0 ? null : ContextCompat.getDrawable(context, resId);
        return drawable != null ? drawable : new ColorDrawable(Color.TRANSPARENT);
    }
}
