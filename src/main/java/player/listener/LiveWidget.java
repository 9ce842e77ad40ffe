package player.listener;

import android.view.ViewGroup;

import cn.com.norvarex.common.interf.IPlatformLoginInterface;

/**
 * Base live widget.
 */
public interface LiveWidget {
    /**
     * 设置电商的ID,用来请求电商数据
     *
     * @param mallAppId 电商的ID
     */
    void setAppKey(String mallAppId);

    /**
     * 用来进行数据埋点的唯一标识
     *
     * @param roomId LiveId
     */
    void setRoomId(String roomId);

    /**
     * 开始行为
     */
    void start();

    /**
     * 停止行为
     */
    void stop();

    /**
     * 插件销毁时调用，释放资源
     */
    void destroy();

    /**
     * 设置当前插件内容view
     *
     * @param content 当前插件内容view
     */
    void setContentView(ViewGroup content);

    /**
     * 获取SDK接入方提供的登陆回调
     *
     * @param loginHandler 登陆接口
     */
    void setPlatformLoginInterface(IPlatformLoginInterface loginHandler);

    /**
     * Takes the raw WidgetCloseListener type, so the listener's Info type is not checked at
     * compile time.
     */
    void setWidgetCloseListener(WidgetCloseListener widgetCloseListener);
}
