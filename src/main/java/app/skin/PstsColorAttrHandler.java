/*
 * Applies skin colors to a PagerSlidingTabStrip for four attribute tags. The tab text color is
 * resolved as a ColorStateList, so selected and unselected tabs can differ. The divider, underline
 * and indicator each take a single int from resourceManager.b. Only attributes whose attr.d is
 * "color" are applied; any other tag, view type or attr.d leaves the view as it is.
 */
package app.skin;

import android.content.res.ColorStateList;
import android.view.View;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;

import m.e.a.e_2;
import m.e.a.g_2;
import m.e.a.p.b_2;

/**
 * PagerSlidingTabStrip颜色修改Handler,支持字体颜色和其他颜色
 */
public class PstsColorAttrHandler implements g_2 {
	
	public static final String TAB_TEXT_COLOR_TAG = "pstsTabTextColor";
	public static final String DIVIDER_COLOR_TAG = "pstsDividerColor";
	public static final String UNDERLINE_COLOR_TAG = "pstsUnderlineColor";
	public static final String INDICATOR_COLOR_TAG = "pstsIndicatorColor";

	@Override
	public void a(View view, b_2 attr, e_2 resourceManager) {
		if(view == null || attr == null){
			return;
		}
		// Any of the four tags passes here; the branches below pick which setter runs.
		if(!TAB_TEXT_COLOR_TAG.equals(attr.a) && !DIVIDER_COLOR_TAG.equals(attr.a)
				&& !UNDERLINE_COLOR_TAG.equals(attr.a) && !INDICATOR_COLOR_TAG.equals(attr.a)){
			return;
		}

		if(!(view instanceof PagerSlidingTabStrip)){
			return;
		}

		if ("color".equals(attr.d)) {
			// 字体选中、未选中的颜色
			if(TAB_TEXT_COLOR_TAG.equals(attr.a)){
				// A null list leaves the current text colors in place; the int colors below have
				// no such check.
				ColorStateList colorStateList = resourceManager.d(attr.b,attr.c);
				if(colorStateList != null){
					((PagerSlidingTabStrip)view).setTextColor(colorStateList);
				}
			}else if(DIVIDER_COLOR_TAG.equals(attr.a)){
				int color = resourceManager.b(attr.b,attr.c);
				((PagerSlidingTabStrip)view).setDividerColor(color);
			}else if(UNDERLINE_COLOR_TAG.equals(attr.a)){
				int color = resourceManager.b(attr.b, attr.c);
				((PagerSlidingTabStrip)view).setUnderlineColor(color);
			}else if(INDICATOR_COLOR_TAG.equals(attr.a)){
				int color = resourceManager.b(attr.b, attr.c);
				((PagerSlidingTabStrip)view).setIndicatorColor(color);
			}
		}
	}
}
