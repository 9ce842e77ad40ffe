package lib.sdk.plus.core;

import cn.com.dalsano.zalrivik.norvarex.entry.listeners.WedgeListener;
import cn.com.norvarex.common.http.base.IRequestConnect;
import cn.com.norvarex.common.interf.IPlatformLoginInterface;
import cn.com.zalrivik.pub.Provider;
import player.listener.ClickListener;
import player.listener.InfoListener;
import player.listener.LongClickListener;
import player.listener.WidgetClickListener;
import player.listener.WidgetCloseListener;
import player.listener.WidgetEmptyListener;

/**
 * The host's video source as a video-plus view hands it to its widgets: the room and video it
 * plays, the viewer's login, the host's listeners and its HTTP connection.
 */
public abstract class VideoPlusAdapter {
    public abstract Provider getProvider();

    public abstract IPlatformLoginInterface getPlatformLogin();

    public abstract WidgetClickListener getWidgetClickListener();

    public abstract WidgetCloseListener getWidgetCloseListener();

    public abstract InfoListener getWidgetShowListener();

    public abstract ClickListener getOnViewClickListener();

    public abstract WedgeListener getWedgeListener();

    public abstract WidgetEmptyListener getWidgetEmptyListener();

    public abstract LongClickListener getWidgetLongClickListener();

    public abstract Class<? extends IRequestConnect> getConnectProvider();
}
