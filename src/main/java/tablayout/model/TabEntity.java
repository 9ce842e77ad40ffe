/*
 * Supplies a tab's title and its selected and unselected icon resource ids.
 */
package tablayout.model;

import androidx.annotation.DrawableRes;

public interface TabEntity {
    String getTabTitle();

    @DrawableRes
    int getSelectedIcon();

    @DrawableRes
    int getUnselectedIcon();
}
