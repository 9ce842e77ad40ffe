/*
 * Resolves two drawable ids for each tab name, one selected and one unselected. It builds each
 * resource name from a fixed prefix, the tab name and a suffix, then serves the ids by position.
 * setNames must run first: until then getCount returns 0 and both icon getters throw
 * NullPointerException.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.factory;

import android.content.Context;

import cn.com.norvarex.common.utils.ResourceUtil;

import java.util.List;

public class TabItemFactory {

    private Context context;
    private final String iconPrefix = "norvarex_live_anchor_v";
    private final String unselectedSuffix = "unselected";
    private final String selectedSuffix = "selected";
    private List<String> names;
    private int count;
    private int[] unselectedIcons;
    private int[] selectedIcons;

    public TabItemFactory(Context context) {
        this.context = context;
    }

    /**
     * A null list throws NullPointerException here. Each call rebuilds both arrays, so the old ids
     * are replaced.
     */
    public void setNames(List<String> names) {
        this.names = names;
        this.count = names.size();
        loadUnselectedIcons();
        loadSelectedIcons();
    }

    private void loadUnselectedIcons() {
        unselectedIcons = new int[count];
        for (int i = 0; i < count; i++) {
            // For a name "home", the resource looked up is "norvarex_live_anchor_vhomeunselected".
            String name = iconPrefix + names.get(i) + unselectedSuffix;
            unselectedIcons[i] = ResourceUtil.getDrawableId(context, name);
        }
    }

    public int getCount() {
        return count;
    }

    private void loadSelectedIcons() {
        selectedIcons = new int[count];
        for (int i = 0; i < count; i++) {
            // For a name "home", the resource looked up is "norvarex_live_anchor_vhomeselected".
            String name = iconPrefix + names.get(i) + selectedSuffix;
            selectedIcons[i] = ResourceUtil.getDrawableId(context, name);
        }
    }

    /**
     * Positions outside 0 to count-1 throw ArrayIndexOutOfBoundsException.
     */
    public int getSelectedIcon(int position) {
        return selectedIcons[position];
    }

    public int getUnselectedIcon(int position) {
        return unselectedIcons[position];
    }
}
