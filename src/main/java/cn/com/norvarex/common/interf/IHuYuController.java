/*
 * Controls a view that is given a root view group and a platform login hook. It hands out
 * listeners for widget clicks, shows and closes, each typed to WidgetInfo.
 */
package cn.com.norvarex.common.interf;

import android.view.ViewGroup;

import cn.com.norvarex.Platform;
import cn.com.norvarex.common.bean.WidgetInfo;

/**
 * It also inherits every member of IPubListener.
 */
public interface IHuYuController extends IPubListener {
    void setPlatformLoginInterface(IPlatformLoginInterface iPlatformLoginInterface);

    void setContentView(ViewGroup viewGroup);

    Platform getPlatFrom();

    ViewGroup getRootView();

    IPlatformLoginInterface getPlatformLoginInterface();

    IWidgetClickListener<WidgetInfo> getWidgetClickListener();

    IWidgetShowListener<WidgetInfo> getWidgetShowListener();

    IWidgetCloseListener<WidgetInfo> getWidgetCloseListener();

    void openPreConfig();

}
