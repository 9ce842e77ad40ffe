package cn.com.norvarex.common.interf;

import cn.com.norvarex.common.http.connect.ConnectProvider;

/**
 * Extends IPubListener, so its callbacks belong to this contract too.
 */
public interface IPubLiveController extends IPubListener {

    void setDirection(int d);

    void setPlatformLoginInterface(IPlatformLoginInterface iPlatformLoginInterface);

    void setOnViewClickListener(OnViewClickListener onViewClickListener);

    void setWidgetLongClickListener(IWidgetLongClickListener iWidgetLongClickListener);

    void setWidgetEmptyListener(IWidgetEmptyListener iWidgetEmptyListener);

    void setWedgeListener(IWedgeListener iWedgeListener);

    void setWedgeVolume(float volume);

    void setKey(String key, String value);

    boolean isPlaying();

    void pause();

    void resume();

    /**
     * Each size setter takes a single int for one dimension of one layout.
     */
    void setScreenWidth(int width);

    void setScreenHeight(int height);

    void setVerticalVideoWidth(int width);

    void setVerticalVideoHeight(int height);

    void setLandscapeVideoWidth(int width);

    void setLandscapeVideoHeight(int height);

    void setVerticalFullVideoWidth(int width);

    void setVerticalFullVideoHeight(int height);

    void setVerticalSizeType(int size);

    /**
     * Takes a Class rather than an instance; any ConnectProvider subtype fits.
     */
    void setConnectProvider(Class<? extends ConnectProvider> clazz);

}
