package app.view.listener;

import androidx.annotation.NonNull;

import cn.com.norvarex.common.bean.WidgetInfo;

import player.listener.ClickListener;
import player.listener.WidgetClickListener;

/**
 * Adapts widget clicks to a content ClickListener by passing on only the widget's content.
 */
public class WidgetClickAdapter implements WidgetClickListener<WidgetInfo> {

    private ClickListener clickListener;

    public WidgetClickAdapter(ClickListener clickWidgetListener) {
        this.clickListener = clickWidgetListener;
    }

    @Override
    public void onClick(@NonNull WidgetInfo widget) {
        // With a null listener, clicks are ignored instead of throwing.
        if (clickListener != null) {
            clickListener.onClick(widget.getContent());
        }
    }
}
