/*
 * Configures and controls a live playback widget. It takes layout sizes for the screen and for
 * vertical, landscape and full vertical video, along with listeners for clicks, long clicks, empty
 * state and wedges. It also takes a wedge volume, key-value settings and a request connect class,
 * and offers pause, resume and a playing query.
 */
package cn.com.norvarex.common.interf;

import cn.com.dalsano.zalrivik.norvarex.entry.listeners.WedgeListener;
import cn.com.norvarex.common.http.base.IRequestConnect;

import player.listener.LongClickListener;
import player.listener.ClickListener;
import player.listener.WidgetEmptyListener;
import player.listener.WidgetLifecycle;

/**
 * Extends WidgetLifecycle, so its callbacks belong to this contract too.
 */
public interface IPubLiveController extends WidgetLifecycle {

    void setDirection(int d);

    void setPlatformLoginInterface(IPlatformLoginInterface iPlatformLoginInterface);

    void setOnViewClickListener(ClickListener onViewClickListener);

    void setWidgetLongClickListener(LongClickListener iWidgetLongClickListener);

    void setWidgetEmptyListener(WidgetEmptyListener iWidgetEmptyListener);

    void setWedgeListener(WedgeListener iWedgeListener);

    /**
     * Volume is a float, and this interface sets no range for it.
     */
    void setWedgeVolume(float volume);

    void setKey(String key, String value);

    /**
     * Works with pause and resume to report the current playback state.
     */
    boolean isPlaying();

    void pause();

    void resume();

    /**
     * Each dimension has its own setter, with width and height set separately for the screen and
     * for each video layout.
     */
    void setScreenWidth(int width);

    void setScreenHeight(int height);

    void setVerticalVideoWidth(int width);

    void setVerticalVideoHeight(int height);

    void setLandscapeVideoWidth(int width);

    void setLandscapeVideoHeight(int height);

    void setVerticalFullVideoWidth(int width);

    void setVerticalFullVideoHeight(int height);

    /**
     * An int size type that is separate from the explicit vertical width and height setters.
     */
    void setVerticalSizeType(int size);

    /**
     * Takes a Class rather than an instance; any IRequestConnect subtype fits.
     */
    void setConnectProvider(Class<? extends IRequestConnect> clazz);

}
