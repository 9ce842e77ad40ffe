/*
 * Applies skin colors to a Material TabLayout: tabIndicatorColor sets the selected-tab indicator,
 * and tabSelectedTextColor changes only the selected text color. Both need attr.d to be "color",
 * and the int comes from resourceManager.b.
 */
package app.skin;

import android.content.res.ColorStateList;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import m.e.a.e_2;
import m.e.a.g_2;
import m.e.a.p.b_2;

/**
 *
 * Tab标签的颜色Handler,支持字体颜色和指示器颜色
 *
 */
public class TabAttrHandler implements g_2 {
	
	public static final String TAB_INDICATOR_TAG = "tabIndicatorColor";
	public static final String TAB_SELECTED_TEXT_TAG = "tabSelectedTextColor";

	@Override
	public void a(View view, b_2 attr, e_2 resourceManager) {
		if(view == null || attr == null){
			return;
		}
		if(!TAB_INDICATOR_TAG.equals(attr.a) && !TAB_SELECTED_TEXT_TAG.equals(attr.a)){
			return;
		}

		if(!(view instanceof TabLayout)){
			return;
		}

		if ("color".equals(attr.d)) {
			// Resolved before the branch because both tags use the same single color.
			int color = resourceManager.b(attr.b, attr.c);
			TabLayout tabLayout = (TabLayout)view;
			if(TAB_INDICATOR_TAG.equals(attr.a)){
				tabLayout.setSelectedTabIndicatorColor(color);
			}else if(TAB_SELECTED_TEXT_TAG.equals(attr.a)){
				ColorStateList tabColorStateList = tabLayout.getTabTextColors();
				if(tabColorStateList != null){
					// The current default color stays as the unselected color. If tabs were gray
					// and the skin color is red, unselected tabs stay gray and the selected tab
					// turns red. When no text colors are set, nothing changes.
					int originTextColor = tabColorStateList.getDefaultColor();
					tabLayout.setTabTextColors(originTextColor,color);
				}
			}
		}
	}
}
