package app.view.listener;

import androidx.annotation.NonNull;

import cn.com.norvarex.common.bean.WidgetInfo;

import player.listener.ClickListener;
import app.player.callback.ContentClickListener;

/**
 * Adapts widget clicks to a ContentClickListener by passing on only the widget's content.
 */
public class WidgetClickAdapter implements ClickListener<WidgetInfo> {

    private ContentClickListener clickListener;

    public WidgetClickAdapter(ContentClickListener clickWidgetListener) {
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
