/*
 * Applies skin colors to a Material TabLayout: tabIndicatorColor sets the selected-tab indicator
 * and tabSelectedTextColor sets the selected tab's text. Only color values are used, fetched once
 * from the current skin before branching.
 */
package app.skin;

import android.content.res.ColorStateList;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.qcode.qskinloader.IResourceManager;
import org.qcode.qskinloader.ISkinAttrHandler;
import org.qcode.qskinloader.entity.SkinAttr;

public class TabLayoutSkinHandler implements ISkinAttrHandler {

    public static final String TAB_INDICATOR_ATTR = "tabIndicatorColor";
    public static final String TAB_SELECTED_TEXT_ATTR = "tabSelectedTextColor";

    @Override
    public void apply(View view, SkinAttr attr, IResourceManager resourceManager) {
        if (view == null || attr == null) return;
        if (!TAB_INDICATOR_ATTR.equals(attr.mAttrName) && !TAB_SELECTED_TEXT_ATTR.equals(attr.mAttrName)) return;
        if (!(view instanceof TabLayout)) return;
        if ("color".equals(attr.mAttrValueTypeName)) {
            // 获取当前皮肤包中的资源
            int color = resourceManager.getColor(attr.mAttrValueRefId, attr.mAttrValueRefName);
            if (TAB_INDICATOR_ATTR.equals(attr.mAttrName)) {
                ((TabLayout) view).setSelectedTabIndicatorColor(color);
            } else if (TAB_SELECTED_TEXT_ATTR.equals(attr.mAttrName)) {
                TabLayout tabLayout = (TabLayout) view;
                // The existing default color is kept as the unselected color so only the selected
                // state changes; if the layout has no text colors, nothing is set.
                ColorStateList stateList = tabLayout.getTabTextColors();
                if (stateList != null) {
                    int defaultColor = stateList.getDefaultColor();
                    tabLayout.setTabTextColors(defaultColor, color);
                }
            }
        }
    }
}
