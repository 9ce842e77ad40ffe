package cn.com.zalrivik.pub.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.video.live.LiveVideoWidget;
import cn.com.zalrivik.pub.VideoPlusView;
import player.listener.RootLayoutProvider;

/**
 * The live room's video-plus view: the live widget lays the overlays of the room over it.
 */
public class VideoLiveView extends VideoPlusView<LiveVideoWidget> implements RootLayoutProvider {
    public VideoLiveView(Context context) {
        super(context);
    }

    public VideoLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LiveVideoWidget createDelegate() {
        return new LiveVideoWidget(this);
    }

    @Override
    public ViewGroup getRootLayout() {
        return this;
    }
}
