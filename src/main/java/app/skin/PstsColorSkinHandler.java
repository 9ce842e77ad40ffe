/*
 * Re-colors a PagerSlidingTabStrip when the skin changes, handling four color attributes: tab
 * text, divider, underline and indicator. Attributes with other names, other view types or a value
 * type other than color are ignored, and each color is read from the current skin through the
 * resource manager.
 */
package app.skin;

import android.content.res.ColorStateList;
import android.view.View;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;

import org.qcode.qskinloader.IResourceManager;
import org.qcode.qskinloader.ISkinAttrHandler;
import org.qcode.qskinloader.entity.SkinAttr;

public class PstsColorSkinHandler implements ISkinAttrHandler {
    public static final String TAB_TEXT_COLOR_ATTR = "pstsTabTextColor";
    public static final String DIVIDER_COLOR_ATTR = "pstsDividerColor";
    public static final String UNDERLINE_COLOR_ATTR = "pstsUnderlineColor";
    public static final String INDICATOR_COLOR_ATTR = "pstsIndicatorColor";
    @Override
    public void apply(View view, SkinAttr attr, IResourceManager resourceManager) {
        if (view == null || attr == null) return;
        if (!TAB_TEXT_COLOR_ATTR.equals(attr.mAttrName) && !DIVIDER_COLOR_ATTR.equals(attr.mAttrName)
                && !UNDERLINE_COLOR_ATTR.equals(attr.mAttrName) && !INDICATOR_COLOR_ATTR.equals(attr.mAttrName))
            return;
        if (!(view instanceof PagerSlidingTabStrip)) return;
        if ("color".equals(attr.mAttrValueTypeName)) {
            // 获取当前皮肤包中的资源
            if (TAB_TEXT_COLOR_ATTR.equals(attr.mAttrName)) {
                // Tab text takes a ColorStateList so per-state colors survive; a null result
                // leaves the current text color unchanged.
                ColorStateList color = resourceManager.getColorStateList(attr.mAttrValueRefId, attr.mAttrValueRefName);
                if (color != null)
                    ((PagerSlidingTabStrip) view).setTextColor(color);
            } else if (DIVIDER_COLOR_ATTR.equals(attr.mAttrName)) {
                // The divider, underline and indicator each take a single color int rather than a
                // state list.
                int color = resourceManager.getColor(attr.mAttrValueRefId, attr.mAttrValueRefName);
                ((PagerSlidingTabStrip) view).setDividerColor(color);
            } else if (UNDERLINE_COLOR_ATTR.equals(attr.mAttrName)) {
                int color = resourceManager.getColor(attr.mAttrValueRefId, attr.mAttrValueRefName);
                ((PagerSlidingTabStrip) view).setUnderlineColor(color);
            } else if (INDICATOR_COLOR_ATTR.equals(attr.mAttrName)) {
                int color = resourceManager.getColor(attr.mAttrValueRefId, attr.mAttrValueRefName);
                ((PagerSlidingTabStrip) view).setIndicatorColor(color);
            }
        }
    }
}
