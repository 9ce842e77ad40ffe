/*
 * Drives one PlayerControl presenter, created by reflection, over a VideoOsView. The presenter is
 * created once in the constructor and never replaced. Each provider or source change reruns
 * applyProvider, which caches landscape and vertical sizes and reconfigures the same presenter
 * with keys, media data and callbacks that query the widget's playback control. Orientation
 * changes pick one of the cached sizes, and start, stop, mute, release and destroy are forwarded
 * while the presenter exists.
 */
package app.video.os;

import android.content.Context;

import cn.com.zalrivik.pub.Provider;
import cn.com.zalrivik.pub.os.VideoOsView;

import app.player.callback.CompletionListener;
import app.player.callback.ErrorListener;
import app.player.callback.PlaybackControl;
import player.listener.PlayerControl;
import app.player.callback.PlayerOptions;
import app.player.callback.PrepareListener;
import app.video.common.core.callback.VideoHost;
import ad.log.DeviceUtils;
import app.video.common.core.utils.ReflectUtils;
import app.video.common.core.utils.ScreenUtils;
import app.video.plus.widget.BaseVideoWidget;
import app.video.plus.widget.VideoPlusAdapter;

public class OsLocationWidget extends BaseVideoWidget {

    /**
     * Null when reflection returned none and again after destroy, which turns every later
     * forwarding call into a no-op.
     */
    private PlayerControl locationPresenter;
    /**
     * Cached by applyProvider so onOrientationChanged can switch sizes without reading the
     * provider again. All four stay 0 until the first provider or source change.
     */
    private int verticalHeight = 0;
    private int landscapeHeight = 0;
    private int verticalWidth = 0;
    private int landscapeWidth = 0;

    public OsLocationWidget(VideoOsView plusView) {
        super(plusView);
        // Created here rather than in applyProvider, so the same instance is reconfigured on every
        // provider or source change.
        this.locationPresenter = (PlayerControl) ReflectUtils.newInstance("cn.com.norvarex.keep.LocationPresenter"
                , new Class[]{Context.class, VideoHost.class}, new Object[]{getContext(), plusView});

    }

    private void applyProvider() {
        // Requires getProvider() to be non-null. The sizes are cached even when the presenter is
        // null.
        Provider provider = getProvider();
        this.landscapeHeight = provider.getType();
        this.landscapeWidth = provider.getCategory();
        this.verticalHeight = provider.getPriority();
        this.verticalWidth = provider.getLevel();
        if (this.locationPresenter != null) {
            // The second key part is always the device id, whereas the OTT widget prefers the
            // provider's URL.
            this.locationPresenter.setKey(provider.getAppName(), DeviceUtils.getDeviceId(getContext()));
            this.locationPresenter.setSpeed(provider.getOrder());
            // Landscape size unless the screen is in portrait
            if (!ScreenUtils.isPortrait(getContext()) && this.locationPresenter != null) {
                // Example: type 720, category 1280, priority 1920 and level 1080 give setSize(720,
                // 1280) in landscape and setSize(1920, 1080) in portrait. Height is always the
                // first argument.
                this.locationPresenter.setSize(landscapeHeight, landscapeWidth);
            } else {
                this.locationPresenter.setSize(verticalHeight, verticalWidth);
            }
            this.locationPresenter.setSource(provider.getCoverUrl());
            this.locationPresenter.setTitle(provider.getSubtitle());
            this.locationPresenter.setPlaybackControl(getPlaybackControl());
            // Each callback calls getPlaybackControl() when invoked instead of capturing it now,
            // so a control swapped in later is still seen. This one expects a control to be
            // present.
            this.locationPresenter.setErrorListener(new ErrorListener() {
                @Override
                public long getCurrentPosition() {
                    return getPlaybackControl().getCurrentPosition();
                }
            });
            // When the control is missing or is not a BasePlaybackControl, playing is reported as
            // true.
            this.locationPresenter.setOptions(new PlayerOptions() {
                @Override
                public boolean isPlaying() {
                    PlaybackControl control = getPlaybackControl();
                    if(control != null && control instanceof PlaybackControl.BasePlaybackControl){
                        return ((PlaybackControl.BasePlaybackControl)control).isPlaying();
                    }
                    return true;
                }
            });
            // Seeking is reported as unavailable unless the control is an ExtendedPlaybackControl.
            this.locationPresenter.setCompletionListener(new CompletionListener() {
                @Override
                public boolean isSeekable() {
                    PlaybackControl control = getPlaybackControl();
                    if(control != null && control instanceof PlaybackControl.ExtendedPlaybackControl){
                        return ((PlaybackControl.ExtendedPlaybackControl)control).isSeekable();
                    }
                    return false;
                }
            });
            // Readiness defaults to true when the control cannot answer, the same default as the
            // playing check above.
            this.locationPresenter.setPrepareListener(new PrepareListener() {
                @Override
                public boolean isReady() {
                    PlaybackControl control = getPlaybackControl();
                    if(control != null && control instanceof PlaybackControl.BasePlaybackControl){
                        return ((PlaybackControl.BasePlaybackControl)control).isReady();
                    }
                    return true;
                }
            });
            this.locationPresenter.setStateListener(getStateListener());
            this.locationPresenter.setRenderer(getRenderer());
            this.locationPresenter.setWidgetShowListener(getWidgetShowListener());
            this.locationPresenter.setLegacyListener(getLegacyListener());
            this.locationPresenter.setDataSource(getDataSource());
            this.locationPresenter.setWidgetClickListener(getWidgetClickListener());
            // Screen width and height are sampled once per applyProvider, so after a rotation they
            // keep the earlier values until the next provider or source change.
            this.locationPresenter.setOffset(ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext()));
            this.locationPresenter.setWidgetCloseListener(getWidgetCloseListener());
        }
    }

    @Override
    public void onProviderChanged(Provider provider) {
        super.onProviderChanged(provider);
        this.applyProvider();
    }

    @Override
    public void onOrientationChanged(boolean portrait) {
        super.onOrientationChanged(portrait);
        if (this.locationPresenter != null) {
            // Uses the passed flag instead of querying the screen, and sets the size before
            // notifying the presenter of the configuration change.
            if (portrait) {
                this.locationPresenter.setSize(this.verticalHeight, this.verticalWidth);
            } else {
                this.locationPresenter.setSize(this.landscapeHeight, this.landscapeWidth);
            }
            locationPresenter.onConfigurationChanged(portrait);
        }
    }

    @Override
    public void start() {
        if (this.locationPresenter != null) {
            this.locationPresenter.start();
        }
    }

    @Override
    public void stop() {
        if (this.locationPresenter != null) {
            this.locationPresenter.stop();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (this.locationPresenter != null) {
            this.locationPresenter.destroy();
            // Cleared so any call after destroy skips the presenter. Nothing else creates it, so
            // this widget cannot get a presenter again.
            this.locationPresenter = null;
        }
    }

    @Override
    public void onSourceChanged(VideoPlusAdapter source) {
        super.onSourceChanged(source);
        this.applyProvider();
    }

    @Override
    public void setMuted(boolean mute) {
        super.setMuted(mute);
        if (this.locationPresenter != null) {
            this.locationPresenter.setMuted(mute);
        }
    }


    @Override
    public void release() {
        super.release();
        if (this.locationPresenter != null) {
            this.locationPresenter.release();
        }
    }
}
