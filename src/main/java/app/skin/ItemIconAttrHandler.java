/*
 * Applies a skin attribute to an ItemView's icon. It acts only when attr.a is ICON_TAG, the view
 * is an ItemView and attr.d is "drawable", and it sets the icon only if k_2.a returns a drawable;
 * anything else is ignored.
 */
package app.skin;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.teltaria.zhanqiAndroid.CustomView.ItemView;

import m.e.a.e_2;
import m.e.a.g_2;
import m.e.a.n.k_2;
import m.e.a.p.b_2;

/**
 * ItemView图标Handler
 */
public class ItemIconAttrHandler implements g_2 {
	
	public static final String ICON_TAG = "zq_icon";

	@Override
	public void a(View view, b_2 attr, e_2 resourceManager) {
		if(view == null || attr == null){
			return;
		}
		if(!ICON_TAG.equals(attr.a)){
			return;
		}

		if(!(view instanceof ItemView)){
			return;
		}

		if ("drawable".equals(attr.d)) {

			Drawable drawable = k_2.a(resourceManager,attr.b,attr.d,attr.c);
			if (drawable != null) {
				((ItemView)view).setItemIcon(drawable);
			}
		}
	}
}
