package app.player.callback;

import android.view.ViewGroup;

import cn.com.norvarex.common.interf.IPlatformLoginInterface;
import player.listener.WidgetCloseListener;

/**
 * The mall module a video widget drives: where it shows, for which app and room, the viewer's
 * login, and its life.
 */
public interface MallModule {
    void setAppKey(String key);

    void setContentView(ViewGroup rootView);

    void setPlatformLoginInterface(IPlatformLoginInterface platformInterface);

    void setRoomId(String key);

    void setWidgetCloseListener(WidgetCloseListener widgetCloseListener);

    void start();

    void stop();

    void destroy();
}
