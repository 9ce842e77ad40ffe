package player.listener;

import android.view.ViewGroup;

import cn.com.norvarex.common.bean.WidgetInfo;

import cn.com.norvarex.Platform;
import cn.com.norvarex.common.interf.IPlatformLoginInterface;

/**
 * The widget host.
 */
public interface WidgetHost extends WidgetLifecycle {

    /**
     * 获取插件SDK接入方注册的登录回调
     *
     * @return 当前接入方提供的登录回调
     */
    IPlatformLoginInterface getLoginInterface();

    /**
     * 设置接入方登录回调
     *
     * @param sdk 登录回调
     */
    void setPlatformLoginInterface(IPlatformLoginInterface sdk);

    /**
     * 查询平台配置信息
     *
     * @return sdk 配置
     */
    Platform getConfig();

    /**
     * 设置插件最外层ViewGroup，用于添加子View
     *
     * @param content 内容View
     */
    void setContentView(ViewGroup content);

    /**
     * 获取插件内容View，用于添加子View
     *
     * @return 内容View
     */
    ViewGroup getContainer();

    /**
     * 重置所有插件数据
     */
    void reset();

    /**
     * 获取当前插件点击回调接口
     *
     * @return 点击回调
     */
    WidgetClickListener<WidgetInfo> getClickListener();

    /**
     * 获取插件关闭事件回调
     *
     * @return 当前插件关闭回调
     */
    WidgetCloseListener<WidgetInfo> getCloseListener();

    /**
     * 获取插件展示回调
     *
     * @return 当前插件展示回调
     */
    InfoListener<WidgetInfo> getShowListener();

}
