package cn.com.norvarex.common.interf;

import cn.com.norvarex.common.bean.WidgetInfo;

/**
 * Told which widget the user closed.
 */
public interface IWidgetCloseListener {
    void onClose(WidgetInfo info);
}
