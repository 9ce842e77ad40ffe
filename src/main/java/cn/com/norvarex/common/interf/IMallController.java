/*
 * Runs a mall view through start, stop and destroy after it has been given a container, room id,
 * app key, login hook and close listener.
 */
package cn.com.norvarex.common.interf;

import android.view.ViewGroup;

public interface IMallController {

    void setContentView(ViewGroup viewGroup);

    void setRoomId(String roomId);

    void setAppKey(String appkey);

    void start();

    void stop();

    void destroy();

    void setPlatformLoginInterface(IPlatformLoginInterface iPlatformLoginInterface);

    void setWidgetCloseListener(IWidgetCloseListener mallLoginStatusListener);
}
