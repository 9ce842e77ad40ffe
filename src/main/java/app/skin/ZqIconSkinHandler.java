/*
 * Swaps the icon of an ItemView for the zq_icon skin attribute, taking the drawable from the
 * current skin.
 */
package app.skin;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.teltaria.zhanqiAndroid.CustomView.ItemView;

import org.qcode.qskinloader.IResourceManager;
import org.qcode.qskinloader.ISkinAttrHandler;
import org.qcode.qskinloader.resourceloader.ResourceUtils;
import org.qcode.qskinloader.entity.SkinAttr;

public class ZqIconSkinHandler implements ISkinAttrHandler {

    public static final String ZQ_ICON_ATTR = "zq_icon";

    @Override
    public void apply(View view, SkinAttr attr, IResourceManager resourceManager) {
        if (view == null || attr == null) return;
        if (!ZQ_ICON_ATTR.equals(attr.mAttrName)) return;
        // Views of other types are skipped even when they carry the attribute.
        if (!(view instanceof ItemView)) return;
        if ("drawable".equals(attr.mAttrValueTypeName)) {
            // 获取当前皮肤包中的资源
            Drawable drawable = ResourceUtils.getDrawable(resourceManager, attr.mAttrValueRefId, attr.mAttrValueTypeName, attr.mAttrValueRefName);
            // Only drawable values are looked up, and a null result leaves the current icon in
            // place.
            if (drawable != null)
                ((ItemView) view).setItemIcon(drawable);
        }
    }
}
