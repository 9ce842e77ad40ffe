package app.skin;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.teltaria.zhanqiAndroid.CustomView.ItemView;

import m.d.a.e_2;
import m.d.a.g_2;
import m.d.a.n.k_2;
import m.d.a.p.b_2;

public class ZqIconSkinHandler implements g_2 {

    public static final String ZQ_ICON_ATTR = "zq_icon";

    @Override
    public void a(View view, b_2 attr, e_2 resourceManager) {
        if (view == null || attr == null) return;
        if (!ZQ_ICON_ATTR.equals(attr.a)) return;
        if (!(view instanceof ItemView)) return;
        if ("drawable".equals(attr.d)) {
            // 获取当前皮肤包中的资源
            Drawable drawable = k_2.b(resourceManager, attr.b, attr.d, attr.c);
            if (drawable != null)
                ((ItemView) view).setItemIcon(drawable);
        }
    }
}
