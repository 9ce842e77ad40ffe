/*
 * Drives one ExtendedPlayerControl presenter, created by reflection, over a VideoOTTView. It is
 * created once in the constructor. Each provider or source change reruns applyProvider, which
 * sends a key, a single video size, media data, a fullscreen flag, and callbacks that query the
 * widget's playback control. There is no orientation handling, and location readiness and clearing
 * map to the presenter's fullscreen state.
 */
package app.video.ott;

import android.content.Context;
import android.text.TextUtils;

import cn.com.zalrivik.pub.Provider;
import cn.com.zalrivik.pub.ott.VideoOTTView;

import app.player.callback.CompletionListener;
import app.player.callback.ErrorListener;
import app.player.callback.ExtendedPlayerControl;
import app.player.callback.PlaybackControl;
import app.player.callback.PlayerOptions;
import app.player.callback.PrepareListener;
import app.video.common.core.callback.VideoHost;
import ad.log.DeviceUtils;
import app.video.common.core.utils.ReflectUtils;
import app.video.common.core.utils.ScreenUtils;
import app.video.plus.widget.BaseVideoWidget;
import app.video.plus.widget.VideoPlusAdapter;

public class OttLocationWidget extends BaseVideoWidget {
    /**
     * Never reassigned after the constructor and not cleared on destroy; every use checks for null
     * in case reflection returned none.
     */
    private ExtendedPlayerControl ottLocationPresenter;
    /**
     * One size for all orientations, cached from the provider's type and category; 0 until the
     * first applyProvider.
     */
    private int videoHeight = 0;
    private int videoWidth = 0;

    public OttLocationWidget(VideoOTTView plusView) {
        super(plusView);
        this.ottLocationPresenter = (ExtendedPlayerControl) ReflectUtils.newInstance("cn.com.norvarex.keep.OTTLocationPresenter"
                , new Class[]{Context.class, VideoHost.class}, new Object[]{getContext(), plusView});

    }

    private void applyProvider() {
        if (this.ottLocationPresenter != null) {
            // Read only when the presenter exists, and it must be non-null from here on.
            Provider provider = getProvider();
            // Falls back to the device id when the provider has no value of its own
            if (!TextUtils.isEmpty(provider.getUrl())) {
                // Example: a provider URL "u" gives the key (app name, "u"). An empty or null URL
                // gives (app name, device id), since TextUtils.isEmpty treats both as empty.
                this.ottLocationPresenter.setKey(provider.getAppName(), provider.getUrl());
            } else {
                this.ottLocationPresenter.setKey(provider.getAppName(), DeviceUtils.getDeviceId(getContext()));
            }

            this.ottLocationPresenter.setSpeed(provider.getOrder());
            this.videoHeight = provider.getType();
            this.videoWidth = provider.getCategory();
            // Height first, then width, the same argument order as the OS widget.
            this.ottLocationPresenter.setSize(videoHeight, videoWidth);
            this.ottLocationPresenter.setSource(provider.getCoverUrl());
            this.ottLocationPresenter.setTitle(provider.getSubtitle());
            this.ottLocationPresenter.setPlaybackControl(getPlaybackControl());
            // The callbacks read getPlaybackControl() each time they run, so a later control swap
            // is seen. This one expects a control to be present.
            this.ottLocationPresenter.setErrorListener(new ErrorListener() {
                @Override
                public long getCurrentPosition() {
                    return getPlaybackControl().getCurrentPosition();
                }
            });
            // Defaults when the control cannot answer: playing true, seekable false, ready true.
            this.ottLocationPresenter.setOptions(new PlayerOptions() {
                @Override
                public boolean isPlaying() {
                    PlaybackControl control = getPlaybackControl();
                    if(control != null && control instanceof PlaybackControl.BasePlaybackControl){
                        return ((PlaybackControl.BasePlaybackControl)control).isPlaying();
                    }
                    return true;
                }
            });
            this.ottLocationPresenter.setCompletionListener(new CompletionListener() {
                @Override
                public boolean isSeekable() {
                    PlaybackControl control = getPlaybackControl();
                    if(control != null && control instanceof PlaybackControl.ExtendedPlaybackControl){
                        return ((PlaybackControl.ExtendedPlaybackControl)control).isSeekable();
                    }
                    return false;
                }
            });
            this.ottLocationPresenter.setPrepareListener(new PrepareListener() {
                @Override
                public boolean isReady() {
                    PlaybackControl control = getPlaybackControl();
                    if(control != null && control instanceof PlaybackControl.BasePlaybackControl){
                        return ((PlaybackControl.BasePlaybackControl)control).isReady();
                    }
                    return true;
                }
            });
            this.ottLocationPresenter.setStateListener(getStateListener());
            this.ottLocationPresenter.setLegacyListener(getLegacyListener());
            this.ottLocationPresenter.setRenderer(getRenderer());
            // Screen size is taken once per applyProvider and is not refreshed on rotation.
            this.ottLocationPresenter.setOffset(ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext()));
            // The provider's isAccurate value is passed as the presenter's fullscreen flag.
            this.ottLocationPresenter.setFullscreen(provider.isAccurate());
            this.ottLocationPresenter.setWidgetShowListener(getWidgetShowListener());
            this.ottLocationPresenter.setWidgetClickListener(getWidgetClickListener());
            this.ottLocationPresenter.setWidgetCloseListener(getWidgetCloseListener());
            this.ottLocationPresenter.setWidgetCallback(getWidgetCallback());
            this.ottLocationPresenter.setOverlayListener(getOverlayListener());
        }
    }

    @Override
    public void onProviderChanged(Provider provider) {
        super.onProviderChanged(provider);
        this.applyProvider();
    }

    @Override
    public void destroy() {
        // The base is torn down first. The presenter field keeps its reference afterwards, whereas
        // the OS widget nulls its presenter.
        super.destroy();
        if(this.ottLocationPresenter != null) {
            this.ottLocationPresenter.destroy();
        }
    }

    @Override
    public void onSourceChanged(VideoPlusAdapter source) {
        super.onSourceChanged(source);
        this.applyProvider();
    }

    @Override
    public void start() {
        if(this.ottLocationPresenter != null) {
            this.ottLocationPresenter.start();
        }
    }

    @Override
    public void stop() {
        if(this.ottLocationPresenter != null) {
            this.ottLocationPresenter.stop();
        }
    }

    @Override
    public boolean isLocationReady() {
        if(this.ottLocationPresenter != null){
            // Ready means the presenter is in fullscreen; without a presenter the base class
            // decides.
            return this.ottLocationPresenter.isFullscreen();
        }
        return super.isLocationReady();
    }

    @Override
    public void clearLocation() {
        if(this.ottLocationPresenter != null){
            // Clearing only takes the presenter out of fullscreen and does not call the base
            // implementation.
            this.ottLocationPresenter.exitFullscreen();
        }
    }

    @Override
    public void release() {
        // Release does not clear the field, so a later destroy still reaches the presenter.
        super.release();
        if(this.ottLocationPresenter != null) {
            this.ottLocationPresenter.release();
        }
    }
}
