/*
 * Adapts widget clicks to a LegacyClickListener by passing on only the clicked WidgetInfo's
 * content; with a null listener, clicks do nothing.
 */
package ad.listener;

import androidx.annotation.NonNull;

import cn.com.norvarex.common.bean.WidgetInfo;

import player.listener.LegacyClickListener;
import player.listener.WidgetClickListener;

public class LegacyClickAdapter implements WidgetClickListener<WidgetInfo> {

    /**
     * Public and mutable, so it can be replaced after construction.
     */
    public LegacyClickListener listener;

    public LegacyClickAdapter(LegacyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull WidgetInfo widgetInfo) {
        if (listener != null) {
            listener.onClick(widgetInfo.getContent());
        }
    }
}
