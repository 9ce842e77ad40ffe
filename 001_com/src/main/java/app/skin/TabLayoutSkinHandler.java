package app.skin;

import android.content.res.ColorStateList;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import m.d.a.e_2;
import m.d.a.g_2;
import m.d.a.p.b_2;

public class TabLayoutSkinHandler implements g_2 {

    public static final String TAB_INDICATOR_ATTR = "tabIndicatorColor";
    public static final String TAB_SELECTED_TEXT_ATTR = "tabSelectedTextColor";

    @Override
    public void a(View view, b_2 attr, e_2 resourceManager) {
        if (view == null || attr == null) return;
        if (!TAB_INDICATOR_ATTR.equals(attr.a) && !TAB_SELECTED_TEXT_ATTR.equals(attr.a)) return;
        if (!(view instanceof TabLayout)) return;
        if ("color".equals(attr.d)) {
            // 获取当前皮肤包中的资源
            int color = resourceManager.g(attr.b, attr.c);
            if (TAB_INDICATOR_ATTR.equals(attr.a)) {
                ((TabLayout) view).setSelectedTabIndicatorColor(color);
            } else if (TAB_SELECTED_TEXT_ATTR.equals(attr.a)) {
                TabLayout tabLayout = (TabLayout) view;
                ColorStateList stateList = tabLayout.getTabTextColors();
                if (stateList != null) {
                    int defaultColor = stateList.getDefaultColor();
                    tabLayout.setTabTextColors(defaultColor, color);
                }
            }
        }
    }
}
