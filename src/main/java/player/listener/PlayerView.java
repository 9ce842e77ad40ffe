package player.listener;

import cn.com.dalsano.zalrivik.norvarex.entry.listeners.WedgeListener;
import cn.com.norvarex.common.http.base.IRequestConnect;
import cn.com.norvarex.common.interf.IPlatformLoginInterface;

/**
 * Base Player View.
 */
public interface PlayerView extends WidgetLifecycle {

    /**
     * 设置key
     *
     * @param key   key
     * @param value value
     */
    void setKey(String key, String value);

    /**
     * 隐藏
     */
    void pause();

    /**
     * 展示
     */
    void resume();

    /**
     * 视频View的宽度
     */
    void setVerticalVideoWidth(int verticalVideoWidth);

    /**
     * 视频View的高度
     */
    void setVerticalVideoHeight(int verticalVideoHeight);

    /**
     * 视频View的宽度 全屏
     */
    void setVerticalFullVideoWidth(int verticalFullVideoWidth);

    /**
     * 视频View的高度  全屏
     */
    void setVerticalFullVideoHeight(int verticalFullVideoHeight);

    /**
     * 竖屏  1,普通全屏  2,裁剪全屏
     */
    void setVerticalSizeType(int verticalSizeType);

    /**
     * 横屏屏幕的宽
     */
    void setLandscapeVideoWidth(int landscapeVideoWidth);

    /**
     * 横屏屏幕的高度
     */
    void setLandscapeVideoHeight(int landscapeVideoHeight);

    /**
     * 横竖屏 0 横向全屏 1 竖屏全屏  3  非全屏
     *
     * @param direction 方向
     */
    void setDirection(int direction);

    /**
     * 屏幕的宽度
     */
    void setScreenWidth(int screenWidth);

    /**
     * 屏幕的高度
     */
    void setScreenHeight(int screenHeight);


    /**
     * Takes the deprecated LegacyClickListener, whose click info arrives as a single string.
     */
    void setOnViewClickListener(LegacyClickListener viewClickListener);

    /**
     * 设置插件点击事件
     *
     * @param onWedgeClickListener 插件点击事件回调接口
     */
    void setWedgeListener(WedgeListener onWedgeClickListener);

    /**
     * 获取SDK接入方提供的登陆回调
     *
     * @param loginHandler 登陆接口
     */
    void setPlatformLoginInterface(IPlatformLoginInterface loginHandler);

    void setWedgeVolume(float volume);

    /**
     * Long presses arrive through LongClickListener with no arguments.
     */
    void setWidgetLongClickListener(LongClickListener widgetLongClickListener);

    /**
     * view 是否显示
     * @return true 显示 false 隐藏
     */
    boolean isPlaying();

    /**
     * Takes a class, not an instance, so the implementation must create the ConnectProvider
     * itself.
     */
    void setConnectProvider(Class<? extends IRequestConnect> connectProvider);

    /**
     * Notified through onEmpty when a widget did not load.
     */
    void setWidgetEmptyListener(WidgetEmptyListener widgetEmptyListener);
}
