/*
 * Configures a video component. It takes key-value settings, screen and render sizes, and the
 * video path, title and type. It also takes a direction flag and listeners for links, position,
 * direction, playback, live state, the cloud window and tags.
 */
package cn.com.norvarex.common.interf;

/**
 * It also inherits every member of IPubListener.
 */
public interface IPubOsController extends IPubListener {

    void setKey(String key, String value);

    void setScreenSize(int w, int h);

    void setOutsideLinkListener(OnOutsideLinkClickListener linkClickListener);

    void setVideoPath(String path);

    void setVideoRenderView(int w, int h);

    void setVideoTitle(String title);


    void setCurrentListener(OnCurrentListener onCurrentListener);

    /**
     * Takes a boolean named forward, and the matching listener is set separately.
     */
    void setPositive(boolean forward);

    void setPositiveListener(OnPositiveListener onPositiveListener);

    /**
     * Any IMediaControlListener fits here, including the abstract bases declared inside that
     * interface.
     */
    void setMediaControlListener(IMediaControlListener iMediaControlListener);

    /**
     * Unlike the setters around it, this is a command rather than a listener registration.
     */
    void onCloseCloudWindow();

    void setMediaPlayingListener(OnMediaPlayingListener onMediaPlayingListener);

    void setLiveListener(OnLiveListener onLiveListener);

    void setCloudWindowShowListener(OnCloudWindowShowListener onCloudWindowShowListener);

    void setVideoType(int type);

    void setTagShowListener(OnTagShowListener tagShowListener);

    void setTagClickListener(OnTagClickListener onTagClickListener);

}
