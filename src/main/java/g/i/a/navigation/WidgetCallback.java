/*
 * Declares widget hooks beyond ready and close: view creation, size changes, key/value messages,
 * show, hide and select, item clicks and long clicks by position with int data, and per-position
 * title, label, drawable by URL, and an extras map.
 */
package g.i.a.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Map;

public interface WidgetCallback extends BaseCallback {
    void onCreateView(Context context);

    void onSizeChanged(Context context, int w, int h);

    void onMessage(Context context, String key, String value);

    void onShow(Context context);

    void onHide(Context context);

    void onSelect(Context context);

    void onItemClick(Context context, int position, int data);

    void onItemLongClick(Context context, int position, int data);

    String getTitle(Context context, int position);

    String getLabel(Context context, int position, int data);

    Drawable getDrawable(Context context, int position, String url);

    void setExtras(Context context, int position, Map<String, Object> map);
}
