package app.skin;

import android.content.res.ColorStateList;
import android.view.View;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;

import m.d.a.e_2;
import m.d.a.g_2;
import m.d.a.p.b_2;

public class PstsColorSkinHandler implements g_2 {
    public static final String TAB_TEXT_COLOR_ATTR = "pstsTabTextColor";
    public static final String DIVIDER_COLOR_ATTR = "pstsDividerColor";
    public static final String UNDERLINE_COLOR_ATTR = "pstsUnderlineColor";
    public static final String INDICATOR_COLOR_ATTR = "pstsIndicatorColor";
    @Override
    public void a(View view, b_2 attr, e_2 resourceManager) {
        if (view == null || attr == null) return;
        if (!TAB_TEXT_COLOR_ATTR.equals(attr.a) && !DIVIDER_COLOR_ATTR.equals(attr.a)
                && !UNDERLINE_COLOR_ATTR.equals(attr.a) && !INDICATOR_COLOR_ATTR.equals(attr.a))
            return;
        if (!(view instanceof PagerSlidingTabStrip)) return;
        if ("color".equals(attr.d)) {
            // 获取当前皮肤包中的资源
            if (TAB_TEXT_COLOR_ATTR.equals(attr.a)) {
                ColorStateList color = resourceManager.l(attr.b, attr.c);
                if (color != null)
                    ((PagerSlidingTabStrip) view).setTextColor(color);
            } else if (DIVIDER_COLOR_ATTR.equals(attr.a)) {
                int color = resourceManager.g(attr.b, attr.c);
                ((PagerSlidingTabStrip) view).setDividerColor(color);
            } else if (UNDERLINE_COLOR_ATTR.equals(attr.a)) {
                int color = resourceManager.g(attr.b, attr.c);
                ((PagerSlidingTabStrip) view).setUnderlineColor(color);
            } else if (INDICATOR_COLOR_ATTR.equals(attr.a)) {
                int color = resourceManager.g(attr.b, attr.c);
                ((PagerSlidingTabStrip) view).setIndicatorColor(color);
            }
        }
    }
}
