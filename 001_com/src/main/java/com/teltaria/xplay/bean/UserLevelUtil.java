package com.teltaria.xplay.bean;

import com.teltaria.xplay.R;

/**
 * Icons of a user's profile values. Gender 0 is female, any other value male (as in UserInfo2).
 */
public class UserLevelUtil {

    public static int getGenderResId(int gender) {
        return gender == 0 ? R.drawable.ic_gender_female : R.drawable.ic_gender_male;
    }
}
