package com.teltaria.zhanqiAndroid.common;

import com.teltaria.zhanqiAndroid.R;

import app.core.GuardPermissionStore;

/**
 * The symbol of a guard level, by the grade the level's permissions give (as the guard list shows it).
 */
public class GuardIconManager {
    private static final int[] ICONS = {R.drawable.guard_symbol_level_1, R.drawable.guard_symbol_level_2,
            R.drawable.guard_symbol_level_3, R.drawable.guard_symbol_level_4, R.drawable.guard_symbol_level_5,
            R.drawable.guard_symbol_level_6, R.drawable.guard_symbol_level_7, R.drawable.guard_symbol_level_8};
    private static final GuardIconManager instance = new GuardIconManager();

    public static GuardIconManager getInstance() {
        return instance;
    }

    /** 0 (no image) for a level without a grade. */
    public int getGuardIcon(int level) {
        int grade = GuardPermissionStore.getInstance().getIdForGrades(level);
        return grade >= 1 && grade <= ICONS.length ? ICONS[grade - 1] : 0;
    }
}
